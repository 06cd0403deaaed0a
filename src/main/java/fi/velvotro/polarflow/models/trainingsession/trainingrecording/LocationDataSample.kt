/*
 * Holds one timestamped LocationData value and its state as a DataSample.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

data class LocationDataSample(
    override val timeStamp: Long,
    override val value: LocationData,
    override val state: DataSampleState
) : DataSample
