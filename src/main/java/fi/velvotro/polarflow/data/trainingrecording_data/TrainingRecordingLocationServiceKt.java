/*
 * Private location constants: a 1000 ms default sample interval, a 1 metre minimum update
 * distance, a 3000 ms zero-speed sample rate, and a tag.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

public final class TrainingRecordingLocationServiceKt {
    private static final long DEFAULT_LOCATION_SAMPLE_INTERVAL_MILLIS = 1000;
    private static final float MINIMUM_DISTANCE_METERS_FOR_LOCATION_UPDATE = 1;
    private static final String TAG = "TrainingRecordingLocationService";
    private static final long ZERO_SPEED_SAMPLE_RATE_MILLIS = 3000;
}
