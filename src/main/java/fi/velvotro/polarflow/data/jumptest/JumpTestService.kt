/*
 * Keeps jump test records in step across three stores: the local database behind `dao`, the remote
 * API scoped to `user.userId`, and the device behind `dev`. `syncAllSources` drives a full pass
 * over the last month. `syncWithDevice` merges device and local records by date, and
 * `syncListWithRemote` merges local and remote records by ecosystem id. The local list from the
 * device step feeds the remote step, and a second device step runs only when the remote step
 * changed the database. Whenever a sync step saves anything, listeners of `jumpTestsUpdated` are
 * called on the main dispatcher.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.EventNotifier
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.JumpTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

private const val TAG = "JumpTestService"

class JumpTestService(
    private val api: JumpTestApi,
    internal val dao: JumpTestDao,
    internal val dev: JumpTestDev,
    private val user: UserInfo
) : BaseService() {

    /**
     * Fired on `Dispatchers.Main` by both sync methods when they saved at least one record; the
     * private setter means only this class can replace the notifier.
     */
    var jumpTestsUpdated = EventNotifier<Any>()
        private set

    /**
     * Each factory call builds a new task bound to this service, so the tasks reach the same dao,
     * dev and api.
     */
    fun createJumpTestListSyncTask(): SyncTask {
        return JumpTestListSyncTask(this)
    }

    fun createJumpTestRemoteSync(): SyncTask {
        return JumpTestRemoteSync(this)
    }

    fun createJumpTestTimeFrameSync(from: DateTime, to: DateTime): SyncTask {
        return JumpTestTimeFrameSync(this, from, to)
    }

    suspend fun deleteJumpTestsBefore(time: DateTime) {
        dao.deleteJumpTestsBefore(time)
    }

    internal suspend fun getAllLocalReferences(): List<JumpTestLocalReference> {
        return dao.getAllJumpTestReferences()
    }

    /**
     * Pages through the remote list 50 at a time, starting each later page from the last
     * reference's naturalKey. A full page triggers another request, while a shorter or empty page
     * ends the loop. Example: 120 references come back as pages of 50, 50 and 20 in three
     * requests; exactly 100 needs a third request that returns nothing.
     */
    suspend fun getAllRemoteReferences(): List<JumpTestRemoteReference> {
        Logger.d(TAG, "getAllRemoteReferences()")

        val remoteReferences = ArrayList<JumpTestRemoteReference>()

        val list = api.getJumpTestListMaxAmount(user.userId, 50)
        var references = list.jumpTestRemoteReferenceList

        remoteReferences.addAll(references)

        while (references.size == 50) {
            // Fetch more using the last element as the reference.
            val since = references.last().naturalKey

            references = api.getJumpTestListMaxAmountSince(user.userId, 50, since).jumpTestRemoteReferenceList

            remoteReferences.addAll(references)
        }

        return remoteReferences
    }

    suspend fun getJumpTestReferences(limit: Int): List<JumpTestLocalReference> {
        return dao.getJumpTestReferences(limit)
    }

    /**
     * Local first: a stored result is returned directly. Otherwise the date's reference must carry
     * an ecosystemId to download the proto. The proto is saved with a null identifier and then
     * read back through the DAO, so the caller gets the same type as a local hit. The result is
     * null when there is no reference or no id.
     */
    suspend fun getJumpTestResultByDate(date: DateTime): JumpTestResultData? {
        dao.getJumpTestResult(date)?.let { return it }
        val reference = dao.getJumpTestReference(date) ?: return null
        val ecosystemId = reference.ecosystemId ?: return null
        val protoBytes = api.getJumpTestResultProto(user.userId, ecosystemId)
            .toByteArray()
        dao.saveJumpTest(date, protoBytes, null)
        return dao.getJumpTestResult(date)
    }

    suspend fun getJumpTestResultById(id: Long): JumpTestResultData? {
        return dao.getJumpTestResult(id)
    }

    suspend fun getJumpTestResultsInRange(
        startDate: DateTime,
        endDate: DateTime
    ): List<JumpTestResultData> {
        return dao.getJumpTestResultsInRange(startDate, endDate)
    }

    internal suspend fun getLocalReferencesInRange(
        start: DateTime,
        end: DateTime
    ): List<JumpTestLocalReference> {
        return dao.getJumpTestReferencesInRange(start, end)
    }

    /**
     * Makes two separate remote calls and returns the pair as (result proto, identifier proto);
     * `syncListWithRemote` destructures it in that order.
     */
    internal suspend fun getRemoteProtoAndIdentifier(id: Long): Pair<ByteArray, ByteArray> {
        val jumpTestProto = api.getJumpTestResultProto(user.userId, id)
            .toByteArray()

        val identifierProto = api.getJumpTestIdentifierProtoBytes(user.userId, id)
            .toByteArray()

        return jumpTestProto to identifierProto
    }

    internal suspend fun getRemoteReferencesInRange(
        from: DateTime,
        to: DateTime
    ): List<JumpTestRemoteReference> {
        Logger.d(TAG, "getRemoteReferencesInRange(): from: $from, to: $to")

        // Only the calendar date is sent, so the remote range is whole days even though `from` and
        // `to` carry a time of day.
        val fromString = from.toString(ISODateTimeFormat.date())
        val toString = to.toString(ISODateTimeFormat.date())

        return api.getJumpTestListInRange(user.userId, fromString, toString)
            .jumpTestRemoteReferenceList
    }

    /**
     * The stored bytes are parsed as a `PbJumpTest` before posting. The new remote id is taken
     * from the response's Location header, and its identifier proto is then fetched. A missing
     * header returns null, which makes the caller skip that record.
     */
    internal suspend fun postToRemote(jumpTestProto: ByteArray): ByteArray? {
        val pbJumpTest = JumpTest.PbJumpTest.parseFrom(jumpTestProto)

        val response = api.postJumpTest(user.userId, pbJumpTest)

        val idStr = response.headers()
            .get("Location") ?: return null

        val id = JumpTestUtils.parseTestIdFromRemotePath(idStr)

        return api.getJumpTestIdentifierProtoBytes(user.userId, id)
            .toByteArray()
    }

    suspend fun syncAllSources(hasDevice: Boolean) {
        Logger.d(TAG, "Syncing all sources")

        // Only the last month is synchronized
        val from = DateTime.now().minusMonths(1)
        val to = DateTime.now()

        val remote = getRemoteReferencesInRange(from, to)
        val local = getLocalReferencesInRange(from, to)

        if (!hasDevice) {
            syncListWithRemote(local, remote)
        } else {
            // With a device, the device merge runs first so that records read from the device are
            // in the local list before it is compared with remote.
            val device = dev.readAllJumpTests()
            val result = syncWithDevice(local, device)
            // `result.first` includes records just read from the device, so any without an
            // ecosystemId are posted to remote in this same pass.
            val resultRemote = syncListWithRemote(result.first, remote)
            // Only when records were fetched from remote is local re-read and merged again with
            // the device list from the first pass, so the newly fetched tests can be written to
            // the device.
            if (resultRemote) {
                val localUpdated = getLocalReferencesInRange(from, to)
                syncWithDevice(localUpdated, result.second)
            }
        }
    }

    /**
     * Returns true only when at least one remote record was fetched and saved; posting local
     * records alone leaves it false.
     */
    suspend fun syncListWithRemote(
        localReferences: List<JumpTestLocalReference>,
        remoteReferences: List<JumpTestRemoteReference>
    ): Boolean {
        Logger.d(TAG, "Syncing jump tests between local and remote")
        var anyDatabaseChanges = false

        val toFetch = ArrayList<JumpTestRemoteReference>()

        for (remoteReference in remoteReferences) {
            // Matching is by local ecosystemId against remote id, so local records without an
            // ecosystemId never match and are handled by the posting loop below.
            val local = localReferences.find { it.ecosystemId == remoteReference.id }
            if (local != null) {
                val localModified = DateTime(local.modified)
                val remoteModified = DateTime(remoteReference.modified)
                // Strictly after: equal modification times keep the local copy.
                val remoteHasChanges = remoteModified.isAfter(localModified)
                if (remoteHasChanges) {
                    // If remote has changes, the correct value is found remotely
                    toFetch.add(remoteReference)
                }
            } else {
                // Not stored locally yet
                toFetch.add(remoteReference)
            }
        }

        for (localReference in localReferences) {
            // Only records never uploaded are posted. After a successful post, both the database
            // row and the device receive the new identifier.
            if (localReference.ecosystemId != null) {
                continue
            }

            Logger.d(TAG, "Posting jump test with date ${localReference.date} to Remote")

            val date = DateTime.parse(localReference.date)

            // A missing proto or a failed post skips the record without updating its row, so it
            // still has no identifier in the database.
            val protoBytes = dao.getJumpTestProtoBytes(date) ?: continue

            val identifierBytes = postToRemote(protoBytes) ?: continue

            dao.updateJumpTest(date, identifierBytes)

            dev.writeIdentifier(date, identifierBytes)
        }

        for (reference in toFetch) {
            Logger.d(TAG, "Fetching jump test id ${reference.id} proto and identifier from Remote")
            val (protoBytes, identifierBytes) = getRemoteProtoAndIdentifier(reference.id)
            // The remote naturalKey is parsed as the date that keys the saved record.
            val referenceDate = DateTime.parse(reference.naturalKey)
            dao.saveJumpTest(referenceDate, protoBytes, identifierBytes)
            dao.createJumpTestReference(reference)
            anyDatabaseChanges = true
        }

        if (anyDatabaseChanges) {
            withContext(Dispatchers.Main) { jumpTestsUpdated.call() }
        }

        return anyDatabaseChanges
    }

    /**
     * Matches device and local records by their date string and returns updated copies of both
     * lists. The inputs are not modified. `priorityDevice` only affects device records that have
     * no local match.
     */
    suspend fun syncWithDevice(
        localReferences: List<JumpTestLocalReference>,
        deviceReferences: List<JumpTestDeviceReference>,
        priorityDevice: Boolean = false
    ): Pair<List<JumpTestLocalReference>, MutableList<JumpTestDeviceReference>> {
        val newLocalReferences = localReferences.toMutableList()
        val newDeviceReferences = deviceReferences.toMutableList()
        var anyDatabaseChanges = false

        val toWriteToDevice = ArrayList<JumpTestLocalReference>()
        val toReadFromDevice = ArrayList<JumpTestDeviceReference>()
        for (deviceReference in deviceReferences) {
            val local =
                localReferences.find { it.date == deviceReference.date }
            if (local != null) {
                // The side that has an identifier is copied to the side that lacks one
                if (local.ecosystemId == null) {
                    if (deviceReference.hasEcosystemId) {
                        toReadFromDevice.add(deviceReference)
                    }
                } else if (!deviceReference.hasEcosystemId) {
                    toWriteToDevice.add(local)
                }
            } else if (!deviceReference.hasEcosystemId || deviceReference.hasEcosystemId && !priorityDevice) {
                // Missing from local
                toReadFromDevice.add(deviceReference)
            }
        }

        // Missing from device
        for (localReference in localReferences) {
            val deviceRef =
                deviceReferences.find { it.date == localReference.date }
            if (deviceRef == null) {
                // Every local record without a device entry is queued, but the write below still
                // needs both stored proto and identifier bytes.
                toWriteToDevice.add(localReference)
            }
        }

        // Fetch from device
        for (deviceReference in toReadFromDevice) {
            val date = DateTime.parse(deviceReference.date)
            // A record the device cannot return is skipped and leaves the local list unchanged.
            val protoBytes = dev.getJumpTest(date) ?: continue
            val identifierBytes = if (deviceReference.hasEcosystemId) {
                dev.getIdentifier(date)
            } else null
            // Removing by date before adding keeps at most one entry per date in the returned
            // local list.
            newLocalReferences.removeAll { it.date == deviceReference.date }
            newLocalReferences.add(dao.saveJumpTest(date, protoBytes, identifierBytes))
            dao.createJumpTestReference(deviceReference)
            anyDatabaseChanges = true
        }

        for (localReference in toWriteToDevice) {
            val referenceDate = DateTime.parse(localReference.date)
            val proto = dao.getJumpTestProtoBytes(referenceDate)
            val identifier = dao.getJumpTestIdentifierBytes(referenceDate)
            // Records without stored identifier bytes are never written to the device.
            if (proto != null && identifier != null) {
                val success = dev.writeToDevice(referenceDate, proto, identifier)
                if (success) {
                    Logger.d(
                        TAG,
                        "Writing jump test id ${localReference.ecosystemId} to device"
                    )
                    // Replaces any device reference with the same date, so the returned device
                    // list holds one entry per date.
                    val existing = newDeviceReferences.find { it.date == localReference.date }
                    if (existing != null) {
                        newDeviceReferences.remove(existing)
                    }
                    newDeviceReferences.add(localReference.toDeviceReference())
                }
            }
        }

        if (anyDatabaseChanges) {
            withContext(Dispatchers.Main) { jumpTestsUpdated.call() }
        }

        return newLocalReferences to newDeviceReferences
    }

    /**
     * Overload that passes its arguments to the DAO in reversed order: the date first, then the
     * limit.
     */
    suspend fun getJumpTestReferences(
        limit: Int,
        withoutLocalIdentifier: DateTime
    ): List<JumpTestLocalReference> {
        return dao.getJumpTestReferences(withoutLocalIdentifier, limit)
    }
}
