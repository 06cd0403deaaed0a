/*
 * Keeps training sessions in step between the local dao, the remote api and in-app observers.
 * Reads mostly pass straight to the dao, but legacy reads can first refresh stale rows from remote
 * through a TrainingSessionRemoteAccessor. Edits follow a fixed order: write to the dao, post the
 * changed snapshot and legacy session to the SingleLiveEvents on the main thread, then push the
 * affected proto to remote. Remote failures are logged and swallowed, so local state can run ahead
 * of the server. Saving a new session splits its proto container into typed ProtoData, rewinds the
 * sync watermark and refreshes the training widget.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource
import fi.velvotro.polarflow.core.sync.SyncController
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionDatabaseAccessor
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionRemoteAccessor
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.calendarmerge_models.CalendarMergeData
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.models.sync.datasynchronizer.GenericPeriodProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.LapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PhaseRepetitionsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.RRSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.RouteSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SwimSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TargetInfoProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionTargetProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRRSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRouteProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ZonesProtoData
import fi.velvotro.polarflow.models.trainingsession.ExerciseProtoContainer
import fi.velvotro.polarflow.data.trainingsession.sync.ExerciseSport
import fi.velvotro.polarflow.models.trainingsession.SportChangeData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionDatabaseReference
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionEditableData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionFullData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.models.widgetmodels.WidgetType
import app.repository.SessionDeletionHandler
import app.repository.TrainingSessionRepositoryMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import app.sync.ApiResponseChecker
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import timeutil.DateTimeUtils.endOfDay
import widget.WidgetSync

/**
 * Sits between storage and callers and implements TrainingSessionRepositoryMediator; only
 * getValidTrainingSessionSnapshots(Long, Long) and getOldestValidTrainingSession are overrides,
 * and the rest are this class's own API. Shared state is limited to the two event fields below.
 * Every remote call takes user.getUserId() plus the session's ecosystemId.
 */
class TrainingSessionRepository(
    private val api: TrainingSessionApi,
    private val dao: TrainingSessionDao,
    private val user: CurrentUserProvider,
    private val targetRepository: TrainingSessionTargetRepository,
    private val syncPreferences: RemoteSyncRoomDataSource,
    private val databaseAccessor: TrainingSessionDatabaseAccessor,
    private val widgetSync: WidgetSync,
    private val syncExecutor: SyncController,
    private val featureSyncProvider: SyncTaskFactory,
    private val healhConnectMediator: SessionDeletionHandler,
    private val executedSyncsContainer: ExecutedSyncsContainer
) : TrainingSessionRepositoryMediator {

    /**
     * Set only by notifyChangedTrainingSession, on Dispatchers.Main, and only with a non-null
     * session, although the type allows null.
     */
    val legacyTrainingSessionChanged = SingleLiveEvent<TrainingSessionInterface?>()
    val trainingSessionSnapshotChanged = SingleLiveEvent<TrainingSessionSnapshot?>()

    /**
     * millis are epoch milliseconds, turned into a UTC DateTime before the dao lookup so the key
     * does not depend on the device zone.
     */
    suspend fun getTrainingSessionSnapshot(millis: Long): TrainingSessionSnapshot? =
        dao.getTrainingSessionSnapshot(DateTime(millis, DateTimeZone.UTC))

    /**
     * Each listed session gets a remote refresh keyed by its parsed dateTimeString. The list
     * returned is the one read before those refreshes, so refreshed rows show up only on a later
     * read. A dateTimeString that fails to parse throws here; the refresh itself does not.
     */
    suspend fun getValidLegacyTrainingSessions(startTime: DateTime, endTime: DateTime): List<TrainingSessionInterface> {
        val sessions = dao.getValidLegacyTrainingSessions(startTime, endTime)
        sessions.forEach { tsi ->
            loadUpdatedTrainingSessionFromRemote(DateTime.parse(tsi.dateTimeString))
        }
        return sessions
    }

    /**
     * Same UTC conversion as the single-snapshot overload above, applied to both ends of the
     * range.
     */
    override suspend fun getValidTrainingSessionSnapshots(startMillis: Long, endMillis: Long): List<TrainingSessionSnapshot> =
        dao.getValidTrainingSessionSnapshots(DateTime(startMillis, DateTimeZone.UTC), DateTime(endMillis, DateTimeZone.UTC))

    suspend fun getTrainingSessionSnapshot(time: DateTime): TrainingSessionSnapshot? {
        return dao.getTrainingSessionSnapshot(time)
    }

    suspend fun getValidTrainingSessionSnapshots(startTime: DateTime, endTime: DateTime): List<TrainingSessionSnapshot> {
        return dao.getValidTrainingSessionSnapshots(startTime, endTime)
    }

    /**
     * The day range becomes an inclusive UTC instant range. For endDate = day 10, endTime is day
     * 11 at 00:00 UTC minus 1 ms, which is day 10 at 23:59:59.999. Each result is passed through
     * updateWithTargetIfNeeded. Any exception, including one from the parse in the overload above,
     * yields an empty list instead of failing the caller.
     */
    suspend fun getValidLegacyTrainingSessions(
            startDate: LocalDate, endDate: LocalDate, repository: TrainingSessionTargetRepository
    ): List<TrainingSessionInterface> {
        return try {
            val startTime = startDate.toDateTimeAtStartOfDay(DateTimeZone.UTC)
            val endTime = endDate.plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC).minusMillis(1)
            getValidLegacyTrainingSessions(startTime, endTime).toList().map { updateWithTargetIfNeeded(it, repository) }
        } catch (e: Exception) {
            Logger.error("TrainingSessionRepository", "Error when getting Training sessions without deleted at $startDate - $endDate", e)
            emptyList()
        }
    }

    /**
     * data.exerciseId is used as a position in the remote references list, not matched against
     * reference ids. An index out of range throws and is caught by the handler below. A
     * non-successful response is not logged; only success is.
     */
    private suspend fun changeSportToRemote(snapshot: TrainingSessionSnapshot, data: SportChangeData) {
        try {
            val references = api.getExerciseReferences(user.getUserId(), snapshot.ecosystemId)
            // Example: exerciseId 1 selects the second reference returned for this ecosystemId.
            val referenceId = references.references[data.exerciseId.toInt()].id
            val response = api.postExerciseSport(user.getUserId(), snapshot.ecosystemId, referenceId, ExerciseSport(data.sportId))
            if (response.isSuccessful) {
                Logger.verbose("TrainingSessionRepository", "Sport changed to remote!")
            }
        } catch (e: Exception) {
            Logger.warn("TrainingSessionRepository", "Error when changing sport to remote with ecosystemId: ${snapshot.ecosystemId}", e)
        }
    }

    private suspend fun loadLegacyTrainingSessionIfExists(time: DateTime): TrainingSessionInterface? {
        return dao.getLegacyTrainingSession(time)
    }

    /**
     * Asks the dao for references whose data is not up to date in the zero-width range time..time,
     * and loads each one from remote into databaseAccessor. One try wraps the whole loop, so the
     * first failure skips the remaining references.
     */
    internal suspend fun loadUpdatedTrainingSessionFromRemote(time: DateTime) {
        try {
            val accessor = TrainingSessionRemoteAccessor(user.getUserId(), api, time)
            val references = dao.getTrainingSessionReferencesWithoutUpToDateData(time, time)

            references.forEach { reference ->
                TrainingSessionUtils.loadTrainingSessionDataFromRemote(reference, accessor, databaseAccessor, "TrainingSessionRepository")
            }
        } catch (e: Exception) {
            Logger.warn("TrainingSessionRepository", "Error when loading updated training session from remote with startDateTime: $time Offline perhaps?", e)
        }
    }

    /**
     * Snapshot and legacy session are read separately and posted only when found.
     * getLegacyTrainingSession may refresh from remote here if no local row exists.
     */
    private suspend fun notifyChangedTrainingSession(time: DateTime) {
        // Observers are notified on the main thread
        getTrainingSessionSnapshot(time)?.let { snapshot ->
            withContext(Dispatchers.Main) { trainingSessionSnapshotChanged.value = snapshot }
        }
        getLegacyTrainingSession(time)?.let { tsi ->
            withContext(Dispatchers.Main) { legacyTrainingSessionChanged.value = tsi }
        }
    }

    /**
     * For each exercise that carries a statistics proto, it re-fetches the remote references and
     * picks the one at the exercise's own index. That is one references request per exercise.
     * Exercises without statsProto are skipped, and their indices are not reused. A failure on one
     * exercise stops the rest.
     */
    private suspend fun updateExerciseStatisticsProtoToRemote(tsi: TrainingSessionInterface) {
        try {
            tsi.exercises.forEachIndexed { index, exercise ->
                val protoData = exercise.statsProto ?: return@forEachIndexed
                val response = api.getExerciseReferences(user.getUserId(), tsi.ecosystemId)
                val referenceId = response.references[index].id
                val body = ApiResponseChecker.toRequestBody(protoData.toByteArray())

                val postResponse = api.postExerciseStatisticsProto(user.getUserId(), tsi.ecosystemId, referenceId, body)
                // Only an exact 200 is logged; any other code passes silently.
                if (postResponse.code() == 200) {
                    Logger.verbose("TrainingSessionRepository", "Exercise statistics proto updated to remote!")
                }
            }
        } catch (e: Exception) {
            Logger.warn("TrainingSessionRepository", "Error when updating exercise statistics proto proto to remote with ecosystemId: ${tsi.ecosystemId}", e)
        }
    }

    /**
     * Pushes only when the session exists locally or remotely, has an ecosystemId and still has a
     * generic period proto. The load happens outside the try, so only the upload itself is guarded
     * here.
     */
    private suspend fun updateGenericProtoToRemote(time: DateTime) {
        val tsi = getLegacyTrainingSession(time)
        if (tsi != null && tsi.hasEcosystemId()) {
            val protoData = tsi.genericPeriodProto
            if (protoData != null) {
                try {
                    // The bytes are wrapped in GenericPeriodProtoData before conversion, unlike
                    // the statistics and session uploads, which send raw bytes.
                    val body = ApiResponseChecker.toProtoDataRequestBody(GenericPeriodProtoData(protoData.toByteArray()))
                    val response = api.postGenericPeriodProto(user.getUserId(), tsi.ecosystemId, body)
                    if (response.isSuccessful) {
                        Logger.verbose("TrainingSessionRepository", "Generic proto updated to remote!")
                    }
                } catch (e: Exception) {
                    Logger.warn("TrainingSessionRepository", "Error when updating generic period proto to remote with ecosystemId: ${tsi.ecosystemId}", e)
                }
            }
        }
    }

    /**
     * The session's lastModified travels with the proto, so the server receives the local
     * modification time with the update.
     */
    private suspend fun updateTrainingSessionProtoToRemote(tsi: TrainingSessionInterface) {
        try {
            val lastModified = tsi.lastModified
            val body = ApiResponseChecker.toRequestBody(tsi.trainingSessionProto.toByteArray())
            val response = api.updateTrainingSessionProto(user.getUserId(), tsi.ecosystemId, lastModified, body)
            if (response.isSuccessful) {
                Logger.verbose("TrainingSessionRepository", "Training session proto updated to remote!")
            }
        } catch (e: Exception) {
            Logger.warn("TrainingSessionRepository", "Error when updating Training session proto to remote with ecosystemId: ${tsi.ecosystemId}", e)
        }
    }

    /**
     * Mutates tsi in place and also persists the fetched target bytes to the stored session, so
     * later reads do not need the lookup. It does nothing when no target is expected, one is
     * already attached, or the target repository has no bytes for the id.
     */
    private suspend fun updateWithTargetIfNeeded(
            tsi: TrainingSessionInterface, repository: TrainingSessionTargetRepository
    ): TrainingSessionInterface {
        if (tsi.shouldContainTargetProto() && tsi.trainingSessionTarget == null) {
            val targetId = tsi.trainingSessionTargetId
            val targetProtoBytes = repository.getTrainingSessionTargetProtoBytes(targetId)
            if (targetProtoBytes != null) {
                tsi.updateTrainingSessionTargetProto(targetProtoBytes)
                val time = DateTime.parse(tsi.dateTimeString)
                saveTrainingSessionTargetBytesToExistingTrainingSession(time, targetProtoBytes)
            }
        }
        return tsi
    }

    /**
     * The dao change comes first. Observers are notified and the remote update is attempted only
     * when the dao reports success. trainingSessionNaturalKey is parsed as the session's start
     * DateTime. The return value reflects only the local change, never the remote outcome.
     */
    suspend fun changeSport(data: SportChangeData): Boolean {
        val result = dao.changeSport(data)
        if (result) {
            val time = DateTime.parse(data.trainingSessionNaturalKey)
            notifyChangedTrainingSession(time)
            val snapshot = dao.getTrainingSessionSnapshot(time)
            if (snapshot != null) {
                changeSportToRemote(snapshot, data)
            }
        }
        return result
    }

    suspend fun cleanTrainingSessionProtoData(time: DateTime) {
        dao.cleanTrainingSessionProtoData(time)
    }

    /**
     * The natural key is the session start time in string form; a malformed key throws from
     * DateTime.parse.
     */
    suspend fun completelyDeleteTrainingSessionFromDatabase(naturalKey: String) {
        val time = DateTime.parse(naturalKey)
        dao.completelyDeleteTrainingSessionFromDatabase(time)
    }

    /**
     * The remote generic period proto is re-uploaded only if the dao actually removed a cycling
     * test. The running and walking variants below follow the same pattern.
     */
    suspend fun deleteCyclingTest(time: DateTime) {
        val result = dao.deleteCyclingPerformanceTest(time)
        if (result) {
            notifyChangedTrainingSession(time)
            updateGenericProtoToRemote(time)
        }
    }

    suspend fun deleteRunningTest(time: DateTime) {
        val result = dao.deleteRunningPerformanceTest(time)
        if (result) {
            notifyChangedTrainingSession(time)
            updateGenericProtoToRemote(time)
        }
    }

    /**
     * Returns early when no snapshot exists. Otherwise the local delete stamps deletion with the
     * current UTC time, and then the steps run in order: session-deletion handler, target removal,
     * widget refresh, observer notification, remote delete, sync queue. All local side effects
     * happen before any network call.
     */
    suspend fun deleteTrainingSession(time: DateTime) {
        val snapshot = getTrainingSessionSnapshot(time)
        if (snapshot == null) return
        val deletedAtDateTime = DateTime.now().withZone(DateTimeZone.UTC)
        dao.deleteTrainingSession(time, deletedAtDateTime)
        healhConnectMediator.onTrainingSessionDeleted(time)
        // A target id of 0 means no linked target, so only a non-zero id is removed.
        if (snapshot.trainingSessionTargetId != 0L) {
            targetRepository.deleteTarget(snapshot.trainingSessionTargetId)
        }
        widgetSync.syncWidget(WidgetType.TRAINING_WIDGET)
        notifyChangedTrainingSession(time)
        // A positive ecosystemId marks a session that exists remotely. The executed
        // ADAPTIVE_TRAINING_PROGRAM syncs are cleared only after the remote delete returns without
        // throwing. The same periodic sync task is queued on both branches.
        if (snapshot.ecosystemId > 0) {
            try {
                api.deleteTrainingSession(user.getUserId(), snapshot.ecosystemId)
                executedSyncsContainer.clearFeatureSyncs(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)
            } catch (e: Exception) {
                Logger.warn("TrainingSessionRepository", "Error when deleting training session from remote with ecosystemId: ${snapshot.ecosystemId}", e)
            }
            syncExecutor.queueSync(featureSyncProvider.createPeriodicSyncTask(), true, false)
        } else {
            syncExecutor.queueSync(featureSyncProvider.createPeriodicSyncTask(), true, false)
        }
    }

    suspend fun deleteWalkingTest(time: DateTime) {
        val result = dao.deleteWalkingPerformanceTest(time)
        if (result) {
            notifyChangedTrainingSession(time)
            updateGenericProtoToRemote(time)
        }
    }

    suspend fun getDataToGoogleCalendarSync(startTime: DateTime, endTime: DateTime): List<CalendarMergeData> =
        dao.getDataToGoogleCalendarSync(startTime, endTime)

    /**
     * With a local row, the remote refresh runs only if updateFromRemote is set, and the object
     * returned is the one read before that refresh. Without a local row, the refresh always runs
     * and the dao is read again, so the result can still be null, for example when offline.
     */
    suspend fun getLegacyTrainingSession(
            time: DateTime,
            updateFromRemote: Boolean = false
    ): TrainingSessionInterface? {
        return loadLegacyTrainingSessionIfExists(time)?.let { local ->
            if (updateFromRemote) loadUpdatedTrainingSessionFromRemote(time)
            local
        } ?: run {
            loadUpdatedTrainingSessionFromRemote(time)
            loadLegacyTrainingSessionIfExists(time)
        }
    }

    /**
     * The natural key is parsed eagerly, so a bad key throws when the flow is built, not when it
     * is collected. Before the first emission, an optional remote refresh runs on Dispatchers.IO.
     * Each emitted session has its target attached in place by onEach. Because that mutates the
     * same object, downstream collectors receive it with the target set.
     */
    fun getLegacyTrainingSessionFlow(trainingSessionNaturalKey: String, targetRepository: TrainingSessionTargetRepository, updateFromRemote: Boolean = false): Flow<TrainingSessionInterface?> {
        val time = DateTime.parse(trainingSessionNaturalKey)
        return dao
            .getLegacyTrainingSessionFlow(time)
            .onStart {
                if (updateFromRemote) {
                    withContext(Dispatchers.IO) { loadUpdatedTrainingSessionFromRemote(time) }
                }
            }.onEach { tsi -> tsi?.let { updateWithTargetIfNeeded(it, targetRepository) } }
    }

    override suspend fun getOldestValidTrainingSession(): TrainingSessionSnapshot? =
        dao.getOldestValidTrainingSession()

    fun getTrainingSessionEditableData(startDateTime: DateTime): Flow<TrainingSessionEditableData?> {
        return dao.getTrainingSessionEditableData(startDateTime)
    }

    fun getTrainingSessionFullData(startDateTime: DateTime): Flow<TrainingSessionFullData?> {
        return dao.getTrainingSessionFullData(startDateTime)
    }

    /**
     * Not nullable, unlike the snapshot lookups; behaviour for a missing session rests on the dao.
     */
    suspend fun getTrainingSessionHeartRateData(time: DateTime): TrainingSessionHeartRateData = dao.getTrainingSessionHeartRateData(time)

    fun getTrainingSessionHeartRateDataFlow(from: DateTime, to: DateTime): Flow<List<TrainingSessionHeartRateData>> {
        return dao.getTrainingSessionHeartRateDataFlow(from, to)
    }

    fun getTrainingSessionSnapshotFlow(startDateTime: DateTime): Flow<TrainingSessionSnapshot?> {
        return dao.getTrainingSessionSnapshotFlow(startDateTime)
    }

    suspend fun getTrainingSessionsInProgress(startMillis: Long, endMillis: Long): List<TrainingSessionSnapshot> = dao.getTrainingSessionsInProgress(
        DateTime(startMillis, DateTimeZone.UTC),
        DateTime(endMillis, DateTimeZone.UTC)
    )

    /**
     * The start is the UTC midnight of startDate, and the end comes from the endOfDay helper
     * applied to endDate.
     */
    suspend fun getValidTrainingSessionDateTimes(startDate: LocalDate, endDate: LocalDate) =
        dao.getTrainingSessionDateTimes(startDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), endOfDay(endDate))

    fun getValidTrainingSessionMyDayDataFlow(fromDateTime: DateTime, toDateTime: DateTime): Flow<List<TrainingSessionMyDayReference>?> {
        return dao.getValidTrainingSessionMyDayDataFlow(fromDateTime, toDateTime)
    }

    /**
     * Passes count and time straight to the dao; ordering and whether time itself is included are
     * decided there.
     */
    suspend fun getValidTrainingSessionSnapshotsBefore(count: Int, time: DateTime): List<TrainingSessionSnapshot> =
        dao.getTrainingSessionSnapshotsBefore(count, time)

    /**
     * Also called from updateWithTargetIfNeeded. Failures are logged only, so a caller cannot tell
     * whether the bytes were stored.
     */
    suspend fun saveTrainingSessionTargetBytesToExistingTrainingSession(time: DateTime, targetBytes: ByteArray) {
        try {
            dao.saveTrainingSessionTargetProto(time, targetBytes)
        } catch (e: Exception) {
            Logger.warn("TrainingSessionRepository", "Error when saving training session target proto to training session: $time", e)
        }
    }

    /**
     * Builds a single ProtoData from the container and saves it. The reference gets id 0 and uses
     * naturalKey for both key fields. Optional inputs that are null are left out of the stored
     * data rather than stored empty.
     */
    suspend fun saveTrainingSessionToDatabase(
            naturalKey: String,
            container: TrainingSessionProtoContainer,
            physicalInfoBytes: ByteArray?,
            syncEnabled: Boolean = true,
            genericPeriodBytes: ByteArray? = null,
            targetBytes: ByteArray? = null
    ) {
        Logger.verbose("TrainingSessionRepository", "saveTrainingSessionToDatabase: $naturalKey")

        val trainingSessionDatabaseReference = TrainingSessionDatabaseReference(0L, naturalKey, naturalKey, syncEnabled)
        // Each exercise always contributes its base proto. Every other per-exercise proto is
        // included only when present, in this fixed order, and listOfNotNull drops the absent
        // ones.
        val exerciseContainers = container.exercises.map { container: ExerciseProtoContainer ->
            ExerciseContainer(
                listOfNotNull(
                    ExerciseBaseProtoData(container.exerciseBaseProto.toByteArray()),
                    container.statisticsProto?.let { StatisticsProtoData(it.toByteArray()) },
                    container.exerciseSamplesProto?.let { SamplesProtoData(it.toByteArray()) },
                    container.exerciseRouteProto?.let { RouteSamplesProtoData(it.toByteArray()) },
                    container.zonesProto?.let { ZonesProtoData(it.toByteArray()) },
                    container.lapsProto?.let { LapsProtoData(it.toByteArray()) },
                    container.autoLapsProto?.let { AutoLapsProtoData(it.toByteArray()) },
                    container.rrSamplesProto?.let { RRSamplesProtoData(it.toByteArray()) },
                    container.phaseRepetitionsProto?.let { PhaseRepetitionsProtoData(it.toByteArray()) },
                    container.swimSamplesProto?.let { SwimSamplesProtoData(it.toByteArray()) },
                    container.targetInfoProto?.let { TargetInfoProtoData(it.toByteArray()) },
                    container.transRouteProto?.let { TransRouteProtoData(it.toByteArray()) },
                    container.transSamplesProto?.let { TransSamplesProtoData(it.toByteArray()) },
                    container.transRRSamplesProto?.let { TransRRSamplesProtoData(it.toByteArray()) }
                )
            )
        }

        val data = listOfNotNull(
            TrainingSessionProtoData(container.trainingSessionProto.toByteArray(), exerciseContainers),
            physicalInfoBytes?.let { UserPhysicalInformationProtoData(it) },
            genericPeriodBytes?.let { GenericPeriodProtoData(it) },
            targetBytes?.let { TrainingSessionTargetProtoData(it) }
        )

        databaseAccessor.save(trainingSessionDatabaseReference, ProtoData(data))

        // A session saved with syncEnabled false is additionally flagged in the dao so it is not
        // synced to the training computer.
        if (!syncEnabled) {
            dao.disableSyncToTrainingComputer(trainingSessionDatabaseReference.dateTime)
        }
        // Rewinds the synced-to watermark when the new session is older than it, to the start of
        // the session's day. Example: watermark at day 20 and a session on day 15 at 14:00 gives a
        // new watermark of day 15 at 00:00. A session at or after the watermark leaves it
        // unchanged.
        val syncTime = syncPreferences.getTrainingSessionsSyncedTo()
        if (syncTime.isAfter(trainingSessionDatabaseReference.dateTime)) {
            syncPreferences.setTrainingSessionsSyncedTo(trainingSessionDatabaseReference.dateTime.withTimeAtStartOfDay())
        }

        widgetSync.syncWidget(WidgetType.TRAINING_WIDGET)
        // Recorded ADAPTIVE_TRAINING_PROGRAM syncs are cleared after every save, as in a
        // successful remote delete.
        executedSyncsContainer.clearFeatureSyncs(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)
    }

    suspend fun setAutoDetectedAcknowledged(time: DateTime) {
        dao.setAutoDetectedAcknowledged(time)
    }

    suspend fun setAutoDetectedSportChanged(time: DateTime) {
        dao.setAutoDetectedSportChanged(time)
    }

    suspend fun setHrUpdateDialogShown(time: DateTime) {
        dao.setHrUpdateDialogShown(time)
    }

    suspend fun setLinkShareState(time: DateTime, linkShared: Boolean) = dao.setLinkShareState(time, linkShared)

    /**
     * The note and feeling are pushed to remote, via the session proto, only when the dao reports
     * a change. If the session cannot be loaded, only the local change and notification happen.
     */
    suspend fun setNoteAndFeelingValue(
            naturalKey: String,
            note: String,
            feelingValue: Float
    ) {
        val time = DateTime.parse(naturalKey)
        val result = dao.setNoteAndFeelingValue(time, note, feelingValue)
        if (result) {
            notifyChangedTrainingSession(time)
            getLegacyTrainingSession(time)?.let { updateTrainingSessionProtoToRemote(it) }
        }
    }

    /**
     * Unlike setNoteAndFeelingValue, the dao result is not checked, so notification and the remote
     * push run on every call.
     */
    suspend fun setRpeValue(naturalKey: String, rpe: Int) {
        val time = DateTime.parse(naturalKey)
        dao.setRpeValue(time, rpe)
        notifyChangedTrainingSession(time)
        getLegacyTrainingSession(time)?.let { updateTrainingSessionProtoToRemote(it) }
    }

    /**
     * Returns false when the session cannot be found even after a remote refresh. Otherwise
     * deletion is refused only for the model name "polar pro", compared case-insensitively, so
     * "Polar Pro" also blocks it.
     */
    suspend fun trainingSessionCanBeDeleted(time: DateTime): Boolean {
        val tsi = getLegacyTrainingSession(time) ?: return false
        val isPolarPro = tsi.trainingSessionProto.modelName.lowercase() == "polar pro"
        return isPolarPro.not()
    }

    /**
     * Pool info lives in the exercise statistics, so on success the statistics protos of every
     * exercise are re-uploaded instead of the session proto.
     */
    suspend fun updateSwimmingPoolInfo(naturalKey: String, info: SwimmingPoolInfo) {
        val time = DateTime.parse(naturalKey)
        val success = dao.updateSwimmingPoolInfo(time, info)
        if (success) {
            notifyChangedTrainingSession(time)
            getLegacyTrainingSession(time)?.let { updateExerciseStatisticsProtoToRemote(it) }
        }
    }

}
