/*
 * Holds a planned route as raw bytes, together with its route id and an updateToDevice flag.
 * Equality and hashing use the byte content, so two instances built from separate arrays with the
 * same bytes are equal.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.models.favourites.RouteEcosystemId

data class PlannedRoute(val protoBytes: ByteArray, val routeEcosystemId: RouteEcosystemId, val updateToDevice: Boolean) {
    // Compares the proto bytes by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PlannedRoute
        if (!protoBytes.contentEquals(other.protoBytes)) return false
        if (routeEcosystemId != other.routeEcosystemId) return false
        return updateToDevice == other.updateToDevice
    }

    /**
     * Starts from the byte content hash and folds in each further field with the usual
     * multiply-by-31 step, so instances that equals accepts always hash alike.
     */
    override fun hashCode(): Int {
        var result = protoBytes.contentHashCode()
        result = 31 * result + routeEcosystemId.hashCode()
        result = 31 * result + updateToDevice.hashCode()
        return result
    }
}
