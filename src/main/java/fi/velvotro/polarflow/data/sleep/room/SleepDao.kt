/*
 * Declares the data-access contract for per-date sleep records: hypnogram proto bytes and
 * identifiers, sleep score data and protos, a quality rating, and checks of which sleep features a
 * device supports. Each record is keyed by a Joda LocalDate, and range queries take a start and an
 * end date. Most methods are suspend functions and must be called from a coroutine, while two
 * return a Flow that collectors observe over time.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramLocalReference
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreData
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreLocalReference
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import org.joda.time.LocalDate

interface SleepDao {
    /**
     * The proto is nullable, so callers can pass no hypnogram bytes together with the recalculated
     * flag for the date range.
     */
    suspend fun updateHypnogramWithRecalculated(
        startDate: LocalDate,
        endDate: LocalDate,
        proto: ByteArray?,
        markHypnogramAsRecalculated: Boolean
    )

    /**
     * The nullable result lets callers tell a date without an identifier apart from one that has
     * it.
     */
    suspend fun getHypnogramIdentifier(date: LocalDate): ByteArray?

    suspend fun getHypnogramProtoData(date: LocalDate): ByteArray

    /**
     * Like getHypnogramProtoData, this returns a non-null ByteArray, so callers never get null
     * from it and must not rely on null to detect a missing date.
     */
    suspend fun getHypnogramProtoDataNotDeleted(date: LocalDate): ByteArray

    suspend fun getHypnogramEcosystemId(date: LocalDate): Long?

    suspend fun getDetailedSleepDataByDate(date: LocalDate): DetailedSleepData?

    suspend fun getDetailedSleepDataInRange(startDate: LocalDate, endDate: LocalDate, isDeletedLocally: Boolean = false): List<DetailedSleepData>

    /**
     * Returns a Flow instead of suspending, and its element type is nullable, so collectors must
     * handle emissions for a date with no record.
     */
    fun getDetailedSleepDataForDate(date: LocalDate): Flow<DetailedSleepData?>

    suspend fun getHypnogramProtosInRange(startDate: LocalDate, endDate: LocalDate): List<ByteArray>

    suspend fun getHypnogramReferencesInRange(
        startDate: LocalDate,
        endDate: LocalDate
    ): List<HypnogramLocalReference>

    /**
     * Unlike getDetailedSleepDataInRange, this emits whole lists through a Flow, so each emission
     * holds every record for the range.
     */
    fun getDetailedSleepDataFlowInRange(startDate: LocalDate, endDate: LocalDate): Flow<List<DetailedSleepData>>

    suspend fun deleteHypnogramByDate(date: LocalDate)

    suspend fun saveHypnogramProto(date: LocalDate, proto: ByteArray)

    /**
     * Both the list and its elements are nullable, so an implementation must accept null, an empty
     * list or null entries, and markHypnogramAsRecalculated defaults to false.
     */
    suspend fun updateSleepDataWithHypnogramProtos(
        date: LocalDate,
        hypnogramProtos: List<ByteArray?>?,
        markHypnogramAsRecalculated: Boolean = false
    )

    suspend fun deleteAllSleepDataBefore(dateTime: DateTime)

    @Throws(DatabaseIllegalStateException::class)
    suspend fun saveHypnogramIdentifier(date: LocalDate, identifier: ByteArray)

    @Throws(DatabaseIllegalStateException::class)
    suspend fun saveSleepScoreIdentifier(date: LocalDate, identifier: ByteArray)

    suspend fun updateSleepQualityRate(rate: Int, date: LocalDate)

    suspend fun getSleepScoreIdentifier(date: LocalDate): ByteArray?

    suspend fun getSleepScoreDataInRange(startDate: LocalDate, endDate: LocalDate, isDeleted: Boolean = false): List<SleepScoreData>

    suspend fun getSleepScoreReferencesInRange(startDate: LocalDate, endDate: LocalDate): List<SleepScoreLocalReference>

    suspend fun getSleepScoreData(date: LocalDate): SleepScoreData?

    suspend fun deleteSleepScoreByDate(date: LocalDate)

    /**
     * Same nullable list and element rules as updateSleepDataWithHypnogramProtos, with the
     * recalculated flag again defaulting to false.
     */
    suspend fun updateSleepDataWithSleepScoreData(sleepScoreData: List<SleepScoreData?>?, markHypnogramAsRecalculated: Boolean = false)

    suspend fun getSleepScoreProtoData(date: LocalDate): ByteArray?

    suspend fun saveSleepScoreProto(date: LocalDate, proto: ByteArray?)

    suspend fun deviceSupportsSleepWake(deviceUuid: DeviceUuid): Boolean

    suspend fun deviceSupportsSleepScore(deviceUuid: DeviceUuid): Boolean

    suspend fun deviceSupportsHypnogram(deviceUuid: DeviceUuid): Boolean

    /**
     * Unlike the three preceding checks keyed by DeviceUuid, this one takes a date.
     */
    suspend fun deviceSupportsSleepPlusStages(date: LocalDate): Boolean
}
