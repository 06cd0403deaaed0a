/*
 * Implements the daily activity goal DAO through Room over the single daily_activity_goal table.
 * The constructor builds an insertion adapter whose bind step fills the four placeholders of an
 * INSERT OR REPLACE statement, and the insert method runs that adapter inside a write transaction.
 * Each read method acquires a one-parameter query bound to the user id and runs it through
 * CoroutinesRoom with a cancellation signal. It takes the single column of the first row only, and
 * returns null when there is no row or the value is NULL.
 */
package fi.velvotro.polarflow.core.database.domains.activitygoal;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class DailyActivityGoalRoomDao_Impl implements DailyActivityGoalRoomDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DailyActivityGoalRoomEntity> __insertionAdapterOfDailyActivityGoalRoomEntity;

    public DailyActivityGoalRoomDao_Impl(RoomDatabase database) {
        this.__db = database;
        // A row that conflicts on a unique key is replaced rather than rejected, so inserting
        // again for the same key overwrites the earlier goal instead of failing.
        this.__insertionAdapterOfDailyActivityGoalRoomEntity = new EntityInsertionAdapter<DailyActivityGoalRoomEntity>(database) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, DailyActivityGoalRoomEntity value) {
                // Bind positions are 1-based and must follow the column order in createQuery:
                // user_id, last_modified, daily_activity_met_min_goal, daily_activity_proto.
                stmt.bindLong(1, value.getUserId());
                stmt.bindString(2, value.getLastModified());
                // The float goal is widened to double for binding; getDailyActivityMetMinGoal
                // reads it back with getFloat.
                stmt.bindDouble(3, value.getDailyActivityMetMinGoal());
                stmt.bindBlob(4, value.getProtoBytes());
            }

            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `daily_activity_goal` (`user_id`,`last_modified`,`daily_activity_met_min_goal`,`daily_activity_proto`) VALUES (?,?,?,?)";
            }
        };
    }

    /**
     * No type converters are needed because every column maps directly to a long, string, double
     * or blob.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertDailyActivityGoal(final DailyActivityGoalRoomEntity entity, Continuation<? super Unit> continuation) {
        // The true flag tells CoroutinesRoom that the block opens a transaction; the Unit result
        // reaches the caller through the continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally block rolls the write back, while the exception still propagates to the
                // caller.
                DailyActivityGoalRoomDao_Impl.this.__db.beginTransaction();
                try {
                    DailyActivityGoalRoomDao_Impl.this.__insertionAdapterOfDailyActivityGoalRoomEntity.insert(entity);
                    DailyActivityGoalRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DailyActivityGoalRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDailyActivityMetMinGoal(long userId, Continuation<? super Float> continuation) {
        // The query comes from Room's shared pool before the coroutine runs and is handed back by
        // release in the finally block after the cursor closes, so it must not be touched once the
        // call completes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT daily_activity_met_min_goal FROM daily_activity_goal WHERE user_id = ?", 1);
        query.bindLong(1, userId);
        // false means no transaction is opened for this read, and the cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                Float metMinGoal = null;
                Cursor cursor = DBUtil.query(DailyActivityGoalRoomDao_Impl.this.__db, query, false, null);
                try {
                    // With no matching row moveToFirst is false and null is returned; a stored
                    // NULL also gives null, so callers cannot tell a missing row from an empty
                    // goal.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            metMinGoal = Float.valueOf(cursor.getFloat(0));
                        }
                    }
                    return metMinGoal;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDailyActivityGoalProtoBytes(long userId, Continuation<? super byte[]> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT daily_activity_proto FROM daily_activity_goal WHERE user_id = ?", 1);
        query.bindLong(1, userId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                byte[] protoBytes = null;
                Cursor cursor = DBUtil.query(DailyActivityGoalRoomDao_Impl.this.__db, query, false, null);
                try {
                    // Same first-row, null-when-absent rule as the goal read; the blob is returned
                    // exactly as the cursor gives it.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            protoBytes = cursor.getBlob(0);
                        }
                    }
                    return protoBytes;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDailyActivityGoalLastModified(long userId, Continuation<? super String> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT last_modified FROM daily_activity_goal WHERE user_id = ?", 1);
        query.bindLong(1, userId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<String>() {
            @Override
            public String call() throws Exception {
                String lastModified = null;
                Cursor cursor = DBUtil.query(DailyActivityGoalRoomDao_Impl.this.__db, query, false, null);
                try {
                    // Same first-row rule again; null means either no row for this user or a NULL
                    // last_modified value.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            lastModified = cursor.getString(0);
                        }
                    }
                    return lastModified;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
