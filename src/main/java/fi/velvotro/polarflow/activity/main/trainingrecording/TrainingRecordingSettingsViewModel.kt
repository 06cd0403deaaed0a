/*
 * Holds the state of the settings screen shown before a training recording: the selected sport and
 * its display name, the GPS switch, the voice feedback flag and a combined sport, target and units
 * value. The sport and GPS choices live only in LiveData until saveSelectedSport or saveGpsEnabled
 * copies them into the recording preferences. combinedState merges three sources: the selected
 * sport, the session's quick target and the unit preference. It drops a distance target when the
 * sport is not an outdoor one. A connected-device observer is registered in init and removed in
 * onCleared, and it posts a sensor feature introduction at most once per device uuid.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import catalogue.DeviceCatalogue

import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.core.device.CurrentDeviceManager
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository
import fi.velvotro.polarflow.models.device.spec.SensorFeatureIntroductionData
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.sports.SportTextLength
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import sensor.info.SensorInfoCallback

import uievent.UiEventPreferences

class TrainingRecordingSettingsViewModel(
    private val btInterface: BluetoothSensorController,
    bluetoothSensorPairingPreferences: SensorInfoCallback,
    registerRepository: SensorRegisterRepository,
    private val deviceCatalogue: DeviceCatalogue,
    deviceRepository: DeviceRepository,
    private val sportRepository: SportRepository,
    private val trainingRecordingPreferences: TrainingRecordingPreferences,
    private val uiEventPreferences: UiEventPreferences,
    currentUserProvider: CurrentUserProvider,
    private val sessionManager: TrainingTargetSessionManager,
    private val userPrefs: UserPreferencesRepository,
    private val voiceFeedbackRepository: VoiceFeedbackRepository,
    deviceManager: CurrentDeviceManager
) :
    RecordingSettingsBaseViewModel(
        btInterface,
        bluetoothSensorPairingPreferences,
        registerRepository,
        deviceCatalogue,
        deviceRepository,
        currentUserProvider,
        deviceManager
    ) {
    /**
     * Read from the preferences on every access; used in init to seed the first selection.
     */
    private val selectedSportId: Int
        get() = trainingRecordingPreferences.selectedSportId

    private val _sportName = MutableLiveData<String>()
    val sportName: LiveData<String>
        get() = _sportName
    private val selectedSport = MutableLiveData<SportReference>()
    /**
     * Seeded from the stored preference at construction, so gpsEnabled has a value before any UI
     * call.
     */
    private val _gpsEnabled = MutableLiveData(loadGpsEnabledStatus())
    val gpsEnabled: LiveData<Boolean>
        get() = _gpsEnabled
    /**
     * Stays false until the mobile voice feedback settings flow first emits in init.
     */
    private val voiceFeedbackOnState = MutableStateFlow(false)

    val voiceFeedbackOn: StateFlow<Boolean> = voiceFeedbackOnState.asStateFlow()
    private val _sensorFeatureIntroduction = MutableLiveData<SensorFeatureIntroductionData>()
    val sensorFeatureIntroduction: LiveData<SensorFeatureIntroductionData>
        get() = _sensorFeatureIntroduction
    val recordOffline = trainingRecordingPreferences.recordOffline

    val bluetoothState = btInterface.sessionFlow

    /**
     * Each source updates one field and copies the others from the current value, except the
     * target, which is always read from the session so that one hidden for an indoor sport comes
     * back for an outdoor one. Until a field has been emitted, the sport and target stay null and
     * imperial units default to false.
     */
    val combinedState = MediatorLiveData<SelectedSport>().apply {
        // The sport source passes the session's current quick target, which may be null, so the
        // target is re-filtered against the new sport.
        addSource(selectedSport) { sport ->
            onSportReferenceChanged(this, sport, sessionManager.quickTarget.value)
        }
        addSource(sessionManager.quickTarget) { quickTarget ->
            onQuickTargetChanged(this, quickTarget)
        }
        // The units flow is collected as LiveData on viewModelScope's context, so it is cancelled
        // with the view model.
        addSource(userPrefs.getUsedUnitsFlow().asLiveData(viewModelScope.coroutineContext)) { measurement ->
            onMeasurementChanged(this, measurement, sessionManager.quickTarget.value)
        }
    }

    private val sensorInfoObserver = Observer<BluetoothSensorInfo?> { sensorInfo ->
        handleSensorInfo(this, sensorInfo)
    }

    init {
        // observeForever is used because a view model has no lifecycle owner. The matching
        // removeObserver in onCleared is needed, or the controller keeps this view model
        // referenced.
        btInterface.getConnectedDevice().observeForever(sensorInfoObserver)
        // setSelectedSport works in a coroutine, so selectedSport and sportName stay unset until
        // the translation lookup returns.
        setSelectedSport(selectedSportId)

        viewModelScope.launch {
            voiceFeedbackRepository.getVoiceFeedbackSettings(VoiceFeedbackSource.MOBILE)
                .collect { settings ->
                    voiceFeedbackOnState.value = settings.voiceFeedbackOn
                }
        }
    }

    private fun loadGpsEnabledStatus(): Boolean = trainingRecordingPreferences.gpsEnabledForSportStatus

    fun saveGpsEnabled() {
        // Writes nothing if the value is null. Since the field is seeded at construction, a value
        // is normally present.
        _gpsEnabled.value?.let { trainingRecordingPreferences.gpsEnabledForSportStatus = it }
    }

    fun saveSelectedSport() {
        // If this is called before the translation coroutine has set selectedSport, nothing is
        // saved.
        selectedSport.value?.let { trainingRecordingPreferences.selectedSportId = it.sportId }
    }

    fun setGpsEnabled(enabled: Boolean) {
        _gpsEnabled.value = enabled

        // onStateChanged is called after the new value is set, so anything it reads, such as
        // isScanSupported, sees the updated GPS flag.
        onStateChanged()
    }

    fun updateGpsForSport(sportId: Int) {
        // An outdoor sport id turns GPS on, and any other id turns it off.
        setGpsEnabled(SportId.isOutdoorSport(sportId))
    }

    fun setSelectedSport(sportId: Int) {
        viewModelScope.launch {
            val sportName = sportRepository.getTranslation(sportId.toLong(), SportTextLength.MEDIUM)
            // A missing translation becomes an empty string, both in the reference and in the
            // displayed name.
            selectedSport.value = SportReference(sportId, translation = sportName ?: "")
            updateSportName(sportName ?: "")
        }
    }

    fun updateSportName(sportName: String) {
        _sportName.value = TrainingRecordingUtils.trimCustomSportName(sportName)
    }

    /**
     * Returns true when permission is missing or GPS is on. For example, if permission is granted
     * and GPS is off, the result is false.
     */
    override fun isScanSupported(): Boolean = !hasPermission() || _gpsEnabled.value == true

    companion object {
        private fun onSportReferenceChanged(
            combinedState: MediatorLiveData<SelectedSport>,
            sport: SportReference,
            quickTarget: QuickTargetData?
        ) = updateCombinedState(
            combinedState,
            sport,
            quickTarget,
            combinedState.value?.imperialUnits ?: false
        )

        /**
         * The target comes straight from the quick target emission. The sport and unit flag are
         * carried over from the current combined value.
         */
        private fun onQuickTargetChanged(
            combinedState: MediatorLiveData<SelectedSport>,
            quickTarget: QuickTargetData
        ) = updateCombinedState(
            combinedState,
            combinedState.value?.sport,
            quickTarget,
            combinedState.value?.imperialUnits ?: false
        )

        /**
         * Only IMPERIAL maps to true; every other system of measurement gives false.
         */
        private fun onMeasurementChanged(
            combinedState: MediatorLiveData<SelectedSport>,
            measurement: SystemOfMeasurement,
            quickTarget: QuickTargetData?
        ) = updateCombinedState(
            combinedState,
            combinedState.value?.sport,
            quickTarget,
            measurement == SystemOfMeasurement.IMPERIAL
        )

        private fun updateCombinedState(
            combinedState: MediatorLiveData<SelectedSport>,
            sport: SportReference?,
            trainingTarget: QuickTargetData?,
            isImperialUnit: Boolean
        ) {
            // Without a sport the given target is kept as it is
            val target = if (sport == null) trainingTarget else sport.let { reference ->
                trainingTarget.takeIf {
                    // A target is kept for an outdoor sport, or when it is not a distance target.
                    // For example, an indoor sport with a TARGET_DISTANCE target yields null,
                    // while a null target stays null.
                    SportId.isOutdoorSport(reference.sportId) ||
                        it?.volumeTargetType != QuickTargetType.TARGET_DISTANCE
                }
            }
            combinedState.value = SelectedSport(sport, target, isImperialUnit)
        }

        private fun handleSensorInfo(
            vm: TrainingRecordingSettingsViewModel,
            sensorInfo: BluetoothSensorInfo?
        ) {
            sensorInfo?.let {
                // The device spec is looked up by the sensor's advertised name. Only its
                // introduction data is used.
                val deviceData = vm.deviceCatalogue.getDeviceSpec(sensorInfo.name)
                val sensorFeatureIntroductionData = deviceData.sensorFeatureIntroductionData
                if (sensorFeatureIntroductionData != null &&
                    !vm.uiEventPreferences.isSensorIntroductionShown(sensorInfo.deviceUuid.uuid)
                ) {
                    // The device is marked as shown before posting. This means a later connection
                    // of the same uuid does not trigger the introduction again.
                    vm.uiEventPreferences.markSensorIntroductionShown(sensorInfo.deviceUuid.uuid)
                    // postValue delivers on the main thread later, so observers see the value
                    // after this call returns.
                    vm._sensorFeatureIntroduction.postValue(sensorFeatureIntroductionData)
                }
            }
        }
    }

    override fun onCleared() {
        // Detaches the observer registered in init before the base class clears its own state.
        btInterface.getConnectedDevice().removeObserver(sensorInfoObserver)
        super.onCleared()
    }
}
