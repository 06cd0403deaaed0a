/*
 * Room table of raw data snapshots saved during a recording session. Each snapshot is keyed by its
 * save time plus the session's start time, and RawSessionData's fields are stored as columns
 * prefixed samp_.
 */
package fi.velvotro.polarflow.data.trainingrecording.room

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import fi.velvotro.polarflow.service.trainingrecording.RawSessionData
import org.joda.time.LocalDateTime
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingRecordingSessionEntity

/**
 * Links to a session by start time only. The cascades delete or re-key snapshots with their
 * session, and deferred checking lets rows be written in any order within one transaction.
 */
@Entity(tableName = "training_recording_session_raw_data",
    primaryKeys = ["save_time", "recording_session_start_time"],
    foreignKeys = [
      ForeignKey(
        entity = TrainingRecordingSessionEntity::class,
        parentColumns = ["recording_start_time"],
        childColumns = ["recording_session_start_time"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE,
        deferred = true
      )
    ])
data class TrainingRecordingSessionRawDataSnapshot(@ColumnInfo(name = "save_time") val saveTime: LocalDateTime,
                                                   @ColumnInfo(name = "recording_session_start_time") val recordingSessionStartTime: LocalDateTime,
                                                   @Embedded(prefix = "samp_") val rawData: RawSessionData)
