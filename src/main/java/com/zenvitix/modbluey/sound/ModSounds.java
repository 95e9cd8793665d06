/*
 * Declares the mod's sound events in one Forge deferred register under the mod_bluey namespace,
 * covering dialogue lines, ambient loops and effects. Each constant's initializer calls the
 * private register helper, which only queues a name and a supplier; the SoundEvent objects are
 * built later, when Forge processes the registry. The public register method attaches that queue
 * to the mod event bus, and calling it also loads the class, so every constant is queued before
 * the bus sees the register. A few constants are aliases of existing entries, and RESERVED_EFFECTS
 * groups the non-dialogue ones.
 */
package com.zenvitix.modbluey.sound;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final String MOD_ID = "mod_bluey";
    /**
     * This field must stay above every constant that calls register(String), because static
     * initializers run top to bottom and the helper reads it; declared lower, it would still be
     * null and class initialization would fail with a NullPointerException.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    /**
     * Each path is both the registry name and, with MOD_ID as namespace, the sound id; for example
     * "dialogue.bingo.01_ayuda_soy_bingo" becomes mod_bluey:dialogue.bingo.01_ayuda_soy_bingo.
     * Paths must stay lowercase and use only characters ResourceLocation accepts, or the class
     * fails to initialize.
     */
    public static final RegistryObject<SoundEvent> BINGO_01_AYUDA_SOY_BINGO =
            register("dialogue.bingo.01_ayuda_soy_bingo");
    public static final RegistryObject<SoundEvent> BINGO_02_FAMILIA_SIN_REFUGIO =
            register("dialogue.bingo.02_familia_sin_refugio");
    public static final RegistryObject<SoundEvent> BINGO_03_RUIDOS_Y_DESAPARICION =
            register("dialogue.bingo.03_ruidos_y_desaparicion");
    public static final RegistryObject<SoundEvent> BINGO_04_PIDE_REFUGIO_FAMILIA =
            register("dialogue.bingo.04_pide_refugio_familia");
    public static final RegistryObject<SoundEvent> BINGO_05_IRA_POR_BLUEY_Y_MUFFIN =
            register("dialogue.bingo.05_ira_por_bluey_y_muffin");
    public static final RegistryObject<SoundEvent> BINGO_06_LLEGAMOS_PRESENTA_BLUEY =
            register("dialogue.bingo.06_llegamos_presenta_bluey");
    public static final RegistryObject<SoundEvent> BLUEY_07_SE_PRESENTA =
            register("dialogue.bluey.07_se_presenta");
    public static final RegistryObject<SoundEvent> BINGO_08_PRESENTA_MUFFIN =
            register("dialogue.bingo.08_presenta_muffin");
    public static final RegistryObject<SoundEvent> MUFFIN_09_SE_PRESENTA =
            register("dialogue.muffin.09_se_presenta");
    public static final RegistryObject<SoundEvent> MUFFIN_10_CRITICA_REFUGIO =
            register("dialogue.muffin.10_critica_refugio");
    public static final RegistryObject<SoundEvent> BINGO_11A_REACCION_NO =
            register("dialogue.bingo.11a_reaccion_no");
    public static final RegistryObject<SoundEvent> MUFFIN_11B_REACCION_NO =
            register("dialogue.muffin.11b_reaccion_no");
    public static final RegistryObject<SoundEvent> BLUEY_11C_REACCION_NO =
            register("dialogue.bluey.11c_reaccion_no");
    public static final RegistryObject<SoundEvent> BINGO_12_DISCULPA_A_MUFFIN =
            register("dialogue.bingo.12_disculpa_a_muffin");
    public static final RegistryObject<SoundEvent> BINGO_13_PIDE_FAVOR =
            register("dialogue.bingo.13_pide_favor");
    public static final RegistryObject<SoundEvent> BINGO_14_PIDE_BUSCAR_BANDIT =
            register("dialogue.bingo.14_pide_buscar_bandit");
    public static final RegistryObject<SoundEvent> BINGO_15_DA_DIRECCION_Y_LINTERNA =
            register("dialogue.bingo.15_da_direccion_y_linterna");
    public static final RegistryObject<SoundEvent> BANDIT_16_NO_DEBISTE_VENIR =
            register("dialogue.bandit.16_no_debiste_venir");
    public static final RegistryObject<SoundEvent> BANDIT_17_REVELA_ATAQUE_BLUEY =
            register("dialogue.bandit.17_revela_ataque_bluey");
    public static final RegistryObject<SoundEvent> BANDIT_18_ORDENA_HUIR =
            register("dialogue.bandit.18_ordena_huir");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_19_REVELA_SECRETO =
            register("dialogue.bluey_maldita.19_revela_secreto");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_20_COMERA_BANDIT =
            register("dialogue.bluey_maldita.20_comera_bandit");
    public static final RegistryObject<SoundEvent> BINGO_21_QUE_ESTA_PASANDO =
            register("dialogue.bingo.21_que_esta_pasando");
    public static final RegistryObject<SoundEvent> BINGO_22_ESTAMOS_BIEN =
            register("dialogue.bingo.22_estamos_bien");
    public static final RegistryObject<SoundEvent> BINGO_23_PREGUNTA_QUE_PASA_BLUEY =
            register("dialogue.bingo.23_pregunta_que_pasa_bluey");
    public static final RegistryObject<SoundEvent> BINGO_24_PREGUNTA_SI_BLUEY_HARA_DANO =
            register("dialogue.bingo.24_pregunta_si_bluey_hara_dano");
    public static final RegistryObject<SoundEvent> BINGO_25_PREGUNTA_POR_BANDIT =
            register("dialogue.bingo.25_pregunta_por_bandit");
    /**
     * Registered the same way as the numbered dialogue lines, but under the extra prefix, so its
     * id is mod_bluey:extra.bluey_maldita.que_rico_sabes_papa.
     */
    public static final RegistryObject<SoundEvent> EXTRA_BLUEY_MALDITA_QUE_RICO_SABES_PAPA =
            register("extra.bluey_maldita.que_rico_sabes_papa");

    /**
     * Ambient ids use the ambient prefix; all five also appear in RESERVED_EFFECTS.
     */
    public static final RegistryObject<SoundEvent> AMBIENT_NIGHT_LOOP = register("ambient.night_loop");
    public static final RegistryObject<SoundEvent> AMBIENT_REFUGE_TENSION = register("ambient.refuge_tension");
    public static final RegistryObject<SoundEvent> AMBIENT_BLOOD_TRAIL = register("ambient.blood_trail");
    public static final RegistryObject<SoundEvent> AMBIENT_TUNNEL_SAFETY = register("ambient.tunnel_safety");
    public static final RegistryObject<SoundEvent> AMBIENT_DAWN_AFTERMATH = register("ambient.dawn_aftermath");

    /**
     * Effect ids use the effect prefix followed by a group such as bingo, bluey_maldita, bandit or
     * flashlight.
     */
    public static final RegistryObject<SoundEvent> BINGO_DOOR_KNOCK = register("effect.bingo.door_knock");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_CHASE_SCREAM_1 = register("effect.bluey_maldita.chase_scream_1");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_CHASE_SCREAM_2 = register("effect.bluey_maldita.chase_scream_2");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_REVEAL_STINGER = register("effect.bluey_maldita.reveal_stinger");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_SWIPE_WHOOSH = register("effect.bluey_maldita.swipe_whoosh");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_SWIPE_HIT = register("effect.bluey_maldita.swipe_hit");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_BITE = register("effect.bluey_maldita.bite");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_FLESH_CRUNCH = register("effect.bluey_maldita.flesh_crunch");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_FLESH_TEAR = register("effect.bluey_maldita.flesh_tear");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_CHEW = register("effect.bluey_maldita.chew");
    public static final RegistryObject<SoundEvent> BANDIT_PAIN_SCREAM_1 = register("effect.bandit.pain_scream_1");
    public static final RegistryObject<SoundEvent> BANDIT_PAIN_SCREAM_2 = register("effect.bandit.pain_scream_2");
    public static final RegistryObject<SoundEvent> BANDIT_DEATH_GASP = register("effect.bandit.death_gasp");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_BREAK_WALL_WHOOSH =
            register("effect.bluey_maldita.break_wall_whoosh");
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_BREAK_WALL_IMPACT =
            register("effect.bluey_maldita.break_wall_impact");
    public static final RegistryObject<SoundEvent> REFUGE_COLLAPSE = register("effect.refuge_collapse");
    public static final RegistryObject<SoundEvent> FLASHLIGHT_TOGGLE_ON = register("effect.flashlight.toggle_on");
    public static final RegistryObject<SoundEvent> FLASHLIGHT_TOGGLE_OFF = register("effect.flashlight.toggle_off");
    public static final RegistryObject<SoundEvent> HEARTBEAT = register("effect.heartbeat");
    /**
     * Declared among the effects but registered under the ambient prefix, giving
     * mod_bluey:ambient.chase_loop.
     */
    public static final RegistryObject<SoundEvent> CHASE_LOOP = register("ambient.chase_loop");

    // Aliases that reuse already registered sound events.
    public static final RegistryObject<SoundEvent> BANDIT_EATEN_SCREAM_FULL = BANDIT_PAIN_SCREAM_1;
    /**
     * Each alias holds the very same RegistryObject as its target, so no new id is registered;
     * playing this one plays mod_bluey:effect.bandit.pain_scream_2. Giving an alias its own sound
     * means replacing the assignment with a register call and a new path.
     */
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_TUNNEL_MUFFLED_THREAT = BANDIT_PAIN_SCREAM_2;
    public static final RegistryObject<SoundEvent> BLUEY_MALDITA_HOUSE_SCRATCH = BLUEY_MALDITA_BREAK_WALL_WHOOSH;

    /**
     * Holds the 25 entries declared from AMBIENT_NIGHT_LOOP through CHASE_LOOP and no dialogue;
     * the aliases are left out because they would only repeat objects already listed. List.of
     * makes it immutable, so adding at runtime throws UnsupportedOperationException, and a new
     * non-dialogue sound has to be added here by hand.
     */
    public static final List<RegistryObject<SoundEvent>> RESERVED_EFFECTS = List.of(
            AMBIENT_NIGHT_LOOP, AMBIENT_REFUGE_TENSION, AMBIENT_BLOOD_TRAIL, AMBIENT_TUNNEL_SAFETY,
            AMBIENT_DAWN_AFTERMATH, BINGO_DOOR_KNOCK, BLUEY_MALDITA_CHASE_SCREAM_1,
            BLUEY_MALDITA_CHASE_SCREAM_2, BLUEY_MALDITA_REVEAL_STINGER, BLUEY_MALDITA_SWIPE_WHOOSH,
            BLUEY_MALDITA_SWIPE_HIT, BLUEY_MALDITA_BITE, BLUEY_MALDITA_FLESH_CRUNCH,
            BLUEY_MALDITA_FLESH_TEAR, BLUEY_MALDITA_CHEW, BANDIT_PAIN_SCREAM_1,
            BANDIT_PAIN_SCREAM_2, BANDIT_DEATH_GASP, BLUEY_MALDITA_BREAK_WALL_WHOOSH,
            BLUEY_MALDITA_BREAK_WALL_IMPACT, REFUGE_COLLAPSE, FLASHLIGHT_TOGGLE_ON,
            FLASHLIGHT_TOGGLE_OFF, HEARTBEAT, CHASE_LOOP
    );

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ModSounds() {
    }

    /**
     * Call once during mod construction, before the registry events fire; calling get() on any
     * constant before registration has completed throws.
     */
    public static void register(IEventBus bus) {
        SOUND_EVENTS.register(bus);
    }

    /**
     * A path used twice makes DeferredRegister throw IllegalArgumentException during class
     * initialization, so every path here must be unique.
     */
    private static RegistryObject<SoundEvent> register(String path) {
        // Built once per entry and captured by the lambda, so the SoundEvent carries the same
        // namespace and path as its registry name.
        ResourceLocation id = new ResourceLocation(MOD_ID, path);
        // The supplier defers creating the SoundEvent until Forge fires the registry event.
        return SOUND_EVENTS.register(path, () -> SoundEvent.m_262824_(id));
    }
}
