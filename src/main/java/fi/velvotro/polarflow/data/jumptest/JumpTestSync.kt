/*
 * Keeps jump test records in step between the local database (dao), a connected device (dev) and
 * the remote backend (api). syncAllSources is the main path: it reads remote and local references
 * for the window from one month ago to tomorrow. It then either reconciles local with remote only,
 * or runs a device-to-local pass, a local-to-remote pass and a second device pass on freshly read
 * local references. Local and device references are matched by date string, while local and remote
 * ones are matched by ecosystem id. The sync task factories run these suspend functions through
 * runBlocking and turn any exception into SyncTaskResult.Failed.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.activity.main.training.tests.JumpTestDataUtils
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask as DeprecatedSyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.sync.SyncTask
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.JumpTest
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import kotlin.math.max

/**
 * dao and dev are internal rather than private, so other code in the same module can reach the
 * local store and the device layer directly.
 */
class JumpTestSync(
    private val api: JumpTestApi,
    internal val dao: JumpTestDao,
    internal val dev: JumpTestDev,
    private val user: CurrentUserProvider,
    private val statusProvider: JumpTestStatusProvider
) {
    /**
     * This compiles only because DeprecatedSyncTask is a subtype of SyncTask, so the deprecated
     * task object is handed out unchanged.
     */
    fun getDefaultFullSyncTask(uuid: DeviceUuid): SyncTask {
        return getDefaultFullSyncTaskDeprecated(uuid)
    }

    fun getDefaultRemoteSyncTask(dateFrom: LocalDate, dateTo: LocalDate): SyncTask {
        return getDefaultRemoteSyncTaskDeprecated(dateFrom, dateTo)
    }

    /**
     * Reported as the affected features in every SyncTaskResult.Success built in this class.
     */
    val syncFeatures = setOf(PolarFeatureType.JUMP_TEST, PolarFeatureType.JUMP_TEST_LIST)

    /**
     * The returned task is named JumpTestListSync and runs syncAllSources(false) when the remote
     * is available.
     */
    fun getDefaultFullSyncTaskDeprecated(deviceUuid: DeviceUuid): DeprecatedSyncTask {
        return createJumpTestListSyncTask()
    }

    /**
     * The returned task is named JumpTestRemoteSync and runs the same syncAllSources(false) path
     * as the list task.
     */
    fun getDefaultRemoteSyncTaskDeprecated(fromDate: LocalDate, toDate: LocalDate): DeprecatedSyncTask {
        return createJumpTestRemoteSyncTask()
    }

    suspend fun getLocalReferencesInRange(from: DateTime, to: DateTime): List<JumpTestLocalReference> {
        return dao.getLocalJumpTestsInRange(from, to)
    }

    suspend fun getRemoteReferencesInRange(from: DateTime, to: DateTime): List<JumpTestRemoteReference> {
        Logger.verbose("JumpTestSync", "getRemoteReferencesInRange(): from: $from, to: $to")

        // ISODateTimeFormat.date() prints only yyyy-MM-dd, so the time of day in from and to is
        // dropped before the request.
        val fromStr = from.toString(ISODateTimeFormat.date())
        val toStr = to.toString(ISODateTimeFormat.date())
        return api.getJumpTestListInRange(
            user.getUserId(),
            fromStr,
            toStr
        ).jumpTestRemoteReferenceList
    }

    // Fetches all remote references page by page, 50 per request
    suspend fun getRemoteReferences(synctime: Long): List<JumpTestRemoteReference> {
        val remoteReferences = mutableListOf<JumpTestRemoteReference>()
        // A synctime of 0 means no cursor, so the first request starts from the beginning; any
        // other value is formatted and used as the starting cursor.
        var lastSyncDate: String? = if (synctime != 0L) DateTimeUtils.formatMillis(synctime) else null
        var remoteList: List<JumpTestRemoteReference>

        // The loop stops on the first page shorter than 50. For example, 120 references arrive as
        // pages of 50, 50 and 20, which is three requests. An exact multiple such as 100 ends with
        // an extra, empty third request.
        do {
            remoteList = api.getJumpTestReferencesPaginated(
                user.getUserId(), 50, lastSyncDate
            ).jumpTestRemoteReferenceList

            remoteReferences.addAll(remoteList)

            // next page starts after the last received reference
            if (remoteList.isNotEmpty())
                lastSyncDate = remoteList[remoteList.size - 1].naturalKey
        } while (remoteList.size == 50) // a full page means more references may follow

        return remoteReferences
    }

    /**
     * Retries the remote delete for locally deleted tests from before the one-month cutoff. The
     * local row is removed only when the backend answers with success or 404, meaning it is
     * already gone. Any other failure leaves the row for the next run. Tests without an ecosystem
     * id are never sent and stay in the database.
     */
    private suspend fun syncOldLocallyDeletedTests() {
        val deletedBefore = DateTime.now().minusMonths(1)
        dao.getDeletedJumpTestsBefore(deletedBefore).forEach {
            val ecosystemId = it.ecosystemId
            if (ecosystemId != null) {
                Logger.debug("JumpTestSync", "Found old deleted test for ${it.date} and ${it.ecosystemId}")
                val response = api.deleteJumpTest(user.getUserId(), ecosystemId)
                if (response.isSuccessful || response.code() == 404) {
                    // Successful
                    dao.deleteJumpTest(DateTime.parse(it.date))
                }
            }
        }
    }

    /**
     * Returns the local references plus those saved or marked deleted here, and the device
     * references after writes and deletions. Both are built on copies, so the caller's input lists
     * are not resized.
     */
    suspend fun syncWithDevice(
        localRefs: List<JumpTestLocalReference>,
        deviceRefs: List<JumpTestDeviceReference>,
        faileSync: Boolean = false
    ): Pair<List<JumpTestLocalReference>, List<JumpTestDeviceReference>> {
        // SYNC LOOKS AS FOLLOWS:
        //    1. JUMP TESTS FROM DEVICE THAT ARE MISSING LOCALLY ARE FETCHED AND SAVED TO LOCAL DB
        //    2. LOCAL TESTS MISSING FROM THE DEVICE ARE WRITTEN TO THE DEVICE
        //    3. LOCALLY DELETED TESTS ARE DELETED FROM THE DEVICE
        //    4. DEVICE IDENTIFIERS MARKED AS DELETED ARE MARKED AS DELETED LOCALLY

        val updatedDates = mutableListOf<String>()
        // Device tests to be read from the device and stored locally.
        val ecosystemIdsToSaveLocally = mutableListOf<JumpTestDeviceReference>()
        // Local tests to be written to the device, despite the name.
        val postToRemote = mutableListOf<JumpTestLocalReference>()
        // Device tests whose identifier must be read to see whether the device has marked them
        // deleted.
        val modifiedLocal = mutableListOf<JumpTestDeviceReference>()

        // Mutable copies collect the results returned in the Pair, so the input lists keep their
        // original contents.
        var modifiedMutableDev = deviceRefs.toMutableList()
        val modifiedMutableLocal = localRefs.toMutableList()

        deviceRefs.forEach { deviceRef ->
            localRefs.find { it.date == deviceRef.date }?.let { localRef ->
                // JUMP TEST WAS DELETED LOCALLY NO NEED TO SAVE IT
                if (localRef.isDeleted) {
                    return@let
                }

                // A local test without an ecosystem id is replaced by the device copy only when
                // the device copy carries one. Otherwise the local record is left alone.
                if (localRef.ecosystemId == null) {
                    // IF THE ECOSYSTEM ID IS NULL AND DEVICE HAS IT, SAVE THE DEVICE TEST LOCALLY

                    if (deviceRef.hasEcosystemId) {
                        ecosystemIdsToSaveLocally.add(deviceRef)
                    }
                    return@let
                } else {
                    if (!deviceRef.hasEcosystemId) {
                        // Device copy has no ecosystem id, write the local test to the device
                        postToRemote += localRef
                    } else {
                        // Both sides have an ecosystem id, so only the device's deletion flag
                        // remains to be checked in the modifiedLocal loop below.
                        modifiedLocal += deviceRef
                    }
                }
            } ?: run {
                // The condition reduces to !hasEcosystemId || !faileSync. A device test unknown
                // locally is always saved when it has no ecosystem id, and is saved with an id
                // only when faileSync is false.
                if (!deviceRef.hasEcosystemId || (deviceRef.hasEcosystemId && !faileSync)) {
                    ecosystemIdsToSaveLocally.add(deviceRef)
                }
            }
        }
        // 1 MONTH LOCAL CHANGES ARE SYNCED TO DEVICE
        val jumpTestsFromOneMonth = localRefs.filter { !it.isDeleted && DateTime.parse(it.date).isAfter(DateTime.now().minusMonths(1)) }
        // With no recent, non-deleted local test, the first element of localRefs is queued for the
        // device whatever its date. An empty list queues nothing.
        if (jumpTestsFromOneMonth.isEmpty()) {
            // ALWAYS SYNC THE FIRST LOCAL JUMP TEST IF IT EXISTS, IF NOT SKIP
            if (localRefs.isNotEmpty()) {
                postToRemote += localRefs[0]
            }
        } else {
            // Recent local tests whose date has no device counterpart are queued. A local test
            // that matched a device test was already handled in the first loop.
            jumpTestsFromOneMonth.forEach { localRef ->
                deviceRefs.find { it.date == localRef.date }
                    ?: run {
                        postToRemote.add(localRef)
                    }
            }
        }

        // Tests whose proto cannot be read from the device are skipped entirely, so they are
        // neither saved nor reported as updated.
        ecosystemIdsToSaveLocally.forEach { deviceRef ->
            // Fetch the test
            val date = DateTime.parse(deviceRef.date)
            val fileContent = dev.getJumpTest(date)
            if (fileContent != null) {
                // The identifier file is read only for device tests that report an ecosystem id;
                // the others are saved with a null identifier.
                val identifierFile: ByteArray? = if (deviceRef.hasEcosystemId) {
                    dev.getIdentifier(date)
                } else {
                    null
                }
                val savedRef = dao.saveJumpTest(date, fileContent, identifierFile)
                // Runs before saveJumpTestReference so the derived type, recovery and jump values
                // are stored with the reference.
                updateDeviceReference(deviceRef, date, savedRef.jumpTestType)
                dao.saveJumpTestReference(deviceRef)
                modifiedMutableLocal += savedRef
                updatedDates += deviceRef.date
            }
        }

        // A queued test is written only when both its proto and its identifier bytes exist
        // locally. Otherwise it is skipped silently and the device list is unchanged.
        postToRemote.forEach { remote ->
            val remoteDateTime = DateTime.parse(remote.date)
            val remoteProto = dao.getJumpTestProtoBytes(remoteDateTime)
            val identifierProto = dao.getJumpTestIdentifierBytes(remoteDateTime)

            if (remoteProto != null && identifierProto != null) {
                if (dev.writeToDevice(remoteDateTime, remoteProto, identifierProto)) {
                    Logger.verbose("JumpTestSync", "Writing jump test id ${remote.ecosystemId} to device")
                    // Any device reference with the same date is replaced, so the returned device
                    // list holds one entry per date.
                    modifiedMutableDev.find { it.date == remote.date }?.let { modifiedMutableDev.remove(it) }
                    modifiedMutableDev += remote.toDeviceReference()
                }
            }
        }

        // For each locally deleted test present on the device, the device copy is removed. The
        // local row is dropped only when it never received an ecosystem id; otherwise it stays so
        // the remote delete can still be sent.
        localRefs.filter { it.isDeleted }.forEach loop@{ localRef ->
            deviceRefs.find { it.date == localRef.date }?.let { deviceRef ->
                if (dev.deleteFromDevice(DateTime.parse(deviceRef.date))) {
                    modifiedMutableDev.remove(deviceRef)

                    // Local tests without an ecosystem id are removed from the local database too
                    if (localRef.ecosystemId == null) {
                        dao.deleteJumpTest(DateTime.parse(localRef.date))
                    }
                }
            }
        }
        // A device identifier flagged as deleted marks the local test deleted in the database and
        // in memory, and notifies listeners per date.
        modifiedLocal.forEach loop@{ deviceRef ->
            val identifierBytes = dev.getIdentifier(DateTime.parse(deviceRef.date))
            identifierBytes?.let { identifierBytes ->
                val identifier = Identifier.PbIdentifier.parseFrom(identifierBytes)
                if (identifier.deleted) {
                    Logger.verbose("JumpTestSync", "Delete locally jump test with id ${identifier.ecosystemId}")
                    dao.setJumpTestDeleted(DateTime.parse(deviceRef.date))
                    localRefs.find { it.date == deviceRef.date }?.let {
                        // This mutates the caller's own reference object, so the change is also
                        // visible through the localRefs list passed in.
                        it.isDeleted = true
                        modifiedMutableLocal.add(it)
                    }
                    statusProvider.notifyJumpTestDeleted(DateTime.parse(deviceRef.date))
                }
            }
        }
        // Only dates stored from the device are reported; deletions were already announced one by
        // one above.
        if (updatedDates.isNotEmpty()) {
            statusProvider.notifyJumpTestsUpdated(updatedDates)
        }
        return Pair(modifiedMutableLocal, modifiedMutableDev)
    }

    /**
     * Always ends with a Success result for the last month; exceptions from the api or dao
     * propagate to the caller instead.
     */
    suspend fun syncWithRemote(
        localRefs: List<JumpTestLocalReference>,
        remoteRefs: List<JumpTestRemoteReference>
    ): SyncTaskResult {
        // CASES:
        //     1. NEW OR NEWER DATA IN REMOTE -> GET PROTOS AND IDENTIFIERS AND SAVE LOCAL REFERENCES AND PROTOS
        //     2. SAVED LOCALLY WITHOUT ECOSYSTEM ID -> POST TO REMOTE
        //     3. JUMP TEST DELETED LOCALLY -> DELETE IT ALSO FROM REMOTE
        Logger.verbose("JumpTestSync", "Syncing jump tests between local and remote")

        val remoteRefsToFetch = mutableListOf<JumpTestRemoteReference>()
        val remoteChanges = mutableListOf<String>()
        // Remote tests without a local match by ecosystem id are fetched. Matched ones are deleted
        // remotely if deleted locally, or fetched if the remote is newer.
        remoteRefs.forEach { remoteRef ->
            localRefs.find { it.ecosystemId != null && it.ecosystemId == remoteRef.id }
                ?.let { localRef ->
                    if (localRef.isDeleted) {
                        Logger.verbose("JumpTestSync", "Delete jump test with id ${remoteRef.id} from Remote")
                        // The delete response is not checked here, and the local row is kept.
                        // syncOldLocallyDeletedTests retries and removes it once it falls before
                        // the one-month cutoff.
                        api.deleteJumpTest(user.getUserId(), remoteRef.id)
                    } else if (localRef.modified != "" && DateTime(remoteRef.modified).isAfter(DateTime(localRef.modified))) {
                        remoteRefsToFetch += remoteRef
                    }
                } ?: run {
                remoteRefsToFetch.add(remoteRef)
            }
        }

        // Tests that never reached the backend are posted. If the post yields no identifier, the
        // test keeps a null ecosystem id and is posted again on the next sync.
        localRefs.forEach { localRef ->
            if (localRef.ecosystemId == null) {
                Logger.verbose("JumpTestSync", "Posting jump test with date ${localRef.date} to Remote")
                // Post test to remote!
                val localJumpTestProto = dao.getJumpTestProtoBytes(DateTime.parse(localRef.date))
                localJumpTestProto?.let {
                    val newEcosystemId = postToRemote(localJumpTestProto)
                    // Store the received identifier locally and on the device
                    newEcosystemId?.let { identifier ->
                        dao.updateJumpTest(localRef, identifier)
                        // The new identifier is stored both locally and on the device, so later
                        // device syncs see an ecosystem id for this date.
                        dev.writeIdentifier(DateTime.parse(localRef.date), identifier)
                    }
                }
            }
        }

        // Remote tests dated before the one-month cutoff are stored as references only; their
        // protos are left for getJumpTestResultByDate to fetch on demand.
        remoteRefsToFetch.forEach { remoteRef ->
            if (DateTime.parse(remoteRef.naturalKey).isBefore(DateTime.now().minusMonths(1))) {
                // If jump test is older than 1 month, only save the reference
                dao.saveJumpTestReference(remoteRef)
                remoteChanges.add(remoteRef.naturalKey)
            } else {
                Logger.verbose("JumpTestSync", "Fetching jump test id ${remoteRef.id} proto and identifier from Remote")
                val remoteProtos = getRemoteProtoAndIdentifier(remoteRef.id)
                dao.saveJumpTest(DateTime.parse(remoteRef.naturalKey), remoteProtos.first, remoteProtos.second)
                dao.saveJumpTestReference(remoteRef)
                remoteChanges += remoteRef.naturalKey
            }
        }

        // Runs on every remote sync, after the main passes, so pending old deletions are retried
        // each time.
        syncOldLocallyDeletedTests()

        if (remoteChanges.isNotEmpty()) {
            statusProvider.notifyJumpTestsUpdated(remoteChanges)
        }

        return SyncTaskResult.Success(
            true, false, syncFeatures,
            LocalDate.now().minusMonths(1), LocalDate.now()
        )
    }

    /**
     * Only remote references that already have a local counterpart by ecosystem id are saved.
     * Remote-only references are ignored, and a local reference with an empty modified value is
     * always overwritten.
     */
    suspend fun updateListReferences(localRefs: List<JumpTestLocalReference>, remoteRefs: List<JumpTestRemoteReference>) {
        // Compared Remote Reference to Local Reference to see if Remote Reference is newer
        // Save Reference to local
        val updatedReferences = mutableListOf<String>()
        remoteRefs.forEach { remote ->
            localRefs.find { it.ecosystemId != null && it.ecosystemId == remote.id }?.let { local ->
                if (local.modified != "") {
                    if (DateTime(remote.modified).isAfter(DateTime(local.modified))) {
                        // local modified is older than remote, remote is newer so update local reference
                        dao.saveJumpTestReference(remote)
                        updatedReferences += remote.naturalKey
                    }
                } else {
                    // modified didn't exist, get the new reference
                    dao.saveJumpTestReference(remote)
                    updatedReferences += remote.naturalKey
                }
            }
        }
        if (updatedReferences.isEmpty()) return
        statusProvider.notifyJumpTestsUpdated(updatedReferences)
    }

    suspend fun syncAllSources(failedSync: Boolean): SyncTaskResult {
        Logger.verbose("JumpTestSync", "Syncing all sources")
        // Both range reads use this same window, from one month ago to one day ahead, so tests
        // dated today are included.
        val lastAllowedDate = DateTime.now().minusMonths(1)
        val nextDay = DateTime.now().plusDays(1)

        // Get Rest Backend Data
        val remoteRefs = getRemoteReferencesInRange(lastAllowedDate, nextDay)

        // Get local data
        val localRefs = getLocalReferencesInRange(lastAllowedDate, nextDay)

        // When failedSync is false, the call ends after the local-remote pass; the device is read
        // only when failedSync is true.
        if (!failedSync) {
            return syncWithRemote(localRefs, remoteRefs)
        }

        // Get device data
        val deviceRefs = dev.readAllJumpTests()
        // The first device pass uses the default faileSync of false, so every device test unknown
        // locally is stored.
        val (syncedLocalRefs, syncedDeviceRefs) = syncWithDevice(localRefs, deviceRefs)

        var sync = syncWithRemote(syncedLocalRefs, remoteRefs)
        if (sync !is SyncTaskResult.Success) {
            return sync
        }

        // Local references are read again because syncWithRemote may have given tests new
        // ecosystem ids, which the second device pass needs.
        val newLocalRefs = getLocalReferencesInRange(lastAllowedDate, nextDay)

        // The result of the second pass is not used, only its side effects. Its window is merged
        // into the result through and.
        syncWithDevice(newLocalRefs, syncedDeviceRefs)
        sync = sync.and(
            SyncTaskResult.Success(
                false,
                true,
                syncFeatures,
                lastAllowedDate.toLocalDate(),
                nextDay.toLocalDate()
            )
        )

        return sync
    }

    /**
     * The new test id comes from the Location header of the post response, and a second request
     * fetches its identifier proto. A missing header yields null.
     */
    private suspend fun postToRemote(proto: ByteArray): ByteArray? {
        val jumpTest = JumpTest.PbJumpTest.parseFrom(proto)
        val remoteId = api.postJumpTest(user.getUserId(), jumpTest)
        // Get result with location header!
        remoteId.headers().get("Location")?.let {
            val id = JumpTestUtils.parseTestIdFromRemotePath(it)
            // Get identifier
            val identifier = api.getJumpTestIdentifierProtoBytes(user.getUserId(), id)
            return identifier.toByteArray()
        }

        return null
    }

    /**
     * Two separate requests are made, so a failure in the second one throws after the result proto
     * was already downloaded.
     */
    private suspend fun getRemoteProtoAndIdentifier(id: Long): Pair<ByteArray, ByteArray> {
        val remoteJumpTestProto = api.getJumpTestResultProto(user.getUserId(), id).toByteArray()
        val remoteJumpTestIdentifier = api.getJumpTestIdentifierProtoBytes(
            user.getUserId(),
            id
        ).toByteArray()
        return Pair(remoteJumpTestProto, remoteJumpTestIdentifier)
    }

    /**
     * runBlocking blocks the calling thread until syncAllSources finishes. Each exception type is
     * logged and mapped to Failed, and an unavailable remote gives Skipped without any network
     * call.
     */
    fun createJumpTestListSyncTask(): DeprecatedSyncTask {
        return object : DeprecatedSyncTask() {
            override fun getName(): String = "JumpTestListSync"

            override fun call(): SyncTaskResult {
                try {
                    return runBlocking {
                        if (isRemoteAvailable) {
                            return@runBlocking syncAllSources(false)
                        } else {
                            return@runBlocking SyncTaskResult.Skipped
                        }
                    }
                } catch (e: CancellationException) {
                    Logger.warn(name, "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                } catch (e: ExecutionException) {
                    Logger.warn(name, "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                } catch (e: TimeoutException) {
                    Logger.warn(name, "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                } catch (e: Exception) {
                    Logger.warn(name, "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                }
            }
        }
    }

    /**
     * Same behaviour as the list task, except that runBlocking is entered only after the
     * availability check.
     */
    fun createJumpTestRemoteSyncTask(): DeprecatedSyncTask {
        return object : DeprecatedSyncTask() {
            override fun getName() = "JumpTestRemoteSync"

            override fun call(): SyncTaskResult {
                return try {
                    if (isRemoteAvailable) {
                        runBlocking {
                            syncAllSources(false)
                        }
                    } else {
                        SyncTaskResult.Skipped
                    }
                } catch (e: CancellationException) {
                    Logger.warn(name, "Failed to sync $name", e)
                    SyncTaskResult.Failed
                } catch (e: ExecutionException) {
                    Logger.warn(name, "Failed to sync $name", e)
                    SyncTaskResult.Failed
                } catch (e: TimeoutException) {
                    Logger.warn(name, "Failed to sync $name", e)
                    SyncTaskResult.Failed
                } catch (e: Exception) {
                    Logger.warn(name, "Failed to sync $name", e)
                    SyncTaskResult.Failed
                }
            }
        }
    }

    /**
     * Syncs only local and remote for the given range, without the device, and maps any exception
     * to Failed.
     */
    fun createJumpTestTimeFrameSync(from: DateTime, to: DateTime): DeprecatedSyncTask {
        return object : DeprecatedSyncTask() {
            override fun getName() = "JumpTestTimeFrameSync"

            override fun call(): SyncTaskResult {
                return try {
                    if (isRemoteAvailable) {
                        runBlocking {
                            val remoteRefs = getRemoteReferencesInRange(from, to)
                            val localRefs = getLocalReferencesInRange(from, to)
                            syncWithRemote(localRefs, remoteRefs)
                        }
                    } else {
                        SyncTaskResult.Skipped
                    }
                } catch (e: Exception) {
                    Logger.warn(name, "Failed to sync $name", e)
                    SyncTaskResult.Failed
                }
            }
        }
    }

    /**
     * Returns the earlier of the changelog time and one month ago. A changelog time 10 days ago
     * gives one month ago, while one 3 months ago is returned as is.
     */
    suspend fun getSyncTime(): Long {
        // changelog sync time
        val changeLogLastSyncTime = dao.getChangeLogLastSyncTime()

        val earliestToFetch = DateTime.now().minusMonths(1)
        val earliestToFetchMillis = earliestToFetch.millis

        return if (changeLogLastSyncTime >= earliestToFetchMillis) {
            earliestToFetchMillis
        } else {
            changeLogLastSyncTime
        }
    }

    /**
     * Prefers the locally stored result. Otherwise it downloads the proto for a reference with an
     * ecosystem id, saves it without an identifier, and reads it back. It is null when no
     * reference or ecosystem id exists.
     */
    suspend fun getJumpTestResultByDate(date: DateTime): JumpTestResultData? {
        return dao.getJumpTestResult(date) ?: run {
            val testReference = dao.getJumpTestListReference(date)
            testReference?.ecosystemId?.let { ecosystemId ->
                val jumpTestResultProto = api.getJumpTestResultProto(user.getUserId(), ecosystemId)
                val jumpTestResultProtoBytes = jumpTestResultProto.toByteArray()
                dao.saveJumpTest(date, jumpTestResultProtoBytes, null)
                return@let dao.getJumpTestResult(date)
            }
        }
    }

    /**
     * Fills the derived fields of a device reference from the stored result; a missing result
     * leaves only jumpTestType set.
     */
    private suspend fun updateDeviceReference(jumpTestDeviceReference: JumpTestDeviceReference, testDate: DateTime, jumpTestType: JumpTestType?) {
        jumpTestDeviceReference.jumpTestType = jumpTestType
        getJumpTestResultByDate(testDate)?.let { jumpTestResultData ->
            when (jumpTestDeviceReference.jumpTestType) {
                JumpTestType.COUNTER -> {
                    // Calculate recovery from test and previous 4 weeks tests
                    val todayAt2359 = testDate.minusDays(1).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
                    var yesterdayAt2359minus4weeks = todayAt2359.minusWeeks(4)
                    // Start from the beginning of the following day
                    yesterdayAt2359minus4weeks = yesterdayAt2359minus4weeks.plusDays(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0)

                    val previousFourWeeksLocalJumpTestReferences = dao.getJumpTestResultsInRange(yesterdayAt2359minus4weeks, todayAt2359)

                    JumpTestDataUtils.run {
                        // Only the first element of the recovery result is kept, stored as its
                        // string form.
                        jumpTestDeviceReference.recoveredStatus = calculateRecoveryStatus(jumpTestResultData, groupJumpTestsByDay(yesterdayAt2359minus4weeks, todayAt2359, previousFourWeeksLocalJumpTestReferences)).first.toString()
                        jumpTestDeviceReference.averageJump = calculateJumpHeights(jumpTestResultData.jumps).first
                    }
                }
                JumpTestType.CONTINUOUS -> {
                    // Continuous tests store only the jump index; the other derived fields are
                    // left unchanged.
                    jumpTestDeviceReference.jumpPowerAvg = JumpTestDataUtils.calculateJumpIndex(jumpTestResultData)
                }
                JumpTestType.SQUAT -> {
                    JumpTestDataUtils.calculateJumpHeights(jumpTestResultData.jumps).second.let {
                        // Takes the largest of the first three values in the second element of the
                        // height result, so it expects at least three entries.
                        jumpTestDeviceReference.bestJump = max(it[0], max(it[1], it[2]))
                    }
                }
                else -> {
                    // Do nothing
                }
            }
            // The explicit return ends the let block; the function has nothing further to do
            // either way.
            return
        }
    }
}
