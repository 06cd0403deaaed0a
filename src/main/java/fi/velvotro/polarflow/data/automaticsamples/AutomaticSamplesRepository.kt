/*
 * Read and delete facade over the automatic samples DAO that forwards each call to it without
 * caching or changing the results. The status provider is stored only so callers can obtain it
 * from the repository.
 */
package fi.velvotro.polarflow.data.automaticsamples

import org.joda.time.LocalDate

class AutomaticSamplesRepository(private val dao: AutomaticSamplesDao,
                                 private val statusProvider: AutomaticSamplesStatusProvider) {

    fun getStatusProvider() = statusProvider

    /**
     * Not suspending, unlike the other queries, because it hands back the DAO's flow as is.
     */
    fun getAutomaticSampleSessionsFlowInRange(fromDate: LocalDate, toDate: LocalDate) =
            dao.getAutomaticSampleSessionsFlowInRange(fromDate, toDate)

    suspend fun getAutomaticSampleSessionsInRange(fromDate: LocalDate, toDate: LocalDate) =
            dao.getAutomaticSampleSessionsInRange(fromDate, toDate)

    suspend fun getAutomaticSampleSessionsByDate(date: LocalDate) =
            dao.getAutomaticSampleSessionsByDate(date)

    suspend fun getAutomaticSamplesCount() = dao.getAutomaticSamplesCount()

    /**
     * Written as a block body, so it returns Unit whatever the DAO call yields.
     */
    suspend fun deleteAutomaticSamplesBeforeDate(date: LocalDate) {
        dao.deleteAutomaticSamplesBeforeDate(date)
    }
}
