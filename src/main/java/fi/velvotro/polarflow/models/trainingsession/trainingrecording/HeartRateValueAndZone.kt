/*
 * Pairs an integer value with a Zone and a percentage, defaulting to zero and ZONE_0.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

data class HeartRateValueAndZone(override val value: Int = 0, override val zone: Zone = Zone.ZONE_0, val percentOfMaxHr: Int = 0) :
    ValueAndZone<Int>
