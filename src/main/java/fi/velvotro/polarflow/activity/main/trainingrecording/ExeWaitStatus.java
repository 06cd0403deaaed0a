/*
 * Lists the states a recording start can wait in, each paired with a string resource for its
 * message. OK carries 0, which is not a valid resource id, so callers need to check for it before
 * resolving text. getEntries returns a Kotlin EnumEntries built once from values().
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import androidx.annotation.StringRes;

import fi.velvotro.polarflow.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExeWaitStatus {
    OK(0),
    GPS_NEEDED(R.string.training_recording_exe_wait_status_gps_needed),
    GPS_SPORT_NEEDED(R.string.training_recording_exe_wait_status_gps_sport_needed),
    SENSOR_NEEDED(R.string.training_recording_exe_wait_status_sensor_needed);

    private static final EnumEntries<ExeWaitStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int textRes;

    ExeWaitStatus(@StringRes int textRes) {
        this.textRes = textRes;
    }

    public static EnumEntries<ExeWaitStatus> getEntries() {
        return $ENTRIES;
    }

    public final int getTextRes() {
        return textRes;
    }
}
