/*
 * Singleton holding a public short-training threshold of 600,000 ms, ten minutes.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.utils;

public final class TrainingRecordingConstants {
    public static final TrainingRecordingConstants INSTANCE = new TrainingRecordingConstants();
    public static final long SHORT_TRAINING_DURATION_MS = 600000;

    private TrainingRecordingConstants() {
    }
}
