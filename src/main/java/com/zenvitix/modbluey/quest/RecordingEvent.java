/*
 * Numbers the chapter's milestones from 1 to 20 for recording, each with a display label and the
 * ChapterState it stands for. The list is not one-to-one with ChapterState. NOT_STARTED,
 * BINGO_DECLINED, BINGO_ACCEPTED_EXIT and FAMILY_SETTLE have no event, so code going from a state
 * to an event must allow for no match.
 */
package com.zenvitix.modbluey.quest;

import java.util.Arrays;
import java.util.Optional;

public enum RecordingEvent {
    /**
     * The numbers run 1 to 20 without gaps in declaration order, which count() and byNumber() rely
     * on to cover the same range.
     */
    SAFE_HOME(1, "Inicio: construye el refugio y coloca una cama", ChapterState.SAFE_HOME),
    BINGO_ARRIVAL(2, "Llegada de Bingo", ChapterState.BINGO_ARRIVAL),
    BINGO_INTRO(3, "Conversaci\u00f3n con Bingo", ChapterState.BINGO_INTRO),
    BINGO_CHOICE(4, "Decisi\u00f3n: aceptar a la familia", ChapterState.BINGO_CHOICE),
    GUEST_BEDS(5, "Misi\u00f3n: construir tres camas", ChapterState.GUEST_BEDS),
    FAMILY_ARRIVAL(6, "Llegada de Bingo, Bluey y Muffin", ChapterState.FAMILY_ARRIVAL),
    FAMILY_INTRO(7, "Presentaci\u00f3n y preguntas de la familia", ChapterState.FAMILY_INTRO),
    /**
     * The constant name differs from its state's name (BINGO_SEARCH_REQUEST), so events cannot be
     * matched to states by name.
     */
    SEARCH_REQUEST(8, "Bingo pide buscar a Bandit", ChapterState.BINGO_SEARCH_REQUEST),
    FIND_BANDIT(9, "Misi\u00f3n: seguir el rastro de sangre", ChapterState.FIND_BANDIT),
    BANDIT_WARNING(10, "Conversaci\u00f3n con Bandit", ChapterState.BANDIT_WARNING),
    GORE_REVEAL(11, "Aparici\u00f3n de Bluey maldita", ChapterState.GORE_REVEAL),
    BANDIT_ATTACK(12, "Bluey maldita devora a Bandit", ChapterState.BANDIT_ATTACK),
    CHASE_HOME(13, "Persecuci\u00f3n hasta el refugio", ChapterState.CHASE_HOME),
    GORE_BREACH(14, "Di\u00e1logo y Bluey ronda el refugio", ChapterState.GORE_BREACH),
    DIG_TUNNEL(15, "Misi\u00f3n: cavar 8 bloques hacia abajo", ChapterState.DIG_TUNNEL),
    ESCORT_TUNNEL(16, "Escape con Bingo y Muffin", ChapterState.ESCORT_TUNNEL),
    WAIT_DAWN(17, "Esperar el amanecer en el t\u00fanel", ChapterState.WAIT_DAWN),
    EMERGE(18, "Salir del t\u00fanel al amanecer", ChapterState.EMERGE),
    AFTERMATH(19, "Refugio destruido y ep\u00edlogo", ChapterState.AFTERMATH),
    COMPLETE(20, "Final del Cap\u00edtulo 1", ChapterState.COMPLETE);

    private final int number;
    private final String displayName;
    private final ChapterState state;

    RecordingEvent(int number, String displayName, ChapterState state) {
        this.number = number;
        this.displayName = displayName;
        this.state = state;
    }

    public int number() {
        return this.number;
    }

    public String displayName() {
        return this.displayName;
    }

    public ChapterState state() {
        return this.state;
    }

    /**
     * Returns 20, which is also the highest valid number.
     */
    public static int count() {
        return values().length;
    }

    /**
     * A linear scan over 20 constants; numbers outside 1 to 20 return empty.
     */
    public static Optional<RecordingEvent> byNumber(int number) {
        return Arrays.stream(values()).filter(event -> event.number == number).findFirst();
    }
}
