/*
 * Stores sports and per-device sports in two SQLite tables, sport and device_sport, and reads them
 * back as SportEntity and DeviceSportEntity objects. Each write is a suspending call that runs
 * inside a transaction. It uses either one of two insertion adapters, which write a whole row with
 * INSERT OR REPLACE, or one of six reusable UPDATE or DELETE statements built once in the
 * constructor. Each read acquires a pooled query, binds any arguments and walks the cursor,
 * mapping columns by name onto entity constructors and setters before closing the cursor. One
 * FlowDatabaseConverters instance is shared by the device-sport insert and the device-sport reads,
 * so the icon list is turned into a string column and back the same way in both directions.
 * getSportsFlow differs from the other reads: it keeps its query for the life of the flow and
 * re-runs it whenever the sport table changes.
 */
package fi.velvotro.polarflow.data.sports.room;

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

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;

import fi.velvotro.polarflow.data.sports.DeviceSportIconDatabaseReferenceList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each public method pairs a SQL string with explicit parameter binding and column mapping, so
 * renaming a column or reordering a query means editing the SQL text, the bind indexes and the
 * cursor lookups together.
 */
public final class SportRoomDao_Impl implements SportRoomDao {
  /**
   * Shared by every method; it supplies the transaction calls, the executors used by
   * CoroutinesRoom, and the invalidation tracking that drives getSportsFlow.
   */
  private final RoomDatabase __db;

  /**
   * Writes a complete sport row; used only by insertSport.
   */
  private final EntityInsertionAdapter<SportEntity> __insertionAdapterOfSportEntity;

  /**
   * Writes a complete device_sport row; used only by insertDeviceSport.
   */
  private final EntityInsertionAdapter<DeviceSportEntity> __insertionAdapterOfDeviceSportEntity;

  /**
   * Converts the device sport icon list to a string when binding and back when reading, so both
   * directions go through the same instance.
   */
  private final FlowDatabaseConverters __flowDatabaseConverters = new FlowDatabaseConverters();

  /**
   * Each SharedSQLiteStatement holds one compiled statement that is handed out by acquire and
   * returned by release, so repeated calls avoid recompiling the SQL. Every caller here must
   * release in a finally block, or the statement stays marked in use.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSportProtoBytes;

  private final SharedSQLiteStatement __preparedStmtOfSetDeviceSportProtoBytes;

  private final SharedSQLiteStatement __preparedStmtOfSetSportParentIdentifier;

  private final SharedSQLiteStatement __preparedStmtOfSetSubSportId;

  private final SharedSQLiteStatement __preparedStmtOfSetSportAddedLocally;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceSport;

  /**
   * Builds the adapters and statements and nothing else; no SQL runs here, and each statement is
   * compiled only when it is first acquired.
   */
  public SportRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEntity = new EntityInsertionAdapter<SportEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides on a unique or primary key is replaced instead of
        // the insert failing, so inserting a sport that is already stored overwrites all ten
        // columns at once.
        return "INSERT OR REPLACE INTO `sport` (`sport_id`,`sport_type`,`modified`,`sub_sport_url`,`parent_id`,`sub_sport_id`,`sport_proto`,`img_icon_bytes`,`sif_icon_bytes`,`added_locally`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEntity value) {
        // Bind indexes 1 to 10 follow the column order in the INSERT text above; moving a column
        // in one place without the other would write values into the wrong columns. sport_id,
        // parent_id and sub_sport_id are always bound as numbers, while the text and blob columns
        // bind NULL when the getter returns null.
        stmt.bindLong(1, value.getSportId());
        if (value.getSportType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSportType());
        }
        if (value.getModified() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModified());
        }
        if (value.getSubSportUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubSportUrl());
        }
        stmt.bindLong(5, value.getParentId());
        stmt.bindLong(6, value.getSubSportId());
        if (value.getSportProto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getSportProto());
        }
        if (value.getImgIconBytes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getImgIconBytes());
        }
        if (value.getSifIconBytes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getSifIconBytes());
        }
        // The boolean is stored as an integer, true as 1 and false as 0; the reads turn it back
        // with a nonzero test, and getSportsAddedLocally matches the value 1.
        final int _tmp = value.getAddedLocally() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    // Writes a whole device_sport row, including the converted icon list and the roomId that the
    // SQL passes through nullif.
    this.__insertionAdapterOfDeviceSportEntity = new EntityInsertionAdapter<DeviceSportEntity>(__db) {
      @Override
      public String createQuery() {
        // A roomId of 0 is stored as NULL so that a new row id is generated
        return "INSERT OR REPLACE INTO `device_sport` (`sport_id`,`device_model_name`,`modified`,`device_sport_proto`,`device_sport_icon_list`,`roomId`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSportEntity value) {
        stmt.bindLong(1, value.getSportId());
        if (value.getDeviceModelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceModelName());
        }
        if (value.getModified() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModified());
        }
        if (value.getProtoBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getProtoBytes());
        }
        // The icon list has no direct column type, so it is stored as the string the converter
        // produces; a null result is stored as NULL.
        final String _tmp = __flowDatabaseConverters.fromDeviceSportIconList(value.getDeviceSportIconList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The raw roomId is bound here, and nullif in the SQL decides what is stored: a roomId of
        // 7 is written as 7, while a roomId of 0 is written as NULL.
        stmt.bindLong(6, value.getRoomId());
      }
    };
    // Replaces only the proto blob of one sport, leaving the other columns unchanged.
    this.__preparedStmtOfSetSportProtoBytes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sport SET sport_proto = ? WHERE sport_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeviceSportProtoBytes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A device sport row is identified by the pair of sport id and device model name, the same
        // pair used by the delete statement and the single-row reads.
        final String _query = "UPDATE device_sport SET device_sport_proto = ? WHERE sport_id = ? AND device_model_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSportParentIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sport SET parent_id = ? WHERE sport_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSubSportId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sport SET sub_sport_id = ? WHERE sport_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSportAddedLocally = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sport SET added_locally = ? WHERE sport_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceSport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the device_sport rows for one sport on one device model; other device models
        // with the same sport id are untouched.
        final String _query = "DELETE FROM device_sport WHERE sport_id = ? AND device_model_name = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertSport(final SportEntity sportDetail, Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the callable on the database's transaction
    // executor. If the caller is already inside a transaction on an open database, the callable
    // runs directly instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction in the
        // finally block rolls the change back and the exception reaches the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEntity.insert(sportDetail);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction must run even on failure, otherwise the transaction would stay open and
          // block further writes.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertDeviceSport(final DeviceSportEntity deviceSport,
      Continuation<? super Unit> continuation) {
    // Same transactional pattern as insertSport, using the device-sport adapter instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceSportEntity.insert(deviceSport);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object setSportProtoBytes(final long sportId, final byte[] protoBytes,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction starts. Binding a null array stores NULL in
        // sport_proto rather than leaving the old bytes in place.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSportProtoBytes.acquire();
        int _argIndex = 1;
        if (protoBytes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, protoBytes);
        }
        _argIndex = 2;
        // The SQL puts the new value first and the key second, so index 1 is the blob and index 2
        // is sportId; swapping them would write the id into the wrong place.
        _stmt.bindLong(_argIndex, sportId);
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so updating a sportId with no row silently
          // changes nothing and inserts nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, inside the finally block, so the shared statement
          // is returned even when the update throws.
          __preparedStmtOfSetSportProtoBytes.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object setDeviceSportProtoBytes(final long sportId, final String deviceModel,
      final byte[] protoBytes, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Needs both keys; the proto is changed only for the row belonging to this sport on this
        // device model.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeviceSportProtoBytes.acquire();
        int _argIndex = 1;
        if (protoBytes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, protoBytes);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
        _argIndex = 3;
        // A null deviceModel is bound as NULL, and in SQL "device_model_name = NULL" is never
        // true, so that call updates no rows.
        if (deviceModel == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceModel);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetDeviceSportProtoBytes.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object setSportParentIdentifier(final long sportId, final long parentId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sets parent_id for one sport; the row must already exist, because an UPDATE never
        // creates one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSportParentIdentifier.acquire();
        int _argIndex = 1;
        // Index 1 is the new parent id and index 2 is the sport being changed, matching the order
        // of the two placeholders in the SQL.
        _stmt.bindLong(_argIndex, parentId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSportParentIdentifier.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object setSubSportId(final long sportId, final long subSportId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sets sub_sport_id for one sport, following the same bind order: new value first, sport
        // id second.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubSportId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subSportId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSubSportId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object setSportAddedLocally(final long sportId, final boolean addedLocally,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Flips the added_locally flag of one sport, which decides whether getSportsAddedLocally
        // returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSportAddedLocally.acquire();
        int _argIndex = 1;
        // Same 1 or 0 encoding as the insert adapter, so true here is later matched by the
        // added_locally=(1) filter.
        final int _tmp = addedLocally ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSportAddedLocally.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteDeviceSport(final long sportId, final String deviceModel,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes by the same sport id and device model pair that getDeviceSport reads by.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceSport.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sportId);
        _argIndex = 2;
        // As with the update, a null deviceModel matches no row, so nothing is deleted.
        if (deviceModel == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceModel);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete also serves DELETE statements; as with the updates, the number of
          // removed rows is not returned to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDeviceSport.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getSports(Continuation<? super List<SportEntity>> continuation) {
    // Reads every sport row with all ten columns, in whatever order SQLite returns them, since no
    // ORDER BY is given.
    final String _sql = "SELECT * FROM sport";
    // The query is acquired from a shared pool with zero arguments and must be released after use,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine abort the running query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is needed, so the read runs on the database's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      public List<SportEntity> call() throws Exception {
        // Columns are looked up by name rather than by position, so the mapping keeps working if
        // the column order of the table changes; a missing column makes getColumnIndexOrThrow
        // throw.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "added_locally");
          // The cursor's row count sizes the list up front; an empty table yields an empty list,
          // never null.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            if (_cursor.isNull(_cursorIndexOfSportType)) {
              _tmpSportType = null;
            } else {
              _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            }
            final String _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getString(_cursorIndexOfModified);
            }
            final String _tmpSubSportUrl;
            if (_cursor.isNull(_cursorIndexOfSubSportUrl)) {
              _tmpSubSportUrl = null;
            } else {
              _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            }
            // The entity constructor takes only id, type, modified and sub-sport URL; the
            // remaining six columns are applied afterwards through setters.
            _item = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _item.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            if (_cursor.isNull(_cursorIndexOfSportProto)) {
              _tmpSportProto = null;
            } else {
              _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            }
            _item.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            if (_cursor.isNull(_cursorIndexOfImgIconBytes)) {
              _tmpImgIconBytes = null;
            } else {
              _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            }
            _item.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            if (_cursor.isNull(_cursorIndexOfSifIconBytes)) {
              _tmpSifIconBytes = null;
            } else {
              _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            }
            _item.setSifIconBytes(_tmpSifIconBytes);
            final boolean _tmpAddedLocally;
            final int _tmp;
            // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfAddedLocally);
            _tmpAddedLocally = _tmp != 0;
            _item.setAddedLocally(_tmpAddedLocally);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor and releasing the query both happen in finally, so a mapping error
          // still returns the query to the pool.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSportsAddedLocally(Continuation<? super List<SportEntity>> continuation) {
    // Only rows whose added_locally equals exactly 1 are returned; rows written through this class
    // hold only 1 or 0, so this matches every sport flagged true.
    final String _sql = "SELECT * FROM sport WHERE added_locally=(1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same read path and row mapping as getSports; only the WHERE clause differs.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      public List<SportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "added_locally");
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            if (_cursor.isNull(_cursorIndexOfSportType)) {
              _tmpSportType = null;
            } else {
              _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            }
            final String _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getString(_cursorIndexOfModified);
            }
            final String _tmpSubSportUrl;
            if (_cursor.isNull(_cursorIndexOfSubSportUrl)) {
              _tmpSubSportUrl = null;
            } else {
              _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            }
            _item = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _item.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            if (_cursor.isNull(_cursorIndexOfSportProto)) {
              _tmpSportProto = null;
            } else {
              _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            }
            _item.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            if (_cursor.isNull(_cursorIndexOfImgIconBytes)) {
              _tmpImgIconBytes = null;
            } else {
              _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            }
            _item.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            if (_cursor.isNull(_cursorIndexOfSifIconBytes)) {
              _tmpSifIconBytes = null;
            } else {
              _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            }
            _item.setSifIconBytes(_tmpSifIconBytes);
            final boolean _tmpAddedLocally;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAddedLocally);
            _tmpAddedLocally = _tmp != 0;
            // Because the filter keeps only rows holding 1, every entity in this result has
            // addedLocally set to true.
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

  @Override
  public Flow<List<SportEntity>> getSportsFlow() {
    final String _sql = "SELECT * FROM sport";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array makes the flow re-run this callable and emit a fresh list after any
    // committed write to sport; writes that touch only device_sport do not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sport"}, new Callable<List<SportEntity>>() {
      @Override
      public List<SportEntity> call() throws Exception {
        // Each emission opens a new cursor on the same bound query; nothing is bound, so reuse is
        // possible.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "added_locally");
          // An empty table emits an empty list, not null, so collectors always receive a list.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            if (_cursor.isNull(_cursorIndexOfSportType)) {
              _tmpSportType = null;
            } else {
              _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            }
            final String _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getString(_cursorIndexOfModified);
            }
            final String _tmpSubSportUrl;
            if (_cursor.isNull(_cursorIndexOfSubSportUrl)) {
              _tmpSubSportUrl = null;
            } else {
              _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            }
            // Same mapping as getSports: four constructor arguments, with the other columns set
            // afterwards.
            _item = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _item.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            if (_cursor.isNull(_cursorIndexOfSportProto)) {
              _tmpSportProto = null;
            } else {
              _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            }
            _item.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            if (_cursor.isNull(_cursorIndexOfImgIconBytes)) {
              _tmpImgIconBytes = null;
            } else {
              _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            }
            _item.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            if (_cursor.isNull(_cursorIndexOfSifIconBytes)) {
              _tmpSifIconBytes = null;
            } else {
              _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            }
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
          // Only the cursor is closed here; the query stays alive for later emissions.
          _cursor.close();
        }
      }
      // The query is reused on every emission, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getSport(final long sportId, Continuation<? super SportEntity> continuation) {
    // Looks up a single sport by id and returns null when no row matches.
    final String _sql = "SELECT * FROM sport WHERE sport_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens once, before execute, because the statement is used for exactly one run and
    // released in the finally block.
    _statement.bindLong(_argIndex, sportId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportEntity>() {
      @Override
      public SportEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfSubSportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_sport_url");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfSubSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_sport_id");
          final int _cursorIndexOfSportProto = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_proto");
          final int _cursorIndexOfImgIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "img_icon_bytes");
          final int _cursorIndexOfSifIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sif_icon_bytes");
          final int _cursorIndexOfAddedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "added_locally");
          final SportEntity _result;
          // moveToFirst is false on an empty result, giving null; if several rows matched, only
          // the first would be mapped.
          if (_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportType;
            if (_cursor.isNull(_cursorIndexOfSportType)) {
              _tmpSportType = null;
            } else {
              _tmpSportType = _cursor.getString(_cursorIndexOfSportType);
            }
            final String _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getString(_cursorIndexOfModified);
            }
            final String _tmpSubSportUrl;
            if (_cursor.isNull(_cursorIndexOfSubSportUrl)) {
              _tmpSubSportUrl = null;
            } else {
              _tmpSubSportUrl = _cursor.getString(_cursorIndexOfSubSportUrl);
            }
            _result = new SportEntity(_tmpSportId,_tmpSportType,_tmpModified,_tmpSubSportUrl);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _result.setParentId(_tmpParentId);
            final long _tmpSubSportId;
            _tmpSubSportId = _cursor.getLong(_cursorIndexOfSubSportId);
            _result.setSubSportId(_tmpSubSportId);
            final byte[] _tmpSportProto;
            if (_cursor.isNull(_cursorIndexOfSportProto)) {
              _tmpSportProto = null;
            } else {
              _tmpSportProto = _cursor.getBlob(_cursorIndexOfSportProto);
            }
            _result.setSportProto(_tmpSportProto);
            final byte[] _tmpImgIconBytes;
            if (_cursor.isNull(_cursorIndexOfImgIconBytes)) {
              _tmpImgIconBytes = null;
            } else {
              _tmpImgIconBytes = _cursor.getBlob(_cursorIndexOfImgIconBytes);
            }
            _result.setImgIconBytes(_tmpImgIconBytes);
            final byte[] _tmpSifIconBytes;
            if (_cursor.isNull(_cursorIndexOfSifIconBytes)) {
              _tmpSifIconBytes = null;
            } else {
              _tmpSifIconBytes = _cursor.getBlob(_cursorIndexOfSifIconBytes);
            }
            _result.setSifIconBytes(_tmpSifIconBytes);
            final boolean _tmpAddedLocally;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAddedLocally);
            _tmpAddedLocally = _tmp != 0;
            _result.setAddedLocally(_tmpAddedLocally);
          } else {
            // A missing sport is reported as null rather than as an exception, so callers must
            // handle the null case.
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

  @Override
  public Object getDeviceSport(final long sportId, final String deviceModel,
      Continuation<? super DeviceSportEntity> continuation) {
    // Reads one device sport by the pair of sport id and device model name.
    final String _sql = "SELECT * FROM device_sport WHERE sport_id = ? AND device_model_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    // A null deviceModel binds NULL, which no row can equal, so the lookup then returns null.
    if (deviceModel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceModel);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceSportEntity>() {
      @Override
      public DeviceSportEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model_name");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfDeviceSportProto = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sport_proto");
          final int _cursorIndexOfDeviceSportIconList = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sport_icon_list");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final DeviceSportEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpDeviceModelName;
            if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
              _tmpDeviceModelName = null;
            } else {
              _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
            }
            final String _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getString(_cursorIndexOfModified);
            }
            final byte[] _tmpDeviceSportProto;
            if (_cursor.isNull(_cursorIndexOfDeviceSportProto)) {
              _tmpDeviceSportProto = null;
            } else {
              _tmpDeviceSportProto = _cursor.getBlob(_cursorIndexOfDeviceSportProto);
            }
            final DeviceSportIconDatabaseReferenceList _tmpDeviceSportIconList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceSportIconList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceSportIconList);
            }
            // The stored string is passed through the same converter instance that wrote it; the
            // converter is also called when the column is NULL and receives null.
            _tmpDeviceSportIconList = __flowDatabaseConverters.toDeviceSportIconList(_tmp);
            // Five columns go through the constructor; roomId is applied afterwards through its
            // setter.
            _result = new DeviceSportEntity(_tmpSportId,_tmpDeviceModelName,_tmpModified,_tmpDeviceSportProto,_tmpDeviceSportIconList);
            final long _tmpRoomId;
            // The roomId read back is the value the row actually holds, including the id generated
            // when 0 was inserted as NULL.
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

  @Override
  public Object getSportProtoBytes(final long sportId, Continuation<? super byte[]> continuation) {
    // Selects just the proto column, so the blob can be read without loading the other columns.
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
          if (_cursor.moveToFirst()) {
            // Index 0 is safe because the SELECT names exactly one column.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getBlob(0);
            }
          } else {
            // Null is returned both when the sport does not exist and when its sport_proto is
            // NULL, so callers cannot tell the two cases apart from the result.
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

  @Override
  public Object getDeviceSportProtoBytes(final long sportId, final String deviceModel,
      Continuation<? super byte[]> continuation) {
    // Selects only the device proto blob for one sport on one device model.
    final String _sql = "SELECT device_sport_proto FROM device_sport WHERE sport_id = ? AND device_model_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    if (deviceModel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceModel);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
      public byte[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final byte[] _result;
          // As in getSportProtoBytes, a missing row and a NULL blob both produce null.
          if (_cursor.moveToFirst()) {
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

  @Override
  public Object getDeviceSports(final String deviceModel,
      Continuation<? super List<DeviceSportEntity>> continuation) {
    // Returns every device sport stored for one device model, across all sport ids.
    final String _sql = "SELECT * FROM device_sport WHERE device_model_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceModel binds NULL, which yields an empty list because the equality test never
    // matches.
    if (deviceModel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceModel);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceSportEntity>>() {
      @Override
      public List<DeviceSportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model_name");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfDeviceSportProto = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sport_proto");
          final int _cursorIndexOfDeviceSportIconList = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sport_icon_list");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          // Sized from the cursor count; the list is empty when the model has no stored sports.
          final List<DeviceSportEntity> _result = new ArrayList<DeviceSportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceSportEntity _item;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpDeviceModelName;
            if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
              _tmpDeviceModelName = null;
            } else {
              _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
            }
            final String _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getString(_cursorIndexOfModified);
            }
            final byte[] _tmpDeviceSportProto;
            if (_cursor.isNull(_cursorIndexOfDeviceSportProto)) {
              _tmpDeviceSportProto = null;
            } else {
              _tmpDeviceSportProto = _cursor.getBlob(_cursorIndexOfDeviceSportProto);
            }
            final DeviceSportIconDatabaseReferenceList _tmpDeviceSportIconList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceSportIconList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceSportIconList);
            }
            // Each row's icon string is converted back into a list through the shared converter,
            // in the same way as getDeviceSport.
            _tmpDeviceSportIconList = __flowDatabaseConverters.toDeviceSportIconList(_tmp);
            _item = new DeviceSportEntity(_tmpSportId,_tmpDeviceModelName,_tmpModified,_tmpDeviceSportProto,_tmpDeviceSportIconList);
            final long _tmpRoomId;
            _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
            // roomId is set after construction, in the same way as the single-row read.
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

  /**
   * Returns an empty list of required converter classes; the only converter used here is the
   * instance created in this class's own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
