/*
 * Five goal kinds, DURATION, DISTANCE, INCREASING_HR, DECREASING_HR and RACE_PACE, with getEntries
 * returning them from one cached list.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GoalType {
    DURATION,
    DISTANCE,
    INCREASING_HR,
    DECREASING_HR,
    RACE_PACE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GoalType> getEntries() {
        return $ENTRIES;
    }
}
