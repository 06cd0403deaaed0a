/*
 * Holds whether Strava and Komoot are each supported and connected; every flag defaults to false
 * when omitted.
 */
package fi.velvotro.polarflow.data.favourite

data class ThirdPartyServiceStatus(
    val isStravaSupported: Boolean = false,
    val isStravaConnected: Boolean = false,
    val isKomootSupported: Boolean = false,
    val isKomootConnected: Boolean = false
)
