/*
 * Keeps orthostatic test results matched across three stores: the local database (dao), the
 * connected device (dev) and the remote service (api). Each sync compares lists of small
 * references, matched by date for device and local or by ecosystem id for local and remote. It
 * then copies test protos, identifiers and RR samples only for entries that are missing or older
 * on one side. syncAllSources chains the steps: device to local, local to remote, then a reread of
 * local back to the device, reusing the device list from the first pass. The SyncTask factories
 * run these suspend functions under runBlocking, turn exceptions into Failed, and changed dates
 * are reported through statusProvider.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.activity.main.training.tests.OrthostaticTestUtils
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import timeutil.ProtoTimeUtils
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples
import fi.velvotro.remote.representation.protobuf.OrthostaticTestResult
import fi.velvotro.remote.representation.protobuf.UserTestPreferences
import app.sync.ApiResponseChecker
import timeutil.DateTimeUtils
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import java.net.UnknownHostException

/**
 * Holds no mutable state of its own; all sync state lives in dao, dev and the preferences store,
 * so each call rebuilds its lists from them.
 */
class OrthostaticTestSync(
    private val api: OrthostaticTestApi,
    internal val dao: OrthostaticTestDao,
    internal val dev: OrthostaticTestDev,
    private val userTestPrefsDao: UserTestPreferencesDao,
    private val user: CurrentUserProvider,
    private val statusProvider: OrthostaticTestStatusProvider
) {

    /**
     * Put into every Success result built here, so both the single-test and the list feature are
     * reported as synced.
     */
    internal val syncFeatures = setOf(PolarFeatureType.ORTHOSTATIC_TEST, PolarFeatureType.ORTHOSTATIC_TEST_LIST)

    companion object {
        private const val TAG = "OrthostaticTestSync"
        // A local test dated later than this many days before now is written to the device
        // whenever the device lacks it; e.g. with now on day 30, a test from day 2 qualifies
        // because day 2 is after day 1.
        private const val DEFAULT_SYNC_WINDOW_DAYS = 29
        // Caps how many older local tests (after the device reset but outside the 29-day window)
        // are queued for device writes; the check counts everything already queued, including
        // entries queued in the first matching pass.
        private const val FALLBACK_SYNC_WINDOW_COUNT = 60
        // Page size for getRemoteReferencesSince; a page shorter than this ends its loop.
        private const val PAGINATION_LIMIT = 50
    }

    /**
     * A full sync here is only a device-to-local list sync; the remote service is not contacted.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return createOrthostaticTestListSyncTask(deviceUuid)
    }

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return createOrthostaticTestRemoteSyncTask()
    }

    /**
     * Reads the stored reset time without clamping it; a missing preferences blob or an unset
     * field gives the epoch, so every local test then counts as after the reset.
     */
    private suspend fun getDeviceResetTimeFromProto(): DateTime {
        val startLimitBytes = userTestPrefsDao.getUserTestPreferencesProto(user.getUserId())
        val resetTs = if (startLimitBytes != null) {
            val resetMillis = UserTestPreferences.PbUserTestPreferences.parseFrom(startLimitBytes)
            if (resetMillis.hasOrthostaticTestReset()) {
                ProtoTimeUtils.toLocalDateTime(resetMillis.orthostaticTestReset).toDateTime()
            } else { DateTime(0L) }
        } else { DateTime(0L) }
        return resetTs
    }

    /**
     * Start of the sync range: the earlier of the stored reset time and one month ago. Example: a
     * reset two weeks ago gives one month ago, a reset three months ago gives that reset time, and
     * no reset gives the epoch, so the whole history is in range.
     */
    internal suspend fun getDeviceResetTime(): DateTime {
        val startLimitBytes = userTestPrefsDao.getUserTestPreferencesProto(user.getUserId())
        val resetTs = if (startLimitBytes == null) {
            DateTime(0L)
        } else {
            val resetMillis = UserTestPreferences.PbUserTestPreferences.parseFrom(startLimitBytes)

            when {
                resetMillis.hasOrthostaticTestReset() -> {
                    ProtoTimeUtils.toLocalDateTime(resetMillis.orthostaticTestReset).toDateTime()
                }
                else -> DateTime(0L)
            }
        }

        val earliestBasedOnResetWindow = DateTime.now().minusMonths(1)
        return if (resetTs.isBefore(earliestBasedOnResetWindow)) {
            resetTs
        } else {
            earliestBasedOnResetWindow
        }
    }

    /**
     * The upper bound of tomorrow keeps tests from later today inside the range.
     */
    internal suspend fun getLocalReferencesForDeviceSync(): List<OrthostaticTestLocalReference> {
        val earliestDate = getDeviceResetTime()
        val latestDate = DateTime.now().plusDays(1)
        return getLocalReferencesInRange(earliestDate, latestDate)
    }

    /**
     * Both bounds are sent as yyyy-MM-dd strings, so the time of day is dropped before the call.
     */
    internal suspend fun getRemoteReferencesInRange(
        earliestDate: DateTime,
        latestDate: DateTime
    ): List<OrthostaticTestRemoteReference> {
        val earliestDateString = earliestDate.toString(ISODateTimeFormat.date())
        val latestDateString = latestDate.toString(ISODateTimeFormat.date())
        return api.getOrthostaticTestListInRange(user.getUserId(), earliestDateString, latestDateString).orthostaticTestRemoteReferenceList
    }

    /**
     * A stored value of 0 means no remote sync was recorded and is returned as is, which makes
     * getRemoteReferencesSince fetch from the start; e.g. a last sync yesterday becomes now minus
     * one month, so the last month is always fetched again.
     */
    internal suspend fun getRemoteSyncTime(): Long {
        val remoteSyncTime = dao.getRemoteLastSyncTime()
        // A recent sync time is replaced by the time one month ago
        return if (remoteSyncTime != 0L) {
            val minimumSyncDate = DateTime.now().minusMonths(1)
            if (DateTime(remoteSyncTime).isBefore(minimumSyncDate)) {
                remoteSyncTime
            } else {
                minimumSyncDate.millis
            }
        } else {
            remoteSyncTime
        }
    }

    /**
     * Get local references and match with device references
     * Combines all the results and saves those to local storage
     *
     * return pair(combined local and saved device list, device list)
     */
    suspend fun syncWithDevice(
        localRefs: List<OrthostaticTestLocalReference>,
        referencesFromDevice: List<OrthostaticTestDeviceReference>,
        includeResults: Boolean = false
    ): Pair<List<OrthostaticTestLocalReference>, List<OrthostaticTestDeviceReference>> {
        // These copies become the returned lists: saved device tests are added to the local list,
        // and device refs are replaced after successful writes.
        val mutableLocalRefs = localRefs.toMutableList()
        val mutableDeviceRefs = referencesFromDevice.toMutableList()
        // Dates of tests copied from the device, reported in one notification at the end.
        val updatedTimestamps = mutableListOf<DateTime>()
        val refsToSave = mutableListOf<OrthostaticTestDeviceReference>()
        // Matching local and saved device references
        val refsToWriteToDevice = mutableListOf<OrthostaticTestLocalReference>()
        // Matches by exact date. With includeResults false, a device ref with no local match is
        // always saved, and one whose local match lacks an ecosystem id is saved only if the
        // device ref has one; with includeResults true, only device refs with no local match and
        // no ecosystem id are saved.
        referencesFromDevice.forEach { deviceRef ->
            val localRef = localRefs
                .firstOrNull { it.date == deviceRef.date }
            if (localRef != null) {
                // Both have reference at this time
                if (localRef.ecosystemId != null) {
                    // Local has this entry synced as well
                    if (!deviceRef.hasEcosystemId) {
                        // The local copy is linked to the remote service but the device copy is
                        // not, so the local version with its identifier is written over the device
                        // entry.
                        refsToWriteToDevice.add(localRef)
                    }
                } else {
                    // Local hasn't this entry synced yet
                    if (deviceRef.hasEcosystemId && !includeResults) {
                        // The device has this, but it was not saved to local -> Save it for later
                        refsToSave.add(deviceRef)
                    }
                }
            } else {
                // Local doesn't have reference at this time
                if (!deviceRef.hasEcosystemId || !includeResults) {
                    refsToSave.add(deviceRef)
                }
            }
        }

        // The epoch when no reset is stored, which makes the reset condition below true for any
        // local date after 1970.
        val deviceResetTime = getDeviceResetTimeFromProto()

        // Find all from local DB and check reference
        localRefs.forEach { localRef ->
            // Check if deviceRef include localRef
            val deviceRef = referencesFromDevice.firstOrNull { deviceRef -> deviceRef.date == localRef.date }
            // A local test absent from the device is written if it falls within 29 days of now, or
            // if it is after the reset while fewer than 60 writes are queued; e.g. with 60 writes
            // already queued, a 40-day-old test after the reset is skipped.
            if (deviceRef == null) {
                if (DateTime.parse(localRef.date).isAfter(DateTime.now().minusDays(DEFAULT_SYNC_WINDOW_DAYS)) ||
                    (DateTime.parse(localRef.date).isAfter(deviceResetTime) && refsToWriteToDevice.size < FALLBACK_SYNC_WINDOW_COUNT)
                ) {
                    // The device reference is missing and this is recent proto -> Write to device
                    // or if the local proto is for the current device
                    refsToWriteToDevice.add(localRef)
                }
            }
        }

        // Handle references needing update
        if (refsToSave.isNotEmpty()) {
            // A device test is copied only when its proto can be read from the device; its
            // identifier is fetched only for refs marked with an ecosystem id, and the new local
            // ref joins the returned list.
            refsToSave.forEach { ref ->
                val date = DateTime.parse(ref.date)
                val protoBytes = dev.getOrthostaticTest(date)
                if (protoBytes != null) {
                    // Only save if test for date exists from device
                    val identifierBytes = if (ref.hasEcosystemId) {
                        dev.getIdentifier(date)
                    } else { null }
                    val proto = dev.getRrSamples(date)
                    mutableLocalRefs.add(dao.saveOrthostaticTest(date, protoBytes, identifierBytes))
                    dao.saveRrSamples(date, proto)
                    // Runs after the test and RR samples are saved, so the results it reads for
                    // the four weeks ending at this date can include this one; it sets
                    // recoveredStatus on ref before the ref is stored.
                    updateDeviceReference(ref)
                    dao.saveOrthostaticTestReference(ref)
                    updatedTimestamps.add(date)
                }
            }
        }

        if (refsToWriteToDevice.isNotEmpty()) {
            refsToWriteToDevice.forEach { localRef ->
                // Handle refs that should be written to the device
                val date = DateTime.parse(localRef.date)
                val testProto = dao.getOrthostaticTestProtoBytes(date)
                // Null for local-only tests, so the device receives the test without an
                // identifier.
                val localIdentifier = localRef.ecosystemId?.let { dao.getOrthostaticTestIdentifierBytes(it) }
                // Only a successful write replaces the device ref of the same date with the local
                // ref's device form; a failed write leaves the returned device list as it was.
                if (dev.writeToDevice(date, testProto, localIdentifier)) {
                    val existing = mutableDeviceRefs.firstOrNull { it.date == localRef.date }
                    if (existing != null) {
                        mutableDeviceRefs.remove(existing)
                    }
                    mutableDeviceRefs.add(localRef.toDeviceReference())
                }
            }
        }

        if (updatedTimestamps.isNotEmpty()) {
            statusProvider.notifyOrthostaticTestsUpdated(updatedTimestamps)
        }

        // The device list returned here is the one syncAllSources passes into its second device
        // pass.
        return Pair(mutableLocalRefs, mutableDeviceRefs)
    }

    /**
     * Range runs from the clamped reset time to tomorrow; with filterDuplicates false only a
     * local-to-remote sync runs and the device is not read.
     */
    suspend fun syncAllSources(filterDuplicates: Boolean): SyncTaskResult {
        val earliestDate = getDeviceResetTime()
        val latestDate = DateTime.now().plusDays(1)

        val remoteSyncList = getRemoteReferencesInRange(earliestDate, latestDate)
        val localSyncListBeforeDeviceSync = getLocalReferencesInRange(earliestDate, latestDate)
        if (!filterDuplicates) {
            return syncListWithRemote(localSyncListBeforeDeviceSync, remoteSyncList)
        }
        val deviceResults = dev.readAllOrthostaticTests()
        // includeResults true keeps device tests that carry an ecosystem id from being copied off
        // the device; local-only tests are then posted in the remote step below.
        val (localSyncListInitial, deviceSyncListInitial) = syncWithDevice(localSyncListBeforeDeviceSync, deviceResults, true)

        // Then write all the failed local tests back to ecosystem
        val remoteSyncTask = syncListWithRemote(localSyncListInitial, remoteSyncList)

        // On success the local list is reread, since posting gave local-only tests ecosystem ids;
        // the second device pass can then write those tests with identifiers to device entries
        // that lack one.
        if (remoteSyncTask is SyncTaskResult.Success) {
            // Re read local tests and write back to device
            val localSyncListAfterRemote = getLocalReferencesInRange(earliestDate, latestDate)
            syncWithDevice(localSyncListAfterRemote, deviceSyncListInitial, true)
            return SyncTaskResult.Success(true, true, syncFeatures, earliestDate.toLocalDate(), latestDate.toLocalDate())
        }
        // Reached only when the remote step returns something other than Success; the first flag
        // is then false.
        return SyncTaskResult.Success(false, true, syncFeatures, earliestDate.toLocalDate(), latestDate.toLocalDate())
    }

    /**
     * Starts after lastCheckedTime as an ISO string, or from the beginning when it is 0, and each
     * next page continues from the naturalKey of the last item. Example with limit 50: pages of
     * 50, 50 and 12 give 112 refs after three calls; exactly 100 refs need a third call that
     * returns an empty page.
     */
    suspend fun getRemoteReferencesSince(lastCheckedTime: Long): List<OrthostaticTestRemoteReference> {
        var continuationToken: String? = if (lastCheckedTime != 0L) {
            DateTimeUtils.toIsoString(lastCheckedTime)
        } else {
            null
        }
        var orthoList = api.getOrthostaticTestReferencesPaginated(user.getUserId(), PAGINATION_LIMIT, continuationToken)
        var newList = orthoList.orthostaticTestRemoteReferenceList
        val completeList = mutableListOf<OrthostaticTestRemoteReference>()
        while (true) {
            completeList.addAll(newList)
            if (newList.isNotEmpty()) {
                continuationToken = newList[newList.size - 1].naturalKey
            }
            if (newList.size != PAGINATION_LIMIT) { break }
            orthoList = api.getOrthostaticTestReferencesPaginated(user.getUserId(), PAGINATION_LIMIT, continuationToken)
            newList = orthoList.orthostaticTestRemoteReferenceList
        }

        return completeList
    }

    /**
     * Two calls per test, the result proto and its identifier proto, both as raw bytes ready for
     * dao storage.
     */
    private suspend fun getRemoteProtoAndIdentifier(id: Long): Pair<ByteArray, ByteArray> {
        val proto = api.getOrthostaticTestResultProto(user.getUserId(), id).toByteArray()
        val identifier = api.getOrthostaticTestIdentifierProtoBytes(user.getUserId(), id).toByteArray()
        return proto to identifier
    }

    /**
     * Runs three phases: collect remote refs missing locally or with a newer modified time, post
     * every local-only test, then download the collected refs. The returned range is the last
     * month whatever lists were passed in.
     */
    suspend fun syncListWithRemote(localList: List<OrthostaticTestLocalReference>, remoteList: List<OrthostaticTestRemoteReference>): SyncTaskResult {
        val notLocallySynced = mutableListOf<OrthostaticTestRemoteReference>()
        val remoteUpdateTimestamps = mutableListOf<DateTime>()

        remoteList.forEach { remoteRef ->
            localList.firstOrNull { localRef ->
                localRef.ecosystemId == remoteRef.id
            }?.let { localRef ->
                // Local entry is synced with remote
                // Check if needs updating
                if (DateTime(remoteRef.modified).isAfter(DateTime(localRef.modified))) {
                    // Remote is more recent
                    notLocallySynced.add(remoteRef)
                }
            } ?: run {
                // This reference is missing in local
                notLocallySynced.add(remoteRef)
            }
        }

        // When postToRemote returns null the test gets no identifier here and stays without an
        // ecosystem id.
        localList.forEach { localRef ->
            if (localRef.ecosystemId == null) {
                // Entry is only local -> write to remote
                val date = DateTime.parse(localRef.date)
                val proto = dao.getOrthostaticTestProtoBytes(date)
                val ids = postToRemote(proto)
                if (ids != null) {
                    val (ecosystemId, identifierArray) = ids
                    dao.saveIdentifier(date, identifierArray)
                    val rrFile = dao.getRrSamples(date)
                    if (rrFile != null) {
                        // RR samples are uploaded only when a local RR file exists, and the RMSSD
                        // reload below runs only after that upload.
                        api.postRrSamplesToOrthostaticTest(user.getUserId(), ecosystemId, ExerciseRRSamples.PbExerciseRRIntervals.parseFrom(rrFile))
                        val loadedResult = dao.getOrthostaticTestResultByDate(date)
                        if (loadedResult != null && (loadedResult.rmssdStanding == null || loadedResult.rmssdSupine == null)) {
                            // Local result lacks RMSSD values -> reload it from remote
                            try {
                                val (proto, identifier) = getRemoteProtoAndIdentifier(ecosystemId)
                                dao.saveOrthostaticTest(date, proto, identifier)
                            } catch (t: Exception) {
                                Logger.warn(TAG, "Failed to reload Orthostatic test results from remote", t)
                            }
                        }
                    }
                }
            }
        }

        // Refs dated more than a month ago are stored as references only, with no proto download;
        // newer ones get the result proto and identifier saved as well.
        notLocallySynced.forEach { ref ->
            if (DateTime.parse(ref.naturalKey).isBefore(DateTime.now().minusMonths(1))) {
                // Older than one month -> save only the reference
                dao.saveOrthostaticTestReference(ref)
                remoteUpdateTimestamps.add(DateTime.parse(ref.naturalKey))
            } else {
                // Save all
                val (testData, idData) = getRemoteProtoAndIdentifier(ref.id)
                dao.saveOrthostaticTest(DateTime.parse(ref.naturalKey), testData, idData)
                dao.saveOrthostaticTestReference(ref)
                remoteUpdateTimestamps.add(DateTime.parse(ref.naturalKey))
            }
        }

        // Signal change
        if (remoteUpdateTimestamps.isNotEmpty()) {
            statusProvider.notifyOrthostaticTestsUpdated(remoteUpdateTimestamps)
        }
        return SyncTaskResult.Success(true, false, syncFeatures, LocalDate.now().minusMonths(1), LocalDate.now())
    }

    /**
     * Creates the remote test, reads its new id from the Location header and fetches the
     * identifier proto for that id; returns null when the header is absent.
     */
    private suspend fun postToRemote(testProto: ByteArray): Pair<Long, ByteArray>? {
        val userId = user.getUserId()
        val testResult = OrthostaticTestResult.PbOrthostaticTestResult.parseFrom(testProto)
        val response = api.postOrCreateOrthostaticTest(userId, testResult)
        val location = response.headers().get("Location")
        if (location != null) {
            val id = ApiResponseChecker.parseIdFromLocation(location)
            return id to api.getOrthostaticTestIdentifierProtoBytes(userId, id).toByteArray()
        }
        return null
    }

    suspend fun getLocalReferencesInRange(earliestDate: DateTime, latestDate: DateTime): List<OrthostaticTestLocalReference> {
        return dao.getOrthostaticTestReferencesInRange(earliestDate, latestDate)
    }

    /**
     * Covers whole days: from and to on the same date give exactly one day, from that midnight to
     * the next.
     */
    fun createOrthostaticTestTimeFrameSync(from: LocalDate, to: LocalDate): SyncTask {
        val startTime = from.toDateTimeAtStartOfDay()
        // Ends at the start of the day after the last date
        val endTime = to.plusDays(1).toDateTimeAtStartOfDay()

        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    // When remote access is unavailable the task reports Skipped without reading
                    // any store.
                    if (isRemoteAvailable) {
                        runBlocking {
                            val remoteRefs = getRemoteReferencesInRange(startTime, endTime)
                            val localRefs = getLocalReferencesInRange(startTime, endTime)
                            syncListWithRemote(localRefs, remoteRefs)
                        }
                    } else {
                        SyncTaskResult.Skipped
                    }
                } catch (ex: Exception) {
                    Logger.warn(getName(), "${getName()} failed", ex)
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String = "OrthostaticTestTimeFrameSync"
        }
    }

    /**
     * Has no remote availability check and calls syncWithDevice with includeResults false, so
     * device tests without a local match are saved locally.
     */
    fun createOrthostaticTestListSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        val localRefs = getLocalReferencesForDeviceSync()
                        val deviceRefs = dev.readAllOrthostaticTests()
                        syncWithDevice(localRefs, deviceRefs)
                        SyncTaskResult.Success(true, true, syncFeatures, LocalDate.now().minusMonths(1), LocalDate.now())
                    }
                } catch (ex: Exception) {
                    Logger.warn(getName(), "${getName()} failed", ex)
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String = "OrthostaticTestListSync"
        }
    }

    /**
     * Combines an incremental remote fetch from the clamped last sync time with the local refs of
     * the device sync window.
     */
    fun createOrthostaticTestRemoteSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    if (isRemoteAvailable) {
                        runBlocking {
                            val remoteRefs = getRemoteReferencesSince(getRemoteSyncTime())
                            val localRefs = getLocalReferencesForDeviceSync()
                            syncListWithRemote(localRefs, remoteRefs)
                        }
                    } else {
                        SyncTaskResult.Skipped
                    }
                } catch (ex: Exception) {
                    Logger.warn(getName(), "${getName()} failed", ex)
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String = "OrthostaticTestRemoteSync"
        }
    }

    /**
     * References in range with no stored result are resolved one by one through
     * getOrthostaticTestResultByDate, which may download them; unresolved ones are dropped and the
     * merged list is sorted by startTime.
     */
    suspend fun getOrthostaticTestResultsInRange(startDate: DateTime, endDate: DateTime): List<OrthostaticTestResultData> {
        val localRefs = dao.getOrthostaticTestListReferencesInRange(startDate, endDate)
        val localProtos = dao.getOrthostaticTestResultsInRange(startDate, endDate)
        val refsNotInProtos = localRefs.filter { ref -> localProtos.firstOrNull { ref.date == it.startTime } == null }
        val newProtos = refsNotInProtos.mapNotNull { getOrthostaticTestResultByDate(DateTime.parse(it.date)) }
        return (newProtos + localProtos).sortedBy { it.startTime }
    }

    /**
     * The local result comes first; otherwise a stored list reference with an ecosystem id is used
     * to download the proto, save it without an identifier and read it back. Only
     * UnknownHostException is caught, so other remote errors reach the caller.
     */
    suspend fun getOrthostaticTestResultByDate(startTime: DateTime): OrthostaticTestResultData? {
        val localData = dao.getOrthostaticTestResultByDate(startTime)
        if (localData != null) return localData
        // Check reference list
        val newData = dao.getOrthostaticTestListReferenceByDate(startTime) ?: return null
        val ecosystemId = newData.ecosystemId ?: return null
        return try {
            val proto = api.getOrthostaticTestResultProto(user.getUserId(), ecosystemId).toByteArray()
            dao.saveOrthostaticTest(startTime, proto, null)
            dao.getOrthostaticTestResultByDate(startTime)
        } catch (t: UnknownHostException) {
            Logger.warn(TAG, "Failed to load Orthostatic test results from remote", t)
            null
        }
    }

    /**
     * Only remote refs matched to a local ref by ecosystem id are considered; remote-only refs are
     * ignored, and an empty local modified string means the remote ref is always saved.
     */
    suspend fun updateListReferences(localList: List<OrthostaticTestLocalReference>, remoteList: List<OrthostaticTestRemoteReference>) {
        val updatedTimestamps = mutableListOf<DateTime>()
        remoteList.forEach { remoteRef ->
            val localRef = localList.firstOrNull { it.ecosystemId == remoteRef.id }
            if (localRef != null) {
                if (localRef.modified.isNotEmpty()) {
                    // Update only when remote is more recent
                    if (DateTime(remoteRef.modified).isAfter(DateTime(localRef.modified))) {
                        dao.saveOrthostaticTestReference(remoteRef)
                        updatedTimestamps.add(DateTime.parse(remoteRef.naturalKey))
                    }
                } else {
                    dao.saveOrthostaticTestReference(remoteRef)
                    updatedTimestamps.add(DateTime.parse(remoteRef.naturalKey))
                }
            }
        }
        if (updatedTimestamps.isNotEmpty()) {
            statusProvider.notifyOrthostaticTestsUpdated(updatedTimestamps)
        }
    }

    /**
     * Builds recovery feedback from results in the four weeks before the test through the test
     * day, and stores it as a string on the passed ref, changing the caller's object.
     */
    private suspend fun updateDeviceReference(deviceRef: OrthostaticTestDeviceReference) {
        val orthoDate = DateTime.parse(deviceRef.date)
        val startDate = orthoDate.minusWeeks(4)
        val orthoResults = getOrthostaticTestResultsInRange(startDate, orthoDate.plusDays(1))
        val period = OrthostaticTestUtils.buildLast29Days(orthoDate.toLocalDate(), orthoResults)
        val nrFeedBack = OrthostaticTestUtils.feedbackFromTests(period)
        deviceRef.recoveredStatus = nrFeedBack.toString()
    }
    /**
     * Read from statusProvider, the same object each sync here notifies with the changed dates.
     */
    val orthostaticTestsUpdated get() = statusProvider.getOrthostaticTestsUpdated()
}
