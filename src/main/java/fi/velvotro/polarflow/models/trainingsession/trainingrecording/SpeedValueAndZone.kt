/*
 * Pairs a floating-point value with a Zone, defaulting to zero and ZONE_0.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

data class SpeedValueAndZone(override val value: Float = 0.0f, override val zone: Zone = Zone.ZONE_0) :
    ValueAndZone<Float>
