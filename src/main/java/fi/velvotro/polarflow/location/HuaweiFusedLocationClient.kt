/*
 * Wraps the Huawei fused location client for one-off and continuous location queries. The client
 * is created lazily on first use. A single shared LocationRequest carries the interval and
 * priority for every startLocationUpdates call, so setPriority must come before starting updates.
 * Callers must pass stopLocationUpdates the same callback instance they gave to
 * startLocationUpdates.
 */
package fi.velvotro.polarflow.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.huawei.hmf.tasks.Tasks
import java.util.concurrent.ExecutionException

class HuaweiFusedLocationClient(val context: Context) {

    private val tag = "HuaweiFusedLocationClient"
    private val fusedLocation by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val locationRequest = LocationRequest.create().apply {
        interval = 3600000
        fastestInterval = 60000
        priority = 104
    }

    private fun requireFusedProvider(): FusedLocationProviderClient {
        return fusedLocation
    }

    suspend fun getLastLocation(): Location? {
        // Tasks.await blocks the thread, so the wait is moved off the caller's dispatcher; a
        // permission or task failure yields null instead of throwing.
        return withContext(Dispatchers.Default) {
            try {
                Tasks.await(requireFusedProvider().lastLocation)
            } catch (exception: SecurityException) {
                AppLogger.warning(tag, "Location permission was not granted")
                null
            } catch (exception: ExecutionException) {
                AppLogger.warning(tag, "Last location could not be retrieved")
                null
            }
        }
    }

    val isCoarseLocationPermissionGranted: Boolean
        get() = PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Only changes the shared request object and does not call the client, so the new priority
     * reaches the client through the next startLocationUpdates call.
     */
    fun setPriority(priority: Int) {
        locationRequest.priority = priority
    }

    fun startLocationUpdates(callback: LocationCallback) {
        AppLogger.debug(tag, "Start location updates.")
        try {
            // Callbacks run on the main looper; without permission the SecurityException is logged
            // and no updates are registered.
            requireFusedProvider().requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
        } catch (exception: SecurityException) {
            AppLogger.warning(tag, "Location permission was not granted")
        }
    }

    fun stopLocationUpdates(callback: LocationCallback) {
        AppLogger.debug(tag, "Stop location updates.")
        requireFusedProvider().removeLocationUpdates(callback)
    }
}
