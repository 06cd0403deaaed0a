/*
 * Implements the sync-preferences store on Room, using one sync_preferences table whose user_id
 * column selects the row and whose two timestamp columns hold DateTime values as text produced by
 * FlowDatabaseConverters. Each method wraps its work in a Callable run by CoroutinesRoom.execute,
 * which suspends the caller until the result is ready. Reads acquire a pooled RoomSQLiteQuery,
 * look only at the first cursor row, and close the cursor and release the query in finally. The
 * insert goes through an EntityInsertionAdapter, while the two setters reuse shared UPDATE
 * statements acquired and released per call. The setters only update rows, so a user's row must
 * first be created through insertSyncPreferences.
 */
package fi.velvotro.polarflow.core.database.domains.sync;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

public final class SyncPreferencesRoomDao_Impl implements SyncPreferencesRoomDao {
    private final RoomDatabase __db;
    /**
     * Binds an entity's fields to the INSERT OR REPLACE below and is used only by
     * insertSyncPreferences.
     */
    private final EntityInsertionAdapter<SyncPreferencesRoomEntity> __insertionAdapterOfSyncPreferencesRoomEntity;
    /**
     * Shared statements are built from their query and handed out by acquire. Each call must
     * release its statement so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetFitnessTestsSyncedTo;
    private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionsSyncedTo;

    /**
     * Builds the insert adapter and both shared UPDATE statements up front, each tied to the given
     * database.
     */
    public SyncPreferencesRoomDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSyncPreferencesRoomEntity = new EntityInsertionAdapter<SyncPreferencesRoomEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes an insert that clashes with an existing row's unique key delete
                // that row first, so both timestamps are overwritten together rather than merged.
                // Placeholders 1 to 3 follow the column order.
                return "INSERT OR REPLACE INTO `sync_preferences` (`user_id`,`training_sessions_synced_to`,`fitness_tests_synced_to`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SyncPreferencesRoomEntity entity) {
                // Each nullable DateTime is converted to text. A null value, or a null returned by
                // the converter, is bound as SQL NULL instead of a string.
                String trainingSessionsSyncedTo;
                String fitnessTestsSyncedTo;
                stmt.bindLong(1, entity.getUserId());
                if (entity.getTrainingSessionsSyncedTo() == null) {
                    trainingSessionsSyncedTo = null;
                } else {
                    trainingSessionsSyncedTo = FlowDatabaseConverters.INSTANCE.dateTimeToString(entity.getTrainingSessionsSyncedTo());
                }
                if (trainingSessionsSyncedTo == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, trainingSessionsSyncedTo);
                }
                if (entity.getFitnessTestsSyncedTo() == null) {
                    fitnessTestsSyncedTo = null;
                } else {
                    fitnessTestsSyncedTo = FlowDatabaseConverters.INSTANCE.dateTimeToString(entity.getFitnessTestsSyncedTo());
                }
                if (fitnessTestsSyncedTo == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, fitnessTestsSyncedTo);
                }
            }
        };
        this.__preparedStmtOfSetTrainingSessionsSyncedTo = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Updates only an existing row. For a user with no row nothing changes, and no row
                // is created.
                return "UPDATE sync_preferences SET training_sessions_synced_to = ? WHERE user_id = ?";
            }
        };
        this.__preparedStmtOfSetFitnessTestsSyncedTo = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE sync_preferences SET fitness_tests_synced_to = ? WHERE user_id = ?";
            }
        };
    }

    /**
     * Lists no converter classes for Room to supply, because FlowDatabaseConverters is reached
     * through its INSTANCE instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getSyncPreferencesForUser(long userId, Continuation<? super SyncPreferencesRoomEntity> continuation) {
        // The query is acquired from Room's pool with room for one argument and released in the
        // callable's finally, so it must not be touched after the cursor is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sync_preferences WHERE user_id = ?", 1);
        query.bindLong(1, userId);
        // false means no transaction is opened for this read. The cancellation signal lets
        // cancelling the coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<SyncPreferencesRoomEntity>() {
            @Override
            public SyncPreferencesRoomEntity call() throws Exception {
                DateTime fitnessTestsSyncedTo;
                Cursor cursor = DBUtil.query(SyncPreferencesRoomDao_Impl.this.__db, query, false, null);
                try {
                    // With SELECT * the column order follows the table, so columns are looked up
                    // by name, and a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "training_sessions_synced_to");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "fitness_tests_synced_to");
                    fitnessTestsSyncedTo = null;
                    SyncPreferencesRoomEntity _result = null;
                    String _tmp = null;
                    // Only the first row is read. With no row for the user, the method returns
                    // null rather than an entity.
                    if (cursor.moveToFirst()) {
                        long _tmpUserId = cursor.getLong(columnIndexOrThrow);
                        String _tmp2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        // A NULL column becomes a null DateTime without calling the converter. The
                        // fitness column gets the same handling in separate steps below.
                        DateTime _tmpTrainingSessionsSyncedTo = _tmp2 == null ? null : FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp2);
                        if (!cursor.isNull(columnIndexOrThrow3)) {
                            _tmp = cursor.getString(columnIndexOrThrow3);
                        }
                        if (_tmp != null) {
                            fitnessTestsSyncedTo = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
                        }
                        _result = new SyncPreferencesRoomEntity(_tmpUserId, _tmpTrainingSessionsSyncedTo, fitnessTestsSyncedTo);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertSyncPreferences(final SyncPreferencesRoomEntity syncPreferencesRoomEntity, Continuation<? super Unit> continuation) {
        // true runs the callable in a transaction context. With the explicit begin,
        // setTransactionSuccessful and end below, an insert that throws reaches endTransaction
        // without success being marked, and the write is rolled back.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SyncPreferencesRoomDao_Impl.this.__db.beginTransaction();
                try {
                    SyncPreferencesRoomDao_Impl.this.__insertionAdapterOfSyncPreferencesRoomEntity.insert(syncPreferencesRoomEntity);
                    SyncPreferencesRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SyncPreferencesRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTrainingSessionsSyncedTo(long userId, Continuation<? super DateTime> continuation) {
        // Selects the one column, so it is read by position 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT training_sessions_synced_to FROM sync_preferences WHERE user_id = ?", 1);
        query.bindLong(1, userId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<DateTime>() {
            @Override
            public DateTime call() throws Exception {
                DateTime trainingSessionsSyncedTo;
                Cursor cursor = DBUtil.query(SyncPreferencesRoomDao_Impl.this.__db, query, false, null);
                try {
                    // No row and a row whose column is NULL both give null, so a caller cannot
                    // tell an unknown user from one never synced.
                    if (cursor.moveToFirst()) {
                        String _tmp = null;
                        if (!cursor.isNull(0)) {
                            _tmp = cursor.getString(0);
                        }
                        trainingSessionsSyncedTo = _tmp != null ? FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp) : null;
                    } else {
                        trainingSessionsSyncedTo = null;
                    }
                    return trainingSessionsSyncedTo;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getFitnessTestsSyncedTo(long userId, Continuation<? super DateTime> continuation) {
        // Same pattern as the training-sessions read, on the fitness_tests_synced_to column, with
        // the same null result for a missing row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT fitness_tests_synced_to FROM sync_preferences WHERE user_id = ?", 1);
        query.bindLong(1, userId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<DateTime>() {
            @Override
            public DateTime call() throws Exception {
                DateTime fitnessTestsSyncedTo;
                Cursor cursor = DBUtil.query(SyncPreferencesRoomDao_Impl.this.__db, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        String _tmp = null;
                        if (!cursor.isNull(0)) {
                            _tmp = cursor.getString(0);
                        }
                        fitnessTestsSyncedTo = _tmp != null ? FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp) : null;
                    } else {
                        fitnessTestsSyncedTo = null;
                    }
                    return fitnessTestsSyncedTo;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object setTrainingSessionsSyncedTo(final long userId, final DateTime syncedTo, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = SyncPreferencesRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionsSyncedTo.acquire();
                // Index 1 is the timestamp and index 2 the user id, matching the order of the ?
                // marks in the UPDATE.
                _stmt.bindString(1, FlowDatabaseConverters.INSTANCE.dateTimeToString(syncedTo));
                _stmt.bindLong(2, userId);
                try {
                    SyncPreferencesRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        // The affected-row count is ignored. For example, for userId 7 with no row
                        // the count is 0, and getTrainingSessionsSyncedTo(7) then still returns
                        // null.
                        _stmt.executeUpdateDelete();
                        SyncPreferencesRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        SyncPreferencesRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally hands the statement back for reuse even when
                    // the update or the transaction fails.
                    SyncPreferencesRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionsSyncedTo.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Mirrors setTrainingSessionsSyncedTo on the fitness column. It also needs an already inserted
     * row for the user, since its UPDATE creates none.
     */
    @Override
    public Object setFitnessTestsSyncedTo(final long userId, final DateTime syncedTo, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = SyncPreferencesRoomDao_Impl.this.__preparedStmtOfSetFitnessTestsSyncedTo.acquire();
                _stmt.bindString(1, FlowDatabaseConverters.INSTANCE.dateTimeToString(syncedTo));
                _stmt.bindLong(2, userId);
                try {
                    SyncPreferencesRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        SyncPreferencesRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        SyncPreferencesRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    SyncPreferencesRoomDao_Impl.this.__preparedStmtOfSetFitnessTestsSyncedTo.release(_stmt);
                }
            }
        }, continuation);
    }
}
