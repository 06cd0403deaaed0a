/*
 * Implements the find-my-phone DAO over a RoomDatabase, with one row per user_id. The suspend
 * upsert runs an adapter inside a transaction; the adapter pairs an insert with an update keyed on
 * user_id. The flag query is wrapped in a Flow that rereads the table after each change to
 * find_my_phone_settings. The flag is written as 1 or 0 and read back as true, false or null.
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

public final class FindMyPhoneSettingsRoomDao_Impl implements FindMyPhoneSettingsRoomDao {
    private final RoomDatabase __db;

    /**
     * Inserts first and falls back to the update when the insert hits a unique-constraint
     * conflict, so a second save for user 42 rewrites that user's row.
     */
    private final EntityUpsertionAdapter<FindMyPhoneSettingsRoomEntity> __upsertionAdapterOfFindMyPhoneSettingsRoomEntity;

    public FindMyPhoneSettingsRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__upsertionAdapterOfFindMyPhoneSettingsRoomEntity = new EntityUpsertionAdapter<FindMyPhoneSettingsRoomEntity>(new EntityInsertionAdapter<FindMyPhoneSettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `find_my_phone_settings` (`user_id`,`find_my_phone_enabled`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FindMyPhoneSettingsRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getFindMyPhoneEnabled() ? 1 : 0);
            }
        }, new EntityDeletionOrUpdateAdapter<FindMyPhoneSettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // The WHERE clause and the SET clause bind the same user_id, so an update keeps
                // the row on the same user and changes only the flag.
                return "UPDATE `find_my_phone_settings` SET `user_id` = ?,`find_my_phone_enabled` = ? WHERE `user_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FindMyPhoneSettingsRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getFindMyPhoneEnabled() ? 1 : 0);
                // Position 3 binds the key again for the WHERE clause.
                statement.bindLong(3, entity.getUserId());
            }
        });
    }

    @Override
    public Object upsertFindMyPhoneSettings(final FindMyPhoneSettingsRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The upsert commits only when setTransactionSuccessful is reached; an exception
                // skips that call, and endTransaction in the finally block rolls the write back.
                __db.beginTransaction();
                try {
                    __upsertionAdapterOfFindMyPhoneSettingsRoomEntity.upsert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Boolean> getFindMyPhoneEnabled(final long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT find_my_phone_enabled FROM find_my_phone_settings WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"find_my_phone_settings"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Emits null when the user has no row or the column is null, and true for any
                    // non-zero stored value.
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
                // Released on finalization rather than after each run, because the Flow reuses the
                // bound statement for every rerun.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
