/*
 * Stores and reads sport rows and per-device sport rows in a Room-managed SQLite database, and
 * offers each operation either as a Kotlin suspend call or as a Flow. Writes go through one of two
 * paths. Whole entities are bound by two insertion adapters into INSERT OR REPLACE statements,
 * while single-column updates and the delete each use their own reusable shared statement, and
 * every write runs inside its own transaction. Reads take a pooled query, bind its arguments on
 * the calling thread, then map cursor rows back into SportEntity or DeviceSportEntity by column
 * name. One-shot reads release the query when they finish, whereas Flow reads keep it and run it
 * again whenever the sport table changes.
 */
package fi.velvotro.polarflow.core.database.domains.sport;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.sports.DeviceSportIconDatabaseReferenceList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Implements SportRoomDao on a single RoomDatabase. Every adapter and shared statement is created
 * against that one database in the constructor, so an instance is tied to the database it was
 * built with and cannot be pointed at another.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SportRoomDao_Impl implements SportRoomDao {
  // The database that every adapter, shared statement and pooled query in this class runs against.
  // It also owns the transactions that are begun and ended around each write.
  private final RoomDatabase __db;

  // Binds all ten sport columns from a SportEntity into one INSERT OR REPLACE. Only insertSport
  // uses it.
  private final EntityInsertionAdapter<SportEntity> __insertionAdapterOfSportEntity;

  // Binds the six device_sport columns from a DeviceSportEntity, converting the icon list to text
  // and passing roomId through nullif. Only insertDeviceSport uses it.
  private final EntityInsertionAdapter<DeviceSportEntity> __insertionAdapterOfDeviceSportEntity;

  // Reusable UPDATE that replaces sport_proto for one sport_id. Each setSportProtoBytes call
  // acquires it and releases it again.
  private final SharedSQLiteStatement __preparedStmtOfSetSportProtoBytes;

  // Reusable UPDATE of device_sport_proto, keyed by both sport_id and device_model_name, so one
  // sport can hold a different payload for each device model.
  private final SharedSQLiteStatement __preparedStmtOfSetDeviceSportProtoBytes;

  // Reusable UPDATE of parent_id for one sport_id. setSportParentIdentifier drives it.
  private final SharedSQLiteStatement __preparedStmtOfSetSportParentIdentifier;

  // Reusable UPDATE of sub_sport_id for one sport_id. setSubSportId drives it.
  private final SharedSQLiteStatement __preparedStmtOfSetSubSportId;

  // Reusable UPDATE of the added_locally integer. setSportAddedLocally drives it and always writes
  // 1 or 0.
  private final SharedSQLiteStatement __preparedStmtOfSetSportAddedLocally;

  // Reusable DELETE of the device_sport rows that match both sport_id and device_model_name. Rows
  // in the sport table are left alone.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceSport;

  // No SQL runs here. The anonymous subclasses only supply the statement text and the binding
  // logic that the insert, update and delete methods use later, all bound to the same database
  // handle.
  public SportRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEntity = new EntityInsertionAdapter<SportEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that collides on a unique or
        // primary key constraint and inserts the new values in its place, instead of failing.
        // insertSport therefore acts as an upsert, and it overwrites all ten columns at once.
        return "INSERT OR REPLACE INTO `sport` (`sport_id`,`sport_type`,`modified`,`sub_sport_url`,`parent_id`,`sub_sport_id`,`sport_proto`,`img_icon_bytes`,`sif_icon_bytes`,`added_locally`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEntity value) {
        // Placeholder positions follow the column list in createQuery one to one, from sport_id at
        // 1 to added_locally at 10. Adding, removing or reordering a column means changing the SQL
        // text and these indexes together.
        stmt.bindLong(1, value.getSportId());
        stmt.bindString(2, value.getSportType());
        stmt.bindString(3, value.getModified());
        stmt.bindString(4, value.getSubSportUrl());
        stmt.bindLong(5, value.getParentId());
        stmt.bindLong(6, value.getSubSportId());
        stmt.bindBlob(7, value.getSportProto());
        stmt.bindBlob(8, value.getImgIconBytes());
        stmt.bindBlob(9, value.getSifIconBytes());
        final int _tmp;
        // SQLite has no boolean type, so added_locally is stored as 1 for true and 0 for false.
        // The readers below treat any nonzero integer as true, and getSportsAddedLocally matches
        // exactly 1.
        _tmp = value.getAddedLocally() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__insertionAdapterOfDeviceSportEntity = new EntityInsertionAdapter<DeviceSportEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder is wrapped in nullif(?, 0), so a roomId of 0 is written as NULL
        // and any other value is written unchanged. For example, roomId 0 stores NULL and roomId
        // 12 stores 12. What NULL means for that column depends on the device_sport table
        // definition.
        return "INSERT OR REPLACE INTO `device_sport` (`sport_id`,`device_model_name`,`modified`,`device_sport_proto`,`device_sport_icon_list`,`roomId`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSportEntity value) {
        // Fills the six placeholders in column order. Position 6 carries roomId into the nullif
        // above, so a zero bound here never reaches the table as 0.
        stmt.bindLong(1, value.getSportId());
        stmt.bindString(2, value.getDeviceModelName());
        stmt.bindString(3, value.getModified());
        stmt.bindBlob(4, value.getProtoBytes());
        final String _tmp;
        // FlowDatabaseConverters turns the icon list into one string before binding.
        // getDeviceSport and getDeviceSports turn it back with deviceSportIconsFromString, so the
        // two converter methods must stay inverse for a row to read back as it was written.
        _tmp = FlowDatabaseConverters.INSTANCE.deviceSportIconsToString(value.getDeviceSportIconList());
        stmt.bindString(5, _tmp);
        stmt.bindLong(6, value.getRoomId());
      }
    };
    this.__preparedStmtOfSetSportProtoBytes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new blob and the second is the key. setSportProtoBytes
        // binds them in that order, which is the reverse of its parameter order.
        final String _query = "UPDATE sport SET sport_proto = ? WHERE sport_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeviceSportProtoBytes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both sport_id and device_model_name must match. If no row has that pair, the update
        // changes nothing and raises no error.
        final String _query = "UPDATE device_sport SET device_sport_proto = ? WHERE sport_id = ? AND device_model_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSportParentIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Value first, key second. setSportParentIdentifier binds parentId at index 1 and sportId
        // at index 2 to match this text.
        final String _query = "UPDATE sport SET parent_id = ? WHERE sport_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSubSportId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the parent_id update: the new sub_sport_id is bound at index 1 and the
        // sport_id key at index 2.
        final String _query = "UPDATE sport SET sub_sport_id = ? WHERE sport_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSportAddedLocally = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // setSportAddedLocally binds the flag at index 1 as 1 or 0, keeping the column consistent
        // with what the insert adapter writes.
        final String _query = "UPDATE sport SET added_locally = ? WHERE sport_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceSport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the device_sport rows for the given sport and model. The matching sport row
        // stays, and deleting a pair that does not exist does nothing.
        final String _query = "DELETE FROM device_sport WHERE sport_id = ? AND device_model_name = ?";
        return _query;
      }
    };
  }

  // Suspends while the insert runs through CoroutinesRoom.execute with the transaction flag set.
  // The Object return value and trailing Continuation are how a Kotlin suspend function appears
  // from Java, and the Unit result is delivered through the continuation.
  @Override
  public Object insertSport(final SportEntity sport, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If insert throws, the transaction is rolled back and the exception propagates
        // to the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEntity.insert(sport);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Works like insertSport but goes through the device_sport adapter. The nullif rule on roomId
  // and the icon-list conversion both apply to the row written here.
  @Override
  public Object insertDeviceSport(final DeviceSportEntity sport,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction per call, so inserting many device sports by calling this repeatedly
        // opens and commits one transaction for each of them.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceSportEntity.insert(sport);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Replaces only the stored sport_proto blob of one sport and leaves the other nine columns as
  // they are. A sportId with no row updates nothing.
  @Override
  public Object setSportProtoBytes(final long sportId, final byte[] protoBytes,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before binding and released in the outer finally, so it
        // goes back for reuse even if binding succeeds but the update or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSportProtoBytes.acquire();
        // Argument indexes start at 1. Index 1 takes the new blob and index 2 takes the sport_id,
        // following the order of the question marks in the UPDATE.
        int _argIndex = 1;
        _stmt.bindBlob(_argIndex, protoBytes);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
        // The nesting fixes the cleanup order: the inner finally ends the transaction, and only
        // then does the outer finally release the statement, whichever step failed.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of affected rows, but the value is not kept.
            // Callers cannot tell from this method whether a sport with that id existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetSportProtoBytes.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces the per-device payload for one sport and model pair. Rows for the same sport under
  // other model names are not changed.
  @Override
  public Object setDeviceSportProtoBytes(final long sportId, final String deviceModelName,
      final byte[] protoBytes, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Three arguments are bound in the order blob, sport_id, model name, following the UPDATE
        // text rather than the parameter order of this method.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeviceSportProtoBytes.acquire();
        int _argIndex = 1;
        _stmt.bindBlob(_argIndex, protoBytes);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, deviceModelName);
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
          __preparedStmtOfSetDeviceSportProtoBytes.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes parentId into parent_id of the sport with sportId. Only that column changes, and an
  // unknown sportId affects no row.
  @Override
  public Object setSportParentIdentifier(final long sportId, final long parentId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSportParentIdentifier.acquire();
        int _argIndex = 1;
        // The new parent value goes to index 1 and the key to index 2, the reverse of the method
        // parameters. Swapping them would update the wrong row with the wrong value.
        _stmt.bindLong(_argIndex, parentId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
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
          __preparedStmtOfSetSportParentIdentifier.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets sub_sport_id for one sport. It follows the same acquire, bind, transaction and release
  // order as the other single-column updates.
  @Override
  public Object setSubSportId(final long sportId, final long subSportId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubSportId.acquire();
        int _argIndex = 1;
        // Index 1 is the new sub_sport_id and index 2 is the sport_id key, matching the UPDATE
        // text.
        _stmt.bindLong(_argIndex, subSportId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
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
          __preparedStmtOfSetSubSportId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets the added_locally flag on one sport. For example, passing true stores 1 and makes the
  // sport appear in getSportsAddedLocally, whose filter is added_locally=(1).
  @Override
  public Object setSportAddedLocally(final long sportId, final boolean addedLocally,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSportAddedLocally.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The boolean becomes 1 or 0 before binding, the same encoding the insert adapter uses, so
        // this column only ever holds those two values when written through this class.
        _tmp = addedLocally ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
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
          __preparedStmtOfSetSportAddedLocally.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the device_sport rows for one sport and model pair inside a transaction. If nothing
  // matches, the call still completes normally.
  @Override
  public Object deleteDeviceSport(final long sportId, final String deviceModelName,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceSport.acquire();
        int _argIndex = 1;
        // The sport_id goes to index 1 and the model name to index 2, in the same order as the
        // DELETE text.
        _stmt.bindLong(_argIndex, sportId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, deviceModelName);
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
          __preparedStmtOfDeleteDeviceSport.release(_stmt);
        }
      }
    }, continuation);
  }

  // One-shot read of the whole sport table with the transaction flag false. It returns an empty
  // list rather than null when the table has no rows.
  @Override
  public Object getSports(Continuation<? super List<SportEntity>> continuation) {
    final String _sql = "SELECT * FROM sport";
    // The query object comes from a pool keyed by argument count, which is 0 here. It goes back to
    // the pool in the finally of the callable once the rows are mapped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to CoroutinesRoom.execute, which links it to cancellation
    // of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      public List<SportEntity> call() throws Exception {
        // The cursor is not copied into memory, so it must be closed. The finally below closes it
        // on both success and failure.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than by position, so the mapping does not depend
          // on the column order that SELECT * returns.
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndex(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndex(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndex(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndex(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndex(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndex(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndex(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndex(_cursor, "added_locally");
          // Capacity is set to the row count up front, so the list does not grow while it is being
          // filled.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            final String _tmpSubSportUrl;
            _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            // Only id, type, modified and sub-sport URL go through the constructor. The other six
            // columns are applied with setters immediately afterwards.
            _item = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _item.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            _item.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            _item.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            _item.setSifIconBytes(_tmpSifIconBytes);
            final boolean _tmpAddedLocally;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAddedLocally);
            // Any nonzero integer reads as true: 1 gives true and 0 gives false.
            _tmpAddedLocally = _tmp != 0;
            _item.setAddedLocally(_tmpAddedLocally);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, so the query is never
          // returned while a cursor built from it is still open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow that performs the same mapping as getSports. Room runs it again each time it
  // reports a change to the sport table, and each run emits a freshly built list.
  @Override
  public Flow<List<SportEntity>> getSportsFlow() {
    final String _sql = "SELECT * FROM sport";
    // Acquired once and reused by every run of the flow, so it cannot be released after one pass
    // the way getSports releases its query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array sets what is observed. Only writes to sport trigger a new emission, and
    // writes to device_sport do not. The false flag means each run is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sport"}, new Callable<List<SportEntity>>() {
      @Override
      public List<SportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndex(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndex(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndex(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndex(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndex(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndex(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndex(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndex(_cursor, "added_locally");
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            final String _tmpSubSportUrl;
            _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            _item = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _item.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            _item.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            _item.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            _item.setSifIconBytes(_tmpSifIconBytes);
            final boolean _tmpAddedLocally;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAddedLocally);
            _tmpAddedLocally = _tmp != 0;
            _item.setAddedLocally(_tmpAddedLocally);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query stays bound and ready for the next
          // one.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is finalized by the garbage
      // collector, because the flow may run it again at any point before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads only the sports whose added_locally equals 1, which is what every write in this class
  // stores for true. With no such rows, the result is an empty list.
  @Override
  public Object getSportsAddedLocally(Continuation<? super List<SportEntity>> continuation) {
    // The filter compares with exactly 1. A sport written with false stores 0 and is excluded.
    final String _sql = "SELECT * FROM sport WHERE added_locally=(1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      public List<SportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndex(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndex(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndex(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndex(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndex(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndex(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndex(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndex(_cursor, "added_locally");
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            final String _tmpSubSportUrl;
            _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            _item = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _item.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            _item.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            _item.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            _item.setSifIconBytes(_tmpSifIconBytes);
            final boolean _tmpAddedLocally;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAddedLocally);
            _tmpAddedLocally = _tmp != 0;
            _item.setAddedLocally(_tmpAddedLocally);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads at most one sport. moveToFirst takes the first matching row, and null is returned when
  // no row has that sportId, so callers must handle a null entity.
  @Override
  public Object getSport(final long sportId, Continuation<? super SportEntity> continuation) {
    final String _sql = "SELECT * FROM sport WHERE sport_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound on the calling thread before execute. The bound query is then captured by
    // the callable that runs on the database executor.
    _statement.bindLong(_argIndex, sportId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportEntity>() {
      @Override
      public SportEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndex(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndex(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndex(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndex(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndex(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndex(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndex(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndex(_cursor, "added_locally");
          final SportEntity _result;
          // If the cursor is empty, no column is read and the result is null.
          if(_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            final String _tmpSubSportUrl;
            _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            _result = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _result.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _result.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            _result.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            _result.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            _result.setSifIconBytes(_tmpSifIconBytes);
            final boolean _tmpAddedLocally;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAddedLocally);
            _tmpAddedLocally = _tmp != 0;
            _result.setAddedLocally(_tmpAddedLocally);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing the query here makes it available to the next call, so it must not be used
          // again once this callable has returned.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Flow form of getSport. It emits null while no row with sportId exists and a new entity after
  // any write to the sport table, including writes to other sports, because the whole table is
  // observed.
  @Override
  public Flow<SportEntity> getSportFlow(final long sportId) {
    final String _sql = "SELECT * FROM sport WHERE sport_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once before the flow is created. Every run of the flow queries the same sportId.
    _statement.bindLong(_argIndex, sportId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sport"}, new Callable<SportEntity>() {
      @Override
      public SportEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndex(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndex(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndex(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndex(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndex(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndex(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndex(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndex(_cursor, "added_locally");
          final SportEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            final String _tmpSubSportUrl;
            _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            _result = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _result.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _result.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            _result.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            _result.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            _result.setSifIconBytes(_tmpSifIconBytes);
            final boolean _tmpAddedLocally;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAddedLocally);
            _tmpAddedLocally = _tmp != 0;
            _result.setAddedLocally(_tmpAddedLocally);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getSportsFlow, the query is returned to the pool only when the callable is
        // finalized, not after each run.
        _statement.release();
      }
    });
  }

  // Selects only sport_proto, so the cursor has a single column at index 0 and no lookup by name
  // is needed.
  @Override
  public Object getSportProtoBytes(final long sportId, Continuation<? super byte[]> continuation) {
    final String _sql = "SELECT sport_proto FROM sport WHERE sport_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
      public byte[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final byte[] _result;
          if(_cursor.moveToFirst()) {
            // Null is returned both when the row is missing and when its sport_proto is NULL, and
            // the caller cannot tell these two cases apart.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getBlob(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads at most one device_sport row for a sport and model pair, and returns null when the pair
  // has no row.
  @Override
  public Object getDeviceSport(final long sportId, final String deviceModelName,
      Continuation<? super DeviceSportEntity> continuation) {
    final String _sql = "SELECT * FROM device_sport WHERE sport_id = ? AND device_model_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    // The model name is bound as the second argument to fill "device_model_name = ?".
    _statement.bindString(_argIndex, deviceModelName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceSportEntity>() {
      @Override
      public DeviceSportEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndex(_cursor, "sport_id");
          final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndex(_cursor, "device_model_name");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
          final int _cursorIndexOfProtoBytes = CursorUtil.getColumnIndex(_cursor, "device_sport_proto");
          final int _cursorIndexOfDeviceSportIconList = CursorUtil.getColumnIndex(_cursor, "device_sport_icon_list");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndex(_cursor, "roomId");
          final DeviceSportEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpDeviceModelName;
            _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            final byte[] _tmpProtoBytes;
            _tmpProtoBytes = _cursor.getBlob(_cursorIndexOfProtoBytes);
            final DeviceSportIconDatabaseReferenceList _tmpDeviceSportIconList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceSportIconList);
            // The stored text is turned back into a DeviceSportIconDatabaseReferenceList by the
            // same converter object that produced it on insert.
            _tmpDeviceSportIconList = FlowDatabaseConverters.INSTANCE.deviceSportIconsFromString(_tmp);
            // DeviceSportEntity takes five columns in its constructor. roomId is read and set
            // separately afterwards.
            _result = new DeviceSportEntity(_tmpSportId,_tmpDeviceModelName,_tmpModified,_tmpProtoBytes,_tmpDeviceSportIconList);
            final long _tmpRoomId;
            _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
            _result.setRoomId(_tmpRoomId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every device_sport row for one model name. The query has no ORDER BY, so rows come
  // back in whatever order SQLite yields them, and an unknown model gives an empty list.
  @Override
  public Object getDeviceSports(final String deviceModelName,
      Continuation<? super List<DeviceSportEntity>> continuation) {
    final String _sql = "SELECT * FROM device_sport WHERE device_model_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deviceModelName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceSportEntity>>() {
      @Override
      public List<DeviceSportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndex(_cursor, "sport_id");
          final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndex(_cursor, "device_model_name");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
          final int _cursorIndexOfProtoBytes = CursorUtil.getColumnIndex(_cursor, "device_sport_proto");
          final int _cursorIndexOfDeviceSportIconList = CursorUtil.getColumnIndex(_cursor, "device_sport_icon_list");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndex(_cursor, "roomId");
          // The list starts at the cursor's row count. Each row is converted the same way as in
          // getDeviceSport, including the icon-list conversion and the separate roomId setter.
          final List<DeviceSportEntity> _result = new ArrayList<DeviceSportEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceSportEntity _item;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpDeviceModelName;
            _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            final byte[] _tmpProtoBytes;
            _tmpProtoBytes = _cursor.getBlob(_cursorIndexOfProtoBytes);
            final DeviceSportIconDatabaseReferenceList _tmpDeviceSportIconList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceSportIconList);
            _tmpDeviceSportIconList = FlowDatabaseConverters.INSTANCE.deviceSportIconsFromString(_tmp);
            _item = new DeviceSportEntity(_tmpSportId,_tmpDeviceModelName,_tmpModified,_tmpProtoBytes,_tmpDeviceSportIconList);
            final long _tmpRoomId;
            _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads only the per-device payload for one sport and model pair from the single selected column
  // at index 0.
  @Override
  public Object getDeviceSportProtoBytes(final long sportId, final String deviceModelName,
      Continuation<? super byte[]> continuation) {
    final String _sql = "SELECT device_sport_proto FROM device_sport WHERE sport_id = ? AND device_model_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    _statement.bindString(_argIndex, deviceModelName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
      public byte[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final byte[] _result;
          if(_cursor.moveToFirst()) {
            // A missing row and a NULL device_sport_proto both produce null, in the same way as
            // getSportProtoBytes.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getBlob(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds the IN list at call time because its length depends on the input. For example, three
  // ids give "SELECT * FROM sport WHERE sport_id IN(?,?,?)" and are bound at indexes 1 to 3.
  @Override
  public Flow<List<SportEntity>> getSports(final List<Long> sportIdList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sport WHERE sport_id IN(");
    // The placeholder count equals the list size, and an empty list appends no placeholders at
    // all.
    final int _inputSize = sportIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized to the number of ids, so every placeholder has a slot to bind
    // into.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Each Long is unboxed into a long, so a null element in the list throws NullPointerException
    // before the flow is created. Duplicate ids are bound twice, but IN still matches each row
    // only once.
    for (long _item : sportIdList) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Observes the whole sport table. A write to any sport, including ones not in the list,
    // triggers a rerun and an emission of the list as filtered by these ids.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sport"}, new Callable<List<SportEntity>>() {
      @Override
      public List<SportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndex(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndex(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndex(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndex(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndex(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndex(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndex(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndex(_cursor, "added_locally");
          // The result lists only the ids that exist. Ids with no row are simply missing, and no
          // error is raised.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEntity _item_1;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            final String _tmpSubSportUrl;
            _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            _item_1 = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _item_1.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _item_1.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            _item_1.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            _item_1.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            _item_1.setSifIconBytes(_tmpSifIconBytes);
            final boolean _tmpAddedLocally;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAddedLocally);
            _tmpAddedLocally = _tmp != 0;
            _item_1.setAddedLocally(_tmpAddedLocally);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query built for this id list is held until the callable is finalized, since every
      // rerun binds nothing new and reuses it as it is.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that no type converters have to be supplied to the database for this class.
  // FlowDatabaseConverters is called directly through its INSTANCE field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
