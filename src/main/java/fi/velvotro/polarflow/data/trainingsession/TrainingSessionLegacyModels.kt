/*
 * Converts the Room entities for one training session and its exercises into legacy model objects.
 * Each stored column, including the serialized proto payloads, is copied across unchanged.
 * createLegacyTrainingSession is the entry point: it converts every exercise entity through the
 * private exercise helper in list order, then builds the session from the session entity's columns
 * plus that converted list. The companion object has no fields, so calls share no state and can
 * come in any order.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.data.trainingsession.room.ExerciseRoomEntity
import fi.velvotro.polarflow.data.trainingsession.room.TrainingSessionRoomEntity

/**
 * Only the companion members exist, so callers use
 * TrainingSessionLegacyModels.createLegacyTrainingSession directly without creating an instance.
 */
class TrainingSessionLegacyModels {
    companion object {

        /**
         * Arguments here are positional, so their order must match the LegacyExercise
         * constructor's parameter order exactly. Unlike named arguments, swapping two values of
         * the same type would still compile and would silently put data in the wrong field.
         */
        private fun createLegacyExercise(exerciseEntity: ExerciseRoomEntity): LegacyExercise {
            return LegacyExercise(
                exerciseEntity.trainingSessionDateTime,
                exerciseEntity.exerciseIndex,
                exerciseEntity.baseProto,
                exerciseEntity.samplesProto,
                exerciseEntity.statisticsProto,
                exerciseEntity.lapsProto,
                exerciseEntity.autoLapsProto,
                exerciseEntity.zonesProto,
                exerciseEntity.routeSamplesProto,
                exerciseEntity.rrSamplesProto,
                exerciseEntity.phaseRepetitionsProto,
                exerciseEntity.swimSamplesProto,
                exerciseEntity.targetInfoProto,
                exerciseEntity.transRouteProto,
                exerciseEntity.transSamplesProto,
                exerciseEntity.transRRSamplesProto,
                exerciseEntity.exerciseStartDateTime,
                exerciseEntity.heartRateSamples,
                exerciseEntity.samplesRecordingIntervalMillis
            )
        }

        /**
         * Exercises are passed separately from the session entity, and nothing here checks that
         * they belong to it, for example by comparing trainingSessionDateTime with dateTime. An
         * empty list gives a session with no exercises.
         */
        fun createLegacyTrainingSession(
            roomEntity: TrainingSessionRoomEntity,
            exercises: List<ExerciseRoomEntity>
        ): LegacyTrainingSession {
            // The result keeps the input order, with one LegacyExercise per entity, so exercise
            // order depends entirely on how the caller sorted the list.
            val legacyExercises = exercises.map { createLegacyExercise(it) }
            // Named arguments tie each column to its parameter by name, so reordering the
            // LegacyTrainingSession constructor does not misassign values here.
            return LegacyTrainingSession(
                dateTime = roomEntity.dateTime,
                userId = roomEntity.userId,
                ecosystemId = roomEntity.ecosystemId,
                lastModified = roomEntity.lastModified,
                referenceLastModified = roomEntity.referenceLastModified,
                syncToTrainingComputer = roomEntity.syncToTrainingComputer,
                isDeleted = roomEntity.isDeleted,
                isShared = roomEntity.isShared,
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
                isUpdateMaxHrDialogShown = roomEntity.isUpdateMaxHrDialogShown,
                isSyncedToGoogleFit = roomEntity.isSyncedToGoogleFit,
                trainingSessionProto = roomEntity.trainingSessionProto,
                identifierProto = roomEntity.identifierProto,
                userPhysicalInfoProto = roomEntity.userPhysicalInfoProto,
                genericPeriodProto = roomEntity.genericPeriodProto,
                trainingSessionTargetProto = roomEntity.trainingSessionTargetProto,
                exercises = legacyExercises
            )
        }
    }
}
