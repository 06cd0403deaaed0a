/*
 * Extends the changelog add contract with ECG reads. It offers flows for observing analysis or
 * list data, suspend one-shot list queries by date range or by a count before a time, and a state
 * flow of updated list items.
 */
package fi.velvotro.polarflow.data.ecg;

import fi.velvotro.polarflow.data.changelogsync.ChangelogAddDataDao;
import fi.velvotro.polarflow.models.ecg.EcgAnalysisData;
import fi.velvotro.polarflow.models.ecg.EcgListData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface EcgDao extends ChangelogAddDataDao {
    Flow<EcgAnalysisData> getEcgAnalysisData(DateTime dateTime);

    Flow<List<EcgListData>> getEcgListDataFlow(LocalDate fromDate, LocalDate toDate);

    Object getEcgListData(LocalDate fromDate, LocalDate toDate, Continuation<? super List<EcgListData>> continuation);

    Object getEcgListDataBefore(int limit, DateTime dateTime, Continuation<? super List<EcgListData>> continuation);

    /**
     * A StateFlow always holds a current value, so a collector gets the latest item at once.
     */
    StateFlow<EcgListData> getUpdatedListData();
}
