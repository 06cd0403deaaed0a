/*
 * Three workout phases declared as WARM_UP, WORK, COOL_DOWN, so ordinal 0 is WARM_UP and 2 is
 * COOL_DOWN.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkoutPhase {
    WARM_UP,
    WORK,
    COOL_DOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WorkoutPhase> getEntries() {
        return $ENTRIES;
    }
}
