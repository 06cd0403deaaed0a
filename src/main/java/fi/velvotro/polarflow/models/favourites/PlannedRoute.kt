/*
 * Holds one retrieved planned route as raw proto bytes, optional legacy proto bytes and its
 * ecosystem id, with equals and hashCode written by hand so the byte arrays compare by content
 * rather than by reference.
 */
package fi.velvotro.polarflow.models.favourites

/**
 * Wrapper for retrieved planned route files.
 */
data class PlannedRoute(
        val routeProtoBytes: ByteArray,
        val legacyProtoBytes: ByteArray?,
        val routeEcosystemId: RouteEcosystemId,
        val updateToDevice: Boolean,
        val isStravaSegment: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PlannedRoute

        if (!routeProtoBytes.contentEquals(other.routeProtoBytes)) return false
        // The nullable contentEquals treats two null legacy arrays as equal, and null against a
        // non-null array as different.
        if (!legacyProtoBytes.contentEquals(other.legacyProtoBytes)) return false
        if (routeEcosystemId != other.routeEcosystemId) return false
        if (updateToDevice != other.updateToDevice) return false
        if (isStravaSegment != other.isStravaSegment) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same five fields that equals checks, so equal routes hash alike; a null legacy
        // array adds 0.
        var result = routeProtoBytes.contentHashCode()
        result = 31 * result + legacyProtoBytes.contentHashCode()
        result = 31 * result + routeEcosystemId.hashCode()
        result = 31 * result + updateToDevice.hashCode()
        result = 31 * result + isStravaSegment.hashCode()
        return result
    }
}
