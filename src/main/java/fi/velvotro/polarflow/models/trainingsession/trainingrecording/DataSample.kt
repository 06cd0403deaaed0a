package fi.velvotro.polarflow.models.trainingsession.trainingrecording

/**
 * One reading of a value with its timestamp and validity state.
 */
interface DataSample {
    /**
     * Typed as Any, so callers must know the concrete type per stream.
     */
    val value: Any

    val timeStamp: Long

    val state: DataSampleState
}
