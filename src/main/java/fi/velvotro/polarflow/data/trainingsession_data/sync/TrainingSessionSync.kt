/*
 * Builds the sync tasks that reconcile training sessions between the local database, the remote
 * service and a connected device, and exposes database updates as LiveData. Each task factory runs
 * its work inside runBlocking and hands reference matching to a DataSynchronizer built from
 * ReferenceParameters plus database, device and remote accessors. After a successful, non-empty
 * sync, the task moves the stored synced-to date forward to today's UTC midnight and sends a
 * notification for the first newly synced id. It then queues a periodic feature sync and a cardio
 * load calculation and refreshes the training widget. The stored synced-to date is state shared by
 * both tasks: it is read before syncing and written only after such a sync, and only when remote
 * is available.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource
import fi.velvotro.polarflow.core.sync.SyncController
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.core.sync.datasynchronizer.NoOpDataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.notifications.NewTrainingSessionNotificationManager
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionApi
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDev
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtils
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.EmptyReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.models.widgetmodels.WidgetType
import app.repository.LinkStatusRepository
import widget.WidgetSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class TrainingSessionSync(
    private val api: TrainingSessionApi,
    private val dao: TrainingSessionDao,
    private val dev: TrainingSessionDev,
    private val user: CurrentUserProvider,
    private val syncPreferences: RemoteSyncRoomDataSource,
    private val databaseAccessor: TrainingSessionDatabaseAccessor,
    private val cardioLoadSync: CardioLoadSync,
    private val linkShareRepositoryMediator: LinkStatusRepository,
    private val featureSyncProvider: SyncTaskFactory,
    private val sportRepository: SportRepository,
    private val deviceDao: DeviceDao,
    private val dataSynchronizerFactory: DataSynchronizer.Factory,
    private val widgetSync: WidgetSync,
    private val syncExecutor: SyncController,
    private val newTrainingSessionNotificationManager: NewTrainingSessionNotificationManager
) {

    /**
     * Returns a task that syncs against remote and the given device together; any Exception thrown
     * inside, including one from queueing follow-up tasks, is logged and becomes Failed instead of
     * propagating.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid) = object : SyncTask() {

        override fun getName() = "TrainingSessionSyncTask"

        override fun canCauseDeviceSyncFail(): Boolean = true

        override fun call() = try {
            runBlocking {
                // Device-side syncing happens only when the device is connected and its stored
                // features report training session write support; a device missing from deviceDao
                // counts as unsupported.
                val deviceTrainingSessionsSyncNeeded = deviceAvailable && isTrainingSessionWriteSupportedByDevice(deviceUuid)
                // Returning Skipped here means the synced-to date is not read, and no follow-up
                // tasks are queued and no widget update happens.
                if (!isRemoteAvailable && !deviceTrainingSessionsSyncNeeded) {
                    return@runBlocking SyncTaskResult.Skipped
                }

                val tempSyncPreferences = syncPreferences.getTrainingSessionsSyncedTo()
                val syncResult = syncTrainingSessions(deviceUuid, tempSyncPreferences, deviceTrainingSessionsSyncNeeded, isRemoteAvailable, name, this)

                if (syncResult is SyncTaskResult.Success && !syncResult.nothingSynced) {
                    if (isRemoteAvailable)
                        // Midnight is stored rather than the current time, so a run at 15:42 UTC
                        // stores 00:00 UTC of the same day, and the next run starts again from the
                        // beginning of today.
                        syncPreferences.setTrainingSessionsSyncedTo(DateTime.now(DateTimeZone.UTC).withMillisOfDay(0))

                    if (syncResult.syncedNewDataIds.isNotEmpty()) {
                        // Only the first id is used, read as epoch milliseconds of a recording
                        // time, so a run that syncs several new sessions sends one notification.
                        val nextRecordingTimeMillis = syncResult.syncedNewDataIds.first()
                        val dateTimeSnapshot = DateTime(nextRecordingTimeMillis)
                            .withZone(DateTimeZone.UTC)
                        newTrainingSessionNotificationManager.newTrainingSessionSynced(dateTimeSnapshot)
                    }
                }

                // Queued whatever the sync result was, including Failed, as long as nothing threw.
                syncExecutor.queueSync(featureSyncProvider.createPeriodicSyncTask(), forceSync = false, isRecoverySync = false)

                // A stored date at the epoch is treated as a first sync, so link statuses for the
                // past month are fetched once.
                if (tempSyncPreferences.millis == 0L) {
                    val fromDate = DateTime.now().minusMonths(1).withTimeAtStartOfDay().toLocalDateTime()
                    // For a run on day D, the range runs from 00:00 of the same day one month
                    // earlier to 23:59:59.999 of day D, in the default time zone.
                    val toDate = DateTime.now().plusDays(1).withTimeAtStartOfDay().minusMillis(1).toLocalDateTime()
                    val contentTypes = listOf(LinkShareContentType.TRAINING_SESSION)

                    linkShareRepositoryMediator.getLinkStatuses(
                        fromDate,
                        toDate,
                        contentTypes
                    )
                }

                syncExecutor.queueSync(cardioLoadSync.createCardioLoadCalculatorTask(), false, false)
                widgetSync.updateWidget(WidgetType.TRAINING_WIDGET)
                return@runBlocking syncResult
            }
        } catch (e: Exception) {
            Logger.warn("TrainingSessionSync", "Training session sync failed!", e)
            SyncTaskResult.Failed
        }
    }

    /**
     * Returns a remote-only task; fromDate and toDate limit only the missing-data load, because
     * the reference sync still starts from the stored synced-to date.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate) = object : SyncTask() {
        override fun getName() = "TrainingSessionRemoteSyncTask"

        override fun call() = try {
            runBlocking {
                if (!isRemoteAvailable) {
                    return@runBlocking SyncTaskResult.Skipped
                }

                val result = syncOnlyReferences(name, this)
                // Runs after the reference sync whatever its result, so references already in the
                // database can still get their data loaded when this sync fails without throwing.
                Logger.verbose(name, "Synced references, result: $result")

                if (result is SyncTaskResult.Success && !result.nothingSynced) {
                    val todayMidnight = DateTime.now(DateTimeZone.UTC).withMillisOfDay(0)
                    syncPreferences.setTrainingSessionsSyncedTo(todayMidnight)

                    if (result.syncedNewDataIds.isNotEmpty()) {
                        val nextRecordingTimeMillis = result.syncedNewDataIds.first()
                        val dateTimeSnapshot = DateTime(nextRecordingTimeMillis)
                            .withZone(DateTimeZone.UTC)
                        newTrainingSessionNotificationManager.newTrainingSessionSynced(dateTimeSnapshot)
                    }
                }

                loadMissingTrainingSessionDataFromRemote(fromDate, toDate)
                syncExecutor.queueSync(featureSyncProvider.createPeriodicSyncTask(), forceSync = false, isRecoverySync = false)
                syncExecutor.queueSync(cardioLoadSync.createCardioLoadCalculatorTask(), false, false)

                widgetSync.updateWidget(WidgetType.TRAINING_WIDGET)

                return@runBlocking result
            }
        } catch (e: Exception) {
            Logger.warn("TrainingSessionSync", "Training session remote sync failed!", e)
            SyncTaskResult.Failed
        }
    }

    /**
     * EmptyReference maps to null without a database query, so observers receive null for that
     * emission.
     */
    private suspend fun getTrainingSessionInterface(ref: DataReference): TrainingSessionInterface? {
        return if (ref == EmptyReference) {
            null
        } else {
            dao.getLegacyTrainingSession(ref.dateTime)
        }
    }

    private suspend fun getTrainingSessionSnapshot(reference: DataReference): TrainingSessionSnapshot? {
        return if (reference == EmptyReference) {
            null
        } else {
            dao.getTrainingSessionSnapshot(reference.dateTime)
        }
    }

    /**
     * A null device or a null features object both yield false.
     */
    private suspend fun isTrainingSessionWriteSupportedByDevice(deviceUuid: DeviceUuid) =
        deviceDao.getDevice(deviceUuid)?.features?.supportsTrainingSessionWrite() ?: false


    /**
     * Syncs references against remote only; the device side is disabled in the parameters and
     * filled with a no-op store.
     */
    private suspend fun syncOnlyReferences(name: String, scope: CoroutineScope): SyncTaskResult {
        val tempSyncPreferences = syncPreferences.getTrainingSessionsSyncedTo()
        val refParameters = ReferenceParameters(
            since = tempSyncPreferences,
            syncWithRemote = true,
            syncWithDevice = false
        )
        // Tomorrow is passed as the accessor's date bound, where the full sync passes an earlier,
        // computed bound.
        val remote = TrainingSessionRemoteAccessor(
            user.userId,
            api,
            DateTime.now().plusDays(1)
        )
        val sync = dataSynchronizerFactory.create(
            refParameters,
            databaseAccessor,
            NoOpDataSynchronizerStore.INSTANCE,
            remote,
            scope,
            name,
            setOf(PolarFeatureType.TRAINING_SESSIONS)
        )
        return sync.sync()
    }

    private suspend fun syncTrainingSessions(
        deviceUuid: DeviceUuid,
        lastSyncTime: DateTime,
        deviceAvailable: Boolean,
        remoteAvailable: Boolean,
        name: String,
        scope: CoroutineScope
    ): SyncTaskResult {
        // An unknown device makes the whole sync return Skipped, even when remote is available, so
        // the full task then stores no new synced-to date.
        val device = deviceDao.getDevice(deviceUuid) ?: return SyncTaskResult.Skipped
        val lastDateToWriteToDevice = device.features.lastDateToWritePast

        // Start from the device's write limit when it is earlier than the last sync time
        val syncDateToDevice = if (deviceAvailable && lastDateToWriteToDevice.isBefore(lastSyncTime)) {
            lastDateToWriteToDevice
        } else {
            lastSyncTime
        }

        // The earlier of one month ago and the device's write limit
        val monthAgo = DateTime.now().minusMonths(1).withTimeAtStartOfDay()
        // Example: a write limit two months back is kept, while a limit of last week is replaced
        // by one month ago at local midnight, so the bound is never later than a month ago.
        val lastPossibleDateToWriteToRemote = if (lastDateToWriteToDevice.isBefore(monthAgo)) {
            lastDateToWriteToDevice
        } else {
            monthAgo
        }

        val refParameters = ReferenceParameters(
            since = syncDateToDevice,
            syncWithRemote = remoteAvailable,
            syncWithDevice = deviceAvailable
        )
        val remote = TrainingSessionRemoteAccessor(
            user.userId,
            api,
            lastPossibleDateToWriteToRemote
        )
        // Generic period data support, the device write limit and the sports supported by the
        // current training computer are passed to the device accessor together.
        val supportsGenericData = device.features.supportsGenericPeriodData()
        val supportedSports = sportRepository.getSupportedSportsForCurrentTc()
        val deviceAccessor = TrainingSessionDeviceAccessor(
            dev,
            lastDateToWriteToDevice,
            supportsGenericData,
            supportedSports
        )

        // The same synchronizer factory and feature set as the remote-only path are used, but with
        // real device and remote accessors and flags taken from availability.
        val sync = dataSynchronizerFactory.create(
            refParameters,
            databaseAccessor,
            deviceAccessor,
            remote,
            scope,
            name,
            setOf(PolarFeatureType.TRAINING_SESSIONS)
        )

        return sync.sync()
    }

    /**
     * Each reference emitted from the database is turned into a legacy session by a suspending DAO
     * lookup before it becomes LiveData.
     */
    fun getUpdatedTrainingSessionInterfaces(): LiveData<TrainingSessionInterface?> =
        databaseAccessor.getUpdatedReferences().map { getTrainingSessionInterface(it) }.asLiveData()

    /**
     * Same flow as above, but each reference resolves to a snapshot instead of the legacy
     * interface.
     */
    fun getUpdatedTrainingSessionSnapshots(): LiveData<TrainingSessionSnapshot?> =
        databaseAccessor.getUpdatedReferences().map { getTrainingSessionSnapshot(it) }.asLiveData()

    /**
     * Loads data for sessions already referenced locally between the two dates whose data is not
     * up to date, one reference at a time.
     */
    suspend fun loadMissingTrainingSessionDataFromRemote(fromDate: LocalDate, toDate: LocalDate) {
        val fromDateDateTime = fromDate.toDateTimeAtStartOfDay()
        // The inclusive range runs from 00:00 of fromDate to 23:59:59.999 of toDate; a single-day
        // range with equal dates still covers that whole day.
        val toDateDateTime = toDate.plusDays(1).toDateTimeAtStartOfDay().minusMillis(1)
        val remote = TrainingSessionRemoteAccessor(user.userId, api, fromDateDateTime)
        // Only references lacking up-to-date data are returned, so sessions already complete are
        // not fetched again.
        val references = dao.getTrainingSessionReferencesWithoutUpToDateData(fromDateDateTime, toDateDateTime)

        references.forEach { ref ->
            TrainingSessionUtils.loadTrainingSessionDataFromRemote(ref, remote, databaseAccessor, "TrainingSessionSync")
        }
    }
}
