/*
 * Keeps fitness tests consistent across three stores: the connected device (dev), the local
 * database (dao) and the remote service (api), with each test keyed by its start-time date string.
 * The SyncTask factories run syncAllSources or a date-range remote sync on a blocking coroutine
 * and turn any exception into a Failed result. A forced sync goes device to local, then local to
 * remote, and only when the remote pass changed something does it push the refreshed local state
 * back to the device and purge deleted rows. Deletions are first recorded as flags in the dao and
 * later carried to the device or remote before rows are removed.
 */
package fi.velvotro.polarflow.data.fitnesstest

import userdata.UserAccount

import data.FitnessTestResult

import network.StatusCodeChecker

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.util.LiveEvent

import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * Device and local references are matched by date, while local and remote references are matched
 * by ecosystem id or by the remote naturalKey against the local date.
 */
class FitnessTestSync(
    private val api: FitnessTestApi,
    private val dao: FitnessTestDao,
    private val dev: FitnessTestDev,
    private val user: UserAccount,
    private val statusProvider: FitnessTestStatusProvider
) {

    /**
     * DateTime.parse throws on a date string it cannot read, which aborts the whole sync.
     */
    private suspend fun getDeviceReferences(): List<FitnessTestDeviceReference> {
        val references: MutableList<FitnessTestDeviceReference> =
            dev.readAllFitnessTests().toMutableList()
        // Drop device tests older than a month that already have an ecosystem id
        val oneMonthBeforeMillis = DateTime.now().minusMonths(1).millis
        // filter produces a separate list, so removing from references inside forEach does not
        // disturb the loop.
        references.filter {
            DateTime.parse(it.date).millis < oneMonthBeforeMillis
        }.forEach {
            if (it.hasEcosystemId) {
                references.remove(it)
            }
        }
        return references
    }

    /**
     * Makes two sequential requests and returns the pair in order (test proto, identifier proto).
     */
    private suspend fun getRemoteProtoAndIdentifier(
        id: Long
    ): Pair<ByteArray, ByteArray> {
        val protoBytes = api.getFitnessTest(user.userId, id).toByteArray()
        val identifierBytes = api.getFitnessTestIdentifier(user.userId, id).toByteArray()
        return protoBytes to identifierBytes
    }

    /**
     * A since of 0 means no previous sync, so neither the date filter nor the deleted-test
     * changelog is applied.
     */
    private suspend fun getRemoteReferences(since: Long): List<FitnessTestRemoteReference> {
        val lastSyncDate = if (since != 0L) DateTimeUtils.formatDateTime(since) else null
        lastSyncDate?.let {
            syncDeletedTestsFromRemote(it)
        }
        val pageSize = 50
        val references = mutableListOf<FitnessTestRemoteReference>()
        // Pages are cursor based: the naturalKey of the last item on a page is the since value for
        // the next request, and a page shorter than 50 ends the loop. Example: 120 references take
        // three calls (50, 50, 20), while exactly 100 take a third call that returns 0.
        var list = api.getFitnessTestReferencesPaginated(user.userId, pageSize, lastSyncDate)
        var nextSinceToken: String?
        while (true) {
            references.addAll(list.remoteReferenceList)
            nextSinceToken = list.remoteReferenceList.lastOrNull()?.naturalKey
            if (list.remoteReferenceList.size != pageSize) break
            list = api.getFitnessTestReferencesPaginated(user.userId, pageSize, nextSinceToken)
        }
        return references
    }

    private suspend fun getRemoteReferencesInRange(
        fromDate: String,
        toDate: String
    ): List<FitnessTestRemoteReference> {
        val list = api.getFitnessTestReferencesInRange(user.userId, fromDate, toDate, false)
        return list.remoteReferenceList
    }

    /**
     * Returns the earlier of the stored changelog sync time and one month ago, so the window
     * always reaches back at least a month. A sync three days ago yields one month ago, and a sync
     * two months ago yields that older time.
     */
    private suspend fun getSyncTime(): Long {
        val changeLogLastSyncTime = dao.getChangeLogLastSyncTime()
        val oneMonthBeforeMillis = DateTime.now().minusMonths(1).millis
        return if (changeLogLastSyncTime >= oneMonthBeforeMillis) {
            oneMonthBeforeMillis
        } else changeLogLastSyncTime
    }

    /**
     * The bytes must be a valid PbFitnessTestResult, because parseFrom throws on malformed
     * protobuf data.
     */
    private suspend fun postToRemote(proto: ByteArray): ByteArray? {
        val response = api.createFitnessTest(
            user.userId,
            FitnessTestResult.PbFitnessTestResult.parseFrom(proto)
        )
        val header = response.headers().get("Location")
        // Without a Location header the id of the uploaded test is unknown, so nothing is returned
        val idString = header ?: return null
        val id = StatusCodeChecker.parseIdFromLocation(idString)
        val identifierProto = api.getFitnessTestIdentifier(user.userId, id)
        return identifierProto.toByteArray()
    }

    /**
     * The status provider is told about the deletion only when the dao reports that a row was
     * actually marked.
     */
    private suspend fun setFitnessTestDeletedByStartTime(startTime: String): Boolean {
        val deleted = dao.setFitnessTestDeleted(startTime)
        if (deleted) {
            statusProvider.notifyFitnessTestDeleted(startTime)
        }
        return deleted
    }

    /**
     * A DELETED change without oldStartTime skips only that change, not the rest of its changelog.
     * A local test is marked deleted only when a local reference carries the changelog's id as its
     * ecosystem id. Unlike setFitnessTestDeletedByStartTime, no deletion notification is sent
     * here.
     */
    private suspend fun syncDeletedTestsFromRemote(since: String) {
        val list = api.getFitnessTestChangeLogs(user.userId, since)
        list.changeLogs.forEach { changeLog ->
            changeLog.changes.forEach {
                if (it.changeType == "DELETED") {
                    val userAdjustedStartTime = it.oldStartTime ?: return@forEach
                    if (dao.hasFitnessTestReferenceWithEcosystemId(changeLog.id)) {
                        dao.setFitnessTestDeleted(userAdjustedStartTime)
                    }
                }
            }
        }
    }

    private suspend fun syncOldLocallyDeletedTests() {
        // The cutoff is formatted as a full ISO date-time in UTC for the dao query.
        val oneMonthAgo = DateTime.now()
            .minusMonths(1)
            .toString(
                ISODateTimeFormat.dateTime()
                    .withZoneUTC()
            )
        // Tests without an ecosystem id are skipped and keep their deleted row.
        dao.getDeletedFitnessTestsBefore(oneMonthAgo).forEach { test ->
            val ecosystemId = test.ecosystemId ?: return@forEach
            AppLogger.debug("FitnessTestSync", "Found old deleted test for ${test.date} and ${test.ecosystemId}")
            val response = api.deleteFitnessTest(user.userId, ecosystemId)
            val isSuccessful = response.isSuccessful
            // A 404 means the remote copy is already gone, so the local row is removed just as on
            // success. Any other failure keeps the row, so the deletion is retried on a later
            // sync.
            if (response.code() == 404 || isSuccessful) {
                dao.deleteFitnessTest(test.date)
            }
        }
    }

    fun getDefaultFullSyncTask(deviceId: String) =
        createFitnessTestListSyncTask(deviceId)

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate) =
        createFitnessTestRemoteSyncTask()

    /**
     * Runs the forced sync (device, local and remote) and blocks the calling thread until it
     * finishes.
     */
    fun createFitnessTestListSyncTask(deviceId: String): SyncTask = object : SyncTask() {
        override fun call(): SyncTaskResult {
            try {
                runBlocking {
                    syncAllSources(true)
                }
            } catch (e: Exception) {
                AppLogger.error(getName(), getName() + " failed", e)
                return SyncTaskResult.Failed
            }
            return SyncTaskResult.Success(false, false)
        }

        override fun getName(): String = "FitnessTestListSyncTask"
    }

    fun createFitnessTestRemoteSyncTask(): SyncTask = object : SyncTask() {
        override fun call(): SyncTaskResult {
            try {
                // When isRemoteAvailable is false nothing is synced, but Success is still
                // returned.
                if (isRemoteAvailable) {
                    runBlocking {
                        syncAllSources(false)
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(getName(), getName() + " failed", e)
                return SyncTaskResult.Failed
            }
            return SyncTaskResult.Success(false, false)
        }

        override fun getName(): String = "FitnessTestRemoteSyncTask"
    }

    fun createFitnessTestTimeFrameSyncTask(fromDate: DateTime, toDate: DateTime): SyncTask =
        object : SyncTask() {
            override fun call(): SyncTaskResult {
                try {
                    runBlocking {
                        // Both bounds are reduced to date-only ISO strings, so the time of day in
                        // fromDate and toDate is ignored.
                        val from = fromDate.toLocalDate().toString(ISODateTimeFormat.date())
                        val to = toDate.toLocalDate().toString(ISODateTimeFormat.date())
                        syncWithRemote(
                            dao.getFitnessTestReferencesInRange(from, to),
                            getRemoteReferencesInRange(from, to)
                        )
                    }
                } catch (e: Exception) {
                    AppLogger.error(getName(), getName() + " failed", e)
                    return SyncTaskResult.Failed
                }
                return SyncTaskResult.Success(false, false)
            }

            override fun getName(): String = "FitnessTestTimeFrameSyncTask"
        }

    /**
     * With isSynced true, a device test that already has an ecosystem id is never copied into
     * local storage, even when the date is missing locally. Only with isSynced false is such a
     * test pulled.
     */
    suspend fun syncWithDevice(
        localReferences: List<FitnessTestLocalReference>,
        deviceReferences: List<FitnessTestDeviceReference>,
        isSynced: Boolean = false
    ): Pair<List<FitnessTestLocalReference>, List<FitnessTestDeviceReference>> {
        val updatedLocalReferences = localReferences.toMutableList()
        val updatedDeviceReferences = deviceReferences.toMutableList()
        val updatedDates = mutableListOf<String>()

        val dateNotOnLocalStorage = mutableListOf<FitnessTestDeviceReference>()
        val dateNotOnDevice = mutableListOf<FitnessTestLocalReference>()

        deviceReferences.forEach { deviceRef ->
            val localRef =
                localReferences.find { it.date == deviceRef.date } // Returns FitnessTestLocalReference or null
            if (localRef == null) {
                // A device test with no local date match is pulled unless it has an ecosystem id
                // and isSynced is true.
                if (!deviceRef.hasEcosystemId || (deviceRef.hasEcosystemId && !isSynced)) {
                    // Device test that is missing from local storage
                    dateNotOnLocalStorage.add(deviceRef)
                }
            } else if (!localRef.isDeleted) {
                // A local test marked deleted is left out of both queues. A local test that has an
                // ecosystem id, matched by a device test with one, needs no action.
                when {
                    // Local test without a remote id
                    localRef.ecosystemId == null -> {
                        if (deviceRef.hasEcosystemId && !isSynced) {
                            dateNotOnLocalStorage.add(deviceRef)
                        }
                    }
                    // The local copy carries a remote id that the device copy lacks, so the local
                    // version is written back to the device.
                    !deviceRef.hasEcosystemId -> dateNotOnDevice.add(localRef)
                }
            }
        }

        // With an empty device list, every local reference that is not marked deleted is queued
        // for writing.
        if (deviceReferences.isEmpty()) {
            if (localReferences.isNotEmpty()) {
                dateNotOnDevice.addAll(localReferences.filter { !it.isDeleted })
            }
        } else {
            // Local tests whose date is not on the device are not in the queue yet, because the
            // loop above only handled device dates, so no reference is queued twice.
            dateNotOnDevice.addAll(
                localReferences.filter { !it.isDeleted }.filter { localRef ->
                    deviceReferences.none { it.date == localRef.date }
                }
            )
        }

        // A test the device cannot return is skipped. The identifier is read from the device only
        // when the device test has an ecosystem id.
        dateNotOnLocalStorage.forEach { reference ->
            val proto = dev.getFitnessTest(reference.date) ?: return@forEach
            val identifierProto =
                if (reference.hasEcosystemId) dev.getFitnessTestIdentifier(reference.date) else null
            val localReference =
                dao.saveFitnessTest(reference.date, proto, identifierProto, false)
            updatedLocalReferences.add(localReference)
            updatedDates.add(reference.date)
        }

        dateNotOnDevice.forEach { reference ->
            val proto = dao.getFitnessTestProtoBytes(reference.date) ?: return@forEach
            val identifierProto = reference.ecosystemId?.let {
                dao.getFitnessTestIdentifierBytes(it)
            }
            // After a successful write the old device entry for that date is replaced. The new
            // entry is appended only when the write succeeded.
            if (dev.writeToDevice(reference.date, proto, identifierProto)) {
                updatedDeviceReferences.find { it.date == reference.date }
                    ?.let { updatedDeviceReferences.remove(it) }
                updatedDeviceReferences.add(reference.toDeviceReference())
            }
        }

        val localReferencesToBeDeleted: List<FitnessTestLocalReference> =
            localReferences.filter { it.isDeleted }

        // Deleted local tests with no device entry are left untouched here.
        for (reference in localReferencesToBeDeleted) {
            val deviceReference =
                deviceReferences.find { it.date == reference.date } ?: continue
            val deleted = dev.deleteFromDevice(deviceReference.date)
            if (deleted) {
                updatedDeviceReferences.remove(deviceReference)
                // Only delete locally when the test has no remote id
                if (reference.ecosystemId == null) {
                    dao.deleteFitnessTest(reference.date)
                }
            }
        }

        // Only dates pulled from the device are reported. Writes to and deletions from the device
        // are not.
        if (updatedDates.isNotEmpty()) {
            statusProvider.notifyFitnessTestsUpdated(updatedDates)
        }
        return updatedLocalReferences to updatedDeviceReferences
    }

    /**
     * Returns true when any upload stored an identifier, any local test was marked deleted, or any
     * remote test was saved locally.
     */
    suspend fun syncWithRemote(
        localReferences: List<FitnessTestLocalReference>,
        remoteReferences: List<FitnessTestRemoteReference>
    ): Boolean {
        var hasChanged = false
        val updatedDates = mutableListOf<String>()

        val dateNotOnLocalStorage = mutableListOf<FitnessTestRemoteReference>()

        remoteReferences.forEach { remoteRef ->
            val localRef = localReferences.find { it.ecosystemId == remoteRef.id }
            when {
                localRef == null -> dateNotOnLocalStorage.add(remoteRef)
                // A remote test whose local copy is flagged deleted is deleted on the remote.
                localRef.isDeleted -> api.deleteFitnessTest(user.userId, remoteRef.id)
            }
        }
        val ecosystemIdNull = localReferences.filter { it.ecosystemId == null }
        for (reference in ecosystemIdNull) {
            // A local test is not uploaded when a remote-only reference already has its date as
            // naturalKey, because that remote test is pulled in below instead.
            if (dateNotOnLocalStorage.none { it.naturalKey == reference.date }) {
                val proto = dao.getFitnessTestProtoBytes(reference.date) ?: continue
                val identifierBytes = postToRemote(
                    proto
                )
                identifierBytes?.let {
                    dao.saveFitnessTestIdentifier(reference.date, identifierBytes)
                    hasChanged = true
                }
            }
        }

        val ecosystemNotNull =
            localReferences.filter { it.ecosystemId != null }.filter { !it.isDeleted }
        // A linked local test whose date matches no remote naturalKey in this batch is taken as
        // deleted remotely and is flagged locally.
        ecosystemNotNull.forEach { reference ->
            if (remoteReferences.none { it.naturalKey == reference.date }) {
                if (setFitnessTestDeletedByStartTime(
                    reference.date
                )) {
                    hasChanged = true
                }
            }
        }

        dateNotOnLocalStorage.forEach { remoteReference ->
            val oneMonthAgo = DateTime.now().minusMonths(1)
            val referenceStartTime = DateTime.parse(remoteReference.naturalKey)
            // Remote tests older than a month are stored only as references, with no proto
            // download. Example: a test from 40 days ago saves only its reference, while one from
            // 10 days ago fetches both the proto and the identifier.
            if (referenceStartTime.isBefore(oneMonthAgo)) {
                dao.saveFitnessTestReference(remoteReference)
                updatedDates += remoteReference.naturalKey
                return@forEach
            }
            val (protoBytes, identifierProtoBytes) = getRemoteProtoAndIdentifier(
                remoteReference.id
            )
            val localReference = dao.saveFitnessTest(
                remoteReference.naturalKey,
                protoBytes,
                identifierProtoBytes,
                false
            )
            updatedDates.add(localReference.date)
        }

        // Runs after every remote pass, independent of whether anything else changed.
        syncOldLocallyDeletedTests()

        if (updatedDates.isNotEmpty()) {
            hasChanged = true
            statusProvider.notifyFitnessTestsUpdated(updatedDates)
        }
        return hasChanged
    }

    suspend fun syncAllSources(force: Boolean) {
        // The window runs from one month ago through tomorrow, as date-only ISO strings used for
        // both the remote and the local query.
        val oneMonthAgoLocalDate =
            DateTime.now().minusMonths(1).toLocalDate()
        val tomorrowLocalDate = DateTime.now().plusDays(1).toLocalDate()
        val fromDate = oneMonthAgoLocalDate.toString(ISODateTimeFormat.date())
        val toDate = tomorrowLocalDate.toString(ISODateTimeFormat.date())
        val remoteReferences = getRemoteReferencesInRange(fromDate, toDate)
        val localReferences = dao.getFitnessTestReferencesInRange(fromDate, toDate)
        val deviceReferences: List<FitnessTestDeviceReference>

        // A non-forced sync never touches the device.
        if (!force) {
            syncWithRemote(localReferences, remoteReferences)
            return
        }

        deviceReferences = getDeviceReferences()
        // Convert to new array of local references and pass through as pair
        val localDevicePair = syncWithDevice(localReferences, deviceReferences, true)
        val hasChanges =
            syncWithRemote(localDevicePair.first, remoteReferences)
        // With no remote changes, the device already matches local storage, so the second device
        // pass and the purge are skipped.
        if (!hasChanges) return

        // Re-reads the dao so that identifiers, deletion flags and tests pulled by the remote pass
        // reach the device, using the device list left by the first pass.
        val currentLocalReferences = dao.getFitnessTestReferencesInRange(fromDate, toDate)
        syncWithDevice(currentLocalReferences, localDevicePair.second, true)

        // The purge uses this read, taken before the second device pass, and removes every flagged
        // row in the window.
        val deletedReferences = currentLocalReferences.filter { it.isDeleted }
        deletedReferences.forEach { deleteReference ->
            dao.deleteFitnessTest(deleteReference.date)
        }
    }

    /**
     * Exposes the status provider's event stream for the start-time dates that were reported as
     * updated.
     */
    val fitnessTestsUpdated: LiveEvent<List<String>>
        get() = statusProvider.fitnessTestsUpdated
}
