/*
 * Adapts a Room cardio load DAO to the CardioLoadDao interface by converting between
 * CardioLoadEntity rows and DailyCardioLoadStatus values. Every read, insert and update uses the
 * id from CurrentUserProvider at the time of the call, so results follow whichever user is
 * current. Reads are offered both as Flows, which re-emit converted lists when the DAO's flow
 * emits, and as one-shot suspend queries.
 */
package fi.velvotro.polarflow.data.cardioload_data.room

import fi.velvotro.polarflow.core.database.domains.cardioload.CardioLoadEntity
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadDao
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus
import fi.velvotro.polarflow.data.cardioload_data.LocalCardioLoadReference
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.LocalDate

class CardioLoadRoomAccessor(
  private val dao: CardioLoadRoomDao,
  private val user: CurrentUserProvider
) : CardioLoadDao {
  override fun getCardioLoadDataFlow(fromDate: LocalDate, toDate: LocalDate):
    Flow<List<DailyCardioLoadStatus>> {
    // distinctUntilChanged drops repeated identical entity lists before conversion, so collectors
    // see a new list only when the rows differ. The all-dates flow below does not filter repeats.
    return dao.getCardioLoadFlow(user.getUserId(), fromDate, toDate).distinctUntilChanged().map { list ->
      convertCardioLoadRoomEntitiesToLocalReferences(list)
    }
  }

  /**
   * The user id is read once here, when the flow is built. Later user changes do not affect an
   * already returned flow.
   */
  override suspend fun getCardioLoadDataFlow(): Flow<List<DailyCardioLoadStatus>> {
    return dao.getCardioLoadFlow(user.getUserId()).map { list ->
      convertCardioLoadRoomEntitiesToLocalReferences(list)
    }
  }

  /**
   * Converts each entity in order. An empty list gives an empty result.
   */
  private fun convertCardioLoadRoomEntitiesToLocalReferences(list: List<CardioLoadEntity>):
    List<DailyCardioLoadStatus> {
    val results: MutableList<DailyCardioLoadStatus> = arrayListOf()
    list.forEach { entity ->
      val item = convertRoomEntityToLocalReference(entity)
      results.add(item)
    }
    return results
  }

  /**
   * The row's user id comes from the current user, not from the status. The 90-day field uses
   * get90DayAverage and validity is stored as its value.
   */
  private fun convertLocalReferenceToRoomEntity(item: DailyCardioLoadStatus):
    CardioLoadEntity {
    return CardioLoadEntity(
      item.localDate,
      user.getUserId(),
      item.acuteCardioLoad,
      item.chronicCardioLoad,
      item.get90DayAverage(),
      item.loadStatusesLast14Days,
      item.validity.value,
      item.lastModifiedMillis
    )
  }

  /**
   * CardioLoadValidity.from rebuilds the validity from the stored value written by the conversion
   * above.
   */
  internal fun convertRoomEntityToLocalReference(entity: CardioLoadEntity):
    DailyCardioLoadStatus {
    return LocalCardioLoadReference(
      entity.date,
      entity.chronic,
      entity.acute,
      entity.average90Days,
      CardioLoadValidity.from(entity.validity),
      entity.lastModifiedMillis,
      entity.loadStatusesLast14Days
    )
  }

  override suspend fun addCardioLoadStatus(status: DailyCardioLoadStatus) {
    dao.insert(convertLocalReferenceToRoomEntity(status))
  }

  /**
   * No user id is passed here, so which rows go is decided only by the DAO's date-based query.
   */
  override suspend fun deleteBefore(beforeTime: DateTime) {
    dao.deleteCardioLoadsBefore(beforeTime)
  }

  override suspend fun getAllCardioLoadStatuses(): List<DailyCardioLoadStatus> =
    dao.getAllCardioLoad(user.getUserId()).map { convertRoomEntityToLocalReference(it) }

  override suspend fun getCardioLoadStatusByDate(localDate: LocalDate):
    DailyCardioLoadStatus? {
    val entity = dao.getCardioLoadByDate(user.getUserId(), localDate)
    // Null when no row exists for that user and date. Otherwise the converted status is returned.
    return entity?.let { return convertRoomEntityToLocalReference(it) }
  }

  override suspend fun getCardioLoadStatusesInRange(
    from: LocalDate,
    to: LocalDate
  ): List<DailyCardioLoadStatus> {
    return dao.getCardioLoadFromRange(user.getUserId(), from, to).map { entity ->
      convertRoomEntityToLocalReference(entity)
    }
  }

  /**
   * The update is addressed by current user id and status date. The status's own fields replace
   * the stored acute, chronic, average, validity, timestamp and 14-day values.
   */
  override suspend fun update(status: DailyCardioLoadStatus) {
    dao.updateCardioLoad(
      user.getUserId(),
      status.localDate,
      status.acuteCardioLoad,
      status.chronicCardioLoad,
      status.get90DayAverage(),
      status.validity.value,
      status.lastModifiedMillis,
      status.loadStatusesLast14Days
    )
  }
}
