/*
 * Pairs a heart rate zone's actual and planned durations with a penalty flag.
 */
package fi.velvotro.polarflow.models.atp

data class HeartZoneData(
    val zone: HeartRateZone,
    val actualDuration: Int,
    val plannedDuration: Int,
    val hasPenalty: Boolean
) {
    /**
     * Computed once, on first access, as a fraction: for example, 30 of 60 gives 0.5.
     */
    val percentage: Float by lazy {
        actualDuration.toFloat() / plannedDuration.toFloat()
    }
}
