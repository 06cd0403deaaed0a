/*
 * A timestamped sample whose value is a ZoneData, tagged with its sample state and zone type.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

data class ZoneDataSample(override val timeStamp: Long, override val value: ZoneData, override val state: DataSampleState, val zoneType: WorkoutZoneType) : DataSample
