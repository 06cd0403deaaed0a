/*
 * Implements the inactivity-alert DAO over a RoomDatabase, storing one row per device_uuid with no
 * user column. The suspend upsert runs an insert-then-update adapter inside a transaction. The
 * flag query is turned into a Flow that reruns after each change to inactivity_alert_settings and
 * emits true, false or null.
 */
package fi.velvotro.polarflow.core.database.domains.inactivityalert;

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

public final class InactivityAlertSettingsRoomDao_Impl implements InactivityAlertSettingsRoomDao {
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every upsert. It tries the insert and falls
     * back to the update when the insert violates a unique constraint.
     */
    private final EntityUpsertionAdapter<InactivityAlertSettingsRoomEntity> __upsertionAdapterOfInactivityAlertSettingsRoomEntity;

    public InactivityAlertSettingsRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__upsertionAdapterOfInactivityAlertSettingsRoomEntity = new EntityUpsertionAdapter<InactivityAlertSettingsRoomEntity>(new EntityInsertionAdapter<InactivityAlertSettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `inactivity_alert_settings` (`device_uuid`,`inactivity_alert_enabled`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, InactivityAlertSettingsRoomEntity entity) {
                statement.bindString(1, entity.getDeviceUuid());
                // Stored as 1 for true and 0 for false, matching the != 0 test in the reader.
                statement.bindLong(2, entity.getInactivityAlertEnabled() ? 1 : 0);
            }
        }, new EntityDeletionOrUpdateAdapter<InactivityAlertSettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // The device_uuid in the WHERE clause equals the one in SET, so only
                // inactivity_alert_enabled can change.
                return "UPDATE `inactivity_alert_settings` SET `device_uuid` = ?,`inactivity_alert_enabled` = ? WHERE `device_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, InactivityAlertSettingsRoomEntity entity) {
                statement.bindString(1, entity.getDeviceUuid());
                statement.bindLong(2, entity.getInactivityAlertEnabled() ? 1 : 0);
                statement.bindString(3, entity.getDeviceUuid());
            }
        });
    }

    @Override
    public Object upsertInactivityAlertSettings(final InactivityAlertSettingsRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Begin, mark successful, then end in finally: if upsert throws, the mark is
                // skipped and ending the transaction rolls the write back.
                __db.beginTransaction();
                try {
                    __upsertionAdapterOfInactivityAlertSettingsRoomEntity.upsert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Boolean> getInactivityAlertEnabled(final String deviceUuid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT inactivity_alert_enabled FROM inactivity_alert_settings WHERE device_uuid = ?", 1);
        _statement.bindString(1, deviceUuid);
        // Room watches only the listed table, so a write to any other table does not rerun this
        // query.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"inactivity_alert_settings"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // moveToFirst is false for a device with no row, so the Flow emits null. For
                    // example, a stored 1 emits true and a stored 0 emits false.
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
                // Not released after a run, because every rerun of the Flow reuses this already
                // bound statement; it is released once the callable is finalized.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // Returns an empty list: both columns are a plain string and a 1-or-0 integer, so no type
        // converters are needed.
        return Collections.emptyList();
    }
}
