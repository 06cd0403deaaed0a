/*
 * Implements the find-my-device DAO over a RoomDatabase, with rows keyed by the user_id and
 * device_uuid pair. The constructor builds one upsertion adapter from an insert statement and an
 * update statement. The suspend upsert runs that adapter inside a transaction. The flag query
 * becomes a Flow that reruns whenever find_my_device_settings changes and emits true, false or
 * null.
 */
package fi.velvotro.polarflow.core.database.domains.findmyphone;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class FindMyDeviceSettingsRoomDao_Impl implements FindMyDeviceSettingsRoomDao {
    /**
     * Database that every statement, transaction and Flow here runs against; the adapters built in
     * the constructor share it.
     */
    private final RoomDatabase __db;

    /**
     * Tries the insert first and, when it fails on a unique-constraint conflict, runs the update
     * instead, so one call covers both a new row and an existing one.
     */
    private final EntityUpsertionAdapter<FindMyDeviceSettingsRoomEntity> __upsertionAdapterOfFindMyDeviceSettingsRoomEntity;

    public FindMyDeviceSettingsRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__upsertionAdapterOfFindMyDeviceSettingsRoomEntity = new EntityUpsertionAdapter<FindMyDeviceSettingsRoomEntity>(new EntityInsertionAdapter<FindMyDeviceSettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `find_my_device_settings` (`user_id`,`device_uuid`,`find_my_device_enabled`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FindMyDeviceSettingsRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getDeviceUuid());
                // True is stored as 1 and false as 0; the reader treats any non-zero value as
                // true.
                statement.bindLong(3, entity.getFindMyDeviceEnabled() ? 1 : 0);
            }
        }, new EntityDeletionOrUpdateAdapter<FindMyDeviceSettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // The row is matched by the same key values that SET writes, so user_id and
                // device_uuid keep their values and only the flag changes.
                return "UPDATE `find_my_device_settings` SET `user_id` = ?,`device_uuid` = ?,`find_my_device_enabled` = ? WHERE `user_id` = ? AND `device_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FindMyDeviceSettingsRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getDeviceUuid());
                statement.bindLong(3, entity.getFindMyDeviceEnabled() ? 1 : 0);
                // Positions 4 and 5 repeat the key for the WHERE clause, after the three SET
                // values.
                statement.bindLong(4, entity.getUserId());
                statement.bindString(5, entity.getDeviceUuid());
            }
        });
    }

    @Override
    public Object upsertFindMyDeviceSettings(final FindMyDeviceSettingsRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The write commits only if setTransactionSuccessful is reached; if upsert throws,
                // the finally block ends the transaction without it and the write is rolled back.
                __db.beginTransaction();
                try {
                    __upsertionAdapterOfFindMyDeviceSettingsRoomEntity.upsert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Boolean> getFindMyDeviceEnabled(final long userId, final String deviceUuid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT find_my_device_enabled FROM find_my_device_settings WHERE user_id = ? AND device_uuid = ?", 2);
        _statement.bindLong(1, userId);
        _statement.bindString(2, deviceUuid);
        // Room reruns the callable after each write to the listed table, so collectors receive the
        // flag again after every change to find_my_device_settings.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"find_my_device_settings"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Null covers both no matching row and a null column. For example, a device
                    // with no row for user 7 emits null, not false.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getInt(0) != 0;
                    }
                    return null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is finalized, because the Flow
                // reruns the same bound statement many times.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
