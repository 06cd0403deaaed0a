/*
 * Zone limits; isHighestZone makes the upper limit inclusive in heart-rate checks.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

data class WorkoutZone(val lowerLimit: Float, val higherLimit: Float, val isHighestZone: Boolean = false)
