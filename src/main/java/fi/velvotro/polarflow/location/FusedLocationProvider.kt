/*
 * Supplies device locations through a fused location client in two ways. The first is a one-shot
 * last-known lookup that falls back to coordinates stored in user data. The second is a callback
 * that republishes continuous updates into a state flow from an IO coroutine scope. requestUpdates
 * unregisters the shared callback before setting the new priority and registering it again, and
 * removeUpdates unregisters it. Availability is tied to coarse location permission.
 */
package fi.velvotro.polarflow.location

import android.location.Location
import userdata.UserData2
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FusedLocationProvider(
    private val huaweiClient: HuaweiFusedLocationClient,
    private val userData: UserData2
) : LocationProvider {

    private val locationFlow = MutableStateFlow<Location?>(null)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val availabilityFlow = MutableStateFlow(isAvailable())

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // The emit runs in a supervised scope, so a failure in one launch does not cancel
            // later updates. A state flow keeps only the newest location, and a null lastLocation
            // replaces the previous value.
            scope.launch { locationFlow.emit(result.lastLocation) }
        }
    }

    /**
     * Determine whether the fused location provider is available or not.
     *
     * @return True if location provider is available, false otherwise.
     */
    override fun isAvailable() = huaweiClient.hasCoarseLocationPermission()

    override suspend fun getLastKnownLocation(): Location {
        val lastLocationFromBothProviders = huaweiClient.getLastLocation2()

        // When the client has no fix, stored coordinates are used instead; if either one is
        // unknown, an IllegalStateException is thrown, so callers must handle it.
        if (lastLocationFromBothProviders == null) {
            val userDataLatitude = userData.latitude()
            val userDataLongitude = userData.longitude()

            // 100000 marks an unknown coordinate in the user data
            if (userDataLatitude != 100000.0f && userDataLongitude != 100000.0f) {
                AppLogger.i("FusedLocationProvider", "Got location from UserData.")
                // The string is only the provider label of this synthetic Location. Only latitude
                // and longitude are set, so accuracy, altitude and time stay at their defaults.
                return Location("UserData location").apply {
                    latitude = userDataLatitude.toDouble()
                    longitude = userDataLongitude.toDouble()
                }
            }
            throw IllegalStateException("Location data is not available.")
        } else {
            AppLogger.i("FusedLocationProvider", "Got location directly from fused location provider client.")
            return lastLocationFromBothProviders
        }
    }

    /**
     * Request location updates.
     * A callback is registered to receive location updates.
     */
    fun requestUpdates(highAccuracy: Boolean) {
        huaweiClient.stopLocationUpdates(locationCallback)
        if (highAccuracy) {
            huaweiClient.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        } else {
            huaweiClient.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        }
        huaweiClient.startLocationUpdates(locationCallback)
    }

    fun removeUpdates() {
        huaweiClient.stopLocationUpdates(locationCallback)
    }
}
