/*
 * Error kinds for training recording: permissions or system settings off, heart-rate sensor or GPS
 * unavailable alone or together, low battery, SDK mode, and NONE for no error.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingRecordingErrorType {
    LOCATION_PERMISSION_DISABLED,
    NEARBY_DEVICES_PERMISSION_DISABLED,
    LOCATION_SETTING_IS_OFF,
    BLUETOOTH_SETTING_IS_OFF,
    HR_SENSOR_UNAVAILABLE,
    GPS_UNAVAILABLE,
    GPS_AND_HR_SENSOR_UNAVAILABLE,
    NONE,
    LOW_BATTERY,
    SDK_MODE;

    private static final EnumEntries<TrainingRecordingErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TrainingRecordingErrorType> getEntries() {
        return $ENTRIES;
    }
}
