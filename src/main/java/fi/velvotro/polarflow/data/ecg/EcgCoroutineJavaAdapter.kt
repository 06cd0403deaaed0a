/*
 * Exposes the suspend functions of EcgRepository as plain blocking calls for Java callers. Each
 * method wraps one repository call in runBlocking, so it holds the calling thread until that call
 * completes and then returns its result or rethrows its exception.
 */
package fi.velvotro.polarflow.data.ecg

import fi.velvotro.polarflow.models.ecg.EcgListData

import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime
import org.joda.time.LocalDate

class EcgCoroutineJavaAdapter(private val repository: EcgRepository) {

    fun getEcgListData(fromDate: LocalDate, toDate: LocalDate): List<EcgListData> = runBlocking {
        repository.getEcgListData(fromDate, toDate)
    }

    fun getEcgListData(limit: Int): List<EcgListData> = runBlocking {
        repository.getEcgListData(limit)
    }

    fun deleteEcgData(id: String) = runBlocking {
        repository.deleteEcgData(id)
    }

    fun getEcgListDataBefore(limit: Int, dateTime: DateTime): List<EcgListData> = runBlocking {
        repository.getEcgListDataBefore(limit, dateTime)
    }
}
