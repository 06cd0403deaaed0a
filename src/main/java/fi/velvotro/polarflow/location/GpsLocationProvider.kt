/*
 * Supplies device location from the platform LocationManager and keeps the stored coordinates in
 * userData in step. start() registers this object as the listener for both GPS and network
 * updates, and stop() unregisters it. Each fix goes to locationFlow, is optionally saved to
 * userData, and marks availability true. getLastLocation() answers one-off requests from the last
 * GPS fix and falls back to the coordinates saved in userData. The gpsFixActive flag is shared
 * between the callbacks and is cleared by stop().
 */
package fi.velvotro.polarflow.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import userdata.UserData2

class GpsLocationProvider(private val context: Context, private val userData: UserData2) : LocationProvider, LocationListener {

    private val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationFlow = MutableStateFlow<Location?>(null)
    /**
     * Reads isGpsEnabled during construction, which works only because locationManager is
     * initialised on the line above; moving that declaration below would make the getter read an
     * uninitialised field.
     */
    private val availabilityFlow = MutableStateFlow(isGpsEnabled)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * True while the latest emitted fix came from the GPS provider; onLocationChanged uses it to
     * drop network fixes, and stopGpsUpdates clears it so network fixes pass again after a
     * restart.
     */
    private var gpsFixActive = false

    override val isGpsEnabled: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    private fun stopGpsUpdates() {
        locationManager.removeUpdates(this)
        gpsFixActive = false
    }

    private fun emitLocationAvailable(isAvailable: Boolean) {
        scope.launch { availabilityFlow.emit(isAvailable) }
    }

    private val locationFromUserData: Location
        get() {
            val latitude = userData.latitude()
            val longitude = userData.longitude()
            // A value of 100000f in either coordinate counts as not stored, so the caller gets an
            // IllegalStateException instead of a location.
            if (latitude != 100000f && longitude != 100000f) {
                AppLogger.debug(TAG, "Get location from UserData")
                val location = Location("UserData")
                location.latitude = latitude.toDouble()
                location.longitude = longitude.toDouble()
                return location
            } else {
                throw IllegalStateException("Location data is not available.")
            }
        }

    private fun requestUpdates() {
        try {
            // Zero minimum time and distance ask for every fix, and both providers report to this
            // same listener; if the GPS request throws, the network request is never made.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, this)
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, this)
        } catch (exception: SecurityException) {
            AppLogger.error(TAG, "No permission to request location updates!", exception)
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location {
        val permission1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val permission2 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Falls back to stored coordinates only when both fine and coarse permission are missing;
        // with coarse alone the GPS query is still attempted and may throw SecurityException.
        if (permission1 != PackageManager.PERMISSION_GRANTED &&
                permission2 != PackageManager.PERMISSION_GRANTED
        ) {
            AppLogger.warning(TAG, "No permission to get location!")
            return locationFromUserData
        }
        // Only the GPS provider's last fix is consulted; a null result and a SecurityException
        // both lead to locationFromUserData, which can itself throw.
        return try {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (exception: SecurityException) {
            AppLogger.warning(TAG, "No permission to get GPS location!")
            null
        } ?: locationFromUserData
    }

    fun observeAvailability(): StateFlow<Boolean> = availabilityFlow.asStateFlow()

    val locationUpdates: Flow<Location?>
        get() = locationFlow

    fun start() {
        requestUpdates()
    }

    fun stop() {
        stopGpsUpdates()
    }

    /**
     * Synchronized so that reading and updating gpsFixActive happen as one step if callbacks
     * arrive on different threads.
     */
    @Synchronized
    override fun onLocationChanged(location: Location) {
        AppLogger.debug(TAG, "onLocationChanged: $location")
        // Network locations are ignored once a GPS location has been received
        if (!gpsFixActive || location.provider != LocationManager.NETWORK_PROVIDER) {
            scope.launch {
                locationFlow.emit(location)
            }
            gpsFixActive = location.provider == LocationManager.GPS_PROVIDER
        }
        // Saving happens for every fix, including network fixes that were not emitted.
        if (userData.isLocationSavingEnabled) {
            AppLogger.debug(TAG, "Updating location information to userData: ${location.latitude}, ${location.longitude}")
            userData.setLatitude(location.latitude.toFloat())
            userData.setLongitude(location.longitude.toFloat())
        }
        emitLocationAvailable(true)
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        AppLogger.debug(TAG, "onStatusChanged")
    }

    override fun onProviderEnabled(provider: String) {
        AppLogger.debug(TAG, "Provider enabled")
        // Emits the GPS state rather than the state of the changed provider, so toggling only the
        // network provider re-emits the current GPS state.
        emitLocationAvailable(isGpsEnabled)
    }

    override fun onProviderDisabled(provider: String) {
        AppLogger.debug(TAG, "Provider disabled")
        emitLocationAvailable(isGpsEnabled)
    }

    companion object {
        private const val TAG = "GPSLocationProvider"
    }
}
