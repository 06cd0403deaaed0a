/*
 * Wraps the HMS fused location client for one-shot last-location reads and low-power periodic
 * updates. The client is created lazily on first use and then shared by every call.
 * locationRequest is also one shared object, so setPriority changes the request used by later
 * startLocationUpdates calls. Callers own the LocationCallback, register it with
 * startLocationUpdates and must pass the same instance to stopLocationUpdates; updates are
 * delivered on the main looper.
 */
package fi.velvotro.polarflow.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.huawei.hmf.tasks.Tasks
import java.util.concurrent.ExecutionException

class HuaweiFusedLocationClient(private val context: Context) {

    private val logTag = "HuaweiFusedLocationClient"

    private fun createFusedClient(): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * The client is built on first access, not at construction.
     */
    private val fusedClientLazy = lazy {
        createFusedClient()
    }

    private fun getFusedClient(): FusedLocationProviderClient {
        return fusedClientLazy.value
    }

    /**
     * 3600 * 1000 ms is one hour between regular updates, while updates produced for other
     * requests may arrive as often as 60 * 1000 ms, one minute.
     */
    private val locationRequest: LocationRequest = LocationRequest.create().apply {
        interval = 3600 * 1000L
        fastestInterval = 60 * 1000L
        priority = LocationRequest.PRIORITY_LOW_POWER
    }

    @SuppressLint("MissingPermission")
    suspend fun getLastLocation(): Location? =
        withContext(Dispatchers.Default) {
            try {
                Tasks.await(getFusedClient().lastLocation)
            } catch (securityException: SecurityException) {
                Logger.warn(logTag, "Location permission was not granted")
                null
            } catch (executionException: ExecutionException) {
                Logger.warn(logTag, "Last location could not be retrieved")
                null
            }
        }

    fun hasCoarseLocationPermission() = PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Call before startLocationUpdates so the new priority is part of the request that gets sent.
     */
    fun setPriority(priority: Int) {
        locationRequest.setPriority(priority)
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(callback: LocationCallback) {
        Logger.info(logTag, "Start location updates.")
        try {
            getFusedClient().requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
        } catch (securityException: SecurityException) {
            Logger.warn(logTag, "Location permission was not granted")
        }
    }

    /**
     * Only removes updates for the exact callback instance given to startLocationUpdates.
     */
    fun stopLocationUpdates(callback: LocationCallback) {
        Logger.info(logTag, "Stop location updates.")
        getFusedClient().removeLocationUpdates(callback)
    }
}
