/*
 * Declares the ECG storage operations for one user: a suspending insert, a suspending read of the
 * newest entries before a time with a row limit, a lookup of one entry by exact time (blocking and
 * as a Flow), and date-range reads (suspending and as a Flow).
 */
package fi.velvotro.polarflow.core.database.domains.ecg;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface EcgRoomDao {
    Object insertEcg(EcgRoomEntity ecgRoomEntity, Continuation<? super Unit> continuation);

    Object getEcgBefore(long userId, int limit, DateTime beforeDate, Continuation<? super List<EcgRoomEntity>> continuation);

    EcgRoomEntity getEcgByDateTime(long userId, DateTime dateTime);

    Flow<EcgRoomEntity> getEcgByDateTimeFlow(long userId, DateTime dateTime);

    Object getEcgBetweenDates(long userId, LocalDate from, LocalDate to, Continuation<? super List<EcgRoomEntity>> continuation);

    Flow<List<EcgRoomEntity>> getEcgBetweenDatesFlow(long userId, LocalDate from, LocalDate to);
}
