/*
 * Carries the per-sport display choices for speed, power and swimming units, keyed by sport id,
 * with swimming units optional.
 */
package fi.velvotro.polarflow.models.sportprofile

import fi.velvotro.polarflow.models.trainingsession.SwimmingUnits

data class SportProfileSettings(
    @get:JvmName("getSportId") val sportId: Long,
    @get:JvmName("getSpeedView") val speedView: SpeedView,
    val powerView: PowerView,
    val swimmingUnits: SwimmingUnits?
) {
    /**
     * Compares all four fields, the same set a data class would generate, and a null swimmingUnits
     * on both sides still compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportProfileSettings) return false

        if (sportId != other.sportId) return false
        if (speedView != other.speedView) return false
        if (powerView != other.powerView) return false
        if (swimmingUnits != other.swimmingUnits) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sportId.hashCode()
        result = 31 * result + speedView.hashCode()
        result = 31 * result + powerView.hashCode()
        // A null swimmingUnits contributes 0 to the hash.
        result = 31 * result + (swimmingUnits?.hashCode() ?: 0)
        return result
    }
}
