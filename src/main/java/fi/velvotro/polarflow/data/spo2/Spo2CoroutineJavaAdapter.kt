/*
 * Turns each repository call into an ordinary blocking method by running it inside runBlocking.
 * The calling thread waits until that call completes, and query results pass straight back to the
 * caller.
 */
package fi.velvotro.polarflow.data.spo2

import fi.velvotro.polarflow.models.spo2.Spo2ListData
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate

class Spo2CoroutineJavaAdapter(private val repository: Spo2Repository) {
    fun getSpo2ListData(fromDate: LocalDate, toDate: LocalDate): List<Spo2ListData> =
            runBlocking {
                repository.getSpo2ListData(fromDate, toDate)
            }

    fun getSpo2ListData(limit: Int): List<Spo2ListData> =
            runBlocking {
                repository.getSpo2ListData(limit)
            }

    /**
     * The repository call's result, if it has one, is dropped, since this method returns Unit once
     * runBlocking finishes.
     */
    fun deleteSpo2Data(id: String) {
        runBlocking {
            repository.deleteSpo2Data(id)
        }
    }

    fun getSpo2ListDataBefore(limit: Int, dateTime: DateTime): List<Spo2ListData> =
            runBlocking {
                repository.getSpo2ListDataBefore(limit, dateTime)
            }
}
