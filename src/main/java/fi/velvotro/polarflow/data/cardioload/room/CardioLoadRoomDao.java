/*
 * Declares the access contract for cardio load rows stored per user and date. Methods that take a
 * Continuation are suspending calls that finish with a list, a single row or Unit, while the two
 * getCardioLoadFlow overloads return a Flow of lists instead.
 */
package fi.velvotro.polarflow.data.cardioload.room;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import fi.velvotro.polarflow.core.database.domains.cardioload.CardioLoadEntity;

public interface CardioLoadRoomDao {

    Object getAllCardioLoad(long userId, Continuation<? super List<CardioLoadEntity>> continuation);

    /**
     * The implementation of this ranged Flow skips rows with validity -3 or lower, a filter that
     * getCardioLoadFromRange does not apply.
     */
    Flow<List<CardioLoadEntity>> getCardioLoadFlow(long userId, LocalDate startDate, LocalDate endDate);

    Flow<List<CardioLoadEntity>> getCardioLoadFlow(long userId);

    Object getCardioLoadFromRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<CardioLoadEntity>> continuation);

    Object getCardioLoadByDate(long userId, LocalDate date, Continuation<? super CardioLoadEntity> continuation);

    Object updateCardioLoad(long userId, LocalDate date, double acute, double chronic, double average90Days, int validity, long lastModifiedMillis, List<Integer> loadStatusesLast14Days, Continuation<? super Unit> continuation);

    /**
     * Deletes the rows of all users dated before the day of the given time; that day is kept.
     */
    Object deleteCardioLoadsBefore(DateTime dateTime, Continuation<? super Unit> continuation);

    Object insert(CardioLoadEntity cardioLoadEntity, Continuation<? super Unit> continuation);
}
