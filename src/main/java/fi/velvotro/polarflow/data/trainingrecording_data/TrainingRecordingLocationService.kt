/*
 * Turns raw GPS fixes from an injected GpsLocationProvider into three state flows: the last
 * accepted location, the distance moved in the latest accepted step and a blended speed. Binding
 * starts provider updates and a 3 second staleness timer. The collector launched in onCreate
 * forwards each non-null fix to updateLocation only while updates are running. updateLocation
 * emits zeros for inaccurate fixes or implausible jumps, and only stores the first accurate fix.
 * Clients read the flows through the binder's connector, and onDestroy stops the provider, the
 * timer and the coroutine scope.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import com.huawei.hms.location.LocationRequest
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.core.location.GpsLocationProvider
import fi.velvotro.polarflow.core.location.LocationFilterUtils
import fi.velvotro.polarflow.core.utils.Logger
import dagger.hilt.android.EntryPointAccessors
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TrainingRecordingLocationService : Hilt_TrainingRecordingLocationService(), LocationInterface {

    companion object {
        private const val TAG = "TrainingRecordingLocationService"

        val locationRequest: LocationRequest = LocationRequest.create().apply {
            // milliseconds. This value might be modified by the system for best battery usage
            interval = 1000

            // @millisecond For getting flp and other updates in fastest possible time
            fastestInterval = 500

            // Type of priority. Use PRIORITY_BALANCED_POWER_ACCURACY instead if the system default
            // interval is not suitable for your app and waking up device for FLP updates
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY

            // meters This sets minimum movement for flp to deliver location updates in meters
            smallestDisplacement = 1F
        }
    }

    /**
     * Assigned in onCreate, which Android runs before onBind; any earlier access, such as
     * isLocationAvailable, throws UninitializedPropertyAccessException.
     */
    private lateinit var hiltEntryPoint: HiltEntryPoint

    /**
     * Set true only after the provider starts without throwing, so after a SecurityException it
     * stays false and the collector ignores every fix.
     */
    internal var isUpdatingLocations: Boolean = false
    private var zeroValueSampler: Timer? = null

    /**
     * Reference point for the next distance and for the staleness check; null until the first
     * accurate fix is accepted.
     */
    private val currentValidLocation = MutableStateFlow<Location?>(null)
    private val speedFlow = MutableStateFlow(0f)
    /**
     * Each emit replaces the value, so this holds the distance of the latest step, not a running
     * total.
     */
    private val distanceFlow = MutableStateFlow(0f)

    private val binder = TrainingRecordingGpsServiceBinder()
    /**
     * Emissions run on the main thread, and the SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    private val locationServiceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getDistance(): Flow<Float> = distanceFlow
    override fun getLocation(): Flow<Location?> = currentValidLocation
    override fun getSpeed(): Flow<Float> = speedFlow
    override fun isLocationAvailable() = hiltEntryPoint.gpsLocationProvider.getAvailability()

    inner class TrainingRecordingGpsServiceBinder : Binder() {
        fun getConnector(): LocationInterface = this@TrainingRecordingLocationService
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        val gpsLocationProvider: GpsLocationProvider
    }

    /**
     * Every bind calls startLocationUpdates, but the isUpdatingLocations check makes repeated
     * binds start the provider only once; all clients get the same binder.
     */
    override fun onBind(intent: Intent): IBinder {
        startLocationUpdates()
        return binder
    }

    override fun onCreate() {
        hiltEntryPoint = EntryPointAccessors.fromApplication(applicationContext, HiltEntryPoint::class.java)
        locationServiceScope.launch {
            hiltEntryPoint.gpsLocationProvider.getLocation().collect { location ->
                // Locations are only processed while updates are running.
                if (location != null && isUpdatingLocations) {
                    updateLocation(location)
                }
            }
        }
    }

    /**
     * With no arguments this is the reset to zero. Distance is replaced outright, while speed
     * passes through blendAccuracy with the previous value, so the emitted speed comes from that
     * helper and is not speedValue itself.
     */
    private fun setDistanceAndSpeed(movedDistance: Float = 0f, speedValue: Float = 0f) {
        locationServiceScope.launch {
            distanceFlow.emit(movedDistance)
            speedFlow.emit(
                LocationFilterUtils.blendAccuracy(speedFlow.value, speedValue)
            )
        }
    }

    @Suppress("SuspendFunctionOnCoroutineScope")
    private fun setLocation(location: Location) {
        locationServiceScope.launch {
            currentValidLocation.emit(location)
        }
    }

    private fun startLocationUpdates() {
        if (!isUpdatingLocations) {
            try {
                hiltEntryPoint.gpsLocationProvider.startLocationUpdates()
                isUpdatingLocations = true
                startZeroSpeedSampling()
                Logger.debug(TAG, "Location updates started")
            } catch (e: SecurityException) {
                Logger.warn(TAG, "Location permission was not granted")
            }
        } else {
            Logger.debug(TAG, "Location updates already running")
        }
    }

    /**
     * TimerTask runs on the timer's own thread, reads the state flow's value directly and goes
     * back to the main dispatcher through setDistanceAndSpeed; it does nothing before the first
     * accepted fix.
     */
    private fun startZeroSpeedSampling() {
        // Every 3000 ms, checks whether the last valid location has expired and,
        // if so, resets the distance and speed values to 0.
        zeroValueSampler = Timer(false).apply {
            scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        currentValidLocation.value?.let {
                            if (!LocationFilterUtils.INSTANCE.isWithinTimeTolerance(
                                    SystemClock.elapsedRealtimeNanos(),
                                    it.elapsedRealtimeNanos
                                )
                            ) {
                                setDistanceAndSpeed()
                            }
                        }
                    }
                },
                3000,
                3000
            )
        }
    }

    /**
     * Order: provider stopped, flag cleared, timer cancelled, then scope cancelled, which ends the
     * onCreate collector and any queued emissions.
     */
    private fun stopLocationUpdates() {
        hiltEntryPoint.gpsLocationProvider.stopLocationUpdates()
        isUpdatingLocations = false
        zeroValueSampler?.let {
            it.cancel()
        }
        locationServiceScope.cancel("Location updates stopped")
        Logger.debug(TAG, "Location updates stopped")
    }

    override fun onDestroy() {
        Logger.debug(TAG, "Service destroyed")
        stopLocationUpdates()
        super.onDestroy()
    }

    @VisibleForTesting
    fun updateLocation(location: Location) {
        // An inaccurate fix emits zeros and leaves the stored reference location unchanged.
        if (!LocationFilterUtils.INSTANCE.isValidAccuracy(location.accuracy)) {
            setDistanceAndSpeed()
            return
        }

        // Example: the previous fix is at 0 ns and the new one at 1e9 ns, 4 m apart. If
        // isWithinMaxDistance accepts this, the new fix becomes the reference, distance 4 is
        // emitted and speed is blended with location.speed. If it rejects it, zeros are emitted
        // and the next fix is measured against the older reference.
        currentValidLocation.value?.apply {
            val distanceTo = distanceTo(location)

            if (LocationFilterUtils.INSTANCE.isWithinMaxDistance(
                    distanceTo, elapsedRealtimeNanos, location.elapsedRealtimeNanos
                )
            ) {
                setLocation(location)
                setDistanceAndSpeed(distanceTo, location.speed)
            } else {
                setDistanceAndSpeed()
            }
        } ?: run {
            setLocation(location)
        }
    }
}
