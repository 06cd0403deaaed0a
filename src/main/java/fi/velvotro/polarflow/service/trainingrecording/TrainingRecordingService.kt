/*
 * Records a training session in an Android service that can be both bound and started. onCreate
 * builds the raw data recorder, the notification provider and an always-present duration provider.
 * It then binds a Bluetooth sensor service, a location service, or both, depending on the workout
 * type. Each connection creates its data providers and completes a one-shot latch that
 * startRecording awaits before adding those providers to the Collector. Client commands run as
 * coroutines on serviceScope, and results come back through LiveData. The recording state is
 * always read from the duration stream. onDestroy detaches observers, releases the wake lock,
 * unbinds the helper services and cancels the scope.
 */
package fi.velvotro.polarflow.service.trainingrecording

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.database.sqlite.SQLiteBlobTooBigException
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import android.app.Service
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import appstate.AppEventReporter
import userdata.UserData2
import com.velvotro.pftp.blescan.DeviceListenerFactory.getDeviceListener
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.main.trainingrecording.DataProviderServiceStatus
import fi.velvotro.polarflow.activity.main.trainingrecording.RecordingState
import fi.velvotro.polarflow.activity.main.trainingrecording.TrainingSessionSaveStatus
import fi.velvotro.polarflow.activity.main.trainingrecording.WorkoutType
import fi.velvotro.polarflow.data.trainingrecording_data.utils.PmsCaloriesCalculator
import fi.velvotro.polarflow.data.sports.SportRepository
import fi.velvotro.polarflow.data.sports.SportTextLength
import fi.velvotro.polarflow.data.trainingrecording.room.TrainingSessionRawDataRoomDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionRepository
import fi.velvotro.polarflow.data.userphysicalinformation.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences.UserPreferencesRepository
import fi.velvotro.polarflow.util.AppLogger
import javax.inject.Inject
import org.jetbrains.anko.doAsync
import org.joda.time.DateTime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Tag passed to every AppLogger call in this file.
 */
private const val TAG = "TrainingRecordingService"

@AndroidEntryPoint
@SuppressLint("WakelockTimeout")
@Suppress("TooManyFunctions")
class TrainingRecordingService : Hilt_TrainingRecordingService(), NightlyRechargeFragmentInjector {

    @Inject lateinit var trainingSessionRawDataRoomDao: TrainingSessionRawDataRoomDao
    @Inject lateinit var trainingSessionRepository: TrainingSessionRepository
    @Inject lateinit var sportRepository: SportRepository
    @Inject lateinit var physicalInformationRepository: UserPhysicalInformationRepository
    @Inject lateinit var userPreferencesRepository: UserPreferencesRepository

    /**
     * Both flags are set when bindService is called, not when the connection arrives, so onDestroy
     * unbinds exactly the connections this instance opened.
     */
    private var locationBound = false
    private var bluetoothBound = false
    /**
     * Assigned only in the Bluetooth onServiceConnected, so onDestroy can remove the connection
     * status observer only after a connection happened.
     */
    private var bluetoothSensorService: BluetoothSensor? = null
    private var locationService: LocationService? = null

    private lateinit var trainingRecorder: TrainingSessionRawDataRecorder
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * These hold the LiveData that observeForever was attached to, so the observers can later be
     * removed from the same instance.
     */
    private var durationNotificationLiveData: LiveData<*>? = null
    private var distanceNotificationLiveData: LiveData<*>? = null

    /**
     * Stays empty until a stop produces a valid session key, which is then stored here.
     */
    private var sessionName: String = ""

    /**
     * These are one-shot latches created once per service instance; once completed they stay
     * completed, so later awaits return at once. Each availability latch is completed with true on
     * connect, or with false by startProvidersFor when the workout does not need it.
     */
    private var locationAvailability = CompletableDeferred<Boolean>()
    private var bluetoothAvailability = CompletableDeferred<Boolean>()
    private var recordingReady = CompletableDeferred<Boolean>()

    private val binder = LocalBinder()

    private val saveStatus = MutableLiveData<TrainingSessionSaveStatus>()
    private val dataProviderStatus = MutableLiveData<DataProviderServiceStatus>()
    private val locationProviderStatus = MutableLiveData<DataProviderServiceStatus>()

    /**
     * Dispatchers.Default runs all commands off the main thread, which is why LiveData is updated
     * with postValue; with a plain Job, an uncaught exception in one launched block cancels the
     * whole scope.
     */
    private val serviceScope = CoroutineScope(Job() + Dispatchers.Default)

    private lateinit var collector: Collector
    private lateinit var distanceProvider: DistanceDataProvider
    private lateinit var durationProvider: DurationDataProvider
    private lateinit var hrProvider: HeartRateDataProvider
    private lateinit var speedProvider: SpeedDataProvider
    private lateinit var locationProvider: LocationDataProvider
    private lateinit var trainingSessionGenerator: TrainingSessionGenerator
    private lateinit var trainingNotificationProvider: TrainingNotificationProvider

    /**
     * Also used as the wake lock tag.
     */
    private val notificationChannelName = "fi.velvotro.polarflow:trainingrecording"
    /**
     * 10 h in milliseconds: 10 × 60 × 60 × 1000 = 36,000,000, used as the wake lock timeout.
     */
    private val wakeLockTimeout = 10L * 60L * 60L * 1000L

    override fun getSessionName(): String {
        return sessionName
    }

    override fun getDataProviderStatus(): LiveData<DataProviderServiceStatus> = dataProviderStatus
    override fun getSaveStatus(): LiveData<TrainingSessionSaveStatus> = saveStatus

    /**
     * These stream accessors delegate to the collector, which exists only after onCreate.
     */
    override fun getDataFlow(streamType: StreamType): kotlinx.coroutines.flow.Flow<DataSample> = collector.getDataFlow(streamType)
    override suspend fun getAllData(streamType: StreamType): List<DataSample> = collector.getAllData(streamType)
    override fun getStreamState(streamType: StreamType): StreamState = collector.getStreamState(streamType)
    override fun getAvailableStreamTypes(): LiveData<List<StreamType>> = collector.getAvailableStreamTypes()
    override suspend fun getLastRecordedData(streamType: StreamType): DataSample? = collector.getLastRecordedData(streamType)

    /**
     * If the duration stream is already running, this still completes recordingReady, so a
     * resumeOngoingSessionIfNeeded waiting on it is released. Otherwise it takes the wake lock,
     * waits for both service latches, adds the providers for the workout type, starts the
     * collector and then signals readiness.
     */
    override fun startRecording() {
        serviceScope.launch {
            if (getRecordingStateFromCollector() == RecordingState.ONGOING) {
                AppLogger.w(TAG, "startRecording called, already recording!!")
                recordingReady.complete(true)
                return@launch
            }

            // The wake lock is created lazily and set to null on stop or discard, so a later start
            // creates a new one.
            if (wakeLock == null) {
                wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
                    newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, notificationChannelName)
                }
            }
            wakeLock?.let {
                if (!it.isHeld) {
                    // The timeout lets the system release the lock after 10 hours even if no stop
                    // arrives.
                    it.acquire(wakeLockTimeout)
                }
            }

            // Wait for both service connections to occur
            awaitAll(bluetoothAvailability, locationAvailability)

            // This must follow awaitAll, because the providers added here are lateinit and are
            // only assigned inside the connection callbacks.
            startProvidersByType(AppEventReporter.getWorkoutType())

            AppLogger.i(TAG, "Starting to record with ${AppEventReporter.getWorkoutType()}")
            collector.startRecording(trainingRecorder)

            updateNotificationState()
            recordingReady.complete(true)
        }
    }

    /**
     * Unlike resume, pause runs without checking the current state.
     */
    override fun pauseRecording() {
        serviceScope.launch {
            AppLogger.i(TAG, "Recording paused!")
            collector.pauseRecording()
            updateNotificationState()
        }
    }

    override fun resumeRecording() {
        serviceScope.launch {
            // A running duration stream means the session is already ONGOING, so resuming is
            // skipped.
            if (getRecordingStateFromCollector() == RecordingState.ONGOING) {
                AppLogger.i(TAG, "Not resuming ongoing recording!")
                return@launch
            }

            AppLogger.i(TAG, "Recording resumed!")
            collector.resumeRecording()
            updateNotificationState()
        }
    }

    override fun stopRecording() {
        serviceScope.launch {
            AppLogger.i(TAG, "Recording stopped!")
            // The wake lock is released before the session is processed, so saving runs without
            // it.
            wakeLock?.let {
                if (it.isHeld) it.release()
            }
            wakeLock = null
            // The collector is stopped first so no samples arrive while the raw data is read and
            // converted.
            collector.stopRecording()
            updateNotificationState()
            saveStatus.postValue(TrainingSessionSaveStatus.IN_PROGRESS)
            val rawData = trainingRecorder.getTrainingSessionRawData()
            // A new generator is built on every stop from the raw data read just above.
            trainingSessionGenerator = TrainingSessionGeneratorImplementation(
                rawData,
                physicalInformationRepository,
                sportRepository,
                PmsCaloriesCalculator(),
                trainingSessionRepository
            )
            val sessionKey = trainingSessionGenerator.generateTrainingSession()
            // The generator signals failure with this sentinel key. In that case the session is
            // only marked not resumable and DISCARD is posted, while the collector session and the
            // active flag are left as they are.
            if (sessionKey == "invalidNaturalKey") {
                AppEventReporter.setRecordingResumable(false)
                saveStatus.postValue(TrainingSessionSaveStatus.DISCARD)
            } else {
                AppEventReporter.setRecordingActive(false)
                AppEventReporter.setRecordingState(RecordingState.STOPPED)
                sessionName = sessionKey
                // On success, collector.discardSession is called only after the session key has
                // been stored, and SAVED is posted last.
                collector.discardSession()
                saveStatus.postValue(TrainingSessionSaveStatus.SAVED)
            }
        }
    }

    /**
     * Ends the session without generating or saving anything, then resets the app-wide recording
     * flags and posts DISCARD.
     */
    override fun discardAndStopRecording() {
        serviceScope.launch {
            wakeLock?.let {
                if (it.isHeld) it.release()
            }
            wakeLock = null
            collector.stopAndDiscard()
            updateNotificationState()
            AppEventReporter.setRecordingActive(false)
            AppEventReporter.setRecordingState(RecordingState.STOPPED)
            saveStatus.postValue(TrainingSessionSaveStatus.DISCARD)
        }
    }

    /**
     * Returns the service instance itself, so in-process clients call its methods directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): TrainingRecordingService = this@TrainingRecordingService
    }

    override fun onBind(intent: Intent?): IBinder {
        AppLogger.d(TAG, "Service bound")
        return binder
    }

    /**
     * The order matters here. The recorder and the notification provider must exist before the
     * duration observer is attached. The collector must exist before any connection callback or
     * resume step uses it.
     */
    override fun onCreate() {
        super.onCreate()
        AppLogger.d(TAG, "onCreate")

        // Raw data is buffered in 10,000 ms windows and stored under the current user's id.
        val settings = RecorderSettings(
            recorderTimeWindowDuration = 10000L,
            storageAccessor = TrainingSessionRawDataStorageAccessor(
                trainingSessionRawDataRoomDao,
                UserData2.getInstance().userId
            )
        )

        trainingRecorder = TrainingSessionRawDataRecorder(serviceScope)
        trainingRecorder.setGeneration(AppEventReporter.getTrainingSessionNaturalKey())
        trainingRecorder.setRecorderSettings(settings)

        // 104 is also the id passed to startForeground, so updates replace the same notification.
        trainingNotificationProvider = TrainingNotificationProvider(applicationContext, 104)
        // Each builder emitted here calls startForeground again.
        trainingNotificationProvider.notificationLiveData.observeForever(notificationObserver)

        // Keeps the notification title in sync with the translated sport name until the scope is
        // cancelled.
        serviceScope.launch {
            sportRepository.getTranslationFlow(AppEventReporter.getTrainingSessionNaturalKey(), SportTextLength.SHORT)
                .collect { sportName ->
                    trainingNotificationProvider.sessionNameUpdater.setSessionName(sportName)
                }
        }

        collector = Collector()
        // The duration provider is added for every workout type, and its stream state defines the
        // recording state.
        durationProvider = DurationDataProvider(serviceScope)
        collector.addProvider(durationProvider)
        collector.setRecorder(trainingRecorder)
        val durationLiveData = durationProvider.dataStream.asLiveData()
        durationLiveData.observeForever(trainingNotificationProvider.durationObserver)
        durationNotificationLiveData = durationLiveData
        startProvidersFor(AppEventReporter.getWorkoutType())

        // The background thread only launches a coroutine, which then does the actual work on
        // serviceScope.
        doAsync { resumeOngoingSessionIfNeeded() }

        AppLogger.d(TAG, "Service created")
    }

    /**
     * Restores a session persisted before the service was recreated. Example: stored data exists
     * and the app state says PAUSED. Then startRecording is launched, this coroutine waits on
     * recordingReady until the collector has started, and then it pauses. Without that wait, the
     * pause could run before the start.
     */
    private fun resumeOngoingSessionIfNeeded() {
        serviceScope.launch {
            try {
                val rawData = trainingRecorder.getTrainingSessionRawData()
                if (rawData.hasData()) {
                    AppEventReporter.setRecordingActive(true)
                    // Whether the session can be resumed is decided by the recorder from the
                    // current time; if it cannot, only the resumable flag is cleared.
                    if (trainingRecorder.recordingCanBeResumed(DateTime.now().millis)) {
                        startRecording()
                        if (AppEventReporter.getRecordingState() == RecordingState.PAUSED) {
                            awaitAll(recordingReady)
                            AppLogger.i(TAG, "AutoPausing resumed session")
                            pauseRecording()
                        }
                    } else {
                        AppEventReporter.setRecordingResumable(false)
                    }
                }
            } catch (e: SQLiteBlobTooBigException) {
                AppLogger.e(TAG, "Existing training session is too big to recover, delete it!", e)
                discardAndStopRecording()
                AppEventReporter.setRecordingState(RecordingState.STOPPED)
                AppEventReporter.setRecordingActive(false)
            }
        }
    }

    override fun onDestroy() {
        AppLogger.d(TAG, "Service destroyed")

        trainingNotificationProvider.notificationLiveData.removeObserver(notificationObserver)
        durationNotificationLiveData?.removeObserver(trainingNotificationProvider.durationObserver)
        durationNotificationLiveData = null
        distanceNotificationLiveData?.removeObserver(trainingNotificationProvider.distanceObserver)
        distanceNotificationLiveData = null
        wakeLock?.let {
            if (it.isHeld) it.release()
        }
        wakeLock = null
        // Unbinding is done only for connections this instance bound.
        if (bluetoothBound) {
            applicationContext.unbindService(bluetoothConnection)
            bluetoothBound = false
        }
        // bluetoothSensorService is null if the Bluetooth service never connected, so nothing is
        // removed in that case.
        bluetoothSensorService?.connectionStatus?.removeObserver(connectionStatusObserver)
        if (locationBound) {
            applicationContext.unbindService(locationServiceConnection)
            locationBound = false
        }

        // Cancelling the scope stops pending commands and every flow collected in it, including
        // the sport name and location availability flows.
        serviceScope.cancel("Training recording service destroyed.")
        super.onDestroy()
    }

    /**
     * START_STICKY lets the system recreate the service after it is killed; onCreate then tries to
     * resume the stored session.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startid: Int): Int {
        AppLogger.d(TAG, "onStartCommand")

        trainingNotificationProvider.updateNotification(AppEventReporter.getTrainingSessionNaturalKey(), isImperialUnits())
        updateNotificationState()
        return Service.START_STICKY
    }

    private fun startForegroundWithNotification(notificationUpdate: NotificationCompat.Builder) {
        AppLogger.d(TAG, "Notification observer starts foreground")
        startForeground(104, notificationUpdate.build())
    }

    /**
     * Adds providers on top of the duration provider; any other workout type adds none.
     */
    private fun startProvidersByType(workoutType: WorkoutType) {
        when (workoutType) {
            WorkoutType.HR -> {
                collector.addProvider(hrProvider)
            }
            WorkoutType.GPS -> {
                collector.addProvider(distanceProvider)
                collector.addProvider(locationProvider)
                collector.addProvider(speedProvider)
            }
            WorkoutType.HR_AND_GPS -> {
                collector.addProvider(distanceProvider)
                collector.addProvider(hrProvider)
                collector.addProvider(locationProvider)
                collector.addProvider(speedProvider)
            }
            else -> { }
        }
    }

    /**
     * Completing a latch with false for an unneeded service keeps awaitAll in startRecording from
     * blocking forever.
     */
    private fun startProvidersFor(workoutType: WorkoutType) {
        // Starting these bindings finishes their ready latches
        if (workoutType.needsBluetooth()) {
            bindBluetoothService()
        } else {
            bluetoothAvailability.complete(false)
        }
        if (workoutType.needsGps()) {
            bindLocationService()
        } else {
            locationAvailability.complete(false)
        }
    }

    private fun updateNotificationState() {
        trainingNotificationProvider.updateState(getRecordingStateFromCollector())
    }

    /**
     * The mapping covers all three StreamState values, so it has no else branch.
     */
    private fun getRecordingStateFromCollector(): RecordingState =
        when (collector.getStreamState(StreamType.DURATION)) {
            StreamState.STOPPED -> RecordingState.STOPPED
            StreamState.PAUSED -> RecordingState.PAUSED
            StreamState.RUNNING -> RecordingState.ONGOING
        }

    private fun bindBluetoothService() {
        val intent = Intent(applicationContext, BluetoothSensorService::class.java)
        applicationContext.bindService(intent, bluetoothConnection, Context.BIND_AUTO_CREATE)
        bluetoothBound = true
    }

    private fun bindLocationService() {
        val intent = Intent(applicationContext, TrainingRecordingLocationService::class.java)
        applicationContext.bindService(intent, locationServiceConnection, Context.BIND_AUTO_CREATE)
        locationBound = true
    }

    /**
     * On connect, the Bluetooth service is initialized. If it has no device, it connects to the
     * user's paired sensor. Then the heart rate provider is created and the Bluetooth latch is
     * completed.
     */
    @Suppress("MagicNumber")
    private val bluetoothConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            val service = (binder as BluetoothSensorService.LocalBinder).getService()
            service.run {
                initialize(getDeviceListener(BaseApplication.context), DeviceSessionStateListener())
                if (deviceLiveData.value == null) {
                    val pairing = UserData2.getInstance().getPairedSensor()
                    AppLogger.i(TAG, "Bluetooth service does not have connected sensors, pairing ${pairing.displayName}")
                    connectToSensor(pairing.address, pairing.name)
                }
                hrProvider = HeartRateDataProvider(binder.getService(), serviceScope)
                bluetoothAvailability.complete(true)
                AppLogger.d(TAG, "Bluetooth service connected")
                connectionStatus.observeForever(connectionStatusObserver)
            }
            bluetoothSensorService = service
        }

        // Removes the heart rate provider, but the latch stays completed, so a later start does
        // not wait for a reconnect.
        override fun onServiceDisconnected(component: ComponentName) {
            collector.removeProvider(hrProvider)
        }
    }

    /**
     * One location service feeds the speed, distance and location providers. The distance stream
     * also drives the notification. Its isRecording flow is mapped to dataProviderStatus as OK or
     * UNAVAILABLE.
     */
    private val locationServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            val service: LocationService = (binder as TrainingRecordingLocationService.LocalBinder).getService()

            service.run {
                speedProvider = SpeedDataProvider(binder.getService(), serviceScope)
                distanceProvider = DistanceDataProvider(binder.getService(), serviceScope)
                locationProvider = LocationDataProvider(binder.getService(), serviceScope)
                val distanceLiveData = distanceProvider.dataStream.asLiveData()
                distanceLiveData.observeForever(trainingNotificationProvider.distanceObserver)
                distanceNotificationLiveData = distanceLiveData
                locationAvailability.complete(true)
                AppLogger.d(TAG, "Location service connected")
                locationService = this
                serviceScope.launch {
                    locationService?.isRecording()
                        ?.onStart { AppLogger.d(TAG, "Started collecting location availability") }
                        ?.onCompletion { AppLogger.d(TAG, "Collecting location availability completed") }
                        ?.collect { isAvailable ->
                            if (isAvailable) {
                                dataProviderStatus.postValue(DataProviderServiceStatus.OK)
                            } else {
                                dataProviderStatus.postValue(DataProviderServiceStatus.UNAVAILABLE)
                            }
                        }
                }
            }
        }

        // Detaches the distance notification observer and removes the three location-based
        // providers from the collector.
        override fun onServiceDisconnected(name: ComponentName?) {
            distanceNotificationLiveData?.removeObserver(trainingNotificationProvider.distanceObserver)
            distanceNotificationLiveData = null
            collector.removeProvider(locationProvider)
            collector.removeProvider(speedProvider)
            collector.removeProvider(distanceProvider)
        }
    }

    /**
     * Forwards each Bluetooth connection status change to handleConnectionStatus.
     */
    private val connectionStatusObserver = Observer<ConnectionStatus> { status ->
        handleConnectionStatus(status)
    }

    /**
     * Only CONNECTED and NOT_CONNECTED change locationProviderStatus; any other value, including
     * null, is only logged.
     */
    private fun handleConnectionStatus(status: ConnectionStatus?) {
        when (status) {
            ConnectionStatus.CONNECTED -> {
                locationProviderStatus.postValue(DataProviderServiceStatus.OK)
            }
            ConnectionStatus.NOT_CONNECTED -> {
                locationProviderStatus.postValue(DataProviderServiceStatus.UNAVAILABLE)
            }
            else -> {
                AppLogger.d(TAG, "No need to handle this connection status: $status")
            }
        }
    }

    /**
     * Every notification update passes through here, so the service re-enters the foreground each
     * time.
     */
    private val notificationObserver = Observer<NotificationCompat.Builder> {
        startForegroundWithNotification(it)
    }

    override fun getLocationProviderStatus(): LiveData<DataProviderServiceStatus> {
        return locationProviderStatus
    }

    /**
     * The unit preference is read again on every onStartCommand, when the notification is rebuilt.
     */
    private fun isImperialUnits(): Boolean {
        return userPreferencesRepository.isImperial
    }
}
