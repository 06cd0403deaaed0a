/*
 * Wraps the Play services fused location provider around one shared, mutable LocationRequest and a
 * client that is created on first use. getLastLocation blocks on the cached-location task on the
 * IO dispatcher and turns permission or task failures into null. Updates are delivered on the main
 * looper, and stopLocationUpdates needs the same callback object that was passed to
 * startLocationUpdates.
 */
package fi.velvotro.polarflow.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Tasks
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException

@SuppressLint("MissingPermission")
internal class GoogleFusedLocationClient(private val context: Context) {

    private val tag = "GoogleFusedLocationClient"

    private val fusedClient: FusedLocationProviderClient by lazy {
        createFusedClient()
    }

    /**
     * This request starts as low power with an hourly interval; setPriority changes it for later
     * startLocationUpdates calls.
     */
    private val locationRequest: LocationRequest = LocationRequest.create()
        .apply {
            interval = LOCATION_REQUEST_INTERVAL
            fastestInterval = LOCATION_REQUEST_FASTEST_INTERVAL
            priority = Priority.PRIORITY_LOW_POWER
        }

    suspend fun getLastLocation(): Location? {
        return withContext(Dispatchers.IO) {
            try {
                // Tasks.await blocks its thread, which is why it runs inside
                // withContext(Dispatchers.IO). The result can still be null when no location is
                // cached.
                Tasks.await(fusedClient.lastLocation)
            } catch (exception: SecurityException) {
                Logger.warning(tag, "Location permission was not granted")
                null
            } catch (exception: ExecutionException) {
                Logger.warning(tag, "Last location could not be retrieved")
                null
            }
        }
    }

    fun hasLocationPermission(): Boolean {
        // Only the coarse-location permission is checked.
        return PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun setPriority(priority: Int) {
        locationRequest.priority = priority
    }

    fun startLocationUpdates(callback: LocationCallback) {
        Logger.info(tag, "Start location updates.")
        // A missing permission is only logged here, so the caller is not told that no updates will
        // arrive.
        try {
            fusedClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
        } catch (exception: SecurityException) {
            Logger.warning(tag, "Location permission was not granted")
        }
    }

    fun stopLocationUpdates(callback: LocationCallback) {
        Logger.info(tag, "Stop location updates.")
        fusedClient.removeLocationUpdates(callback)
    }

    private fun createFusedClient(): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    companion object {
        // 60 × 60 × 1000 = 3,600,000 ms, which is one hour; the fastest interval is 60 × 1000 =
        // 60,000 ms, which is one minute.
        private const val LOCATION_REQUEST_INTERVAL = 60L * 60L * 1000L
        private const val LOCATION_REQUEST_FASTEST_INTERVAL = 60L * 1000L
    }
}
