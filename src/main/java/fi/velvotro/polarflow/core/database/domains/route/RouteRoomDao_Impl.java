/*
 * Implements the route data access object on top of a Room database. One blocking lookup reads a
 * single route row by user id and route id, and two suspend calls insert or update a row inside a
 * transaction. The constructor builds one insertion adapter and one update adapter against the
 * shared database handle. Both adapters bind the six entity fields in the same column order, so
 * each SQL column list and its bind indexes must change together. Byte-array columns map null to
 * SQL NULL, and the synced flag is stored as an integer.
 */
package fi.velvotro.polarflow.core.database.domains.route;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class RouteRoomDao_Impl implements RouteRoomDao {
  /**
   * Shared handle used by both adapters and by every query and transaction in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RouteRoomEntity> __insertionAdapterOfRouteRoomEntity;

  private final EntityDeletionOrUpdateAdapter<RouteRoomEntity> __updateAdapterOfRouteRoomEntity;

  public RouteRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes any existing row that clashes with a key or unique constraint
    // before writing the new one, so insertUserRoute also serves as an overwrite.
    this.__insertionAdapterOfRouteRoomEntity = new EntityInsertionAdapter<RouteRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `route` (`ecosystem_id`,`user_id`,`route_id`,`user_route_proto_bytes`,`user_route_segment_proto_bytes`,`synced_to_device`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RouteRoomEntity value) {
        // Bind indexes 1 to 6 follow the column order in createQuery exactly; reordering either
        // side without the other would write values into the wrong columns.
        stmt.bindString(1, value.getEcosystemId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindString(3, value.getRouteId());
        if (value.getUserRouteProtoBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getUserRouteProtoBytes());
        }
        if (value.getUserRouteSegmentProtoBytes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getUserRouteSegmentProtoBytes());
        }
        final int _tmp;
        // Stored as 1 for true and 0 for false; getUserRoute reads any nonzero value back as true.
        _tmp = value.getSyncedToDevice() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    // The row is matched by ecosystem id, not by user and route id. OR ABORT stops this statement
    // on a constraint clash and reports the error.
    this.__updateAdapterOfRouteRoomEntity = new EntityDeletionOrUpdateAdapter<RouteRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `route` SET `ecosystem_id` = ?,`user_id` = ?,`route_id` = ?,`user_route_proto_bytes` = ?,`user_route_segment_proto_bytes` = ?,`synced_to_device` = ? WHERE `ecosystem_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RouteRoomEntity value) {
        stmt.bindString(1, value.getEcosystemId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindString(3, value.getRouteId());
        if (value.getUserRouteProtoBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getUserRouteProtoBytes());
        }
        if (value.getUserRouteSegmentProtoBytes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getUserRouteSegmentProtoBytes());
        }
        final int _tmp;
        _tmp = value.getSyncedToDevice() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Index 7 fills the WHERE clause with the same ecosystem id bound at index 1. The SET
        // therefore keeps the matched row's key and replaces its other fields with the entity's
        // values.
        stmt.bindString(7, value.getEcosystemId());
      }
    };
  }

  /**
   * No type converters are listed: every column maps directly to a String, long, byte[] or an
   * int-backed boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public RouteRoomEntity getUserRoute(long userId, String routeId) {
    final String _sql = "SELECT * FROM route WHERE user_id = ? AND route_id = ?";
    // Acquires a pooled query with two argument slots; the finally block releases it, so the pool
    // entry is returned even if reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, routeId);
    // This read runs on the caller's thread, and Room checks that it is not being called from
    // within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
      final int _cursorIndexOfUserRouteProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "user_route_proto_bytes");
      final int _cursorIndexOfUserRouteSegmentProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "user_route_segment_proto_bytes");
      final int _cursorIndexOfSyncedToDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_to_device");
      final RouteRoomEntity _result;
      // Only the first row is read. With no matching row the method returns null, and any further
      // rows sharing the same user and route id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpEcosystemId;
        _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        final byte[] _tmpUserRouteProtoBytes;
        if (_cursor.isNull(_cursorIndexOfUserRouteProtoBytes)) {
          _tmpUserRouteProtoBytes = null;
        } else {
          _tmpUserRouteProtoBytes = _cursor.getBlob(_cursorIndexOfUserRouteProtoBytes);
        }
        final byte[] _tmpUserRouteSegmentProtoBytes;
        if (_cursor.isNull(_cursorIndexOfUserRouteSegmentProtoBytes)) {
          _tmpUserRouteSegmentProtoBytes = null;
        } else {
          _tmpUserRouteSegmentProtoBytes = _cursor.getBlob(_cursorIndexOfUserRouteSegmentProtoBytes);
        }
        final boolean _tmpSyncedToDevice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedToDevice);
        // Example: a stored 1 gives true and a stored 0 gives false.
        _tmpSyncedToDevice = _tmp != 0;
        _result = new RouteRoomEntity(_tmpEcosystemId,_tmpUserId,_tmpRouteId,_tmpUserRouteProtoBytes,_tmpUserRouteSegmentProtoBytes,_tmpSyncedToDevice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object insertUserRoute(final RouteRoomEntity route, Continuation<? super Unit> continuation) {
    // Room runs the callable as a suspend call, and the callable opens its own transaction. The
    // insert is therefore committed only if it completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRouteRoomEntity.insert(route);
          // Success must be marked before endTransaction for the write to commit. If insert
          // throws, this line is skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRouteRoomEntity(final RouteRoomEntity route, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE. If no row has this ecosystem id, nothing changes and no error
          // is raised.
          __updateAdapterOfRouteRoomEntity.handle(route);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
