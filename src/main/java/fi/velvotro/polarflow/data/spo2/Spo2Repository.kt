/*
 * Supplies SpO2 readings to the My Day view and other callers, and handles their deletion. Most
 * queries pass straight to the DAO, while getData turns each stored row into a MyDayData entry
 * stamped with its own date and time. Deletion first tells the session deletion handler the stored
 * entry's time, then removes the entry through the changelog accessor. getDeletedId then reports
 * deletion events for the Spo2 domain from that same accessor.
 */
package fi.velvotro.polarflow.data.spo2

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.repository.SessionDeletionHandler
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.spo2.Spo2ListData
import fi.velvotro.polarflow.models.spo2.Spo2TestResult
import fi.velvotro.polarflow.models.sync.changelogsync.Spo2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.LocalDate

class Spo2Repository(
    private val dao: Spo2Dao,
    private val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    private val healthConnectMediator: SessionDeletionHandler
) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.SPO2) {

    /**
     * Each list the DAO emits is converted whole, so a reading whose DateTime is 23:30 is listed
     * under that DateTime's date at 23:30.
     */
    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> {
        return dao.getSpo2ListDataFlow(fromDate, toDate).map { listItem ->
            listItem.map { data ->
                MyDayData(data.dateTime.toLocalDate(), data.dateTime.toLocalTime(), MyDayDataType.SPO2, data)
            }
        }
    }

    suspend fun getSpo2ListData(fromDate: LocalDate, toDate: LocalDate): List<Spo2ListData> {
        return dao.getSpo2ListData(fromDate, toDate)
    }

    suspend fun getSpo2ListDataBefore(count: Int, dateTime: DateTime): List<Spo2ListData> {
        return dao.getSpo2ListDataBefore(count, dateTime)
    }

    suspend fun getSpo2ListData(count: Int): List<Spo2ListData> {
        // The upper bound is one day after now, so every reading up to the present falls before
        // it.
        val dateTime = DateTime.now().plusDays(1)
        return dao.getSpo2ListDataBefore(count, dateTime)
    }

    /**
     * Null events are dropped, and only deletions in the Spo2 domain reach observers, reduced to
     * their id.
     */
    fun getDeletedId(): LiveData<String> {
        return changelogSynchronizerDatabaseAccessor.getItemDeleted()
            .filterNotNull()
            .filter { it.domain == Spo2 }
            .map { it.id }
            .asLiveData()
    }

    fun getUpdatedListData(): LiveData<Spo2ListData> {
        // Null emissions are dropped, so observers only receive actual rows.
        return dao.getUpdatedListData().filterNotNull().asLiveData()
    }

    suspend fun getSpo2ListDataById(ecosystemId: String): Spo2ListData? {
        return dao.getSpo2ByEcosystemId(ecosystemId)
    }

    fun getSpo2TestResultData(dateTime: DateTime): Flow<Spo2TestResult?> {
        return dao.getSpo2TestResultData(dateTime)
    }

    suspend fun deleteSpo2Data(ecosystemId: String) {
        Logger.debug("Spo2Repository", "deleteSpo2Data: $ecosystemId")
        // Look up the stored entry to pass its time to the mediator
        val spo2Data = dao.getSpo2ByEcosystemId(ecosystemId)
        // With no matching entry the handler is not told, but the local deletion below still runs.
        if (spo2Data != null) {
            Logger.debug("Spo2Repository", "Found SpO2 data to delete: $spo2Data")
            // Notify healthConnectMediator of the deletion
            healthConnectMediator.onSpo2TestDeleted(spo2Data.dateTime)
        }

        // Then delete the data locally
        changelogSynchronizerDatabaseAccessor.deleteItemLocally(Spo2, ecosystemId)
    }
}
