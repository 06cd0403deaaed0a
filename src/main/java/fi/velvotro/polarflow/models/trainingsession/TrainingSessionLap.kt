/*
 * One lap: its start and end times as Long values, plus a nullable length.
 */
package fi.velvotro.polarflow.models.trainingsession

data class TrainingSessionLap(
    val startTime: Long,
    val endTime: Long,
    val length: Double?
)
