/*
 * Suspend-style DAO for recorded training sessions and their raw-data snapshots, with sessions
 * keyed by a long id. A session can be read alone or with its raw data, updated or deleted.
 * Snapshots are inserted either together with a session entity or on their own.
 */
package fi.velvotro.polarflow.data.trainingrecording.room;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface TrainingSessionRawDataRoomDao {
    Object deleteTrainingRecordingSession(long j, Continuation<? super Unit> continuation);

    Object getTrainingRecordingSession(long j, Continuation<? super TrainingRecordingSessionEntity> continuation);

    Object getTrainingSessionWithRawData(long j, Continuation<? super TrainingRecordingSessionWithRawData> continuation);

    /**
     * Takes no id and returns the snapshot view of the most recently saved raw data.
     */
    Object getLastSavedRawData(Continuation<? super TrainingSessionRawDataForSnapshot> continuation);

    Object insert(TrainingRecordingSessionEntity trainingRecordingSessionEntity, TrainingRecordingSessionRawDataSnapshot trainingRecordingSessionRawDataSnapshot, Continuation<? super Unit> continuation);

    Object update(TrainingRecordingSessionEntity trainingRecordingSessionEntity, Continuation<? super Unit> continuation);

    Object insert(TrainingRecordingSessionRawDataSnapshot trainingRecordingSessionRawDataSnapshot, Continuation<? super Unit> continuation);
}
