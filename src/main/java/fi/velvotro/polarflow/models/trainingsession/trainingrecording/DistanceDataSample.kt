/*
 * Holds one timestamped floating-point value and its state as a DataSample.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

data class DistanceDataSample(override val timeStamp: Long, override val value: Float, override val state: DataSampleState) : DataSample
