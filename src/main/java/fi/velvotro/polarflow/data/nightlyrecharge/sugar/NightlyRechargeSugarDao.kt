/*
 * Stores and reads a user's nightly recharge status and graph protobuf bytes in Sugar ORM tables.
 * Every row is keyed by an ISO date string and linked to the current user's list record. Queries
 * run on Dispatchers.IO and conversion to model objects runs on Dispatchers.Default. Saves first
 * parse the bytes, so malformed data throws before it is written, then update the row for that
 * date or create one. Deletes only set a flag, and per-date lookups skip flagged rows. Saving a
 * status posts its date to an event that re-runs the range status flow.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import fi.velvotro.polarflow.data.nightlyrecharge.sugar.getNightlyRechargeDataRange as nightlyRechargeDataRangeLookup
import android.util.Range
import androidx.lifecycle.asFlow
import com.orm.SugarRecord
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeLocalReference
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoverySamples
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus
import fi.velvotro.polarflow.data.nightlyrecharge.SampleData
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.remote.representation.mobile.protobuf.NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier
import fi.velvotro.remote.representation.protobuf.NightlyRecovery.PbNightlyRecoveryStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import org.joda.time.LocalDate
import timeutil.DateTimeUtils
import timeutil.ProtoTimeUtils

/**
 * The user id is read from the provider on every query rather than cached, so results follow
 * whichever user is current at call time.
 */
class NightlyRechargeSugarDao(
    private val user: CurrentUserProvider,
    private val deviceDao: DeviceDao,
    private val executedSyncsContainer: ExecutedSyncsContainer
) : NightlyRechargeDao {

    /**
     * Carries the date of each saved status; getNightlyRecoveryStatusFlowInRange turns it into a
     * flow and reloads when a posted date falls in its range.
     */
    private val nrDataSavedEvent = SingleLiveEvent<LocalDate>()

    /**
     * Returns false both when the device is unknown and when it has no feature data.
     */
    override suspend fun deviceSupportsNightlyRecharge(deviceUuid: DeviceUuid) = withContext(Dispatchers.IO) {
        deviceDao.getDevice(deviceUuid)?.features?.supportsNightlyRecharge() ?: false
    }

    /**
     * Sorts newest first; like getNightlyRechargeInRange, the query has no DELETED condition, so
     * flagged rows are included.
     */
    override suspend fun getNightlyRechargeReferences(): List<NightlyRechargeLocalReference> {
        val nrDataList = withContext(Dispatchers.IO) {
            val nrList = SugarDaoCommon.getUser(user.userId).nightlyRechargeList
            SugarRecord.find<NightlyRecharge>(NightlyRecharge::class.java, "NIGHTLY_RECHARGE_LIST = ? ORDER BY DATE DESC", nrList.id.toString()).toList()
        }

        return constructLocalReferenceList(nrDataList)
    }

    override suspend fun getNightlyRechargeInRange(from: LocalDate, to: LocalDate): List<NightlyRechargeLocalReference> {
        val nrDataList = withContext(Dispatchers.IO) {
            val nrList = SugarDaoCommon.getUser(user.userId).nightlyRechargeList
            // Dates are stored as yyyy-MM-dd strings, so string BETWEEN and ORDER BY follow
            // calendar order and both bounds are inclusive.
            SugarRecord.find<NightlyRecharge>(NightlyRecharge::class.java, "NIGHTLY_RECHARGE_LIST = ? AND DATE BETWEEN ? AND ? ORDER BY DATE DESC", nrList.id.toString(), from.toString(), to.toString()).toList()
        }

        return constructLocalReferenceList(nrDataList)
    }

    override suspend fun getGraphsInRange(from: LocalDate, to: LocalDate): List<NightlyRechargeLocalReference> {
        val nrDataList = withContext(Dispatchers.IO) {
            val graphList = SugarDaoCommon.getUser(user.userId).nightlyRechargeGraphList
            // Graphs come back oldest first, unlike the status queries above which sort newest
            // first.
            SugarRecord.find<NightlyRechargeGraph>(NightlyRechargeGraph::class.java, "NIGHTLY_RECHARGE_GRAPH_LIST = ? AND DATE BETWEEN ? AND ? ORDER BY DATE ASC", graphList.id.toString(), from.toString(), to.toString()).toList()
        }

        // The list extension does the mapping; it is moved to Default so parsing work does not
        // occupy an IO thread.
        return withContext(Dispatchers.Default) {
            nrDataList.getGraphsInRange()
        }
    }

    /**
     * The filter keeps dates inside from..to inclusive: for a range from the 1st to the 7th, a
     * save on the 7th triggers a reload and a save on the 8th does not. Because catch sits after
     * flowOn, a failure in the initial or any later load ends the flow with one final empty list.
     */
    override fun getNightlyRecoveryStatusFlowInRange(from: LocalDate, to: LocalDate): Flow<List<NightlyRecoveryStatus>> {
        // Emits the current statuses first and again whenever data for a date in the range is saved.
        return nrDataSavedEvent.asFlow()
            .filter { !it.isBefore(from) && !it.isAfter(to) }
            .mapNotNull { getNightlyRecoveryStatusInRange(from, to) }
            .onStart { emit(getNightlyRecoveryStatusInRange(from, to)) }
            .flowOn(Dispatchers.IO)
            .catch { emit(emptyList()) }
    }

    /**
     * Only this range query excludes flagged rows, and it returns statuses oldest first.
     */
    override suspend fun getNightlyRecoveryStatusInRange(from: LocalDate, to: LocalDate) = withContext(Dispatchers.IO) {
        val ownerId = user.userId
        val nrDataList = SugarDaoCommon.getUser(ownerId).let {
            SugarRecord.find<NightlyRecharge>(
                NightlyRecharge::class.java,
                "NIGHTLY_RECHARGE_LIST = ? AND DATE BETWEEN ? AND ? AND DELETED = 0 ORDER BY DATE ASC",
                *arrayOf(it.nightlyRechargeList.id.toString(), from.toString(), to.toString())
            )
        }

        constructStatusList(nrDataList)
    }

    /**
     * Throws IllegalArgumentException both when no unflagged row exists for the date and when the
     * row holds no parsed proto; when several rows match, the first one is used.
     */
    override suspend fun getNightlyRecoveryStatus(date: LocalDate): NightlyRecoveryStatus = withContext(Dispatchers.IO) {
        val nrDataList = getSpecificNrProtoStatus(date)
        if (nrDataList.isEmpty()) {
            throw IllegalArgumentException("No nightly recovery available for date $date")
        }

        nrDataList[0].nightlyRecoveryProto.proto?.let {
            createStatusObject(it)
        } ?: throw IllegalArgumentException(" Nightly recovery protobytes are null for date $date")
    }

    override suspend fun getNightlyRechargeProtoData(date: LocalDate): ByteArray = withContext(Dispatchers.IO) {
        val nrDataList = getSpecificNrProtoStatus(date)
        if (nrDataList.isEmpty()) {
            throw IllegalArgumentException("No nightly recovery available for date $date")
        }

        // Returns the stored bytes as they are, without parsing.
        nrDataList[0].nightlyRecoveryProto.protoBytes
    }

    /**
     * Reuses the unflagged row for the date or creates and saves a new one, so a later save for
     * the same date overwrites the earlier proto.
     */
    override suspend fun saveNightlyRechargeProtoData(date: LocalDate, data: ByteArray) = withContext(Dispatchers.IO) {
        val pbNightlyRecoveryStatus = getSpecificNrProtoStatus(date).ifEmpty {
            listOf(createNightlyRechargeStatus(date))
        }
        Logger.info(TAG, "Saving Nightly recharge proto for: $date")

        // The parsed result is discarded; the call only checks that the bytes are a valid status
        // message, throwing before the row is updated.
        PbNightlyRecoveryStatus.parseFrom(data)

        pbNightlyRecoveryStatus[0]?.setNightlyRecoveryProto(data)
        pbNightlyRecoveryStatus[0]?.save()
        // Runs only after the row is saved, so a failed parse or save leaves the graph sync
        // records untouched.
        executedSyncsContainer.clearFeatureSyncs(PolarFeatureType.NIGHTLY_RECHARGE_GRAPH)
        // Posting is skipped while nothing observes the event; a collected range flow counts as an
        // observer.
        if (nrDataSavedEvent.hasObservers()) nrDataSavedEvent.postValue(date)
        // Makes the block return Unit to match the interface signature instead of the value of the
        // if statement.
        Unit
    }

    /**
     * Same find-or-create step as saveNightlyRechargeProtoData, but it stores identifier bytes,
     * does not clear syncs and does not notify the flow.
     */
    override suspend fun saveNightlyRechargeIdentifier(date: LocalDate, data: ByteArray) = withContext(Dispatchers.IO) {
        val pbNightlyRecoveryStatus = getSpecificNrProtoStatus(date).ifEmpty {
            listOf(createNightlyRechargeStatus(date))
        }
        Logger.info(TAG, "Saving Nightly recharge id for: $date")

        // Validation only: invalid identifier bytes throw here before setIdentifier is called.
        PbIdentifier.parseFrom(data)
        pbNightlyRecoveryStatus[0]?.setIdentifier(data)

        pbNightlyRecoveryStatus[0]?.save()
        Unit
    }

    override suspend fun getNightlyRechargeIdentifier(date: LocalDate): ByteArray = withContext(Dispatchers.IO) {
        val nrDataList = getSpecificNrProtoStatus(date)
        if (nrDataList.isEmpty()) throw IllegalArgumentException("No nightly recovery available for date $date")

        // A row without an identifier yields an empty array, while a missing row throws.
        nrDataList[0]?.identifier?.protoBytes ?: byteArrayOf()
    }

    override suspend fun getNightlyRechargeDataRange(): Range<LocalDate>? = withContext(Dispatchers.IO) {
        val ownerId = user.userId
        // The aliased import points at the package-level lookup; calling the unaliased name here
        // would resolve to this member and recurse.
        nightlyRechargeDataRangeLookup()
    }

    /**
     * Soft delete: only the first unflagged row for the date is flagged, nothing happens when none
     * exists, and the debug line is logged either way.
     */
    override suspend fun deleteNightlyRechargeStatusByDate(sleepDate: LocalDate) = withContext(Dispatchers.IO) {
        getSpecificNrProtoStatus(sleepDate).firstOrNull()?.let {
            it.isDeleted = true
            it.save()
        }
        Logger.debug(TAG, "Nightly recharge status for date:$sleepDate is deleted.")
        Unit
    }

    /**
     * Same soft delete as for statuses, applied to the graph table.
     */
    override suspend fun deleteNightlyRechargeGraphByDate(sleepDate: LocalDate) = withContext(Dispatchers.IO) {
        getSpecificNrGraphProto(sleepDate).firstOrNull()?.let {
            it.isDeleted = true
            it.save()
        }
        Logger.debug(TAG, "Nightly recharge graph for date:$sleepDate is deleted.")
        Unit
    }

    /**
     * Returns null when the date has no unflagged graph; otherwise it parses the first row's
     * bytes, which throws if they are not a valid graph response.
     */
    override suspend fun getGraphSamples(date: LocalDate): NightlyRecoverySamples? = withContext(Dispatchers.IO) {
        val nrGraphProtos = getSpecificNrGraphProto(date)
        if (nrGraphProtos.isNotEmpty()) {
            val pbNightlyRecoveryGraphResponse = PbNightlyRecoveryGraphResponse.parseFrom(nrGraphProtos[0].nightlyRechargeGraphProto.protoBytes)

            // The date string is built from raw numbers without zero padding, so month 5 and day 7
            // give "-5-7", unlike the padded dates used in the tables.
            val nightlyRecoverySamples = NightlyRecoverySamples(
                nrResultId = pbNightlyRecoveryGraphResponse.nightlyRecoveryId,
                date = "${pbNightlyRecoveryGraphResponse.night.year}-${pbNightlyRecoveryGraphResponse.night.month}-${pbNightlyRecoveryGraphResponse.night.day}",
                lastModified = ProtoTimeUtils.toMillis(pbNightlyRecoveryGraphResponse.modified),
                hrvData = pbNightlyRecoveryGraphResponse.getHrvDataList().map {
                    // Each heart rate variability block keeps its own interval and start time, so
                    // the blocks are not merged into one series.
                    SampleData(
                        sampleIntervalMillis = DateTimeUtils.durationToMillis(it.sampleInterval),
                        startTimeLocalMillis = DateTimeUtils.toMillisWithOffset(it.startTime),
                        samples = it.samplesList
                    )
                },
                breathingData = pbNightlyRecoveryGraphResponse.getBreathingRateDataList().map {
                    // Breathing rate blocks are converted the same way as the heart rate
                    // variability blocks.
                    SampleData(
                        sampleIntervalMillis = DateTimeUtils.durationToMillis(it.sampleInterval),
                        startTimeLocalMillis = DateTimeUtils.toMillisWithOffset(it.startTime),
                        samples = it.samplesList
                    )
                }
            )
            return@withContext nightlyRecoverySamples
        } else return@withContext null
    }

    /**
     * The storage date is the local date part of the reference's date-time, and a new row also
     * gets the reference's ecosystem id.
     */
    override suspend fun saveGraphProto(reference: DataReference, data: ByteArray) {
        withContext(Dispatchers.IO) {
            val date = reference.dateTime.toLocalDate()
            val pbNightlyRecoveryGraph = getSpecificNrGraphProto(date).ifEmpty {
                listOf(createNightlyRechargeGraph(reference))
            }
            Logger.info(TAG, "Saving graph proto for: ${pbNightlyRecoveryGraph[0]?.date}")

            // Validation only: invalid graph bytes throw before anything on the row changes.
            PbNightlyRecoveryGraphResponse.parseFrom(data)

            pbNightlyRecoveryGraph[0]?.let {
                // The bytes live in a separate child record that needs its own save; saving the
                // parent alone would not store them.
                it.nightlyRechargeGraphProto.setProtoBytes(data)
                it.nightlyRechargeGraphProto.save()
                // The ISO lastModified string is taken from the reference, not from the modified
                // time inside the proto.
                it.lastModified = DateTimeUtils.toIsoString(reference.lastModified)
                it.save()
            }
        }
    }

    /**
     * Has no dispatcher of its own; each caller already runs it on Dispatchers.IO. Flagged rows
     * are left out, so a deleted date reads as empty.
     */
    private fun getSpecificNrGraphProto(date: LocalDate): List<NightlyRechargeGraph> {
        val graphList = SugarDaoCommon.getUser(user.userId).nightlyRechargeGraphList
        val nrGraphProto = SugarRecord.find<NightlyRechargeGraph>(NightlyRechargeGraph::class.java, "NIGHTLY_RECHARGE_GRAPH_LIST = ? AND DATE = ? AND DELETED = 0", graphList.id.toString(), date.toString())
        return nrGraphProto
    }

    /**
     * Same lookup as getSpecificNrGraphProto but for status rows; the find-or-create save paths
     * rely on the deleted-row filter to start a new row after a soft delete.
     */
    private fun getSpecificNrProtoStatus(date: LocalDate): List<NightlyRecharge> {
        val nrList = SugarDaoCommon.getUser(user.userId).nightlyRechargeList
        val nrProtoStatus = SugarRecord.find<NightlyRecharge>(NightlyRecharge::class.java, "NIGHTLY_RECHARGE_LIST = ? AND DATE = ? AND DELETED = 0", nrList.id.toString(), date.toString())
        return nrProtoStatus
    }

    private suspend fun constructLocalReferenceList(nrDataList: List<NightlyRecharge>): List<NightlyRechargeLocalReference> = withContext(Dispatchers.Default) {
        return@withContext nrDataList.constructLocalReferenceList()
    }

    private suspend fun constructStatusList(nrDataList: List<NightlyRecharge>): List<NightlyRecoveryStatus> = withContext(Dispatchers.Default) {
        // Passes this DAO into the list extension along with the rows.
        return@withContext nrDataList.constructStatusList(this@NightlyRechargeSugarDao)
    }

    /**
     * Optional fields that are absent get fixed defaults: -1 for modifiedTimestamp, 0 for numbers,
     * "-1" for tips and "" for date. createdTimestamp is read without a presence check. The date
     * goes through LocalDate.toString, so month 5 and day 7 come out as "-05-07".
     */
    @Suppress("ComplexMethod")
    internal fun createStatusObject(nightlyRechargeProtoList: PbNightlyRecoveryStatus): NightlyRecoveryStatus {
        val nightlyRechargeProto = nightlyRechargeProtoList
        return NightlyRecoveryStatus(
            createdTimestamp = ProtoTimeUtils.toMillis(nightlyRechargeProto.createdTimestamp),
            modifiedTimestamp = if (nightlyRechargeProto.hasModifiedTimestamp()) ProtoTimeUtils.toMillis(nightlyRechargeProto.modifiedTimestamp) else -1L,
            ansStatus = if (nightlyRechargeProto.hasAnsStatus()) nightlyRechargeProto.ansStatus else 0.0f,
            recoveryIndicator = if (nightlyRechargeProto.hasRecoveryIndicator()) nightlyRechargeProto.recoveryIndicator else 0,
            recoveryIndicatorSubLevel = if (nightlyRechargeProto.hasRecoveryIndicatorSubLevel()) nightlyRechargeProto.recoveryIndicatorSubLevel else 0,
            ansRate = if (nightlyRechargeProto.hasAnsRate()) nightlyRechargeProto.ansRate else 0,
            scoreRateOBSOLETE = if (nightlyRechargeProto.hasScoreRateOBSOLETE()) nightlyRechargeProto.scoreRateOBSOLETE else 0,
            meanNightlyRechargeRri = if (nightlyRechargeProto.hasMeanNightlyRecoveryRRI()) nightlyRechargeProto.meanNightlyRecoveryRRI else 0,
            meanNightlyRechargeRmssd = if (nightlyRechargeProto.hasMeanNightlyRecoveryRMSSD()) nightlyRechargeProto.meanNightlyRecoveryRMSSD else 0,
            meanNightlyRechargeRespirationInterval = if (nightlyRechargeProto.hasMeanNightlyRecoveryRespirationInterval()) nightlyRechargeProto.meanNightlyRecoveryRespirationInterval else 0,
            meanBaseLineRri = if (nightlyRechargeProto.hasMeanBaselineRRI()) nightlyRechargeProto.meanBaselineRRI else 0,
            sdBaseLineRri = if (nightlyRechargeProto.hasSdBaselineRRI()) nightlyRechargeProto.sdBaselineRRI else 0,
            meanBaseLineRmssd = if (nightlyRechargeProto.hasMeanBaselineRMSSD()) nightlyRechargeProto.meanBaselineRMSSD else 0,
            sdBaseLineRmssd = if (nightlyRechargeProto.hasSdBaselineRMSSD()) nightlyRechargeProto.sdBaselineRMSSD else 0,
            meanBaseLineRespirationInterval = if (nightlyRechargeProto.hasMeanBaselineRespirationInterval()) nightlyRechargeProto.meanBaselineRespirationInterval else 0,
            sdBaseLineRespirationInterval = if (nightlyRechargeProto.hasSdBaselineRespirationInterval()) nightlyRechargeProto.sdBaselineRespirationInterval else 0,
            sleepTip = if (nightlyRechargeProto.hasSleepTip()) nightlyRechargeProto.sleepTip else "-1",
            vitalityTip = if (nightlyRechargeProto.hasVitalityTip()) nightlyRechargeProto.vitalityTip else "-1",
            exerciseTip = if (nightlyRechargeProto.hasExerciseTip()) nightlyRechargeProto.exerciseTip else "-1",
            date = if (nightlyRechargeProto.hasSleepResultDate()) {
                LocalDate(
                    nightlyRechargeProto.sleepResultDate.year,
                    nightlyRechargeProto.sleepResultDate.month,
                    nightlyRechargeProto.sleepResultDate.day
                ).toString()
            } else ""
        )
    }

    /**
     * Reloads the user's list by id so the new row links to a stored record; if none exists it
     * throws IllegalStateException before saving anything.
     */
    private fun createNightlyRechargeStatus(date: LocalDate): NightlyRecharge {
        val nightlyRechargeList = SugarDaoCommon.getUser(user.userId).nightlyRechargeList
        val nightlyRechargeProtoList = SugarRecord.findById<NightlyRechargeList>(NightlyRechargeList::class.java, nightlyRechargeList.id)
        val nightlyRechargeProto = NightlyRecharge(date.toString())

        if (nightlyRechargeProtoList == null) {
            throw IllegalStateException("No local nightly recharge list with id ${nightlyRechargeList.id}")
        }
        nightlyRechargeProto.nightlyRechargeList = nightlyRechargeProtoList

        // Saved right away, so the row already exists before the caller parses and stores the
        // proto bytes.
        nightlyRechargeProto.save()
        return nightlyRechargeProto
    }

    /**
     * Same pattern as createNightlyRechargeStatus for graph rows, taking the date and ecosystem id
     * from the reference.
     */
    private fun createNightlyRechargeGraph(nightlyRechargeGraphModel: DataReference): NightlyRechargeGraph {
        val nightlyRechargeGraphList = SugarDaoCommon.getUser(user.userId).nightlyRechargeGraphList
        val nightlyRechargeGraphProtoList = SugarRecord.findById<NightlyRechargeGraphList>(NightlyRechargeGraphList::class.java, nightlyRechargeGraphList.id)
        val nightlyRechargeGraphProto = NightlyRechargeGraph(nightlyRechargeGraphModel.dateTime.toLocalDate().toString())

        if (nightlyRechargeGraphProtoList == null) {
            throw IllegalStateException("No local nightly recharge graph list with id ${nightlyRechargeGraphList.id}")
        }
        nightlyRechargeGraphProto.nightlyRechargeGraphList = nightlyRechargeGraphProtoList
        nightlyRechargeGraphProto.ecosystemId = nightlyRechargeGraphModel.ecosystemId
        // Saved before the caller sets the proto bytes and lastModified, which are then written by
        // a second save.
        nightlyRechargeGraphProto.save()
        return nightlyRechargeGraphProto
    }

    companion object {
        private const val TAG = "NightlyRechargeSugarDao"
    }
}
