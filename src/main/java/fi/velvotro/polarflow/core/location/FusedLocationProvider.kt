/*
 * Supplies the device location through a Huawei fused location client. Updates arrive through one
 * callback that saves the newest coordinates to preferences as floats and publishes the location
 * into a state flow, which getLocation exposes. awaitCurrentLocation prefers the client's last
 * known location and otherwise rebuilds one from the saved coordinates, so coordinates received
 * earlier can still be returned. The same callback object is passed to every start and stop call,
 * and setHighAccuracy stops updates, changes the priority, then starts them again.
 */
package fi.velvotro.polarflow.core.location

import android.location.Location
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preferences.LocationPreferences
import fi.velvotro.polarflow.location.HuaweiFusedLocationClient

class FusedLocationProvider(
    private val huaweiClient: HuaweiFusedLocationClient,
    private val locationPreferences: LocationPreferences
) : LocationProvider {

    private val locationState = MutableStateFlow<Location?>(null)
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    private val availabilityState = MutableStateFlow(isLocationAvailable())

    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Preferences are written only for a non-null location, but the state below still
            // receives null when the result has no last location.
            result.lastLocation?.let {
                locationPreferences.setLatitude(it.latitude.toFloat())
                locationPreferences.setLongitude(it.longitude.toFloat())
            }

            // The callback is not suspending, so the emit runs in a launched coroutine on the
            // default dispatcher.
            scope.launch { locationState.emit(result.lastLocation) }
        }
    }
    override fun startLocationUpdates() {
        huaweiClient.startLocationUpdates(locationCallback)
    }
    override fun stopLocationUpdates() {
        huaweiClient.stopLocationUpdates(locationCallback)
    }

    override suspend fun awaitCurrentLocation(): Location {
        // The let block returns from the function, so the run branch executes only when the client
        // has no last location.
        huaweiClient.getLastLocation()?.let { location ->
            Logger.verbose(
                "FusedLocationProvider",
                "Got location directly from fused location provider client."
            )
            return location
        } ?: run {
            val latitude = locationPreferences.getLatitude()
            val longitude = locationPreferences.getLongitude()

            // 100000 marks a coordinate that has not been stored
            if (latitude == 100000.0f || longitude == 100000.0f)
                throw IllegalStateException("Location data is not available.")

            Logger.verbose("FusedLocationProvider", "Got location from LocationData.")

            // Only latitude and longitude are set; the string is just a provider label. The values
            // went through Float, so precision beyond about seven significant digits is lost.
            val locationFromPreferences = Location("LocationData location")
            locationFromPreferences.latitude = latitude.toDouble()
            locationFromPreferences.longitude = longitude.toDouble()

            return locationFromPreferences
        }
    }
    /**
     * Calling this starts updates even if they were stopped before.
     */
    fun setHighAccuracy(highAccuracy: Boolean) {
        huaweiClient.stopLocationUpdates(locationCallback)

        if (highAccuracy) {
            huaweiClient.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        } else {
            huaweiClient.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        }

        huaweiClient.startLocationUpdates(locationCallback)
    }

    override fun getLocation(): Flow<Location?> =
        locationState
    /**
     * Availability reflects only whether coarse location permission is granted.
     */
    override fun isLocationAvailable(): Boolean =
        huaweiClient.isCoarseLocationPermissionGranted
}
