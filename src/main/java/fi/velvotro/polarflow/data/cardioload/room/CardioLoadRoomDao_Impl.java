/*
 * Implements the cardio load DAO with Room over the cardio_load table. One-shot reads acquire a
 * pooled RoomSQLiteQuery, bind their arguments, run through CoroutinesRoom.execute as suspending
 * calls and release the query once the cursor is read. The two Flow reads keep their query alive
 * and rerun it whenever Room reports a change to cardio_load. Writes go through the insertion
 * adapter or one of two shared prepared statements, each inside an explicit transaction. Dates
 * cross the database as text via FlowDatabaseConverters, and every read maps rows to
 * CardioLoadEntity the same way.
 */
package fi.velvotro.polarflow.data.cardioload.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import fi.velvotro.polarflow.core.database.domains.cardioload.CardioLoadEntity;

public final class CardioLoadRoomDao_Impl implements CardioLoadRoomDao {
    /**
     * Database used for every query, transaction and change-tracked Flow in this class.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by insert; it binds an entity onto the INSERT OR
     * REPLACE statement.
     */
    private final EntityInsertionAdapter<CardioLoadEntity> __insertionAdapterOfCardioLoadEntity;
    /**
     * Converter object for dates in both directions; the status list calls reach the same INSTANCE
     * directly rather than through this field.
     */
    private final FlowDatabaseConverters __flowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
    /**
     * One compiled UPDATE reused across calls; updateCardioLoad acquires it before binding and
     * releases it after the transaction.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCardioLoad;
    /**
     * One compiled DELETE reused across calls, acquired and released around each use in
     * deleteCardioLoadsBefore.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCardioLoadsBefore;

    public CardioLoadRoomDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // INSERT OR REPLACE makes insert an upsert: a new row that collides with an existing one
        // on a unique constraint replaces it, so no conflict error reaches the caller.
        this.__insertionAdapterOfCardioLoadEntity = new EntityInsertionAdapter<CardioLoadEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CardioLoadEntity entity) {
                // A date that converts to null is stored as SQL NULL instead of being passed to
                // bindString.
                String dateValue = CardioLoadRoomDao_Impl.this.__flowDatabaseConverters.localDateToString(entity.getDate());
                if (dateValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dateValue);
                }
                // Positions two to eight follow the column list in createQuery one for one, so
                // reordering either side stores values in the wrong columns without any error.
                statement.bindLong(2, entity.getUserId());
                statement.bindDouble(3, entity.getAcute());
                statement.bindDouble(4, entity.getChronic());
                statement.bindDouble(5, entity.getAverage90Days());
                statement.bindLong(6, entity.getValidity());
                statement.bindLong(7, entity.getLastModifiedMillis());
                // The whole status list goes into the last column as a single string.
                statement.bindString(8, FlowDatabaseConverters.INSTANCE.intListToString(entity.getLoadStatusesLast14Days()));
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `cardio_load` (`date`,`user_id`,`acute`,`chronic`,`average_90_days`,`validity`,`last_modified_millis`,`load_statuses_last_14_days`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfUpdateCardioLoad = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Parameters one to six are the SET values and seven and eight the WHERE keys,
                // matching the bind order in updateCardioLoad.
                return "UPDATE cardio_load SET acute = ?, chronic = ?, average_90_days = ?, validity = ?, last_modified_millis = ?, load_statuses_last_14_days = ? WHERE user_id = ? AND date = ?";
            }
        };
        this.__preparedStmtOfDeleteCardioLoadsBefore = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Dates are stored as ISO yyyy-MM-dd text, so the string comparison orders them
                // by day.
                return "DELETE FROM cardio_load WHERE date < ?";
            }
        };
    }

    /**
     * Returns an empty list, so Room expects no converter instances to be supplied from outside;
     * this class reaches its converters through FlowDatabaseConverters.INSTANCE.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getAllCardioLoad(final long userId, Continuation<? super List<CardioLoadEntity>> continuation) {
        // Newest date first; the argument count of one sizes the pooled query and must match the
        // single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cardio_load WHERE user_id = ? ORDER BY date DESC", 1);
        _statement.bindLong(1, userId);
        // false means no transaction wraps the read; the cancellation signal lets a cancelled
        // coroutine stop the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<CardioLoadEntity>>() {
            @Override
            public List<CardioLoadEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(CardioLoadRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    // Indices are looked up once by name before the loop, so the mapping does not
                    // depend on the column order of SELECT *; a missing column throws here.
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int acuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "acute");
                    int chronicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chronic");
                    int average90DaysColumn = CursorUtil.getColumnIndexOrThrow(cursor, "average_90_days");
                    int validityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity");
                    int lastModifiedMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified_millis");
                    // Presized to the row count; with no rows the result is an empty list, not
                    // null.
                    ArrayList<CardioLoadEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor order differs from the column order: statuses come
                        // before validity and last-modified, so check this call whenever the
                        // entity changes.
                        arrayList.add(new CardioLoadEntity(CardioLoadRoomDao_Impl.this.__flowDatabaseConverters.localDateFromString(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn)), cursor.getLong(userIdColumn), cursor.getDouble(acuteColumn), cursor.getDouble(chronicColumn), cursor.getDouble(average90DaysColumn), loadStatusesLast14Days(cursor), cursor.getInt(validityColumn), cursor.getLong(lastModifiedMillisColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Returns the pooled query for reuse; this query is one-shot, unlike the ones
                    // kept by the Flow methods.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCardioLoadByDate(final long userId, final LocalDate date, Continuation<? super CardioLoadEntity> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cardio_load WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        String dateValue = this.__flowDatabaseConverters.localDateToString(date);
        // A null date binds NULL, and since date = NULL is never true in SQL, the call then
        // finishes with null.
        if (dateValue == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, dateValue);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<CardioLoadEntity>() {
            @Override
            public CardioLoadEntity call() throws Exception {
                CardioLoadEntity cardioLoadEntity;
                Cursor cursor = DBUtil.query(CardioLoadRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int acuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "acute");
                    int chronicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chronic");
                    int average90DaysColumn = CursorUtil.getColumnIndexOrThrow(cursor, "average_90_days");
                    int validityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity");
                    int lastModifiedMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified_millis");
                    // Only the first row is read; with no match the result is null, which callers
                    // must handle.
                    if (cursor.moveToFirst()) {
                        cardioLoadEntity = new CardioLoadEntity(CardioLoadRoomDao_Impl.this.__flowDatabaseConverters.localDateFromString(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn)), cursor.getLong(userIdColumn), cursor.getDouble(acuteColumn), cursor.getDouble(chronicColumn), cursor.getDouble(average90DaysColumn), loadStatusesLast14Days(cursor), cursor.getInt(validityColumn), cursor.getLong(lastModifiedMillisColumn));
                    } else {
                        cardioLoadEntity = null;
                    }
                    return cardioLoadEntity;
                } finally {
                    cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCardioLoadFromRange(final long userId, final LocalDate startDate, final LocalDate endDate, Continuation<? super List<CardioLoadEntity>> continuation) {
        // BETWEEN includes both ends, so a range from day one to day seven also returns rows dated
        // day one and day seven; a start after the end matches nothing and gives an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cardio_load WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date DESC", 3);
        _statement.bindLong(1, userId);
        String startDateValue = this.__flowDatabaseConverters.localDateToString(startDate);
        // A null bound compares as NULL, so either bound being null makes the result empty.
        if (startDateValue == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, startDateValue);
        }
        String endDateValue = this.__flowDatabaseConverters.localDateToString(endDate);
        if (endDateValue == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, endDateValue);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<CardioLoadEntity>>() {
            @Override
            public List<CardioLoadEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(CardioLoadRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int acuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "acute");
                    int chronicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chronic");
                    int average90DaysColumn = CursorUtil.getColumnIndexOrThrow(cursor, "average_90_days");
                    int validityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity");
                    int lastModifiedMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified_millis");
                    ArrayList<CardioLoadEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new CardioLoadEntity(CardioLoadRoomDao_Impl.this.__flowDatabaseConverters.localDateFromString(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn)), cursor.getLong(userIdColumn), cursor.getDouble(acuteColumn), cursor.getDouble(chronicColumn), cursor.getDouble(average90DaysColumn), loadStatusesLast14Days(cursor), cursor.getInt(validityColumn), cursor.getLong(lastModifiedMillisColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final CardioLoadEntity cardioLoadRoomEntity, Continuation<? super Unit> continuation) {
        // true runs the callable on Room's transaction path; no cancellation signal is passed for
        // this write.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the adapter throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the insert back before the exception reaches the caller.
                CardioLoadRoomDao_Impl.this.__db.beginTransaction();
                try {
                    CardioLoadRoomDao_Impl.this.__insertionAdapterOfCardioLoadEntity.insert(cardioLoadRoomEntity);
                    CardioLoadRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CardioLoadRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateCardioLoad(final long userId, final LocalDate date, final double acute, final double chronic, final double average90Days, final int validity, final long lastModifiedMillis, final List<Integer> loadStatusesLast14Days, Continuation<? super Unit> continuation) {
        // Writes the six values into an existing row found by user and date.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = CardioLoadRoomDao_Impl.this.__preparedStmtOfUpdateCardioLoad.acquire();
                // Binding happens before the transaction opens, on the statement acquired just
                // above.
                statement.bindDouble(1, acute);
                statement.bindDouble(2, chronic);
                statement.bindDouble(3, average90Days);
                statement.bindLong(4, validity);
                statement.bindLong(5, lastModifiedMillis);
                // The status list is stored in the same single-string form the insertion adapter
                // writes.
                statement.bindString(6, FlowDatabaseConverters.INSTANCE.intListToString(loadStatusesLast14Days));
                statement.bindLong(7, userId);
                String dateValue = CardioLoadRoomDao_Impl.this.__flowDatabaseConverters.localDateToString(date);
                // A null date binds NULL, which matches no row, so nothing is updated.
                if (dateValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, dateValue);
                }
                CardioLoadRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // An update that matches no row changes nothing and raises no error; it never
                    // inserts, so a row must exist first for the values to be stored.
                    statement.executeUpdateDelete();
                    CardioLoadRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CardioLoadRoomDao_Impl.this.__db.endTransaction();
                    // Released after the transaction ends, on failure as well, so the shared
                    // statement can be acquired again.
                    CardioLoadRoomDao_Impl.this.__preparedStmtOfUpdateCardioLoad.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteCardioLoadsBefore(final DateTime dateTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = CardioLoadRoomDao_Impl.this.__preparedStmtOfDeleteCardioLoadsBefore.acquire();
                // toLocalDate takes the calendar day in the DateTime's own time zone, so the same
                // instant can give different cut-off days in different zones; a time late on day
                // five deletes rows dated day four and earlier.
                String dateValue = CardioLoadRoomDao_Impl.this.__flowDatabaseConverters.localDateToString(dateTime.toLocalDate());
                if (dateValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dateValue);
                }
                CardioLoadRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // The count of deleted rows is not used; deleting nothing is not an error.
                    statement.executeUpdateDelete();
                    CardioLoadRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CardioLoadRoomDao_Impl.this.__db.endTransaction();
                    CardioLoadRoomDao_Impl.this.__preparedStmtOfDeleteCardioLoadsBefore.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<CardioLoadEntity>> getCardioLoadFlow(final long userId, final LocalDate startDate, final LocalDate endDate) {
        // validity > (-3) drops rows whose validity is -3 or lower: a row with -3 is hidden and
        // one with -2 is shown. getCardioLoadFromRange has no such filter, so the two can return
        // different lists for the same range.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cardio_load WHERE validity > (-3) AND user_id = ? AND date BETWEEN ? AND ? ORDER BY date DESC", 3);
        _statement.bindLong(1, userId);
        String startDateValue = this.__flowDatabaseConverters.localDateToString(startDate);
        if (startDateValue == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, startDateValue);
        }
        String endDateValue = this.__flowDatabaseConverters.localDateToString(endDate);
        if (endDateValue == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, endDateValue);
        }
        // The table list tells Room which changes rerun the callable: any write to cardio_load,
        // including rows of other users, triggers a new query and a new emission.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"cardio_load"}, new Callable<List<CardioLoadEntity>>() {
            // The query is rerun on every emission, so it is released only with the callable.
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CardioLoadEntity> call() throws Exception {
                // Each emission opens and closes its own cursor, while the query keeps the
                // arguments bound at creation, so a different range needs a new call to this
                // method.
                Cursor cursor = DBUtil.query(CardioLoadRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int acuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "acute");
                    int chronicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chronic");
                    int average90DaysColumn = CursorUtil.getColumnIndexOrThrow(cursor, "average_90_days");
                    int validityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity");
                    int lastModifiedMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified_millis");
                    ArrayList<CardioLoadEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new CardioLoadEntity(CardioLoadRoomDao_Impl.this.__flowDatabaseConverters.localDateFromString(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn)), cursor.getLong(userIdColumn), cursor.getDouble(acuteColumn), cursor.getDouble(chronicColumn), cursor.getDouble(average90DaysColumn), loadStatusesLast14Days(cursor), cursor.getInt(validityColumn), cursor.getLong(lastModifiedMillisColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<List<CardioLoadEntity>> getCardioLoadFlow(final long userId) {
        // Unlike the ranged overload, this one applies no validity filter and emits every row of
        // the user.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cardio_load WHERE user_id = ? ORDER BY date DESC", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"cardio_load"}, new Callable<List<CardioLoadEntity>>() {
            // The query is rerun on every emission, so it is released only with the callable.
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CardioLoadEntity> call() throws Exception {
                // The cursor is closed after each run, but the statement is not released here
                // because the next emission reuses it.
                Cursor cursor = DBUtil.query(CardioLoadRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int acuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "acute");
                    int chronicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chronic");
                    int average90DaysColumn = CursorUtil.getColumnIndexOrThrow(cursor, "average_90_days");
                    int validityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity");
                    int lastModifiedMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified_millis");
                    ArrayList<CardioLoadEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new CardioLoadEntity(CardioLoadRoomDao_Impl.this.__flowDatabaseConverters.localDateFromString(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn)), cursor.getLong(userIdColumn), cursor.getDouble(acuteColumn), cursor.getDouble(chronicColumn), cursor.getDouble(average90DaysColumn), loadStatusesLast14Days(cursor), cursor.getInt(validityColumn), cursor.getLong(lastModifiedMillisColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * The statuses column holds a JSON list; it is looked up by name, so every query that selects
     * the whole row can read it.
     */
    private static List<Integer> loadStatusesLast14Days(Cursor cursor) {
        // Reads the cursor's current row, so the cursor must already have been moved by moveToNext
        // or moveToFirst; the index is looked up again for each row.
        int column = CursorUtil.getColumnIndexOrThrow(cursor, "load_statuses_last_14_days");
        return FlowDatabaseConverters.INSTANCE.intListFromString(cursor.getString(column));
    }
}
