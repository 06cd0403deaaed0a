/*
 * Declares asynchronous storage for a training session's raw data: saving, reading the current or
 * last-saved data, deleting, and marking the session finished. Every method uses the Kotlin
 * coroutine calling form, taking a Continuation and returning Object.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.persisting;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionRawData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.joda.time.LocalDateTime;

public interface PersistentTrainingSessionStorage {
    Object deleteData(Continuation<? super Unit> continuation);

    Object getLastSavedData(Continuation<? super TrainingSessionRawData> continuation);

    Object getData(Continuation<? super TrainingSessionRawData> continuation);

    Object saveData(TrainingSessionRawData trainingSessionRawData, Continuation<? super LocalDateTime> continuation);

    Object setSessionFinished(Continuation<? super Unit> continuation);
}
