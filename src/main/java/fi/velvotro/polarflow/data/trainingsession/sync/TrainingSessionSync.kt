/*
 * Keeps training sessions in step among the local database, a connected device and the remote
 * service by building a DataSynchronizer from SyncOptions plus database, device and cloud
 * accessors, then running it. Two SyncTask factories are the entry points. The full task syncs
 * with the device and the remote. The remote task syncs only references, then fetches session data
 * that is not up to date for a date range. Both run their suspend work inside runBlocking, store
 * today's date in SyncPreferences on success, and then launch follow-up tasks; two LiveData
 * streams turn updated database references into stored sessions.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import fi.velvotro.polarflow.data.cardioload.sync.CardioLoadSync
import fi.velvotro.polarflow.data.linkshare.LinkShareContentType
import fi.velvotro.polarflow.data.linkshare.LinkShareRepository
import fi.velvotro.polarflow.data.sports.SportRepository
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionApi
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDev
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionUtils
import fi.velvotro.polarflow.service.calendarmerge.CalendarMergeSyncTask
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.models.sync.datasynchronizer.EmptyReference as NoReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.sync.synhronizer.SyncNoOpHandler
import fi.velvotro.polarflow.sync.synhronizer.SyncOptions
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.Collections
import preferences.SyncPreferences
import userdata.UserAccount
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * Holds no mutable state of its own; sync progress lives in syncPreferences.lastSyncDate, which
 * the reference-only sync reads and both tasks write.
 */
class TrainingSessionSync(
    private val api: TrainingSessionApi,
    private val dao: TrainingSessionDao,
    private val dev: TrainingSessionDev,
    private val user: UserAccount,
    private val syncPreferences: SyncPreferences,
    private val databaseAccessor: TrainingSessionDatabaseAccessor,
    private val cardioLoadSync: CardioLoadSync,
    private val linkShareRepository: LinkShareRepository,
    private val trainingSessionCalendarMergeSyncTask: CalendarMergeSyncTask,
    private val sportRepository: SportRepository,
    private val dataSynchronizerFactory: DataSynchronizer.Factory
) {
    /**
     * Gets the earliest date to write to the device, based on the device's write past day count.
     */
    private suspend fun getLastDateToWritePast(deviceId: String): DateTime {
        // The result is the start of tomorrow minus the device's day count. For example, at any
        // time on day D with a count of 7, this gives the start of D+1 minus 7 days, which is the
        // start of D-6, so today and the six days before it are covered.
        val nextDay = DateTime.now().withTimeAtStartOfDay().plusDays(1) //tomorrow
        val offset = dao.getDeviceDayCountToWritePast(deviceId).toInt()
        return nextDay.minusDays(offset)
    }

    /**
     * Gets a training session or null from DB for the given [SyncItem].
     * @param reference       [SyncItem], reference to the desired training session
     * @return a training session or null if it's not found in DB.
     */
    private suspend fun getTrainingSessionInterface(
        reference: SyncItem
    ): TrainingSessionInterface? {
        // The empty reference points at no session, so null is returned without a database lookup.
        if (reference == NoReference) {
            return null
        }
        // Sessions are looked up by their date-time alone.
        val datetime = reference.dateTime
        return dao.getLegacyTrainingSession(datetime)
    }

    /**
     * Gets a training session snapshot or null from DB for the given [SyncItem].
     * @param reference       [SyncItem], reference to the desired training session
     * @return a training session or null if it's not found in DB.
     */
    private suspend fun getTrainingSessionSnapshot(
        reference: SyncItem
    ): TrainingSessionSnapshot? {
        if (reference == NoReference) {
            return null
        }
        val datetime = reference.dateTime
        return dao.getTrainingSessionSnapshot(datetime)
    }

    /**
     * Synchronizes only training session references.
     */
    private suspend fun syncOnlyReferences(
        name: String, coroutineScope: CoroutineScope
    ): SyncTaskResult {

        // SyncNoOpHandler is passed below where the full sync passes a device accessor, and
        // syncToDeviceOnly is false, so this sync runs only between the database and the remote.
        val options = SyncOptions(
            syncFrom = syncPreferences.lastSyncDate,
            useSyncClient = true,
            syncToDeviceOnly = false,
        )
        // The date given here is one day ahead of now, whereas the full sync passes its device
        // write-from date.
        val cloudAccessor = TrainingSessionRemoteAccessor(
            user.userId, api, DateTime.now().plusDays(1)
        )
        val synchronizer = dataSynchronizerFactory.create(
            options, databaseAccessor, SyncNoOpHandler, cloudAccessor, coroutineScope, name
        )

        return synchronizer.sync()
    }

    /**
     * Synchronizes training sessions between the database, the device and remote.
     */
    private suspend fun syncTrainingSessions(
        deviceId: String,
        lastSyncDate: DateTime,
        deviceAvailable: Boolean,
        remoteAvailable: Boolean,
        name: String,
        coroutineScope: CoroutineScope
    ): SyncTaskResult {
        var syncFrom: DateTime = lastSyncDate
        val writePastFrom = getLastDateToWritePast(deviceId)

        // With a device connected, the start moves back to the write-past date so that sessions
        // the device should hold are included even if they predate the last sync. For example, a
        // last sync on D-2 and a write-past date of D-6 give a syncFrom of D-6.
        if (deviceAvailable && writePastFrom.isBefore(syncFrom)) {
            syncFrom = writePastFrom
        }

        // Midnight one month ago.
        val historyLimitDate = DateTime.now().minusMonths(1).withTimeAtStartOfDay()

        var syncToDeviceFrom = writePastFrom

        // This keeps the earlier of the two dates. A write-past date of D-6 against a limit of
        // D-30 gives D-30, while a write-past date of D-40 stays at D-40.
        if (!syncToDeviceFrom.isBefore(historyLimitDate)) {
            syncToDeviceFrom = historyLimitDate // Use the earlier of the write past date and the history limit date.
        }

        // The remote is used only when it is available, and device syncing follows device
        // availability.
        val options = SyncOptions(
            syncFrom = syncFrom,
            useSyncClient = remoteAvailable,
            syncToDeviceOnly = deviceAvailable,
        )
        val cloudAccessor = TrainingSessionRemoteAccessor(
            user.userId, api, syncToDeviceFrom
        )
        // The device accessor reads the write-past date from the DAO again. It also gets whether
        // the device supports the generic period proto and the result of
        // getSupportedSportsForCurrentTc.
        val synchronizer = dataSynchronizerFactory.create(
            options,
            databaseAccessor,
            TrainingSessionDeviceAccessor(
                dev, getLastDateToWritePast(deviceId),
                dao.isDeviceSupportingGenericPeriodProto(deviceId),
                sportRepository.getSupportedSportsForCurrentTc()
            ),
            cloudAccessor,
            coroutineScope,
            name
        )

        return synchronizer.sync()
    }

    fun getDefaultFullSyncTask(deviceId: String) = object : SyncTask() {
        override fun getName(): String = "TrainingSessionSyncTask"

        // Reports that a failure of this task can fail the device sync.
        override fun canCauseDeviceSyncFail(): Boolean = true

        override fun call(): SyncTaskResult = try {
            // Blocks the calling thread until the sync and the launches below finish; the
            // runBlocking scope is passed on as the synchronizer's coroutine scope.
            runBlocking {
                // Reports success without running any synchronizer.
                if (!isRemoteAvailable && !deviceAvailable) {
                    // We do not have anything (either remote or device) to sync with.
                    return@runBlocking SyncTaskResult.Success(false, false)
                }

                // Read before syncing, because the value is needed afterwards to detect a first
                // sync.
                val lastSyncDate = syncPreferences.lastSyncDate
                val result = syncTrainingSessions(
                    deviceId, lastSyncDate, deviceAvailable, isRemoteAvailable, name, this
                )
                if (result is SyncTaskResult.Success) {
                    // Stored as today's midnight and only on Success, so a failed run syncs again
                    // from the older date next time.
                    syncPreferences.lastSyncDate = DateTime.now().withMillisOfDay(0)
                }

                // These follow-up tasks are launched whatever the sync result was.
                launchSyncTask(thirdPartyManager.thirdPartySyncTask(), false, false)

                launchSyncTask(trainingSessionCalendarMergeSyncTask, false, false)

                // A lastSyncDate at epoch millis 0 marks a first sync. Link statuses are then
                // fetched from midnight one month ago up to tomorrow's midnight minus 1 ms, which
                // is 23:59:59.999 today.
                if (lastSyncDate.millis == 0L) {
                    linkShareRepository.getLinkStatuses(
                        DateTime.now().minusMonths(1).withTimeAtStartOfDay().toLocalDateTime(),
                        DateTime.now().plusDays(1).withTimeAtStartOfDay().minusMillis(1).toLocalDateTime(),
                        Collections.singletonList(LinkShareContentType.TRAINING_SESSION)
                    )
                }

                launchSyncTask(cardioLoadSync.createCardioLoadCalculatorTask(), false, false)

                return@runBlocking result
            }
        } catch (exception: Exception) {
            // Any exception becomes Failed. One thrown before the Success check leaves
            // lastSyncDate unchanged.
            AppLogger.error("TrainingSessionSync", "Training session sync failed!", exception)
            SyncTaskResult.Failed
        }
    }

    /**
     * Used to get the latest data from remote
     *
     * @param fromDate | Data sync start date in LocalDate format
     * @param toDate   | Data sync end date in LocalDate format
     *
     * @return SyncTask
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate) = object : SyncTask() {
        override fun getName(): String = "TrainingSessionRemoteSyncTask"

        override fun call(): SyncTaskResult = try {
            runBlocking {
                // Only the remote matters here, so device availability is not checked.
                if (!isRemoteAvailable) {
                    // We must be offline; nothing do sync.
                    return@runBlocking SyncTaskResult.Success(false, false)
                }

                // References are synced first so the database knows which sessions exist before
                // their data is fetched below.
                val result = syncOnlyReferences(name, this)
                AppLogger.info(name, "Synced references, result: $result")
                if (result is SyncTaskResult.Success) {
                    syncPreferences.lastSyncDate = DateTime.now().withMillisOfDay(0)
                }

                // Runs even if the reference sync did not succeed.
                loadMissingTrainingSessionDataFromRemote(fromDate, toDate)

                launchSyncTask(thirdPartyManager.thirdPartySyncTask(), false, false)

                launchSyncTask(trainingSessionCalendarMergeSyncTask, false, false)

                launchSyncTask(cardioLoadSync.createCardioLoadCalculatorTask(), false, false)

                return@runBlocking result
            }
        } catch (exception: Exception) {
            AppLogger.error("TrainingSessionSync", "Training session remote sync failed!",
                exception)
            SyncTaskResult.Failed
        }
    }

    /**
     * Each updated reference is mapped to its legacy session, and the empty reference maps to
     * null. asLiveData collects the flow while the LiveData is observed.
     */
    fun getUpdatedTrainingSessionInterfaces(): LiveData<TrainingSessionInterface?> =
        databaseAccessor.getUpdatedReferences().map {
            getTrainingSessionInterface(it)
        }.asLiveData()

    /**
     * Same stream as above, but each reference is mapped to a snapshot instead.
     */
    fun getUpdatedTrainingSessionSnapshots(): LiveData<TrainingSessionSnapshot?> =
        databaseAccessor.getUpdatedReferences().map {
            getTrainingSessionSnapshot(it)
        }.asLiveData()

    /**
     * Loads from remote the data of training sessions whose data in the database is not up to date.
     *
     * @param from | Data sync start date in LocalDate format
     * @param to   | Data sync end date in LocalDate format
     */
    suspend fun loadMissingTrainingSessionDataFromRemote(from: LocalDate, to: LocalDate) {
        val startDate = from.toDateTimeAtStartOfDay()
        // The day after `to` at midnight minus 1 ms is the last millisecond of `to`. For example,
        // from = to = D gives D 00:00:00.000 through D 23:59:59.999.
        val endDate = to.plusDays(1).toDateTimeAtStartOfDay().minusMillis(1)
        val remoteAccessor = TrainingSessionRemoteAccessor(user.userId, api, startDate)
        // Only sessions in the range whose stored data is not up to date are returned.
        val references = dao.getTrainingSessionReferencesWithoutUpToDateData(startDate, endDate)

        // Sessions are loaded one after another inside this coroutine; an empty list does nothing.
        references.forEach {
            TrainingSessionUtils.loadTrainingSessionDataFromRemote(
                item = it,
                remoteAccessor = remoteAccessor,
                databaseAccessor = databaseAccessor,
                logTag = "TrainingSessionSync"
            )
        }
    }
}
