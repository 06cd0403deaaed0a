/*
 * Implements the Health Connect DAO over a RoomDatabase, using three statement adapters built once
 * in the constructor: a delete and an upsert for sync-info rows, and an insert-or-replace for
 * settings rows. The three sync-info reads bind their arguments and hand the statement to
 * querySyncInfos. That method maps the rows with readSyncInfos and returns either the whole list
 * or its first element. Every write runs its adapter inside its own transaction. Sync-info rows
 * are matched for update and delete by id and type, store the type by enum name, and may have a
 * null user_id.
 */
package fi.velvotro.polarflow.core.database.domains.healthconnect;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HealthConnectRoomDao_Impl implements HealthConnectRoomDao {
    private final RoomDatabase __db;

    /**
     * Deletes by id and type only, so it removes the matching row whatever its user_id, version or
     * deleted column hold.
     */
    private final EntityDeletionOrUpdateAdapter<HealthConnectSyncInfoRoomEntity> __deletionAdapterOfHealthConnectSyncInfoRoomEntity;

    /**
     * The insert runs first and, on a unique-constraint conflict, the update below rewrites the
     * row that has the same id and type.
     */
    private final EntityUpsertionAdapter<HealthConnectSyncInfoRoomEntity> __upsertionAdapterOfHealthConnectSyncInfoRoomEntity;

    /**
     * Settings are written with INSERT OR REPLACE: if the new row conflicts with an existing one
     * on a unique key, SQLite deletes the old row and inserts the new one.
     */
    private final EntityInsertionAdapter<HealthConnectSettingsRoomEntity> __insertionAdapterOfHealthConnectSettingsRoomEntity;

    public HealthConnectRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__deletionAdapterOfHealthConnectSyncInfoRoomEntity = new EntityDeletionOrUpdateAdapter<HealthConnectSyncInfoRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `health_connect_sync_info` WHERE `id` = ? AND `type` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HealthConnectSyncInfoRoomEntity entity) {
                statement.bindString(1, entity.getId());
                // The enum is matched by its name() string, the same form that bindSyncInfo writes
                // and readSyncInfos parses.
                statement.bindString(2, entity.getType().name());
            }
        };
        this.__upsertionAdapterOfHealthConnectSyncInfoRoomEntity = new EntityUpsertionAdapter<HealthConnectSyncInfoRoomEntity>(new EntityInsertionAdapter<HealthConnectSyncInfoRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `health_connect_sync_info` (`id`,`type`,`version`,`user_id`,`last_modified`,`deleted`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HealthConnectSyncInfoRoomEntity entity) {
                // Shared with the update adapter, so both statements bind positions 1 to 6 in the
                // same column order.
                bindSyncInfo(statement, entity);
            }
        }, new EntityDeletionOrUpdateAdapter<HealthConnectSyncInfoRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE `health_connect_sync_info` SET `id` = ?,`type` = ?,`version` = ?,`user_id` = ?,`last_modified` = ?,`deleted` = ? WHERE `id` = ? AND `type` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HealthConnectSyncInfoRoomEntity entity) {
                bindSyncInfo(statement, entity);
                // Positions 7 and 8 bind the WHERE key after the six SET values; both come from
                // the same entity, so id and type stay unchanged.
                statement.bindString(7, entity.getId());
                statement.bindString(8, entity.getType().name());
            }
        });
        this.__insertionAdapterOfHealthConnectSettingsRoomEntity = new EntityInsertionAdapter<HealthConnectSettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `health_connect_settings` (`user_id`,`is_enabled`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HealthConnectSettingsRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.isEnabled() ? 1 : 0);
            }
        };
    }

    /**
     * Binds the six columns in the order of the insert column list and the update's SET list; a
     * change to either statement's column order has to be mirrored here.
     */
    private static void bindSyncInfo(SupportSQLiteStatement statement, HealthConnectSyncInfoRoomEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getType().name());
        statement.bindLong(3, entity.getVersion());
        // A null user_id is bound as SQL NULL, which makes the row visible to getOrphanedSyncInfos
        // and invisible to the user_id = ? queries.
        if (entity.getUserId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, entity.getUserId());
        }
        // last_modified is stored as the string that the converter produces, and read back through
        // its stringToDateTime.
        statement.bindString(5, FlowDatabaseConverters.INSTANCE.dateTimeToString(entity.getLastModified()));
        statement.bindLong(6, entity.getDeleted() ? 1 : 0);
    }

    /**
     * Reads every remaining row of a fresh cursor into entities. The loop starts with moveToNext,
     * so a cursor that has already moved past its first row would lose rows.
     */
    private static List<HealthConnectSyncInfoRoomEntity> readSyncInfos(Cursor _cursor) {
        // Column positions are resolved by name once, before the loop; a missing column throws
        // instead of reading the wrong index.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        // Sized from getCount so the list does not need to grow; no rows give an empty list, not
        // null.
        final List<HealthConnectSyncInfoRoomEntity> _result = new ArrayList<HealthConnectSyncInfoRoomEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // SyncInfoType.valueOf throws IllegalArgumentException when a stored type string names
            // no current constant, so renaming a constant breaks reading rows written earlier. The
            // isNull check keeps a missing user_id as null instead of reading a number.
            _result.add(new HealthConnectSyncInfoRoomEntity(
                    _cursor.getString(_cursorIndexOfId),
                    SyncInfoType.valueOf(_cursor.getString(_cursorIndexOfType)),
                    _cursor.getLong(_cursorIndexOfVersion),
                    _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getLong(_cursorIndexOfUserId),
                    FlowDatabaseConverters.INSTANCE.stringToDateTime(_cursor.getString(_cursorIndexOfLastModified)),
                    _cursor.getInt(_cursorIndexOfDeleted) != 0));
        }
        return _result;
    }

    /**
     * Runs one bound sync-info query, then closes the cursor and releases the statement in
     * finally, because each caller acquires its own statement and uses it once. With first set, it
     * returns the first entity or null; otherwise it returns the full list. For example,
     * getSyncInfo with no match gets an empty list and so resumes with null.
     */
    private Object querySyncInfos(final RoomSQLiteQuery _statement, final boolean first, Continuation<Object> continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<HealthConnectSyncInfoRoomEntity> _result = readSyncInfos(_cursor);
                    if (first) {
                        return _result.isEmpty() ? null : _result.get(0);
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
    @SuppressWarnings("unchecked")
    public Object getSyncInfo(final long userId, final SyncInfoType type, final String id, Continuation<? super HealthConnectSyncInfoRoomEntity> continuation) {
        // All three conditions must hold, so a row with the same type and id but a different or
        // null user_id gives null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM health_connect_sync_info WHERE user_id = ? AND type = ? AND id = ?", 3);
        _statement.bindLong(1, userId);
        _statement.bindString(2, type.name());
        _statement.bindString(3, id);
        // The continuation is cast so that querySyncInfos can serve both the single-entity and the
        // list methods; the first flag makes the result match each caller's type.
        return querySyncInfos(_statement, true, (Continuation<Object>) continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getDeletedSyncInfos(final long userId, Continuation<? super List<HealthConnectSyncInfoRoomEntity>> continuation) {
        // Deleted rows are those written with deleted set to true, which bindSyncInfo stores as 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM health_connect_sync_info WHERE user_id = ? AND deleted = 1", 1);
        _statement.bindLong(1, userId);
        return querySyncInfos(_statement, false, (Continuation<Object>) continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getOrphanedSyncInfos(Continuation<? super List<HealthConnectSyncInfoRoomEntity>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM health_connect_sync_info WHERE user_id IS NULL", 0);
        return querySyncInfos(_statement, false, (Continuation<Object>) continuation);
    }

    @Override
    public Object deleteSyncInfo(final HealthConnectSyncInfoRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The delete commits only if handle returns normally; an exception skips
                // setTransactionSuccessful, and endTransaction rolls the delete back.
                __db.beginTransaction();
                try {
                    __deletionAdapterOfHealthConnectSyncInfoRoomEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertSyncInfo(final HealthConnectSyncInfoRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // An existing row with the same id and type is overwritten in every column,
                    // including user_id, version and deleted.
                    __upsertionAdapterOfHealthConnectSyncInfoRoomEntity.upsert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getHealthConnectSettings(final long userId, Continuation<? super HealthConnectSettingsRoomEntity> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM health_connect_settings WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HealthConnectSettingsRoomEntity>() {
            @Override
            public HealthConnectSettingsRoomEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the first row is read, and no row gives null; column indexes are looked
                    // up by name inside the constructor call.
                    if (_cursor.moveToFirst()) {
                        return new HealthConnectSettingsRoomEntity(
                                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled")) != 0);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    // Released here because this one-shot query runs the statement only once.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertHealthConnectSettings(final HealthConnectSettingsRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the INSERT OR REPLACE statement above, so a duplicate key replaces the
                    // old row instead of failing.
                    __insertionAdapterOfHealthConnectSettingsRoomEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list, so this DAO is given no type-converter instances; the date conversion
     * above is called through the converter's INSTANCE directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
