/*
 * Gives access to stored daily cardio load statuses, mostly by passing calls straight to
 * CardioLoadDao. It also supplies them as MyDayData of type CARDIO_LOAD. In getData, each emission
 * of the DAO's range flow is checked against the device's training load pro capability. When that
 * is NOT_SUPPORTED, the result is an empty list. Otherwise each status gets its update-message
 * flag set, from the status preferences and the current device's isKonaOsDevice, before it is
 * wrapped.
 */
package fi.velvotro.polarflow.data.cardioload_data

import fi.velvotro.polarflow.data.cardioload_data.preferences.CardioLoadStatusPreferencesProvider
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.TrainingLoadProCapability
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.LocalDate

class CardioLoadRepository(
    private val dao: CardioLoadDao,
    internal val deviceDao: DeviceDao,
    internal val cardioLoadPreferencesProvider: CardioLoadStatusPreferencesProvider,
    internal val currentDeviceProvider: CurrentDeviceProvider
) : MyDayDataProviderSingleTypeImplementation(
    MyDayDataType.CARDIO_LOAD
) {
    suspend fun addCardioLoadStatus(dailyCardioLoadStatus: DailyCardioLoadStatus) {
        dao.addCardioLoadStatus(dailyCardioLoadStatus)
    }

    suspend fun deleteCardioLoadsBefore(validDate: DateTime) {
        dao.deleteBefore(validDate)
    }

    suspend fun getAllCardioLoadStatuses(): List<DailyCardioLoadStatus> {
        return dao.getAllCardioLoadStatuses()
    }

    suspend fun getAllData(): Flow<List<DailyCardioLoadStatus>> {
        return dao.getCardioLoadDataFlow()
    }

    suspend fun getCardioLoadStatusByDate(date: LocalDate): DailyCardioLoadStatus? {
        return dao.getCardioLoadStatusByDate(date)
    }

    suspend fun getCardioLoadStatusesInRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): List<DailyCardioLoadStatus> {
        return dao.getCardioLoadStatusesInRange(fromDate, toDate)
    }

    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> {
        return dao.getCardioLoadDataFlow(fromDate, toDate).map { cardioLoads ->
            val trainingLoadProCapability = deviceDao.getTrainingLoadProCapability()

            if (trainingLoadProCapability != TrainingLoadProCapability.NOT_SUPPORTED) {
                cardioLoads.map { status ->
                    val currentDevice = currentDeviceProvider.get().let {
                        with(it) {
                            deviceSpec.isKonaOsDevice
                        }
                    }

                    // This mutates the status object from the DAO, so the flag travels inside the
                    // data that MyDayData consumers receive.
                    status.setShouldShowCardioLoadStatusUpdateMessage(
                        CardioLoadUtils.shouldShowCardioLoadUpdateMessage(
                            status, cardioLoadPreferencesProvider, currentDevice
                        ))
                    // Date and last-modified time are taken from the status itself.
                    MyDayData(
                        status.localDate, type = MyDayDataType.CARDIO_LOAD, data = status,
                        lastModifiedMillis = status.lastModifiedMillis
                    )
                }
            } else {
                // Unsupported devices still get an emission, an empty list, rather than none, so
                // collectors see the range as empty.
                listOf()
            }
        }
    }

    suspend fun updateCardioLoadStatus(dailyCardioLoadStatus: DailyCardioLoadStatus) {
        dao.update(dailyCardioLoadStatus)
    }
}
