/*
 * Workout configurations named by the sensors they use, each with an integer code equal to its
 * ordinal; the three needs methods derive requirements from the constant alone.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkoutType {
    HR_AND_GPS(0),
    HR(1),
    GPS(2),
    NO_HR_OR_GPS(3),
    HR_AND_GPS_AND_TEMP(4),
    HR_AND_TEMP(5),
    OFFLINE(6);         //complete offline - no GPS, no HR, no BLE

    private static final EnumEntries<WorkoutType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;

    public int getValue() {
        return value;
    }

    WorkoutType(int value) {
        this.value = value;
    }

    public static EnumEntries<WorkoutType> getEntries() {
        return $ENTRIES;
    }

    /**
     * True only for the two TEMP variants.
     */
    public boolean needsTemperature() {
        return this == HR_AND_GPS_AND_TEMP || this == HR_AND_TEMP;
    }

    /**
     * True for every type with HR in its name; GPS, NO_HR_OR_GPS and OFFLINE return false.
     */
    public boolean needsBluetooth() {
        return this == HR_AND_GPS
                || this == HR
                || this == HR_AND_GPS_AND_TEMP
                || this == HR_AND_TEMP;
    }

    /**
     * HR_AND_TEMP is false here but true for Bluetooth; HR_AND_GPS_AND_TEMP is true for all three
     * checks.
     */
    public boolean needsGps() {
        return this == HR_AND_GPS
                || this == GPS
                || this == HR_AND_GPS_AND_TEMP;
    }
}
