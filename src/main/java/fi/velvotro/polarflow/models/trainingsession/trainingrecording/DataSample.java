package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

/**
 * One reading of a value with its timestamp and validity state.
 */
public interface DataSample {
    /**
     * Typed as Object, so callers must know the concrete type per stream.
     */
    Object getValue();

    long getTimeStamp();

    DataSampleState getState();
}
