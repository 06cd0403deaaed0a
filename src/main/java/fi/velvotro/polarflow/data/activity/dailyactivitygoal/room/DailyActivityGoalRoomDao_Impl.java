/*
 * Implements DailyActivityGoalRoomDao on a RoomDatabase against the daily_activity_goal table.
 * Each read acquires a pooled RoomSQLiteQuery, binds the user id and runs a Callable through
 * CoroutinesRoom.execute, so the suspended caller resumes with the first column of the first
 * matching row. That result is null both when no row matches and when the column is NULL. Writes
 * go through one shared EntityInsertionAdapter inside an explicit transaction. Its INSERT OR
 * REPLACE statement makes a row that collides on a unique or primary key replace the existing one.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal.room;

import android.database.Cursor;
import android.os.CancellationSignal;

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
    /**
     * The database that every query and transaction runs against; it is also handed to the
     * insertion adapter.
     */
    private final RoomDatabase db;
    /**
     * Built once in the constructor and reused for each insert; it compiles the INSERT OR REPLACE
     * statement and binds an entity's fields to it.
     */
    private final EntityInsertionAdapter<DailyActivityGoalRoomEntity> insertionAdapterOfDailyActivityGoalRoomEntity;

    /**
     * Room asks which type converters this DAO needs; none are listed, because every bound column
     * is a long, string, double or blob.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public DailyActivityGoalRoomDao_Impl(RoomDatabase RoomDatabase) {
        this.db = RoomDatabase;
        this.insertionAdapterOfDailyActivityGoalRoomEntity = new EntityInsertionAdapter<DailyActivityGoalRoomEntity>(RoomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DailyActivityGoalRoomEntity dailyActivityGoalRoomEntity) {
                // Placeholders are 1-based and follow the column order in createQuery: user_id,
                // last_modified, daily_activity_met_min_goal, daily_activity_proto.
                supportSQLiteStatement.bindLong(1, dailyActivityGoalRoomEntity.getUserId());
                // A null last-modified string is written as SQL NULL instead of being passed to
                // bindString.
                if (dailyActivityGoalRoomEntity.getLastModified() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, dailyActivityGoalRoomEntity.getLastModified());
                }
                // Stored as REAL via bindDouble and read back with getFloat in
                // getDailyActivityMetMinGoal.
                supportSQLiteStatement.bindDouble(3, dailyActivityGoalRoomEntity.getDailyActivityMetMinGoal());
                if (dailyActivityGoalRoomEntity.getProtoBytes() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindBlob(4, dailyActivityGoalRoomEntity.getProtoBytes());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `daily_activity_goal` (`user_id`,`last_modified`,`daily_activity_met_min_goal`,`daily_activity_proto`) VALUES (?,?,?,?)";
            }
        };
    }

    @Override
    public Object getDailyActivityGoalLastModified(long userId, Continuation<? super String> continuation) {
        // Acquires a pooled statement with one argument slot; it must be released after use, which
        // the finally block does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT last_modified FROM daily_activity_goal WHERE user_id = ?", 1);
        statement.bindLong(1, userId);
        // Lets Room cancel the running query if the calling coroutine is cancelled.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs the read outside a transaction; the caller stays suspended until the
        // Callable returns.
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                Cursor cursor = DBUtil.query(DailyActivityGoalRoomDao_Impl.this.db, statement, false, null);
                try {
                    String string = null;
                    // Only the first row is read; with no matching user the result stays null, and
                    // a NULL column also gives null, so callers cannot tell these apart.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            string = cursor.getString(0);
                        }
                    }
                    return string;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDailyActivityGoalProtoBytes(long userId, Continuation<? super byte[]> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT daily_activity_proto FROM daily_activity_goal WHERE user_id = ?", 1);
        statement.bindLong(1, userId);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                Cursor cursor = DBUtil.query(DailyActivityGoalRoomDao_Impl.this.db, statement, false, null);
                try {
                    byte[] blob = null;
                    // Yields the stored proto bytes of the first matching row, or null for no row
                    // or a NULL blob.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            blob = cursor.getBlob(0);
                        }
                    }
                    return blob;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDailyActivityMetMinGoal(long userId, Continuation<? super Float> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT daily_activity_met_min_goal FROM daily_activity_goal WHERE user_id = ?", 1);
        statement.bindLong(1, userId);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                Cursor cursor = DBUtil.query(DailyActivityGoalRoomDao_Impl.this.db, statement, false, null);
                try {
                    // Boxed Float, so that no row and a NULL column both yield null rather than
                    // 0.0.
                    Float fValueOf = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            // getFloat narrows the stored REAL, e.g. 300.5 comes back as 300.5f.
                            fValueOf = Float.valueOf(cursor.getFloat(0));
                        }
                    }
                    return fValueOf;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertDailyActivityGoal(final DailyActivityGoalRoomEntity dailyActivityGoalRoomEntity, Continuation<? super Unit> continuation) {
        // The true flag marks this as a transaction; unlike the reads, no cancellation signal is
        // passed.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the write back.
                DailyActivityGoalRoomDao_Impl.this.db.beginTransaction();
                try {
                    DailyActivityGoalRoomDao_Impl.this.insertionAdapterOfDailyActivityGoalRoomEntity.insert(dailyActivityGoalRoomEntity);
                    DailyActivityGoalRoomDao_Impl.this.db.setTransactionSuccessful();
                    // Unit.INSTANCE is the value a Kotlin suspend function returning Unit resumes
                    // with.
                    return Unit.INSTANCE;
                } finally {
                    DailyActivityGoalRoomDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }
}
