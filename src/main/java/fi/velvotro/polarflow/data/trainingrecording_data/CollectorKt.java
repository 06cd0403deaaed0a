package fi.velvotro.polarflow.data.trainingrecording_data;

public final class CollectorKt {
    /**
     * Log tag for the training recording collector.
     */
    private static final String TAG = "TrainingRecording Collector";
}
