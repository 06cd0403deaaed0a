/*
 * Drives the screen shown while waiting to start a training recording. It merges the chosen sport,
 * the quick training target and the unit system into one state, and turns that state plus GPS and
 * heart-rate status into an ExeWaitStatus saying whether GPS or a sensor is still needed. Location
 * and location-availability flows feed onLocationReceived and setLocationAvailable, which
 * recompute GPS status, location readiness and the stored workout type through
 * onSensorStatusChanged. Sensor LiveData is observed forever from init and detached in onCleared,
 * so the observer fields must outlive those registrations.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import catalogue.DeviceCatalogue
import app.dispatch.DispatcherSet
import uievent.UiEventPreferences
import app.repository.UserDeviceRepository
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingSuspendAction
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.core.deviceexerciserecording.DeviceExerciseRecordingManager
import fi.velvotro.polarflow.core.location.LocationFilterUtils
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncTracker
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager
import fi.velvotro.polarflow.data.trainingrecording_data.LocationInterface
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.spec.PolarDeviceHondaSpec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceTriumphSpec
import fi.velvotro.polarflow.models.sensor_model.ConnectionStatus
import fi.velvotro.polarflow.models.sensor_model.ThermometerData
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.GpsStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateSensorStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ThermometerStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import sensor.info.SensorInfoCallback

/**
 * The nullable sensor controller goes to the base class, so every sensor-interface call here is
 * null-safe and is skipped when it is absent.
 */
class TrainingRecordingExeWaitViewModel(
    sensorController: BluetoothSensorController?,
    dispatcherProvider: DispatcherSet,
    deviceExerciseRecordingManager: DeviceExerciseRecordingManager,
    private val sportRepository: SportRepository,
    private val sportProfileSyncTracker: SportProfileSyncTracker,
    private val bluetoothSensorPairingPreferences: SensorInfoCallback,
    private val trainingRecordingPreferences: TrainingRecordingPreferences,
    private val sportProfileSyncStatus: TrainingRecordingSuspendAction,
    private val trainingTargetSessionManager: TrainingTargetSessionManager,
    private val userPrefs: UserPreferencesRepository,
    private val devicesMediator: UserDeviceRepository,
    private val uiEventPreferences: UiEventPreferences,
    private val deviceCatalogue: DeviceCatalogue
) : RecordingWaitBaseViewModel(sensorController, bluetoothSensorPairingPreferences, dispatcherProvider, deviceExerciseRecordingManager) {

    /**
     * Set only when no sport id is stored. While it is true, availability changes re-pick the
     * default sport, and only setSelectedSport with updatedViaSettings = true clears it.
     */
    private var awaitingSportSelection = false
    private var locationJob: Job? = null
    private var selectedSportJob: Job? = null
    /**
     * Comes from the availability flow in setLocationInterFace and selects between the
     * signal-based statuses in onSensorStatusChanged.
     */
    private var locationAvailable = false
    private var locationAccurate = false
    /**
     * Reset each time the GPS flag changes and set by the first location after that, so only one
     * location per reset reaches _location.
     */
    private var hasLocationFix = false
    /**
     * Stays true until the units flow emits, so an early temperature sample is formatted as
     * metric.
     */
    private var metricUnits = true

    /**
     * Becomes true only after the device lookup in setShowKonaTrainingRecordingInfoDialog
     * completes.
     */
    val showKonaDialog = MutableLiveData(false)
    /**
     * Seeded from preferences, so checkSportProfileSyncStatus runs the suspend action only when
     * the stored flag is false.
     */
    private val _sportProfileSyncDone = MutableLiveData(trainingRecordingPreferences.isInitialSportProfileSyncDone())
    val sportProfileSyncDone: LiveData<Boolean> get() = _sportProfileSyncDone
    private val selectedSport = MutableLiveData<SportReference>()
    /**
     * Starts with a value, so the `!!` reads of gpsEnabled in setGpsStatus and onLocationReceived
     * do not meet null.
     */
    private val _gpsEnabled = MutableLiveData(isGpsEnabledForSport())
    val gpsEnabled: LiveData<Boolean> get() = _gpsEnabled
    private val _gpsStatus = MutableLiveData(GpsStatus.NO_SIGNAL)
    val gpsStatus: LiveData<GpsStatus> get() = _gpsStatus
    private val _location = MutableLiveData<Location>()
    val location: LiveData<Location> get() = _location
    private val _locationReady = MutableLiveData(false)
    val locationReady: LiveData<Boolean> get() = _locationReady
    /**
     * While true, setGpsStatus reports DISABLED and updateLocationReady keeps readiness false.
     */
    private var _recordOffline = MutableStateFlow(false)
    val recordOffline: StateFlow<Boolean> get() = _recordOffline
    private val _thermometerStatus = MutableLiveData<ThermometerStatus>()
    val thermometerStatus: LiveData<ThermometerStatus> get() = _thermometerStatus
    /**
     * Starts as UNKNOWN and is replaced by TRIUMPH, HONDA or null once the device lookup coroutine
     * finishes.
     */
    var deviceModel: DeviceModel? = DeviceModel.UNKNOWN

    /**
     * Each source rebuilds SelectedSport and copies the other two fields from the current value.
     * Before the first emission those fields are null and imperialUnits is false. The units flow
     * is collected in viewModelScope's context, so collection ends with the view model.
     */
    val exeWaitState =
        MediatorLiveData<SelectedSport>().apply {
            addSource(selectedSport) { updateSportReference(it) }
            addSource(trainingTargetSessionManager.quickTarget) { updateQuickTarget(it) }
            addSource(
                userPrefs.getUsedUnitsFlow().asLiveData(
                    context = viewModelScope.coroutineContext
                )
            ) { updateMeasurementSystem(it) }
        }

    /**
     * The five flags are shared by all three source lambdas. Each lambda updates its own flag,
     * then applies the same priority. Example: a distance target on an indoor sport with GPS
     * status DISABLED gives GPS_SPORT_NEEDED, and the same target on an outdoor sport gives
     * GPS_NEEDED.
     */
    val exeWaitStatus: LiveData<ExeWaitStatus> =
        MediatorLiveData<ExeWaitStatus>().apply {
            var distanceTarget = false
            var caloriesTarget = false
            var outDoorSport = false
            var gpsActive = false
            var hrSensorAvailable = false

            addSource(exeWaitState) { selectedSport ->
                val quickTarget = selectedSport.trainingTarget
                // A null target or an unlisted type leaves every flag as it was. outDoorSport is
                // recomputed only for distance targets and is false when no sport is set.
                when (quickTarget?.volumeTargetType) {
                    QuickTargetType.TARGET_DURATION, QuickTargetType.NONE -> {
                        distanceTarget = false
                        caloriesTarget = false
                    }

                    QuickTargetType.TARGET_DISTANCE -> {
                        distanceTarget = true
                        caloriesTarget = false
                        outDoorSport = selectedSport.sport?.let { SportId.isOutdoorSport(it.sportId) } == true
                    }

                    QuickTargetType.TARGET_CALORIES -> {
                        distanceTarget = false
                        caloriesTarget = true
                    }

                    else -> {
                    }
                }
                value =
                    when {
                        distanceTarget && !outDoorSport && !gpsActive -> ExeWaitStatus.GPS_SPORT_NEEDED
                        distanceTarget && !gpsActive -> ExeWaitStatus.GPS_NEEDED
                        caloriesTarget && !hrSensorAvailable -> ExeWaitStatus.SENSOR_NEEDED
                        else -> ExeWaitStatus.OK
                    }
            }

            addSource(_gpsStatus) {
                // Any status other than the three named, such as DISABLED, MISSING_PERMISSION or
                // LOCATION_SETTING_OFF, counts as GPS not active.
                gpsActive = it == GpsStatus.OK || it == GpsStatus.FINDING_SIGNAL || it == GpsStatus.NO_SIGNAL
                value =
                    when {
                        distanceTarget && !outDoorSport && !gpsActive -> ExeWaitStatus.GPS_SPORT_NEEDED
                        distanceTarget && !gpsActive -> ExeWaitStatus.GPS_NEEDED
                        caloriesTarget && !hrSensorAvailable -> ExeWaitStatus.SENSOR_NEEDED
                        else -> ExeWaitStatus.OK
                    }
            }

            // heartRateSensorStatus comes from the base class. Only OK counts as an available
            // sensor, so CONNECTING still yields SENSOR_NEEDED for a calorie target.
            addSource(heartRateSensorStatus) {
                hrSensorAvailable = it == HeartRateSensorStatus.OK
                value =
                    when {
                        distanceTarget && !outDoorSport && !gpsActive -> ExeWaitStatus.GPS_SPORT_NEEDED
                        distanceTarget && !gpsActive -> ExeWaitStatus.GPS_NEEDED
                        caloriesTarget && !hrSensorAvailable -> ExeWaitStatus.SENSOR_NEEDED
                        else -> ExeWaitStatus.OK
                    }
            }
        }

    /**
     * Any change of the GPS flag drops the current fix, so a new location must arrive before
     * readiness can turn true. The status is then recomputed, and readiness is updated when GPS
     * was switched on.
     */
    private val gpsEnabledObserver =
        Observer<Boolean> {
            setHasLocationFix(false)
            onSensorStatusChanged()
            if (it) updateLocationReady()
        }
    private val thermometerObserver = Observer<ThermometerData> {
        applyThermometerData(it)
    }

    /**
     * Uses postValue, so samples may arrive on any thread. The temperature is formatted with the
     * current metricUnits value.
     */
    private fun applyThermometerData(data: ThermometerData) {
        when (data) {
            is ThermometerData.TempSample -> {
                val formatted = TrainingRecordingUtils.formatFloatValue(data.celsius, metricUnits, true)
                _thermometerStatus.postValue(ThermometerStatus.ValueAvailable(formatted))
            }
            ThermometerData.Connected -> _thermometerStatus.postValue(ThermometerStatus.Connected)
            ThermometerData.Disconnected -> _thermometerStatus.postValue(ThermometerStatus.Disconnected)
            ThermometerData.Error -> _thermometerStatus.postValue(ThermometerStatus.Error)
        }
    }
    /**
     * Offline recording turns on only when the sensor is connected, the offline preference is true
     * and the catalogue spec for the connected device type is a Kona OS device. Any other
     * connection status, or a missing session or spec, forces it off and overrides a value set
     * through setRecordOffline.
     */
    private val connectionObserver = Observer<ConnectionStatus> { status ->
        val spec = sensorController
            ?.bleDeviceSessionOrNull
            ?.polarDeviceType
            ?.let { bleDeviceId -> deviceCatalogue.getSpec(bleDeviceId) }
        _recordOffline.value =
            when (status) {
                ConnectionStatus.CONNECTED -> {
                    trainingRecordingPreferences.recordOffline.value == true && spec != null && spec.isKonaOsDevice
                }

                else -> {
                    false
                }
            }
    }

    /**
     * Order matters. setObservers registers the GPS observer, and observeForever immediately
     * delivers the current flag, which runs setHasLocationFix(false) and onSensorStatusChanged.
     * initSelectedSport then runs while locationAvailable is still false.
     */
    init {
        Logger.verbose(TAG, "Initializing view model")
        initialize()
        collectUnits()
        checkSportProfileSyncStatus()
        setObservers()
        initSelectedSport()
        setShowKonaTrainingRecordingInfoDialog()
    }

    private fun getSelectedSportId() = trainingRecordingPreferences.selectedSportId

    // Default sport id used when no sport has been selected yet
    private fun sportIdForGpsMode(isLocationAvailable: Boolean) = when (isLocationAvailable) {
        // setLocationAvailable calls this again while awaitingSportSelection is true, so the
        // default follows availability.
        true -> 16
        false -> 83
    }

    private fun isGpsEnabledForSport() = trainingRecordingPreferences.gpsEnabledForSportStatus

    /**
     * Reads the public LiveData value, so it reflects the last status set through setGpsStatus,
     * including DISABLED.
     */
    private fun hasGpsSignal() = gpsStatus.value == GpsStatus.OK || gpsStatus.value == GpsStatus.FINDING_SIGNAL

    /**
     * A stored id of -1 selects the default. Example: at init locationAvailable is false, so the
     * default is 83, the GPS flag becomes isOutdoorSport(83) and setSelectedSport(83) runs.
     */
    private fun initSelectedSport() {
        val selectedSportId =
            getSelectedSportId().let { sportId ->
                if (sportId == -1) {
                    awaitingSportSelection = true
                    sportIdForGpsMode(locationAvailable).also {
                        setGpsEnabledForSportId(it)
                    }
                } else {
                    sportId
                }
            }
        setSelectedSport(selectedSportId)
    }

    private fun updateGpsSignalStatus() {
        // locationAccurate holds the verdict on the most recent location's accuracy.
        if (locationAccurate) {
            setGpsStatus(GpsStatus.OK)
        } else {
            setGpsStatus(GpsStatus.FINDING_SIGNAL)
        }
    }

    /**
     * observeForever is not tied to any lifecycle, so onCleared must remove these same observer
     * instances. Each distinct false value from the sync progress flow marks the sport profile as
     * synced.
     */
    private fun setObservers() {
        gpsEnabled.observeForever(gpsEnabledObserver)
        getSensorInterface()?.thermometerData?.observeForever(thermometerObserver)
        viewModelScope.launch {
            sportProfileSyncTracker.syncProgressFlow
                .distinctUntilChanged()
                .collect { isSynced -> if (!isSynced) markSportProfileSynced() }
        }
        getSensorInterface()?.connectionStatus?.observeForever(connectionObserver)
    }

    /**
     * Replaces only the sport, keeping the target and units already in exeWaitState.
     */
    private fun updateSportReference(reference: SportReference) {
        exeWaitState.value =
            SelectedSport(
                sport = reference,
                trainingTarget = exeWaitState.value?.trainingTarget,
                imperialUnits = exeWaitState.value?.imperialUnits ?: false
            )
    }

    /**
     * Replaces only the quick target, keeping the sport and units.
     */
    private fun updateQuickTarget(data: QuickTargetData) {
        exeWaitState.value =
            SelectedSport(
                sport = exeWaitState.value?.sport,
                trainingTarget = data,
                imperialUnits = exeWaitState.value?.imperialUnits ?: false
            )
    }

    /**
     * Only IMPERIAL sets imperialUnits, so every other system counts as metric here.
     */
    private fun updateMeasurementSystem(measurementSystem: SystemOfMeasurement) {
        exeWaitState.value =
            SelectedSport(
                sport = exeWaitState.value?.sport,
                trainingTarget = exeWaitState.value?.trainingTarget,
                imperialUnits = measurementSystem == SystemOfMeasurement.IMPERIAL
            )
    }

    private fun cancelLocationJob() {
        // Cancels only a running job, and the field is cleared either way so a later call starts
        // fresh.
        locationJob?.takeIf { it.isActive }?.cancel()
        locationJob = null
    }

    private fun setShowKonaTrainingRecordingInfoDialog() {
        // Checks run in order, so a user with both device models gets TRIUMPH. The dialog shows
        // only when a model matched and the info has not been marked shown.
        viewModelScope.launch {
            deviceModel =
                when {
                    devicesMediator.userHasDevice(PolarDeviceTriumphSpec.modelName) -> DeviceModel.TRIUMPH
                    devicesMediator.userHasDevice(PolarDeviceHondaSpec.modelName) -> DeviceModel.HONDA
                    else -> null
                }
            showKonaDialog.value = deviceModel != null && !uiEventPreferences.isTrainingRecordingInfoShown()
        }
    }

    fun checkSportProfileSyncStatus() {
        // Skipped once sync is known done. The result of the suspend action is posted, so it can
        // be written from the coroutine.
        if (sportProfileSyncDone.value == false) {
            viewModelScope.launch {
                _sportProfileSyncDone.postValue(sportProfileSyncStatus.runSuspend())
            }
        }
    }

    /**
     * Picks the richest type that applies, in the order listed. The heart-rate sensor counts as
     * connected when a device address is stored and permissions are granted. The thermometer
     * counts only alongside it and when its status is set and not Disconnected. Example: address
     * set, permissions granted, GPS off and thermometer Connected gives HR_AND_TEMP.
     */
    fun updateWorkoutType() {
        val deviceAddress = bluetoothSensorPairingPreferences.deviceAddress
        val isHRSensorConnected = deviceAddress != null && hasRequiredPermissions()
        val isGpsEnabled = isGpsEnabledForSport() && hasLocationPermission()
        val isThermometerConnected = isHRSensorConnected && thermometerStatus.value != null && thermometerStatus.value != ThermometerStatus.Disconnected
        when {
            isHRSensorConnected && isGpsEnabled && isThermometerConnected -> {
                setWorkoutType(WorkoutType.HR_AND_GPS_AND_TEMP)
            }

            isHRSensorConnected && isGpsEnabled -> {
                setWorkoutType(WorkoutType.HR_AND_GPS)
            }

            isHRSensorConnected && isThermometerConnected -> {
                setWorkoutType(WorkoutType.HR_AND_TEMP)
            }

            isHRSensorConnected -> {
                setWorkoutType(WorkoutType.HR)
            }

            isGpsEnabled -> {
                setWorkoutType(WorkoutType.GPS)
            }

            else -> {
                setWorkoutType(WorkoutType.NO_HR_OR_GPS)
            }
        }
    }

    /**
     * With no argument it re-emits the stored flag. setValue notifies observers even when the
     * value is unchanged, so gpsEnabledObserver runs again.
     */
    fun setGpsEnabledForSport(enabled: Boolean = isGpsEnabledForSport()) {
        trainingRecordingPreferences.gpsEnabledForSportStatus = enabled
        _gpsEnabled.value = enabled
    }

    fun setGpsEnabledForSportId(sportId: Int) {
        // The GPS flag follows whether the sport id counts as an outdoor sport.
        setGpsEnabledForSport(SportId.isOutdoorSport(sportId))
    }

    override fun onSensorStatusChanged() {
        // Location services being off outranks missing permission, which outranks the availability
        // check. Workout and error types are refreshed after every status change.
        when {
            !isLocationServicesEnabled() -> {
                setGpsStatus(GpsStatus.LOCATION_SETTING_OFF)
            }

            !hasLocationPermission() -> {
                setGpsStatus(GpsStatus.MISSING_PERMISSION)
            }

            locationAvailable -> {
                updateGpsSignalStatus()
            }

            else -> {
                setGpsStatus(GpsStatus.NO_SIGNAL)
            }
        }

        updateWorkoutType()
        updateErrorType()
    }

    /**
     * Scanning is supported while GPS is on for the sport, or while the permission check fails.
     */
    override fun isScanSupported() = isGpsEnabledForSport() || !hasPermission()

    fun setGpsStatus(status: GpsStatus) {
        // Any requested status becomes DISABLED when GPS is off for the sport or recording is
        // offline, and readiness is recomputed in both cases.
        if (gpsEnabled.value!! && !recordOffline.value) {
            _gpsStatus.value = status
        } else {
            _gpsStatus.value = GpsStatus.DISABLED
        }
        updateLocationReady()
    }

    override fun onConnectionStatusChanged(status: ConnectionStatus) {
        // Maps each connection state to the matching heart-rate status, then lets the base class
        // react through onStateChanged.
        when (status) {
            ConnectionStatus.CONNECTED -> {
                setHeartRateSensorStatus(HeartRateSensorStatus.OK)
            }

            ConnectionStatus.CONNECTING -> {
                setHeartRateSensorStatus(HeartRateSensorStatus.CONNECTING)
            }

            ConnectionStatus.NOT_CONNECTED -> {
                setHeartRateSensorStatus(HeartRateSensorStatus.NOT_CONNECTED)
            }
        }
        onStateChanged()
    }

    fun onLocationReceived(newLocation: Location) {
        // Ignored while GPS is off. Every location updates accuracy and status, but only the first
        // one after a fix reset is published as _location.
        if (gpsEnabled.value!!) {
            updateLocationAccuracy(newLocation.accuracy)
            onSensorStatusChanged()

            if (!hasLocationFix) {
                _location.value = newLocation
                setHasLocationFix(true)
            }
        }
    }

    fun updateLocationAccuracy(accuracy: Float) {
        // Location accuracy is a radius in meters, and the filter utility decides whether it is
        // good enough to report OK instead of FINDING_SIGNAL.
        locationAccurate = LocationFilterUtils.INSTANCE.isValidAccuracy(accuracy)
    }

    fun setLocationAvailable(isAvailable: Boolean) {
        // While waiting for a choice, each availability change reselects the default sport.
        // Example: availability becomes true, so id 16 is chosen, the GPS flag becomes
        // isOutdoorSport(16) and that sport is stored.
        locationAvailable = isAvailable
        if (awaitingSportSelection) {
            sportIdForGpsMode(isAvailable).let { sportId ->
                setGpsEnabledForSportId(sportId)
                setSelectedSport(sportId)
            }
        }
    }

    fun setLocationInterFace(locationInterface: LocationInterface?) {
        // Both collectors are children of one job, so cancelLocationJob stops them together. The
        // previous job is cancelled first, so only one interface feeds this model at a time. A
        // null interface just stops collection.
        if (locationInterface != null) {
            cancelLocationJob()
            locationJob =
                viewModelScope.launch {
                    launch {
                        locationInterface.location
                            .onStart { Logger.debug(TAG, "Started collecting location") }
                            .filterNotNull()
                            .collect { location ->
                                Logger.debug(TAG, "Location collected")
                                onLocationReceived(location)
                                // Runs after onLocationReceived so readiness sees the fix and
                                // status that call just set.
                                updateLocationReady()
                            }
                    }
                    launch {
                        locationInterface
                            .isLocationAvailable()
                            .onStart { Logger.debug(TAG, "Started collecting location availability") }
                            .collect { isAvailable ->
                                Logger.debug(TAG, "Location availability collected $isAvailable")
                                setLocationAvailable(isAvailable)
                                // Runs after setLocationAvailable so the GPS status uses the new
                                // availability.
                                onSensorStatusChanged()
                            }
                    }
                }
        } else {
            cancelLocationJob()
        }
    }

    fun setHasLocationFix(hasFix: Boolean) {
        hasLocationFix = hasFix
        updateLocationReady()
    }

    fun updateLocationReady() {
        // While GPS is off the last value is kept. Readiness needs a fix, an OK or FINDING_SIGNAL
        // status and online recording.
        if (gpsEnabled.value == true) {
            _locationReady.value = hasLocationFix && hasGpsSignal() && !recordOffline.value
        }
    }

    fun setRecordOffline(offline: Boolean) {
        // Also persisted, but connectionObserver overwrites the flow value on the next
        // connection-status change.
        _recordOffline.value = offline
        trainingRecordingPreferences.setRecordOffline(offline)
    }

    override fun onCleared() {
        // Undoes every forever-observer registered in setObservers, plus the location collectors,
        // before the base class clears.
        cancelLocationJob()
        gpsEnabled.removeObserver(gpsEnabledObserver)
        getSensorInterface()?.thermometerData?.removeObserver(thermometerObserver)
        getSensorInterface()?.connectionStatus?.removeObserver(connectionObserver)
        super.onCleared()
    }

    /**
     * Saves the selected sport ID to preferences
     * @param sportId (Optional) The sport ID to save:If the sport ID is not given, then the currently saved sport ID is saved.
     * @param updatedViaSettings (Optional) Indicates whether the sport was updated via settings. Defaults to false.
     */
    fun setSelectedSport(sportId: Int = getSelectedSportId(), updatedViaSettings: Boolean = false) {
        // Each call replaces the previous long-lived collector, so only the latest sport posts. The
        // stored id is written before the translation lookup, so preferences reflect the choice at
        // once.
        selectedSportJob?.cancel()
        selectedSportJob = viewModelScope.launch {
            if (updatedViaSettings) awaitingSportSelection = false
            trainingRecordingPreferences.selectedSportId = sportId
            // A missing translation becomes an empty string, and identical references are not
            // posted twice.
            sportRepository
                .getTranslationFlow(sportId.toLong())
                .map { SportReference(sportId = sportId, translation = it ?: "") }
                .distinctUntilChanged()
                .collectLatest { selectedSport.postValue(it) }
        }
    }

    fun markSportProfileSynced() {
        // Uses setValue, so it must be called on the main thread. The sync-flow collector in
        // viewModelScope satisfies this.
        _sportProfileSyncDone.value = true
    }

    private fun collectUnits() {
        // Keeps metricUnits current for the thermometer formatting. Only METRIC sets it true.
        viewModelScope.launch {
            userPrefs.getUsedUnitsFlow().collect { measurement ->
                metricUnits = measurement == SystemOfMeasurement.METRIC
            }
        }
    }

    fun setWorkoutType(type: WorkoutType) {
        // Only persists the type, and nothing here reads it back.
        trainingRecordingPreferences.workoutType = type
    }

    companion object {
        private const val TAG = "TrainingRecordingExeWaitViewModel"
    }
}
