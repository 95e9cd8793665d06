/*
 * Holds the fixed script of dialogue lines as constants. Each line ties a registered sound to a
 * speaker, a duration in ticks, an animation name, a subtitle translation key and a literal
 * fallback text. ALL keeps the lines in script order. Class initialization then builds BY_ID from
 * ALL, keyed by each line's sound id, and fails on a duplicate id or on any count other than 28.
 * Callers read the catalog through byId for one line, bySpeaker for a filtered list, or indexed
 * for the whole map.
 */
package com.zenvitix.modbluey.sound;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every public constant is created through line or optionalLine, so the DialogueLine constructor
 * checks run on each one during class initialization. A bad duration or a blank text stops this
 * class from loading.
 */
public final class DialogueCatalog {
    /**
     * Durations are game ticks. At 20 ticks per second, 53 ticks is about 2.65 seconds.
     */
    public static final DialogueLine BINGO_01 = line(ModSounds.BINGO_01_AYUDA_SOY_BINGO,
            DialogueLine.Speaker.BINGO, 53, "ask_help",
            "subtitles.mod_bluey.dialogue.bingo.01_ayuda_soy_bingo",
            "Ayuda, ayuda. Soy Bingo.");

    public static final DialogueLine BINGO_02 = line(ModSounds.BINGO_02_FAMILIA_SIN_REFUGIO,
            DialogueLine.Speaker.BINGO, 127, "talk",
            "subtitles.mod_bluey.dialogue.bingo.02_familia_sin_refugio",
            "Mi mamá desapareció. Mi papá se encuentra muy mal y mis hermanas y yo no tenemos dónde pasar la noche.");

    public static final DialogueLine BINGO_03 = line(ModSounds.BINGO_03_RUIDOS_Y_DESAPARICION,
            DialogueLine.Speaker.BINGO, 124, "talk",
            "subtitles.mod_bluey.dialogue.bingo.03_ruidos_y_desaparicion",
            "No lo sé. Simplemente en la noche sonaron ruidos muy raros en la casa y desapareció.");

    public static final DialogueLine BINGO_04 = line(ModSounds.BINGO_04_PIDE_REFUGIO_FAMILIA,
            DialogueLine.Speaker.BINGO, 177, "ask_help",
            "subtitles.mod_bluey.dialogue.bingo.04_pide_refugio_familia",
            "De él no sabemos nada. Solo sabemos que está herido. Ayúdanos, por favor. Déjame quedarme en tu casa con mi prima y mi hermana.");

    public static final DialogueLine BINGO_05 = line(ModSounds.BINGO_05_IRA_POR_BLUEY_Y_MUFFIN,
            DialogueLine.Speaker.BINGO, 55, "accepted_happy",
            "subtitles.mod_bluey.dialogue.bingo.05_ira_por_bluey_y_muffin",
            "Iré por ellas. Muchas gracias, señor.");

    public static final DialogueLine BINGO_06 = line(ModSounds.BINGO_06_LLEGAMOS_PRESENTA_BLUEY,
            DialogueLine.Speaker.BINGO, 88, "talk",
            "subtitles.mod_bluey.dialogue.bingo.06_llegamos_presenta_bluey",
            "Señor, señor, ya llegamos. Le presento a mi hermana Bluey.");

    public static final DialogueLine BLUEY_07 = line(ModSounds.BLUEY_07_SE_PRESENTA,
            DialogueLine.Speaker.BLUEY, 37, "introduction",
            "subtitles.mod_bluey.dialogue.bluey.07_se_presenta",
            "Hola. Yo me llamo Bluey.");

    public static final DialogueLine BINGO_08 = line(ModSounds.BINGO_08_PRESENTA_MUFFIN,
            DialogueLine.Speaker.BINGO, 52, "talk",
            "subtitles.mod_bluey.dialogue.bingo.08_presenta_muffin",
            "Y ella es mi prima Muffin.");

    public static final DialogueLine MUFFIN_09 = line(ModSounds.MUFFIN_09_SE_PRESENTA,
            DialogueLine.Speaker.MUFFIN, 29, "introduction",
            "subtitles.mod_bluey.dialogue.muffin.09_se_presenta",
            "Hola, yo soy Muffin.");

    public static final DialogueLine MUFFIN_10 = line(ModSounds.MUFFIN_10_CRITICA_REFUGIO,
            DialogueLine.Speaker.MUFFIN, 44, "complain",
            "subtitles.mod_bluey.dialogue.muffin.10_critica_refugio",
            "Señor, su casa está muy fea, ¿no cree?");

    public static final DialogueLine BINGO_11A = line(ModSounds.BINGO_11A_REACCION_NO,
            DialogueLine.Speaker.BINGO, 15, "talk",
            "subtitles.mod_bluey.dialogue.bingo.11a_reaccion_no", "No, no.");

    public static final DialogueLine MUFFIN_11B = line(ModSounds.MUFFIN_11B_REACCION_NO,
            DialogueLine.Speaker.MUFFIN, 17, "complain",
            "subtitles.mod_bluey.dialogue.muffin.11b_reaccion_no", "No, no.");

    public static final DialogueLine BLUEY_11C = line(ModSounds.BLUEY_11C_REACCION_NO,
            DialogueLine.Speaker.BLUEY, 18, "talk",
            "subtitles.mod_bluey.dialogue.bluey.11c_reaccion_no", "No, no.");

    public static final DialogueLine BINGO_12 = line(ModSounds.BINGO_12_DISCULPA_A_MUFFIN,
            DialogueLine.Speaker.BINGO, 90, "talk",
            "subtitles.mod_bluey.dialogue.bingo.12_disculpa_a_muffin",
            "No, no, no, no le haga caso a mi prima, es muy quejosa. ¿Podemos pasar?");

    public static final DialogueLine BINGO_13 = line(ModSounds.BINGO_13_PIDE_FAVOR,
            DialogueLine.Speaker.BINGO, 44, "ask_help",
            "subtitles.mod_bluey.dialogue.bingo.13_pide_favor", "Señor, ¿le puedo pedir un favor?");

    public static final DialogueLine BINGO_14 = line(ModSounds.BINGO_14_PIDE_BUSCAR_BANDIT,
            DialogueLine.Speaker.BINGO, 89, "ask_help",
            "subtitles.mod_bluey.dialogue.bingo.14_pide_buscar_bandit",
            "¿Podría ir a buscar a mi papá? Es que tengo mucho miedo.");

    /**
     * At 187 ticks, about 9.35 seconds, this is the longest duration in the catalog. The shortest
     * is BINGO_11A at 15 ticks, 0.75 seconds.
     */
    public static final DialogueLine BINGO_15 = line(ModSounds.BINGO_15_DA_DIRECCION_Y_LINTERNA,
            DialogueLine.Speaker.BINGO, 187, "talk",
            "subtitles.mod_bluey.dialogue.bingo.15_da_direccion_y_linterna",
            "Vaya todo derecho por ahí. Debe encontrarlo. Le daré esta linterna para que tenga mucho cuidado, porque en la noche pasan cosas extrañas.");

    public static final DialogueLine BANDIT_16 = line(ModSounds.BANDIT_16_NO_DEBISTE_VENIR,
            DialogueLine.Speaker.BANDIT, 52, "talk_warn",
            "subtitles.mod_bluey.dialogue.bandit.16_no_debiste_venir", "No debiste venir aquí.");

    public static final DialogueLine BANDIT_17 = line(ModSounds.BANDIT_17_REVELA_ATAQUE_BLUEY,
            DialogueLine.Speaker.BANDIT, 170, "talk_warn",
            "subtitles.mod_bluey.dialogue.bandit.17_revela_ataque_bluey",
            "Es ella. Es ella. Es Bluey. Bluey fue la que nos atacó. Corre y salva a Bingo y Muffin.");

    public static final DialogueLine BANDIT_18 = line(ModSounds.BANDIT_18_ORDENA_HUIR,
            DialogueLine.Speaker.BANDIT, 93, "talk_warn",
            "subtitles.mod_bluey.dialogue.bandit.18_ordena_huir",
            "No, corre. Yo ya no tengo escapatoria.");

    public static final DialogueLine BLUEY_MALDITA_19 = line(ModSounds.BLUEY_MALDITA_19_REVELA_SECRETO,
            DialogueLine.Speaker.BLUEY_MALDITA, 87, "talk",
            "subtitles.mod_bluey.dialogue.bluey_maldita.19_revela_secreto",
            "Hola, papá. Parece ser que le dijiste al señor nuestro secretito.");

    public static final DialogueLine BLUEY_MALDITA_20 = line(ModSounds.BLUEY_MALDITA_20_COMERA_BANDIT,
            DialogueLine.Speaker.BLUEY_MALDITA, 82, "talk",
            "subtitles.mod_bluey.dialogue.bluey_maldita.20_comera_bandit",
            "Papá fue malo, muy malo. Ahora debo comerlo.");

    public static final DialogueLine BINGO_21 = line(ModSounds.BINGO_21_QUE_ESTA_PASANDO,
            DialogueLine.Speaker.BINGO, 36, "talk",
            "subtitles.mod_bluey.dialogue.bingo.21_que_esta_pasando", "¿Qué está pasando?");

    public static final DialogueLine BINGO_22 = line(ModSounds.BINGO_22_ESTAMOS_BIEN,
            DialogueLine.Speaker.BINGO, 56, "talk",
            "subtitles.mod_bluey.dialogue.bingo.22_estamos_bien", "Sí, señor. Nosotras estamos bien.");

    public static final DialogueLine BINGO_23 = line(ModSounds.BINGO_23_PREGUNTA_QUE_PASA_BLUEY,
            DialogueLine.Speaker.BINGO, 58, "ask_help",
            "subtitles.mod_bluey.dialogue.bingo.23_pregunta_que_pasa_bluey",
            "Señor, ¿me puede decir qué pasa con Bluey?");

    public static final DialogueLine BINGO_24 = line(ModSounds.BINGO_24_PREGUNTA_SI_BLUEY_HARA_DANO,
            DialogueLine.Speaker.BINGO, 46, "ask_help",
            "subtitles.mod_bluey.dialogue.bingo.24_pregunta_si_bluey_hara_dano",
            "¿Y Bluey quiere hacernos daño?");

    public static final DialogueLine BINGO_25 = line(ModSounds.BINGO_25_PREGUNTA_POR_BANDIT,
            DialogueLine.Speaker.BINGO, 40, "ask_help",
            "subtitles.mod_bluey.dialogue.bingo.25_pregunta_por_bandit",
            "¿Sabe algo de mi papá?");

    /**
     * This is the only line built by optionalLine, so its optional flag is true. It is still part
     * of ALL and counts toward the 28 entries the index requires, and its subtitle key sits under
     * extra rather than dialogue.
     */
    public static final DialogueLine OPTIONAL_BLUEY_MALDITA_EXTRA = optionalLine(
            ModSounds.EXTRA_BLUEY_MALDITA_QUE_RICO_SABES_PAPA,
            DialogueLine.Speaker.BLUEY_MALDITA, 31, "talk",
            "subtitles.mod_bluey.extra.bluey_maldita.que_rico_sabes_papa",
            "¡Qué rico sabes, papá!");

    public static final List<DialogueLine> ALL = List.of(
            BINGO_01, BINGO_02, BINGO_03, BINGO_04, BINGO_05, BINGO_06,
            BLUEY_07, BINGO_08, MUFFIN_09, MUFFIN_10, BINGO_11A, MUFFIN_11B,
            BLUEY_11C, BINGO_12, BINGO_13, BINGO_14, BINGO_15, BANDIT_16,
            BANDIT_17, BANDIT_18, BLUEY_MALDITA_19, BLUEY_MALDITA_20,
            BINGO_21, BINGO_22, BINGO_23, BINGO_24, BINGO_25,
            OPTIONAL_BLUEY_MALDITA_EXTRA
    );

    /**
     * BY_ID must stay declared after ALL. Static fields initialize top to bottom, so if BY_ID came
     * first, createIndex would iterate a still-null ALL and throw a NullPointerException during
     * class loading.
     */
    private static final Map<ResourceLocation, DialogueLine> BY_ID = createIndex();

    private DialogueCatalog() {
    }

    /**
     * An id with no matching line, including null, gives an empty Optional, because the backing
     * LinkedHashMap returns null for any absent key.
     */
    public static Optional<DialogueLine> byId(ResourceLocation id) {
        return Optional.ofNullable(BY_ID.get(id));
    }

    /**
     * Scans ALL on each call and returns an unmodifiable list in script order. For example, BLUEY
     * yields only BLUEY_07 and BLUEY_11C, because BLUEY_MALDITA is a separate constant. A speaker
     * with no lines gives an empty list.
     */
    public static List<DialogueLine> bySpeaker(DialogueLine.Speaker speaker) {
        return ALL.stream().filter(line -> line.speaker() == speaker).toList();
    }

    /**
     * Returns the shared read-only map itself, iterating in ALL's order. A put or remove through
     * it throws UnsupportedOperationException.
     */
    public static Map<ResourceLocation, DialogueLine> indexed() {
        return BY_ID;
    }

    /**
     * Builds a required line with optional set to false. Validation of the arguments happens in
     * the DialogueLine constructor.
     */
    private static DialogueLine line(RegistryObject<SoundEvent> sound, DialogueLine.Speaker speaker,
            int durationTicks, String animation, String subtitleKey, String fallbackSubtitle) {
        return new DialogueLine(sound, speaker, durationTicks, animation, subtitleKey, fallbackSubtitle, false);
    }

    /**
     * Same as line but sets optional to true.
     */
    private static DialogueLine optionalLine(RegistryObject<SoundEvent> sound, DialogueLine.Speaker speaker,
            int durationTicks, String animation, String subtitleKey, String fallbackSubtitle) {
        return new DialogueLine(sound, speaker, durationTicks, animation, subtitleKey, fallbackSubtitle, true);
    }

    /**
     * Uses a LinkedHashMap so the index iterates in the same order as ALL.
     */
    private static Map<ResourceLocation, DialogueLine> createIndex() {
        LinkedHashMap<ResourceLocation, DialogueLine> values = new LinkedHashMap<>();
        for (DialogueLine line : ALL) {
            // put returns the previous value when a key is already present, so a non-null result
            // means two lines share a sound id. For example, if BINGO_11A and BLUEY_11C pointed at
            // the same ModSounds entry, inserting BLUEY_11C would throw here.
            if (values.put(line.id(), line) != null) {
                throw new IllegalStateException("Duplicate dialogue sound id: " + line.id());
            }
        }
        // This check runs after the duplicate test, so it catches an entry added to or dropped
        // from ALL. A 29th entry makes it throw unless 28 is raised too.
        if (values.size() != 28) {
            throw new IllegalStateException("Expected 28 dialogue lines, found " + values.size());
        }
        // Wrapping the map means the object that indexed hands out cannot be changed by callers.
        return Collections.unmodifiableMap(values);
    }
}
