/*
 * Exposes sleep skin temperature readings from the DAO as flows, both raw and as MyDayData for the
 * SLEEP_SKIN_TEMPERATURE type given to the base class. Every method delegates to the DAO, so
 * ordering, per-night deduplication and user scoping all come from there. The feature counts as
 * visible exactly while the DAO reports that the user has data.
 */
package fi.velvotro.polarflow.data.sleepskintemperature

import fi.velvotro.polarflow.core.remoteconfig.FeatureVisibilityProvider
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.sleepskintemperature.SleepSkinTemperature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.joda.time.LocalDate

class SleepSkinTemperatureRepository(private val dao: SleepSkinTemperatureDao) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.SLEEP_SKIN_TEMPERATURE), FeatureVisibilityProvider {

    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> {
        // Each emitted list is converted element by element, so an empty range gives an empty
        // list, and every reading keeps its sleep date as its MyDayData date.
        return dao.getSleepSkinTemperatureData(fromDate, toDate).map { temperatures ->
            temperatures.map {
                MyDayData(
                    it.sleepDate,
                    null,
                    MyDayDataType.SLEEP_SKIN_TEMPERATURE,
                    it
                )
            }
        }
    }

    fun getLatestSkinTemperature(): Flow<SleepSkinTemperature?> {
        return dao.getLatestSleepSkinTemperatureData()
    }

    fun getSleepSkinTemperatureDataForRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<List<SleepSkinTemperature>> {
        return dao.getSleepSkinTemperatureData(fromDate, toDate)
    }

    override fun isFeatureVisibleToUser(): Flow<Boolean> {
        return dao.getHasUserSleepSkinTempData()
    }

}
