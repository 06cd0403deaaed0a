/*
 * Stores and reads battery notification rows in the device_battery_notification table through the
 * given RoomDatabase. The constructor builds the insert adapter and the delete statement once, and
 * the methods reuse them. Both writes run as suspending calls through CoroutinesRoom, each inside
 * its own transaction, while getNotifications is a blocking read on the caller's thread. Rows are
 * selected by user id, device UUID and the dismissed flag, which is kept in the table as 1 or 0.
 */
package fi.velvotro.polarflow.core.database.domains.devicebattery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceBatteryNotificationRoomDao_Impl implements DeviceBatteryNotificationRoomDao {
  // The database that every statement, query and transaction here runs against.
  private final RoomDatabase __db;

  // Prebuilt insert whose SQL replaces any row that clashes on a key.
  private final EntityInsertionAdapter<DeviceBatteryNotificationRoomEntity> __insertionAdapterOfDeviceBatteryNotificationRoomEntity;

  // Reusable delete statement. Each call must acquire it and then release it, so the bound
  // arguments of one call are not left for another.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExistingNotifications;

  public DeviceBatteryNotificationRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceBatteryNotificationRoomEntity = new EntityInsertionAdapter<DeviceBatteryNotificationRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a room id of 0 into NULL, so the database may assign an id to a new
        // entity. A nonzero id such as 5 is kept, and OR REPLACE then overwrites a clashing row.
        return "INSERT OR REPLACE INTO `device_battery_notification` (`notification_room_id`,`user_id`,`device_uuid`,`notification_type`,`notification_timestamp`,`device_name`,`battery_percent`,`is_notification_dismissed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DeviceBatteryNotificationRoomEntity entity) {
        // The bind indexes 1 to 8 must follow the column order in the INSERT above. A shift would
        // write values into the wrong columns.
        statement.bindLong(1, entity.getNotificationRoomId());
        statement.bindLong(2, entity.getUserId());
        statement.bindString(3, entity.getDeviceUuid());
        statement.bindLong(4, entity.getNotificationType());
        statement.bindLong(5, entity.getNotificationTimestamp());
        statement.bindString(6, entity.getDeviceName());
        statement.bindLong(7, entity.getBatteryPercent());
        // The dismissed boolean is stored as 1 or 0, the same encoding the delete and select use
        // to match it.
        final int _tmp = entity.isNotificationDismissed() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfDeleteExistingNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one user and device that has the given dismissed state, not just
        // one notification.
        final String _query = "DELETE FROM device_battery_notification WHERE user_id = ? AND device_uuid = ? AND is_notification_dismissed = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertNotification(
      final DeviceBatteryNotificationRoomEntity notification,
      Continuation<? super Unit> continuation) {
    // The true argument asks CoroutinesRoom to treat this as a transactional call. The callable
    // runs off the caller's thread and resumes the continuation when done.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceBatteryNotificationRoomEntity.insert(notification);
          // Without this mark, endTransaction in the finally block would roll the insert back
          // instead of committing it.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteExistingNotifications(final long userId, final String deviceUuid,
      final boolean isDismissed, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction opens. The outer try then guarantees release
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExistingNotifications.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, deviceUuid);
        _argIndex = 3;
        // Encodes the flag as 1 or 0 so it matches what the insert adapter stored.
        final int _tmp = isDismissed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfDeleteExistingNotifications.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<DeviceBatteryNotificationRoomEntity> getNotifications(final long userId,
      final String deviceUuid, final boolean isDismissed) {
    // Returns matches newest first by notification timestamp.
    final String _sql = "SELECT * FROM device_battery_notification WHERE user_id = ? AND device_uuid = ? AND is_notification_dismissed = ? ORDER BY notification_timestamp DESC";
    // The 3 is the number of placeholders that must be bound before running.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, deviceUuid);
    _argIndex = 3;
    final int _tmp = isDismissed ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Room checks here that the thread is not inside a suspending transaction, since this read is
    // blocking.
    __db.assertNotSuspendingTransaction();
    // The false and null mean the query is not cancellable and has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfNotificationRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_room_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_uuid");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
      final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfBatteryPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_percent");
      final int _cursorIndexOfIsNotificationDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_dismissed");
      // The list is sized from the cursor's row count, so an empty result returns an empty list,
      // never null.
      final List<DeviceBatteryNotificationRoomEntity> _result = new ArrayList<DeviceBatteryNotificationRoomEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceBatteryNotificationRoomEntity _item;
        final int _tmpNotificationRoomId;
        // The room id is read back as an int, although the insert adapter binds it with bindLong.
        _tmpNotificationRoomId = _cursor.getInt(_cursorIndexOfNotificationRoomId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpDeviceUuid;
        _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
        final int _tmpNotificationType;
        _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
        final long _tmpNotificationTimestamp;
        _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        final int _tmpBatteryPercent;
        _tmpBatteryPercent = _cursor.getInt(_cursorIndexOfBatteryPercent);
        final boolean _tmpIsNotificationDismissed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationDismissed);
        // Any nonzero stored value is read as dismissed.
        _tmpIsNotificationDismissed = _tmp_1 != 0;
        _item = new DeviceBatteryNotificationRoomEntity(_tmpNotificationRoomId,_tmpUserId,_tmpDeviceUuid,_tmpNotificationType,_tmpNotificationTimestamp,_tmpDeviceName,_tmpBatteryPercent,_tmpIsNotificationDismissed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the loop finishes or throws, closing the cursor and returning the query
      // object to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO declares no type converters, so the list is always empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
