/*
 * Four end condition kinds, DURATION, REPS, FREE and HR_RECOVERY, listed by getEntries in
 * declaration order.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EndConditionType {
    DURATION,
    REPS,
    FREE,
    HR_RECOVERY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EndConditionType> getEntries() {
        return $ENTRIES;
    }
}
