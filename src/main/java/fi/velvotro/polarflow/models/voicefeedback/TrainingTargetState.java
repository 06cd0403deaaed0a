/*
 * Enumerates ten training target states, each with a snake_case string from getState that equals
 * its lowercased constant name. For example, PHASE_PRE_END gives "phase_pre_end".
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingTargetState {
    START("start"),
    PHASE_START("phase_start"),
    PHASE_END("phase_end"),
    PHASE_END_MANUAL_START("phase_end_manual_start"),
    PHASE_PRE_END("phase_pre_end"),
    HALFWAY("halfway"),
    TARGET_REACHED("target_reached"),
    ZONE_ABOVE("zone_above"),
    ZONE_REACHED("zone_reached"),
    ZONE_BELOW("zone_below");

    public static EnumEntries<TrainingTargetState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<TrainingTargetState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once in the constructor and never reassigned, so the string for each constant stays
     * fixed for the life of the program.
     */
    private final String state;

    TrainingTargetState(String state) {
        this.state = state;
    }

    public final String getState() {
        return state;
    }
}
