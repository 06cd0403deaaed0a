/*
 * Route key; Strava-derived ids leave lastModified empty and instructionUrl null.
 */
package fi.velvotro.polarflow.data.favourite

data class RouteEcosystemId(val id: String, val isStravaSegment: Boolean = false, val lastModified: String = "", val instructionUrl: String? = null)
