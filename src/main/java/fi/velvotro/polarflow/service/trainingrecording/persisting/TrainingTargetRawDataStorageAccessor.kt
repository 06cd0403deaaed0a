/*
 * Saves and restores the training target of a single recording through TrainingTargetRoomDao.
 * saveTrainingRecord splits TrainingTargetRawData into a target row, one row per sequence and an
 * optional snapshot row, each stamped with the constructor's recordingId and the given time.
 * loadTargetRawData reads the target and its sequences back for the same recordingId and rebuilds
 * the TargetContainer in stored sequence order. It then fetches the snapshot by the target's
 * stored start time and rebuilds its progress by joining it with the matching sequence.
 */
package fi.velvotro.polarflow.service.trainingrecording.persisting

import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TargetRecordingSnapshotEntity
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingRecordingTargetEntity
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingTargetRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingTargetSequenceEntity
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.SequenceRepeatInfo
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetContainer
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequence
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceProgress
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceSnapshot
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetZoneInfo
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TrainingTargetRawData
import org.joda.time.LocalDateTime

/**
 * Every entity built here carries recordingId, and both queries filter by it, so one instance
 * works with a single recording's rows.
 */
class TrainingTargetRawDataStorageAccessor constructor(private val dao: TrainingTargetRoomDao, private val recordingId: Long) : TrainingRecordPersister {

    /**
     * The list position becomes each entity's index: sequences A, B and C are stored with 0, 1 and
     * 2. Loading sorts by this index to bring back the same order. Missing zone or repeat info is
     * stored as null columns.
     */
    private fun toSequenceEntities(sequences: List<TargetSequence>, time: LocalDateTime) = sequences.mapIndexed { index, sequence ->
        TrainingTargetSequenceEntity(
                recordingId,
                time,
                index,
                sequence.id,
                sequence.name,
                sequence.type,
                sequence.goalValue,
                sequence.automaticSequenceChange,
                sequence.targetZoneInfo?.zoneType,
                sequence.targetZoneInfo?.zones,
                sequence.repeatInfo?.repeatStartId,
                sequence.repeatInfo?.executionCount
        )
    }

    /**
     * Only the state, percent and value of the progress are stored. Name, type, goal and zone info
     * are filled in from the matching sequence on load.
     */
    private fun toSnapshotEntity(snapshot: TargetSequenceSnapshot, time: LocalDateTime) = TargetRecordingSnapshotEntity(
            recordingId,
            time,
            snapshot.sequenceId,
            snapshot.sequenceIndex,
            snapshot.sequenceProgress.state,
            snapshot.sequenceProgress.progressPercent,
            snapshot.sequenceProgress.progressValue
    )

    private fun toTargetEntity(container: TargetContainer, time: LocalDateTime) = TrainingRecordingTargetEntity(
            recordingId,
            time,
            container.targetId,
            container.targetName,
            container.targetState,
            container.exerciseTargetType
    )

    override suspend fun saveTrainingRecord(time: LocalDateTime, data: TrainingTargetRawData) {
        val targetEntity = toTargetEntity(data.container, time)
        val sequenceEntities = toSequenceEntities(data.container.sequences, time)
        // The target and all its sequences go to the DAO in a single upsert call.
        dao.upsert(targetEntity, sequenceEntities)
        // A snapshot row is inserted only when the data carries a snapshot.
        data.sequenceSnapshot?.let { dao.insert(toSnapshotEntity(it, time)) }
    }

    override suspend fun loadTargetRawData(): TrainingTargetRawData? {
        // Only the first target-with-sequences result is used. If the query returns nothing, the
        // method returns null.
        val targetEntities = dao.getTargetWithSequences(recordingId).firstOrNull()
        // Zone info and repeat info are rebuilt only when both of their stored columns are
        // non-null. The repeat values are converted with toInt.
        return targetEntities?.let { (target, sequenceEntities) ->
            val targetId = target.targetId
            val targetName = target.targetName
            // Sequences are restored in the order they were stored
            val sequences = sequenceEntities.sortedWith(compareBy { it.index }).map { entity ->
                TargetSequence(
                        id = entity.id,
                        name = entity.name,
                        type = entity.type,
                        goalValue = entity.goalValue,
                        targetZoneInfo = entity.zoneType?.let { zoneType -> entity.zones?.let { zones -> TargetZoneInfo(zoneType, zones) } },
                        automaticSequenceChange = entity.automaticSequenceChange,
                        repeatInfo = entity.repeatStartId?.let { repeatStartId -> entity.executionCount?.let { executionCount -> SequenceRepeatInfo(repeatStartId.toInt(), executionCount.toInt()) } }
                )
            }
            // This stored time is the key used below to fetch the snapshot that was saved together
            // with the target.
            val time = target.targetRecordingStartTime
            val targetState = target.targetState
            val exerciseTargetType = target.exerciseTargetType
            val targetContainer = TargetContainer(targetId, targetName, sequences, targetState, exerciseTargetType)

            val sequenceSnapshot = dao.getTargetSequenceSnapshot(recordingId, time)?.let {
                // If the snapshot's sequenceId matches no restored sequence, the snapshot is
                // dropped and becomes null. With duplicate ids, the first sequence in index order
                // is used.
                targetContainer.sequences.find { sequence -> sequence.id == it.sequenceId }?.let { targetSequence ->
                    TargetSequenceSnapshot(it.sequenceIndex, it.sequenceId, TargetSequenceProgress(
                            name = targetSequence.name,
                            type = targetSequence.type,
                            state = it.sequenceState,
                            progressPercent = it.progressPercent,
                            progressValue = it.progressValue,
                            goalValue = targetSequence.goalValue,
                            targetZoneInfo = targetSequence.targetZoneInfo
                    ))
                }
            }

            TrainingTargetRawData(targetContainer, sequenceSnapshot)
        }
    }
}
