package fi.velvotro.polarflow.service.trainingrecording.persisting;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TrainingTargetRawData;

import org.joda.time.LocalDateTime;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style store for training records keyed by local date-time.
 */
public interface TrainingRecordPersister {
    Object clearTrainingRecords(Continuation continuation);

    /**
     * Saves one record of raw training-target data for the given time.
     */
    Object saveTrainingRecord(LocalDateTime localDateTime, TrainingTargetRawData trainingTargetRawData, Continuation continuation);
}
