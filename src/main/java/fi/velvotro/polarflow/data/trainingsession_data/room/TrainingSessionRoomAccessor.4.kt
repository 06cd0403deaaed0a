package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession_data.PerformanceTestUtils
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.polarflow.models.trainingsession.CyclingPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.SportChangeData
import fi.velvotro.polarflow.models.trainingsession.SwimmingPoolUnits
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionSnapshot
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import timeutil.ProtoTimeUtils
import org.joda.time.DateTime

class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: CurrentUserProvider,
    private val exerciseFileManager: ExerciseFileManager
) : TrainingSessionDao {

    /**
     * Builds one (sport id, samples) pair per exercise, in list order.
     */
    private fun toTrainingSessionFullDataLambda(list: List<ExerciseRoomEntity>, accessor: TrainingSessionRoomAccessor) =
        list.map {
            Pair(TrainingSessionProtoUtils.getExerciseSportId(accessor.exerciseFileManager, it), TrainingSessionBenefitUtils.toExerciseSamples(it))
        }

    suspend fun toTrainingSessionMyDayReference(tsDbEntity: TrainingSessionRoomEntity): TrainingSessionMyDayReference {
        // Ids with no stored exercise map to null and are dropped before reading statistics.
        val exercises = tsDbEntity.exercises.map { dao.getExercise(it) }
        var swimmingPoolUnits: SwimmingPoolUnits? = null
        var swimmingDistanceFromSwimStatistics: Float? = null

        // Only the first resolved exercise that has a statistics path is read. Statistics of later
        // exercises never affect the pool units or the distance.
        val exerciseStatolistBytes = exercises.filterNotNull().firstOrNull { it.statisticsProtoPath != null }?.let {
            it.statisticsProtoPath?.let { path ->
                exerciseFileManager.readFile(path)
            }
        }
        var cyclingPerformanceTest: CyclingPerformanceTest? = null
        if (exerciseStatolistBytes != null) {
            val statStatolist = ExerciseStatistics.PbExerciseStatistics.parseFrom(exerciseStatolistBytes)
            if (statStatolist.hasSwimming()) {
                // Pool units are matched by enum value against the proto pool type number. A
                // number with no matching unit leaves the units null.
                swimmingPoolUnits = SwimmingPoolUnits.values().firstOrNull { it.value == statStatolist.swimming.swimmingPool.swimmingPoolType.number }
                swimmingDistanceFromSwimStatistics = statStatolist.swimming.swimmingDistance
            }
        }
        // With no session proto, the distance falls back to the swim-statistics value, or stays
        // null.
        var distanceFromTrainingSessionContainer: Float? = swimmingDistanceFromSwimStatistics
        var caloriesFromTrainingSessionContainer: Int? = null

        if (tsDbEntity.trainingSessionProto != null) {
            val totals = TrainingSession.PbTrainingSession.parseFrom(tsDbEntity.trainingSessionProto)

            // The swim-statistics distance wins only for a single-sport session that has one.
            // Multisport sessions, and sessions without it, use the session total, where a total
            // of zero or less becomes null.
            distanceFromTrainingSessionContainer = if (swimmingDistanceFromSwimStatistics == null || SportId.isMultiSport(tsDbEntity.sportId)) {
                if (totals.hasDistance() && totals.distance > 0) {
                    totals.distance
                } else {
                    null
                }
            } else {
                swimmingDistanceFromSwimStatistics
            }

            // Calories that are absent, zero or negative become null.
            caloriesFromTrainingSessionContainer = if (totals.hasCalories() && totals.calories > 0) {
                totals.calories
            } else {
                null
            }
        }

        val genericPeriodProto = tsDbEntity.genericPeriodProto

        // The cycling test is built only for sports that support it and only when a generic period
        // proto is stored.
        if (PerformanceTestUtils.supportsCyclingTest(tsDbEntity.sportId) && genericPeriodProto != null) {
            val genericPeriod = GenericPeriod.PbGenericPeriod.parseFrom(genericPeriodProto)
            cyclingPerformanceTest = PerformanceTestFactory.getCyclingPerformanceTest(genericPeriod)
        }
        return TrainingSessionMyDayReference(
            tsDbEntity.dateTime,
            tsDbEntity.endDateTime,
            tsDbEntity.duration,
            distanceFromTrainingSessionContainer,
            tsDbEntity.sportId.toLong(),
            isAutoDetected = tsDbEntity.autoDetected,
            showSportIcon = tsDbEntity.autoDetectedSportChanged || tsDbEntity.sportId != 83,
            ftp = tsDbEntity.ftp,
            vo2Max = tsDbEntity.vo2max,
            calories = caloriesFromTrainingSessionContainer,
            runningTestCategory = tsDbEntity.runningTestCategory,
            walkingTestCategory = tsDbEntity.walkingTestCategory,
            cardioLoadInterpretation = tsDbEntity.cardioLoadInterpretation,
            targetId = tsDbEntity.trainingSessionTargetId,
            lastModified = DateTime.parse(tsDbEntity.lastModified).millis,
            swimmingPoolUnit = swimmingPoolUnits,
            cyclingPerformanceTest = cyclingPerformanceTest
        )
    }

    fun toTrainingSessionSnapshot(it: TrainingSessionRoomEntity): TrainingSessionSnapshot {
        return TrainingSessionSnapshot(
                it.dateTime,
                it.endDateTime,
                it.ecosystemId,
                it.isDeleted,
                it.isShared,
                it.trainingSessionTargetId,
                it.duration,
                it.sportId,
                it.perceivedLoad,
                it.muscleLoad,
                it.cardioLoad,
                it.perceivedLoadInterpretation,
                it.muscleLoadInterpretation,
                it.cardioLoadInterpretation,
                it.rpe,
                it.vo2max,
                it.ftp,
                it.runningTestCategory,
                it.walkingTestCategory,
                it.shareToken,
                it.walkingTestFitnessClass
        )
    }

    /**
     * Heart rate samples are stored as a string through the database converter, not as an array.
     */
    private suspend fun updateExercise(exerciseEntity: ExerciseRoomEntity, exerciseId: Int) {
        dao.updateExercise(
                exerciseId,
                exerciseEntity.baseProtoPath,
                exerciseEntity.samplesProtoPath,
                exerciseEntity.statisticsProtoPath,
                exerciseEntity.lapsProtoPath,
                exerciseEntity.autoLapsProtoPath,
                exerciseEntity.zonesProtoPath,
                exerciseEntity.routeSamplesProtoPath,
                exerciseEntity.rrSamplesProtoPath,
                exerciseEntity.phaseRepetitionsProtoPath,
                exerciseEntity.swimSamplesProtoPath,
                exerciseEntity.targetInfoProtoPath,
                exerciseEntity.transRouteProtoPath,
                exerciseEntity.transSamplesProtoPath,
                exerciseEntity.transRRSamplesProtoPath,
                exerciseEntity.exerciseStartDateTime,
                FlowDatabaseConverters.intArrayToString(exerciseEntity.heartRateSamples),
                exerciseEntity.samplesRecordingIntervalMillis
        )
    }

    /**
     * A null identifier stays null. Otherwise only its lastModified is replaced, and every other
     * field is kept.
     */
    private fun updateIdentifierLastModified(identifierBytes: ByteArray?, lastModified: Long): ByteArray? {
        return identifierBytes?.let {
            Identifier.PbIdentifier.parseFrom(it)
                    .toBuilder()
                    .setLastModified(ProtoTimeUtils.systemDateTimeFromMillis(lastModified))
                    .build()
                    .toByteArray()
        }
    }

    /**
     * Returns false without writing when either the swim samples or the statistics file can't be
     * read. The statistics are rewritten at their existing path.
     */
    private suspend fun updateSwimmingPoolToExercise(exercise: ExerciseRoomEntity, swimmingPoolInfo: SwimmingPoolInfo): Boolean {
        val samples = exerciseFileManager.readFile(exercise.swimSamplesProtoPath)
        val exerciseStatistics = exerciseFileManager.readFile(exercise.statisticsProtoPath)
        return if (samples != null && exerciseStatistics != null) {
            val newExerciseStatistics = TrainingSessionProtoUtils.getExerciseStatisticsWithUpdatedSwimmingStatistics(samples, exerciseStatistics, swimmingPoolInfo)
            exerciseFileManager.writeFile(exercise.statisticsProtoPath, newExerciseStatistics)
            true
        } else false
    }

    override suspend fun changeSport(sportChangeData: SportChangeData): Boolean {
        val userId = user.getUserId()
        val tsEntity = dao.getTrainingSessionByDateTime(userId, DateTime.parse(sportChangeData.trainingSessionNaturalKey)) ?: return false
        // sportChangeData.exerciseId is a position in the session's exercise list, not a Room id.
        // A position out of range throws instead of returning false.
        val exerciseId = tsEntity.exercises[sportChangeData.exerciseId.toInt()]
        // modify exercise base sport and update timestamp
        val exerciseEntity = dao.getExercise(exerciseId) ?: return false
        val exerciseBasePath = exerciseEntity.baseProtoPath
        val exerciseBase = Training.PbExerciseBase.parseFrom(exerciseFileManager.readFile(exerciseBasePath))
        // Choosing the sport the exercise already has returns false, and nothing is written.
        if (exerciseBase.sport.value == sportChangeData.sportId) {
            return false
        }
        // This one second-precision timestamp is shared by the exercise base, the identifier and
        // the session's ISO modified time, so all three agree.
        val exerciseModifiedTimestamp = getNowWithoutMillis()
        val newExerciseBase = exerciseBase.toBuilder()
                .setSport(Structures.PbSportIdentifier.newBuilder().setValue(sportChangeData.sportId).build())
                .setLastModified(ProtoTimeUtils.pbSystemDateTime(exerciseModifiedTimestamp))
                .build()
                .toByteArray()
        // The exercise base file is rewritten before any Room update runs.
        exerciseFileManager.writeFile(exerciseBasePath, newExerciseBase)
        // modify trainingsession's session name
        val oldTsProto = TrainingSession.PbTrainingSession.parseFrom(tsEntity.trainingSessionProto)
        val newTsProto = oldTsProto.toBuilder().setSessionName(Structures.PbOneLineText.newBuilder().setText("").build()).build().toByteArray()
        // update room
        dao.updateExerciseBaseProto(exerciseEntity.exerciseRoomId, exerciseBasePath)
        // A multisport session keeps its own sport id, and only the exercise changes. A
        // single-sport session takes the new sport.
        val sportId: Int = when {
            SportId.isMultiSport(tsEntity.sportId) -> tsEntity.sportId
            else -> sportChangeData.sportId.toInt()
        }
        dao.updateTrainingSessionAndSport(
                userId = user.getUserId(),
                timestamp = tsEntity.dateTime,
                trainingSessionProto = newTsProto,
                identifierProto = updateIdentifierLastModified(tsEntity.identifierProto, exerciseModifiedTimestamp.millis),
                trainingSessionModifiedIso = ProtoTimeUtils.formatMillisToISO8601(exerciseModifiedTimestamp.millis),
                sportId = sportId)
        return true
    }
}
