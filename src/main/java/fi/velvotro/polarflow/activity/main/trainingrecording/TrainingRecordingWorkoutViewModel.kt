/*
 * Runs a live workout screen's recording session: it turns a recording connector's data streams
 * into LiveData and StateFlow values the UI reads, and it forwards start, pause, resume, stop and
 * discard commands back to the connector. Construction starts the duration, distance and calorie
 * collectors right away. It then builds the heart rate, speed and temperature calculators on the
 * IO dispatcher, and only after that job ends marks setup as complete on the main thread. If a
 * recording was already ongoing, saved samples are restored at that point. Sensor and GPS status
 * observers combine into a single error value, and onCleared detaches them before it drops the
 * connector.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.huawei.hms.maps.model.LatLng

import app.dispatch.DispatcherSet

import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingrecording_data.HeartRateZoneMetricsCalculator
import fi.velvotro.polarflow.data.trainingrecording_data.SpeedZoneMetricsCalculator
import fi.velvotro.polarflow.data.trainingrecording_data.TemperatureMetricsCalculator
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingRecordingConnector
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget.TrainingTargetEngine
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.sports.DefaultSpeedZones
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.CalorieDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataProviderServiceStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateViewType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.MetricsItemDataHolder
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.RecordingState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionSaveStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutViewState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.toWorkoutZoneList
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.toWorkoutZones
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceProgress
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import fi.velvotro.polarflow.sync.LegacySyncManager
import fi.velvotro.remote.representation.protobuf.Structures

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

import app.background.DeviceToasts

import app.units.HeartRateZones

/**
 * Most readers go through the connector with a safe call, so once connector is null (as after
 * onCleared) stream getters fall back to empty or default values and commands do nothing. The
 * three calculator fields are lateinit and are assigned only during setup, so anything that reads
 * them before setup finishes, or for a workout type that skipped them, throws.
 */
class TrainingRecordingWorkoutViewModel constructor(
    private val trainingRecordingData: TrainingRecordingPreferences,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val sportRepository: SportRepository,
    private val sportProfileRepository: SportProfileRepository,
    var connector: TrainingRecordingConnector?,
    private val analytics: Analytics,
    private val dispatchers: DispatcherSet
) : ViewModel(), MetricsItemDataHolder {
    /**
     * Set once during setup from the first emitted unit preference; it stays false until then.
     */
    var isImperial = false
        private set

    /**
     * These flags are raised in onStart and cleared in onCompletion of each collector. They stop a
     * second call from launching a duplicate collector while one is running, and they let a
     * finished collector be started again.
     */
    private var isCollectingDuration = false
    private var isCollectingDistance = false
    private var isCollectingCalories = false
    private var isTrainingTargetSetup = false

    internal lateinit var hrMetricsCalculator: HeartRateZoneMetricsCalculator
    internal lateinit var speedMetricsCalculator: SpeedZoneMetricsCalculator
    internal lateinit var temperatureMetricsCalculator: TemperatureMetricsCalculator

    /**
     * Events already logged by this ViewModel instance; trackAnalyticsEvent uses it so each event
     * type is sent at most once per screen.
     */
    private val sentAnalyticsEvents = mutableSetOf<Analytics.AnalyticsEvents>()
    private val _viewStateData = MutableLiveData<WorkoutViewState>()
    /**
     * Holds the last duration sample; isShortSession compares it as milliseconds.
     */
    private val _durationData = MutableLiveData<Long>(0L)
    /**
     * Shared by setPace, updatePace and setStopProgress, so the last of these calls decides the
     * value observers see.
     */
    private val _paceData = MutableLiveData<Float>()
    private val _speedOrPaceToggle = MutableLiveData<Boolean>()
    /**
     * The first flag means setup is complete; the second is true when the connector has a training
     * target engine (see setSetupCompleted).
     */
    private val _setupState = MutableLiveData<SetupStatus>(SetupStatus(false, false))

    private val _calories = MutableStateFlow(0)
    /**
     * These are internal rather than private, so module code outside the class can write them; the
     * public getters hand out read-only views.
     */
    internal val _speedAndZone = MutableStateFlow(SpeedValueAndZone())
    internal val _averageSpeedAndZone = MutableStateFlow(SpeedValueAndZone())
    internal val _maxSpeedAndZone = MutableStateFlow(SpeedValueAndZone())
    internal val _heartRateAndZone = MutableStateFlow(HeartRateValueAndZone())
    internal val _averageHeartRateAndZone = MutableStateFlow(HeartRateValueAndZone())
    internal val _maxHeartRateAndZone = MutableStateFlow(HeartRateValueAndZone())
    internal val _temperature = MutableStateFlow(0f)
    internal val _averageTemperature = MutableStateFlow(0f)
    internal val _maxTemperature = MutableStateFlow(0f)
    internal val _minTemperature = MutableStateFlow(0f)
    private val _heartRateViewType = MutableLiveData<HeartRateViewType>(HeartRateViewType.BPM)

    private val _distanceData = MutableLiveData<Float>(0f)
    private val _errorData = MutableLiveData<TrainingRecordingErrorType>()

    private val _heartRateSensorStatus = MutableLiveData(DataProviderServiceStatus.OK)
    private val _locationStatus = MutableLiveData(DataProviderServiceStatus.OK)

    /**
     * Built lazily on first access. Consecutive equal samples are dropped, and each value is cast
     * to LocationData. With SharingStarted.Lazily the upstream starts on the first subscriber and
     * runs until viewModelScope ends, and a replay of 1 gives late subscribers the last fix.
     */
    private val locationDataFlow: SharedFlow<LocationData> by lazy {
        startCollectingLocation()
            .distinctUntilChanged()
            .map { it.value as LocationData }
            .shareIn(
                viewModelScope + dispatchers.main,
                SharingStarted.Lazily,
                1
            )
    }

    /**
     * The leading empty list lets combine emit restored points before any live fix has arrived,
     * because combine waits for both sides. Restored points always come before live ones. For
     * example, 3 restored points and no fix yet emit 3 points, and the first live fix makes it 4.
     * The filter hides the initial empty list.
     */
    private val routePointsFlow: SharedFlow<List<LatLng>> by lazy {
        flow<List<LatLng>> {
            emit(emptyList())
            val routePoints = mutableListOf<LatLng>()
            locationDataFlow.collect {
                routePoints.add(toLatLng(it))
                emit(routePoints.toList())
            }
        }.combine(restoredRoutePoints) { live, restored -> restored + live }
            .filter { it.isNotEmpty() }
            .shareIn(
            viewModelScope + dispatchers.main,
            SharingStarted.Lazily,
            1
        )
    }

    /**
     * Declared after routePointsFlow, but that is harmless because routePointsFlow is lazy and
     * reads this only on first access. loadExistingData fills it once when a session is restored.
     */
    private val restoredRoutePoints = MutableStateFlow<List<LatLng>>(emptyList())

    private val _targetSequenceProgress = MutableStateFlow<TargetSequenceProgress?>(null)

    /**
     * Registered with observeForever in startCollectingStreams, so it keeps firing until
     * unregisterStatusObservers removes it.
     */
    private val heartRateSensorStatusObserver =
        Observer<DataProviderServiceStatus> { heartRateSensorStatus: DataProviderServiceStatus ->
            handleHeartRateSensorStatus(
                heartRateSensorStatus
            )
        }
    private val locationStatusObserver =
        Observer<DataProviderServiceStatus> {
            handleLocationServiceStatus(
                it
            )
        }

    val heartRateViewTypeLiveData: LiveData<HeartRateViewType>
        get() = _heartRateViewType

    /**
     * Each call builds a new StateFlow through stateIn, so callers should keep the returned flow
     * rather than call this repeatedly.
     */
    fun getHeartRateZoneDataFlow(): StateFlow<ZoneData> =
        toZoneDataStateFlow(connector?.getDataStream(StreamType.HR_ZONE))
    fun getSpeedZoneDataFlow(): StateFlow<ZoneData> =
        toZoneDataStateFlow(connector?.getDataStream(StreamType.SPEED_ZONE))

    fun getSetupStateLiveData(): LiveData<SetupStatus> = _setupState
    /**
     * Without a connector the UI receives a fixed DISCARD status.
     */
    fun getTrainingSessionSaveStatus(): LiveData<TrainingSessionSaveStatus> =
        connector?.trainingSessionSaveStatus?.asLiveData(viewModelScope.coroutineContext)
            ?: MutableLiveData(TrainingSessionSaveStatus.DISCARD)

    fun getLocationDataFlow(): Flow<LocationData> = locationDataFlow
    fun getLocationStatusLiveData(): LiveData<DataProviderServiceStatus> = _locationStatus
    fun getHeartRateSensorStatusLiveData(): LiveData<DataProviderServiceStatus> = _heartRateSensorStatus
    fun getHeartRateAndZoneFlow(): StateFlow<HeartRateValueAndZone> = _heartRateAndZone.asStateFlow()
    fun getAverageHeartRateAndZoneFlow(): StateFlow<HeartRateValueAndZone> = _averageHeartRateAndZone.asStateFlow()
    fun getMaxHeartRateAndZoneFlow(): StateFlow<HeartRateValueAndZone> = _maxHeartRateAndZone.asStateFlow()
    fun getSpeedAndZoneFlow(): StateFlow<SpeedValueAndZone> = _speedAndZone.asStateFlow()
    fun getAverageSpeedAndZoneFlow(): StateFlow<SpeedValueAndZone> = _averageSpeedAndZone.asStateFlow()
    fun getMaxSpeedAndZoneFlow(): StateFlow<SpeedValueAndZone> = _maxSpeedAndZone.asStateFlow()
    fun getAverageTemperatureFlow(): StateFlow<Float> = _averageTemperature.asStateFlow()
    fun getMaxTemperatureFlow(): StateFlow<Float> = _maxTemperature.asStateFlow()
    fun getMinTemperatureFlow(): StateFlow<Float> = _minTemperature.asStateFlow()
    fun getCaloriesFlow(): StateFlow<Int> = _calories.asStateFlow()
    /**
     * Emits only non-empty lists, so collectors see nothing until a restored or live point exists.
     */
    fun getRoutePoints(): Flow<List<LatLng>> = routePointsFlow
    fun getSpeedOrPaceToggle(): LiveData<Boolean> = _speedOrPaceToggle
    /**
     * These read the lateinit calculators, so they are valid only for workout types whose
     * calculator setup ran.
     */
    fun getSpeedSampleCount(): StateFlow<Int> = speedMetricsCalculator.sampleCount
    fun getHeartRateSampleCount(): StateFlow<Int> = hrMetricsCalculator.sampleCount
    fun getTargetSequenceProgress(): StateFlow<TargetSequenceProgress?> = _targetSequenceProgress
    fun getViewStateData(): LiveData<WorkoutViewState> = _viewStateData
    fun getDistanceData(): LiveData<Float> = _distanceData
    fun getDurationData(): LiveData<Long> = _durationData
    fun getPaceData(): LiveData<Float> = _paceData
    fun getErrorData(): LiveData<TrainingRecordingErrorType> = _errorData

    /**
     * Derived from the duration stream's state. A missing connector or any unlisted state maps to
     * STOP, and RESUME is never produced here.
     */
    val currentViewState: WorkoutViewState
        get() = when (connector?.getState(StreamType.DURATION)) {
            StreamState.PAUSED -> WorkoutViewState.PAUSE
            StreamState.RUNNING -> WorkoutViewState.START
            StreamState.STOPPED ->  WorkoutViewState.STOP
            else -> {
                WorkoutViewState.STOP
            }
        }

    /**
     * The limit is 10 × 60 × 1000 = 600000 ms, so exactly ten minutes still counts as short. A
     * null duration counts as not short.
     */
    val isShortSession: Boolean
        get() {
            val sessionDuration = _durationData.value ?: return false
            return sessionDuration <= 10 * 60 * 1000L
        }

    init {
        val workoutType = trainingRecordingData.getWorkoutType()
        // Runs synchronously in init, before the IO setup job, so duration, distance and calorie
        // collection begins even if setup is slow.
        startCollectingStreams(workoutType)

        viewModelScope.launch(dispatchers.io) {
            setSystemOfMeasurement()
            if (workoutType.needsBluetooth()) {
                setupHeartRateMetricsCalculator()
            }
            if (workoutType.needsGps()) {
                setupSpeedMetricsCalculator()
            }
            if (workoutType.needsTemperature()) {
                setupTemperatureMetricsCalculator()
            }
            connector?.targetEngine?.let {
                Logger.debug(TAG, "Target engine found")
                setupTrainingTarget(it)
            }
        }.invokeOnCompletion {
            viewModelScope.launch(dispatchers.main) {
                setSetupCompleted(workoutType)
            }
        }

        // cancel sync and disable toasts while recording
        LegacySyncManager.cancelSync()
        DeviceToasts.disableToasts()
    }

    private suspend fun setSystemOfMeasurement() {
        // first() suspends until the repository emits once, and later unit changes are not picked
        // up.
        isImperial = userPreferencesRepository.getUsedUnitsFlow().first() == SystemOfMeasurement.IMPERIAL
    }

    private suspend fun setupHeartRateMetricsCalculator() {
        // A missing connector or HR stream returns early and leaves hrMetricsCalculator
        // unassigned.
        val hrDataStream = connector?.getDataStream(StreamType.HR) ?: return

        val userPhysicalInformation = userPhysicalInformationRepository.getLocalPhysicalInformation()
        val maxHeartRate = userPhysicalInformation.maximumHeartRate.value
        // Zones come from the sport profile when it has any, otherwise from zones built from the
        // user's maximum heart rate.
        val heartRateZones = getHeartRateZoneLimits(maxHeartRate)
            .toWorkoutZoneList()

        hrMetricsCalculator = HeartRateZoneMetricsCalculator(
            maxHeartRate,
            hrDataStream,
            heartRateZones,
            viewModelScope
        )
        // Launched so that setup does not wait on the long-running collection started by
        // heartRateAndZoneFlowOf.
        viewModelScope.launch {
            heartRateAndZoneFlowOf(this@TrainingRecordingWorkoutViewModel)
        }
    }

    private suspend fun setupSpeedMetricsCalculator() {
        // Speed, distance and duration streams all feed the calculator. The speed zones come from
        // the sport profile, or from sport defaults when the profile has none.
        val trainingConnector = connector ?: return
        val speedDataStream = trainingConnector.getDataStream(StreamType.SPEED)
        val distanceDataStream = trainingConnector.getDataStream(StreamType.DISTANCE)
        val durationDataStream = trainingConnector.getDataStream(StreamType.DURATION)
        val speedZones = getSpeedZones()
            .toWorkoutZones()

        speedMetricsCalculator = SpeedZoneMetricsCalculator(
            distanceDataStream,
            durationDataStream,
            speedDataStream,
            speedZones,
            viewModelScope
        )

        viewModelScope.launch {
            speedAndZoneFlowOf(this@TrainingRecordingWorkoutViewModel)
        }
    }

    private suspend fun setupTemperatureMetricsCalculator() {
        val temperatureDataStream = connector?.getDataStream(StreamType.TEMPERATURE) ?: return
        // Like the other calculators, this is assigned only when a temperature stream exists.
        temperatureMetricsCalculator = TemperatureMetricsCalculator(temperatureDataStream, viewModelScope)

        viewModelScope.launch {
            temperatureFlowOf(this@TrainingRecordingWorkoutViewModel)
        }
    }

    private fun setupTrainingTarget(targetEngine: TrainingTargetEngine) {
        // The flag is raised only once collection actually starts and is cleared when the flow
        // ends, so a later call can resume progress after the flow has completed. Errors are
        // swallowed by the empty catch, and collection then ends.
        if (!isTrainingTargetSetup) {
            targetEngine.getTargetSequenceProgress()
                .onStart { isTrainingTargetSetup = true }
                .onCompletion { isTrainingTargetSetup = false }
                .catch { }
                .onEach {
                    _targetSequenceProgress.emit(it)
                }.launchIn(viewModelScope)
        }
    }

    private fun startCollectingCalories() {
        // No catch here, so an error in the calorie stream ends this collector. Each sample must
        // be a CalorieDataSample, or the cast throws.
        if (isCollectingCalories) return

        connector?.getDataStream(StreamType.CALORIE)
            ?.onStart { isCollectingCalories = true }
            ?.onCompletion { isCollectingCalories = false }
            ?.onEach {
                _calories.value = (it as CalorieDataSample).value
            }
            ?.launchIn(viewModelScope)
    }

    /**
     * Only VALID LocationDataSample items pass. Without a connector or a stream, this is an empty
     * flow that completes at once.
     */
    private fun startCollectingLocation(): Flow<LocationDataSample> = connector?.getDataStream(StreamType.LOCATION)?.filter { it.state == DataSampleState.VALID }?.filterIsInstance<LocationDataSample>()
        ?: flowOf()

    private fun startToCollectDistance() {
        // The empty catch ends collection quietly on a stream error, and onCompletion then clears
        // the flag so a later call can restart it.
        if (isCollectingDistance) return

        Logger.verbose(TAG, "Start to collect distance data stream!")
        connector?.getDataStream(StreamType.DISTANCE)
            ?.onStart { isCollectingDistance = true }
            ?.onCompletion { isCollectingDistance = false }
            ?.catch { }
            ?.onEach(::updateDistance)
            ?.launchIn(viewModelScope)
    }

    private fun startToCollectDuration() {
        if (isCollectingDuration) return

        Logger.verbose(TAG, "Start to collect duration data stream!")
        // Each sample goes to updateDuration, which expects its value to be a Long.
        connector?.getDataStream(StreamType.DURATION)
            ?.onStart { isCollectingDuration = true }
            ?.onCompletion { isCollectingDuration = false }
            ?.catch { }
            ?.onEach(::updateDuration)
            ?.launchIn(viewModelScope)
    }

    /**
     * With no stream the flow never emits and stays at the default ZoneData(). WhileSubscribed
     * stops the upstream once the last collector leaves.
     */
    private fun toZoneDataStateFlow(dataStream: Flow<DataSample>?): StateFlow<ZoneData> =
        (dataStream?.map { it.value as ZoneData } ?: flowOf()).stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = ZoneData()
        )

    private fun updateDistance(sample: DataSample) {
        // The cast requires the distance sample's value to be a Float.
        _distanceData.value = sample.value as Float
    }

    fun setPace(pace: Float) {
        _paceData.value = pace
    }

    /**
     * While the stop button is held the metrics fade from startAlpha to endAlpha with the hold
     * progress (0 to 100); the alpha goes out through the same data as setPace.
     */
    fun setStopProgress(startAlpha: Float, endAlpha: Float, progress: Int) {
        _paceData.value = TrainingRecordingUtils.interpolateValue(startAlpha, endAlpha, progress)
    }

    /**
     * Recomputes pace from raw distance and duration. defaultValue is passed to
     * TrainingRecordingUtils.calculatePace unchanged.
     */
    fun updatePace(distance: Float, duration: Float, defaultValue: Int) {
        val calculatedPace = TrainingRecordingUtils.calculatePace(distance, duration, defaultValue)
        _paceData.value = calculatedPace
    }

    /**
     * Stores the opposite of the flag passed in, so a click while speed is shown (true) records
     * false.
     */
    override fun onSpeedOrPaceItemClicked(isSpeedToggled: Boolean) {
        _speedOrPaceToggle.value = isSpeedToggled.not()
    }

    fun shortSessionStopped() {
        connector?.shortSessionStopped()
    }

    /**
     * Logged at most once per event type for the life of this ViewModel; repeated calls are
     * ignored.
     */
    fun trackAnalyticsEvent(analyticsEvents: Analytics.AnalyticsEvents) {
        if (!sentAnalyticsEvents.contains(analyticsEvents)) {
            sentAnalyticsEvents.add(analyticsEvents)
            analytics.logSimpleEvent(analyticsEvents)
        }
    }

    /**
     * Saving is the default. Passing false discards the recorded session instead of stopping and
     * keeping it.
     */
    fun stopOrDiscardRecording(doSave: Boolean = true) {
        if (doSave) {
            connector?.stopRecording()
        } else {
            connector?.discardAndStopRecording()
        }
    }

    override fun onCleared() {
        // Observers must be removed while connector is still set, because
        // unregisterStatusObservers reaches them through it. After this point every connector call
        // is a no-op.
        unregisterStatusObservers()
        connector = null
        // enable syncManager when leaving TrainingSession
        SyncManager.enable()
        DeviceToasts.enableToasts()
        Logger.verbose(TAG, "onCleared")
        super.onCleared()
    }

    override fun getDuration(): Long {
        // Safe to unwrap because both LiveData start with a value (0L and 0f) and are only ever
        // set to samples.
        return _durationData.value!!
    }

    override fun getDistance(): Float {
        return _distanceData.value!!
    }

    override fun getCalories() = _calories.value

    override fun getHeartRateAndZone() = _heartRateAndZone.value

    override fun onHeartRateItemClicked(heartRateViewType: HeartRateViewType) {
        _heartRateViewType.value = heartRateViewType
    }

    override fun getSpeedAndZone(): SpeedValueAndZone = _speedAndZone.value

    override fun getAverageSpeedAndZone(): SpeedValueAndZone = _averageSpeedAndZone.value

    override fun getAverageHeartRateAndZone() = _averageHeartRateAndZone.value

    override fun getMaxHeartRateAndZone(): HeartRateValueAndZone {
        return _maxHeartRateAndZone.value
    }

    override fun getTemperature(): Float {
        return _temperature.value
    }

    override fun getAverageTemperature(): Float {
        return _averageTemperature.value
    }

    override fun getMaxTemperature(): Float {
        return _maxTemperature.value
    }

    override fun getMinTemperature(): Float {
        return _minTemperature.value
    }

    override fun getMaxSpeedAndZone() = _maxSpeedAndZone.value

    /**
     * The connector command runs before observers see the new state. With no connector only the
     * view state changes.
     */
    fun setWorkoutViewState(viewState: WorkoutViewState) {
        applyRecordingState(viewState)
        _viewStateData.value = viewState
    }

    private fun applyRecordingState(state: WorkoutViewState) {
        val trainingRecorder = connector ?: return
        when (state) {
            WorkoutViewState.START -> {
                // Start trainingSession(s)
                trainingRecorder.startRecording()
                trainingRecordingData.setRecordingState(RecordingState.ONGOING)
            }

            WorkoutViewState.PAUSE -> {
                // Pause trainingSession(s)
                trainingRecorder.pauseRecording()
                trainingRecordingData.setRecordingState(RecordingState.PAUSED)
            }

            WorkoutViewState.RESUME -> {
                // Resume trainingSession(s)
                trainingRecorder.resumeRecording()
                trainingRecordingData.setRecordingState(RecordingState.ONGOING)
            }

            // Stopping is not done here; it goes through stopOrDiscardRecording.
            WorkoutViewState.STOP -> {
            }
        }
    }

    internal suspend fun setSetupCompleted(type: WorkoutType) {
        // Called from init only after the setup job, so the lateinit calculators that
        // loadExistingData feeds are already assigned.
        if (isOngoingSession()) {
            loadExistingData(type)
        }

        _setupState.value =
            SetupStatus(true, connector?.targetEngine != null)
        Logger.verbose(TAG, "Setup completed")
    }

    private suspend fun getHeartRateZoneLimits(maxHeartRate: Int): List<Structures.PbHeartRateZone> {
        // An empty zone list in the profile counts as missing, so the fallback is used.
        return getZoneLimits()?.heartRateZoneList
            ?.takeIf { it.isNotEmpty() }
            ?: HeartRateZones.createZones(maxHeartRate)
    }

    private suspend fun getSpeedZones(): List<Structures.PbSpeedZone> {
        return getZoneLimits()?.speedZoneList
            ?.takeIf { it.isNotEmpty() }
            ?: getDefaultSpeedZones()
    }

    private suspend fun getDefaultSpeedZones(): List<Structures.PbSpeedZone> = withContext(dispatchers.io) {
        val sportId = trainingRecordingData.getSelectedSportId()
        val sport = sportRepository.getSport(sportId.toLong())
        // Defaults depend on both the sport's parent id and the selected sport id.
        DefaultSpeedZones.getDefaultSpeedZoneList(sport.parentId, sportId)
    }

    private suspend fun getZoneLimits() = withContext(dispatchers.io) {
        // Always looks up the profile with DeviceModel.UNKNOWN for the selected sport. The result
        // can be null at any step.
        val deviceModel = DeviceModel.UNKNOWN
        val sportId = trainingRecordingData.getSelectedSportId().toLong()
        sportProfileRepository.getPbSportProfileBySportId(deviceModel, sportId)?.settings?.zoneLimits
    }

    private suspend fun isOngoingSession() = withContext(dispatchers.default) {
        trainingRecordingData.isRecordingOngoing()
    }

    /**
     * Restores a running session. Duration is restored for every workout type, and the other
     * metrics only when the workout type uses GPS, Bluetooth or temperature. Precondition: the
     * matching calculators must already exist, otherwise setInitialValues throws on an unassigned
     * lateinit field.
     */
    suspend fun loadExistingData(type: WorkoutType) {
        val start = System.currentTimeMillis()

        loadExistingDurationData()
        if (type.needsGps()) {
            loadExistingDistanceData()
            // Assigning this makes routePointsFlow re-emit with the restored route in front of
            // live points.
            restoredRoutePoints.value = loadExistingLocationData()
            loadExistingSpeedData()
        }
        if (type.needsBluetooth()) {
            loadExistingHeartRateData()
            loadExistingCalorieData()
        }
        if (type.needsTemperature()) {
            loadExistingTemperatureData()
        }
        Logger.verbose(TAG, "Restore took ${System.currentTimeMillis() - start} ms")
    }

    private suspend fun loadExistingCalorieData() {
        connector?.getLastRecordedData(StreamType.CALORIE)?.let {
            // The last calorie sample sets the current total, which live samples then overwrite.
            _calories.emit((it as CalorieDataSample).value)
        }
    }

    private suspend fun loadExistingDistanceData() {
        connector?.getLastRecordedData(StreamType.DISTANCE)?.let {
            Logger.verbose(TAG, "Loading existing distance data")
            _distanceData.value = it.value as Float
        }
    }

    private suspend fun loadExistingDurationData() {
        connector?.getLastRecordedData(StreamType.DURATION)?.let {
            Logger.verbose(TAG, "Loading existing duration data")
            updateDuration(it)
        }
    }

    fun updateDuration(dataSample: DataSample) {
        // Public so that both the live duration collector and restore go through the same cast to
        // Long.
        _durationData.value = dataSample.value as Long
    }

    private suspend fun loadExistingHeartRateData() {
        // Only VALID samples seed the calculator, so averages and maximums continue from the
        // stored history.
        connector?.getAllData(StreamType.HR)
            ?.filter { it.state == DataSampleState.VALID }
            ?.let {
                hrMetricsCalculator.setInitialValues(it)
            }
    }

    /**
     * Invalid samples are dropped, and so are values that are not LocationData. A missing
     * connector gives an empty list.
     */
    private suspend fun loadExistingLocationData() = connector?.getAllData(StreamType.LOCATION)
        ?.also {
            Logger.verbose(TAG, "Loading existing location data")
        }
        ?.filter { it.state == DataSampleState.VALID }
        ?.map { it.value }
        ?.filterIsInstance<LocationData>()
        ?.map { toLatLng(it) } ?: emptyList()

    private suspend fun loadExistingSpeedData() {
        connector?.getAllData(StreamType.SPEED)
            ?.filter { it.state == DataSampleState.VALID }
            ?.let {
                speedMetricsCalculator.setInitialValues(it)
            }
    }

    private suspend fun loadExistingTemperatureData() {
        connector?.getAllData(StreamType.TEMPERATURE)
            ?.filter { it.state == DataSampleState.VALID }
            ?.let {
                temperatureMetricsCalculator.setInitialValues(it)
            }
    }

    private fun startCollectingStreams(type: WorkoutType) {
        // Status observers are attached first, so sensor and GPS problems are reported from the
        // very start of the screen.
        connector?.heartRateSensorServiceStatus
            ?.observeForever(heartRateSensorStatusObserver)
        connector?.locationServiceStatus
            ?.observeForever(locationStatusObserver)
        // Heart rate, speed and temperature are not started here; the calculators built during
        // setup consume those streams.
        startStream(StreamType.DURATION)
        if (type.needsGps()) {
            startStream(StreamType.DISTANCE)
        }
        if (type.needsBluetooth()) {
            startStream(StreamType.CALORIE)
        }
    }

    private fun startStream(streamType: StreamType) {
        // This catches only errors thrown while building and launching a collector. Errors inside
        // the stream surface in the launched coroutine instead.
        try {
            when (streamType) {
                StreamType.DURATION -> startToCollectDuration()
                StreamType.DISTANCE -> startToCollectDistance()
                StreamType.CALORIE -> startCollectingCalories()
                else -> {
                }
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Unexpected error with $streamType stream!", e)
        }
    }

    /**
     * Safe to unwrap because both status LiveData start as OK and are only set from observed
     * non-null statuses.
     */
    private val isHeartRateSensorOk: Boolean
        get() = _heartRateSensorStatus.value!! == DataProviderServiceStatus.OK
    private val isLocationOk: Boolean
        get() = _locationStatus.value!! == DataProviderServiceStatus.OK

    private fun handleLocationServiceStatus(locationDataStatus: DataProviderServiceStatus) {
        _locationStatus.value = locationDataStatus
        // Reports the combined error. For example, when GPS recovers (OK) while HR is still
        // unavailable, HR_SENSOR_UNAVAILABLE is posted again so the remaining problem stays
        // visible. When GPS is OK and HR is OK, no new error is posted.
        when (locationDataStatus) {
            DataProviderServiceStatus.OK -> {
                if (!isHeartRateSensorOk) {
                    _errorData.value =
                        TrainingRecordingErrorType.HR_SENSOR_UNAVAILABLE
                }
            }

            DataProviderServiceStatus.UNAVAILABLE -> if (!isHeartRateSensorOk) {
                _errorData.value =
                    TrainingRecordingErrorType.GPS_AND_HR_SENSOR_UNAVAILABLE
            } else {
                _errorData.value =
                    TrainingRecordingErrorType.GPS_UNAVAILABLE
            }

            else -> Logger.warn(
                TAG,
                "Tried to handle unknown location service status: $locationDataStatus"
            )
        }
    }

    private fun handleHeartRateSensorStatus(heartRateSensorStatus: DataProviderServiceStatus) {
        _heartRateSensorStatus.value = heartRateSensorStatus
        // Mirrors the location handler with the roles swapped. When HR turns UNAVAILABLE while GPS
        // is also down, the result is GPS_AND_HR_SENSOR_UNAVAILABLE.
        when (heartRateSensorStatus) {
            DataProviderServiceStatus.OK -> {
                if (!isLocationOk) {
                    _errorData.value =
                        TrainingRecordingErrorType.GPS_UNAVAILABLE
                }
            }

            DataProviderServiceStatus.UNAVAILABLE -> if (!isLocationOk) {
                _errorData.value =
                    TrainingRecordingErrorType.GPS_AND_HR_SENSOR_UNAVAILABLE
            } else {
                _errorData.value =
                    TrainingRecordingErrorType.HR_SENSOR_UNAVAILABLE
            }

            else -> Logger.warn(
                TAG,
                "Tried to handle unknown HR sensor service status: $heartRateSensorStatus"
            )
        }
    }

    /**
     * Must run before connector is cleared, since the observers are reached only through the
     * connector's LiveData.
     */
    private fun unregisterStatusObservers() {
        connector?.locationServiceStatus?.removeObserver(locationStatusObserver)
        connector?.heartRateSensorServiceStatus
            ?.removeObserver(heartRateSensorStatusObserver)
    }

    private suspend fun heartRateAndZoneFlowOf(trainingRecordingWorkoutViewModel: TrainingRecordingWorkoutViewModel) {
        // The helper runs inside viewModelScope, so its collection ends when the ViewModel is
        // cleared.
        HeartRateMetricsSetup(trainingRecordingWorkoutViewModel).run(viewModelScope)
    }

    private suspend fun speedAndZoneFlowOf(trainingRecordingWorkoutViewModel: TrainingRecordingWorkoutViewModel) {
        viewModelScope.setupSpeedMetricsCollectors(trainingRecordingWorkoutViewModel)
    }

    private suspend fun temperatureFlowOf(trainingRecordingWorkoutViewModel: TrainingRecordingWorkoutViewModel) {
        // Each collector gets its own coroutine, so none waits on another to finish.
        viewModelScope.launch { collectTemperatureValue(trainingRecordingWorkoutViewModel) }
        viewModelScope.launch { collectTemperatureAvgValue(trainingRecordingWorkoutViewModel) }
        viewModelScope.launch { collectTemperatureMaxValue(trainingRecordingWorkoutViewModel) }
        viewModelScope.launch { collectTemperatureMinValue(trainingRecordingWorkoutViewModel) }
    }

    /**
     * Builds the point from latitude and longitude only.
     */
    private fun toLatLng(locationData: LocationData): LatLng {
        return LatLng(locationData.latitude, locationData.longitude)
    }

    fun getTemperatureFlow(): StateFlow<Float> {
        return _temperature.asStateFlow()
    }

    companion object {
        private const val TAG = "TrainingRecordingWorkoutViewModel"
    }
}
