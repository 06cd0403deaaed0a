/*
 * Stores synced sleep skin temperature results in Room for the current user and reads them back as
 * model flows. addOrUpdate unpacks a sync container into an entity tagged with the user id and
 * container id. The read methods query by the user id read at call time, drop repeated equal
 * emissions and map entities to SleepSkinTemperature. Range reads collapse several entries for one
 * night into a single entry.
 */
package fi.velvotro.polarflow.data.sleepskintemperature.room

import com.velvotro.services.datamodels.protobuf.SleepSkinTemperatureResult
import com.velvotro.services.datamodels.protobuf.Types
import com.velvotro.sync.transport_messages.SyncTransportProto

import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao
import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomEntity
import fi.velvotro.polarflow.data.sleepskintemperature.SleepSkinTemperatureDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sleepskintemperature.SleepSkinTemperature
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import fi.velvotro.polarflow.models.sync.changelogsync.SleepSkinTemp

import java.util.Comparator

import kotlin.math.abs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import org.joda.time.LocalDate

class SleepSkinTemperatureRoomAccessor(
    private val roomDao: SleepSkinTemperatureRoomDao,
    private val user: CurrentUserProvider
) : SleepSkinTemperatureDao {
    // Considering only one sleep skin temperature entry per day so compare and return entity with temperature which is close to 37.0
    private val sleepSkinTemperatureRoomEntityComparator = Comparator<SleepSkinTemperatureRoomEntity> { entry1, entry2 ->
        abs(entry1.sleepSkinTemperatureCelsius - 37.0f).compareTo(abs(entry2.sleepSkinTemperatureCelsius - 37.0f))
    }

    private suspend fun insertSleepSkinTemperature(
        result: SleepSkinTemperatureResult.PbSleepSkinTemperatureResult,
        id: String
    ) {
        roomDao.insertSleepSkinTemperature(
            SleepSkinTemperatureRoomEntity(
                user.userId,
                id,
                result.sleepDate.toLocalDate(),
                result.deviationFromBaselineCelsius,
                result.sleepSkinTemperatureCelsius
            )
        )
    }

    /**
     * Builds a year-month-day string from the proto date fields, e.g. year 2024, month 3, day 5
     * gives "2024-3-5", and parses it with Joda's LocalDate.parse.
     */
    private fun Types.PbDateProto3.toLocalDate(): LocalDate {
        return LocalDate.parse("$year-$month-$day")
    }

    override suspend fun addOrUpdate(container: SyncTransportProto.DataContainer) {
        // Only the SleepSkinTemp domain is accepted; any other domain id throws, and unpack throws
        // if the payload holds a different message type.
        when (val domain = Domain.fromId(container.metadata.domainId)) {
            is SleepSkinTemp -> {
                val result = container.data.unpack(SleepSkinTemperatureResult.PbSleepSkinTemperatureResult::class.java)
                insertSleepSkinTemperature(result, container.metadata.id)
            }
            else -> throw RuntimeException("SleepSkinTemperatureRoomAccessor addOrUpdate should not be called with Domain: $domain")
        }
    }

    override fun getHasUserSleepSkinTempData(): Flow<Boolean> {
        return roomDao.getHasUserAnySleepSkinTempData(user.userId)
    }

    override fun getLatestSleepSkinTemperatureData(): Flow<SleepSkinTemperature?> {
        // A null result from the query maps to null rather than throwing, since only non-null
        // entities are converted.
        return roomDao.getLatestSleepSkinTemperature(user.userId)
            .distinctUntilChanged()
            .map { it?.toSleepSkinTemperature() }
    }

    override fun getSleepSkinTemperatureData(fromDate: LocalDate, toDate: LocalDate): Flow<List<SleepSkinTemperature>> {
        // The final sortedBy restores ascending sleep-date order after the distance sort, and the
        // user id is read when this is called, so the flow stays tied to that user.
        return roomDao.getSleepSkinTemperatureFlow(user.userId, fromDate, toDate).distinctUntilChanged()
            .map {
                // Sorting by distance from 37.0 first lets distinctBy keep the entry nearest 37.0
                // for each night, e.g. 36.5 wins over 38.0. Entries at an equal distance compare
                // as equal, so the stable sort keeps their query order and the first one is kept.
                it.sortedWith(sleepSkinTemperatureRoomEntityComparator)
                    .distinctBy { it.sleepDate }
                    .sortedBy { it.sleepDate }
                    .map { it.toSleepSkinTemperature() }
            }
    }
}
