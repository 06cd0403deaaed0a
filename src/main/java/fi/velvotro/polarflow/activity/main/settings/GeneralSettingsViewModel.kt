/*
 * Backs a general settings screen: it exposes measurement units, start day of week and the
 * clean-up task's active state as LiveData, and writes unit and start-day preferences through the
 * repository. Each LiveData collects its flow in viewModelScope on the injected dispatcher. The
 * units and start-day flows record a baseline value, and the setters compare each new choice
 * against that baseline. Together these drive hasUnsavedChanges.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.DeviceSettingsStore
import fi.velvotro.polarflow.core.mediator.Theme
import fi.velvotro.polarflow.data.User
import fi.velvotro.polarflow.data.update.workertask.LocalDataCleanUpTask
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import fi.velvotro.polarflow.util.ThemeManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.max

class GeneralSettingsViewModel(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val generalSettingDataDispatcher: CoroutineDispatcher,
    private val userDataMediator: DeviceSettingsStore,
    private val appThemeUtils: ThemeManager,
    private val localDataCleanUpTask: LocalDataCleanUpTask,
) : ViewModel() {

    /**
     * First seen values of system of measurement and start day of week,
     * used to detect unsaved changes.
     * */
    private var initialUnits: SystemOfMeasurement? = null
    private var initialStartDay: StartDayOfWeek? = null
    /**
     * Each flag is true only while the latest value chosen through a setter differs from its
     * baseline; choosing the baseline again clears it.
     */
    private var startDayChanged = false
    private var unitsChanged = false

    /**
     * The first call with no baseline only records the value and leaves the flag false. For
     * example, with a MONDAY baseline, choosing SUNDAY sets the flag and choosing MONDAY again
     * clears it.
     */
    private fun checkStartDayChanged(startDayOfWeek: StartDayOfWeek) {
        val preStartDayOfWeek = this.initialStartDay
        if (preStartDayOfWeek == null) {
            this.initialStartDay = startDayOfWeek
        } else {
            startDayChanged = preStartDayOfWeek != startDayOfWeek
        }
    }

    private fun checkUnitsChanged(isImperial: Boolean) {
        val preUnitsSystem = initialUnits
        if (preUnitsSystem == null) {
            initialUnits = SystemOfMeasurement.getValueForBoolean(isImperial)
        } else {
            unitsChanged = preUnitsSystem != SystemOfMeasurement.getValueForBoolean(isImperial)
        }
    }

    fun isDarkThemeEnabled(): Boolean = appThemeUtils.isHmsVersionSupported()

    fun getTheme() = userDataMediator.getTheme()

    fun getIsImperialUnitsLiveData(): LiveData<Boolean> = userPreferencesRepository
        .getUsedUnitsFlow()
        .distinctUntilChanged()
        .onEach {
            // The baseline follows repository emissions until the user has a pending change. After
            // that it is frozen, so the repository echoing the newly saved value does not clear
            // unitsChanged.
            if (initialUnits == null || !unitsChanged) {
                initialUnits = it
            }
        }
        .map { it == SystemOfMeasurement.IMPERIAL }
        .asLiveData(
            context = viewModelScope.coroutineContext + generalSettingDataDispatcher,
        )

    fun getStartDayOfWeekLiveData(): LiveData<StartDayOfWeek> = userPreferencesRepository
        .getStartDayOfWeekFlow()
        .distinctUntilChanged()
        .onEach {
            // This follows the same rule as the units baseline: when setStartDayOfWeek saves a
            // value, the repository re-emits it, and the baseline must not move while
            // startDayChanged is true.
            if (initialStartDay == null || !startDayChanged) {
                initialStartDay = it
            }
        }
        .asLiveData(
            context = viewModelScope.coroutineContext + generalSettingDataDispatcher,
        )

    /**
     * This stays true until each setting is set back to its baseline value.
     */
    fun hasUnsavedChanges(): Boolean = unitsChanged || startDayChanged

    fun isCleanUpTaskActiveLiveData(): LiveData<Boolean> = localDataCleanUpTask
        .activeStateFlow
        .map {
            when (it) {
                LocalDataCleanUpTask.Output.None -> false
                LocalDataCleanUpTask.Output.Started -> true
                is LocalDataCleanUpTask.Output.Completed -> {
                    // Keep the active state visible for at least 500 ms in total
                    delay(max(500L - it.timeInMillis, 0L))
                    false
                }
            }
        }
        .asLiveData(
            context = viewModelScope.coroutineContext + generalSettingDataDispatcher,
        )

    fun launchCleanUpTask(
        user: User,
        yearsToKeep: Int,
    ) {
        // The task runs in viewModelScope without generalSettingDataDispatcher, so it is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            localDataCleanUpTask.execute(
                LocalDataCleanUpTask.Input(
                    user = user,
                    yearsToKeep = yearsToKeep,
                ),
            )
        }
    }

    fun setTheme(theme: Theme) = appThemeUtils.setTheme(theme)

    fun setImperialUnits(isImperial: Boolean) {
        // The change check runs synchronously before the write is launched, so hasUnsavedChanges
        // reflects the choice at once, even before the repository emits.
        checkUnitsChanged(isImperial)
        viewModelScope.launch(generalSettingDataDispatcher) {
            userPreferencesRepository.setIsImperial(isImperial)
        }
    }

    fun setStartDayOfWeek(startDayOfWeek: StartDayOfWeek) {
        checkStartDayChanged(startDayOfWeek)
        viewModelScope.launch(generalSettingDataDispatcher) {
            userPreferencesRepository.setStartDayOfWeek(startDayOfWeek)
        }
    }
}
