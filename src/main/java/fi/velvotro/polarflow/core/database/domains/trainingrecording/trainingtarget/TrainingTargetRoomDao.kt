/*
 * Room DAO for a user's training recording target, its target sequences and target recording
 * snapshots. upsert writes one target and its sequences in a single transaction. Each row is first
 * inserted with conflicts ignored, and every row Room reports as not inserted is then updated
 * instead. getTargetWithSequences returns TargetWithSequences results for a user inside a
 * transaction, and getTargetSequenceSnapshot looks up one snapshot by user and recording start
 * time.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetState
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetType
import org.joda.time.LocalDateTime

@Dao
interface TrainingTargetRoomDao {
    /**
     * Returns the new row id, or -1 when a conflicting row already exists, which is the value
     * upsert checks.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(targetEntity: TrainingRecordingTargetEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(targetEntity: TrainingRecordingTargetEntity)

    /**
     * Returns one id per entity in input order, with -1 for each entity skipped by a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(sequenceEntities: List<TrainingTargetSequenceEntity>): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(sequenceEntities: List<TrainingTargetSequenceEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(snapshot: TargetRecordingSnapshotEntity)

    @Query("SELECT * FROM training_recording_target_entity WHERE user_id = ?")
    @Transaction
    suspend fun getTargetWithSequences(userId: Long): List<TargetWithSequences>

    @Query("SELECT * FROM target_recording_snapshot WHERE user_id = ? AND target_recording_start_time = ?")
    suspend fun getTargetSequenceSnapshot(userId: Long, targetRecordingStartTime: LocalDateTime): TargetRecordingSnapshotEntity?

    @Transaction
    suspend fun upsert(targetEntity: TrainingRecordingTargetEntity, sequenceEntities: List<TrainingTargetSequenceEntity>) {
        if (insert(targetEntity) == -1L) {
            update(targetEntity)
        }
        // The returned ids line up with sequenceEntities by index. For example, ids [5, -1, 7]
        // select only the second entity for the update.
        val updates = insert(sequenceEntities).withIndex().filter { it.value == -1L }.map { sequenceEntities[it.index] }
        if (updates.isNotEmpty()) {
            update(updates)
        }
    }
}

