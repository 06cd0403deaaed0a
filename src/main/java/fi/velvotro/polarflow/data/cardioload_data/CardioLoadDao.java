/*
 * Declares cardio load status storage: inserting, updating, reading by date, by range or in full,
 * exposing lists as Flows, and deleting older entries. The Continuation parameters make most
 * methods Kotlin suspend functions.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface CardioLoadDao {
    Object addCardioLoadStatus(DailyCardioLoadStatus dailyCardioLoadStatus, Continuation<? super Unit> continuation);

    Object update(DailyCardioLoadStatus dailyCardioLoadStatus, Continuation<? super Unit> continuation);

    /**
     * Returns the Flow directly without suspending and limits it to the given dates, whereas the
     * overload below must be suspended to obtain its Flow.
     */
    Flow<List<DailyCardioLoadStatus>> getCardioLoadDataFlow(LocalDate from, LocalDate to);
    Object getCardioLoadDataFlow(Continuation<? super Flow<List<DailyCardioLoadStatus>>> continuation);

    Object getCardioLoadStatusByDate(LocalDate localDate, Continuation<? super DailyCardioLoadStatus> continuation);

    Object getAllCardioLoadStatuses(Continuation<? super List<? extends DailyCardioLoadStatus>> continuation);

    Object getCardioLoadStatusesInRange(LocalDate from, LocalDate endDate, Continuation<? super List<? extends DailyCardioLoadStatus>> continuation);

    Object deleteBefore(DateTime localDate, Continuation<? super Unit> continuation);
}
