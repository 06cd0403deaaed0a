/*
 * Zone category for a workout, heart rate or speed; ZoneType covers the same pair but adds integer
 * codes.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkoutZoneType {
    HEART_RATE,
    SPEED;

    private static final EnumEntries<WorkoutZoneType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WorkoutZoneType> getEntries() {
        return $ENTRIES;
    }
}
