/*
 * Keeps orthostatic test results in step across a local store (dao), a remote API (api) and a
 * connected device (dev), all for the current user. Reads try the local store first and fall back
 * to the remote API, storing what comes back. syncAllSources runs a full sync: it merges device
 * and local with syncWithDevice, reconciles local with remote through syncListWithRemote, and
 * writes the refreshed local list back to the device only if that step posted or fetched anything.
 * Whenever tests are added locally by a sync, orthostaticTestsUpdated fires on the main
 * dispatcher.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.util.EventNotifier
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.RemoteIdParser
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples
import fi.velvotro.remote.representation.protobuf.OrthostaticTestResult
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class OrthostaticTestService(
    private val api: OrthostaticTestApi,
    internal val dao: OrthostaticTestDao,
    internal val dev: OrthostaticTestDev,
    private val user: UserInfo
) : BaseService() {

    private val formatter: DateTimeFormatter = ISODateTimeFormat.dateTime()
    /**
     * The setter is private, so outside code can only subscribe; syncListWithRemote and
     * syncWithDevice fire it after storing new tests.
     */
    var orthostaticTestsUpdated = EventNotifier<Any>()
        private set
    suspend fun getOrthostaticTestReferences(count: Int) = dao.getOrthostaticTestReferences(count)

    suspend fun getOrthostaticTestResultsInRange(startDate: String, endDate: String) =
        dao.getOrthostaticTestResultsInRange(startDate, endDate)

    /**
     * Returns null when there is no local reference for the date, the reference has no
     * ecosystemId, or the host cannot be resolved; after a remote fetch it re-reads the store, so
     * both paths return the same local type.
     */
    suspend fun getOrthostaticTestResultByDate(date: String): OrthostaticTestResultData? {
        // First check local database
        val localData = dao.getOrthostaticTestResultByDate(date)
        if (localData != null) return localData

        // If not found, fetch from API
        val reference = dao.getOrhostaticTestReferenceByDate(date) ?: return null
        val ecosystemId = reference.ecosystemId ?: return null
        // Only UnknownHostException is caught; any other API or store failure reaches the caller.
        return try {
            val remoteData = api.getOrthostaticTestResultProto(user.userId, ecosystemId)
            dao.saveOrthostaticTest(date, remoteData.toByteArray(), null)
            dao.getOrthostaticTestResultByDate(date)
        } catch (unknownHost: UnknownHostException) {
            Logger.error("OrthostaticTestService", "Failed to load Orthostatic test results from remote", unknownHost)
            null
        }
    }

    fun createOrthostaticTestTimeFrameSync(from: DateTime, to: DateTime): SyncTask = OrthostaticTestTimeFrameSync(this, from, to)
    fun createOrthostaticTestRemoteSync(): SyncTask = OrthostaticTestRemoteSync(this)
    fun createOrthostaticTestListSyncTask(deviceId: String): SyncTask = OrthostaticTestListSyncTask(this, deviceId)

    /**
     * Pages through remote references 50 at a time, asking for the next page after the last item's
     * naturalKey while a page comes back full; for example, pages of 50, 50 and 12 take three
     * calls, and a last page of exactly 50 costs one more call that returns fewer.
     */
    suspend fun getRemoteReferencesSince(date: String?): List<OrthostaticTestRemoteReference> {
        val max = 50
        val result = mutableListOf<OrthostaticTestRemoteReference>()
        // The unbounded list call is used both when date is null and when the since call yields a
        // null list.
        var list: List<OrthostaticTestRemoteReference> = (if (date != null) {
            api.getOrthostaticTestListMaxAmountSince(user.userId, max, date).orthostaticTestRemoteReferenceList
        } else null) ?: api.getOrthostaticTestListMaxAmount(user.userId, max).orthostaticTestRemoteReferenceList
        result.addAll(list)
        while (list.size == max) {
            val lastDate = list[list.size - 1].naturalKey
            list = api.getOrthostaticTestListMaxAmountSince(user.userId, max, lastDate).orthostaticTestRemoteReferenceList
            result.addAll(list)
        }
        return result
    }

    internal suspend fun getRemoteReferencesInRange(from: DateTime, to: DateTime): List<OrthostaticTestRemoteReference> {
        // Only the calendar date of each bound is sent; the time of day is dropped.
        return api.getOrthostaticTestListInRange(user.userId, from.toString(ISODateTimeFormat.date()), to.toString(ISODateTimeFormat.date())).orthostaticTestRemoteReferenceList
    }

    suspend fun getLocalReferencesInRange(from: DateTime, to: DateTime): List<OrthostaticTestLocalReference> {
        return dao.getOrthostaticTestReferencesInRange(from.toString(formatter), to.toString(formatter))
    }

    internal suspend fun getAllLocalReferences(): List<OrthostaticTestLocalReference> {
        return dao.getAllOrthostaticTestReferences()
    }

    internal suspend fun getLocalReferencesForDeviceSync(): List<OrthostaticTestLocalReference> {
        val startTime = getDeviceResetTime()
        // The window runs to a day past now.
        val endTime = DateTime.now().plusDays(1)
        return getLocalReferencesInRange(startTime, endTime)
    }

    /**
     * Clamps the stored reset time so the window always covers at least the last month: a reset 5
     * days ago becomes a month ago, while one 3 months ago is kept.
     */
    internal suspend fun getDeviceResetTime(): DateTime {
        var resetTime = DateTime(dao.getUserTestPreferencesResetTime())
        val monthAgo = DateTime.now().minusMonths(1)
        // Always reach back at least one month
        if (!resetTime.isBefore(monthAgo)) {
            resetTime = monthAgo
        }
        return resetTime
    }

    internal suspend fun getRemoteSyncTime(): Long {
        val lastSyncTime = dao.getRemoteLastSyncTime()
        // Zero means no sync yet and is returned unchanged; any other value is clamped the same
        // way as getDeviceResetTime, so a sync yesterday yields the millis of a month ago.
        if (lastSyncTime != 0L) {
            val monthAgo = DateTime.now().minusMonths(1)
            val dt = DateTime(lastSyncTime)
            // Always reach back at least one month
            if (!dt.isBefore(monthAgo)) {
                return monthAgo.millis
            }
        }
        return lastSyncTime
    }

    /**
     * Makes two separate API calls for the same remote id: one for the result proto and one for
     * its identifier.
     */
    internal suspend fun getRemoteProtoAndIdentifier(remoteId: Long): Pair<ByteArray, ByteArray?> {
        val orthstatictestBytes = api.getOrthostaticTestResultProto(user.userId, remoteId).toByteArray()
        val identifier = api.getOrthostaticTestIdentifierProtoBytes(user.userId, remoteId)
        return orthstatictestBytes to identifier.toByteArray()
    }

    suspend fun getOrthostaticTestReferencesBefore(max: Int, date: String): List<OrthostaticTestLocalReference> {
        return dao.getOrthostaticTestReferencesBefore(date, max)
    }

    suspend fun syncAllSources(deviceSync: Boolean) {
        val startTime = getDeviceResetTime()
        val endTime = DateTime.now().plusDays(1)
        val remoteList = getRemoteReferencesInRange(startTime, endTime)
        var localList = getLocalReferencesInRange(startTime, endTime)
        // Without a device, only local and remote are reconciled.
        if (!deviceSync) {
            syncListWithRemote(localList, remoteList)
            return
        }

        val deviceList = dev.readAllOrthostaticTests()
        // With ignoreEcosystemIds set, device tests that already carry a remote id are not
        // imported here; they arrive from the remote pass instead.
        val lists = syncWithDevice(localList, deviceList, true)
        localList = lists.first
        // Stops when the remote pass neither posted nor fetched, so the device write-back is
        // skipped.
        if (!syncListWithRemote(localList, remoteList)) return
        // Re-reads local references because the remote pass changed the store; the device list
        // from the first pass stands in for the device's current state.
        localList = getLocalReferencesInRange(startTime, endTime)
        syncWithDevice(localList, lists.second, true)
    }

    /**
     * Returns true if at least one test was posted or fetched.
     */
    suspend fun syncListWithRemote(
        localList: List<OrthostaticTestLocalReference>,
        remoteList: List<OrthostaticTestRemoteReference>
    ): Boolean {
        val referencesToFetch = mutableListOf<OrthostaticTestRemoteReference>()
        var posted = false
        var fetched = false
        remoteList.forEach {
            // Matches on ecosystemId equal to the remote id, so local references without an
            // ecosystemId never match a remote one.
            val localReference = localList.firstOrNull { localRef -> localRef.ecosystemId?.equals(it.id) ?: false }

            if (localReference == null) {
                referencesToFetch.add(it)
            } else {
                // A remote copy is fetched only when its modified time is strictly later; equal
                // times are skipped.
                val modified = DateTime(it.modified)
                val localModified = DateTime(localReference.modified)
                if (modified.isAfter(localModified)) {
                    referencesToFetch.add(it)
                }
            }
        }
        localList.forEach {
            val ecosystemId = it.ecosystemId
            // A local test without an ecosystemId has not reached the remote yet, so it is posted.
            if (ecosystemId == null) {
                val date = it.date
                val localProto = dao.getOrthostaticTestProtoBytes(date)
                val response = postToRemote(localProto)?.also { result ->
                    dao.saveIdentifier(date, result.second)
                    val rrSamplesProto = dao.getRrSamples(date)
                    rrSamplesProto?.let { samples ->
                        val rrSamples = ExerciseRRSamples.PbExerciseRRIntervals.parseFrom(samples)
                        api.postRrSamplesToOrthostaticTest(user.userId, result.first, rrSamples)
                    }
                }
                // A null response (no Location header) skips the item without setting posted.
                if (response == null) return@forEach
                posted = true
            }
        }
        // Fetches run one by one; an exception stops the rest and listeners are not notified.
        referencesToFetch.forEach {
            val (protoBytes, identifierProto) = getRemoteProtoAndIdentifier(it.id)
            dao.saveOrthostaticTest(it.naturalKey, protoBytes, identifierProto)
            fetched = true
        }
        if (fetched) {
            // Listeners are notified on the main thread
            withContext(Dispatchers.Main) {
                orthostaticTestsUpdated.notifyListeners(Any())
            }
        }

        return posted || fetched
    }

    internal suspend fun postToRemote(data: ByteArray): Pair<Long, ByteArray?>? {
        val userId = user.userId
        val response = api.postOrCreateOrthostaticTest(userId, OrthostaticTestResult.PbOrthostaticTestResult.parseFrom(data))
        // The new remote id is parsed from the Location header, then its identifier is fetched;
        // without the header the result is null.
        return response.headers()["Location"]?.let { location ->
            val remoteId = RemoteIdParser.parse(location)
            val remoteIdentifier = api.getOrthostaticTestIdentifierProtoBytes(userId, remoteId)
            val identifierBytes = remoteIdentifier.toByteArray()
            remoteId to identifierBytes
        }
    }

    suspend fun deleteOrthostaticTestsBefore(date: String) {
        dao.deleteOrthostaticTestsBefore(date)
    }

    /**
     * Reconciles device and local references by date and returns the updated lists. A device test
     * is imported when it is missing locally, unless it has a remote id and ignoreEcosystemIds is
     * set, or when the local copy lacks a remote id and the device copy has one; a local test is
     * written to the device when the device lacks it or lacks its remote id.
     */
    suspend fun syncWithDevice(
        list: List<OrthostaticTestLocalReference>,
        deviceList: List<OrthostaticTestDeviceReference>,
        ignoreEcosystemIds: Boolean = false
    ): Pair<List<OrthostaticTestLocalReference>, List<OrthostaticTestDeviceReference>> {
        var added = false
        val newLocalList = list.toMutableList()
        val newDeviceList = deviceList.toMutableList()
        var itemsToAdd = mutableListOf<OrthostaticTestDeviceReference>()
        var itemsToWrite = mutableListOf<OrthostaticTestLocalReference>()
        deviceList.forEach {
            val localRef = list.firstOrNull { localRef -> localRef.date == it.date }
            if (localRef != null) {
                if (localRef.ecosystemId == null) {
                    // When both copies lack an id, or both have one, nothing is done for that
                    // date.
                    if (it.hasEcosystemId && !ignoreEcosystemIds) itemsToAdd.add(it)
                } else {
                    if (!it.hasEcosystemId) itemsToWrite.add(localRef)
                }
            } else {
                // not found locally, so we add it as a new local reference
                if (!it.hasEcosystemId || !ignoreEcosystemIds) itemsToAdd.add(it)
            }
        }
        list.forEach {
            val deviceRef = deviceList.firstOrNull { deviceRef -> deviceRef.date == it.date }
            if (deviceRef == null) {
                // local reference not found from device, so we write it there
                itemsToWrite.add(it)
            }
        }
        itemsToAdd.forEach {
            val date = it.date
            // If the device returns no test proto, the item is skipped and does not count as
            // added.
            val testProto = dev.getOrthostaticTest(date) ?: return@forEach
            // The device identifier is read only when the device reference reports one.
            val identifierProto: ByteArray? = if (it.hasEcosystemId) dev.getIdentifier(date) else null
            val rrSamples = dev.getRrSamples(date)
            newLocalList.add(dao.saveOrthostaticTest(date, testProto, identifierProto))
            dao.saveRrSamples(date, rrSamples)
            added = true
        }
        itemsToWrite.forEach {
            val testProto = dao.getOrthostaticTestProtoBytes(it.date)
            val identifierProto: ByteArray? = it.ecosystemId?.let { id ->
                dao.getOrthostaticTestIdentifierBytes(id)
            }
            val write = dev.writeToDevice(it.date, testProto, identifierProto)
            if (write) {
                // On a successful write, any device entry for that date is replaced by the
                // converted local reference; a failed write leaves the device list unchanged.
                newDeviceList.firstOrNull { ref -> ref.date == it.date }?.let { newDeviceList.remove(it) }
                newDeviceList.add(it.toDeviceReference())
            }
        }
        if (added) {
            // Listeners are notified on the main thread
            withContext(Dispatchers.Main) {
                orthostaticTestsUpdated.notifyListeners(Any())
            }
        }
        // syncAllSources reuses both returned lists for its second device pass.
        return newLocalList to newDeviceList
    }
}
