package fi.velvotro.polarflow.models.trainingsession

/**
 * Simple class for transferring information about sport change.
 */
data class SportChangeData(
    val sportId: Long,
    val exerciseId: Long,
    val trainingSessionNaturalKey: String
)
