/*
 * Declares suspend-style storage calls for a user's training recording. There is one session row
 * per start time, plus saved snapshots of recorded samples. From Java, each call takes a
 * Continuation and returns Object, which is either the result or a suspension marker.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface TrainingSessionRawDataRoomDao {

    /**
     * Stores a session together with one snapshot of its data.
     */
    Object insert(TrainingRecordingSessionEntity trainingRecordingSessionEntity, TrainingRecordingRecordedDataSnapshot trainingRecordingRecordedDataSnapshot, Continuation<? super Unit> continuation);

    Object insert(TrainingRecordingRecordedDataSnapshot trainingRecordingRecordedDataSnapshot, Continuation<? super Unit> continuation);

    Object update(TrainingRecordingSessionEntity trainingRecordingSessionEntity, Continuation<? super Unit> continuation);

    Object deleteTrainingRecordingSession(long userId, Continuation<? super Unit> continuation);

    Object getTrainingSessionWithRawData(long userId, Continuation<? super TrainingRecordingSessionWithRawData> continuation);

    Object getTrainingRecordingSession(long userId, Continuation<? super TrainingRecordingSessionEntity> continuation);

    /**
     * Returns the session paired with its most recently saved snapshot, or null.
     */
    Object getLastSavedRawData(long userId, Continuation<? super TrainingRecordingSessionWithRawData> continuation);
}
