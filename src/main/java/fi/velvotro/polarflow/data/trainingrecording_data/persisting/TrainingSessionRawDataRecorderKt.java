/*
 * Holds two private constants: a log tag and a 30-minute (1,800,000 ms) maximum resume gap.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.persisting;

public final class TrainingSessionRawDataRecorderKt {
    private static final long MAXIMUM_RESUME_GAP_MS = 1800000;
    private static final String TAG = "TrainingSessionRawDataRecorder";
}
