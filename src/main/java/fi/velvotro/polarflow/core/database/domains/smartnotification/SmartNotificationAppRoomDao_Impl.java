/*
 * Stores per-user notification app entries in smart_notification_app. Each entry has a package
 * name, an app name and a blocked flag, and the queries pick entries by user id and package name.
 * insertApp goes through an INSERT OR REPLACE adapter. The update and delete methods compile a
 * fresh statement on every call and close it after their transaction ends. Reads are a one-shot
 * lookup that returns null when nothing matches, plus Flows for the full list and the unblocked
 * count that rerun whenever the table changes. The blocked flag is written as 1 or 0, and any
 * non-zero value reads back as blocked.
 */
package fi.velvotro.polarflow.core.database.domains.smartnotification;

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

public final class SmartNotificationAppRoomDao_Impl implements SmartNotificationAppRoomDao {
    private final RoomDatabase __db;

    /**
     * Writes one whole entry. A row conflicting with an existing one on a key or unique constraint
     * replaces it.
     */
    private final EntityInsertionAdapter<SmartNotificationAppRoomEntity> __insertionAdapter;

    public SmartNotificationAppRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<SmartNotificationAppRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `smart_notification_app` (`user_id`,`package_name`,`app_name`,`is_blocked`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SmartNotificationAppRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getPackageName());
                statement.bindString(3, entity.getAppName());
                // Stored as 1 or 0. getUnblockedCount relies on this, since it counts rows equal
                // to 0.
                statement.bindLong(4, entity.isBlocked() ? 1 : 0);
            }
        };
    }

    @Override
    public Object insertApp(final SmartNotificationAppRoomEntity entity, Continuation<? super Unit> continuation) {
        // Executed on Room's write path. A throwing insert skips setTransactionSuccessful and is
        // rolled back in endTransaction.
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
    public Object getAppByPackageName(final long userId, final String packageName, Continuation<? super SmartNotificationAppRoomEntity> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM smart_notification_app WHERE user_id = ? AND package_name = ?", 2);
        _statement.bindLong(1, userId);
        _statement.bindString(2, packageName);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SmartNotificationAppRoomEntity>() {
            @Override
            public SmartNotificationAppRoomEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _c0 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _c1 = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
                    final int _c2 = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
                    final int _c3 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
                    // An empty cursor makes moveToFirst false, so the method returns null. If
                    // several rows match, only the first is used.
                    if (_cursor.moveToFirst()) {
                        return new SmartNotificationAppRoomEntity(_cursor.getLong(_c0), _cursor.getString(_c1), _cursor.getString(_c2), (_cursor.getInt(_c3) != 0));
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
    public Object setIsBlockedForAllApps(final long userId, final boolean isBlocked, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE smart_notification_app SET is_blocked = ? WHERE user_id = ?");
                _statement.bindLong(1, isBlocked ? 1 : 0);
                _statement.bindLong(2, userId);
                __db.beginTransaction();
                try {
                    _statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Closed after the transaction ends, on success and on failure alike, because
                    // the statement was compiled for this call alone.
                    _statement.close();
                }
            }
        }, continuation);
    }

    @Override
    public Object setIsBlockedByPackageName(final long userId, final String packageName, final boolean isBlocked, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE smart_notification_app SET is_blocked = ? WHERE user_id = ? AND package_name = ?");
                _statement.bindLong(1, isBlocked ? 1 : 0);
                _statement.bindLong(2, userId);
                _statement.bindString(3, packageName);
                __db.beginTransaction();
                try {
                    _statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    _statement.close();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Integer> getUnblockedCount(final long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM smart_notification_app WHERE user_id = ? AND is_blocked = 0", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"smart_notification_app"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getInt(0);
                    }
                    return 0;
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
    public Flow<List<SmartNotificationAppRoomEntity>> getAllApps(final long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM smart_notification_app WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"smart_notification_app"}, new Callable<List<SmartNotificationAppRoomEntity>>() {
            @Override
            public List<SmartNotificationAppRoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _c0 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _c1 = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
                    final int _c2 = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
                    final int _c3 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
                    final List<SmartNotificationAppRoomEntity> _result = new ArrayList<SmartNotificationAppRoomEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new SmartNotificationAppRoomEntity(_cursor.getLong(_c0), _cursor.getString(_c1), _cursor.getString(_c2), (_cursor.getInt(_c3) != 0)));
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

    @Override
    public Object deleteAppByPackageName(final long userId, final String packageName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _statement = __db.compileStatement("DELETE FROM smart_notification_app WHERE user_id = ? AND package_name = ?");
                _statement.bindLong(1, userId);
                _statement.bindString(2, packageName);
                __db.beginTransaction();
                try {
                    _statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    _statement.close();
                }
            }
        }, continuation);
    }

    /**
     * Reports no converter classes, since every column maps to a plain long, string or 0/1
     * integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
