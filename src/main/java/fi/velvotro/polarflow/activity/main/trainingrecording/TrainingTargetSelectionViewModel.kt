/*
 * Turns quick target choices from the selection screen into QuickTargetData and hands them to the
 * session manager, logging one analytics event with the target type before each. Each select
 * method runs both steps in a coroutine in viewModelScope, so the work is cancelled if the
 * ViewModel is cleared. imperialUnits, derived from the user's unit preference, decides how the
 * distance picker's values are read.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.units.UnitConverter
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager
import fi.velvotro.polarflow.data.trainingrecording_data.utils.getAnalyticsParameterValue
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TrainingTargetSelectionViewModel(
    private val sessionManager: TrainingTargetSessionManager,
    private val analytics: Analytics,
    userPrefs: UserPreferencesRepository
) :
    ViewModel() {

    /**
     * Starts as false and is refreshed only while collected; selectDistanceTarget reads its
     * current value, so input counts as metric until an IMPERIAL emission has been received.
     */
    val imperialUnits = userPrefs.getUsedUnitsFlow()
        .map {
            it == SystemOfMeasurement.IMPERIAL
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun getQuickTarget(): QuickTargetData? {
        // Reads the session manager's current quick target directly, without suspending.
        return sessionManager.quickTarget.value
    }

    private fun logTargetTypeEvent(targetType: String) {
        // The event carries one parameter, the target type string.
        val properties = Analytics.TargetTrainingParams.TARGET_TYPE.property to targetType
        val defaultProperties: List<Pair<String, String>> = listOf(properties)

        analytics.trackList(
            analyticsEvent = Analytics.AnalyticsEvents.ANALYTICS_EVENT_TARGET_RECORDING_OPEN_SELECTED_TARGET_SETTINGS,
            params = defaultProperties
        )
    }

    fun selectCalorieTarget(calories: Int) {
        viewModelScope.launch {
            logTargetTypeEvent(QuickTargetType.TARGET_CALORIES.getAnalyticsParameterValue())
            sessionManager.setQuickTarget(QuickTargetData.createCalorieTarget(calories))
        }
    }

    fun selectDistanceTarget(units: Int, partials: Int) {
        viewModelScope.launch {
            logTargetTypeEvent(QuickTargetType.TARGET_DISTANCE.getAnalyticsParameterValue())
            // units are whole units and partials are tenths: metric 5 and 3 give 5.3 km, while
            // imperial 5 and 3 give 5.3 miles, about 8.53 km. A partials value above 9 is not
            // rejected, so 12 adds 1.2.
            val distanceInKilometers = if (imperialUnits.value) {
                UnitConverter.conversions.milesToKilometers(units.toDouble()) +
                        UnitConverter.conversions.milesToKilometers(partials / 10.0)
            } else {
                units.toDouble() + partials / 10.0
            }
            sessionManager.setQuickTarget(QuickTargetData.createDistanceTarget(distanceInKilometers))
        }
    }

    fun selectDurationTarget(hours: Int, minutes: Int) {
        viewModelScope.launch {
            logTargetTypeEvent(QuickTargetType.TARGET_DURATION.getAnalyticsParameterValue())
            // Hours and minutes are passed through unconverted; building the duration is left to
            // createDurationTarget.
            sessionManager.setQuickTarget(QuickTargetData.createDurationTarget(hours, minutes))
        }
    }

    fun selectFreeWorkoutTarget() {
        viewModelScope.launch {
            // A free workout is logged with the NONE target type.
            logTargetTypeEvent(QuickTargetType.NONE.getAnalyticsParameterValue())
            sessionManager.setQuickTarget(QuickTargetData.createFreeWorkout())
        }
    }
}
