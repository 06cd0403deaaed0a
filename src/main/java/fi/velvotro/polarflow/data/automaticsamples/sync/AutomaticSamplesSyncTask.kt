/*
 * Synchronizes automatic samples for one device between the device, a local database and a remote
 * service over a date range. sync stores its arguments, builds fresh reference map builders and
 * runs syncAutomaticSamples. That method reads device references and merges them into the sync
 * references, then posts unsynced sessions for each device and date. It then deletes or saves the
 * device and local copies, and finally downloads remote day data for the range. Every step folds
 * its outcome into the shared syncResult field. A 503 response switches off the mutable
 * isRemoteAvailable flag, so later remote steps are skipped.
 */
package fi.velvotro.polarflow.data.automaticsamples.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSample
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessionsMerger
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesApi
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesDao
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesDev
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType.AUTOMATIC_SAMPLES
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.SyncTaskResult.Failed
import fi.velvotro.polarflow.models.sync.SyncTaskResult.Skipped
import fi.velvotro.polarflow.models.sync.SyncTaskResult.Success
import fi.velvotro.remote.representation.mobile.protobuf.AutomaticSamplesResponse.PbAutomaticSampleReadResponse.PbAutomaticSamplesDayData
import fi.velvotro.remote.representation.protobuf.AutomaticSamples
import fi.velvotro.remote.representation.protobuf.AutomaticSamples.PbAutomaticSampleSessions
import org.joda.time.LocalDate
import timeutil.ProtoTimeUtils

/**
 * Holds state for each run. Calling sync again resets the dates and builders but not syncResult or
 * isRemoteAvailable, so the result and a remote marked unavailable carry over between calls on one
 * instance.
 */
class AutomaticSamplesSyncTask(
    private val api: AutomaticSamplesApi,
    private val dev: AutomaticSamplesDev,
    private val dao: AutomaticSamplesDao,
    private val userId: Long,
    private var isRemoteAvailable: Boolean,
    private var isDeviceAvailable: Boolean
) {
    /**
     * Set only by sync; readDeviceReferences checks isInitialized before using it.
     */
    private lateinit var deviceUuid: DeviceUuid
    private lateinit var fromDate: LocalDate
    private lateinit var toDate: LocalDate

    private lateinit var deviceReferences: DeviceReferenceMapBuilder
    private lateinit var syncReferences: SyncReferenceMapBuilder

    /**
     * Stays Skipped when neither side is available or when no step merges anything into it.
     */
    private var syncResult: SyncTaskResult = Skipped
    private val syncFeatures = setOf(AUTOMATIC_SAMPLES)

    private val logger = SyncLogBuilder("AutomaticSamplesSyncTask")

    suspend fun sync(
        deviceUuid: DeviceUuid,
        fromDate: LocalDate,
        toDate: LocalDate
    ): SyncTaskResult {
        this.deviceUuid = deviceUuid
        // Equal dates are accepted; only a from date later than the to date throws, and by then
        // only deviceUuid has been assigned.
        if (fromDate.isAfter(toDate)) {
            throw IllegalArgumentException("AutomaticSamplesSyncTask: From-date cannot be before to-date")
        }
        this.fromDate = fromDate
        this.toDate = toDate

        // New builders are created on every call, so references collected in a previous run are
        // never reused.
        initializeReferenceMapBuilders()

        return syncAutomaticSamples()
    }

    private fun initializeReferenceMapBuilders() {
        syncReferences = SyncReferenceMapBuilder(logger, dao)
        deviceReferences = DeviceReferenceMapBuilder(logger, dev)
    }

    private suspend fun syncAutomaticSamples(): SyncTaskResult {
        val syncStartTime: Long = System.currentTimeMillis()
        logger.header("AUTOMATIC SAMPLES SYNC START")
            .line(if (isDeviceAvailable) "Device available" else "Device not available")
            .line(if (isRemoteAvailable) "Remote available" else "Remote not available")

        try {
            // Returning inside the try still runs the finally block, so the end header and the
            // unchanged result are logged.
            if (!isRemoteAvailable && !isDeviceAvailable) return syncResult

            syncReferences.initReferences()

            // Device availability is replaced by whether the read gave a valid result, so an
            // invalid read also keeps handleSyncReference from deleting anything on the device.
            isDeviceAvailable = readDeviceReferences()

            if (isDeviceAvailable) syncReferences.updateWithDeviceData(
                deviceReferences = deviceReferences.references,
                deviceUuid = deviceUuid
            )

            // Posting comes before handleSyncReferences because it marks references as synced, and
            // only synced references are deleted from the device; a 503 while posting also skips
            // the download below.
            if (isRemoteAvailable) postSamplesToRemote()

            handleSyncReferences()

            if (isRemoteAvailable) getSamplesFromRemote()
        } catch (e: Exception) {
            syncResult = Failed
            logger.header("FAILED").exception(e)
        } finally {
            logger.header("AUTOMATIC SAMPLES SYNC END")
                .line("Result: $syncResult")
                .line("Took ${System.currentTimeMillis() - syncStartTime} ms")
                .flush()
        }
        return syncResult
    }

    private suspend fun readDeviceReferences(): Boolean {
        // Reports false without touching the device when the device is unavailable or sync has not
        // set a uuid.
        if (!isDeviceAvailable || !::deviceUuid.isInitialized) {
            return false
        }
        val result: SyncTaskResult = deviceReferences.readAutomaticSamplesFromDevice()
        // An invalid read is not merged into the result; it only makes the caller treat the device
        // as unavailable.
        if (result.isValid()) syncResult = syncResult.and(result)
        return result.isValid()
    }

    private suspend fun postSamplesToRemote() {
        val startTime = System.currentTimeMillis()
        var dataToPost = false

        // One merger is shared by all dates and reset after each date, so each post carries only
        // one date's sessions.
        val mergedSession = AutomaticSampleSessionsMerger()
        val references = syncReferences.references

        for (deviceUuid in references.keys) {

            // References stored under an empty device key are never posted and never marked synced
            // here.
            if (deviceUuid.isEmpty()) {
                logger.header("Skipped POST because deviceUuid: $deviceUuid was empty")
                continue
            }

            val dates = references[deviceUuid]?.keys
            if (dates != null) {
                for (date in dates) {

                    if (!dataToPost) {
                        logger.header("Post samples to remote")
                        dataToPost = true
                    }
                    logger.header("Post data for date $date and device $deviceUuid")

                    // Copies the list, so dropping an unparsable reference below does not change
                    // the builder's map.
                    val referenceList: MutableList<AutomaticSamplesSyncReference> =
                        references[deviceUuid]?.get(date)?.toMutableList() ?: mutableListOf()

                    var protoCount = 0

                    // filter yields a separate list, so removing from referenceList while
                    // iterating is allowed. A reference whose bytes fail to parse is dropped and
                    // is not marked synced even when the post succeeds.
                    referenceList.filter { !it.isSyncedToService }
                        .forEach { reference ->

                            try {
                                val proto = PbAutomaticSampleSessions.parseFrom(reference.automaticSampleSessions)
                                mergedSession.addPbAutomaticSampleSessions(proto)
                                protoCount++
                            } catch (e: InvalidProtocolBufferException) {
                                logger.exception(e)
                                referenceList.remove(reference)
                            }
                        }

                    // The map key is a date string, parsed here as an ISO local date.
                    val actualDate = LocalDate.parse(date)
                    var isDatePosted = true

                    // When no unsynced reference parsed, no request is sent and isDatePosted stays
                    // true.
                    if (!mergedSession.hasData()) {
                        logger.line("All data already posted")
                    } else {
                        logger.line("$protoCount sample protos to post")
                        val postedSamples: AutomaticSamples.PbAutomaticSampleSessions = mergedSession.data
                        val postedToUuid = DeviceUuid(deviceUuid)

                        // postProtoToRemote merges its own Success for this date into syncResult
                        // in addition to returning the flag.
                        val isPosted: Boolean = postProtoToRemote(postedSamples, postedToUuid, actualDate)
                        isDatePosted = isPosted

                        if (isPosted) {
                            // Every reference still in the list is flagged, including ones that
                            // were already synced before this run.
                            referenceList.forEach { reference ->
                                reference.setSyncedToService()

                                // Only references that have a local row are updated in the
                                // database; the others are flagged in memory only, which
                                // handleSyncReference reads next.
                                if (reference.isSavedLocally) {
                                    logger.line("Set {${reference.date} {${reference.deviceUuid} synced to service")
                                    dao.setDeviceAutomaticSamplesSyncedToService(reference)
                                }
                            }
                        }
                        // Stop posting once the remote has reported itself unavailable
                        if (!isRemoteAvailable) break
                    }

                    // This success is merged for every date that is processed, even when nothing
                    // was posted. A failed post makes the result Failed instead.
                    syncResult = if (!isDatePosted) Failed else syncResult.and(
                        Success(
                            remoteSynced = true,
                            deviceSynced = false,
                            syncedFeatures = syncFeatures,
                            syncedFrom = actualDate,
                            syncedTo = actualDate
                        )
                    )
                    // Skipped when the date loop breaks after a 503; the outer break then ends
                    // posting anyway.
                    mergedSession.reset()
                    logger.flush()
                }
            }
            // Also leaves the device loop once a post has reported the remote as unavailable.
            if (!isRemoteAvailable) break
        }

        logger.header(
            if (dataToPost) "Posting took ${System.currentTimeMillis() - startTime} ms" else "No samples to post"
        )
    }

    /**
     * Wraps postAutomaticSamplesToRemote with logging and records a one-day remote Success when
     * the post succeeds.
     */
    private suspend fun postProtoToRemote(
        protoToPost: PbAutomaticSampleSessions,
        deviceUuid: DeviceUuid,
        date: LocalDate
    ): Boolean {
        logger.indent().line("POST").emptyLine()

        val isPosted = postAutomaticSamplesToRemote(
            uuid = deviceUuid,
            date = date,
            sessions = protoToPost
        )
        logger.line(if (isPosted) "SUCCESS" else "FAILED")

        if (isPosted) {
            syncResult = syncResult.and(
                Success(
                    remoteSynced = true,
                    deviceSynced = false,
                    syncedFeatures = syncFeatures,
                    syncedFrom = date,
                    syncedTo = date
                )
            )
        }
        return isPosted
    }

    private suspend fun getSamplesFromRemote() {
        val startTime = System.currentTimeMillis()
        logger.header("Get automatic samples from remote").emptyLine()

        getAutomaticSamplesFromRemote(
            fromDate = fromDate,
            toDate = toDate
        )

        logger.indent().line("Getting took ${System.currentTimeMillis() - startTime} ms").flush()
    }

    /**
     * Visits every device and date in the sync references and hands each reference to
     * handleSyncReference in map order.
     */
    private suspend fun handleSyncReferences() {
        var handleDataStarted = false
        val references = syncReferences.references
        references.keys.forEach { deviceUuid ->

            references[deviceUuid]?.keys?.forEach { date ->

                if (!handleDataStarted) {
                    logger.header("Update local samples")
                    handleDataStarted = true
                }
                logger.header("Handle data for date $date and device $deviceUuid").indent()

                references[deviceUuid]?.get(date)?.forEach { handleSyncReference(it) }
            }
        }
    }

    /**
     * If the reference is synced, the device is available and it has a device file, the file is
     * deleted from the device, and on success the local row is removed; on failure the samples are
     * saved locally if they are not there yet. A synced reference with no device file only has its
     * local row removed. A reference that is unsynced and not saved locally gets its device bytes
     * saved. Other cases do nothing.
     */
    private suspend fun handleSyncReference(reference: AutomaticSamplesSyncReference) {

        if (reference.isSyncedToService) {
            if (isDeviceAvailable) {
                val deviceReference = reference.deviceReference
                if (deviceReference != null) {
                    logger.emptyLine().line("Delete reference with file index: ${deviceReference.deviceFileIndex} from device")

                    val isDeviceFileRemoved = dev.deleteAutomaticSamplesFromDevice(
                        deviceReference.deviceFileIndex,
                        deviceReference.isCompressedFile
                    )
                    logger.line(if (isDeviceFileRemoved) "SUCCESS" else "FAILED")
                    // A failed delete sets the result straight to Failed instead of merging it.
                    syncResult = if (isDeviceFileRemoved) syncResult.and(
                        Success(
                            remoteSynced = false,
                            deviceSynced = true,
                            syncedFeatures = syncFeatures,
                            syncedFrom = reference.date,
                            syncedTo = reference.date
                        )
                    ) else Failed

                    if (!isDeviceFileRemoved) {
                        if (!reference.isSavedLocally) {
                            logger.line("Save to local database")
                            dao.saveDeviceSamplesForDate(
                                reference.date,
                                reference.deviceUuid,
                                deviceReference.automaticSampleSessions.toByteArray()
                            )
                        }
                    } else {
                        // The indent is undone only on the successful delete path.
                        logger.unindent()
                        if (reference.isSavedLocally) {
                            dao.deleteDeviceSamples(reference)
                            logger.line("DELETE LOCAL")
                        }
                    }
                } else {
                    logger.line("Not found from device")
                    if (reference.isSavedLocally) {
                        logger.line("DELETE LOCAL")
                        dao.deleteDeviceSamples(reference)
                    }
                }
            }
        } else if (!reference.isSavedLocally) {
            reference.deviceReference?.let { deviceReference ->
                logger.line("Save device reference with file index: ${deviceReference.deviceFileIndex} to local database")
                dao.saveDeviceSamplesForDate(
                    reference.date,
                    reference.deviceUuid,
                    deviceReference.automaticSampleSessions.toByteArray()
                )
            }
        }
        logger.flush()
    }

    /**
     * Sends the local samples for the range along with the request. A 200 response applies each
     * complete day to the database through updateAutomaticSamplesWithRemoteData.
     */
    suspend fun getAutomaticSamplesFromRemote(fromDate: LocalDate, toDate: LocalDate) {
        var localStateHashId: List<AutomaticSample> = dao.getAutomaticSamplesInRange(
            fromDate,
            toDate
        )

        api.getAutomaticSamples(userId, fromDate.toString(), toDate.toString(), localStateHashId)
            .run {
                // A 503 marks the remote unavailable. Any other non-200 code is only logged, and
                // the method returns without changing syncResult.
                when (this.code()) {
                    200 -> {}
                    503 -> {
                        logger.line("Remote response status: ${this.code()}").line("Set remote as not available")
                        isRemoteAvailable = false
                        logger.unindent()
                        return
                    }
                    else -> {
                        logger.line("Status code: ${this.code()}").line(this.message()).line("FAILED")
                        return
                    }
                }

                // A 200 response without a body ends the method with no result change.
                val readResponse = this.body() ?: run {
                    logger.unindent()
                    return
                }

                logger.line("Day data count ${readResponse.daysCount}")

                readResponse.daysList.forEach { day ->
                    if (!day.hasDeviceUuid() || !day.hasStateHash() || !day.hasSamples()) {
                        logInvalidDayData(day)
                    } else {
                        // The proto day is turned into a date string and parsed back into a
                        // LocalDate.
                        val samplesDate = LocalDate(ProtoTimeUtils.dateToString(day.samples.day))
                        val deviceUuid = DeviceUuid(day.deviceUuid)
                        dao.updateAutomaticSamplesWithRemoteData(
                            samplesDate,
                            deviceUuid,
                            day.stateHash,
                            day.samples.toByteArray(),
                            logger
                        )
                    }
                }

                // A Success covering the whole requested range is merged when the response lists
                // at least one day, even if every day was invalid.
                if (readResponse.daysCount > 0) {
                    syncResult = syncResult.and(
                        Success(
                            remoteSynced = true,
                            deviceSynced = false,
                            syncedFeatures = syncFeatures,
                            syncedFrom = fromDate,
                            syncedTo = toDate
                        )
                    )
                }
                logger.unindent()
            }
    }

    suspend fun postAutomaticSamplesToRemote(
        uuid: DeviceUuid,
        date: LocalDate,
        sessions: PbAutomaticSampleSessions
    ): Boolean {
        // The stored state hash for this date and device is sent with the posted sessions.
        val stateHash =
            dao.getAutomaticSamplesStateForDateAndDevice(date, uuid)

        api.postAutomaticSamples(
            userId,
            uuid.uuid,
            sessions,
            stateHash
        ).run {
            when (this.code()) {
                200 -> {}
                503 -> {
                    logger.line("Remote response status ${this.code()}").line("Set remote as not available")
                    isRemoteAvailable = false
                    logger.unindent()
                    return false
                }
                else -> {
                    logger.line("Error when posting samples to remote").line("Status code: ${this.code()}").line(this.message())
                    return false
                }
            }

            // A returned body is stored locally. A missing body still counts as a successful post.
            this.body()?.run {
                dao.setAutomaticSamples(
                    date,
                    uuid,
                    this.toByteArray(),
                    logger
                )
            }
            logger.unindent()
            return true
        }
    }

    /**
     * Builds one line for each of the three fields, naming it as missing or showing its value, and
     * flushes them as one indented block.
     */
    private fun logInvalidDayData(day: PbAutomaticSamplesDayData) {
        val deviceUuid = if (!day.hasDeviceUuid()) "Device uuid missing" else "Device uuid ${day.deviceUuid}"
        val stateHash = if (!day.hasStateHash()) "State hash missing" else "State hash${day.stateHash}"
        val sample = if (!day.hasSamples()) "Samples missing" else "Date ${ProtoTimeUtils.dateToString(day.samples.day)}"

        logger.indent()
            .line("Insufficient data")
            .line(deviceUuid)
            .line(stateHash)
            .line(sample)
            .flush()
    }
}
