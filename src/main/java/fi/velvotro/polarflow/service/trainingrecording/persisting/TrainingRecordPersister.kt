package fi.velvotro.polarflow.service.trainingrecording.persisting

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TrainingTargetRawData
import org.joda.time.LocalDateTime

/**
 * Suspend-style store for training records keyed by local date-time.
 */
interface TrainingRecordPersister {
    /**
     * Saves one record of raw training-target data for the given time.
     */
    suspend fun saveTrainingRecord(localDateTime: LocalDateTime, trainingTargetRawData: TrainingTargetRawData)

    suspend fun loadTargetRawData(): TrainingTargetRawData?
}
