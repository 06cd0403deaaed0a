/*
 * Implements UserProfileRoomDao on Room's runtime for the user_profile table. save writes a whole
 * row through one insertion adapter inside a transaction. Every read binds the user id into a
 * pooled RoomSQLiteQuery, runs it on a cursor and maps the first row, or returns null when there
 * is none. Suspend methods run their Callable through CoroutinesRoom.execute, which resumes the
 * continuation with its result, and release the statement after that one run. Flow methods use
 * CoroutinesRoom.createFlow, which reruns the same Callable whenever user_profile is invalidated,
 * so they keep the statement and release it only in finalize.
 */
package fi.velvotro.polarflow.core.database.domains.userprofile;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class UserProfileRoomDao_Impl implements UserProfileRoomDao {
    /**
     * The database that every query and transaction in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Created once in the constructor and reused by each save. It holds the SQL and the way an
     * entity is bound to it.
     */
    private final EntityInsertionAdapter<UserProfileRoomEntity> __insertionAdapter;

    public UserProfileRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<UserProfileRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // The column list fixes placeholders 1 to 9 in the order that bind fills them. A
                // row that conflicts on a unique or primary key is deleted and the new one
                // inserted, so every column is overwritten, nulls included.
                return "INSERT OR REPLACE INTO `user_profile` (`user_id`,`first_name`,`last_name`,`motto`,`user_image_url`,`user_image_path`,`user_image_upload_failed`,`country_code`,`city`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserProfileRoomEntity entity) {
                // user_id is bound as a long with no null branch. Each nullable text column below
                // binds SQL NULL when its getter returns null.
                statement.bindLong(1, entity.getUserId());
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastName());
                }
                if (entity.getMotto() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMotto());
                }
                if (entity.getUserImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUserImageUrl());
                }
                if (entity.getUserImagePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUserImagePath());
                }
                if (entity.getUserImageUploadFailed() == null) {
                    statement.bindNull(7);
                } else {
                    // The nullable Boolean keeps three states: null stays NULL, true becomes 1 and
                    // false becomes 0. The readers turn any nonzero value back into true.
                    statement.bindLong(7, entity.getUserImageUploadFailed() ? 1 : 0);
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCountryCode());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCity());
                }
            }
        };
    }

    @Override
    public Object save(final UserProfileRoomEntity entity, Continuation<? super Unit> continuation) {
        // The true argument marks this as a transactional call for CoroutinesRoom.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapter.insert(entity);
                    // Without this call, endTransaction rolls the insert back. An exception from
                    // insert skips it, so a failed save leaves the table unchanged.
                    __db.setTransactionSuccessful();
                    // Unit is the value the Kotlin suspend save resumes with.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUserProfile(final long userId, Continuation<? super UserProfileRoomEntity> continuation) {
        // Takes a statement from Room's pool with room for one argument. The finally block below
        // returns it to the pool after the single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profile WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        // The signal is handed to CoroutinesRoom so the work can be cancelled along with the
        // calling coroutine.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserProfileRoomEntity>() {
            @Override
            public UserProfileRoomEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by name, so the column order of SELECT * does not
                    // matter. A missing column throws instead of reading the wrong one.
                    final int _c0 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _c1 = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _c2 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _c3 = CursorUtil.getColumnIndexOrThrow(_cursor, "motto");
                    final int _c4 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
                    final int _c5 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_path");
                    final int _c6 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_upload_failed");
                    final int _c7 = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _c8 = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    // Only the first row is mapped. An empty cursor gives null, so a user with no
                    // profile yields null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        // Each nullable column is checked with isNull first, so SQL NULL becomes
                        // null instead of 0 or an empty value. user_image_upload_failed turns 0
                        // into false and, for example, 1 into true.
                        return new UserProfileRoomEntity(_cursor.getLong(_c0), (_cursor.isNull(_c1) ? null : _cursor.getString(_c1)), (_cursor.isNull(_c2) ? null : _cursor.getString(_c2)), (_cursor.isNull(_c3) ? null : _cursor.getString(_c3)), (_cursor.isNull(_c4) ? null : _cursor.getString(_c4)), (_cursor.isNull(_c5) ? null : _cursor.getString(_c5)), (_cursor.isNull(_c6) ? null : _cursor.getInt(_c6) != 0), (_cursor.isNull(_c7) ? null : _cursor.getString(_c7)), (_cursor.isNull(_c8) ? null : _cursor.getString(_c8)));
                    }
                    return null;
                } finally {
                    // Closing the cursor and releasing the statement in finally frees both even
                    // when mapping throws. The statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<UserProfileRoomEntity> getUserProfileFlow(final long userId) {
        // Acquired once per returned Flow and kept bound across every rerun of call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profile WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        // The table array names what invalidates this flow. Any write to user_profile reruns call
        // and emits its result, which is null once the row is gone.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"user_profile"}, new Callable<UserProfileRoomEntity>() {
            @Override
            public UserProfileRoomEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _c0 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _c1 = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _c2 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _c3 = CursorUtil.getColumnIndexOrThrow(_cursor, "motto");
                    final int _c4 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
                    final int _c5 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_path");
                    final int _c6 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_upload_failed");
                    final int _c7 = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _c8 = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    if (_cursor.moveToFirst()) {
                        return new UserProfileRoomEntity(_cursor.getLong(_c0), (_cursor.isNull(_c1) ? null : _cursor.getString(_c1)), (_cursor.isNull(_c2) ? null : _cursor.getString(_c2)), (_cursor.isNull(_c3) ? null : _cursor.getString(_c3)), (_cursor.isNull(_c4) ? null : _cursor.getString(_c4)), (_cursor.isNull(_c5) ? null : _cursor.getString(_c5)), (_cursor.isNull(_c6) ? null : _cursor.getInt(_c6) != 0), (_cursor.isNull(_c7) ? null : _cursor.getString(_c7)), (_cursor.isNull(_c8) ? null : _cursor.getString(_c8)));
                    }
                    return null;
                } finally {
                    // Only the cursor is closed here, because the statement must stay bound for
                    // the next rerun.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled statement only when the garbage collector finalizes this
                // Callable, after the flow no longer references it.
                _statement.release();
            }
        });
    }

    @Override
    public Object getUserImagePath(final long userId, Continuation<? super String> continuation) {
        // Selects a single column, so the reader below uses index 0 instead of a lookup by name.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT user_image_path FROM user_profile WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // A missing row and a NULL user_image_path both give null, so callers cannot
                    // tell the two apart.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getString(0);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<String> getUserImagePathAsFlow(final long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT user_image_path FROM user_profile WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"user_profile"}, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Emits null both when the profile row is missing and when its path is NULL.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getString(0);
                    }
                    return null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getUserImageUrl(final long userId, Continuation<? super String> continuation) {
        // Follows the same single-column pattern as getUserImagePath, reading user_image_url. A
        // missing row or a NULL URL both give null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT user_image_url FROM user_profile WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getString(0);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list, because every column here is bound and read as a long, a string or an
     * integer flag without a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
