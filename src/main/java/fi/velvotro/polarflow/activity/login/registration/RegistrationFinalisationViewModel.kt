/*
 * Holds the editable state of the registration step that collects sex, training background,
 * height, weight and activity level, exposing it to the UI as two StateFlows. The unit system is
 * read once from user preferences at construction, and each text handler converts its input to
 * centimetres or kilograms before validating, so the stored strings stay in the units the user
 * typed. savePhysicalInformation re-derives and re-validates everything from those strings before
 * writing, and onNextClicked then stores the activity level, marks the data changed and enqueues a
 * sync.
 */
package fi.velvotro.polarflow.activity.login.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.dispatch.DispatcherSet
import app.units.UnitConverter
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.useraccount.PhysicalSettingsState
import fi.velvotro.polarflow.models.userphysicalinformation.RegistrationPhysicalSettings
import fi.velvotro.polarflow.util.InputValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sync.SyncRequestFactory

class RegistrationFinalisationViewModel(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val userData: UserDataRepository,
    private val workManager: WorkManager,
    private val dispatcherProvider: DispatcherSet,
) : ViewModel() {

    /**
     * Stays null until initData finishes; handlers that only call it?.copy leave a null state
     * untouched.
     */
    private val _physicalSettingsState = MutableStateFlow<PhysicalSettingsState?>(null)
    val physicalSettingsState: StateFlow<PhysicalSettingsState?> = _physicalSettingsState.asStateFlow()

    /**
     * Zero-based UI index; onNextClicked stores it plus one.
     */
    private val _activityLevelState = MutableStateFlow(0)
    val activityLevelState: StateFlow<Int> = _activityLevelState.asStateFlow()

    /**
     * Defaults to metric, so input arriving before initData has read the preference is converted
     * as metric.
     */
    private var isMetric = true

    init {
        initData()
    }

    private fun initData() {
        // Runs on the background dispatcher, so isMetric and the first state are set
        // asynchronously after construction.
        viewModelScope.launch(dispatcherProvider.background()) {
            isMetric = !userPreferencesRepository.isImperial()
            _physicalSettingsState.value = PhysicalSettingsState(useMetricUnits = isMetric)
        }
    }

    fun onSexChanged(isMale: Boolean) {
        Logger.debug(TAG, "onSexChanged, isMale: $isMale")
        _physicalSettingsState.update { it?.copy(isMale = isMale) }
    }

    fun onTrainingBackgroundChanged(index: Int) {
        Logger.debug(TAG, "onTrainingBackgroundChanged: $index")
        _physicalSettingsState.update { it?.copy(trainingBackgroundIndex = index) }
    }

    /**
     * Updates the height (centimetres, or feet in the imperial system).
     * Handles validation and calculates the base metric value.
     */
    fun onHeightChanged(heightString: String) {
        Logger.debug(TAG, "onHeightChanged: $heightString")
        // Empty or non-numeric text counts as 0.0 for validation, while the raw string is still
        // stored.
        val heightValue = heightString.toDoubleOrNull() ?: 0.0

        // Current inches string from state
        val inchesVal = _physicalSettingsState.value?.inchesString?.toDoubleOrNull() ?: 0.0
        // In imperial mode heightString holds feet and inchesString the remainder, e.g. 5 and 10
        // give toCentimeters(70).
        val totalHeightCm = if (isMetric) {
            heightValue
        } else {
            UnitConverter.conversions.toCentimeters((heightValue * 12) + inchesVal)
        }

        // updateValidity runs on the copied state; if the state was still null it yields a default
        // PhysicalSettingsState instead of keeping this edit.
        _physicalSettingsState.update {
            it?.copy(
                heightString = heightString,
                isValidHeight = InputValidator.isValidSystolic(totalHeightCm),
            ).updateValidity()
        }
    }

    /**
     * Updates the inches component of height in an imperial system.
     */
    fun onInchesChanged(inchesString: String) {
        Logger.debug(TAG, "onInchesChanged: $inchesString")
        val inchesValue = inchesString.toDoubleOrNull() ?: 0.0

        // Current feet string from state
        val feetVal = _physicalSettingsState.value?.heightString?.toDoubleOrNull() ?: 0.0
        val totalHeightCm = UnitConverter.conversions.toCentimeters((feetVal * 12) + inchesValue)

        _physicalSettingsState.update {
            it?.copy(
                inchesString = inchesString,
                isValidHeight = InputValidator.isValidSystolic(totalHeightCm),
            ).updateValidity()
        }
    }

    fun onWeightChanged(weightString: String) {
        Logger.debug(TAG, "onWeightChanged: $weightString")
        val weightVal = weightString.toDoubleOrNull() ?: 0.0
        val weightInKg = if (isMetric) {
            weightVal
        } else {
            // Example: 150 lb × 0.45359237 ≈ 68.04 kg.
            weightVal * LBS_TO_KG_SCALE
        }

        _physicalSettingsState.update {
            it?.copy(
                weightString = weightString,
                isValidWeight = InputValidator.isValidWeight(weightInKg),
            ).updateValidity()
        }
    }

    fun onActivityLevelChanged(level: Int) {
        Logger.debug(TAG, "onActivityLevelChanged: $level")
        _activityLevelState.update { level }
    }

    /**
     * Validates the user's input for physical information and saves it to the repository.
     */
    suspend fun savePhysicalInformation(): Boolean = withContext(dispatcherProvider.background()) {
        // Recomputes height and weight from the stored strings rather than trusting the isValid
        // flags kept by the handlers.
        val current = _physicalSettingsState.value
        val inputHeightCm = current?.heightString?.toDoubleOrNull() ?: 0.0
        val heightInches = current?.inchesString?.toDoubleOrNull() ?: 0.0

        val heightCm = if (isMetric) inputHeightCm else UnitConverter.conversions.toCentimeters((inputHeightCm * 12) + heightInches)
        val inputWeight = current?.weightString?.toDoubleOrNull() ?: 0.0
        val weightKg = if (isMetric) inputWeight else inputWeight * LBS_TO_KG_SCALE

        val heightIsValid = InputValidator.isValidSystolic(heightCm)
        val weightIsValid = InputValidator.isValidWeight(weightKg)

        // On failure, both flags are written back so the UI can mark the bad field, and Continue
        // is disabled.
        if (!heightIsValid || !weightIsValid) {
            _physicalSettingsState.update {
                it?.copy(isValidHeight = heightIsValid, isValidWeight = weightIsValid, isContinueEnabled = false)
            }
            return@withContext false
        }

        // Training background index 0 becomes 10 and index 2 becomes 30; a missing sex defaults to
        // male.
        val physicalSettings =
            RegistrationPhysicalSettings(
                weightKg.toFloat(),
                heightCm.toFloat(),
                current?.isMale ?: true,
                10 * ((current?.trainingBackgroundIndex ?: 0) + 1),
            )
        // The repository call's Boolean result becomes this function's result.
        userPhysicalInformationRepository.updateRegistrationPhysicalSettings(physicalSettings)
    }

    suspend fun onNextClicked() = withContext(dispatcherProvider.background()) {
        // Converts the zero-based index to the stored level, so index 0 is saved as 1.
        userPhysicalInformationRepository.updateActivityLevel(_activityLevelState.value + 1)
        userData.markPhysicalInformationChanged()

        // The sync request is scoped to the physical-information feature only.
        workManager.enqueue(
            SyncRequestFactory.createSyncRequest(
                listOf(PolarFeatureType.USER_PHYSICAL_INFORMATION),
                true,
            ),
        )
    }

    /**
     * Continue is enabled only when both validity flags are true and the height and weight strings
     * are non-empty. In imperial mode the inches string must also be non-empty.
     */
    private fun PhysicalSettingsState?.updateValidity(): PhysicalSettingsState {
        if (this == null) {
            return PhysicalSettingsState()
        }
        val isNotEmpty = heightString.isNotEmpty() && weightString.isNotEmpty() && (isMetric || inchesString.isNotEmpty())
        val isValid = isValidHeight && isValidWeight && isNotEmpty
        return copy(isContinueEnabled = isValid)
    }

}

private const val TAG = "RegistrationFinalisationViewModel"
/**
 * Exact kilograms per international pound.
 */
private const val LBS_TO_KG_SCALE = 0.45359237
