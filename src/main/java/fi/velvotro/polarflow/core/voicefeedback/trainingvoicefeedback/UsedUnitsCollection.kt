/*
 * Turns the user's unit preference into a metric flag, ignoring repeats, and hands each flag to
 * TtsEnabledCollector.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun TrainingVoiceFeedbackHandler.collectUsedUnits() {
    MetricFlagFlow(
        userPreferencesRepository.usedUnitsFlow.distinctUntilChanged()
    ).collect(TtsEnabledCollector(this))
}
