/*
 * Converts a stored training session row and its exercise rows into the legacy session model,
 * copying scalar and proto fields one for one. Session-level protos come straight from the session
 * entity. Each exercise's protos are instead loaded from disk through the ExerciseFileManager,
 * using the paths held on its entity. createLegacyTrainingSession is the entry point, and it
 * builds one legacy exercise per exercise entity through the private createLegacyExercise.
 */
package fi.velvotro.polarflow.data.trainingsession_data.legacy

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.core.utils.ExerciseFileManager

/**
 * Holds no state; the mapping functions live on its companion object, so callers need no instance.
 */
class TrainingSessionLegacyModels {
    companion object {
        /**
         * Builds one LegacyExercise from its row, and every proto field follows the same rule. A
         * null path gives a null field and no file read. A non-null path is passed to readFile,
         * and the result is stored as is. For example, an entity with only baseProtoPath and
         * samplesProtoPath set causes two reads and leaves the other twelve protos null.
         */
        private fun createLegacyExercise(
            exerciseFileManager: ExerciseFileManager,
            entity: ExerciseRoomEntity,
        ): LegacyExercise {
            // Timestamps, heart rate samples and the recording interval are copied unchanged, so
            // only the proto fields involve I/O. An exception thrown by readFile is not caught
            // here and propagates to the caller of createLegacyTrainingSession.
            return LegacyExercise(
                trainingSessionDateTime = entity.trainingSessionDateTime,
                exerciseIndex = entity.exerciseIndex,
                baseProto = entity.baseProtoPath?.let(exerciseFileManager::readFile),
                samplesProto = entity.samplesProtoPath?.let(exerciseFileManager::readFile),
                statisticsProto = entity.statisticsProtoPath?.let(exerciseFileManager::readFile),
                lapsProto = entity.lapsProtoPath?.let(exerciseFileManager::readFile),
                autoLapsProto = entity.autoLapsProtoPath?.let(exerciseFileManager::readFile),
                zonesProto = entity.zonesProtoPath?.let(exerciseFileManager::readFile),
                routeSamplesProto = entity.routeSamplesProtoPath?.let(exerciseFileManager::readFile),
                rrSamplesProto = entity.rrSamplesProtoPath?.let(exerciseFileManager::readFile),
                phaseRepetitionsProto =
                    entity.phaseRepetitionsProtoPath?.let(exerciseFileManager::readFile),
                swimSamplesProto = entity.swimSamplesProtoPath?.let(exerciseFileManager::readFile),
                targetInfoProto = entity.targetInfoProtoPath?.let(exerciseFileManager::readFile),
                transRouteProto = entity.transRouteProtoPath?.let(exerciseFileManager::readFile),
                transSamplesProto = entity.transSamplesProtoPath?.let(exerciseFileManager::readFile),
                transRRSamplesProto =
                    entity.transRRSamplesProtoPath?.let(exerciseFileManager::readFile),
                exerciseStartDateTime = entity.exerciseStartDateTime,
                heartRateSamples = entity.heartRateSamples,
                samplesRecordingIntervalMillis = entity.samplesRecordingIntervalMillis,
            )
        }

        /**
         * Maps the session row field by field, renaming the flags isDeleted, isShared and
         * isUpdateMaxHrDialogShown to deleted, linkShared and updateMaxHrDialogShown. The
         * exercises list is not checked against the session, so the caller must pass the rows that
         * belong to roomEntity. They are converted in list order, and an empty list gives a
         * session with no legacy exercises.
         */
        fun createLegacyTrainingSession(
            exerciseFileManager: ExerciseFileManager,
            roomEntity: TrainingSessionRoomEntity,
            exercises: List<ExerciseRoomEntity>,
        ): LegacyTrainingSession {
            // The four session protos are copied straight from entity fields with no file access,
            // so building a session reads files only for its exercises.
            return LegacyTrainingSession(
                dateTime = roomEntity.dateTime,
                userId = roomEntity.userId,
                ecosystemId = roomEntity.ecosystemId,
                lastModified = roomEntity.lastModified,
                referenceLastModified = roomEntity.referenceLastModified,
                syncToTrainingComputer = roomEntity.syncToTrainingComputer,
                deleted = roomEntity.isDeleted,
                linkShared = roomEntity.isShared,
                autoDetected = roomEntity.autoDetected,
                autoDetectedAcknowledged = roomEntity.autoDetectedAcknowledged,
                autoDetectedSportChanged = roomEntity.autoDetectedSportChanged,
                trainingSessionTargetId = roomEntity.trainingSessionTargetId,
                duration = roomEntity.duration,
                sportId = roomEntity.sportId,
                perceivedLoad = roomEntity.perceivedLoad,
                muscleLoad = roomEntity.muscleLoad,
                cardioLoad = roomEntity.cardioLoad,
                perceivedLoadInterpretation = roomEntity.perceivedLoadInterpretation,
                muscleLoadInterpretation = roomEntity.muscleLoadInterpretation,
                cardioLoadInterpretation = roomEntity.cardioLoadInterpretation,
                rpe = roomEntity.rpe,
                vo2max = roomEntity.vo2max,
                ftp = roomEntity.ftp,
                runningTestCategory = roomEntity.runningTestCategory,
                shareToken = roomEntity.shareToken,
                endDateTime = roomEntity.endDateTime,
                updateMaxHrDialogShown = roomEntity.isUpdateMaxHrDialogShown,
                trainingSessionProto = roomEntity.trainingSessionProto,
                identifierProto = roomEntity.identifierProto,
                userPhysicalInfoProto = roomEntity.userPhysicalInfoProto,
                genericPeriodProto = roomEntity.genericPeriodProto,
                trainingSessionTargetProto = roomEntity.trainingSessionTargetProto,
                legacyExercises = exercises.map { createLegacyExercise(exerciseFileManager, it) },
            )
        }
    }
}
