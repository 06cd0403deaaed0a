/*
 * Declares per-user SpO2 test result storage with lookups by date-time, ecosystem id, date range
 * and a limited count before a date-time. Methods taking a Continuation are Kotlin suspending
 * calls whose Object return is either the result or the suspension marker, and the Flow variants
 * let callers collect results over time.
 */
package fi.velvotro.polarflow.core.database.domains.spo2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface Spo2RoomDao {
    Spo2RoomEntity getSpo2ByDateTime(long userId, DateTime dateTime);

    Flow<Spo2RoomEntity> getSpo2ByDateTimeFlow(long userId, DateTime dateTime);

    Object insertSpo2TestResult(Spo2RoomEntity entity, Continuation<? super Unit> continuation);

    Object getSpo2ByEcosystemId(long userId, String ecosystemId, Continuation<? super Spo2RoomEntity> continuation);

    Object getSpo2BetweenDates(long userId, LocalDate start, LocalDate end, Continuation<? super List<Spo2RoomEntity>> continuation);

    Flow<List<Spo2RoomEntity>> getSpo2BetweenDatesFlow(long userId, LocalDate start, LocalDate end);

    Object getSpo2Before(long userId, int limit, DateTime before, Continuation<? super List<Spo2RoomEntity>> continuation);
}
