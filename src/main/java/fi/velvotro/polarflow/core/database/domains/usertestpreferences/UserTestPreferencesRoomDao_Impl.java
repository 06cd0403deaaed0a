/*
 * Implements UserTestPreferencesRoomDao on Room's runtime for a table holding a user id plus one
 * byte blob. The write goes through an insertion adapter built once in the constructor and runs
 * inside a transaction through CoroutinesRoom.execute. The read binds the user id into a pooled
 * query, maps the first cursor row into an entity and returns null when there is none.
 */
package fi.velvotro.polarflow.core.database.domains.usertestpreferences;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserTestPreferencesRoomDao_Impl implements UserTestPreferencesRoomDao {
    private final RoomDatabase __db;

    /**
     * Shared by every insertUserTestPreferences call. Its bind fills the placeholders in the
     * column order of createQuery.
     */
    private final EntityInsertionAdapter<UserTestPreferencesEntity> __insertionAdapterOfUserTestPreferencesEntity;

    public UserTestPreferencesRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserTestPreferencesEntity = new EntityInsertionAdapter<UserTestPreferencesEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE deletes a row that conflicts on a unique or primary key and
                // then inserts the new one.
                return "INSERT OR REPLACE INTO `user_test_preferences` (`user_id`,`proto_bytes`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserTestPreferencesEntity entity) {
                statement.bindLong(1, entity.getUserId());
                // The bytes are stored as an opaque BLOB, and nothing here parses them.
                statement.bindBlob(2, entity.getProtoBytes());
            }
        };
    }

    @Override
    public Object insertUserTestPreferences(final UserTestPreferencesEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUserTestPreferencesEntity.insert(entity);
                    // Marks the insert for commit. If insert throws, this call is skipped and
                    // endTransaction rolls the insert back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUserTestPreferences(final long userId, Continuation<? super UserTestPreferencesEntity> continuation) {
        // The pooled statement is sized for one argument and is released in the finally block once
        // the single query has run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_test_preferences WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserTestPreferencesEntity>() {
            @Override
            public UserTestPreferencesEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so their position in SELECT * does not matter. A
                    // missing column throws.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "proto_bytes");
                    // Only the first row is read, and with no row the result is null.
                    if (_cursor.moveToFirst()) {
                        return new UserTestPreferencesEntity(_cursor.getLong(_cursorIndexOfUserId), _cursor.getBlob(_cursorIndexOfProtoBytes));
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
