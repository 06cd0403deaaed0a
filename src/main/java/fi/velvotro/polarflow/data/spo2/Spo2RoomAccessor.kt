/*
 * Stores SpO2 test results that arrive as synced protobuf data containers in a Room table, and
 * reads them back as app models for the current user. addOrUpdate unpacks a container and converts
 * its protobuf enums through the private mappers below. It then inserts the row and pushes a list
 * summary into a state flow, which getUpdatedListData exposes. Every read passes the current
 * user's id to the DAO, and the date-range reads widen the upper bound by one day before querying.
 */
package fi.velvotro.polarflow.data.spo2

import com.velvotro.services.datamodels.protobuf.Spo2TestResult
import com.velvotro.sync.transport_messages.SyncTransportProto
import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomDao
import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomEntity
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.spo2.Spo2Class
import fi.velvotro.polarflow.models.spo2.Spo2DeviationFromBaseline
import fi.velvotro.polarflow.models.spo2.Spo2ListData
import fi.velvotro.polarflow.models.spo2.Spo2TestStatus
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import fi.velvotro.polarflow.models.sync.changelogsync.Spo2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * The user provider is read on every call, so a flow built here keeps the user id that was current
 * when the method ran.
 */
class Spo2RoomAccessor(
    private val roomDao: Spo2RoomDao,
    private val user: CurrentUserProvider
) : Spo2Dao {

    /**
     * Holds the summary of the most recently added result and is null until the first addOrUpdate
     * on this instance. As a StateFlow it keeps only the latest value, so a slow collector can
     * miss intermediate results.
     */
    private val listDataUpdated: MutableStateFlow<Spo2ListData?> = MutableStateFlow(null)

    /**
     * Builds the lighter list model by leaving out deviation, quality, heart rate, variability and
     * altitude, and by turning the stored device id into a device UUID.
     */
    private fun Spo2RoomEntity.toSpo2ListData(): Spo2ListData {
        return Spo2ListData(ecosystemId, dateTime, status, bloodOxygenPercent, spo2Class,
            DeviceUuid.fromDeviceId(recordingDevice).uuid)
    }

    override suspend fun addOrUpdate(container: SyncTransportProto.DataContainer) {
        val domain = Domain.fromId(container.metadata.domainId)
        // Only containers whose domain id resolves to Spo2 are accepted; any other domain fails
        // before the payload is unpacked.
        if (domain !is Spo2) {
            throw RuntimeException("Spo2RoomAccessor addOrUpdate should not be called with Domain: $domain")
        }
        // Protobuf Any.unpack throws if the payload holds a different message type.
        val proto = container.data.unpack(Spo2TestResult.PbSpo2TestResult::class.java)
        // Each optional protobuf field is checked with its has method, so an absent value is
        // stored as null rather than as the protobuf default, such as 0 for a missing heart rate.
        // The container id becomes the ecosystem id that getSpo2ByEcosystemId looks up.
        val entity = Spo2RoomEntity(
            userId = user.userId,
            ecosystemId = container.metadata.id,
            dateTime = DateTimeUtils.fromMillisAndOffset(proto.testTime, proto.timeZoneOffset),
            recordingDevice = proto.recordingDevice,
            status = proto.testStatus.toSpo2TestStatus(),
            bloodOxygenPercent = if (proto.hasBloodOxygenPercent()) proto.bloodOxygenPercent else null,
            spo2Class = if (proto.hasSpo2Class()) proto.spo2Class.toSpo2Class() else null,
            deviation = if (proto.hasSpo2ValueDeviationFromBaseline()) proto.spo2ValueDeviationFromBaseline.toDeviationFromBaseline() else null,
            qualityAveragePercent = if (proto.hasSpo2QualityAveragePercent()) {
                proto.spo2QualityAveragePercent
            } else null,
            averageHeartRate = if (proto.hasAverageHeartRateBpm()) proto.averageHeartRateBpm else null,
            heartRateVariability = if (proto.hasHeartRateVariabilityMs()) proto.heartRateVariabilityMs else null,
            altitudeMeters = if (proto.hasAltitudeMeters()) proto.altitudeMeters else null
        )
        // The row is written before the emit, so a collector reacting to the new summary can
        // already read that row back through this class.
        roomDao.insertSpo2TestResult(entity)
        listDataUpdated.emit(entity.toSpo2ListData())
    }

    /**
     * Returns null when the current user has no row with this ecosystem id.
     */
    override suspend fun getSpo2ByEcosystemId(ecosystemId: String): Spo2ListData? {
        return roomDao.getSpo2ByEcosystemId(user.userId, ecosystemId)?.toSpo2ListData()
    }

    override suspend fun getSpo2ListData(from: LocalDate, to: LocalDate): List<Spo2ListData> {
        // The DAO gets the day after `to` as its upper bound, so when from and to are the same day
        // the range passed spans that day and the next.
        return roomDao.getSpo2BetweenDates(user.userId, from, to.plusDays(1))
            .map { spo2RoomEntity -> spo2RoomEntity.toSpo2ListData() }
    }

    override fun getSpo2ListDataFlow(from: LocalDate, to: LocalDate): Flow<List<Spo2ListData>> {
        // Uses the same widened bound as getSpo2ListData, and drops a DAO list equal to the
        // previous one before any mapping work is done.
        return roomDao.getSpo2BetweenDatesFlow(user.userId, from, to.plusDays(1))
            .distinctUntilChanged()
            .map { spo2RoomEntityList ->
                spo2RoomEntityList
                    .map { spo2RoomEntity -> spo2RoomEntity.toSpo2ListData() }
            }
    }

    override suspend fun getSpo2ListDataBefore(count: Int, date: DateTime): List<Spo2ListData> {
        // count and date pass to the DAO unchanged, and each returned row becomes a list model.
        return roomDao.getSpo2Before(user.userId, count, date)
            .map { spo2RoomEntity -> spo2RoomEntity.toSpo2ListData() }
    }

    /**
     * The return type is fully qualified because the imported name Spo2TestResult refers to the
     * protobuf class. Unlike the list reads, this copies every stored field, including deviation
     * and the heart-rate values.
     */
    override fun getSpo2TestResultData(dateTime: DateTime): Flow<fi.velvotro.polarflow.models.spo2.Spo2TestResult?> {
        return roomDao.getSpo2ByDateTimeFlow(user.userId, dateTime).distinctUntilChanged().map {
            // Emits null whenever the DAO finds no row for this user and dateTime.
            it?.let { entity ->
                fi.velvotro.polarflow.models.spo2.Spo2TestResult(
                    id = entity.ecosystemId,
                    recordingDevice = entity.recordingDevice,
                    testTime = entity.dateTime,
                    status = entity.status,
                    bloodOxygenPercent = entity.bloodOxygenPercent,
                    spo2Class = entity.spo2Class,
                    deviation = entity.deviation,
                    qualityAveragePercent = entity.qualityAveragePercent,
                    averageHeartRate = entity.averageHeartRate,
                    heartRateVariability = entity.heartRateVariability,
                    altitudeMeters = entity.altitudeMeters)
            }
        }
    }

    /**
     * A new collector first receives the current value, which is null before any addOrUpdate.
     */
    override fun getUpdatedListData(): StateFlow<Spo2ListData?> = listDataUpdated.asStateFlow()
}

/**
 * Maps the protobuf baseline deviation to the app enum. Every protobuf constant, UNRECOGNIZED
 * included, has its own branch.
 */
private fun Spo2TestResult.PbDeviationFromBaseline.toDeviationFromBaseline(): Spo2DeviationFromBaseline =
    when (this) {
        Spo2TestResult.PbDeviationFromBaseline.DEVIATION_NO_BASELINE -> Spo2DeviationFromBaseline.NO_BASELINE
        Spo2TestResult.PbDeviationFromBaseline.DEVIATION_BELOW_USUAL -> Spo2DeviationFromBaseline.BELOW_USUAL
        Spo2TestResult.PbDeviationFromBaseline.DEVIATION_USUAL -> Spo2DeviationFromBaseline.USUAL
        Spo2TestResult.PbDeviationFromBaseline.DEVIATION_ABOVE_USUAL -> Spo2DeviationFromBaseline.ABOVE_USUAL
        Spo2TestResult.PbDeviationFromBaseline.UNRECOGNIZED -> Spo2DeviationFromBaseline.UNRECOGNIZED
    }

/**
 * Maps the protobuf SpO2 class to the app enum.
 */
private fun Spo2TestResult.PbSpo2Class.toSpo2Class(): Spo2Class =
    when (this) {
        Spo2TestResult.PbSpo2Class.SPO2_CLASS_UNKNOWN -> Spo2Class.UNKNOWN
        Spo2TestResult.PbSpo2Class.SPO2_CLASS_VERY_LOW -> Spo2Class.VERY_LOW
        Spo2TestResult.PbSpo2Class.SPO2_CLASS_LOW -> Spo2Class.LOW
        Spo2TestResult.PbSpo2Class.SPO2_CLASS_NORMAL -> Spo2Class.NORMAL
        Spo2TestResult.PbSpo2Class.UNRECOGNIZED -> Spo2Class.UNRECOGNIZED
    }

/**
 * Maps the protobuf test status to the app enum. Each inconclusive reason keeps its own app
 * value, so callers can tell why the test failed.
 */
private fun Spo2TestResult.PbSpo2TestStatus.toSpo2TestStatus(): Spo2TestStatus =
    when (this) {
        Spo2TestResult.PbSpo2TestStatus.SPO2_TEST_PASSED -> Spo2TestStatus.PASSED
        Spo2TestResult.PbSpo2TestStatus.SPO2_TEST_INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES -> Spo2TestStatus.INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES
        Spo2TestResult.PbSpo2TestStatus.SPO2_TEST_INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY -> Spo2TestStatus.INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY
        Spo2TestResult.PbSpo2TestStatus.SPO2_TEST_INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES -> Spo2TestStatus.INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES
        Spo2TestResult.PbSpo2TestStatus.UNRECOGNIZED -> Spo2TestStatus.UNRECOGNIZED
    }
