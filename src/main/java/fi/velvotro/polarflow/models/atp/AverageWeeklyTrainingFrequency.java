/*
 * Buckets weekly training frequency from occasional light exercise through one to two, three to
 * four, five to six and more than six times, then UNKNOWN.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AverageWeeklyTrainingFrequency {
    LIGHT_EXERCISE_EVERY_NOW_AND_THEN,
    ONE_TO_TWO_TIMES,
    THREE_TO_FOUR_TIMES,
    FIVE_TO_SIX_TIMES,
    MORE_THAN_SIX_TIMES,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AverageWeeklyTrainingFrequency> getEntries() {
        return $ENTRIES;
    }
}
