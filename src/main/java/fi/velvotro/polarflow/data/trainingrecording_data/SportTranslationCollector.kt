package fi.velvotro.polarflow.data.trainingrecording_data

import fi.velvotro.polarflow.models.sports.SportTextLength
import kotlinx.coroutines.flow.filterNotNull

/**
 * Collects sport translations for the service.
 */
class SportTranslationCollector(private val service: TrainingRecordingService) {
    /**
     * Collects short length sport translations for the selected sport.
     */
    suspend fun run() {
        // The sport id is read once when run starts, so a later change of selected sport does not
        // switch this flow.
        service.sportRepository.getTranslationFlow(
            sportId = service.trainingRecordingPreferences.selectedSportId.toLong(),
            preferredTextLength = SportTextLength.SHORT
        ).filterNotNull().collect(SportNameCollector(service)) // Emit values to collector
    }
}
