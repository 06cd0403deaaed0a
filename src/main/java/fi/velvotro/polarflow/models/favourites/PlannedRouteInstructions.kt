/*
 * Carries the instruction proto bytes for one route, keyed by its ecosystem id; equals and
 * hashCode compare the byte array by content rather than by reference, so identical bytes loaded
 * separately compare equal.
 */
package fi.velvotro.polarflow.models.favourites

/**
 * Planned route instructions of certain route
 */
data class PlannedRouteInstructions(
        val protoBytes: ByteArray,
        val routeEcosystemId: RouteEcosystemId
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PlannedRouteInstructions
        if (!protoBytes.contentEquals(other.protoBytes)) return false
        if (routeEcosystemId != other.routeEcosystemId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = protoBytes.contentHashCode()
        result = 31 * result + routeEcosystemId.hashCode()
        return result
    }
}
