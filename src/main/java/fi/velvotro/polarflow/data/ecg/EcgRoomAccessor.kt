/*
 * Stores ECG test results that arrive as sync containers in a Room table, and reads them back as
 * list and analysis models, always filtered by the current user's id. addOrUpdate unpacks the
 * protobuf payload and writes an entity. It then pushes that entity's list summary into a state
 * flow, which getUpdatedListData exposes so observers see the newest write without querying again.
 * The query methods turn entities into list summaries through the shared toEcgListData extension,
 * or into EcgAnalysisData, and the flow variants drop repeated identical DAO emissions before
 * mapping.
 */
package fi.velvotro.polarflow.data.ecg

import kotlinx.coroutines.flow.distinctUntilChanged
import com.velvotro.services.datamodels.protobuf.ElectrocardiogramTestResult
import com.velvotro.sync.transport_messages.SyncTransportProto

import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao
import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomEntity
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.ecg.EcgAnalysisData
import fi.velvotro.polarflow.models.ecg.EcgAnalysisGraphData
import fi.velvotro.polarflow.models.ecg.EcgListData
import fi.velvotro.polarflow.models.ecg.EcgQualityLevel
import fi.velvotro.polarflow.models.ecg.EcgQualityMeasurement
import fi.velvotro.polarflow.models.ecg.EcgSample
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import fi.velvotro.polarflow.models.sync.changelogsync.Ecg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import org.joda.time.DateTime
import org.joda.time.LocalDate

import kotlin.math.roundToInt

class EcgRoomAccessor(private val roomDao: EcgRoomDao, private val user: CurrentUserProvider) :
    EcgDao {

    /**
     * Holds the summary of the last entity written by addOrUpdate and is null until the first
     * write; as a StateFlow it does not re-emit a value equal to the current one.
     */
    private val listDataUpdated = MutableStateFlow<EcgListData?>(null)

    private fun EcgRoomEntity.toEcgListData() =
        EcgListData(ecosystemId, dateTime, averageHeartRate)

    override suspend fun addOrUpdate(data: SyncTransportProto.DataContainer) {
        val domain = Domain.fromId(data.metadata.domainId)
        // Only containers whose domain id resolves to Ecg are accepted, and any other domain
        // throws a RuntimeException before anything is unpacked or stored.
        if (domain !is Ecg) {
            throw RuntimeException(
                "EcgRoomAccessor addOrUpdate should not be called " +
                        "with Domain: $domain"
            )
        }
        val ecgData =
            data.data
                .unpack(ElectrocardiogramTestResult.PbElectrocardiogramTestResult::class.java)
        // Each optional protobuf field is checked with its has-accessor, so an unset field is
        // stored as null rather than as the protobuf default. Quality levels use their numeric
        // value as an index into EcgQualityLevel.entries, so a value of 2 picks the third entry
        // and a value past the last entry throws.
        EcgRoomEntity(
            userId = user.userId,
            ecosystemId = data.metadata.id,
            dateTime = DateTimeUtils.fromMillisAndOffset(
                ecgData.testTime,
                ecgData.timeZoneOffset
            ),
            averageHeartRate =
            if (ecgData.hasAverageHeartRateBpm()) ecgData.averageHeartRateBpm
            else
                null,
            heartRateVariabilityMs =
            if (ecgData.hasHeartRateVariabilityMs()) ecgData.heartRateVariabilityMs
            else
                null,
            averageRRi = if (ecgData.hasRriMs()) ecgData.rriMs else null,
            systolicPulseTransitTimeMs = if (ecgData.hasPulseArrivalTimeAtContractionMs()) ecgData.pulseArrivalTimeAtContractionMs else null,
            diastolicPulseTransitTimeMs = if (ecgData.hasPulseArrivalTimeAtRelaxationMs()) ecgData.pulseArrivalTimeAtRelaxationMs else null,
            ecgSamples = ecgData.samplesList.map { EcgSample(it.recordingTimeDeltaMs, it.amplitudeMv) },
            ecgQualitySamples = ecgData.qualityMeasurementsList.map { EcgQualityMeasurement(it.recordingTimeDeltaMs, EcgQualityLevel.entries.get(it.qualityLevelValue)) }
        )
            .let {
                // The summary is emitted only after insertEcg returns, so the listDataUpdated
                // emission follows the write.
                roomDao.insertEcg(it)
                it.toEcgListData()
            }
            .also { listDataUpdated.emit(it) }
    }

    /**
     * Rows are compared before mapping, so an unchanged row does not rebuild the model. Measured
     * values are rounded to the nearest whole number, with 41.5 becoming 42, and stay null when
     * absent.
     */
    override fun getEcgAnalysisData(dateTime: DateTime): Flow<EcgAnalysisData?> =
        roomDao.getEcgByDateTimeFlow(user.userId, dateTime).distinctUntilChanged().map { ecgData ->
            ecgData?.let {
                EcgAnalysisData(
                    id = it.ecosystemId,
                    dateTime = it.dateTime,
                    heartRateAvg = it.averageHeartRate,
                    heartRateVariability = it.heartRateVariabilityMs?.roundToInt(),
                    rrIntervalAvg = it.averageRRi?.roundToInt(),
                    systolicPtt = it.systolicPulseTransitTimeMs?.roundToInt(),
                    diastolicPtt = it.diastolicPulseTransitTimeMs?.roundToInt(),
                    graphData = EcgAnalysisGraphData(it.ecgSamples, it.ecgQualitySamples)
                )
            }
        }

    /**
     * The end date is handed to the DAO as the following day, so a range ending on day 3 queries
     * up to day 4; getEcgListDataFlow shifts its upper bound the same way.
     */
    override suspend fun getEcgListData(startDate: LocalDate, endDate: LocalDate): List<EcgListData> =
        roomDao.getEcgBetweenDates(user.userId, startDate, endDate.plusDays(1)).map { it.toEcgListData() }

    /**
     * Passes limit and before straight to the DAO and converts each returned entity to a summary
     * in the order the DAO returns them.
     */
    override suspend fun getEcgListDataBefore(limit: Int, before: DateTime) =
        roomDao.getEcgBefore(user.userId, limit, before).map { it.toEcgListData() }

    override fun getEcgListDataFlow(from: LocalDate, to: LocalDate): Flow<List<EcgListData>> =
        roomDao.getEcgBetweenDatesFlow(user.userId, from, to.plusDays(1)).distinctUntilChanged()
            .map { data ->
                data.map { it.toEcgListData() }
            }
    /**
     * Read-only view of the last-written summary, where new collectors first receive the current
     * value, which is null before any addOrUpdate.
     */
    override fun getUpdatedListData(): StateFlow<EcgListData?> = listDataUpdated.asStateFlow()
}
