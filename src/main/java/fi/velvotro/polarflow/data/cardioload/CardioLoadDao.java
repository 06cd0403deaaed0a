/*
 * Storage contract for daily cardio load statuses keyed by LocalDate. It mixes suspend-style calls
 * that return through a Continuation with Flow reads. getCardioLoadDataFlow has two overloads. The
 * one with no range must be awaited before it yields its Flow. The one taking from and to returns
 * its Flow directly.
 */
package fi.velvotro.polarflow.data.cardioload;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

public interface CardioLoadDao {
    Object addCardioLoadStatus(DailyCardioLoadStatus dailyCardioLoadStatus, Continuation<? super Unit> continuation);

    Object getAllCardioLoadStatuses(Continuation<? super List<? extends DailyCardioLoadStatus>> continuation);

    Object getCardioLoadDataFlow(Continuation<? super Flow<? extends List<? extends DailyCardioLoadStatus>>> continuation);

    Flow<List<DailyCardioLoadStatus>> getCardioLoadDataFlow(LocalDate from, LocalDate to);

    Object getCardioLoadStatusByDate(LocalDate date, Continuation<? super DailyCardioLoadStatus> continuation);

    Object getCardioLoadStatusesInRange(LocalDate from, LocalDate to, Continuation<? super List<? extends DailyCardioLoadStatus>> continuation);

    Object update(DailyCardioLoadStatus dailyCardioLoadStatus, Continuation<? super Unit> continuation);
}
