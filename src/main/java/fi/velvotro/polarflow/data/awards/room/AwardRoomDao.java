/*
 * Declares suspending data-access operations for two kinds of per-user award records, event awards
 * keyed by a DateTime and weekly awards keyed by a LocalDate. For each kind it covers fetching one
 * record or a range, fetching stored bytes, inserting, setting identifier fields and deleting
 * older records. Every method takes a Continuation last and returns Object, which is the Kotlin
 * suspend-function shape as seen from Java.
 */
package fi.velvotro.polarflow.data.awards.room;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface AwardRoomDao {
    /**
     * The entity arrives through the continuation, or as the returned Object when the call
     * completes without suspending.
     */
    Object getEventAwardByDate(long userId, DateTime date, Continuation<? super EventAwardRoomEntity> continuation);

    Object getEventAwardsBetween(long userId, DateTime start, DateTime end, Continuation<? super List<EventAwardRoomEntity>> continuation);

    Object getWeeklyAwardByDate(long userId, LocalDate localDate, Continuation<? super WeeklyAwardRoomEntity> continuation);

    Object getWeeklyAwardsBetween(long userId, LocalDate localDate, LocalDate localDate2, Continuation<? super List<WeeklyAwardRoomEntity>> continuation);

    Object getEventAwardProtoBytes(long userId, DateTime date, Continuation<? super byte[]> continuation);

    Object getWeeklyAwardProtoBytes(long userId, LocalDate localDate, Continuation<? super byte[]> continuation);

    Object insertEventAward(EventAwardRoomEntity eventAwardRoomEntity, Continuation<? super Unit> continuation);

    Object insertWeeklyAward(WeeklyAwardRoomEntity weeklyAwardRoomEntity, Continuation<? super Unit> continuation);

    /**
     * Sets id, idString and identifier together on the event award matching userId and date, and
     * reports an Integer through the continuation.
     */
    Object setEventAwardIdentifier(long userId, DateTime date, long id, String idString, byte[] identifier, Continuation<? super Integer> continuation);

    Object setWeeklyAwardIdentifier(long userId, LocalDate localDate, long id, String idString, byte[] identifier, Continuation<? super Integer> continuation);

    Object getEventAwardIdentifier(long userId, DateTime date, Continuation<? super byte[]> continuation);

    Object getWeeklyAwardIdentifier(long userId, LocalDate localDate, Continuation<? super byte[]> continuation);

    /**
     * The cutoff is a String rather than a LocalDate, so callers must pass it already in the text
     * form the implementation compares against.
     */
    Object deleteWeeklyAwardsBefore(long userId, String before, Continuation<? super Unit> continuation);

    /**
     * Takes the same String cutoff as the weekly variant, even though event awards are read by
     * DateTime.
     */
    Object deleteEventAwardsBefore(long userId, String before, Continuation<? super Unit> continuation);
}
