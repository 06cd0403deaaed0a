/*
 * Keeps the user record in the current_user table, keyed by current_user_key, and offers suspend
 * reads and writes for its single columns. A whole record is written with INSERT OR REPLACE. Every
 * other write is a one-column UPDATE or a DELETE through a shared statement that is acquired,
 * bound, executed in a transaction and then released. Reads run outside transactions with a
 * cancellation signal. When no row matches they fall back to a default: null for text columns,
 * false for the migrated flag, and 0 for the ecosystem id and the row count.
 */
package fi.velvotro.polarflow.core.database.domains.currentuser;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CurrentUserRoomDao_Impl implements CurrentUserRoomDao {
    private final RoomDatabase __db;

    /**
     * The adapter and six statements are built once here and reused by every call on this
     * instance.
     */
    private final EntityInsertionAdapter<CurrentUserRoomEntity> __insertionAdapterOfCurrentUserRoomEntity;

    private final SharedSQLiteStatement __preparedStmtOfSetUsername;

    private final SharedSQLiteStatement __preparedStmtOfSetPassword;

    private final SharedSQLiteStatement __preparedStmtOfSetCurrentUserMigrated;

    private final SharedSQLiteStatement __preparedStmtOfDeleteCurrentUser;

    private final SharedSQLiteStatement __preparedStmtOfSetCurrentUserEcosystemId;

    private final SharedSQLiteStatement __preparedStmtOfSetAuthState;

    public CurrentUserRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCurrentUserRoomEntity = new EntityInsertionAdapter<CurrentUserRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // A record whose key conflicts with a stored one replaces it entirely, including
                // auth_state and the migrated flag.
                return "INSERT OR REPLACE INTO `current_user` (`current_user_ecosystem_id`,`current_user_key`,`username`,`password`,`is_current_user_migrated`,`auth_state`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CurrentUserRoomEntity entity) {
                statement.bindLong(1, entity.getEcosystemId());
                statement.bindLong(2, entity.getCurrentUserKey());
                statement.bindString(3, entity.getUsername());
                statement.bindString(4, entity.getPassword());
                // The flag is stored as integer 1 or 0. isCurrentUserMigrated reads any non-zero
                // value as true.
                statement.bindLong(5, entity.isCurrentUserMigrated() ? 1 : 0);
                // auth_state is the only nullable column in this insert and is stored as SQL NULL
                // when absent.
                if (entity.getAuthState() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAuthState());
                }
            }
        };
        this.__preparedStmtOfSetUsername = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Each UPDATE below touches only rows with the given key. An unknown key updates
                // zero rows and raises no error.
                return "UPDATE current_user SET username = ? WHERE current_user_key = ?";
            }
        };
        this.__preparedStmtOfSetPassword = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE current_user SET password = ? WHERE current_user_key = ?";
            }
        };
        this.__preparedStmtOfSetCurrentUserMigrated = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only ever sets the flag to 1. Within these methods, it returns to 0 only when
                // insertCurrentUser replaces the record.
                return "UPDATE current_user SET is_current_user_migrated = 1 WHERE current_user_key = ?";
            }
        };
        this.__preparedStmtOfDeleteCurrentUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the record for one key. Other keys' rows and the count from
                // getEntriesCount are unaffected except by that row.
                return "DELETE FROM current_user WHERE current_user_key = ?";
            }
        };
        this.__preparedStmtOfSetCurrentUserEcosystemId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE current_user SET current_user_ecosystem_id = ? WHERE current_user_key = ?";
            }
        };
        this.__preparedStmtOfSetAuthState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE current_user SET auth_state = ? WHERE current_user_key = ?";
            }
        };
    }

    @Override
    public Object insertCurrentUser(final CurrentUserRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCurrentUserRoomEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Binding happens before the transaction opens, so the outer finally always releases the
     * statement for reuse.
     */
    @Override
    public Object setUsername(final String username, final long userKey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetUsername.acquire();
                _stmt.bindString(1, username);
                _stmt.bindLong(2, userKey);
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is discarded, so callers cannot tell whether the
                        // key existed.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfSetUsername.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object setPassword(final String password, final long userKey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetPassword.acquire();
                _stmt.bindString(1, password);
                _stmt.bindLong(2, userKey);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfSetPassword.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object setCurrentUserMigrated(final long userKey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetCurrentUserMigrated.acquire();
                _stmt.bindLong(1, userKey);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfSetCurrentUserMigrated.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deleting a key that has no row completes normally and leaves the table unchanged.
     */
    @Override
    public Object deleteCurrentUser(final long userKey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrentUser.acquire();
                _stmt.bindLong(1, userKey);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteCurrentUser.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Overwrites the ecosystem id for this key. getCurrentUserEcosystemId returns the new value
     * once this transaction commits.
     */
    @Override
    public Object setCurrentUserEcosystemId(final long ecosystemId, final long userKey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetCurrentUserEcosystemId.acquire();
                _stmt.bindLong(1, ecosystemId);
                _stmt.bindLong(2, userKey);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfSetCurrentUserEcosystemId.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * A null authState binds SQL NULL, which clears the column, and getAuthState then returns
     * null.
     */
    @Override
    public Object setAuthState(final String authState, final long userKey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetAuthState.acquire();
                if (authState == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, authState);
                }
                _stmt.bindLong(2, userKey);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfSetAuthState.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getUsername(final long userKey, Continuation<? super String> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT username FROM current_user WHERE current_user_key = ?", 1);
        _statement.bindLong(1, userKey);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        // null covers both a missing row and a NULL column, so callers cannot tell
                        // the two apart.
                        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getPassword(final long userKey, Continuation<? super String> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT password FROM current_user WHERE current_user_key = ?", 1);
        _statement.bindLong(1, userKey);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        // As with getUsername, null can mean either no row or a NULL password
                        // column.
                        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object isCurrentUserMigrated(final long userKey, Continuation<? super Boolean> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT is_current_user_migrated FROM current_user WHERE current_user_key = ?", 1);
        _statement.bindLong(1, userKey);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        // Non-zero is true. A missing user reads as false, the same as an
                        // unmigrated one.
                        _result = _cursor.getInt(0) != 0;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCurrentUserEcosystemId(final long userKey, Continuation<? super Long> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT current_user_ecosystem_id FROM current_user WHERE current_user_key = ?", 1);
        _statement.bindLong(1, userKey);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getLong(0);
                    } else {
                        // A missing row gives 0, which looks the same as a stored id of 0.
                        _result = 0L;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getEntriesCount(Continuation<? super Integer> continuation) {
        // Counts rows across all keys, not one user, so no arguments are bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM current_user", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields one row even on an empty table, so an empty table gives 0
                    // from the first branch.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAuthState(final long userKey, Continuation<? super String> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT auth_state FROM current_user WHERE current_user_key = ?", 1);
        _statement.bindLong(1, userKey);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    // null can mean no row for the key, or an auth state cleared through
                    // setAuthState(null, ...).
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list, since every column here is text, an integer or an integer used as a
     * boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
