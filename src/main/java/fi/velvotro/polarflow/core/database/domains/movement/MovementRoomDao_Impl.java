/*
 * Implements insert, per-user delete and observation of movement rows, each holding an id, a user
 * id, a name and a blob of bytes. Inserts go through an INSERT OR REPLACE adapter inside a
 * transaction. The delete compiles its statement on each call. Reads come back as a Flow that Room
 * reruns whenever the movement table changes, so subscribers see inserts and deletes without
 * asking again.
 */
package fi.velvotro.polarflow.core.database.domains.movement;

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

public final class MovementRoomDao_Impl implements MovementRoomDao {
    private final RoomDatabase __db;

    /**
     * Turns one entity into one INSERT OR REPLACE row. A row that conflicts with an existing one
     * on a key or unique constraint replaces it instead of failing.
     */
    private final EntityInsertionAdapter<MovementRoomEntity> __insertionAdapter;

    public MovementRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<MovementRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `movement` (`id`,`user_id`,`name`,`movement_proto`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MovementRoomEntity entity) {
                // The id column is filled from getEcosystemId and read back as the first
                // constructor argument in getAllMovements, so that value makes the round trip
                // unchanged.
                statement.bindLong(1, entity.getEcosystemId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getName());
                // The bytes are stored as an opaque blob and come back through getBlob exactly as
                // stored.
                statement.bindBlob(4, entity.getProtoBytes());
            }
        };
    }

    @Override
    public Object insertMovement(final MovementRoomEntity entity, Continuation<? super Unit> continuation) {
        // Runs on Room's write path as a suspend call. setTransactionSuccessful is reached only if
        // the insert returns, so an exception leaves endTransaction to roll the insert back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapter.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllMovements(final long userId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _statement = __db.compileStatement("DELETE FROM movement WHERE user_id = ?");
                _statement.bindLong(1, userId);
                __db.beginTransaction();
                try {
                    _statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The statement is closed only after the transaction has ended, and this
                    // happens even when the delete throws.
                    _statement.close();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<MovementRoomEntity>> getAllMovements(final long userId) {
        // The query is taken from Room's pool and bound once. Every rerun of the Flow reuses it,
        // which is why it is released in finalize and not after the first read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movement WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"movement"}, new Callable<List<MovementRoomEntity>>() {
            @Override
            public List<MovementRoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so a column missing from the table makes the read
                    // throw instead of reading the wrong field.
                    final int _c0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _c1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _c2 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _c3 = CursorUtil.getColumnIndexOrThrow(_cursor, "movement_proto");
                    // Sized from the row count. A user with no rows gets an empty list, never
                    // null.
                    final List<MovementRoomEntity> _result = new ArrayList<MovementRoomEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new MovementRoomEntity(_cursor.getLong(_c0), _cursor.getLong(_c1), _cursor.getString(_c2), _cursor.getBlob(_c3)));
                    }
                    return _result;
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

    /**
     * No converter classes are needed, because every column maps to a plain long, string or blob.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
