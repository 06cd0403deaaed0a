/*
 * Implements the user-table DAO on Room. The constructor prepares one SQL statement for each write
 * operation. Each public method wraps its work in a Callable that CoroutinesRoom.execute runs for
 * the caller's Continuation. Writes open a transaction, run one prepared adapter or statement, and
 * mark success before endTransaction, so a thrown exception rolls them back. Reads acquire a
 * pooled RoomSQLiteQuery, bind the user id and map at most the first cursor row. Every adapter and
 * statement is built on the one RoomDatabase passed in.
 */
package fi.velvotro.polarflow.core.database.domains.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UserRoomDao_Impl implements UserRoomDao {
    /**
     * Runs every statement and owns each transaction opened here; every adapter and shared
     * statement below is bound to it.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<UserRoomEntity> __deletionAdapterOfUserRoomEntity;
    /**
     * INSERT OR ABORT adapter used by insert: a conflicting row makes the statement throw, and the
     * surrounding transaction then rolls back instead of overwriting.
     */
    private final EntityInsertionAdapter<UserRoomEntity> __insertionAdapterOfUserRoomEntity;
    /**
     * INSERT OR REPLACE adapter, used only by initializeUser.
     */
    private final EntityInsertionAdapter<UserRoomEntity> __insertionAdapterOfUserRoomEntity_1;
    private final EntityDeletionOrUpdateAdapter<UserRoomEntity> __updateAdapterOfUserRoomEntity;
    /**
     * Reusable one-column UPDATE; each acquire must be paired with a release, as setUniqueClientId
     * does in its outer finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetUniqueClientId;

    public UserRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserRoomEntity = new EntityInsertionAdapter<UserRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `user` (`id`,`unique_client_id`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, UserRoomEntity value) {
                // Column 1 takes the value of getEcosystemId; a null client id is bound as SQL
                // NULL instead of being passed to bindString.
                stmt.bindLong(1, value.getEcosystemId());
                if (value.getUniqueClientId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUniqueClientId());
                }
            }
        };
        this.__insertionAdapterOfUserRoomEntity_1 = new EntityInsertionAdapter<UserRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // REPLACE removes a conflicting existing row before inserting, so re-initializing
                // a user overwrites its stored client id, even with null.
                return "INSERT OR REPLACE INTO `user` (`id`,`unique_client_id`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, UserRoomEntity value) {
                stmt.bindLong(1, value.getEcosystemId());
                if (value.getUniqueClientId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUniqueClientId());
                }
            }
        };
        this.__deletionAdapterOfUserRoomEntity = new EntityDeletionOrUpdateAdapter<UserRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `user` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, UserRoomEntity value) {
                // Rows are matched by id alone; the entity's client id plays no part in the
                // delete.
                stmt.bindLong(1, value.getEcosystemId());
            }
        };
        this.__updateAdapterOfUserRoomEntity = new EntityDeletionOrUpdateAdapter<UserRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `user` SET `id` = ?,`unique_client_id` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, UserRoomEntity value) {
                // The id is bound twice: parameter 1 sets it and parameter 3 selects the row, so
                // each entity rewrites the row with its own id and the id stays the same.
                stmt.bindLong(1, value.getEcosystemId());
                if (value.getUniqueClientId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUniqueClientId());
                }
                stmt.bindLong(3, value.getEcosystemId());
            }
        };
        this.__preparedStmtOfSetUniqueClientId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Touches only unique_client_id, so a caller needs just the id and the new value
                // rather than a whole entity.
                return "UPDATE user SET unique_client_id = ? WHERE id = ?";
            }
        };
    }

    /**
     * No type converters are needed, since the row maps to only a long and a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final UserRoomEntity[] entities, Continuation<? super Unit> $completion) {
        // The inner begin/end groups all entities into one transaction, so if one insert aborts,
        // the exception skips setTransactionSuccessful and none of them are kept.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserRoomDao_Impl.this.__db.beginTransaction();
                try {
                    UserRoomDao_Impl.this.__insertionAdapterOfUserRoomEntity.insert(entities);
                    UserRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final UserRoomEntity[] entities, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // handleMultiple deletes each entity by id; an id with no row affects nothing
                    // and raises no error.
                    UserRoomDao_Impl.this.__deletionAdapterOfUserRoomEntity.handleMultiple(entities);
                    UserRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final UserRoomEntity[] entities, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // An entity whose id has no row changes nothing, while a constraint failure
                    // under UPDATE OR ABORT throws and rolls back the whole batch.
                    UserRoomDao_Impl.this.__updateAdapterOfUserRoomEntity.handleMultiple(entities);
                    UserRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getUserById(long userId, Continuation<? super UserRoomEntity> $completion) {
        // The query comes from Room's shared pool with one bind slot and must be released after
        // use, which the finally below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE id = ?", 1);
        _statement.bindLong(1, userId);
        // Lets cancelling the coroutine stop the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs this read without wrapping it in a transaction.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<UserRoomEntity>() {
            @Override
            public UserRoomEntity call() throws Exception {
                UserRoomEntity _result = null;
                Cursor _cursor = DBUtil.query(UserRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column indexes are resolved by name before any row is read, and the lookup
                    // throws if a column is absent.
                    int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUniqueClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_client_id");
                    // With no matching row, _result stays null and the caller receives null rather
                    // than an exception; only the first row is ever read.
                    if (_cursor.moveToFirst()) {
                        long _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
                        String _tmpUniqueClientId = null;
                        // A stored NULL client id stays null in the entity instead of being read
                        // through getString.
                        if (!_cursor.isNull(_cursorIndexOfUniqueClientId)) {
                            _tmpUniqueClientId = _cursor.getString(_cursorIndexOfUniqueClientId);
                        }
                        _result = new UserRoomEntity(_tmpEcosystemId, _tmpUniqueClientId);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled query is released, on both the return
                    // path and the exception path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getUniqueClientId(long userId, Continuation<? super String> $completion) {
        // Only the one column is selected, so it is read at index 0 without a name lookup.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT unique_client_id FROM user WHERE id = ?", 1);
        _statement.bindLong(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                String _result = null;
                Cursor _cursor = DBUtil.query(UserRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    // A missing user and a stored NULL both yield null, so the result alone cannot
                    // tell those cases apart.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = _cursor.getString(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object initializeUser(final UserRoomEntity user, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // Uses the REPLACE adapter: initializing id 5 with client id null when row (5,
                    // "x") exists leaves (5, null) instead of failing.
                    UserRoomDao_Impl.this.__insertionAdapterOfUserRoomEntity_1.insert(user);
                    UserRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object setUniqueClientId(final long userId, final String uniqueClientId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction opens. The
                // outer finally releases it, so it returns for reuse even when the update throws.
                SupportSQLiteStatement _stmt = UserRoomDao_Impl.this.__preparedStmtOfSetUniqueClientId.acquire();
                _stmt.bindString(1, uniqueClientId);
                _stmt.bindLong(2, userId);
                try {
                    UserRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        // Affects zero rows when no user has this id, and the count is discarded,
                        // so that case ends like a successful update.
                        _stmt.executeUpdateDelete();
                        UserRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UserRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    UserRoomDao_Impl.this.__preparedStmtOfSetUniqueClientId.release(_stmt);
                }
            }
        }, $completion);
    }
}
