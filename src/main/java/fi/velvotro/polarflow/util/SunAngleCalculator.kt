/*
 * Looks up a location on a background dispatcher and passes the sun's elevation in degrees to a
 * callback on the main thread. Stored coordinates are tried first. If there are none, a one-shot
 * fix is awaited, and if that fails the provider's location flow is sampled for up to 3 s. The
 * angle comes from fractional-year series fed into the standard elevation formula. When no
 * location is found, the callback gets 100000.0f, the same value that marks missing coordinates in
 * the preferences.
 */
package fi.velvotro.polarflow.util

import android.location.Location
import fi.velvotro.polarflow.core.location.LocationProvider
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import preferences.LocationPreferences

/**
 * Computes the sun's elevation angle (in degrees) at a location for the current UTC time.
 * The location is read from user preferences, falling back to a current-location fix
 * only when the preferences have no usable coordinates.
 */
object SunAngleCalculator {

    @JvmStatic
    fun getSunAngle(
        scope: CoroutineScope,
        locationProvider: LocationProvider,
        locationPreferences: LocationPreferences,
        callback: (Float) -> Unit
    ) {
        scope.launch(Dispatchers.Default) {
            val location = getLocation(locationPreferences, locationProvider)
            withContext(Dispatchers.Main) {
                if (location == null) {
                    Logger.warn("SunAngleCalculator", "No location available")
                    // asin keeps real results within -90 to 90 degrees, so this value cannot be
                    // mistaken for an angle.
                    callback(100000.0f)
                } else {
                    callback(calculateSunAngle(location).toFloat())
                }
            }
        }
    }

    private fun calculateSunAngle(location: Location): Double {
        val dateTime = DateTime.now(DateTimeZone.UTC)
        val dayOfYear = dateTime.dayOfYear
        val hour = dateTime.hourOfDay
        val minute = dateTime.minuteOfHour
        // 0.0174533 converts degrees to radians, so a latitude of 60 gives about 1.0472; the final
        // division by it converts back to degrees.
        val latRad = location.latitude * 0.0174533
        val longRad = location.longitude * 0.0174533
        // Fractional-year angle, equation of time (minutes) and solar declination (radians)
        val gamma = 0.01721420632103996 * (dayOfYear - 1 + (hour - 12) / 24.0)
        val eqTime = (229.18 * (0.000075 + 0.001868 * Math.cos(gamma) - 0.032077 * Math.sin(gamma) - 0.014615 * Math.cos(2 * gamma) - 0.040849 * Math.sin(2 * gamma)) + minute)
        // For example, on day 1 at 12 UTC gamma is 0, so decl ≈ 0.006918 − 0.399912 − 0.006758 −
        // 0.002697 ≈ −0.4024 rad, about −23.06 degrees, and eqTime ≈ 229.18 × −0.012672 ≈ −2.90
        // plus the current minute.
        val decl = 0.006918 - 0.399912 * Math.cos(gamma) + 0.070257 * Math.sin(gamma) - 0.006758 * Math.cos(2 * gamma) + 0.000907 * Math.sin(2 * gamma) - 0.002697 * Math.cos(3 * gamma) + 0.00148 * Math.sin(3 * gamma)
        // The hour angle in radians is built from the whole hours away from noon, the equation of
        // time with the minute folded in, and the longitude.
        val tst = (hour - 12) * 0.261799 + eqTime * 0.004363323 + longRad
        val sunAngle = (Math.asin(Math.sin(latRad) * Math.sin(decl) + Math.cos(latRad) * Math.cos(decl) * Math.cos(tst))) / 0.0174533
        return sunAngle
    }

    private fun locationFromPreferences(locationPreferences: LocationPreferences): Location? {
        val latitude = locationPreferences.getLatitude()
        val longitude = locationPreferences.getLongitude()
        var location: Location? = null
        // If either coordinate equals 100000.0f, both are discarded, so a stored latitude without
        // a longitude still gives null.
        if (latitude == 100000.0f || longitude == 100000.0f) {
            Logger.warn("SunAngleCalculator", "Did not get any location!")
        } else {
            Logger.info("SunAngleCalculator", "Reading location from userData")
            location = Location("UserData")
            location.latitude = latitude.toDouble()
            location.longitude = longitude.toDouble()
        }
        return location
    }

    private suspend fun getLocation(
        locationPreferences: LocationPreferences,
        locationProvider: LocationProvider
    ): Location? {
        val data = locationFromPreferences(locationPreferences)
        if (data != null) return data

        // Any exception from the one-shot request, including cancellation, is caught and treated
        // as no fix.
        var location: Location? = try { locationProvider.awaitCurrentLocation() } catch (_: Throwable) { null }
        if (location == null) {
            locationProvider.stopLocationUpdates()
            // Updates are stopped before reading the flow and started again afterwards. If no
            // value arrives within 3 s, the location stays null.
            location = try {
                withTimeoutOrNull(3000L) { locationProvider.location.first() as Location? }
            } finally {
                // This runs even when first() throws or the coroutine is cancelled, so updates are
                // never left stopped.
                locationProvider.startLocationUpdates()
            }
        }
        return location
    }
}
