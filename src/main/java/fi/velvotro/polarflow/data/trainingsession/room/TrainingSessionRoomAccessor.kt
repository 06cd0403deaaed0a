/*
 * Maps the user's training sessions stored in Room to the shapes TrainingSessionDao exposes
 * (legacy models, snapshots, sync payloads, heart-rate data, my-day references), and writes edits
 * back as rebuilt protobuf blobs. Each session row holds serialized session, identifier, generic
 * period, physical info and target protos, plus an array of exercise row ids that readers resolve
 * one by one through dao.getExercise, skipping ids with no row. Session lookups and updates pass
 * user.userId and the session start DateTime. Sport, note, feeling, RPE, pool and performance-test
 * edits stamp one second-precision UTC instant into both the row's last-modified text and the
 * identifier proto. saveTrainingSessionProto is the only save that creates a missing row, so the
 * other proto saves rely on it having run first.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.sports.SportRepository
import fi.velvotro.polarflow.data.trainingsession.ExerciseHeartRateArray
import fi.velvotro.polarflow.data.trainingsession.LegacyTrainingSession
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionHeartRateData
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionLegacyModels
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData as AutoLapsFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData as BaseFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.sync.synhronizer.ExerciseFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.LapsProtoData as LapsFile
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.MarkerItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.PhaseRepetitionsProtoData as PhaseRepetitionsItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.RouteSamplesProtoData as RouteFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.RRSamplesProtoData as RrFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.SamplesProtoData as SamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData as StatisticsItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.SwimSamplesProtoData as SwimSamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TargetInfoProtoData as TargetFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRouteProtoData as TrainingRouteFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRRSamplesProtoData as TrainingRrFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransSamplesProtoData as TrainingSamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ZonesProtoData as ZonesFile
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.TrainingAnalysisHelper
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import userdata.UserAccount
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import database.FlowDatabaseConverters
import fi.velvotro.polarflow.activity.main.training.traininganalysis.SportChange
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession.SwimmingPoolUnits
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionMyDayReference
import fi.velvotro.polarflow.data.trainingsessiontarget.data.QuickTargetType
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingSessionTargetType
import fi.velvotro.polarflow.util.DateOffsetUtils
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionUtils
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestType
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.sync.synhronizer.GenericPeriodProto
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData as IdFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData as PhysDataFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData as SessionFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionTargetProtoData as SyncTrainingSessionTarget
import calendar.CalendarSyncEntry
import calendar.CalendarSyncItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import fi.velvotro.polarflow.data.sports.SportId
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionDatabaseReference
import kotlinx.coroutines.flow.distinctUntilChanged
import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import kotlinx.coroutines.Dispatchers
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionRemoteReference
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale
import fi.velvotro.remote.representation.protobuf.Types

// Room-backed training session accessor.
class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: UserAccount,
    private val calculator: TrainingLoadProCalculator,
    private val sportRepository: SportRepository
) : TrainingSessionDao {

    /**
     * Returns null when the entity is null or has no session proto, so callers using mapNotNull
     * silently drop rows whose proto was cleaned or never synced. Otherwise it resolves the
     * exercise rows and hands the entity and the ordered exercises to TrainingSessionLegacyModels.
     */
    suspend fun createLegacyTrainingSession(entity: TrainingSessionRoomEntity?): LegacyTrainingSession? {
        if (entity == null || !hasAllData(entity)) {
            return null
        }

        // Ids whose exercise row is gone are skipped rather than failing. Sorting by
        // exerciseStartDateTime puts exercises in time order no matter the order their ids were
        // stored in; saveAndValidateExercise appends new ids at the end.
        val exercises = entity.exercises
            .map { dao.getExercise(it) }
            .filterNotNull()
            .sortedBy { it.exerciseStartDateTime }
        return TrainingSessionLegacyModels.createLegacyTrainingSession(entity, exercises)
    }

    /**
     * Reads the sport id from the exercise base proto and wraps the repository's sport proto bytes
     * for that id in a MarkerItem. A parse error or any other exception is logged and turned into
     * null, and a sport with no stored bytes also gives null, so toExerciseContainer then leaves
     * the sport entry out instead of failing the whole container.
     */
    private suspend fun getExerciseSportProto(baseProto: ByteArray): MarkerItem? =
        try {
            val sportId = Training.PbExerciseBase.parseFrom(baseProto).sport.value

            sportRepository.getProtoBytes(sportId)?.let { MarkerItem(it) }
        } catch (e: Exception) {
            AppLogger.logError(TAG, "Error when getting sport proto", e)
            null
        }



    /**
     * Current instant in UTC with milliseconds zeroed, for example 10:15:30.742 becomes
     * 10:15:30.000. Callers take .millis once and feed that same value to both the ISO
     * last-modified text and the identifier proto, so the two stamps match.
     */
    private fun getNowWithoutMillis(): DateTime = DateTime
        .now()
        .withZone(DateTimeZone.UTC)
        .withMillisOfSecond(0)

    /**
     * Collects perceived loads of the user's valid sessions in a 90-day window ending after the
     * day of dateTime. These loads are the history that setRpeValue compares a new load against.
     */
    private suspend fun getPrevious90DaySessionLoads(dateTime: DateTime): List<Double> {
        // Example: dateTime 18:40 on day D gives endDay 00:00 of D+1 and startDay 00:00 of D-89,
        // so the window spans the calendar days D-89 through D in the DateTime's own zone.
        val endDay = dateTime
            .plusDays(1)
            .withTimeAtStartOfDay()
        val startDay = endDay
            .minusDays(90)

        // The session at exactly dateTime is removed so the one being rated is not part of its own
        // baseline, and loads of zero or below are dropped as not recorded. Example: stored loads
        // 0, 35.5 and 80 give [35.5, 80].
        return dao
            .getValidTrainingSessions(
                user.userId,
                startDay,
                endDay
            ).filter { it.dateTime != dateTime && it.perceivedLoad > 0f }
            .map { it.perceivedLoad.toDouble() }
    }

    /**
     * Builds one ExerciseHeartRateArray per existing exercise, in start-time order, each carrying
     * its start time, a list copy of the heart-rate samples and the recording interval. A session
     * with no exercise ids, or whose ids all miss, yields data with an empty list.
     */
    suspend fun getTrainingSessionHeartRateDataFromEntity(entity: TrainingSessionRoomEntity): TrainingSessionHeartRateData {
        val heartRateArrays = entity.exercises.map {
            dao.getExercise(it)
        }.filterNotNull().sortedBy { it.exerciseStartDateTime }.map {
            ExerciseHeartRateArray(
                it.exerciseStartDateTime,
                it.heartRateSamples.toList(),
                it.samplesRecordingIntervalMillis
            )
        }
        return TrainingSessionHeartRateData(heartRateArrays)
    }


    /**
     * Only the session proto decides completeness. cleanTrainingSessionProtoData sets it to null,
     * so cleaned rows fail this check and disappear from every legacy-model read.
     */
    fun hasAllData(entity: TrainingSessionRoomEntity) =
        entity.trainingSessionProto != null


    /**
     * Feelings are compared by the index TrainingAnalysisHelper maps them to, not by the raw
     * float, so two values with the same index count as unchanged. An unset note reads back as the
     * protobuf default text, so an empty new note against no stored note is also unchanged.
     */
    private fun isFeelingOrNoteChanged(sessionProto: TrainingSession.PbTrainingSession, note: String?, feeling: Float): Boolean {
        // -1 when the stored session has no feeling
        val oldF = if (sessionProto.hasFeeling()) TrainingAnalysisHelper.getFeelingIndex(sessionProto.feeling) else -1
        val newF = TrainingAnalysisHelper.getFeelingIndex(feeling)
        val noteChanged = (note != sessionProto.note.text)

        return (oldF != newF) || noteChanged
    }

    /**
     * Compares the session's own sportId against one fixed id and one id range. changeSport uses
     * the result to keep the session's sport unchanged when an exercise sport changes.
     */
    private fun isMultiSport(entity: TrainingSessionRoomEntity): Boolean =
        entity.sportId == 82 ||
            entity.sportId in 68..71


    /**
     * Builds the sync container for one exercise. The base proto is mandatory and requireNotNull
     * throws IllegalArgumentException when it is missing. Every other proto is wrapped in its file
     * type only when present, and the nulls are dropped before the container is made.
     */
    private suspend fun toExerciseContainer(exercise: ExerciseRoomEntity): ExerciseContainer {
        // BaseFile is kept because its bytes are needed for the sport proto lookup below
        val baseProto = requireNotNull(exercise.baseProto)
        val baseFile = BaseFile(baseProto)

        // The container keeps the files in this fixed order, with the base first and the looked-up
        // sport entry last; absent protos just leave gaps that filterNotNull closes.
        val files = arrayOf<ExerciseFile?>(
            baseFile,
            exercise.samplesProto?.let { SamplesFile(it) },
            exercise.statisticsProto?.let { StatisticsItem(it) },
            exercise.lapsProto?.let { LapsFile(it) },
            exercise.autoLapsProto?.let { AutoLapsFile(it) },
            exercise.zonesProto?.let { ZonesFile(it) },
            exercise.routeSamplesProto?.let { RouteFile(it) },
            exercise.rrSamplesProto?.let { RrFile(it) },
            exercise.phaseRepetitionsProto?.let { PhaseRepetitionsItem(it) },
            exercise.swimSamplesProto?.let { SwimSamplesFile(it) },
            exercise.targetInfoProto?.let { TargetFile(it) },
            exercise.transRouteProto?.let { TrainingRouteFile(it) },
            exercise.transSamplesProto?.let { TrainingSamplesFile(it) },
            exercise.transRRSamplesProto?.let { TrainingRrFile(it) },

            // The sport proto is looked up from the base file's bytes
            getExerciseSportProto(baseFile.toByteArray())
        )
        // Filter out null files
        return ExerciseContainer(files.filterNotNull())
    }

    companion object {
        private const val TAG = "TrainingSessionRoomAccessor"
    }

    /**
     * Parses ISO text and drops milliseconds, so stored times compare at second precision.
     * Example: "...12:00:05.678" gives the millis of 12:00:05.000. DateTime.parse throws on
     * malformed text.
     */
    private fun toMillis(dateTimeText: String): Long {
        val dateTime = DateTime.parse(dateTimeText)
        // Zero out milliseconds
        return dateTime.withMillisOfSecond(0).millis
    }

    /**
     * Assembles the my-day summary from the session row, the first exercise that has statistics,
     * and the target info of the exercise with index 0. Distance and calories come back as null
     * rather than zero when they are not known.
     */
    suspend fun toTrainingSessionMyDayReference(e: TrainingSessionRoomEntity): TrainingSessionMyDayReference {
        // Unlike the legacy readers, the exercises are not sorted here, so "first" below means
        // first in stored id order.
        val exercises = e.exercises.map { dao.getExercise(it) }.filterNotNull()

        var swimmingPoolUnits: SwimmingPoolUnits? = null
        var swimmingDistance: Float? = null
        // Pool units and distance are taken only when that exercise's statistics contain a
        // swimming section. Units are matched by the pool type's enum number, and a number with no
        // matching SwimmingPoolUnits entry leaves them null.
        exercises.firstOrNull{ it.statisticsProto != null }?.let{
            it.statisticsProto?.let{ statsProto ->
                val exStats = ExerciseStatistics.PbExerciseStatistics.parseFrom(statsProto)
                if (exStats.hasSwimming()) {
                    val unitsValue = exStats.swimming.swimmingPool.swimmingPoolType.number
                    swimmingPoolUnits = SwimmingPoolUnits.values().find { it.value == unitsValue}
                    swimmingDistance = exStats.swimming.swimmingDistance
                }
            }
        }

        val targetId = e.trainingSessionTargetId
        var targetType: TrainingSessionTargetType? = null
        var quickTargetType : QuickTargetType? = null
        // A target id of zero skips the target lookup, leaving both target types null.
        if(targetId != 0L) {
            exercises.firstOrNull{ it.exerciseIndex == 0 }?.let {
                it.targetInfoProto?.let { targetInfoProto ->
                    val exerciseTargetInfo = ExerciseTargetInfo.PbExerciseTargetInfo.parseFrom(targetInfoProto)
                    exerciseTargetInfo?.let { targetInfo ->
                        targetType = TrainingSessionTargetType.fromExerciseTargetType(targetInfo.targetType)
                        // The quick target type is set only for volume targets; every other target
                        // type leaves it null.
                        if(targetType == TrainingSessionTargetType.EXERCISE_TARGET_TYPE_VOLUME)
                            quickTargetType = QuickTargetType.fromExerciseTargetType(targetInfo.volumeTarget)
                    }
                }
            }
        }

        var calories: Int? = null
        e.trainingSessionProto?.let {
            val trainingSession = TrainingSession.PbTrainingSession.parseFrom(it)
            // Swimming distance from exercise statistics takes priority. The session distance is
            // used only when none was found and it is present and above zero. Example: no swim
            // stats and distance 5000 gives 5000f, while distance 0 gives null.
            if(swimmingDistance == null) {
                swimmingDistance = when {
                    (trainingSession.hasDistance() && trainingSession.distance > 0F) -> trainingSession.distance
                    else -> null
                }
            }
            // Calories stay null unless the session proto has a calories value greater than zero.
            calories = when {
                (trainingSession.hasCalories() && trainingSession.calories > 0) -> trainingSession.calories
                else -> null
            }
        }

        // lastModifiedMillis parses the row's last-modified text and throws on malformed text. The
        // pool length is always passed as null here, while the pool units come from the statistics
        // above.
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

    /**
     * Overwrites every proto column, the start time, the heart-rate samples and the interval of
     * the exercise row with the given id. The heart-rate samples go through FlowDatabaseConverters
     * into their stored form, and baseProto must be non-null or the !! throws.
     */
    private suspend fun updateExercise(exercise: ExerciseRoomEntity, exerciseRoomId: Int) {
        with(exercise) {
            dao.updateExercise(exerciseRoomId, baseProto!!, samplesProto, statisticsProto, lapsProto, autoLapsProto,
                zonesProto, routeSamplesProto, rrSamplesProto, phaseRepetitionsProto, swimSamplesProto, targetInfoProto,
                transRouteProto, transSamplesProto, transRRSamplesProto, exerciseStartDateTime,
                FlowDatabaseConverters().fromHeartRateSamples(heartRateSamples), samplesRecordingIntervalMillis)
        }
    }

    /**
     * A null identifier stays null, so sessions without an identifier never gain one. Otherwise
     * the identifier is parsed, its lastModified is replaced with the given millis converted by
     * DateOffsetUtils, and it is serialized again.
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

    /**
     * Returns false without writing anything when the exercise lacks swim samples or statistics.
     * Otherwise the statistics are recomputed from the samples and the new pool info, only the
     * statistics column is stored, and true is returned for updateSwimmingPoolInfo to aggregate.
     */
    private suspend fun updateSwimmingPoolToExercise(
        exercise: ExerciseRoomEntity,
        swimmingPoolInfo: SwimmingPoolInfo
    ): Boolean {
        val swimSamplesProto = exercise.swimSamplesProto
        val statisticsProto = exercise.statisticsProto
        if (swimSamplesProto == null || statisticsProto == null)
            return false

        val updatedExerciseStats =
            TrainingSessionProtoUtils.getExerciseStatisticsWithUpdatedSwimmingStatistics(swimSamplesProto, statisticsProto, swimmingPoolInfo)

        dao.updateExerciseStatsProto(exercise.exerciseRoomId, updatedExerciseStats)
        return true
    }

    /**
     * Parses the natural key as the session start time and picks the exercise by index from the
     * stored id array. It returns false with no writes when the session or exercise is missing or
     * the sport is already the requested one. Otherwise it rewrites the exercise base with the new
     * sport and a fresh last-modified, resets the session name, and writes the session row.
     */
    override suspend fun changeSport(sportChangeData: SportChange): Boolean {
        val sessionDateTime = DateTime.parse(sportChangeData.trainingSessionNaturalKey)
        val trainingSession = dao.getTrainingSessionByDateTime(user.userId, sessionDateTime) ?: return false
        // exerciseIndex selects a position in the stored id array, not the exercise's own
        // exerciseIndex field, and it must be inside that array.
        val exerciseId = trainingSession.exercises[sportChangeData.exerciseIndex.toInt()]

        val exercise = dao.getExercise(exerciseId) ?: return false
        val baseProto = exercise.baseProto!!
        val exerciseBase = Training.PbExerciseBase.parseFrom(baseProto)
        if(exerciseBase.sport.value == sportChangeData.sportId) {
            return false
        }
        val lastModified = getNowWithoutMillis()
        val updatedBaseProto = exerciseBase.toBuilder()
                                .setSport(Structures.PbSportIdentifier.newBuilder().setValue(sportChangeData.sportId).build())
                                .setLastModified(DateTimeUtils.toPbSystemDateTime(lastModified))
                                .build()
                                .toByteArray()
        // The session proto must be present (!!); the name is written as an empty PbOneLineText
        // and the rest of the session is kept.
        val updatedTrainingSessionProto = TrainingSession.PbTrainingSession.parseFrom(trainingSession.trainingSessionProto!!)
                                                .toBuilder()
                                                .setSessionName(Structures.PbOneLineText.newBuilder().setText("").build())
                                                .build()
                                                .toByteArray()
        
        // The exercise row and the session row are written by two separate DAO calls, exercise
        // first.
        dao.updateExerciseBaseProto(exercise.exerciseRoomId, updatedBaseProto)
        // Example: for a multi-sport session the session keeps its stored sportId whatever the new
        // exercise sport is; for any other session the session sport becomes
        // sportChangeData.sportId.
        val sportId = if (isMultiSport(trainingSession)) {
            trainingSession.sportId.toInt()
        } else {
            sportChangeData.sportId.toInt()
        }
        // Both the ISO last-modified text and the identifier proto are built from the same
        // lastModified instant, which the exercise base proto also received.
        dao.updateTrainingSessionAndSport(user.userId, trainingSession.dateTime,
            updatedTrainingSessionProto, updateIdentifierLastModified(trainingSession.identifierProto, lastModified.millis),
            DateTimeUtils.formatMillisToISO8601(lastModified.millis),
            sportId)
        return true
    }

    /*
     * Cleans proto data of training sessions before given date.
     * Removes also accessor specific BLOBs like exercises.
     * Database entities are kept and just updated with null data.
     * @param beforeDateTime Training sessions before this datetime are cleaned from data.
     */
    override suspend fun cleanTrainingSessionProtoData(beforeDateTime: DateTime) {
        // Each matching row keeps its key and reference columns, but its proto columns are nulled
        // and its exercise id list is emptied before being written back through
        // insertTrainingSession.
        val sessions = dao.getTrainingSessionsBefore(user.userId, beforeDateTime)
        for (session in sessions) {
            session.trainingSessionProto = null
            session.identifierProto = null
            session.userPhysicalInfoProto = null
            session.genericPeriodProto = null
            session.trainingSessionTargetProto = null
            session.exercises = intArrayOf()

            dao.insertTrainingSession(session)
            AppLogger.debug("TrainingSessionRoomAccessor", "Cleaned Training session data from database. Session startDateTime ${session.dateTime} ")
        }
    }

    /*
     * Removes the training session row from the database for good.
     */
    override suspend fun completelyDeleteTrainingSessionFromDatabase(dateTime: DateTime) {
        // Does nothing when no row exists at that time.
        val session = dao.getTrainingSessionByDateTime(user.userId, dateTime)
        session?.let {
            dao.deleteTrainingSession(session)
            AppLogger.info("TrainingSessionRoomAccessor", "Deleted Training session $dateTime for good!")
        }
    }

    /**
     * Acts only when the row's ftp marks a cycling test. It strips the cycling test from the
     * generic period proto when one is stored, writes the ftp slot as -1 while passing the running
     * and walking categories and vo2max through, and stamps the last-modified time. It returns
     * true only after that write.
     */
    override suspend fun deleteCyclingPerformanceTest(dateTime: DateTime): Boolean {
        var deleted = false
        val session = dao.getTrainingSessionByDateTime(user.userId, dateTime)

        session?.let {
            if (TrainingSessionUtils.isCyclingPerformanceTest(session.ftp)) {
                val updatedProto = session.genericPeriodProto?.let {
                    PerformanceTestFactory.deletePerformanceTest(
                        PerformanceTestType.CYCLING_TEST, it)
                }

                val now = getNowWithoutMillis().millis
                dao.deletePerformanceTest(
                    user.userId,
                    dateTime,
                    updatedProto,
                    session.runningTestCategory,
                    session.walkingTestCategory,
                    session.vo2max,
                    -1,
                    DateTimeUtils.formatMillisToISO8601(now),
                    updateIdentifierLastModified(session.identifierProto, now),
                    session.walkingTestFitnessClass
                )
                AppLogger.debug("TrainingSessionRoomAccessor", "Cycling performance test deleted $dateTime")
                deleted = true
            }
        }

        return deleted
    }

    override suspend fun deleteRunningPerformanceTest(dateTime: DateTime): Boolean {
        var deleted = false
        val session = dao.getTrainingSessionByDateTime(user.userId, dateTime)

        session?.let {
            // The running test is removed from the generic period proto, the running category is
            // written as empty text and vo2max as -1, while ftp and the walking fields are passed
            // through unchanged.
            if (TrainingSessionUtils.isRunningPerformanceTest(session.vo2max, session.runningTestCategory)) {
                val updatedProto = session.genericPeriodProto?.let { PerformanceTestFactory.deletePerformanceTest(PerformanceTestType.RUNNING_TEST, it) }
                val now = getNowWithoutMillis().millis
                dao.deletePerformanceTest(
                    user.userId,
                    dateTime,
                    updatedProto,
                    "",
                    session.walkingTestCategory,
                    -1,
                    session.ftp,
                    DateTimeUtils.formatMillisToISO8601(now),
                    updateIdentifierLastModified(session.identifierProto, now),
                    session.walkingTestFitnessClass
                )
                AppLogger.debug("TrainingSessionRoomAccessor", "Running performance test deleted $dateTime")
                deleted = true
            }
        }

        return deleted
    }

    /**
     * Handles three cases. A missing row returns false. A row already marked deleted is either
     * removed entirely, when its ecosystemId is zero or less, or has its deletion mark refreshed
     * with lastModified, and false is returned. Any other row is marked deleted, stripped of its
     * proto columns and exercise ids, and true is returned.
     */
    override suspend fun deleteTrainingSession(dateTime: DateTime, lastModified: DateTime): Boolean {
        val session = dao.getTrainingSessionByDateTime(user.userId, dateTime)

        session?.let {
            // Session already marked as deleted: remove it for good or refresh the deletion mark.
            if (session.isDeleted) {
                if (session.ecosystemId <= 0L) {
                    completelyDeleteTrainingSessionFromDatabase(dateTime)
                } else {
                    dao.setTrainingSessionDeleted(user.userId, dateTime, lastModified.toString())
                }
                return false
            }
        } ?: run {
            AppLogger.debug("TrainingSessionRoomAccessor", "Training session $dateTime not existing in database")
            return false
        }

        dao.setTrainingSessionDeleted(user.userId, dateTime, lastModified.toString())

        // The row is read again after setTrainingSessionDeleted so the entity written back carries
        // the deletion mark just set, not the copy loaded before it.
        dao.getTrainingSessionByDateTime(user.userId, dateTime)?.let { session ->
            // Clear the proto columns of the deleted session
            session.identifierProto = null
            session.userPhysicalInfoProto = null
            session.genericPeriodProto = null
            session.trainingSessionTargetProto = null
            session.exercises = intArrayOf()

            dao.insertTrainingSession(session)
            AppLogger.debug("TrainingSessionRoomAccessor", "Deleted training session data from database. Session startDateTime $dateTime lastModified $lastModified")
        }
        return true
    }

    /**
     * Runs on the dispatcher from Dispatchers.a() instead of the caller's context.
     */
    override suspend fun getDeviceDayCountToWritePast(currentDeviceName: String?): Int =
        withContext(Dispatchers.a()) {
            deviceDayCountToWritePast(currentDeviceName)
        }

    /**
     * Each emission of the row is mapped through createLegacyTrainingSession, so the flow emits
     * null while the row is missing or has no session proto.
     */
    override fun getLegacyTrainingSessionFlow(startDateTime: DateTime): Flow<TrainingSessionInterface?> =
        kotlinx.coroutines.flow.c_2.j(dao.getTrainingSessionFlowByDateTime(user.userId, startDateTime))
            .map { entity -> createLegacyTrainingSession(entity) }

    /**
     * Null when no row exists or the row has no session proto.
     */
    override suspend fun getLegacyTrainingSession(dateTime: DateTime): TrainingSessionInterface? =
        dao.getTrainingSessionByDateTime(
            user.userId, dateTime
        )?.let { createLegacyTrainingSession(it) }

    override suspend fun getOldestValidTrainingSession(): TrainingSessionSnapshot? =
        dao.getOldestValidTrainingSession(user.userId)?.let { TrainingSessionSnapshot(it) }

    override suspend fun getTrainingSessionDateTimes(
        dateTimeFrom: DateTime,
        dateTimeTo: DateTime
    ): List<DateTime> =
        dao.getValidTrainingSessionDateTimes(user.userId, dateTimeFrom, dateTimeTo)

    /**
     * Returns false when there is no row or its vo2max and walking category do not mark a walking
     * test. Otherwise the walking test is removed from the generic period proto, vo2max and
     * aerobicThresholdSpeedInMS are written as -1, and the last-modified stamp is refreshed.
     */
    override suspend fun deleteWalkingPerformanceTest(dateTime: DateTime): Boolean {
        val entity = dao.getTrainingSessionByDateTime(user.userId, dateTime)
        return when {
            entity == null ||
                    !TrainingSessionUtils.isWalkingPerformanceTest(
                        vo2max = entity.vo2max,
                        walkingTestCategory = entity.walkingTestCategory
                    ) -> false

            else -> {
                val generalPeriodProto = entity.genericPeriodProto?.let { genericPeriodProto ->
                    PerformanceTestFactory.deletePerformanceTest(
                        PerformanceTestType.WALKING_TEST, genericPeriodProto
                    )
                }
                val lastModified = getNowWithoutMillis()
                val millisUtc = lastModified.millis
                dao.deletePerformanceTest(
                    userId = user.userId,
                    dateTime = dateTime,
                    generalPeriodProtoBytes = generalPeriodProto,
                    walkingApproachType = entity.runningTestCategory,
                    walkingApproachRoute = "",
                    vo2max = -1,
                    ftp = entity.ftp,
                    identifierLastModified = DateTimeUtils.formatMillisToISO8601(millisUtc),
                    identifierProtoBytes = updateIdentifierLastModified(entity.identifierProto, millisUtc),
                    aerobicThresholdSpeedInMS = -1
                )
                AppLogger.log(TAG, "Walking performance test deleted $dateTime")
                true
            }
        }
    }

    override suspend fun disableSyncToTrainingComputer(dateTime: DateTime) {
        dao.disableSyncToTrainingComputer(user.userId, dateTime)
    }

    /**
     * Builds the full sync payload for one session. requireNotNull throws IllegalArgumentException
     * when the row or its session proto is missing. Optional protos that are absent become null
     * entries in the list passed to SyncResult.
     */
    override suspend fun getTrainingSession(dateTime: DateTime): SyncResult {
        val entity = requireNotNull(dao.getTrainingSessionByDateTime(user.userId, dateTime))

        val exerciseEntities = entity.exercises.map { exerciseId -> dao.getExercise(exerciseId) }
        // Ensure order of the exercises
        val orderedExerciseEntities = exerciseEntities.filterNotNull().sortedBy { it.startTime }

        return SyncResult(
            listOf(
                SessionFile(requireNotNull(entity.trainingSessionProto),
                    orderedExerciseEntities.map {
                        // Each exercise goes through toExerciseContainer, which also looks up its
                        // sport proto and throws when the base proto is missing.
                        toExerciseContainer(
                            it
                        )
                    }),
                entity.identifierProto?.let { IdFile(it) },
                entity.genericPeriodProto?.let { GenericPeriodProto(it) },
                entity.userPhysicalInfoProto?.let { PhysDataFile(it) },
                entity.trainingSessionTargetProto?.let { SyncTrainingSessionTarget(it) }
            )
        )
    }

    /**
     * Rows without a session proto are dropped; each remaining session is paired with its deletion
     * flag and its parsed start time.
     */
    override suspend fun getDataToGoogleCalendarSync(
        minDate: DateTime,
        maxDate: DateTime
    ): List<CalendarSyncItem> {
        val list = dao.getTrainingSessionsForCalendarSyncTask(user.userId, minDate, maxDate).mapNotNull {
            createLegacyTrainingSession(it)
        }

        return list.map { CalendarSyncEntry(it.isDeleted, DateTime.parse(it.dateTimeString), it) }
    }

    /**
     * A missing row gives heart-rate data with an empty list instead of null.
     */
    override suspend fun getTrainingSessionHeartRateData(time: DateTime): TrainingSessionHeartRateData {
        val entity = dao.getTrainingSessionByDateTime(user.userId, time)
        return if (entity == null) {
            TrainingSessionHeartRateData(emptyList())
        } else {
            getTrainingSessionHeartRateDataFromEntity(entity)
        }
    }

    /**
     * distinctUntilChanged skips an emission equal to the previous list, so the exercise rows are
     * not reloaded for an unchanged result.
     */
    override fun getTrainingSessionHeartRateDataFlow(from: DateTime, to: DateTime): Flow<List<TrainingSessionHeartRateData>> {
        return dao.getTrainingSessionsInProgressFlow(user.userId, from, to).distinctUntilChanged().map { entities ->
            entities.map {
                getTrainingSessionHeartRateDataFromEntity(it)
            }
        }
    }

    /**
     * The last constructor argument is true for sessions starting before time; the log line labels
     * it usesChangeLogs.
     */
    override suspend fun getTrainingSessionReferences(time: DateTime): List<TrainingSessionDatabaseReference> {
        AppLogger.debug(TAG, "Get training sessions since $time")
        val entities = dao.getTrainingSessionsSince(user.userId, time)

        return entities.map {
            TrainingSessionDatabaseReference(it.ecosystemId, it.lastModified, it.dateTime.toString(), it.syncToTrainingComputer,
                    it.isDeleted, DateTime(it.dateTime).isBefore(time)).apply {
                AppLogger.debug(TAG, "Local reference: date: $date id: $id modified: $modified ${SportId.getSportIdName(it.sportId)}" +
                        " deleted: ${it.isDeleted} usesChangeLogs: ${DateTime(it.dateTime).isBefore(time)}")
            }
        }
    }

    /**
     * Keeps rows with a positive ecosystemId that either have no session proto or whose reference
     * last-modified is after the local last-modified. Example: reference "12:05" against local
     * "12:00" is included, while equal times are not.
     */
    override suspend fun getTrainingSessionReferencesWithoutUpToDateData(from: DateTime, to: DateTime?): List<TrainingSessionDatabaseReference> {
        return dao.getValidTrainingSessions(user.userId, from, to)
                .filter { it.ecosystemId > 0 && (it.trainingSessionProto == null || DateTime.parse(it.referenceLastModified).isAfter(DateTime.parse(it.lastModified))) }
                .map { TrainingSessionDatabaseReference(it.ecosystemId, it.referenceLastModified, it.dateTime.toString()) }
    }

    override suspend fun getTrainingSessionSnapshot(time: DateTime): TrainingSessionSnapshot? {
        return dao.getTrainingSessionByDateTime(user.userId, time)?.run {
            TrainingSessionSnapshot(this)
        }
    }

    override suspend fun getTrainingSessionSnapshotsBefore(amount: Int, time: DateTime): List<TrainingSessionSnapshot> {
        return dao.getValidTrainingSessionsBefore(user.userId, amount, time).map {
            TrainingSessionSnapshot(it)
        }
    }

    override suspend fun getTrainingSessionsInProgress(from: DateTime, to: DateTime): List<TrainingSessionSnapshot> {
        return dao.getTrainingSessionsInProgress(user.userId, from, to).map {
            TrainingSessionSnapshot(it)
        }
    }

    /**
     * Sessions already flagged as synced are filtered out, and those without a session proto are
     * dropped by mapNotNull.
     */
    override suspend fun getTrainingSessionsNotSyncedToGoogleFitSince(startTime: DateTime): List<TrainingSessionInterface> {
        return dao.getTrainingSessionsSince(user.userId, startTime).filter { !it.isSyncedToGoogleFit }.mapNotNull { createLegacyTrainingSession(it) }
    }

    /**
     * The check runs on Dispatchers.IO rather than the caller's context.
     */
    override suspend fun isDeviceSupportingGenericPeriodProto(deviceName: String): Boolean = withContext(Dispatchers.IO) {
        isDeviceSupportingGenericPeriodProtoBlock(deviceName)
    }

    override suspend fun getValidLegacyTrainingSessions(from: DateTime, to: DateTime): List<TrainingSessionInterface> {
        val trainingSessions = dao.getValidTrainingSessions(userId = user.userId, from, to)
        return trainingSessions.mapNotNull { createLegacyTrainingSession(it) }
    }

    override suspend fun getValidTrainingSessionSnapshots(
        fromDate: DateTime,
        toDate: DateTime,
    ): List<TrainingSessionSnapshot> {
        val entities = dao.getValidTrainingSessions(user.userId, fromDate, toDate)
        return entities.map { TrainingSessionSnapshot(it) }
    }

    /**
     * Each entity is turned into a reference by its constructor directly, so unlike
     * toTrainingSessionMyDayReference no exercise or session protos are parsed here.
     */
    override fun getValidTrainingSessionMyDayDataFlow(
        fromDate: DateTime,
        toDate: DateTime,
    ): Flow<List<TrainingSessionMyDayReference>> {
        return kotlinx.coroutines.flow.c_2.j(
            dao.getValidTrainingSessionsFlow(user.userId, fromDate, toDate)
        ).map { entities ->
            entities.map { TrainingSessionMyDayReference(it) }
        }
    }

    override suspend fun removeAllGoogleFitSyncData() {
        dao.removeAllGoogleFitSyncData(user.userId)
    }

    /**
     * The session row and its proto must already exist, so saveTrainingSessionProto has to run
     * before exercises are saved. The exercise is matched by its exerciseIndex field, validated
     * together with any existing row, and then either overwrites that row or is inserted with its
     * new id appended to the session's id list. The returned container is built from the validated
     * exercise, not the input.
     */
    @Throws(InvalidProtocolBufferException::class)
    override suspend fun saveAndValidateExercise(
        trainingSessionStartTime: DateTime,
        exerciseIndex: Int,
        exerciseData: ExerciseContainer,
    ): ExerciseContainer {
        val userId = user.userId
        val entity = requireNotNull(dao.getTrainingSessionByDateTime(userId, trainingSessionStartTime))
        val exerciseEntities = entity.exercises.map {
            dao.getExercise(it)
        }
        val existingExercise = exerciseEntities.firstOrNull {
            it?.exerciseIndex == exerciseIndex
        }

        val exercise = TrainingSessionProtoUtils.validateExerciseData(
            existingExercise,
            exerciseData,
            trainingSessionStartTime,
            exerciseIndex,
            "TrainingSessionRoomAccessor"
        )

        if (existingExercise != null) {
            updateExercise(exercise, existingExercise.exerciseRoomId)
        } else {
            val exerciseId = dao.insertExercise(exercise).toInt()
            val exerciseIds = entity.exercises.toMutableList().apply {
                add(exerciseId)
            }.toIntArray()
            // The appended list is built from the ids loaded before the insert and stored as JSON.
            // Example: ids [4, 7] plus new id 9 gives [4, 7, 9].
            dao.setTrainingSessionExerciseIds(userId,trainingSessionStartTime,FlowDatabaseConverters().toJson(exerciseIds))
        }

        val trainingSession = entity.trainingSessionProto!!
        // SportId is not updated for multi sport session
        if (!TrainingSessionProtoUtils.isMultiSport(trainingSession)) {
            dao.setTrainingSessionSportId(userId,trainingSessionStartTime,TrainingSessionProtoUtils.getExerciseSportId(exercise))
        }

        return toExerciseContainer(exercise)
    }

    /**
     * Extracts the cycling, running and walking test results, then stores the proto together with
     * those summary fields. Defaults of -1 and empty text mean no test of that kind was found.
     * When both running and walking tests exist, the walking vo2max is assigned last and wins.
     */
    @Throws(InvalidProtocolBufferException::class, DatabaseIllegalStateException::class)
    override suspend fun saveGenericPeriodProto(startTime: DateTime, proto: ByteArray) {
        var cyclingFtp = -1
        var runningResultType = ""
        var walkingResultType = ""
        var maxVo2Max = -1
        var maxFitnessClass = -1

        var pbGenericPeriod = GenericPeriod.PbGenericPeriod.parseFrom(proto)
        with(PerformanceTestFactory.getCyclingPerformanceTest(pbGenericPeriod)) {
            this?.ftp?.let {
                cyclingFtp = it
            }
        }
        with(PerformanceTestFactory.getRunningPerformanceTest(pbGenericPeriod)) {
            this?.let {
                runningResultType = it.resultType.name
                maxVo2Max = it.vo2Max
            }
        }
        with(PerformanceTestFactory.getWalkingPerformanceTest(pbGenericPeriod)) {
            this?.let {
                walkingResultType = it.resultType.name
                maxFitnessClass = it.fitnessClass.fitnessClass
                maxVo2Max = it.vo2max
            }
        }

        val userId = user.userId
        val updateCount = dao.setGenericPeriodProto(
            userId,
            startTime,
            proto,
            runningResultType,
            walkingResultType,
            maxVo2Max,
            cyclingFtp,
            maxFitnessClass
        )
        // Zero updated rows means the session row does not exist yet; this method never creates
        // one.
        if(updateCount == 0){
            throw DatabaseIllegalStateException("No Training session found when saving user generic period proto for: $startTime")
        }

    }

    /**
     * Stores the raw identifier bytes together with the ecosystem id and the formatted
     * last-modified time parsed from them. It throws DatabaseIllegalStateException when no row
     * matched.
     */
    override suspend fun saveIdentifierProto(time: DateTime, proto: ByteArray) {
        val userId = user.userId
        val identifier = Identifier.PbIdentifier.parseFrom(proto)
        val lastModified = DateTimeUtils.formatLastModified(identifier.lastModified)
        AppLogger.log("TrainingSessionRoomAccessor", "Save $time identifier, last modified: $lastModified")
        val id = identifier.ecosystemId
        val updated = dao.setIdentifierProto(userId, time, proto, id, lastModified)
        if (updated == 0) throw DatabaseIllegalStateException("No Training session found when saving identifier for: $time id: $id")
    }

    /**
     * Creates an empty row first when none exists and then passes -1 as its sport id; an existing
     * row passes its stored sport id. The other proto save methods throw when no row exists, so
     * this call must come first for a new session.
     */
    override suspend fun saveTrainingSessionProto(time: DateTime, proto: ByteArray) {
        val trainingSessionByDateTime = dao.getTrainingSessionByDateTime(user.userId, time)
        val sportId = if (trainingSessionByDateTime != null) {
            trainingSessionByDateTime.sportId
        } else {
            val empty =
                TrainingSessionRoomEntity(
                    time, user.userId
                )
            dao.insertTrainingSession(empty)
            -1
        }
        val trainingSession = TrainingSession.PbTrainingSession.parseFrom(proto)
        TrainingSessionProtoUtils.saveTrainingSessionProto(trainingSession, user.userId, time, dao, calculator, sportId)
    }

    /**
     * Inserts a full row when none exists. An existing row is updated only when the reference is
     * newer than both the local last-modified and reference last-modified, each truncated to
     * seconds; otherwise nothing is written. The performance-test fields are derived from the
     * reference first in both cases.
     */
    override suspend fun saveTrainingSessionRemoteReference(reference: TrainingSessionRemoteReference) {
        val fields = TrainingSessionUtils.getPerformanceTestFields(reference)
        val trainingSession = dao.getTrainingSessionByDateTime(user.userId, reference.dateTime)

        if (trainingSession == null) {
            val updated =
                TrainingSessionRoomEntity(
                    reference.dateTime,
                    user.userId,
                    id = reference.id,
                    lastModified = reference.modified,
                    syncToTrainingComputer = reference.syncToTrainingComputer,
                    target = reference.trainingTargetId,
                    sportId = reference.sportId,
                    trainingLoad = reference.cardioLoad,
                    perceivedLoad = reference.perceivedLoad,
                    rpe = reference.rpe,
                    hrZones = reference.cardioLoadInterpretation,
                    perceivedLoadFeedback = reference.perceivedLoadInterpretation,
                    muscleLoad = reference.muscleLoad,
                    muscleLoadFeedback = reference.muscleLoadInterpretation,
                    testRunningCategory = fields.runningTestCategory,
                    testWalkingCategory = fields.walkingTestCategory,
                    testWalkingFitnessClass = fields.walkingTestFitnessClass,
                    vo2max = fields.vo2max,
                    averageWatt = fields.ftp,
                    duration = reference.duration,
                    trainingSessionEndTime = TrainingSessionProtoUtils.getTrainingSessionEndDateTime(reference.dateTime, reference.duration),
                    deleted = reference.isDeleted
                )
            dao.insertTrainingSession(updated)
        } else if (reference.lastModified > toMillis(trainingSession.lastModified) &&
                reference.lastModified > toMillis(trainingSession.referenceLastModified)
        ) {
            dao.updateTrainingSessionReference(
                user.userId,
                reference.dateTime,
                reference.id,
                reference.modified,
                reference.syncToTrainingComputer,
                reference.trainingTargetId,
                reference.sportId,
                reference.duration,
                reference.cardioLoad,
                reference.cardioLoadInterpretation,
                reference.muscleLoad,
                reference.muscleLoadInterpretation,
                reference.perceivedLoad,
                reference.perceivedLoadInterpretation,
                reference.rpe,
                fields.runningTestCategory,
                fields.walkingTestCategory,
                fields.vo2max,
                fields.ftp,
                reference.deleted,
                TrainingSessionProtoUtils.getTrainingSessionEndDateTime(reference.dateTime, reference.duration),
                fields.walkingTestFitnessClass
            )
        }
    }

    override suspend fun saveTrainingSessionTargetProto(
        time: DateTime,
        proto: ByteArray
    ) {
        // Parsed only to reject malformed bytes before storing them
        TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(proto)
        // Zero updated rows means no session row exists at that time, and the bytes are not stored
        // anywhere else.
        val updated = dao.setTrainingSessionTargetProto(user.userId, time, proto)
        if (updated == 0) throw DatabaseIllegalStateException("No Training session found when saving training session target proto for: $time")
    }

    override suspend fun saveUserPhysicalInformationProto(
        time: DateTime,
        proto: ByteArray
    ) {
        // Parsed only to reject malformed bytes before storing them
        PhysData.PbUserPhysData.parseFrom(proto)
        // Same rule as the target proto: the row must already exist, or
        // DatabaseIllegalStateException is thrown.
        val updated = dao.setUserPhysicalInfoProto(user.userId, time, proto)
        if (updated == 0) throw DatabaseIllegalStateException("No Training session found when saving user physical information for: $time")
    }

    override suspend fun setHrUpdateDialogShown(time: DateTime) = dao.setTrainingSessionUpdateHrDialogShown(user.userId, time)

    /**
     * True when at least one row was updated.
     */
    override suspend fun setLinkShareState(time: DateTime, shared: Boolean): Boolean =
        dao.setTrainingSessionLinkShareState(
            userId = user.userId,
            startTime = time,
            shareState = shared
        ) > 0

    /**
     * Returns false when the row or its session proto is missing, or when neither the feeling
     * index nor the note changed. A negative feeling clears the stored feeling and an empty note
     * clears the stored note; anything else replaces them.
     */
    override suspend fun setNoteAndFeelingValue(time: DateTime, note: String, feeling: Float): Boolean {
        val entity = dao.getTrainingSessionByDateTime(user.userId, time) ?: return false
        val oldProto = entity.trainingSessionProto ?: return false
        val oldSession = TrainingSession.PbTrainingSession.parseFrom(oldProto)
        if (!isFeelingOrNoteChanged(oldSession, note, feeling)) {
            return false
        }
        val newSessionBuilder = oldSession.toBuilder()
        if (feeling >= 0f) {
            newSessionBuilder.feeling = feeling
        } else {
            newSessionBuilder.clearFeeling()
        }
        if (note.isNotEmpty()) {
            newSessionBuilder.note = Structures.PbMultiLineText.newBuilder().setText(note).build()
        } else {
            newSessionBuilder.clearNote()
        }

        // The same second-precision instant feeds the identifier proto and the ISO updatedAt text,
        // and the session's sport id is written back unchanged.
        val nowLocalTimeMillis = getNowWithoutMillis().millis
        dao.updateTrainingSessionAndSport(
            userId = user.userId,
            startTime = entity.dateTime,
            trainingSessionProto = newSessionBuilder.build().toByteArray(),
            identifierProto = updateIdentifierLastModified(entity.identifierProto, nowLocalTimeMillis),
            updatedAt = DateTimeUtils.formatMillisToISO8601(nowLocalTimeMillis),
            sportId = entity.sportId
            )
        return true
    }

    /**
     * Does nothing when the row or its session proto is missing. It sets the session RPE and the
     * duration in milliseconds on the perceived-load section, then stores the interpretation of
     * the new load against the previous 90 days of loads.
     */
    override suspend fun setRpeValue(time: DateTime, rpe: Int) {
        val entity = dao.getTrainingSessionByDateTime(user.userId, time) ?: return
        val oldProto = entity.trainingSessionProto ?: return
        val oldSession = TrainingSession.PbTrainingSession.parseFrom(oldProto)
        val newSession = TrainingSession.PbTrainingSession.newBuilder(oldSession)
        val newPerceivedLoadBuilder = newSession.perceivedLoad.toBuilder()
        newPerceivedLoadBuilder.sessionRpe = Types.PbSessionRPE.forNumber(rpe)
        newPerceivedLoadBuilder.duration = DateTimeUtils.pbDurationToMillis(oldSession.duration).toInt()

        // Example: a stored duration of 2,700,000 ms is passed as 2700.0 seconds, alongside the
        // RPE scale entry named by rpe.
        val l = calculator.calculateExercisePerceivedLoad(
            RpeScale.nameOf(rpe),
            DateTimeUtils.pbDurationToMillis(oldSession.duration) / 1000.0
        )
        val trainingSessionLoads = getPrevious90DaySessionLoads(dateTime = time)
        val perceivedLoadInterpretation = calculator.calculateTrainingSessionLoadInterpretation(
            l,
            trainingSessionLoads,
            .0
        ).interpretation
        // A value of -1 or below leaves the previously stored interpretation in the proto
        // untouched.
        if (perceivedLoadInterpretation.value > -1) {
            newSession.perceivedLoadInterpretation = perceivedLoadInterpretation.value
        }
        newSession.perceivedLoad = newPerceivedLoadBuilder.build()

        // Same stamping as setNoteAndFeelingValue: one instant for the identifier and updatedAt,
        // with the sport id unchanged.
        val nowLocalTimeMillis = getNowWithoutMillis().millis
        dao.updateTrainingSessionAndSport(
            userId = user.userId,
            startTime = entity.dateTime,
            trainingSessionProto = newSession.build().toByteArray(),
            identifierProto = updateIdentifierLastModified(entity.identifierProto, nowLocalTimeMillis),
            updatedAt = DateTimeUtils.formatMillisToISO8601(nowLocalTimeMillis),
            sportId = entity.sportId
        )
    }

    override suspend fun setTrainingSessionSyncedToGoogleFit(time: DateTime) {
        dao.setTrainingSessionSyncedToGoogleFit(user.userId, time)
    }

    /**
     * Returns false when the row is missing or no exercise had both swim samples and statistics.
     * map runs on every exercise, so all eligible exercises are updated, not just the first. After
     * any update the session proto is written back unchanged, only to refresh the identifier and
     * last-modified stamp, and it must be non-null.
     */
    override suspend fun updateSwimmingPoolInfo(
        trainingSessionStartTime: DateTime,
        swimmingPoolInfo: SwimmingPoolInfo
    ): Boolean {
        val entity = dao.getTrainingSessionByDateTime(
            userId = user.userId,
            localDateTime = trainingSessionStartTime
        ) ?: return false
        val exercisesUpdated = entity.exercises.mapNotNull { id ->
            dao.getExercise(id)
        }.sortedBy { it.dateTime }
            .map { updateSwimmingPoolToExercise(it, swimmingPoolInfo) }
        if (exercisesUpdated.contains(true)) {
            val nowLocalTimeMillis = getNowWithoutMillis().millis
            dao.updateTrainingSessionAndSport(
                user.userId,
                entity.dateTime, entity.trainingSessionProto!!,
                identifierProto = updateIdentifierLastModified(entity.identifierProto, nowLocalTimeMillis),
                updatedAt = DateTimeUtils.formatMillisToISO8601(nowLocalTimeMillis),
                sportId = entity.sportId
            )
            return true
        }
        return false
    }
}
