/*
 * Bridges a flow of nullable archived program summaries into a LiveData target.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import androidx.lifecycle.MutableLiveData
import fi.velvotro.polarflow.models.atp.ArchivedProgramSummaryData
import kotlinx.coroutines.flow.FlowCollector

internal class ArchivedSummaryCollector(
    private val target: MutableLiveData<ArchivedProgramSummaryData>
) : FlowCollector<ArchivedProgramSummaryData?> {
    override suspend fun emit(value: ArchivedProgramSummaryData?) {
        // Nulls are dropped, so observers keep the last summary; postValue lets this run off the
        // main thread.
        if (value != null) target.postValue(value)
    }
}
