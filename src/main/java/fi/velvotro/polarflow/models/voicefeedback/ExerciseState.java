/*
 * Enumerates exercise states, each paired with a string from getState.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExerciseState {
    START("start"),
    PAUSED("paused"),
    END("end"),
    CONTINUE("continue");

    public static EnumEntries<ExerciseState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<ExerciseState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Holds the lowercase form of the constant name, so PAUSED yields "paused" and CONTINUE yields
     * "continue".
     */
    private final String state;

    ExerciseState(String state) {
        this.state = state;
    }

    public final String getState() {
        return state;
    }
}
