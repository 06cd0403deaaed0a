/*
 * Turns stored SpO2 test results for one date into UI state, adjusting altitude to the user's unit
 * system, and deletes results or logs analytics events on request. getTestResults merges the
 * result flow with the units flow, so the emitted state follows changes in either source.
 * deleteResult runs in viewModelScope and calls markLoaded only after the repository delete
 * returns.
 */
package fi.velvotro.polarflow.activity.main.spo2

import androidx.lifecycle.viewModelScope
import app.units.UnitConverter
import dagger.hilt.android.lifecycle.HiltViewModel
import fi.velvotro.polarflow.activity.main.common.BaseAnalysisViewModel
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.spo2.Spo2Repository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.DateTime

@HiltViewModel
class Spo2ManualTestViewModel @Inject constructor(
    private val spo2Repository: Spo2Repository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val analytics: Analytics,
) : BaseAnalysisViewModel() {

    fun getTestResults(dateTime: DateTime): Flow<Spo2UiState> {
        // combine waits until both flows have emitted once, then re-emits on each new value from
        // either, pairing the latest result with the latest units.
        return combine(
            spo2Repository.getSpo2TestResultData(dateTime),
            userPreferencesRepository.getUsedUnitsFlow(),
        ) { testResult, systemOfMeasurement ->
            testResult to systemOfMeasurement
        }.map { (testResult, systemOfMeasurement) ->
            if (testResult == null) {
                // A null result maps to Empty; this flow never produces Idle.
                Spo2UiState.Empty
            } else {
                Spo2UiState.Data(
                    Spo2ViewData(
                        id = testResult.id,
                        dateTime = testResult.testTime,
                        bloodOxygenPercent = testResult.bloodOxygenPercent,
                        altitude = testResult.altitudeMeters?.toFloat()?.let { altitude ->
                            when (systemOfMeasurement) {
                                // Imperial altitude goes through UnitConverter.floorFeetToTwenty
                                // before rounding to an Int; a null altitudeMeters stays null in
                                // either unit system.
                                SystemOfMeasurement.IMPERIAL -> {
                                    with(UnitConverter) {
                                        altitude.floorFeetToTwenty()
                                    }.roundToInt()
                                }
                                // Metric keeps the stored value and only rounds it, so 1234.5
                                // becomes 1235.
                                SystemOfMeasurement.METRIC -> {
                                    altitude.roundToInt()
                                }
                            }
                        },
                        spo2Class = testResult.spo2Class,
                        imperialUnits = systemOfMeasurement == SystemOfMeasurement.IMPERIAL,
                    ),
                )
            }
        }
    }

    fun deleteResult(id: String) {
        viewModelScope.launch {
            // If the delete throws, the coroutine ends here and markLoaded is not reached.
            spo2Repository.deleteSpo2Data(id)
            markLoaded()
        }
    }

    fun trackEvent(event: Analytics.AnalyticsEvents) {
        analytics.logSimpleEvent(event)
    }
}
