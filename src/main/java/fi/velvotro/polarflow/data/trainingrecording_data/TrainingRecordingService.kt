/*
 * Runs a workout recording as a bound Android service. It wires data providers for duration, heart
 * rate, calories, heart rate and speed zones, location, speed, distance and temperature into a
 * Collector, which writes samples through a TrainingSessionRawDataRecorder; clients control the
 * recording and read the streams through TrainingRecordingConnector. onCreate builds the recorder
 * and collector, binds the Bluetooth sensor and location services that the saved workout type
 * needs, and starts a lazy job that recovers an unfinished session. Each binding completes a
 * CompletableDeferred, and startTrainingRecording waits on both before it attaches providers.
 * Control calls run as coroutines in serviceScope, and stopping reports IN_PROGRESS, then SAVED or
 * DISCARD, on a shared flow.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import catalogue.DeviceCatalogue
import app.units.HeartRateZones
import com.velvotro.pftp.blescan.BleScanController
import sensor.info.SensorInfoCallback

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.os.Parcelable
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import dagger.hilt.android.AndroidEntryPoint

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingTargetRoomDao
import fi.velvotro.polarflow.core.sensor.BluetoothSensorService
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.sensor.IoSchedulerProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.startForegroundCompat
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.CalorieDataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.DistanceDataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.DurationDataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.HeartRateDataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.HeartRateZoneDataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.LocationDataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.SpeedDataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.SpeedZoneDataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.TemperatureDataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.persisting.DataRecorderSettings
import fi.velvotro.polarflow.data.trainingrecording_data.persisting.TrainingSessionRawDataRecorder
import fi.velvotro.polarflow.data.trainingrecording_data.persisting.TrainingSessionRawDataStorageAccessor
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget.TrainingTargetEngine
import fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget.TrainingTargetProviderImpl
import fi.velvotro.polarflow.data.trainingrecording_data.utils.PmsCaloriesCalculator
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingTargetVoiceFeedback
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedback
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.models.sensor_model.ConnectionStatus
import fi.velvotro.polarflow.models.sports.DefaultSpeedZones
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataProviderServiceStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DistanceDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DurationDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.RecordingState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionSaveStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.toWorkoutZoneList
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.toWorkoutZones
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetContainer
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import fi.velvotro.polarflow.service.trainingrecording.persisting.TrainingTargetRawDataStorageAccessor
import fi.velvotro.polarmathsmart.runningindex.ExerciseRunningIndexCalculatorAndroidImpl
import fi.velvotro.remote.representation.protobuf.Structures

import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.roundToInt

import org.joda.time.DateTime

private const val TAG = "TrainingRecordingService"

@AndroidEntryPoint
class TrainingRecordingService : Hilt_TrainingRecordingService(),
        TrainingRecordingConnector {

    // Binder

    inner class TrainingRecordingServiceBinder: Binder() {
        /**
         * Clients that bind get this service instance itself, so they call the
         * TrainingRecordingConnector methods on it directly rather than through IPC.
         */
        val connector: TrainingRecordingService
            get() = this@TrainingRecordingService
    }

    // Dependencies

    @Inject
    lateinit var sportRepository: SportRepository
    @Inject
    lateinit var physicalInformationRepository: UserPhysicalInformationRepository
    @Inject
    lateinit var currentUserProvider: CurrentUserProvider
    @Inject
    lateinit var sportProfileRepository: SportProfileRepository
    @Inject
    lateinit var trainingSessionRepository: TrainingSessionRepository
    @Inject
    lateinit var trainingSessionRawDataRoomDao: TrainingSessionRawDataRoomDao
    @Inject
    lateinit var trainingRecordingPreferences: TrainingRecordingPreferences
    @Inject
    lateinit var trainingTargetRoomDao: TrainingTargetRoomDao
    @Inject
    lateinit var targetRepository: TrainingSessionTargetRepository
    @Inject
    lateinit var trainingNotificationProviderInterface: TrainingNotificationProviderInterface
    @Inject
    lateinit var userPreferencesObserver: UserPreferencesObserver
    @Inject
    lateinit var deviceCatalogue: DeviceCatalogue
    @Inject
    lateinit var voiceFeedbackRepository: VoiceFeedbackRepository
    @Inject
    lateinit var trainingRecordingVoiceFeedback: TrainingRecordingVoiceFeedback
    @Inject
    lateinit var analytics: Analytics
    /**
     * Supplies the serial number, address and name of the selected sensor. Pairing in the
     * Bluetooth connection callback uses them, and the same object is handed to the session
     * generator on stop.
     */
    @Inject
    lateinit var bluetoothSensorPairingPreferences : SensorInfoCallback

    /**
     * Stays empty until stopRecording gets a key other than "invalidNaturalKey" from the
     * generator. getTrainingSessionNaturalKey returns it.
     */
    private var trainingSessionNaturalKey = ""

    /**
     * Nullable because it is only created when the Bluetooth service connects. Workouts without
     * Bluetooth leave it null, and every use goes through ?.let or ?.
     */
    internal var hrProvider: HeartRateDataProvider? = null
    /**
     * Location, speed and distance providers are only assigned when the location service connects.
     * They may be read only after that callback has run, which startTrainingRecording ensures by
     * awaiting locationBound.
     */
    internal lateinit var locationProvider: LocationDataProvider
    /**
     * Assigned only when Bluetooth connects while needsTemperatureData is true. The temperature
     * branches of setDataProvidersByWorkoutType and onBluetoothServiceDisconnected depend on that
     * same condition.
     */
    internal lateinit var temperatureProvider: TemperatureDataProvider
    internal lateinit var speedProvider: SpeedDataProvider
    /**
     * Created in setupHrZoneProvider when a heart rate workout starts recording. While it is null,
     * speakHeartRateZoneChanges launches nothing.
     */
    internal var hrZoneProvider: HeartRateZoneDataProvider? = null
    /**
     * Reads speedProvider's samples, so it is built only after speedProvider has been added to the
     * collector.
     */
    internal lateinit var speedZoneProvider: SpeedZoneDataProvider
    internal lateinit var distanceProvider: DistanceDataProvider
    /**
     * The only data provider created unconditionally, in onCreate. recordingState is derived from
     * the state of its DURATION stream.
     */
    internal lateinit var durationProvider: DurationDataProvider
    /**
     * Every provider is attached through this collector. Recording control, the streams clients
     * read and the target engine all go through it.
     */
    internal lateinit var collector: Collector
    /**
     * Wraps hrProvider, so it only exists for workouts whose Bluetooth service connected.
     */
    private lateinit var calorieProvider: CalorieDataProvider

    // Flows/observables
    private val trainingSessionSaveStatus = MutableSharedFlow<TrainingSessionSaveStatus>()

    // Live data
    internal val locationServiceStatus = MutableLiveData<DataProviderServiceStatus>()
    /**
     * Written with value from the connection status observer, which observeForever calls on the
     * main thread. It holds no value until the sensor first reports CONNECTED or NOT_CONNECTED.
     */
    private val heartRateServiceStatus = MutableLiveData<DataProviderServiceStatus>()

    private val binder = TrainingRecordingServiceBinder()
    /**
     * Created in onCreate with the sport id and storage settings. The collector and the target
     * engine both write through it, and recovery and stopRecording read its stored raw data.
     */
    private lateinit var trainingRecorder: TrainingSessionRawDataRecorder
    /**
     * Assigned only inside stopRecording. Each stop builds a new generator for the raw data and
     * target container read at that moment.
     */
    private lateinit var trainingSessionGenerator: TrainingSessionGenerator

    /**
     * onStartCommand creates the engine only while this is null. checkOnGoingTarget calls
     * initializeTargetEngine without that check.
     */
    private var targetEngine: TrainingTargetEngine? = null

    /**
     * Only created when phased guidance is on in the mobile voice feedback settings.
     */
    private var trainingRecordingTargetVoiceFeedback: TrainingRecordingTargetVoiceFeedback? = null

    /**
     * Built with a plain Job, so an uncaught exception in any child cancels the whole scope and
     * its siblings. onDestroy cancels it, which stops every coroutine launched in it.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Default)

    internal var gpsSignalLostSpoken = false
    /**
     * Set in initializeDataProviders before the Bluetooth service is bound, so the connection
     * callback already knows whether to create temperatureProvider.
     */
    internal var needsTemperatureData = false

    /**
     * Set at the end of the Bluetooth connection callback. For workouts without Bluetooth it stays
     * null, so the stopScanning and setSportId calls use ?.
     */
    private var bluetoothSensorInterface: BluetoothSensorController? = null
    internal var locationInterface: LocationInterface? = null

    /**
     * These flags record that bindService was called, so onDestroy only unbinds connections it
     * made. Unbinding a connection that was never bound throws IllegalArgumentException.
     */
    private var isLocationServiceBound = false
    private var isBluetoothServiceBound = false

    /**
     * Created on the first start that finds it null. Stop, discard and destroy release it and set
     * it back to null, so the next start gets a new lock.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private val wakeLockTag = "fi.velvotro.polarflow:trainingrecording"
    /**
     * 10 * 60 * 60 * 1000 = 36,000,000 ms. acquire(timeout) lets the lock lapse by itself after
     * that, even if no stop arrives.
     */
    private val wakeLockTimeOut: Long = 10L * 60 * 60 * 1000 // 10hrs

    /**
     * shortSessionStopped sets this so stopRecording does not speak TrainingStopped a second time.
     * startTrainingRecording resets it for each new recording.
     */
    private var voiceFeedbackEndSessionEventsSpoken = false
    /**
     * Latches after the first low-battery announcement and is never reset in this class. The
     * warning is therefore spoken at most once per service instance.
     */
    private var batteryLowSpoken = false

    /**
     * Both binding deferreds are completed either by the connection callbacks or at once by
     * initializeDataProviders. complete on a deferred that is already completed returns false and
     * changes nothing, so a later disconnect cannot alter a value startTrainingRecording has
     * already awaited.
     */
    private var locationBound = CompletableDeferred<Boolean>()
    private var btBound = CompletableDeferred<Boolean>()
    /**
     * Completed at the end of startTrainingRecording, or on its early return when a recording is
     * already ongoing. Recovery waits on it before pausing a session that was stored as paused.
     */
    private var recoveredRecordingStarted = CompletableDeferred<Boolean>()

    /**
     * NOT_CONNECTED both speaks the connection-lost event and marks heart rate UNAVAILABLE. Any
     * other status is only logged and leaves the LiveData unchanged.
     */
    private val hrSensorConnectionStatusObserver = Observer<ConnectionStatus> { status ->
        when (status) {
            ConnectionStatus.CONNECTED -> {
                heartRateServiceStatus.value = DataProviderServiceStatus.OK
            }
            ConnectionStatus.NOT_CONNECTED -> {
                trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.HrSensorConnectionLost)
                heartRateServiceStatus.value = DataProviderServiceStatus.UNAVAILABLE
            }
            else -> Logger.d(TAG, "No need to handle this connection status: $status")
        }
    }

    /**
     * Invalid readings are ignored. A valid reading of 15 percent or less triggers the warning, so
     * 15 announces and 16 does not. The flag is set before launching, so readings that arrive
     * before the coroutine runs do not queue further announcements.
     */
    private val hrSensorBatteryStatusObserver = Observer<BatteryStatus> { batteryStatus ->
        if (!batteryLowSpoken && batteryStatus is BatteryStatus.Valid) {
            if (batteryStatus.percentage <= 15) {
                batteryLowSpoken = true
                serviceScope.launch {
                    announceBatteryLow()
                }
            }
        }
    }


    /**
     * bindBluetoothService registers this with BIND_AUTO_CREATE. Android calls its callbacks on
     * the main thread.
     */
    private val bluetoothServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Assumes BluetoothSensorService returns its LocalBinder, which only holds when it
            // runs in this process; any other binder type makes this cast throw
            // ClassCastException.
            val binder = service as BluetoothSensorService.LocalBinder
            val sensorController = binder.getService()
            val deviceListener = BleScanController.getBleHost(applicationContext)
            // The controller receives the BLE host and an IO scheduler before any pairing request
            // is made below.
            sensorController.connectDevice(deviceListener, IoSchedulerProvider())
            // A null heart rate value is taken to mean no sensor is connected, so the sensor saved
            // in bluetoothSensorPairingPreferences is paired by address and name. A sensor that is
            // already delivering values is left as it is.
            if (sensorController.heartRate.value == null) {
                // We don't currently have a connected sensor, pair the selected one
                Logger.i(TAG, "Bluetooth service does not have connected sensors, pairing ${bluetoothSensorPairingPreferences.serialNumber}")
                sensorController.connectToSensor(
                        bluetoothSensorPairingPreferences.deviceAddress,
                        bluetoothSensorPairingPreferences.deviceName
                )
            }

            // The providers are only created here. setDataProvidersByWorkoutType attaches them to
            // the collector when recording starts.
            hrProvider = HeartRateDataProvider(binder.getService(), serviceScope)

            if (needsTemperatureData) {
                temperatureProvider = TemperatureDataProvider(binder.getService(), serviceScope)
            }


            // Completed after the providers exist, so startTrainingRecording, which awaits
            // btBound, finds hrProvider set, and temperatureProvider too when it is needed.
            btBound.complete(true)
            Logger.d(TAG, "Bluetooth service connected")
            // These observeForever observers keep this service referenced until onDestroy removes
            // them.
            sensorController.connectionStatus.observeForever(hrSensorConnectionStatusObserver)
            sensorController.batteryLevel.observeForever(hrSensorBatteryStatusObserver)
            bluetoothSensorInterface = sensorController
        }

        // Android calls this when the bound service's process is lost, not on unbindService.
        // Cleanup runs in serviceScope because the cleanup function is suspending.
        override fun onServiceDisconnected(name: ComponentName) {
            serviceScope.launch {
                onBluetoothServiceDisconnected()
            }
        }
    }

    /**
     * Detaches the Bluetooth-derived providers so recording continues with the remaining streams.
     * Completing btBound with false only matters if nothing had completed it yet, such as a start
     * that is still waiting.
     */
    private suspend fun onBluetoothServiceDisconnected() {
        // speedZoneProvider is lateinit and only set when a GPS workout starts recording, so it
        // is only touched once it has been initialized.
        if (::speedZoneProvider.isInitialized) {
            speedZoneProvider.stop()
            collector.removeProvider(speedZoneProvider)
        }
        // The zone provider is stopped and then removed, while hrProvider is only removed. Both
        // are skipped when they were never created.
        hrZoneProvider?.stop()
        hrZoneProvider?.let { collector.removeProvider(it) }
        hrProvider?.let { collector.removeProvider(it) }
        // Mirrors the condition under which temperatureProvider was created, so a lateinit that
        // was never set is not read here.
        if (needsTemperatureData) {
            collector.removeProvider(temperatureProvider)
        }

        btBound.complete(false)
    }

    /**
     * Each notification the provider emits is passed to startForegroundCompat with the same id,
     * 104. Each call therefore replaces the foreground notification instead of adding one.
     */
    private val notificationObserver = Observer<NotificationCompat.Builder> { notification ->
        Logger.d(TAG, "Notification observer starts foreground")
        startForegroundCompat(this,
                104,
                notification.build())
    }

    /**
     * Registered by bindLocationService. All three GPS-based providers read from the same
     * connector taken from this binder.
     */
    private val locationServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            val binder = service as TrainingRecordingLocationService.TrainingRecordingGpsServiceBinder

            speedProvider = SpeedDataProvider(binder.getConnector(), serviceScope)
            distanceProvider = DistanceDataProvider(binder.getConnector(), serviceScope)
            locationProvider = LocationDataProvider(binder.getConnector(), serviceScope)

            serviceScope.launch { onLocationConnectedSetup() }

            // Completed after speed, distance and location providers are assigned, so a waiting
            // startTrainingRecording can attach them.
            locationBound.complete(true)
            Logger.d(TAG, "Location service connected")
            locationInterface = binder.getConnector()
            serviceScope.launch { onLocationConnectedStatus() }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceScope.launch { onLocationDisconnected() }
        }
    }

    private suspend fun onLocationConnectedSetup() {
    }

    private suspend fun onLocationConnectedStatus() {
    }

    /**
     * Detaches the GPS-based providers and posts UNAVAILABLE. locationBound only changes if it was
     * still pending.
     */
    private suspend fun onLocationDisconnected() {
        if (::speedZoneProvider.isInitialized) {
            speedZoneProvider.stop()
            collector.removeProvider(speedZoneProvider)
        }
        collector.removeProvider(speedProvider)
        collector.removeProvider(locationProvider)
        collector.removeProvider(distanceProvider)

        locationBound.complete(false)
        locationServiceStatus.postValue(DataProviderServiceStatus.UNAVAILABLE)
    }

    /**
     * Every bind returns the same binder, whose connector is this instance.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Logger.d(TAG, "Service bound")
        return binder
    }

    /**
     * The order of steps matters. super.onCreate() performs injection. The recorder must exist
     * before collector.recorder is set. The lazy recovery job, which reads the recorder and
     * collector, is started last.
     */
    override fun onCreate() {
        super.onCreate()
        Logger.d(TAG, "onCreate")

        trainingRecordingVoiceFeedback.init(trainingRecordingPreferences.selectedSportId)

        // Cancelling a notification id that is not showing has no effect.
        cancelAllowForegroundServiceNotification()

        // The user id is read once here and passed to both storage accessors.
        val settings = DataRecorderSettings(10000L,
                TrainingSessionRawDataStorageAccessor(trainingSessionRawDataRoomDao, currentUserProvider.getUserId()),
                TrainingTargetRawDataStorageAccessor(trainingTargetRoomDao, currentUserProvider.getUserId()))
        trainingRecorder = TrainingSessionRawDataRecorder(serviceScope).apply {
            setSportId(trainingRecordingPreferences.selectedSportId)
            setDataRecorderSettings(settings)
        }
        trainingNotificationProviderInterface.notification.observeForever(notificationObserver)
        collector = Collector()

        durationProvider = DurationDataProvider(serviceScope)
        // Set before the launch below, so the recorder is in place when providers are attached.
        collector.recorder = trainingRecorder

        // Runs asynchronously, so onCreate returns before durationProvider is attached.
        serviceScope.launch {
            collector.addProvider(durationProvider)
            launch { observeRecordingDuration() }
            launch { observeWorkoutTargets() }
        }

        // Uses the workout type saved in preferences, which is also the type that
        // startTrainingRecording reads later.
        initializeDataProviders(trainingRecordingPreferences.workoutType)

        // A LocalBroadcastManager receiver only gets broadcasts sent inside this app through the
        // same manager. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                resetTrainingRecordingVoiceFeedbackTtsReceiver,
                IntentFilter("action_reset_training_voice_feedback_tts")
        )

        // Starts the lazy recovery job. startRecording joins this job, so a client's start waits
        // until recovery has either resumed the stored session or skipped it.
        resumeOngoingSessionIfNeeded.start()
        Logger.d(TAG, "Service created")
    }

    private suspend fun observeRecordingDuration() {
    }

    private suspend fun observeWorkoutTargets() {
    }

    /**
     * Reads the latest user preference at the time of each call.
     */
    private fun isImperial() =
            userPreferencesObserver.latest().useImperialUnits

    /**
     * needsTemperatureData is set before binding because the connection callback reads it. For a
     * type that needs neither Bluetooth nor GPS, both deferreds complete with false at once, and
     * startTrainingRecording waits for nothing.
     */
    private fun initializeDataProviders(workoutType: WorkoutType) {
        if (workoutType.needsBluetooth()) {
            needsTemperatureData = workoutType.needsTemperature()
            bindBluetoothService()
        } else {
            // Don't use Bluetooth with this workout, complete immediately
            btBound.complete(false)
        }

        if (workoutType.needsGps()) {
            bindLocationService()
        } else {
            // Don't use Location with this workout, complete immediately
            locationBound.complete(false)
        }
    }

    /**
     * The action check ignores any other action that reaches this receiver. A matching broadcast
     * makes the voice feedback refresh its language.
     */
    private val resetTrainingRecordingVoiceFeedbackTtsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action_reset_training_voice_feedback_tts" == intent.action) {
                Logger.v(TAG, "ACTION_RESET_TRAINING_VOICE_FEEDBACK_TTS received")
                trainingRecordingVoiceFeedback.updateLanguage()
            }
        }
    }

    /**
     * Runs on every startService call. Notifications are restarted each time with the current
     * sport and unit choice. A target container is taken only from an intent that carries one
     * while no engine exists, and an extra of another type is dropped by the as? cast.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d(TAG, "onStartCommand")

        trainingNotificationProviderInterface.startTrainingNotifications(
                trainingRecordingPreferences.selectedSportId, isImperial())

        if (intent != null) {
            if (intent.hasExtra("target_container_extra")) {
                // Create TrainingTargetEngine if it hasn't been created yet
                if (targetEngine == null) {
                    val targetContainer = intent.getParcelableExtra<Parcelable>("target_container_extra") as? TargetContainer
                    targetContainer?.let { initializeTargetEngine(it) }
                }
            }
        }

        updateRecordingState()
        // With START_STICKY the system recreates the service after killing it and may deliver a
        // null intent, which the check above skips. onCreate then runs recovery again.
        return START_STICKY
    }

    private fun updateRecordingState() {
        trainingNotificationProviderInterface.setRecordingState(recordingState)
    }

    /**
     * Derived from the duration stream, which onCreate attaches in every case. The when covers all
     * three StreamState values; for example, a PAUSED duration stream maps to
     * RecordingState.PAUSED.
     */
    private val recordingState: RecordingState
        get() {
            return when (collector.getState(StreamType.DURATION)) {
                StreamState.STOPPED -> RecordingState.STOPPED
                StreamState.PAUSED -> RecordingState.PAUSED
                StreamState.RUNNING -> RecordingState.ONGOING
            }
        }

    /**
     * Called by startRecording and by the recovery job. If a recording is already ongoing, it
     * completes recoveredRecordingStarted and returns, so a second start does not attach providers
     * twice. Otherwise it waits for both binding deferreds before attaching providers and starting
     * the collector.
     */
    private suspend fun startTrainingRecording() {
        if (recordingState == RecordingState.ONGOING) {
            Logger.w(TAG, "startRecording called, already recording!!")
            recoveredRecordingStarted.complete(true)
            return
        }

        if (wakeLock == null) {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag)
        }
        wakeLock?.apply {
            if (!isHeld) {
                // Acquired only when not held. A held PARTIAL_WAKE_LOCK keeps the CPU running
                // while the screen is off.
                acquire(wakeLockTimeOut)
            }
        }

        // Wait for data providers to bind before starting recording.
        awaitAll(btBound, locationBound)

        voiceFeedbackEndSessionEventsSpoken = false
        trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.TrainingStarted)

        val workoutType = trainingRecordingPreferences.workoutType
        // Attaches the providers that match the type. Duration was already attached in onCreate.
        setDataProvidersByWorkoutType(workoutType)

        Logger.i(TAG, "Starting to record with ${trainingRecordingPreferences.workoutType}")
        collector.startRecording(trainingRecorder)
        updateRecordingState()

        // Does nothing while the target voice feedback does not exist.
        trainingRecordingTargetVoiceFeedback?.initialize()

        // Must come after setDataProvidersByWorkoutType, because hrZoneProvider is created there.
        speakHeartRateZoneChanges()

        bluetoothSensorInterface?.setSportId(trainingRecordingPreferences.selectedSportId)
        recoveredRecordingStarted.complete(true)
    }

    /**
     * For example, HR_AND_GPS attaches distance, location, speed, speed zones, heart rate,
     * calories and heart rate zones, in that order. Types without a branch attach nothing beyond
     * duration.
     */
    private suspend fun setDataProvidersByWorkoutType(workoutType: WorkoutType) {
        when (workoutType) {
            WorkoutType.HR_AND_GPS_AND_TEMP -> {
                collector.addProvider(distanceProvider)
                collector.addProvider(locationProvider)
                setupSpeedProvider()
                setupHrProvider()
                collector.addProvider(temperatureProvider)
            }
            WorkoutType.HR_AND_GPS -> {
                collector.addProvider(distanceProvider)
                collector.addProvider(locationProvider)
                setupSpeedProvider()
                setupHrProvider()
            }
            WorkoutType.HR_AND_TEMP -> {
                setupHrProvider()
                collector.addProvider(temperatureProvider)
            }
            WorkoutType.HR -> {
                setupHrProvider()
            }
            WorkoutType.GPS -> {
                collector.addProvider(distanceProvider)
                collector.addProvider(locationProvider)
                setupSpeedProvider()
            }
            else -> Unit
        }
    }

    /**
     * Physical information is read once and shared by the calorie and zone setup. Without
     * hrProvider these calls attach nothing, but the reads still happen.
     */
    private suspend fun setupHrProvider() {
        hrProvider?.let { collector.addProvider(it) }

        val physicalInformation = physicalInformationRepository.getLocalPhysicalInformation()
        setupCalorieProvider(physicalInformation)

        val maximumHeartRate = physicalInformation.maximumHeartRate.value
        setupHrZoneProvider(maximumHeartRate)
    }

    private suspend fun setupCalorieProvider(physicalInformation: PhysicalInformation) {
        val caloriesCalculator = PmsCaloriesCalculator()
        caloriesCalculator.setupHrCaloriesCalculator(physicalInformation)

        hrProvider?.let {
            calorieProvider = CalorieDataProvider(it,
                    caloriesCalculator ,
                    serviceScope)
            collector.addProvider(calorieProvider)}
    }

    /**
     * Zones from the sport profile are used when present and non-empty. A missing or empty list
     * falls back to zones calculated from the maximum heart rate.
     */
    private suspend fun setupHrZoneProvider(maximumHeartRate: Int) {
        val zoneLimits = getZoneLimits()

        val heartRateZoneList = zoneLimits?.heartRateZoneList
                ?.takeIf { it.isNotEmpty() }
                ?: HeartRateZones.calculator.createZones(maximumHeartRate)

        hrProvider?.let { hrProvider ->
            hrZoneProvider = HeartRateZoneDataProvider(hrProvider, serviceScope,
                    heartRateZoneList.toWorkoutZoneList()).also {
                collector.addProvider(it)
            }
        }
    }

    // Setup new or stored speed zone limits
    private suspend fun setupSpeedProvider() {
        collector.addProvider(speedProvider)
        setupSpeedZoneProvider()
    }

    /**
     * Follows the same rule as heart rate zones: profile speed zones are used when present and
     * non-empty, and the sport's default speed zones otherwise.
     */
    private suspend fun setupSpeedZoneProvider() {
        val zoneLimits = getZoneLimits()

        val speedZoneList = zoneLimits?.speedZoneList
                ?.takeIf { it.isNotEmpty() }
                ?: getDefaultSpeedZones()

        speedZoneProvider = SpeedZoneDataProvider(speedProvider,
                serviceScope, speedZoneList.toWorkoutZones()).also {
            collector.addProvider(it)
        }
    }

    /**
     * Runs on Dispatchers.IO. The default list depends on both the sport's parentId and the
     * selected sport id.
     */
    private suspend fun getDefaultSpeedZones(): List<Structures.PbSpeedZone> {
        return withContext(Dispatchers.IO) {
            val sportId = trainingRecordingPreferences.selectedSportId
            val sport = sportRepository.getSport(sportId.toLong())
            DefaultSpeedZones.getDefaultSpeedZoneList(sport.parentId, sportId)
        }
    }

    /**
     * Zone limits from the selected sport's profile, or null if not available.
     */
    private suspend fun getZoneLimits(): Structures.PbZones? {
        // Null when no profile exists for the sport, or when the profile has no settings or no
        // zone limits.
        return withContext(Dispatchers.IO) {
            sportProfileRepository.getPbSportProfileBySportId(DeviceModel.UNKNOWN,
                    trainingRecordingPreferences.selectedSportId.toLong())?.settings?.zoneLimits
        }
    }

    /**
     * Launches a collection that lasts until serviceScope is cancelled. trainingZonesOn is read
     * once, so changing it later does not affect this collection. currentZone starts at 0, so a
     * first valid sample in zone 0 is not spoken. Valid samples in zones 2, 2, 3 announce zone 2
     * once and then zone 3, and samples that are not VALID never change currentZone.
     */
    private suspend fun speakHeartRateZoneChanges() {
        hrZoneProvider?.let { provider ->
            serviceScope.launch {
                if (!voiceFeedbackRepository.getVoiceFeedbackSettings(VoiceFeedbackSource.MOBILE).first().trainingZonesOn) return@launch

                var currentZone = 0

                provider.getSamplesStream().collect { sample ->
                    val zone = (sample.value as ZoneData).zone.value
                    if (sample.state == DataSampleState.VALID && zone != currentZone) {
                        currentZone = zone
                        trainingRecordingVoiceFeedback.speak(
                                TrainingRecordingVoiceFeedbackEvent.HeartRateZone(zone))
                    }
                }
            }
        }
    }

    /**
     * Unlike resumeRecording, this does not check the current state first. It also stops Bluetooth
     * scanning while the recording is paused.
     */
    override fun pauseRecording() {
        serviceScope.launch {
            Logger.i(TAG, "Recording paused!")
            trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.TrainingPaused)
            collector.pauseRecording()
            this@TrainingRecordingService.updateRecordingState()
            this@TrainingRecordingService.bluetoothSensorInterface?.stopScanning()
        }
    }

    /**
     * Returns without speaking when the recording is already ongoing. The sport id is sent to the
     * sensor controller again after resuming.
     */
    override fun resumeRecording() {
        serviceScope.launch {
            if (recordingState == RecordingState.ONGOING) {
                Logger.i(TAG, "Not resuming ongoing recording!")
                return@launch
            }
            Logger.i(TAG, "Recording resumed!")
            trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.TrainingResumed)
            collector.resumeRecording()
            this@TrainingRecordingService.updateRecordingState()
            this@TrainingRecordingService.bluetoothSensorInterface?.setSportId(
                    this@TrainingRecordingService.trainingRecordingPreferences.selectedSportId)
        }
    }

    /**
     * Runs on the caller's thread and does not touch the collector. It only speaks and sets the
     * flag that stopRecording checks.
     */
    override fun shortSessionStopped() {
        trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.TrainingStopped)
        voiceFeedbackEndSessionEventsSpoken = true
    }

    /**
     * Waits for the recovery job first, so a recovered session and a client's start do not race.
     */
    override fun startRecording() {
        serviceScope.launch {
            Logger.d(TAG, "startRecording")
            resumeOngoingSessionIfNeeded.join()
            startTrainingRecording()
        }
    }

    /**
     * The summary is read before the collector stops. The raw data and target container are read
     * after it stops, and the generator builds the session from them. The outcome is emitted as
     * SAVED or DISCARD after a 2000 ms delay.
     */
    override fun stopRecording() {
        serviceScope.launch {

            Logger.i(TAG, "Recording stopped!")
            if (!voiceFeedbackEndSessionEventsSpoken) {
                trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.TrainingStopped)
            }

            trainingRecordingVoiceFeedback.speak(getExerciseSummaryFeedbackEvent())

            wakeLock?.apply {
                if (isHeld) {
                    release()
                }
            }
            wakeLock = null
            collector.stopRecording()
            this@TrainingRecordingService.updateRecordingState()
            this@TrainingRecordingService.bluetoothSensorInterface?.stopScanning()
            // Emitted before session generation, so listeners learn that saving has begun.
            trainingSessionSaveStatus.emit(TrainingSessionSaveStatus.IN_PROGRESS)

            val data = trainingRecorder.getTrainingSessionRawData()
            val targetContainer = trainingRecorder.getTargetContainer()

            trainingSessionGenerator = TrainingSessionGeneratorImplementation(
                    trainingSessionRawData = data,
                    targetContainer = targetContainer,
                    userPhysicalInformationRepository = physicalInformationRepository,
                    sportRepository = sportRepository,
                    trainingSessionRepository = trainingSessionRepository,
                    sportProfileRepository = sportProfileRepository,
                    targetRepository = targetRepository,
                    bluetoothSensorPairingPreferences = bluetoothSensorPairingPreferences,
                    deviceCatalogue = deviceCatalogue,
                    runningIndexCalculatorAndroidImpl = ExerciseRunningIndexCalculatorAndroidImpl()
            )

            val trainingSessionNaturalKey = trainingSessionGenerator.generateTrainingSession()
            delay(2000)

            // When the generator returns "invalidNaturalKey", the workout is marked as not
            // resumable and DISCARD is emitted. The collector's session is not discarded on this
            // path.
            if (trainingSessionNaturalKey == "invalidNaturalKey") {
                trainingRecordingPreferences.setWorkoutCanBeResumed(false)
                trainingSessionSaveStatus.emit(TrainingSessionSaveStatus.DISCARD)
                return@launch
            }
            // On success, the recovered flag and stored state are reset and the key is stored. The
            // collector's session is discarded before SAVED is emitted, so a listener that reacts
            // to SAVED can already read the key.
            trainingRecordingPreferences.setWorkoutIsRecoveredSession(false)
            trainingRecordingPreferences.setRecordingState(RecordingState.STOPPED)
            this@TrainingRecordingService.trainingSessionNaturalKey = trainingSessionNaturalKey
            collector.discardSession()

            trainingSessionSaveStatus.emit(TrainingSessionSaveStatus.SAVED)
        }
    }

    /**
     * Missing samples count as 0. For example, distance 1234.6 rounds to 1235, and duration
     * 3725400 becomes 3725 after integer division by 1000. Valid heart rates 120, 130 and 141
     * average to 130.33, which becomes 130. With no valid samples the average is NaN, which maps
     * to 0.
     */
    private suspend fun getExerciseSummaryFeedbackEvent(): TrainingRecordingVoiceFeedbackEvent {
        val distance = (getLastRecordedData(StreamType.DISTANCE) as? DistanceDataSample)
                ?.value?.roundToInt() ?: 0
        val duration = (getLastRecordedData(StreamType.DURATION) as? DurationDataSample)
                ?.value?.toInt()?.div(1000) ?: 0
        val averageHr = getAllData(StreamType.HR)
                .filter { it.state == DataSampleState.VALID }
                .mapNotNull { (it as? HeartRateDataSample)?.value }
                .average()
                .let { if (it.isNaN()) 0 else it.toInt() }
        return TrainingRecordingVoiceFeedbackEvent.ExerciseSummary(duration, distance, averageHr)
    }

    /**
     * Releases the wake lock, unbinds only the services this instance bound, and removes the
     * observeForever observers before cancelling serviceScope. Voice feedback is destroyed after
     * the scope is cancelled.
     */
    override fun onDestroy() {
        Logger.d(TAG, "Service destroyed")
        trainingRecordingTargetVoiceFeedback?.destroy()
        trainingRecordingTargetVoiceFeedback = null
        trainingNotificationProviderInterface.notification.removeObserver(notificationObserver)
        wakeLock?.apply {
            if (isHeld) {
                release()
            }
        }
        wakeLock = null
        if (isBluetoothServiceBound) {
            applicationContext.unbindService(bluetoothServiceConnection)
            isBluetoothServiceBound = false
        }
        bluetoothSensorInterface?.connectionStatus?.removeObserver(hrSensorConnectionStatusObserver)
        bluetoothSensorInterface?.batteryLevel?.removeObserver(hrSensorBatteryStatusObserver)
        if (isLocationServiceBound) {
            applicationContext.unbindService(locationServiceConnection)
            isLocationServiceBound = false
        }
        // Cancels every coroutine still running in the scope, including a stopRecording or
        // recovery in progress.
        serviceScope.cancel("Training recording service destroyed.")
        trainingRecordingVoiceFeedback.destroy()
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(resetTrainingRecordingVoiceFeedbackTtsReceiver)
        super.onDestroy()
    }

    private fun cancelAllowForegroundServiceNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1111)
    }

    /**
     * Stream access is delegated to the collector unchanged.
     */
    override fun getDataStream(streamType: StreamType) = collector.getDataStream(streamType)
    override fun getState(streamType: StreamType) = collector.getState(streamType)
    override suspend fun getAllData(type: StreamType) = collector.getAllData(type)
    override suspend fun getLastRecordedData(type: StreamType): DataSample? = collector.getLastRecordedData(type)
    /**
     * Unlike stopRecording, no session is generated and nothing is spoken. Recovery also calls
     * this when restoring a session throws.
     */
    override fun discardAndStopRecording() {
        serviceScope.launch {
            wakeLock?.apply {
                if (isHeld) {
                    release()
                }
            }
            wakeLock = null
            collector.stopAndDiscard()
            trainingRecordingPreferences.setWorkoutIsRecoveredSession(false)
            trainingRecordingPreferences.setRecordingState(RecordingState.STOPPED)
            trainingSessionSaveStatus.emit(TrainingSessionSaveStatus.DISCARD)
            updateRecordingState()
            bluetoothSensorInterface?.stopScanning()
        }
    }

    override fun getStreamTypes() = collector.streamTypes
    /**
     * Exposed as a read-only Flow over the shared flow.
     */
    override fun getTrainingSessionSaveStatus(): Flow<TrainingSessionSaveStatus> = trainingSessionSaveStatus
    override fun getHeartRateSensorServiceStatus() = heartRateServiceStatus
    override fun getLocationServiceStatus() = locationServiceStatus
    override fun getTrainingSessionNaturalKey() = trainingSessionNaturalKey
    override fun getTargetEngine(): TrainingTargetEngine? {
        return targetEngine
    }

    /**
     * The target voice feedback is created asynchronously, after the settings are read, so it may
     * still be null when recording starts. In that case initialize() is called once it is created.
     */
    private fun initializeTargetEngine(targetContainer: TargetContainer) {
        // The engine writes through the same recorder and collector as the recording itself.
        val targetProvider = TrainingTargetProviderImpl.Builder(serviceScope)
        val trainingTargetEngine = TrainingTargetEngine(
                trainingRecorder,
                targetContainer,
                analytics,
                collector,
                targetProvider,
                serviceScope
        )
        serviceScope.launch {
            // Phased guidance is read once. When it is on, the voice feedback is initialized at
            // once if recording is already ongoing.
            if (voiceFeedbackRepository.getVoiceFeedbackSettings(VoiceFeedbackSource.MOBILE).first().phasedGuidanceOn) {
                trainingRecordingTargetVoiceFeedback = TrainingRecordingTargetVoiceFeedback(
                        trainingTargetEngine,
                        trainingRecordingVoiceFeedback,
                        serviceScope
                )
                if (recordingState == RecordingState.ONGOING) {
                    trainingRecordingTargetVoiceFeedback?.initialize()
                }
            }
        }
        // Assigned synchronously, before the coroutine above runs, so getTargetEngine returns the
        // engine straight away.
        targetEngine = trainingTargetEngine
    }

    /**
     * Binds through applicationContext, and onDestroy unbinds through the same context.
     */
    private fun bindBluetoothService() {
        val bluetoothSensorServiceIntent = Intent(applicationContext, BluetoothSensorService::class.java)
        applicationContext.bindService(bluetoothSensorServiceIntent, bluetoothServiceConnection, BIND_AUTO_CREATE)
        isBluetoothServiceBound = true
    }

    private fun bindLocationService() {
        val bluetoothSensorServiceIntent = Intent(
                applicationContext, TrainingRecordingLocationService::class.java)
        applicationContext.bindService(bluetoothSensorServiceIntent, locationServiceConnection, BIND_AUTO_CREATE)
        isLocationServiceBound = true
    }

    private fun announceBatteryLow() {
        trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.HrSensorBatteryLow)
    }

    /**
     * Rebuilds the target engine from a container the recorder has stored. Recovery calls this
     * before startTrainingRecording, so the target is in place when the recording resumes.
     */
    private suspend fun checkOnGoingTarget() {
        trainingRecorder.getTargetContainer()?.let {
            Logger.d(TAG, "Target engine initialized with ongoing target container")
            initializeTargetEngine(it)
        }
    }

    /**
     * Lazy, so nothing runs until onCreate calls start(). This property must stay below
     * serviceScope, because initializers run from top to bottom. With no stored samples it returns
     * and leaves the preferences untouched. With samples that recordingCanBeResumed rejects for
     * the current time, the session is marked recovered but not resumable. Otherwise it restores
     * the target and restarts recording. Any exception discards the data and stops the service.
     */
    private val resumeOngoingSessionIfNeeded = serviceScope.launch(start = CoroutineStart.LAZY) {
        try {
            val data = trainingRecorder.getTrainingSessionRawData()
            if (!data.hasSamples()) return@launch
            trainingRecordingPreferences.setWorkoutIsRecoveredSession(true)
            if (!trainingRecorder.recordingCanBeResumed(DateTime.now().millis)) {
                trainingRecordingPreferences.setWorkoutCanBeResumed(false)
                return@launch
            }
            checkOnGoingTarget()
            startTrainingRecording()

            // A session stored as paused is paused again only after recoveredRecordingStarted
            // confirms that recording is running. pauseRecording then launches its own coroutine.
            if (trainingRecordingPreferences.recordingState == RecordingState.PAUSED) {
                awaitAll(recoveredRecordingStarted)
                Logger.i(TAG, "AutoPausing resumed session")
                pauseRecording()
            }
        } catch (e: Exception) {
            Logger.w(TAG, "Existing training session recovery failed, stop recording and delete data", e)
            discardAndStopRecording()
            Logger.i(TAG, "Recorded data cleared, stopping service")
            stopSelf()
        }
    }

}
