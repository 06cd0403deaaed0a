/*
 * Tracks the device position through the platform LocationManager and publishes it as flows,
 * falling back to coordinates stored in LocationPreferences when no live fix can be read.
 * startLocationUpdates registers this object as listener for both the GPS and network providers,
 * and each fix reaches onLocationChanged, which pushes it into locationFlow, stores it in
 * preferences and marks location as available. awaitCurrentLocation reads the cached GPS fix once;
 * a null fix, a failure or a missing permission ends in getUserDataLocation, which throws if
 * nothing was ever stored. Availability starts from whether GPS is enabled and is refreshed by the
 * provider enable and disable callbacks. stopLocationUpdates unregisters the listener and resets
 * the GPS preference.
 */
package fi.velvotro.polarflow.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import preferences.LocationPreferences

class GpsLocationProvider(
    private val context: Context,
    private val locationPreferences: LocationPreferences,
) : LocationProvider, LocationListener {
    /**
     * Null when the system service cannot be obtained; every caller then only logs instead of
     * using the manager.
     */
    private val locationManager: LocationManager? =
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    /**
     * Holds the latest published fix; null until the first update is emitted.
     */
    private val locationFlow = MutableStateFlow<Location?>(null)
    /**
     * Seeded at construction from whether the GPS provider is enabled, so it can already be false
     * before any update is requested.
     */
    private val availabilityFlow = MutableStateFlow(isLocationAvailable())
    /**
     * True once the last published fix came from GPS; while true, network fixes are kept out of
     * locationFlow.
     */
    private var usingGps = false
    /**
     * Emissions run on the main thread; SupervisorJob keeps one failed launch from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @SuppressLint("MissingPermission")
    override fun startLocationUpdates() {
        try {
            locationManager?.let { locationManager ->
                try {
                    // Interval 0 and distance 0 ask for every fix the provider delivers. Each
                    // request has its own try, so a missing GPS provider does not block the
                    // network request.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0F, this)
                } catch (e: IllegalArgumentException) {
                    Logger.warn(LOG_TAG, "GPS location provider not available. Location updates not possible.", e)
                }

                try {
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0L, 0F, this,
                    )
                } catch (e: IllegalArgumentException) {
                    Logger.warn(LOG_TAG, "Network location provider not available. Location updates not possible", e)
                }
            } ?: run {
                Logger.warn(LOG_TAG, "Location manager is null, GPS location updates not possible.")
                Logger.warn(LOG_TAG, "Location manager is null, network location updates not possible.")
            }
        } catch (e: SecurityException) {
            Logger.error(LOG_TAG, "No permission to request location updates!", e)
        }
    }

    override fun stopLocationUpdates() {
        try {
            locationManager?.let { locationManager ->
                locationManager.removeUpdates(this)
            } ?: run {
                Logger.warn(LOG_TAG, "Location manager is null, unable to cancel location updates.")
            }
        } catch (e: IllegalArgumentException) {
            Logger.error(LOG_TAG, "Gps location provider not available, unable to cancel location updates.", e)
        }

        // Reset so the next session accepts network fixes again until a GPS fix arrives.
        usingGps = false
    }

    /**
     * Builds a Location from stored coordinates or throws IllegalStateException; every fallback
     * path of awaitCurrentLocation goes through here, so that exception can reach its caller.
     */
    private fun getUserDataLocation(): Location {
        val latitude = locationPreferences.getLatitude()
        val longitude = locationPreferences.getLongitude()
        // 100000 marks a coordinate that has never been stored
        if (latitude == 100000f || longitude == 100000f) {
            throw IllegalStateException("Location data is not available.")
        }
        return Location("UserData").apply {
            Logger.info(LOG_TAG, "Get location from UserData")
            this.latitude = latitude.toDouble()
            this.longitude = longitude.toDouble()
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun awaitCurrentLocation(): Location {
        // Either fine or coarse permission is enough to try the cached GPS fix; a null result,
        // meaning no fix is cached yet, also falls back to stored coordinates.
        return if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: getUserDataLocation()
            } catch (e: IllegalArgumentException) {
                Logger.debug(LOG_TAG, "No GPS support, returning last known position.")
                getUserDataLocation()
            } catch (e: SecurityException) {
                Logger.warn(LOG_TAG, "No permission to get GPS location!")
                getUserDataLocation()
            }
        } else {
            Logger.warn(LOG_TAG, "No permission to get location!")
            getUserDataLocation()
        }
    }

    /**
     * Returns the state flow typed as Flow, so a collector first receives the current value, which
     * may be null.
     */
    override fun getLocation(): Flow<Location?> {
        return locationFlow
    }

    fun getAvailability(): StateFlow<Boolean> {
        return availabilityFlow.asStateFlow()
    }

    /**
     * The value is set later from a coroutine on the main thread, not at once; a StateFlow does
     * not re-notify collectors when the value is unchanged.
     */
    private fun emitLocationAvailable(isAvailable: Boolean) {
        scope.launch {
            availabilityFlow.emit(isAvailable)
        }
    }

    /**
     * Only the GPS provider counts; an enabled network provider alone still gives false.
     */
    override fun isLocationAvailable(): Boolean = try {
        locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    } catch (e: IllegalArgumentException) {
        Logger.error(LOG_TAG, "No GPS location provider on device.", e)
        false
    }

    /**
     * Synchronized so the check and the update of usingGps happen as one step.
     */
    @Synchronized
    override fun onLocationChanged(location: Location) {
        Logger.info(LOG_TAG, "onLocationChanged: $location")
        // Network fixes are not published while GPS fixes are arriving
        if (!usingGps || location.provider != LocationManager.NETWORK_PROVIDER) {
            scope.launch {
                locationFlow.emit(location)
            }
            usingGps = location.provider == LocationManager.GPS_PROVIDER
        }

        // Every fix, even a skipped network one, is stored so getUserDataLocation has recent
        // coordinates; the values are narrowed to Float.
        Logger.info(LOG_TAG, "Updating location information to userData: ${location.latitude}, ${location.longitude}")
        locationPreferences.setLatitude(location.latitude.toFloat())
        locationPreferences.setLongitude(location.longitude.toFloat())
        emitLocationAvailable(true)
    }

    override fun onProviderDisabled(provider: String) {
        Logger.info(LOG_TAG, "Provider disabled")
        // Re-checks GPS state rather than the provider named in the callback, so disabling only
        // the network provider still emits the current GPS status.
        emitLocationAvailable(isLocationAvailable())
    }

    override fun onProviderEnabled(provider: String) {
        Logger.info(LOG_TAG, "Provider enabled")
        emitLocationAvailable(isLocationAvailable())
    }

    /**
     * Status changes are only logged.
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        Logger.info(LOG_TAG, "onStatusChanged")
    }

    companion object {
        private const val LOG_TAG = "GPSLocationProvider"
    }
}
