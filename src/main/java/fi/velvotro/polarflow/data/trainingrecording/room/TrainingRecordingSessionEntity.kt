/*
 * Room table of recording sessions keyed by user and start time together, so one user cannot hold
 * two sessions starting at the same moment. The finished flag is mutable and starts false.
 */
package fi.velvotro.polarflow.data.trainingrecording.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.joda.time.LocalDateTime

@Entity(tableName = "training_recording_sessions", primaryKeys = ["user_id", "recording_start_time"])
data class TrainingRecordingSessionEntity(@ColumnInfo(name = "user_id")val userId: Long,
                                          @ColumnInfo(name = "recording_start_time") val recordingStartTime: LocalDateTime,
                                          @ColumnInfo(name = "session_finished") var isSessionFinished: Boolean = false)
