package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import fi.velvotro.polarflow.activity.main.training.traininganalysis.SportChange
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession.SwimmingPoolUnits
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionMyDayReference
import fi.velvotro.polarflow.data.trainingsessiontarget.data.QuickTargetType
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingSessionTargetType
import fi.velvotro.polarflow.util.DateOffsetUtils
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import org.joda.time.DateTime
import userdata.UserAccount

class TrainingSessionRoomAccessor(private val dao: TrainingSessionRoomDao, private val user: UserAccount) : TrainingSessionDao {

    suspend fun toTrainingSessionMyDayReference(e: TrainingSessionRoomEntity): TrainingSessionMyDayReference {
        val exercises = e.exercises.map { dao.getExercise(it) }.filterNotNull()

        var swimmingPoolUnits: SwimmingPoolUnits? = null
        var swimmingDistance: Float? = null
        // Only the first exercise that carries statistics is consulted, so in a multi-exercise
        // session pool units and distance come from that one exercise alone.
        exercises.firstOrNull{ it.statisticsProto != null }?.let{
            it.statisticsProto?.let{ statsProto ->
                val exStats = ExerciseStatistics.PbExerciseStatistics.parseFrom(statsProto)
                if (exStats.hasSwimming()) {
                    val unitsValue = exStats.swimming.swimmingPool.swimmingPoolType.number
                    // An unknown pool type number leaves the units null instead of failing.
                    swimmingPoolUnits = SwimmingPoolUnits.values().find { it.value == unitsValue}
                    swimmingDistance = exStats.swimming.swimmingDistance
                }
            }
        }

        val targetId = e.trainingSessionTargetId
        var targetType: TrainingSessionTargetType? = null
        var quickTargetType : QuickTargetType? = null
        // A target id of 0 means the session has no target, so target info is read only when an id
        // is set, and only from the exercise at index 0.
        if(targetId != 0L) {
            exercises.firstOrNull{ it.exerciseIndex == 0 }?.let {
                it.targetInfoProto?.let { targetInfoProto ->
                    val exerciseTargetInfo = ExerciseTargetInfo.PbExerciseTargetInfo.parseFrom(targetInfoProto)
                    exerciseTargetInfo?.let { targetInfo ->
                        targetType = TrainingSessionTargetType.fromExerciseTargetType(targetInfo.targetType)
                        // A quick target type exists only for volume targets; for every other
                        // target type it stays null.
                        if(targetType == TrainingSessionTargetType.EXERCISE_TARGET_TYPE_VOLUME)
                            quickTargetType = QuickTargetType.fromExerciseTargetType(targetInfo.volumeTarget)
                    }
                }
            }
        }

        var calories: Int? = null
        e.trainingSessionProto?.let {
            val trainingSession = TrainingSession.PbTrainingSession.parseFrom(it)
            // Distance from the swimming statistics takes precedence; the session-level distance
            // is only a fallback, and a zero or absent value is reported as null rather than 0.
            if(swimmingDistance == null) {
                swimmingDistance = when {
                    (trainingSession.hasDistance() && trainingSession.distance > 0F) -> trainingSession.distance
                    else -> null
                }
            }
            // Calories of zero or less are treated as missing and reported as null.
            calories = when {
                (trainingSession.hasCalories() && trainingSession.calories > 0) -> trainingSession.calories
                else -> null
            }
        }

        return TrainingSessionMyDayReference(
            e.dateTime,
            e.endDateTime,
            e.duration,
            swimmingDistance,
            e.sportId.toLong(),
            e.ftp,
            e.vo2max,
            calories,
            e.runningTestCategory,
            e.walkingTestCategory,
            cardioLoadInterpretation = e.cardioLoadInterpretation,
            targetId = e.trainingSessionTargetId,
            targetType = targetType,
            quickTargetType = quickTargetType,
            lastModifiedMillis = DateTime.parse(e.lastModified).millis,
            swimmingPoolLength = null,
            swimmingPoolUnits = swimmingPoolUnits)
    }

    private suspend fun updateExercise(exercise: ExerciseRoomEntity, exerciseRoomId: Int) {
        with(exercise) {
            // The base proto must be present; the stored heart rate samples are converted back to
            // their database form before writing.
            dao.updateExercise(exerciseRoomId, baseProto!!, samplesProto, statisticsProto, lapsProto, autoLapsProto,
                zonesProto, routeSamplesProto, rrSamplesProto, phaseRepetitionsProto, swimSamplesProto, targetInfoProto,
                transRouteProto, transSamplesProto, transRRSamplesProto, exerciseStartDateTime,
                FlowDatabaseConverters().fromHeartRateSamples(heartRateSamples), samplesRecordingIntervalMillis)
        }
    }

    /**
     * Returns null when there is no identifier, so the stored identifier stays absent instead of a
     * new one being created.
     */
    private fun updateIdentifierLastModified(identifierProto: ByteArray?, lastModifiedMillis: Long): ByteArray? {
        return identifierProto?.let {
            val lastModifiedBytes = DateOffsetUtils.millisToPbSystemDateTime(lastModifiedMillis)
            val identifierPb = Identifier.PbIdentifier.parseFrom(identifierProto)
                .toBuilder()
                .setLastModified(lastModifiedBytes)
                .build()
            identifierPb.toByteArray()
        }
    }

    private suspend fun updateSwimmingPoolToExercise(
        exercise: ExerciseRoomEntity,
        swimmingPoolInfo: SwimmingPoolInfo
    ): Boolean {
        val swimSamplesProto = exercise.swimSamplesProto
        val statisticsProto = exercise.statisticsProto
        // Pool statistics can only be recomputed from swim samples, so an exercise without samples
        // or statistics is skipped and reported as false.
        if (swimSamplesProto == null || statisticsProto == null)
            return false

        val updatedExerciseStats =
            TrainingSessionProtoUtils.getExerciseStatisticsWithUpdatedSwimmingStatistics(swimSamplesProto, statisticsProto, swimmingPoolInfo)

        dao.updateExerciseStatsProto(exercise.exerciseRoomId, updatedExerciseStats)
        return true
    }

    override suspend fun changeSport(sportChangeData: SportChange): Boolean {
        val sessionDateTime = DateTime.parse(sportChangeData.trainingSessionNaturalKey)
        val trainingSession = dao.getTrainingSessionByDateTime(user.userId, sessionDateTime) ?: return false
        // The exercise index is assumed to be within the session's exercise list; an out-of-range
        // index throws instead of returning false.
        val exerciseId = trainingSession.exercises[sportChangeData.exerciseIndex.toInt()]

        val exercise = dao.getExercise(exerciseId) ?: return false
        val baseProto = exercise.baseProto!!
        val exerciseBase = Training.PbExerciseBase.parseFrom(baseProto)
        // Choosing the sport the exercise already has changes nothing and reports false, so no
        // timestamps are bumped.
        if(exerciseBase.sport.value == sportChangeData.sportId) {
            return false
        }
        // One timestamp is shared by the exercise base, the session identifier and the stored
        // lastModified string so that all three agree.
        val lastModified = getNowWithoutMillis()
        val updatedBaseProto = exerciseBase.toBuilder()
                                .setSport(Structures.PbSportIdentifier.newBuilder().setValue(sportChangeData.sportId).build())
                                .setLastModified(DateTimeUtils.toPbSystemDateTime(lastModified))
                                .build()
                                .toByteArray()
        val updatedTrainingSessionProto = TrainingSession.PbTrainingSession.parseFrom(trainingSession.trainingSessionProto!!)
                                                .toBuilder()
                                                .setSessionName(Structures.PbOneLineText.newBuilder().setText("").build())
                                                .build()
                                                .toByteArray()
        
        dao.updateExerciseBaseProto(exercise.exerciseRoomId, updatedBaseProto)
        // In a multi-sport session the session keeps its own sport id and only the chosen exercise
        // changes sport; otherwise the session takes the new sport.
        val sportId = if (isMultiSport(trainingSession)) {
            trainingSession.sportId.toInt()
        } else {
            sportChangeData.sportId.toInt()
        }
        dao.updateTrainingSessionAndSport(user.userId, trainingSession.dateTime,
            updatedTrainingSessionProto, updateIdentifierLastModified(trainingSession.identifierProto, lastModified.millis),
            DateTimeUtils.formatMillisToISO8601(lastModified.millis),
            sportId)
        return true
    }
}
