/*
 * Holds one timestamped long value and its state as a DataSample.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

data class DurationDataSample(override val timeStamp: Long, override val value: Long, override val state: DataSampleState) : DataSample
