/*
 * Holds two private preference key strings for the previously stored latitude and longitude.
 */
package fi.velvotro.polarflow.data.update.task;

public final class MoveLocationDataFromUserDataKt {
    private static final String KEY_PREVIOUS_LATITUDE = "previous_latitude";
    private static final String KEY_PREVIOUS_LONGITUDE = "previous_longitude";
}
