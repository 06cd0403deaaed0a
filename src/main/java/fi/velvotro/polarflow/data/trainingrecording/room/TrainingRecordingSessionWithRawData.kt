/*
 * Room result pairing one session row with every snapshot whose session start time equals its
 * recording start time; the match ignores user id.
 */
package fi.velvotro.polarflow.data.trainingrecording.room

import androidx.room.Embedded
import androidx.room.Relation

data class TrainingRecordingSessionWithRawData(@Embedded val recordingSession: TrainingRecordingSessionEntity,
                                               @Relation(parentColumn = "recording_start_time",
                                                   entityColumn = "recording_session_start_time",
                                                   entity = TrainingRecordingSessionRawDataSnapshot::class) val rawDataSnapshots: List<TrainingRecordingSessionRawDataSnapshot>)
