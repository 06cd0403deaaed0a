/*
 * Keeps training sessions in sync between local storage (the dao and the database accessor) and
 * the remote API, and publishes local changes through two LiveEvents. Edits follow one path: the
 * dao applies the change, notifyChangedTrainingSession re-reads the snapshot and legacy views and
 * posts them on the main dispatcher, and then the edited proto is pushed to the remote. Every API
 * call here runs inside a try block, so remote failures are only logged and the local change stays
 * in place. Reads of legacy sessions can first pull fresh data from the remote for references the
 * dao reports as out of date. saveTrainingSessionToDatabase packs device protos into byte
 * containers and moves the sync start back to cover each saved session.
 */
package fi.velvotro.polarflow.data.trainingsession

import calendar.CalendarSyncItem
import fi.velvotro.polarflow.activity.main.training.traininganalysis.SportChange
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession.sync.ExerciseSport
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionDatabaseAccessor
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionDatabaseReference
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionRemoteAccessor
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetRepository
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData as AutoLapsFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData as BaseFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.data.trainingsession.sugar.GenericPeriodProto
import fi.velvotro.polarflow.models.sync.datasynchronizer.LapsProtoData as LapsFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.PhaseRepetitionsProtoData as PhaseRepetitionsItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData as PhysDataFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.RouteSamplesProtoData as RouteFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.RRSamplesProtoData as RrFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.SamplesProtoData as SamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData as SessionFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData as StatisticsItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.SwimSamplesProtoData as SwimSamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionTargetProtoData as SyncTrainingSessionTarget
import fi.velvotro.polarflow.models.sync.datasynchronizer.TargetInfoProtoData as TargetFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRouteProtoData as TrainingRouteFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRRSamplesProtoData as TrainingRrFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransSamplesProtoData as TrainingSamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ZonesProtoData as ZonesFile
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateOffsetUtils
import fi.velvotro.polarflow.util.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import network.ProtoConverter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import preferences.SyncPreferences
import userdata.UserAccount

/**
 * Holds no cached session data of its own. All session state comes from the dao or the database
 * accessor on each call, and the user account supplies the user id for every remote request.
 */
class TrainingSessionRepository(
    private val api: TrainingSessionApi,
    private val dao: TrainingSessionDao,
    private val user: UserAccount,
    private val syncPreferences: SyncPreferences,
    private val databaseAccessor: TrainingSessionDatabaseAccessor
) {
    /**
     * Receives the legacy view of a session after a local change. It is only assigned inside
     * notifyChangedTrainingSession, on Dispatchers.Main.
     */
    var legacyTrainingSessionChanged = LiveEvent<TrainingSessionInterface>()
        private set
    /**
     * Receives the snapshot view of a changed session. It is posted before the legacy view in
     * notifyChangedTrainingSession.
     */
    var trainingSessionSnapshotChanged = LiveEvent<TrainingSessionSnapshot>()
        private set

    /**
     * Fetches the exercise references fresh on each call and picks one by converting the
     * referenceIndex to Int. An index outside the list throws, and like any network error it is
     * caught and logged. A non-successful response is ignored without a log line.
     */
    private suspend fun changeSportToRemote(trainingSessionSnapshot: TrainingSessionSnapshot, sportChange: SportChange) {
        try {
            val references = api.getExerciseReferences(user.userId, trainingSessionSnapshot.ecosystemId)
            val referenceId = references.references[sportChange.referenceIndex.toInt()].id
            val response = api.postExerciseSport(user.userId, trainingSessionSnapshot.ecosystemId, referenceId,
                ExerciseSport(sportId = sportChange.sportId))
            if (response.isSuccessful) {
                AppLogger.debug("TrainingSessionRepository", "Sport changed to remote!")
            }
        } catch (e: Exception) {
            AppLogger.error("TrainingSessionRepository",
                "Error when changing sport to remote with ecosystemId: ${trainingSessionSnapshot.ecosystemId}", e)
        }
    }

    private suspend fun loadLegacyTrainingSessionIfExists(startDateTime: DateTime): TrainingSessionInterface? {
        return (dao.getLegacyTrainingSession(startDateTime))
    }

    /**
     * Passing startDateTime as both bounds limits the dao query to references at exactly that
     * start time that lack up-to-date data. Each one is loaded through the remote accessor and
     * written with databaseAccessor. Any exception, such as having no network, is logged and the
     * caller gets no signal.
     */
    suspend fun loadUpdatedTrainingSessionFromRemote(startDateTime: DateTime) {
        try {
            val trainingSessionRemoteAccessor = TrainingSessionRemoteAccessor(user.userId, api, startDateTime)
            dao.getTrainingSessionReferencesWithoutUpToDateData(startDateTime, startDateTime).forEach { trainingSessionReference ->
                TrainingSessionUtils.loadTrainingSessionDataFromRemote(trainingSessionReference, trainingSessionRemoteAccessor, databaseAccessor, "TrainingSessionRepository")
            }
        } catch (e: Exception) {
            AppLogger.error("TrainingSessionRepository",
                "Error when loading updated training session from remote with startDateTime: $startDateTime Offline perhaps?", e)
        }
    }

    /**
     * Each view is re-read after the change and only posted if it exists, so a missing session
     * posts nothing. getLegacyTrainingSession here can itself trigger a remote load when no local
     * legacy copy exists.
     */
    private suspend fun notifyChangedTrainingSession(startDateTime: DateTime) {
        getTrainingSessionSnapshot(startDateTime)?.let {
            withContext(Dispatchers.Main) {
                trainingSessionSnapshotChanged.value = it
            }
        }
        getLegacyTrainingSession(startDateTime)?.let {
            withContext(Dispatchers.Main) {
                legacyTrainingSessionChanged.value = it
            }
        }
    }

    /**
     * startDateTime is stored as given, so it must be a string that the reference can later turn
     * into a DateTime. Nullable protos are simply left out of the saved container.
     */
    suspend fun saveTrainingSessionToDatabase(startDateTime: String, protoContainer: TrainingSessionProtoContainer, physDataProto: ByteArray?,
                                              isSyncedToTrainingComputer: Boolean = true, genericPeriodicProto: ByteArray? = null, trainingSessionTargetProto: ByteArray? = null) {
        AppLogger.debug("TrainingSessionRepository", "saveTrainingSessionToDatabase: $startDateTime")

        // Id 0 and the same string for both start and end describe a new reference for a single
        // session, with the sync-to-device flag taken from the caller.
        val trainingSessionReference = TrainingSessionDatabaseReference(0L, startDateTime, startDateTime, isSyncedToTrainingComputer)

        // Each exercise becomes one container whose list has a slot for every proto kind. A
        // missing proto leaves a null in its slot, while the base proto is always serialized.
        val exercises = protoContainer.exercises.map { exercise ->
            ExerciseContainer(
                list = listOf(
                    BaseFile(exerciseBaseProto = exercise.exerciseBaseProto.toByteArray()),
                    exercise.statisticsProto?.let { StatisticsItem(exerciseStatisticsProto = it.toByteArray()) },
                    exercise.exerciseSamplesProto?.let { SamplesFile(exerciseSamplesProto = it.toByteArray()) },
                    exercise.exerciseRouteProto?.let { RouteFile(exerciseRouteProto = it.toByteArray()) },
                    exercise.zonesProto?.let { ZonesFile(exerciseZonesProto = it.toByteArray()) },
                    exercise.lapsProto?.let { LapsFile(exerciseLapsProto = it.toByteArray()) },
                    exercise.autoLapsProto?.let { AutoLapsFile(exerciseAutoLapsProto = it.toByteArray()) },
                    exercise.rrSamplesProto?.let { RrFile(exerciseRrSamplesProto = it.toByteArray()) },
                    exercise.phaseRepetitionsProto?.let { PhaseRepetitionsItem(exercisePhaseRepetitionsProto = it.toByteArray()) },
                    exercise.swimSamplesProto?.let { SwimSamplesFile(exerciseSwimSamplesProto= it.toByteArray()) },
                    exercise.targetInfoProto?.let { TargetFile(exerciseTargetInfoProto = it.toByteArray()) },
                    exercise.transRouteProto?.let { TrainingRouteFile(exerciseTransRouteProto = it.toByteArray())},
                    exercise.transSamplesProto?.let { TrainingSamplesFile(exerciseTransSamplesProto = it.toByteArray())},
                    exercise.transRRSamplesProto?.let { TrainingRrFile(exerciseTransRrSamplesProto = it.toByteArray())}
                )
            )
        }
        // The session proto is serialized eagerly, so the container holds only byte arrays and no
        // live proto objects.
        val trainingSessionProtoContainer = SessionFile(trainingSessionProto = protoContainer.trainingSessionProto.toByteArray(), exercises)

        // The outer list likewise keeps nulls for absent physical data, generic period or target
        // bytes. These bytes are already serialized and are wrapped unchanged.
        val proto = listOf(trainingSessionProtoContainer,
            physDataProto?.let { PhysDataFile(physDataProto = it) },
            genericPeriodicProto?.let { GenericPeriodProto(genericPeriodProto = it) },
            trainingSessionTargetProto?.let { SyncTrainingSessionTarget(trainingSessionTargetProto = it) }
        )

        val syncResult = SyncResult(proto)

        // The save happens before the flag and sync-start updates below, because both of those
        // look the session up by its start time.
        databaseAccessor.save(trainingSessionReference, syncResult)

        // Only the false case needs work. The reference was already saved with the flag, and this
        // also calls the dao to disable device sync for the session.
        if (!isSyncedToTrainingComputer) {
            dao.disableSyncToTrainingComputer(trainingSessionReference.getDateTime())
        }

        // Move the sync start back so that it covers this session's day
        if (syncPreferences.syncStartDateTime.isAfter(trainingSessionReference.getDateTime())) {
            // Example: if the stored sync start is later than a session at 14:30 on some day, the
            // sync start becomes 00:00 of that day. An earlier or equal sync start is left as it
            // is.
            syncPreferences.setSyncStartDateTime(trainingSessionReference.getDateTime().withTimeAtStartOfDay())
        }
    }

    /**
     * Makes one reference request and one post for each exercise that has a statistics proto,
     * matching exercises to references by list position. Because the try block wraps the whole
     * loop, the first failure skips all later exercises. Only an exact 200 response is logged as
     * success.
     */
    private suspend fun updateExerciseStatisticsProtoToRemote(trainingSession: TrainingSessionInterface) {
        try {
            trainingSession.exercises.forEachIndexed { index, exercise ->
                exercise.statsProto?.let { stats ->
                    val references = api.getExerciseReferences(user.userId, trainingSession.ecosystemId)
                    val referenceId = references.references[index].id
                    val response = api.postExerciseStatisticsProto(user.userId, trainingSession.ecosystemId, referenceId,
                        ProtoConverter.toRequestBody(stats.toByteArray()))
                    if (response.code() == 200) {
                        AppLogger.debug("TrainingSessionRepository", "Exercise statistics proto updated to remote!")
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error("TrainingSessionRepository",
                "Error when updating exercise statistics proto proto to remote with ecosystemId: ${trainingSession.ecosystemId}", e)
        }

    }

    /**
     * Returns without doing anything when the session is missing, has no ecosystem id, or has no
     * generic period proto. The proto is re-serialized and sent whole rather than as a delta.
     */
    private suspend fun updateGenericProtoToRemote(startDateTime: DateTime) {
        val trainingSession = getLegacyTrainingSession(startDateTime) ?: return
        if (!trainingSession.hasEcosystemId()) return
        val pbGenericPeriod = trainingSession.genericPeriodProto ?: return

        try {
            val response = api.postGenericPeriodProto(user.userId, trainingSession.ecosystemId, ProtoConverter.genericPeriodToRequestBody(
                GenericPeriodProto(pbGenericPeriod.toByteArray())))
            if (response.isSuccessful) {
                AppLogger.debug("TrainingSessionRepository", "Generic proto updated to remote!")
            }
        } catch (e: Exception) {
            AppLogger.error("TrainingSessionRepository",
                "Error when updating generic period proto to remote with ecosystemId: ${trainingSession.ecosystemId}", e)
        }
    }

    /**
     * Sends the session's lastModified value along with the full serialized session proto. A
     * non-successful response is not logged.
     */
    private suspend fun updateTrainingSessionProtoToRemote(trainingSession: TrainingSessionInterface) {
        try {
            val response = api.updateTrainingSessionProto(user.userId, trainingSession.ecosystemId, trainingSession.lastModified,
                ProtoConverter.toRequestBody(trainingSession.trainingSessionProto.toByteArray()))
            if (response.isSuccessful) {
                AppLogger.debug("TrainingSessionRepository", "Training session proto updated to remote!")
            }
        } catch (e: Exception) {
            AppLogger.error("TrainingSessionRepository",
                "Error when updating Training session proto to remote with ecosystemId: ${trainingSession.ecosystemId}", e)
        }
    }

    /**
     * Fills in the target only when the session is expected to have one and lacks it. It changes
     * the passed instance in place, saves the same bytes to the database under the session's
     * parsed start time, and returns that instance. If the target repository returns no bytes, the
     * session comes back unchanged.
     */
    private suspend fun updateWithTargetIfNeeded(trainingSession: TrainingSessionInterface, repository: TrainingSessionTargetRepository): TrainingSessionInterface{
        if(trainingSession.shouldContainTargetProto() && trainingSession.trainingSessionTarget == null) {
            val targetId = trainingSession.trainingSessionTargetId
            repository.getTrainingSessionTargetProtoBytes(targetId)?.let {
                trainingSession.updateTrainingSessionTargetProto(it)
                val trainingSessionStartDateTime = DateTime.parse(trainingSession.dateTimeString)
                saveTrainingSessionTargetBytesToExistingTrainingSession(trainingSessionStartDateTime, it)
            }
        }
        return trainingSession
    }

    /**
     * The remote update uses a snapshot read after the local change, and it runs only when the dao
     * reports that something changed. The result tells whether the local change happened; a remote
     * failure is only logged and still returns true.
     */
    suspend fun changeSport(sportChange: SportChange): Boolean {
        val isSporChanged = dao.changeSport(sportChange)
        if (isSporChanged) {
            val startDateTime = DateTime.parse(sportChange.startDateTime)
            notifyChangedTrainingSession(startDateTime)

            dao.getTrainingSessionSnapshot(startDateTime)?.let {
                changeSportToRemote(it, sportChange)
            }
            return true
        }
        return false
    }

    suspend fun cleanTrainingSessionProtoData(startDate: DateTime) {
        dao.cleanTrainingSessionProtoData(startDate)
    }

    suspend fun completelyDeleteTrainingSessionFromDatabase(iso8601StartDateTime: String) {
        dao.completelyDeleteTrainingSessionFromDatabase(DateTime.parse(iso8601StartDateTime))
    }

    /**
     * Runs the local delete and, only if the dao reports success, notifies observers and pushes
     * the generic period proto to the remote.
     */
    suspend fun deleteCyclingTest(startDate: DateTime) {
        val isCyclingTestDeleted = dao.deleteCyclingPerformanceTest(startDate)
        if (isCyclingTestDeleted) {
            notifyChangedTrainingSession(startDate)
            updateGenericProtoToRemote(startDate)
        }
    }

    /**
     * Same order as deleteCyclingTest, for the running test: local delete, then notify, then push
     * the generic period proto.
     */
    suspend fun deleteRunningTest(startDate: DateTime) {
        val isRunningTestDeleted = dao.deleteRunningPerformanceTest(startDate)
        if (isRunningTestDeleted) {
            notifyChangedTrainingSession(startDate)
            updateGenericProtoToRemote(startDate)
        }
    }

    /**
     * Does nothing if there is no snapshot for this start time. The session is marked deleted with
     * the current UTC time rather than removed, its target is deleted when the target id is
     * non-zero, and the remote delete is sent only for a positive ecosystem id. The remote
     * response is not checked.
     */
    suspend fun deleteTrainingSession(startDateTime: DateTime, repository: TrainingSessionTargetRepository) {
        getTrainingSessionSnapshot(startDateTime)?.let {
            val deletedAt = DateTime.now().withZone(DateTimeZone.UTC)
            dao.deleteTrainingSession(startDateTime, deletedAt)
            if(it.trainingSessionTargetId != 0L) {
                repository.deleteTarget(it.trainingSessionTargetId)
            }
            notifyChangedTrainingSession(startDateTime)

            if (it.ecosystemId > 0) {
                try {
                    api.deleteTrainingSession(user.userId, it.ecosystemId)
                } catch (e: Exception) {
                    AppLogger.error("TrainingSessionRepository",
                        "Error when deleting training session from remote with ecosystemId: ${it.ecosystemId}", e)
                }

            }
        }
    }

    /**
     * Same order as the other performance-test deletes: the remote push runs only after a
     * successful local delete.
     */
    suspend fun deleteWalkingTest(startDate: DateTime) {
        val isWalkingTestDeleted = dao.deleteWalkingPerformanceTest(startDate)
        if (isWalkingTestDeleted) {
            notifyChangedTrainingSession(startDate)
            updateGenericProtoToRemote(startDate)
        }
    }

    suspend fun getDataToGoogleCalendarSync(startDate: DateTime, endDate: DateTime): List<CalendarSyncItem> {
        return dao.getDataToGoogleCalendarSync(startDate, endDate)
    }

    /**
     * On a local hit the returned object is the copy read before any remote refresh, so
     * loadFromRemote = true updates the database but not the object returned. On a miss it loads
     * from the remote first and then reads again, which can still give null.
     */
    suspend fun getLegacyTrainingSession(startDateTime: DateTime, loadFromRemote: Boolean = false): TrainingSessionInterface? {
        val legacyTrainingSession = loadLegacyTrainingSessionIfExists(startDateTime)
        if (legacyTrainingSession != null) {
            if (loadFromRemote) {
                loadUpdatedTrainingSessionFromRemote(startDateTime)
            }
            return legacyTrainingSession
        } else {
            loadUpdatedTrainingSessionFromRemote(startDateTime)
            return loadLegacyTrainingSessionIfExists(startDateTime)
        }
    }

    /**
     * The key is parsed as an ISO date time. For each emission, a null value, or any value when
     * loadFromRemote is true, starts a remote load. The second onEach fills in the target on the
     * emitted instance itself, and onEach passes that same instance downstream.
     */
    fun getLegacyTrainingSessionFlow(trainingSessionNaturalKey: String, targetRepository: TrainingSessionTargetRepository, loadFromRemote: Boolean = false)
            : Flow<TrainingSessionInterface?> {
        val startDateTime = DateTime.parse(trainingSessionNaturalKey)
        return dao.getLegacyTrainingSessionFlow(startDateTime).onEach { trainingSession ->
            if (trainingSession == null) {
                loadUpdatedTrainingSessionFromRemote(startDateTime)
            } else if (loadFromRemote) {
                loadUpdatedTrainingSessionFromRemote(startDateTime)
            }
        }.onEach { trainingSession ->
            if (trainingSession != null) {
                updateWithTargetIfNeeded(trainingSession, targetRepository)
            }
        }
    }

    suspend fun getOldestValidTrainingSession(): TrainingSessionSnapshot? {
        return dao.getOldestValidTrainingSession()
    }

    suspend fun getTrainingSessionHeartRateData(startDate: DateTime): TrainingSessionHeartRateData {
        return dao.getTrainingSessionHeartRateData(startDate)
    }

    fun getTrainingSessionHeartRateDataFlow(from: DateTime, to: DateTime): Flow<List<TrainingSessionHeartRateData>> {
        return dao.getTrainingSessionHeartRateDataFlow(from, to)
    }

    /**
     * The millisecond value is read as an instant in UTC before the dao lookup.
     */
    suspend fun getTrainingSessionSnapshot(startDateTimeMillis: Long): TrainingSessionSnapshot? {
        return dao.getTrainingSessionSnapshot(DateTime(startDateTimeMillis, DateTimeZone.UTC))
    }

    /**
     * Both bounds are millisecond instants turned into UTC DateTimes in the same way.
     */
    suspend fun getTrainingSessionsInProgress(startDate: Long, endDate: Long): List<TrainingSessionSnapshot> {
        return dao.getTrainingSessionsInProgress(DateTime(startDate, DateTimeZone.UTC), DateTime(endDate, DateTimeZone.UTC))
    }

    suspend fun getTrainingSessionsNotSyncedToGoogleFitSince(since: DateTime): List<TrainingSessionInterface> {
        return dao.getTrainingSessionsNotSyncedToGoogleFitSince(since)
    }

    /**
     * Starts one remote load per returned session, one after another. It returns the list read
     * before those loads, so refreshed data shows only on a later read.
     */
    suspend fun getValidLegacyTrainingSessions(startDateTime: DateTime, endDateTime: DateTime): List<TrainingSessionInterface> {
        val trainingSessions = dao.getValidLegacyTrainingSessions(startDateTime, endDateTime)

        trainingSessions.forEach {
            val trainingSessionStartDateTime = DateTime.parse(it.dateTimeString)
            loadUpdatedTrainingSessionFromRemote(trainingSessionStartDateTime)
        }

        return trainingSessions
    }

    suspend fun getValidTrainingSessionDateTimes(localDateStartDate: LocalDate, localDateEndDate: LocalDate): List<DateTime> {
        // The start bound is midnight UTC of the first date. The end bound comes from
        // DateOffsetUtils for the last date.
        val startOfDateUTC = localDateStartDate.toDateTimeAtStartOfDay(DateTimeZone.UTC)
        val endOfDateUTC = DateOffsetUtils.toDateTimeAtEndOfDay(localDateEndDate)

        return dao.getTrainingSessionDateTimes(startOfDateUTC, endOfDateUTC)
    }

    fun getValidTrainingSessionMyDayDataFlow(fromDateTime: DateTime, toDateTime: DateTime):
            Flow<List<TrainingSessionMyDayReference>> {
        return dao.getValidTrainingSessionMyDayDataFlow(fromDateTime, toDateTime)
    }

    /**
     * A millisecond overload of the DateTime version further down, with both bounds read as UTC.
     */
    suspend fun getValidTrainingSessionSnapshots(startDateTimeMillis: Long, endDateTimeMillis: Long): List<TrainingSessionSnapshot> {
        return dao.getValidTrainingSessionSnapshots(DateTime(startDateTimeMillis, DateTimeZone.UTC), DateTime(endDateTimeMillis, DateTimeZone.UTC))
    }

    /**
     * The limit comes first here, matching the dao's argument order.
     */
    suspend fun getValidTrainingSessionSnapshotsBefore(limit: Int, dateTime: DateTime): List<TrainingSessionSnapshot> {
        return dao.getTrainingSessionSnapshotsBefore(limit, dateTime)
    }

    suspend fun removeAllGoogleFitSyncData() {
        dao.removeAllGoogleFitSyncData()
    }

    /**
     * A failed dao write is logged and not rethrown, so updateWithTargetIfNeeded still returns a
     * session whose target is set in memory.
     */
    suspend fun saveTrainingSessionTargetBytesToExistingTrainingSession(startDateTime: DateTime, ts: ByteArray) {
        try {
            dao.saveTrainingSessionTargetProto(startDateTime, ts)
        } catch (e: Exception) {
            AppLogger.error("TrainingSessionRepository", "Error when saving training session target proto to training session: $startDateTime", e)
        }
    }

    suspend fun setHrUpdateDialogShown(startDateTime: DateTime) {
        dao.setHrUpdateDialogShown(startDateTime)
    }

    suspend fun setLinkShareState(startDateTime: DateTime, isAllowedToShare: Boolean): Boolean {
        return dao.setLinkShareState(startDateTime, isAllowedToShare)
    }

    /**
     * Parses the ISO start time. The notify and remote push run only when the dao reports that the
     * note and feeling were saved.
     */
    suspend fun setNoteAndFeelingValue(startDateTime: String, note: String, feelingValue: Float) {
        val startDate = DateTime.parse(startDateTime)
        val isNoteAndFeelingValueSaved = dao.setNoteAndFeelingValue(startDate, note, feelingValue)
        if (isNoteAndFeelingValueSaved) {
            notifyChangedTrainingSession(startDate)
            getLegacyTrainingSession(startDate)?.let {
                updateTrainingSessionProtoToRemote(it)
            }
        }
    }

    /**
     * Unlike setNoteAndFeelingValue, this ignores any result from the dao, so it always notifies
     * and pushes the session proto.
     */
    suspend fun setRpeValue(startDateTime: String, rpe: Int) {
        val startDate = DateTime.parse(startDateTime)
        dao.setRpeValue(startDate, rpe)
        notifyChangedTrainingSession(startDate)
        getLegacyTrainingSession(startDate)?.let {
            updateTrainingSessionProtoToRemote(it)
        }
    }

    suspend fun setTrainingSessionSyncedToGoogleFit(startDate: DateTime) {
        dao.setTrainingSessionSyncedToGoogleFit(startDate)
    }
    
    /**
     * Returns false when no legacy session can be found, even after trying the remote. It also
     * returns false when the model name, lowercased, matches the fixed string.
     */
    suspend fun trainingSessionCanBeDeleted(startDate: DateTime): Boolean {
        return getLegacyTrainingSession(startDate)?.let {
            it.trainingSessionProto.modelName.lowercase() != "polar pro"
        } ?: false
    }

    /**
     * A pool change is pushed as the exercise statistics protos, not as the session proto, and
     * only when the dao reports a change.
     */
    suspend fun updateSwimmingPoolInfo(startDateTime: String, pool: SwimmingPoolInfo) {
        val startDate = DateTime.parse(startDateTime)
        val isSwimmingPoolChanged = dao.updateSwimmingPoolInfo(startDate, pool)
        if (isSwimmingPoolChanged) {
            notifyChangedTrainingSession(startDate)
            getLegacyTrainingSession(startDate)?.let {
                updateExerciseStatisticsProtoToRemote(it)
            }
        }
    }

    /**
     * Reads only the local snapshot. Unlike getLegacyTrainingSession, it never loads from the
     * remote.
     */
    suspend fun getTrainingSessionSnapshot(startDateTime: DateTime): TrainingSessionSnapshot? {
        return dao.getTrainingSessionSnapshot(startDateTime)
    }

    suspend fun getValidTrainingSessionSnapshots(startDateTime: DateTime, endDateTime: DateTime): List<TrainingSessionSnapshot> {
        return dao.getValidTrainingSessionSnapshots(startDateTime, endDateTime)
    }

    /**
     * Example: from and to on the same day give bounds from 00:00:00.000 to 23:59:59.999 UTC of
     * that day. The dao result is reversed, then each session gets its target filled in, one after
     * another. Any exception gives an empty list instead of an error.
     */
    suspend fun getValidLegacyTrainingSessions(from: LocalDate, to: LocalDate, repository: TrainingSessionTargetRepository): List<TrainingSessionInterface> {
        return try {
            val startOfDateUTC = from.toDateTimeAtStartOfDay(DateTimeZone.UTC)
            // Last millisecond of the end date in UTC
            val endOfDateUTC = to.plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC).minusMillis(1)
            getValidLegacyTrainingSessions(startOfDateUTC, endOfDateUTC).reversed().map {
                updateWithTargetIfNeeded(it, repository)
            }
        } catch (e: Exception) {
            AppLogger.warn("TrainingSessionRepository", "Error when getting Training sessions without deleted at $from - $to", e)
            emptyList()
        }
    }
}
