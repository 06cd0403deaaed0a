/*
 * Names each kind of workout data stream, from heart rate and speed to zones and temperature;
 * TargetSequenceType maps onto DURATION, CALORIE and DISTANCE.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Different types of stream data instances.
 */
public enum StreamType {

    HR,
    SPEED,
    LOCATION,
    DISTANCE,
    DURATION,
    CALORIE,
    HR_ZONE,
    SPEED_ZONE,
    TEMPERATURE;

    private static final EnumEntries<StreamType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StreamType> getEntries() {
        return $ENTRIES;
    }
}
