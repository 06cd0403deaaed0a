/*
 * Declares SpO2 data access on top of ChangelogAddDataDao. It mixes one-shot suspend queries with
 * Flow streams for observing data. The suspend queries take a Continuation and return Object, per
 * Kotlin's suspend calling convention.
 */
package fi.velvotro.polarflow.data.spo2;

import fi.velvotro.polarflow.data.changelogsync.ChangelogAddDataDao;
import fi.velvotro.polarflow.models.spo2.Spo2ListData;
import fi.velvotro.polarflow.models.spo2.Spo2TestResult;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface Spo2Dao extends ChangelogAddDataDao {
    /**
     * Looks up a single list entry by its ecosystem id string.
     */
    Object getSpo2ByEcosystemId(String str, Continuation<? super Spo2ListData> continuation);

    Object getSpo2ListData(LocalDate localDate, LocalDate localDate2, Continuation<? super List<Spo2ListData>> continuation);

    Object getSpo2ListDataBefore(int i, DateTime dateTime, Continuation<? super List<Spo2ListData>> continuation);

    Flow<List<Spo2ListData>> getSpo2ListDataFlow(LocalDate localDate, LocalDate localDate2);

    Flow<Spo2TestResult> getSpo2TestResultData(DateTime dateTime);

    /**
     * A StateFlow always holds a current value, so a new collector receives the latest list data
     * at once.
     */
    StateFlow<Spo2ListData> getUpdatedListData();
}
