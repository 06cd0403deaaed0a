/*
 * Adapts a Room-backed DAO to the CardioLoadDao interface and ties every query and write to the
 * one user account given at construction. Reads turn stored CardioLoadEntity rows into
 * LocalCardioLoadReference objects. Writes turn DailyCardioLoadStatus values back into entities,
 * or into column arguments tagged with the user's id. Both flow variants map each emitted list of
 * rows the same way, so observers get domain objects instead of raw rows.
 */
package fi.velvotro.polarflow.data.cardioload.room

import fi.velvotro.polarflow.data.cardioload.CardioLoadDao
import fi.velvotro.polarflow.data.cardioload.CardioLoadValidity
import fi.velvotro.polarflow.data.cardioload.DailyCardioLoadStatus
import fi.velvotro.polarflow.data.cardioload.LocalCardioLoadReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import userdata.UserAccount

class CardioLoadRoomAccessor(private val dao: CardioLoadRoomDao, private val user: UserAccount) : CardioLoadDao {
    private fun convertCardioLoadRoomEntitiesToLocalReferences(roomEntities: List<CardioLoadEntity>) = roomEntities.map {
        convertRoomEntityToLocalReference(it)
    }

    /**
     * Validity is stored through its value and read back through CardioLoadValidity.from. The
     * 90-day average is taken from get90DayAverage(), not from a stored field on the status.
     */
    private fun convertLocalReferenceToRoomEntity(status: DailyCardioLoadStatus) = CardioLoadEntity(
        status.localDate,
        user.userId,
        status.acuteCardioLoad,
        status.chronicCardioLoad,
        status.get90DayAverage(),
        status.validity.value,
        status.lastModifiedMillis,
    )

    private fun convertRoomEntityToLocalReference(entity: CardioLoadEntity): DailyCardioLoadStatus = LocalCardioLoadReference(
        entity.date,
        entity.chronic,
        entity.acute,
        entity.average90Days,
        CardioLoadValidity.from(entity.validity),
        entity.lastModifiedMillis
    )

    override suspend fun getAllCardioLoadStatuses(): List<DailyCardioLoadStatus> {
        return convertCardioLoadRoomEntitiesToLocalReferences(dao.getAllCardioLoad(user.userId))
    }

    /**
     * Yields null when the DAO returns no row for this user and date; otherwise only that single
     * row is converted.
     */
    override suspend fun getCardioLoadStatusByDate(date: LocalDate): DailyCardioLoadStatus? {
        return dao.getCardioLoadByDate(user.userId, date)?.let {
            convertRoomEntityToLocalReference(it)
        }
    }

    override suspend fun getCardioLoadStatusesInRange(
        startDate: LocalDate,
        endDate: LocalDate
    ): List<DailyCardioLoadStatus> {
        return convertCardioLoadRoomEntitiesToLocalReferences(dao.getCardioLoadFromRange(user.userId, startDate, endDate))
    }

    override suspend fun addCardioLoadStatus(status: DailyCardioLoadStatus) {
        dao.insert(convertLocalReferenceToRoomEntity(status))
    }

    /**
     * Passes the columns one by one, keyed by user id and the status's date, instead of building a
     * whole entity as addCardioLoadStatus does.
     */
    override suspend fun update(status: DailyCardioLoadStatus) {
        dao.updateCardioLoad(
            user.userId,
            status.localDate,
            status.acuteCardioLoad,
            status.chronicCardioLoad,
            status.get90DayAverage(),
            status.validity.value,
            status.lastModifiedMillis
        )
    }

    override suspend fun getCardioLoadDataFlow(): Flow<List<DailyCardioLoadStatus>> {
        return dao.getCardioLoadFlow(user.userId).map { entityList ->
            entityList.map {
                convertRoomEntityToLocalReference(it)
            }
        }
    }

    override fun getCardioLoadDataFlow(fromDate: LocalDate, toDate: LocalDate): Flow<List<DailyCardioLoadStatus>> {
        // distinctUntilChanged runs on the raw entity lists, so an emission equal to the previous
        // list is dropped before any conversion. The unranged flow above applies no such filter
        // and converts every emission.
        return dao.getCardioLoadFlow(user.userId, fromDate, toDate).distinctUntilChanged().map { entityList ->
            entityList.map {
                convertRoomEntityToLocalReference(it)
            }
        }
    }
}
