/*
 * Wraps the Google Play services fused location provider to give a one-shot last-known location
 * and to start and stop continuous updates, which are delivered on the main looper. A shared
 * low-power request feeds startLocationUpdates, and setPriority can change it first, while
 * training recording supplies its own request. Missing permission is logged, not thrown, so a
 * failed call returns null or starts nothing.
 */
package fi.velvotro.polarflow.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.PermissionUtils
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ExecutionException

class GoogleFusedLocationClient (val context: Context) {

    private val tag = "GoogleFusedLocationClient"

    /**
     * Created on first use, so constructing this class does not touch Play services.
     */
    private val fusedLocation: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * The interval is 60 × 1000 × 60 = 3,600,000 ms, one hour, and the fastest interval is 60,000
     * ms, one minute.
     */
    private val locationRequest = LocationRequest().apply {
        interval = LOCATION_INTERVAL_MILLIS
        fastestInterval = LOCATION_FASTEST_INTERVAL_MILLIS
        priority = LocationRequest.PRIORITY_LOW_POWER
    }

    // Blocks on the task, so it runs off the caller's dispatcher
    suspend fun getLastLocation(): Location? = withContext(Dispatchers.Default) {
        // Null comes back when no fix is cached, when permission is missing, or when the task
        // fails.
        return@withContext try {
            Tasks.await(fusedLocation.lastLocation)
        } catch (e: SecurityException) {
            Logger.warn(tag, "Location permission was not granted")
            null
        } catch (e: ExecutionException) {
            Logger.warn(tag, "Last location could not be retrieved")
            null
        }
    }

    fun hasCoarseLocationPermission() = PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Changes the shared request, so it should be called before startLocationUpdates registers
     * that request.
     */
    fun setPriority(priority: Int) {
        locationRequest.setPriority(priority)
    }

    fun startLocationUpdates(callback: LocationCallback) {
        Logger.info(tag, "Start location updates.")

        try {
            // Without permission, no updates start and the caller gets no signal beyond the log.
            fusedLocation.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Logger.warn(tag, "Location permission was not granted")
        }
    }

    fun startTrainingLocationUpdates(callback: LocationCallback, request: LocationRequest) {
        Logger.info(tag, "Start location updates with training recording mode.")

        try {
            fusedLocation.requestLocationUpdates(request, callback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Logger.warn(tag, "Location permission was not granted")
        }
    }

    fun stopLocationUpdates(callback: LocationCallback) {
        Logger.info(tag, "Stop location updates.")
        // Pass the same callback instance that started the updates, or they are not removed.
        fusedLocation.removeLocationUpdates(callback)
    }

    companion object {
        private const val LOCATION_INTERVAL_MILLIS = 60 * 1000L * 60
        private const val LOCATION_FASTEST_INTERVAL_MILLIS = 60 * 1000L
    }
}
