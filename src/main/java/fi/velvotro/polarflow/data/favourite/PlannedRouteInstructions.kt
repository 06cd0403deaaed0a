/*
 * Pairs raw instruction bytes with the route id they belong to. Unlike PlannedRoute it has no
 * update flag, but equality likewise uses the byte content.
 */
package fi.velvotro.polarflow.data.favourite

data class PlannedRouteInstructions(val protoBytes: ByteArray, val routeEcosystemId: RouteEcosystemId) {
    // Compares the proto bytes by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PlannedRouteInstructions
        if (!protoBytes.contentEquals(other.protoBytes)) return false
        if (routeEcosystemId != other.routeEcosystemId) return false
        return true
    }

    /**
     * Mixes the content hash of the bytes with the id's hash, keeping hashing consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = protoBytes.contentHashCode()
        result = 31 * result + routeEcosystemId.hashCode()
        return result
    }
}
