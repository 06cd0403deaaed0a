/*
 * Enumerates Fitspark exercise states, each paired with a snake_case string from getState. Some
 * strings differ from the constant names by more than case, so look up the field instead of
 * lowercasing a name.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FitsparkExerciseState {

    /**
     * WARMUP maps to "warm_up", which has an underscore that the constant name lacks.
     */
    WARMUP("warm_up"),
    MANUAL_PHASE_START("manual_phase_start"),
    SWITCH_SIDES("switch_sides"),
    NEXT_EXERCISE("next_exercise"),
    NEXT_REST("next_rest"),
    ROUND_END("round_end"),
    /**
     * EXERCISE_COMPLETE_COOLDOWN maps to "exercise_completed_cooldown", and EXERCISE_COMPLETE
     * likewise gains a d.
     */
    EXERCISE_COMPLETE_COOLDOWN("exercise_completed_cooldown"),
    EXERCISE_COMPLETE("exercise_completed");

    public static EnumEntries<FitsparkExerciseState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<FitsparkExerciseState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String state;

    FitsparkExerciseState(String state) {
        this.state = state;
    }

    public final String getState() {
        return state;
    }
}
