package fi.velvotro.polarflow.models.favourites

/**
 * Planned route id
 */
data class RouteEcosystemId(
        val id: String,
        val isStravaSegment: Boolean = false,
        val lastModified: String = "",
        val instructionUrl: String? = null
)
