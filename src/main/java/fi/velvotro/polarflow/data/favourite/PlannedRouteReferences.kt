/*
 * Wraps the Gson-parsed plannedRouteReferences array and converts each entry into a
 * RouteEcosystemId, keeping the input order.
 */
package fi.velvotro.polarflow.data.favourite

import com.google.gson.annotations.SerializedName

data class PlannedRouteReferences(@SerializedName("plannedRouteReferences") val references: List<PlannedRouteReference>) {
    fun getRouteIdList(): List<RouteEcosystemId> {
        val list = mutableListOf<RouteEcosystemId>()
        for (reference in references) {
            when {
                // Entries with a null or empty id fall back to the Strava reference, flagged as a
                // Strava segment with its numeric id as text (12345 becomes "12345") and the
                // default modified time; with no Strava reference either, the whole call throws.
                reference.id.isNullOrEmpty() -> {
                    reference.stravaReference?.let {
                        list.add(
                            RouteEcosystemId(
                                id = it.id.toString(),
                                isStravaSegment = true
                            )
                        )
                    } ?: throw IllegalArgumentException("id and stravaRouteReference.id can't be both null!")
                }
                else -> {
                    // A null modified time becomes an empty string.
                    list.add(
                        RouteEcosystemId(
                            id = reference.id!!,
                            isStravaSegment = false,
                            lastModified = reference.modified ?: "",
                            instructionUrl = reference.instructionUrl
                        )
                    )
                }
            }
        }
        return list
    }
}
