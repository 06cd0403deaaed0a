/*
 * Implements the physical information DAO over a user_physical_information table that holds a user
 * id and an opaque byte blob. The constructor builds an insert adapter, which save reuses inside
 * its own transaction. get and getFlow run the same select by user_id and map at most the first
 * row into an entity, yielding null when no row matches. All three methods share the RoomDatabase
 * passed in. get runs once through a coroutine, whereas getFlow runs its query again each time
 * Room reports that table as changed.
 */
package fi.velvotro.polarflow.core.database.domains.userphysicalinformation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UserPhysicalInformationRoomDao_Impl implements UserPhysicalInformationRoomDao {
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every save; it compiles the insert statement and
     * binds one entity's fields into it.
     */
    private final EntityInsertionAdapter<UserPhysicalInformationRoomEntity> __insertionAdapterOfUserPhysicalInformationRoomEntity;

    /**
     * Empty because both columns map to a long and a byte array, which need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public UserPhysicalInformationRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserPhysicalInformationRoomEntity = new EntityInsertionAdapter<UserPhysicalInformationRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // On a unique-constraint conflict the old row is replaced rather than the insert
                // failing, so saving a row whose key already exists overwrites it.
                return "INSERT OR REPLACE INTO `user_physical_information` (`user_id`,`proto_bytes`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement,
                    UserPhysicalInformationRoomEntity entity) {
                // Parameter indices are 1-based and follow the column order in the statement: 1 is
                // user_id, 2 is proto_bytes.
                statement.bindLong(1, entity.getUserId());
                statement.bindBlob(2, entity.getProtoBytes());
            }
        };
    }

    @Override
    public Object save(final UserPhysicalInformationRoomEntity entity,
            Continuation<? super Unit> continuation) {
        // The true flag tells Room the work is transactional; the callable then opens its own
        // transaction so the insert commits or rolls back as a unit.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserPhysicalInformationRoomDao_Impl.this.__db.beginTransaction();
                try {
                    UserPhysicalInformationRoomDao_Impl.this.__insertionAdapterOfUserPhysicalInformationRoomEntity.insert(entity);
                    // Only a call that reaches this line commits; if insert throws, endTransaction
                    // in the finally rolls the write back and the exception reaches the caller.
                    UserPhysicalInformationRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserPhysicalInformationRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object get(long userId,
            Continuation<? super UserPhysicalInformationRoomEntity> continuation) {
        // Acquires a pooled query with one bind slot; it must be released after use, which the
        // finally below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_physical_information WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        // Runs as a non-transactional read with a cancellation signal, so cancelling the coroutine
        // can abort the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<UserPhysicalInformationRoomEntity>() {
            @Override
            public UserPhysicalInformationRoomEntity call() throws Exception {
                UserPhysicalInformationRoomEntity userPhysicalInformationRoomEntity = null;
                Cursor _cursor = DBUtil.query(UserPhysicalInformationRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
                    int _cursorIndexOfProtoBytes = CursorUtil.getColumnIndex(_cursor, "proto_bytes");
                    // Only the first row is read; with no matching row the method returns null.
                    if (_cursor.moveToFirst()) {
                        userPhysicalInformationRoomEntity = new UserPhysicalInformationRoomEntity(_cursor.getLong(_cursorIndexOfUserId), _cursor.getBlob(_cursorIndexOfProtoBytes));
                    }
                } finally {
                    _cursor.close();
                    // Released here because this query runs only once, unlike the flow variant,
                    // which keeps its statement for repeated runs.
                    _statement.release();
                }
                return userPhysicalInformationRoomEntity;
            }
        }, continuation);
    }

    @Override
    public Flow<UserPhysicalInformationRoomEntity> getFlow(long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_physical_information WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        // Room invokes the callable again whenever user_physical_information is written, emitting
        // the refreshed row, or null after the row is deleted.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_physical_information"}, new Callable<UserPhysicalInformationRoomEntity>() {
            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public UserPhysicalInformationRoomEntity call() throws Exception {
                UserPhysicalInformationRoomEntity userPhysicalInformationRoomEntity = null;
                Cursor _cursor = DBUtil.query(UserPhysicalInformationRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
                    int _cursorIndexOfProtoBytes = CursorUtil.getColumnIndex(_cursor, "proto_bytes");
                    if (_cursor.moveToFirst()) {
                        userPhysicalInformationRoomEntity = new UserPhysicalInformationRoomEntity(_cursor.getLong(_cursorIndexOfUserId), _cursor.getBlob(_cursorIndexOfProtoBytes));
                    }
                } finally {
                    // The cursor is closed after every emission, but the statement stays alive for
                    // the next one.
                    _cursor.close();
                }
                return userPhysicalInformationRoomEntity;
            }
        });
    }
}
