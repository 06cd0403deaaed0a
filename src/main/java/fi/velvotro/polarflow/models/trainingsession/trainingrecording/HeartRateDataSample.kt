/*
 * Holds one timestamped integer value and its state as a DataSample.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

data class HeartRateDataSample(
    override val timeStamp: Long,
    override val value: Int,
    override val state: DataSampleState
) : DataSample
