/*
 * Keeps fitness test results in step across three stores: the local database (dao), the remote API
 * (api, always called with the user's id) and a connected device (dev). syncAllSources drives a
 * one-month window: it reconciles local with device, then local with remote, and if the remote
 * pass changed anything it re-reads local, repeats the device pass and purges rows still flagged
 * deleted. Each test is stored as proto bytes plus an optional identifier blob, and the ecosystem
 * id on a local row is what links it to its remote copy. Newly saved or deleted tests are
 * announced through two notifiers on the main dispatcher, and the factory methods hand this
 * service to sync tasks.
 */
package fi.velvotro.polarflow.data.fitnesstest

import data.FitnessTestResult

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.EventNotifier
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.RemoteIdParser
import fi.velvotro.polarflow.util.TimeUtils

import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class FitnessTestService(private val api: FitnessTestApi, internal val dao: FitnessTestDao, private val dev: FitnessTestDev, private val user: UserInfo) : BaseService() {
    /**
     * Carries the dates of tests that were just saved from the remote or the device, so listeners
     * can refresh only those.
     */
    var fitnessTestsUpdated = EventNotifier<List<String>>()
        private set
    /**
     * Carries the start time of the test that was just marked deleted locally.
     */
    var fitnessTestDeleted = EventNotifier<String>()
        private set

    /**
     * Returns the earlier of the stored change-log sync time and one month ago. If the stored time
     * is yesterday, the result is one month ago; if it is two months ago, it is kept.
     */
    internal suspend fun getSyncTime(): Long {
        val changeLogLastSyncTime = dao.getChangeLogLastSyncTime()
        val minusMonths = DateTime.now().minusMonths(1).millis
        return changeLogLastSyncTime.coerceAtMost(minusMonths)
    }


    suspend fun getFitnessTestResultDataInRange(start: String, end: String): List<FitnessTestResultData> =
            dao.getFitnessTestResultsInRange(start, end)

    suspend fun getFitnessTestReferencesBefore(remoteSyncTime: Int, dateToCheck: String): List<FitnessTestLocalReference> =
            dao.getFitnessTestReferencesBefore(remoteSyncTime, dateToCheck)

    suspend fun getFitnessTestReferences(remoteSyncTime: Int): List<FitnessTestLocalReference> =
            dao.getFitnessTestReferences(remoteSyncTime)

    /**
     * Both bounds are ISO calendar dates; the upper bound is tomorrow, so today's tests lie below
     * it.
     */
    suspend fun syncAllSources(equalizeDevice: Boolean) {
        val oneMonthAgo = DateTime.now().minusMonths(1).toLocalDate().toString(ISODateTimeFormat.date())
        val tomorrow = DateTime.now().plusDays(1).toLocalDate().toString(ISODateTimeFormat.date())
        val remote = getRemoteReferencesInRange(oneMonthAgo, tomorrow)
        var local = dao.getFitnessTestReferencesInRange(oneMonthAgo, tomorrow)
        if (equalizeDevice) {
            var device = getDeviceReferences()
            // The device pass runs first, so tests read from the device are already in
            // syncResult.first when the remote pass compares them.
            var syncResult = syncWithDevice(local, device, true)
            // Only when the remote pass reports changes is local re-read; the second device pass
            // then uses the device list as updated by the first pass's writes and deletes.
            if (syncWithRemote(syncResult.first, remote)) {
                local = dao.getFitnessTestReferencesInRange(oneMonthAgo, tomorrow)
                syncWithDevice(local, syncResult.second, true)
                // Rows still flagged deleted after both passes are dropped. Without equalizeDevice
                // only the remote pass runs and no rows are dropped here.
                local.filter { it.isDeleted }.forEach {
                    dao.deleteFitnessTest(it.date)
                }
            }
        } else {
            syncWithRemote(local, remote)
        }
    }

    suspend fun getFitnessTestResultDataByStartTime(startTime: String): FitnessTestResultData? {
        // 1) try local data first
        val existing = dao.getFitnessTestResultDataForDate(startTime)
        if (existing != null) return existing

        // 2) without a reference that has a remote id there is nothing to fetch
        val ref = dao.getFitnessTestReferenceByDate(startTime) ?: return null
        val ecosystemId = ref.ecosystemId ?: return null

        // 3) fetch data from remote if missing locally
        try {
            // Only UnknownHostException is caught and logged; any other failure from the API or
            // the database propagates to the caller.
            val (proto, identifier) = getRemoteProtoAndIdentifier(ecosystemId.toLong())
            dao.saveFitnessTest(startTime, proto, identifier)
            return dao.getFitnessTestResultDataForDate(startTime)
        } catch (ex: UnknownHostException) {
            Logger.error("FitnessTestService", "Failed to load fitness test from remote", ex)
        }
        return null
    }

    /**
     * Listeners are told only when the database reports that a row changed and someone is
     * listening; the callbacks run on the main dispatcher.
     */
    suspend fun setFitnessTestDeletedByStartTime(startTime: String) : Boolean {
        val deleted = dao.setFitnessTestDeleted(startTime)
        if (deleted) {
            if (fitnessTestDeleted.hasListeners()) {
                withContext(Dispatchers.Main) {
                    fitnessTestDeleted.setValue(startTime)
                    fitnessTestDeleted.notifyListeners()
                }
            }
        }

        return deleted
    }

    suspend fun deleteFitnessTestsBefore(date: String) {
        dao.deleteFitnessTestsBefore(date)
    }

    /**
     * The proto bytes must parse as PbFitnessTestResult, or parseFrom throws. The new remote id is
     * taken from the response's Location header and used to fetch the identifier; with no such
     * header the result is null.
     */
    internal suspend fun postToRemote(proto: ByteArray): ByteArray? {
        val response = api.createFitnessTest(user.userId, FitnessTestResult.PbFitnessTestResult.parseFrom(proto))
        val locationHeader = response.headers()["Location"]
        locationHeader?.let {
            val fitnessTestId = RemoteIdParser.parseId(locationHeader)
            return api.getFitnessTestIdentifier(user.userId, fitnessTestId).toByteArray()
        }
        return null
    }

    internal suspend fun getRemoteReferencesInRange(from: String, to: String): List<FitnessTestRemoteReference> {
        return api.getFitnessTestReferencesInRange(user.userId, from, to).remoteReferenceList
    }

    /**
     * Two separate requests: one for the test body and one for its identifier, both serialized to
     * bytes.
     */
    internal suspend fun getRemoteProtoAndIdentifier(remoteId: Long): Pair<ByteArray, ByteArray> {
        val proto = api.getFitnessTest(user.userId, remoteId).toByteArray()
        val identifier = api.getFitnessTestIdentifier(user.userId, remoteId)
        return Pair(proto, identifier.toByteArray())
    }

    /**
     * A syncTime of 0 starts paging with a null key and skips the deletion change log; otherwise
     * the formatted time is the first key. Each later page is keyed by the natural key of the last
     * reference seen. With 120 references the pages hold 50, 50 and 20, and the loop stops after
     * the third. With exactly 100, a third request returns an empty page, which ends the loop.
     */
    internal suspend fun getRemoteReferences(syncTime: Long): List<FitnessTestRemoteReference> {
        val resultReferences = ArrayList<FitnessTestRemoteReference>()
        var lastPagedPrimaryKey: String? = null
        if (syncTime != 0L) {
            lastPagedPrimaryKey = TimeUtils.formatDateTime(syncTime)
        }
        // Remote deletions since the sync time are applied locally before any references are
        // collected.
        lastPagedPrimaryKey?.let { syncDeletedTestsFromRemote(it) }
        // pages of 50 references; a shorter page is the last one
        do {
            val result = api.getFitnessTestReferencesPaginated(user.userId, 50, lastPagedPrimaryKey)
            val currentReferences = result.remoteReferenceList
            resultReferences.addAll(currentReferences)
            if (currentReferences.isNotEmpty()) {
                lastPagedPrimaryKey = currentReferences[currentReferences.size - 1].naturalKey
            }
        } while (currentReferences.size == 50)
        return resultReferences
    }

    /**
     * Drops device tests older than one month that already have an ecosystem id; older tests
     * without one stay in the list.
     */
    suspend fun getDeviceReferences(): List<FitnessTestDeviceReference> {
        val result = dev.readAllFitnessTests().toMutableList()
        val daysLimit = DateTime.now().minusMonths(1).millis
        val isOldHealthTest = { _: FitnessTestDeviceReference, deviceRef: FitnessTestDeviceReference ->
            DateTime.parse(deviceRef.date).millis < daysLimit
        }
        // filter builds a separate list, so removing from result inside forEach does not disturb
        // the iteration. The lambda ignores its first argument.
        result.filter { isOldHealthTest(it, it) }.forEach {
            if (it.hasEcosystemId) result -= it
        }
        return result
    }

    /**
     * Matching runs by ecosystem id against remote ids for the delete and download steps, but by
     * remote natural key against local date for the upload guard and for marking rows deleted.
     */
    suspend fun syncWithRemote(localReferencesInRange: List<FitnessTestLocalReference>, remoteReferencesInRange: List<FitnessTestRemoteReference>): Boolean {
        val recentHealthTestDatesFetchedFromRemote = ArrayList<String>()

        var hasChanges = false
        val remoteDeleted = mutableListOf<FitnessTestRemoteReference>()

        // If local has same id as remote and local has been deleted, delete remote,
        // else add remote to fetch list
        remoteReferencesInRange.forEach { remote ->
            val local = localReferencesInRange.firstOrNull { it.ecosystemId == remote.id }
            if (local != null) {
                if (local.isDeleted) {
                    api.deleteFitnessTest(user.userId, remote.id)
                }
            } else {
                // Collects remote tests that no local row links to by id; these are the ones
                // downloaded further down.
                remoteDeleted.add(remote)
            }
        }

        // If local doesn't have ecosystemId write to remote
        val newLocalTest = localReferencesInRange.filter { it.ecosystemId == null }
        newLocalTest.forEach { local ->
            if (remoteDeleted.none { it.naturalKey == local.date }) {
                val proto = dao.getFitnessTestProtoBytes(local.date)
                proto?.let {
                    val identifier = postToRemote(it)
                    identifier?.let {
                        dao.saveFitnessTestIdentifier(local.date, it)
                        hasChanges = true
                    }
                }
            }
        }

        // If local has ecosystemId and is not deleted,
        // but doesn't exist in the list fetched from remote
        // then mark it deleted in local db
        localReferencesInRange.filter { it.ecosystemId != null && !it.isDeleted }.forEach { local ->
            if (remoteReferencesInRange.none { it.naturalKey == local.date }) {
                if (setFitnessTestDeletedByStartTime(local.date)) hasChanges = true
            }
        }

        // Fetch remote tests that are missing locally.
        remoteDeleted.forEach { ref ->
            val remoteProtoAndIdentifier = getRemoteProtoAndIdentifier(ref.id)
            val test = dao.saveFitnessTest(ref.naturalKey, remoteProtoAndIdentifier.first, remoteProtoAndIdentifier.second)
            recentHealthTestDatesFetchedFromRemote.add(test.date)
        }

        // Old locally deleted tests are purged on every call, regardless of whether this pass
        // found changes.
        syncOldLocallyDeletedTests()

        // hasChanges ends up true when a test was uploaded, a local row was newly marked deleted,
        // or any remote test was downloaded.
        if (recentHealthTestDatesFetchedFromRemote.isNotEmpty()) {
            hasChanges = true
            notifyFitnessTestsUpdated(recentHealthTestDatesFetchedFromRemote)
        }
        return hasChanges
    }

    /**
     * Matches local and device tests by date. A device test with no local row is fetched when it
     * has no ecosystem id, or when allRefresh is false. A device test with an id whose local row
     * has none is fetched only when allRefresh is false. A local row with an id whose device copy
     * has none is queued for writing. Local rows marked deleted are never fetched over.
     */
    suspend fun syncWithDevice(localReferencesInRange: List<FitnessTestLocalReference>,
                               deviceReferencesInRange: List<FitnessTestDeviceReference>,
                               allRefresh: Boolean = false)
            : Pair<List<FitnessTestLocalReference>, List<FitnessTestDeviceReference>> {
        val updatedReferencesInRange = localReferencesInRange.toMutableList()
        val updatedDeviceReferencesInRange = deviceReferencesInRange.toMutableList()
        val recentHealthTestDatesFetchedFromDevice = ArrayList<String>()

        val fetchList = mutableListOf<FitnessTestDeviceReference>()
        val removeList = mutableListOf<FitnessTestLocalReference>()

        // Decide which device tests are fetched and which local tests are written to the device
        deviceReferencesInRange.forEach { deviceReference ->
            val localC = localReferencesInRange.firstOrNull { it.date == deviceReference.date }
            if (localC != null) {
                if (localC.isDeleted) return@forEach
                if (localC.ecosystemId == null && deviceReference.hasEcosystemId) {
                    if (!allRefresh) fetchList.add(deviceReference)
                } else if (localC.ecosystemId != null && !deviceReference.hasEcosystemId) {
                    removeList.add(localC)
                }
            } else {
                if (!deviceReference.hasEcosystemId || !allRefresh) fetchList.add(deviceReference)
            }
        }

        // Local tests that don't exist on device are queued for writing to the device
        if (deviceReferencesInRange.isEmpty()) {
            if (localReferencesInRange.isNotEmpty()) {
                removeList.addAll(localReferencesInRange.filter { !it.isDeleted })
            }
        } else {
            localReferencesInRange.filter { !it.isDeleted }.forEach { localC ->
                deviceReferencesInRange.firstOrNull { it.date == localC.date } ?: run {
                    removeList.add(localC)
                }
            }
        }

        fetchList.forEach {
            val proto = dev.getFitnessTest(it.date)
            if (proto != null) {
                // The identifier is read from the device only when the device copy has an
                // ecosystem id; a test whose proto is missing on the device is skipped.
                val identifier = if (it.hasEcosystemId) dev.getFitnessTestIdentifier(it.date) else null
                val dbResult = dao.saveFitnessTest(it.date, proto, identifier)
                updatedReferencesInRange.add(dbResult)
                recentHealthTestDatesFetchedFromDevice.add(it.date)
            }
        }

        // Local tests missing from device are written to the device.
        removeList.forEach {
            val proto = dao.getFitnessTestProtoBytes(it.date)
            if (proto != null) {
                // For a linked row the identifier bytes are looked up by its ecosystem id;
                // unlinked rows are written without one.
                val identifier = if (it.ecosystemId != null) dao.getFitnessTestIdentifierBytes(it.ecosystemId!!.toLong()) else null
                val writeSuccess = dev.writeToDevice(it.date, proto, identifier)
                if (writeSuccess) {
                    // A successful write replaces any device reference with the same date; the
                    // local reference is added to the result only when the write succeeds.
                    updatedDeviceReferencesInRange.firstOrNull { ref -> ref.date == it.date }?.let { test ->
                        updatedDeviceReferencesInRange.remove(test)
                    }
                    updatedDeviceReferencesInRange.add(it.toDeviceReference())
                }
            }
        }

        // Any deleted local files are deleted from the device.
        localReferencesInRange.filter { it.isDeleted }.forEach {
            val deviceToDelete = deviceReferencesInRange.firstOrNull { deviceRef -> deviceRef.date == it.date }
            if (deviceToDelete != null) {
                val deleteSuccess = dev.deleteFromDevice(deviceToDelete.date)
                if (deleteSuccess) {
                    updatedDeviceReferencesInRange -= deviceToDelete
                    if (it.ecosystemId == null) {
                        dao.deleteFitnessTest(it.date)
                    }
                }
            }
        }

        if (recentHealthTestDatesFetchedFromDevice.isNotEmpty()) {
            notifyFitnessTestsUpdated(recentHealthTestDatesFetchedFromDevice)
        }

        return Pair(updatedReferencesInRange, updatedDeviceReferencesInRange)
    }

    /**
     * Only DELETED changes that carry an old start time, and whose change-log id is linked to a
     * local row, mark that row deleted.
     */
    internal suspend fun syncDeletedTestsFromRemote(remoteSyncTimeAsString: String) {
        val result = api.getFitnessTestChangeLogs(user.userId, remoteSyncTimeAsString)
        result.changeLogs.forEach { log ->
            log.changes.forEach { change ->
                if (change.changeType == "DELETED" &&
                        change.oldStartTime != null && dao.hasFitnessTestReferenceWithEcosystemId(log.id)) {
                    dao.setFitnessTestDeleted(change.oldStartTime)
                }
            }
        }
    }

    /**
     * The cutoff is one month ago as a full UTC date-time string. Unlinked rows are skipped. A
     * successful remote delete or a 404 removes the local row; any other response keeps it for a
     * later attempt.
     */
    internal suspend fun syncOldLocallyDeletedTests() {
        val dateFormatter = ISODateTimeFormat.dateTime().withZoneUTC()
        val dateLerror = DateTime.now().minusMonths(1).toString(dateFormatter)
        dao.getDeletedFitnessTestsBefore(dateLerror).forEach {
            if (it.ecosystemId == null) return@forEach
            Logger.debug("FitnessTestService", "Found old deleted test for ${it.date} and ${it.ecosystemId}")
            val response = api.deleteFitnessTest(user.userId, it.ecosystemId!!.toLong())
            val isSuccessful = response.isSuccessful
            if (response.code() == 404 || isSuccessful) {
                dao.deleteFitnessTest(it.date)
            }
        }
    }

    /**
     * Listener callbacks run on the main dispatcher, and nothing is sent when no listener is
     * registered.
     */
    internal suspend fun notifyFitnessTestsUpdated(dates: List<String>) {
        if (fitnessTestsUpdated.hasListeners()) {
            withContext(Dispatchers.Main) {
                fitnessTestsUpdated.setValue(dates)
                fitnessTestsUpdated.notifyListeners()
            }
        }
    }

    /**
     * Each task receives this service and calls back into it when it runs.
     */
    fun createFitnessTestTimeFrameSyncTask(fromDate: DateTime, toDate: DateTime): SyncTask =
            FitnessTestTimeFrameSyncTask(this, fromDate, toDate)

    fun createFitnessTestRemoteSyncTask(): SyncTask = FitnessTestRemoteSyncTask(this)

    fun createFitnessTestListSyncTask(deviceId: String): SyncTask =
            FitnessTestListSyncTask(this, deviceId)
}
