/*
 * Declares storage for two kinds of per-user awards: weekly awards keyed by a week-start LocalDate
 * and event awards keyed by a Joda DateTime. Both kinds offer the same seven operations, namely a
 * single lookup, a range lookup, an insert, reads of the stored identifier and of the proto bytes,
 * setting the identifier together with an award id and device name, and deletion before a cutoff.
 * Every method is suspend-style, taking a Continuation last and returning Object.
 */
package fi.velvotro.polarflow.core.database.domains.awards;

import java.util.List;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface AwardRoomDao {

    Object getWeeklyAwardByDate(long userId, LocalDate weekStart, Continuation<? super WeeklyAwardRoomEntity> continuation);

    Object getWeeklyAwardsBetween(long userId, LocalDate start, LocalDate end, Continuation<? super List<WeeklyAwardRoomEntity>> continuation);

    Object insertWeeklyAward(WeeklyAwardRoomEntity weeklyAwardRoomEntity, Continuation<? super Unit> continuation);

    Object getWeeklyAwardIdentifier(long userId, LocalDate localDate, Continuation<? super byte[]> continuation);

    Object getWeeklyAwardProtoBytes(long userId, LocalDate weekStart, Continuation<? super byte[]> continuation);

    Object setWeeklyAwardIdentifier(long userId, LocalDate localDate, long protoAwardId, String deviceName, byte[] identifier, Continuation<? super Integer> continuation);

    /**
     * The cutoff is a String rather than a LocalDate, so the caller must format it, unlike the
     * other weekly methods.
     */
    Object deleteWeeklyAwardsBefore(long userId, String startTime, Continuation<? super Unit> continuation);

    Object getEventAwardsBetween(long userId, DateTime start, DateTime end, Continuation<? super List<EventAwardRoomEntity>> continuation);

    Object getEventAwardByDate(long userId, DateTime startTime, Continuation<? super EventAwardRoomEntity> continuation);

    Object getEventAwardIdentifier(long userId, DateTime startTime, Continuation<? super byte[]> continuation);

    Object getEventAwardProtoBytes(long userId, DateTime startTime, Continuation<? super byte[]> continuation);

    Object insertEventAward(EventAwardRoomEntity eventAwardRoomEntity, Continuation<? super Unit> continuation);

    Object setEventAwardIdentifier(long userId, DateTime eventTime, long protoAwardId, String deviceName, byte[] identifier, Continuation<? super Integer> continuation);

    /**
     * As with weekly awards, the cutoff is passed as a String, not the DateTime used by the other
     * event methods.
     */
    Object deleteEventAwardsBefore(long userId, String startTime, Continuation<? super Unit> continuation);
}
