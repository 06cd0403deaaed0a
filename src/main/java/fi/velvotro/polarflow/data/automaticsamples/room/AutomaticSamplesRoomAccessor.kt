/*
 * Stores and reads automatic heart-rate sample data for the current user in Room, keeping per-day
 * protobuf blobs in two tables. One table holds raw device uploads with a synced-to-service flag,
 * and the other holds a merged record per date and device with a state hash. Remote and device
 * updates go through getOrCreateAutomaticSamplesForDateAndDevice and then merge the new bytes into
 * the stored blob. Read paths parse the stored blobs, skip empty or unparseable ones, and merge
 * all rows of one day into a single AutomaticSampleSessions.
 */
package fi.velvotro.polarflow.data.automaticsamples.room

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao
import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomEntity
import fi.velvotro.polarflow.core.database.domains.automaticsamples.DeviceAutomaticSamplesRoomEntity
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder
import fi.velvotro.polarflow.data.automaticsamples.AutomaticHeartRateSamples
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSample
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessions
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessionsMerger
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesDao
import fi.velvotro.polarflow.data.automaticsamples.TriggerType
import fi.velvotro.polarflow.data.automaticsamples.sync.AutomaticSamplesSyncReference
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.remote.representation.mobile.protobuf.AutomaticSamplesResponse.PbAutomaticSampleStoreResponse
import fi.velvotro.remote.representation.protobuf.AutomaticSamples.PbAutomaticSampleSessions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

/**
 * Every DAO call passes user.userId, so each query and write is scoped to whoever the provider
 * reports at call time.
 */
class AutomaticSamplesRoomAccessor(
    private val dao: AutomaticSamplesRoomDao,
    private val user: CurrentUserProvider
) : AutomaticSamplesDao {

    override suspend fun getAutomaticSamplesCount(): Int = dao.getAutomaticSamplesCount(user.userId)

    override suspend fun getAutomaticSamplesInRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): List<AutomaticSample> = dao.getAutomaticSamplesInRange(user.userId, fromDate, toDate).map {
        // The entity date is turned into its string form for the domain model, while device UUID
        // and state hash pass through unchanged.
        AutomaticSample(it.date.toString(), it.deviceUuid, it.stateHash)
    }

    override suspend fun getDeviceAutomaticSamplesSyncReferences(): List<AutomaticSamplesSyncReference> =
        dao.getDeviceAutomaticSamples(user.userId).map {
            AutomaticSamplesSyncReference(
                it.date,
                DeviceUuid(it.deviceUuid),
                it.syncedToService,
                it.protoData
            )
        }

    override suspend fun deleteDeviceSamples(ref: AutomaticSamplesSyncReference) {
        dao.deleteDeviceAutomaticSamples(
            user.userId,
            ref.deviceUuid.uuid,
            ref.date,
            ref.automaticSampleSessions
        )
    }

    override suspend fun setDeviceAutomaticSamplesSyncedToService(ref: AutomaticSamplesSyncReference) {
        dao.setDeviceSamplesSyncedToService(
            user.userId,
            ref.deviceUuid.uuid,
            ref.date,
            ref.isSyncedToService,
            ref.automaticSampleSessions
        )
    }

    /**
     * Raw device data always starts with syncedToService false;
     * setDeviceAutomaticSamplesSyncedToService is what flips it later.
     */
    override suspend fun saveDeviceSamplesForDate(
        date: LocalDate,
        deviceUuid: DeviceUuid,
        data: ByteArray
    ) {
        val entity = DeviceAutomaticSamplesRoomEntity(
            userId = user.userId,
            deviceUuid = deviceUuid.uuid,
            date = date,
            protoData = data,
            syncedToService = false
        )
        dao.insertDeviceAutomaticSamples(entity)
    }

    override suspend fun updateAutomaticSamplesWithRemoteData(
        date: LocalDate,
        deviceUuid: DeviceUuid,
        stateHash: Int,
        data: ByteArray,
        syncLog: SyncLogBuilder
    ) {
        // The row may be created here with an empty blob and stateHash 0, so the merge below sees
        // a null original and the remote data on its own.
        val samples = getOrCreateAutomaticSamplesForDateAndDevice(date, deviceUuid)
        syncLog.indent().line("Update data for $deviceUuid and day $date").line("State $stateHash").unindent()
        samples.protoData = getMergedSampleSessionsProtoData(samples.protoData, data, syncLog)
        // The remote state hash replaces the stored one, unlike the device-data path below, which
        // leaves the hash alone.
        samples.stateHash = stateHash
        dao.updateAutomaticSamples(samples)
    }

    override suspend fun updateAutomaticSamplesWithDeviceData(
        date: LocalDate,
        deviceUuid: DeviceUuid,
        automaticSamplesProto: ByteArray,
        syncLog: SyncLogBuilder
    ) {
        // Device data is merged into the same per-date row as remote data, but stateHash is not
        // touched, so a later state query still reports the last remote state.
        val samples = getOrCreateAutomaticSamplesForDateAndDevice(date, deviceUuid)
        samples.protoData =
            getMergedSampleSessionsProtoData(samples.protoData, automaticSamplesProto, syncLog)
        dao.updateAutomaticSamples(samples)
    }

    override suspend fun setAutomaticSamples(
        date: LocalDate,
        deviceUuid: DeviceUuid,
        storeResponse: ByteArray,
        syncLog: SyncLogBuilder
    ) {
        try {
            syncLog.indent().line("Update local data")
            val samples = getOrCreateAutomaticSamplesForDateAndDevice(date, deviceUuid)
            // A parse failure here is caught below, but the row created on the line above has
            // already been inserted and stays.
            val response = PbAutomaticSampleStoreResponse.parseFrom(storeResponse)
            val isDataModified = response.knownStateHashMatched
            // This only logs whether the known state matched; the value takes no part in the
            // writes below.
            syncLog.line(if (isDataModified) "Known state matched" else "Known state did not match")

            var requiresUpdate = false
            // The hash is written only when the response carries one and it differs, so a response
            // without a hash keeps the stored value.
            if (response.hasStateHash() && samples.stateHash != response.stateHash) {
                samples.stateHash = response.stateHash
                requiresUpdate = true
            }
            if (response.hasSamples()) {
                response.samples?.let { sessions ->
                    syncLog.line("Response proto has ${sessions.samplesCount} samples")
                    // A response with zero samples does not clear stored data; only a non-empty
                    // sample list replaces the blob.
                    if (sessions.samplesCount > 0) {
                        syncLog.line("Replace samples")
                        samples.protoData = getSortedSampleSessionsProtoData(sessions)
                        requiresUpdate = true
                    }
                }
            }
            // The DAO write is skipped when neither hash nor samples changed.
            if (requiresUpdate) {
                dao.updateAutomaticSamples(samples)
            }
            syncLog.unindent()
        } catch (e: InvalidProtocolBufferException) {
            // Unindent here balances the indent at the start of the try, so the sync log nesting
            // stays right on failure.
            syncLog.unindent().setException(e)
        }
    }

    /**
     * Both the merged table and the raw device table are pruned with the same cutoff date.
     */
    override suspend fun deleteAutomaticSamplesBeforeDate(date: LocalDate) {
        dao.deleteAutomaticSamplesBeforeDate(user.userId, date)
        dao.deleteDeviceAutomaticSamplesBeforeDate(user.userId, date)
    }

    private suspend fun getOrCreateAutomaticSamplesForDateAndDevice(
        date: LocalDate,
        deviceUuid: DeviceUuid
    ) =
        dao.getAutomaticSamplesByDate(user.userId, date, deviceUuid.uuid) ?: run {
            // A new row starts with stateHash 0 and an empty blob; this same instance is returned
            // and mutated by callers before updateAutomaticSamples writes it back.
            val samples = AutomaticSamplesRoomEntity(
                userId = user.userId,
                deviceUuid = deviceUuid.uuid,
                date = date,
                stateHash = 0,
                protoData = ByteArray(0)
            )
            dao.insertAutomaticSamples(samples)
            samples
        }

    override suspend fun getAutomaticSamplesStateForDateAndDevice(
        date: LocalDate,
        deviceUuid: DeviceUuid
    ): Int? =
        dao.getAutomaticSamplesByDate(user.userId, date, deviceUuid.uuid)?.stateHash?.let {
            // A hash of 0 or below counts as no known state, so a row just created with stateHash
            // 0 yields null.
            if (it <= 0) null else it
        }

    /**
     * Rows from every device for the date are merged; an empty or wholly unparseable list leaves
     * the fold at its null seed, so the method returns null.
     */
    override suspend fun getAutomaticSampleSessionsByDate(date: LocalDate): AutomaticSampleSessions? =
        dao.getAutomaticSamplesProtoDataByDate(user.userId, date)
            .mapNotNull { parseAutomaticSampleSessionsProto(it) }
            .fold(null as PbAutomaticSampleSessions?) { swType, next ->
                AutomaticSampleSessionsMerger.mergePbAutomaticSampleSessions(swType, next)
            }?.let { sessionsProto ->
                createAutomaticSampleSessionsObject(sessionsProto)
            }

    override fun getAutomaticSampleSessionsFlowInRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<List<AutomaticSampleSessions>> {
        // Equal dates are allowed; fromDate after toDate throws IllegalArgumentException before
        // any flow is built.
        require(!fromDate.isAfter(toDate)) { "Invalid dates, fromDate $fromDate should not be after toDate $toDate!" }
        return dao.getAutomaticSamplesProtoDataFlowInRange(user.userId, fromDate, toDate).distinctUntilChanged()
            .map { sessionProtoList ->
                sessionProtoList.mapNotNull {
                    parseAutomaticSampleSessionsProto(it)
                }.groupBy {
                    it.day
                }.values.map { list ->
                    getMergedAutomaticSampleSessionFromProtoList(list)
                }
            }
    }

    override suspend fun getAutomaticSampleSessionsInRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): List<AutomaticSampleSessions> {
        return dao.getAutomaticSamplesProtoDataInRange(user.userId, fromDate, toDate)
            .mapNotNull {
                parseAutomaticSampleSessionsProto(it)
            }
            .groupBy {
                // The same day grouping as the flow variant, but read once instead of observed.
                it.day
            }.values.map { list ->
                getMergedAutomaticSampleSessionFromProtoList(list)
            }
    }

    private fun getMergedAutomaticSampleSessionFromProtoList(
        list: List<PbAutomaticSampleSessions>
    ): AutomaticSampleSessions =
        list.reduce { swType, next ->
            AutomaticSampleSessionsMerger.mergePbAutomaticSampleSessions(swType, next)
        }.let { sessions ->
            createAutomaticSampleSessionsObject(sessions)
        }

    private fun createAutomaticSampleSessionsObject(pbAutomaticSampleSessions: PbAutomaticSampleSessions): AutomaticSampleSessions {
        return AutomaticSampleSessions(
            date = LocalDate(
                pbAutomaticSampleSessions.day.year,
                pbAutomaticSampleSessions.day.month,
                pbAutomaticSampleSessions.day.day
            ),
            heartRateSamples = pbAutomaticSampleSessions.samplesList.map {
                AutomaticHeartRateSamples(
                    secondsFromMidnight = DateTimeUtils.timeOfDayToSeconds(it.time),
                    triggerType = TriggerType.fromInt(it.triggerType.number),
                    heartRateList = it.heartRateList
                )
            }
        )
    }

    private fun getSortedSampleSessionsProtoData(samplesProto: PbAutomaticSampleSessions): ByteArray {
        // The builder is seeded with the whole message, and samples and PPI samples are passed as
        // hash sets, so equal duplicate entries collapse to one.
        return AutomaticSampleSessionsMerger.getSortedSampleSessions(
            PbAutomaticSampleSessions.newBuilder(samplesProto),
            samplesProto.samplesList.toHashSet(),
            samplesProto.ppiSamplesList.toHashSet(),
            null,
            null
        ).toByteArray()
    }

    private fun getMergedSampleSessionsProtoData(
        originalData: ByteArray,
        receivedData: ByteArray,
        syncLog: SyncLogBuilder
    ): ByteArray =
        AutomaticSampleSessionsMerger.mergePbAutomaticSampleSessions(
            parseAutomaticSampleSessionsProto(originalData, syncLog),
            parseAutomaticSampleSessionsProto(receivedData, syncLog)
        ).toByteArray()

    private fun parseAutomaticSampleSessionsProto(
        byteArray: ByteArray,
        syncLog: SyncLogBuilder? = null
    ): PbAutomaticSampleSessions? {
        // Empty arrays mean no data yet, as in newly created rows, and return null without trying
        // to parse.
        if (byteArray.isEmpty()) {
            return null
        }

        return try {
            PbAutomaticSampleSessions.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            // Read paths pass no log, so parse failures there are dropped silently; sync paths
            // record the exception.
            syncLog?.line("Failed to parse proto")?.setException(e)
            null
        }
    }
}
