/*
 * Synchronizes daily activity between a local DAO, the remote activity API and the device. Local
 * samples are read per date by getDeviceSamples, packed by createStoreRequests, sent by
 * postStoreRequests, and then matched back by cleanLocalSamples through the protoIdMap that
 * createStoreRequests filled. So both calls need the same map. In the other direction,
 * syncServiceSnapshot merges remote day data into one response, and handleResponses writes each
 * day locally, finalizes it or generates an identifier, and notifies the repository. Task objects
 * get this instance, and its mutable collections live as long as the instance does.
 */
package fi.velvotro.polarflow.data.activity_data.sync

import app.sync.ApiResponseChecker
import widget.WidgetSync
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask as DeprecatedSyncTask
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.activity_data.DailyActivityApi
import fi.velvotro.polarflow.data.activity_data.DailyActivityDao
import fi.velvotro.polarflow.data.activity_data.DailyActivityDev
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository
import fi.velvotro.polarflow.data.activity_data.device.DeviceDailyActivity
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.activity.ActivitySampleData
import fi.velvotro.polarflow.models.activity.ActivitySamplesContainer
import fi.velvotro.polarflow.models.activity.ActivitySamplesWithProtos
import fi.velvotro.polarflow.models.activity.ActivitySource
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.remote.representation.mobile.protobuf.ActivityApi
import fi.velvotro.remote.representation.protobuf.ActivitySamples
import fi.velvotro.remote.representation.protobuf.Identifier
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import daterange.DayRangeHelper

class DailyActivitySync(
    private val api: DailyActivityApi,
    val dao: DailyActivityDao,
    val dev: DailyActivityDev,
    private val user: CurrentUserProvider,
    val currentDeviceProvider: CurrentDeviceProvider,
    val repository: DailyActivityRepository,
    private val featureSyncProvider: SyncTaskFactory,
    val widgetSync: WidgetSync
) {
    val deviceData: MutableList<DeviceDailyActivity> = mutableListOf()
    /**
     * Filled by handleResponses with each non-active date whose ecosystem ID is non-zero. It is
     * never cleared here, so it accumulates across calls on the same instance.
     */
    val remoteSyncedDates: MutableSet<LocalDate> = mutableSetOf()

    /**
     * Passes null for both bounds, while getDefaultRemoteSyncTask passes the given dates to the
     * same DailyActivitySyncTask constructor.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): DeprecatedSyncTask {
        return createDailyActivitySyncTask(null, null)
    }

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): DeprecatedSyncTask {
        return createDailyActivitySyncTask(fromDate, toDate)
    }

    private fun createDailyActivitySyncTask(from: LocalDate?, to: LocalDate?): DeprecatedSyncTask {
        return DailyActivitySyncTask(this, from, to)
    }

    suspend fun cleanLocalSamples(
        response: ActivityApi.PbActivityStoreResponse,
        protoIdMap: Map<Int, ActivitySampleData>
    ) {
        // Each samplesId in the response must be a key created by createStoreRequests, because the
        // lookup below uses !! and throws NullPointerException for an unknown ID.
        for (result in response.activityUpdateResultsList) {
            val id = result.samplesId
            val updateResult = result.result
            val activitySampleData = protoIdMap[id]!!
            // Both SUCCESS and PERMANENT_FAILURE delete the stored proto. Any other result leaves
            // the row in the DAO.
            if (updateResult == ActivityApi.PbActivityUpdateResult.UpdateResult.SUCCESS ||
                updateResult == ActivityApi.PbActivityUpdateResult.UpdateResult.PERMANENT_FAILURE
            ) {
                dao.deleteActivitySamplesProto(activitySampleData)
            }
        }
    }

    /*
     * Packs the device samples into store requests of at most 7 entries each. A new request is started
     * when adding an entry would make the current one larger than 200 000 bytes.
     */
    fun createStoreRequests(
        samplesWithProtos: List<ActivitySamplesWithProtos>,
        protoIdMap: MutableMap<Int, ActivitySampleData>,
    ): List<ActivityApi.PbActivityStoreRequest> {
        val allRequests = mutableListOf<ActivityApi.PbActivityStoreRequest>()
        val builder = ActivityApi.PbActivityStoreRequest.newBuilder()
        var numInRequest = 0
        var sizeOfRequest = 0
        // The ID increases across every day and every request of one call, so each samplesId is
        // unique within the whole batch and can key protoIdMap.
        var id = 0

        for (activitySamplesWithProtos in samplesWithProtos) {
            val protos = activitySamplesWithProtos.deviceSamples
            val containers = mutableListOf<ActivityApi.PbActivitySamplesContainer>()

            for (activitySampleData in protos) {
                protoIdMap[id] = activitySampleData
                containers += ActivityApi.PbActivitySamplesContainer.newBuilder()
                    .setSamplesId(id)
                    .setActivitySamples(ActivitySamples.PbActivitySamples.parseFrom(activitySampleData.protoBytes))
                    .build()
                id++
            }

            if (containers.isNotEmpty()) {
                val sizeOfSamples = containers.sumOf { it.serializedSize }
                val numData = numInRequest

                // The numData check stops an empty request from being emitted, so a single day
                // above 200 000 bytes still goes alone into its own request. For example, 150 000
                // bytes already queued plus a 60 000-byte day makes 210 000, so the current
                // request is closed first.
                if (numData != 0 && sizeOfRequest + sizeOfSamples > 200_000) {
                    val request = builder.build()
                    allRequests += request
                    // The builder is reused for every request, so clear() must reset it before the
                    // next day's containers are added.
                    builder.clear()
                    numInRequest = 0
                    sizeOfRequest = 0
                }

                builder.addAllActivitySampleContainers(containers)

                sizeOfRequest += sizeOfSamples
                numInRequest++
            }

            // numInRequest counts days with samples, not containers. Seven days of three
            // containers each therefore close one request holding 21 containers.
            if (numInRequest >= 7) {
                val request = builder.build()
                allRequests += request
                builder.clear()
                numInRequest = 0
                sizeOfRequest = 0
            }
        }

        // This flushes whatever is left after the loop. Empty input, or days with no device
        // samples, yield an empty list.
        val containers = builder.activitySampleContainersList
        if (containers.isNotEmpty()) {
            val request = builder.build()
            allRequests += request
        }

        return allRequests
    }

    suspend fun finalize(
        ecosystemId: Long,
        localDate: LocalDate,
        current: ActivitySamplesContainer,
        updateIdentifier: Boolean,
    ) {
        // Any exception is logged and swallowed, so a failed call leaves the stored identifier and
        // the device samples unchanged.
        try {
            val finalizationResponse = api.finalizeDailyActivity(user.userId, ecosystemId)
            if (ApiResponseChecker.isSuccessful(finalizationResponse)) {
                Logger.debug(
                    TAG, "Finalization for date $localDate OK," +
                        " ecosystem ID $ecosystemId, storing identifier"
                )
                val bytes = finalizationResponse.body()!!.toByteArray()
                // The identifier bytes returned by the service are stored for the date before
                // anything is written to the device or deleted.
                dao.saveDailyActivityIdentifier(localDate, bytes)
                if (updateIdentifier) {
                    // The identifier goes to the device only when the caller asks for it. The DAO
                    // copy is saved in either case.
                    dev.writeIdentifier(bytes, localDate)
                }

                // Local device samples for the day are removed only after a successful
                // finalization.
                dao.deleteAllDeviceSamples(current.date)
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to finalize activity for date $localDate", e)
        }
    }

    /*
     * Stores a generated identifier for the given date, unless the container belongs to the active date.
     */
    suspend fun generateIdIfPossible(
        current: ActivitySamplesContainer,
        activeDate: LocalDate,
        ecosystemId: Long,
        localDate: LocalDate
    ) {
        if (activeDate == current.date) {
            return
        }

        // created and lastModified both come from the container's own lastModified, converted to
        // system time.
        val lastModifiedDt = current.lastModified.toDateTime()
        val lastModified = DateTimeUtils.toSystemDateTime(lastModifiedDt)
        val identifier = Identifier.PbIdentifier.newBuilder()
            .setEcosystemId(ecosystemId)
            .setCreated(lastModified)
            .setLastModified(lastModified)
            .setDeleted(false)
            .build()

        Logger.debug(TAG, "Identifier generated for date $localDate, ecosystem ID $ecosystemId, storing")
        val bytes = identifier.toByteArray()
        dao.saveDailyActivityIdentifier(localDate, bytes)
    }

    suspend fun getDeviceSamples(from: LocalDate, to: LocalDate): List<ActivitySamplesWithProtos> {
        return dao.getDailyActivitySamples(from, to)
            .map { samplesContainer ->
                val samplesBySource =
                    samplesContainer.samples.groupBy { it.source == ActivitySource.Service }
                ActivitySamplesWithProtos(
                    samplesContainer,
                    samplesBySource[false] ?: listOf(),
                    samplesBySource[true] ?: listOf()
                )
            }
    }

    suspend fun handleResponses(
        dayDataList: List<ActivityApi.PbActivityDayData>,
        activeDate: LocalDate,
        finalize: Boolean,
        updateIdentifier: Boolean,
        deviceUuid: DeviceUuid?
    ) {
        Logger.debug(TAG, "Handling responses for ${dayDataList.size} day data entries")

        for (dayData in dayDataList) {
            val samples = dayData.activitySamples
            val ecosystemId = dayData.activityId
            val lastModified = LocalDateTime(dayData.lastModified)
            // The day is taken from the samples' start time, not from the lastModified value.
            val date = DateTimeUtils.toLocalDateTime(samples.startTime).toLocalDate()
            val goal = dayData.activityGoalSnapshot
            Logger.debug(TAG, "Handling $date, ecosystem ID $ecosystemId")
            val bytes = samples.toByteArray()
            val current =
                dao.updateOrCreateDailyActivitySamples(date, ecosystemId, "service", 0, bytes, lastModified)
            // The merge runs only when the service returned samples that are not yet merged.
            if (dayData.nonMergedSamplesCount > 0) {
                val nonMerged = dayData.nonMergedSamplesList
                dao.merge(date, nonMerged, goal, lastModified, deviceUuid)
            }

            // The active date is never finalized. With finalize true, the active date still takes
            // the else branch, where generateIdIfPossible returns early, so no identifier is
            // stored for it.
            if (finalize && date != activeDate) {
                Logger.debug(TAG, "Finalizing date $date")
                finalize(ecosystemId, date, current, updateIdentifier)
            } else {
                Logger.debug(TAG, "Generating ID (if possible), finalize == $finalize, date == $date")
                generateIdIfPossible(current, activeDate, ecosystemId, date)
            }
            // The upsert runs after the identifier handling, and its result is what the repository
            // is notified with.
            val updatedData = dao.upsertData(date, goal, lastModified, deviceUuid)
            repository.notifyUpdatedDate(updatedData)

            // Days with ecosystem ID 0 are not recorded, nor is the active date.
            if (date != activeDate && ecosystemId != 0L) {
                remoteSyncedDates.add(date)
            }
        }
    }

    /**
     * Requests are posted one after another. Exceptions from the API call propagate to the caller.
     */
    suspend fun postStoreRequests(allRequests: List<ActivityApi.PbActivityStoreRequest>): ActivityApi.PbActivityStoreResponse {
        val builder = ActivityApi.PbActivityStoreResponse.newBuilder()
        for (request in allRequests) {
            val response = api.updateAllActivities(
                user.userId,
                ApiResponseChecker.createRequestBody(request.toByteArray())
            )
            if (ApiResponseChecker.isSuccessful(response)) {
                // mergeFrom appends each response's repeated update results. An unsuccessful
                // response adds nothing, so cleanLocalSamples later keeps those rows.
                builder.mergeFrom(response.body()!!)
            }
        }

        return builder.build()
    }

    suspend fun syncServiceSnapshot(from: LocalDate, to: LocalDate): ActivityApi.PbActivityReadResponse? {
        Logger.debug(TAG, "syncServiceSnapshot: from $from, to: $to")
        // One read request is sent per range that DayRangeHelper returns, and the results are
        // merged into a single response.
        val ranges = DayRangeHelper.dayRanges(from, to)
        Logger.debug(TAG, "Day ranges: ${ranges.size}")
        try {
            val builder = ActivityApi.PbActivityReadResponse.newBuilder()
            for (range in ranges) {
                val rangeFrom = range.first
                val rangeTo = range.second
                val entries = dao.getDailyActivitySamples(rangeFrom, rangeTo)
                // Each local entry's date string and last-modified epoch milliseconds are sent
                // along with the request for its range.
                val data = entries.map {
                    LoadActivityRequestData(
                        it.date.toString(),
                        it.lastModified.toDateTime().millis
                    )
                }
                val kotlinString = data.joinToString(",")
                Logger.debug(TAG, "Requesting data from remote, $rangeFrom - $rangeTo, data: $kotlinString")

                val response = api.getDailyActivities(user.userId, rangeFrom, rangeTo, data)
                // A failed range is logged and skipped, and the ranges that did succeed still go
                // into the built response.
                if (ApiResponseChecker.isSuccessful(response)) {
                    Logger.debug(TAG, "Successfully received response")
                    val responseBody = response.body()
                    builder.mergeFrom(responseBody!!)
                } else {
                    Logger.warn(TAG, "Failure in request: ${response.code()}: ${response.message()}")
                }
            }

            return builder.build()
        } catch (ex: Exception) {
            Logger.warn(TAG, "Failure during fetching activity data", ex)
            return null
        }
    }

    companion object {
        private const val TAG = "DailyActivitySync"
    }
}
