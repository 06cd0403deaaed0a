/*
 * A bound Android service that turns GPS fixes from an injected location provider into three state
 * flows: the last accepted location, the distance of the latest step, and a smoothed speed.
 * Binding starts the provider and a watchdog timer, and the collector set up in onCreate only
 * processes fixes while started is true. Each fix is checked for accuracy and plausible movement
 * through SessionDataMerger, and a rejected fix publishes zero distance and feeds zero into the
 * speed calculation. Destroying the service stops the provider, cancels the timer and cancels the
 * coroutine scope.
 */
package fi.velvotro.polarflow.service.trainingrecording

import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import com.huawei.hms.location.LocationRequest
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.SessionDataMerger
import fi.velvotro.polarflow.location.GpsLocationProvider
import fi.velvotro.polarflow.service.mobilegps.MobileGpsSpeed
import fi.velvotro.polarflow.util.AppLogger
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TrainingRecordingLocationService : Hilt_TrainingRecordingLocationService(), LocationService {
    /**
     * Resolved from the application context in onCreate, so the service reaches the provider
     * through this interface.
     */
    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface HiltEntryPoint {
        fun getLocationProvider(): GpsLocationProvider
    }

    companion object {
        private val LOCATION_REQUEST: LocationRequest = LocationRequest.create().apply {
            interval = TimeUnit.SECONDS.toMillis(1) // 1 second
            fastestInterval = 500
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            smallestDisplacement = 1.0f
        }
    }

    /**
     * Set in onCreate, so reading isRecording before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hiltEntryPoint: HiltEntryPoint
    /**
     * Holds the last accepted fix, which is the reference point for the next distance and for the
     * staleness check.
     */
    private val locationFlow = MutableStateFlow<Location?>(null)
    /**
     * Each update combines the previous value with the new reading through
     * MobileGpsSpeed.calculate.
     */
    private val speedFlow = MutableStateFlow(0f)
    /**
     * Holds only the latest step's distance, not a running total.
     */
    private val distanceFlow = MutableStateFlow(0f)

    private var locationTimer: Timer? = null

    private val binder = LocalBinder()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var started: Boolean = false

    override val location: Flow<Location?>
        get() = locationFlow

    override val speed: Flow<Float>
        get() = speedFlow

    override val distance: Flow<Float>
        get() = distanceFlow

    override val isRecording: Flow<Boolean>
        get() = hiltEntryPoint.getLocationProvider().observeAvailability()

    override fun onCreate() {
        hiltEntryPoint = EntryPointAccessors.fromApplication(applicationContext, HiltEntryPoint::class.java)
        // Runs on the IO dispatcher for the life of the scope, and fixes that arrive before
        // binding are dropped because started is still false.
        scope.launch {
            hiltEntryPoint.getLocationProvider().locationUpdates().collect {
                if (it != null && started) {
                    process(it)
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        startLocationUpdates()

        return binder
    }

    override fun onDestroy() {
        AppLogger.info("TrainingRecordingLocationService", "Service destroyed")
        stopLocationUpdates()
        super.onDestroy()
    }

    private fun startLocationUpdates() {
        // Repeated binds do not restart anything; if start throws SecurityException, started stays
        // false and no timer runs.
        if (!started) {
            try {
                hiltEntryPoint.getLocationProvider().start()
                started = true
                startTimer()

                AppLogger.info("TrainingRecordingLocationService", "Location updates started")
            } catch (e: SecurityException) {
                AppLogger.warning("TrainingRecordingLocationService", "Location permission was not granted")
            }
        } else {
            AppLogger.info("TrainingRecordingLocationService", "Location updates already running")
        }
    }

    private fun startTimer() {
        // Resets distance and speed when the last location has become too old
        locationTimer = timer(initialDelay = 3000, period = 3000) {
            val lastLocation = locationFlow.value ?: return@timer
            val currentTimeNanos = SystemClock.elapsedRealtimeNanos()
            val lastLocationTimeNanos = lastLocation.elapsedRealtimeNanos
            if (!SessionDataMerger.isWithinTimeout(
                    currentTimeNanos,
                    lastLocationTimeNanos
                )
            ) {
                setDistanceAndSpeed()
            }
        }
    }

    private fun stopLocationUpdates() {
        hiltEntryPoint.getLocationProvider().stop()
        started = false
        locationTimer?.cancel()
        // Cancelling the scope ends the collector started in onCreate along with any pending
        // emissions.
        scope.cancel("Location updates stopped")

        AppLogger.info("TrainingRecordingLocationService", "Location updates stopped")
    }

    private fun process(location: Location) {
        // An inaccurate fix never replaces the stored location, so the next fix is still measured
        // from the last good one.
        if (!SessionDataMerger.isAccurate(location.accuracy)) {
            setDistanceAndSpeed()
            return
        }

        val old = locationFlow.value
        // The first accepted fix only becomes the baseline, and no distance or speed is emitted
        // for it.
        if (old != null) {
            val distance = old.distanceTo(location)

            // For example, a fix 5 m from the stored one and one second later, if judged valid,
            // replaces it, emits 5 as distance and passes its reported speed to the smoothing;
            // otherwise the old baseline is kept.
            if (SessionDataMerger.isMovementValid(
                    travelledDistanceMeters = distance,
                    previousRecordedNanos = old.elapsedRealtimeNanos,
                    currentRecordedNanos = location.elapsedRealtimeNanos
                )
            ) {
                setLocation(location)
                setDistanceAndSpeed(distance, location.speed)
            } else {
                setDistanceAndSpeed()
            }
        } else {
            setLocation(location)
        }
    }

    private fun setLocation(location: Location) {
        scope.launch {
            locationFlow.emit(location)
        }
    }

    /**
     * The defaults of zero represent a step with no movement.
     */
    private fun setDistanceAndSpeed(movedDistance: Float = 0f, speedValue: Float = 0f) {
        scope.launch {
            distanceFlow.emit(movedDistance)
            speedFlow.update { MobileGpsSpeed.calculate(it, speedValue) }
        }
    }

    /**
     * Gives clients in the same process direct access to the service as a LocationService.
     */
    inner class LocalBinder : Binder() {
        fun getService(): LocationService = this@TrainingRecordingLocationService
    }
}
