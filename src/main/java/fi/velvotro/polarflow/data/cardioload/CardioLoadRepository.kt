/*
 * Reads and writes daily cardio load statuses through a DAO and supplies them as the CARDIO_LOAD
 * My Day data type. Most methods forward directly to the DAO; getData turns the statuses in a date
 * range into MyDayData entries.
 */
package fi.velvotro.polarflow.data.cardioload

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.myday.MyDayData
import fi.velvotro.polarflow.data.myday.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.data.myday.MyDayDataType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate

/**
 * Repository for cardio load data.
 */
class CardioLoadRepository(
    private val dao: CardioLoadDao,
    val statusProvider: CardioLoadStatusProvider
) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.CARDIO_LOAD) {

    /**
     * Reads the flag from the current user on each call rather than caching it.
     */
    internal fun isCardioLoadSupported(): Boolean {
        return EntityManager.getCurrentUser().isTrainingLoadProSupported
    }

    suspend fun addCardioLoadStatus(status: DailyCardioLoadStatus) = dao.addCardioLoadStatus(status)

    suspend fun getAllCardioLoadStatuses(): List<DailyCardioLoadStatus> = dao.getAllCardioLoadStatuses()

    suspend fun getAllData(): Flow<List<DailyCardioLoadStatus>> = dao.getCardioLoadDataFlow()

    suspend fun getCardioLoadStatusByDate(date: LocalDate): DailyCardioLoadStatus? = dao.getCardioLoadStatusByDate(date)

    suspend fun getCardioLoadStatusesInRange(startDate: LocalDate, endDate: LocalDate): List<DailyCardioLoadStatus> = dao.getCardioLoadStatusesInRange(startDate, endDate)

    suspend fun updateCardioLoadStatus(status: DailyCardioLoadStatus) = dao.update(status)

    /**
     * The support check runs for each list the DAO flow emits, so a user without support gets
     * empty lists, and a flag change shows only at the next emission.
     */
    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> =
        dao.getCardioLoadDataFlow(start = fromDate, end = toDate)
            .map { statuses ->
                when (isCardioLoadSupported()) {
                    // Each entry keeps the status itself as dataObject, along with its
                    // last-modified time.
                    true -> statuses.map { status ->
                        MyDayData(
                            date = status.localDate,
                            type = MyDayDataType.CARDIO_LOAD,
                            dataObject = status,
                            lastModifiedMillis = status.lastModifiedMillis
                        )
                    }
                    false -> listOf()
                }
            }
}
