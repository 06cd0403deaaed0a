/*
 * Reads stored sleep score data for one date or for a date range from the sleep database, passing
 * each query straight to SleepDao.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore

import fi.velvotro.polarflow.data.sleep.room.SleepDao
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreData
import org.joda.time.LocalDate

class SleepScoreRepository(
    private val dao: SleepDao,
    val statusProvider: SleepScoreStatusProvider
) {

    suspend fun getSleepScoreData(date: LocalDate): SleepScoreData? {
        return dao.getSleepScoreData(date)
    }

    /**
     * The range bounds go to the DAO unchanged, and whether they are inclusive is decided there.
     */
    suspend fun getSleepScoreDataInRange(fromDate: LocalDate, toDate: LocalDate): List<SleepScoreData> {
        return dao.getSleepScoreDataInRange(fromDate, toDate)
    }
}
