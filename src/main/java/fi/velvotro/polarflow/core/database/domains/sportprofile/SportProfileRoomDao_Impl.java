/*
 * Persists sport profiles per user, default profiles per sport, a per-user last-modified time and
 * per-device advanced settings in a Room database, and maps cursor rows back into entity objects.
 * Writes run through insertion or update adapters, or through shared delete statements, each
 * inside a transaction on Room's write path. One-shot reads bind a pooled query, map the cursor
 * inside a Callable and release the query afterwards. Two reads return Flows that re-run whenever
 * sport_profile changes. Profiles flagged deleted stay in the table, hidden from one list query,
 * until deleteProfilesMarkedForDeletion removes them.
 */
package fi.velvotro.polarflow.core.database.domains.sportprofile;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.common.DeviceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

/**
 * Every public method except the two Flow-returning ones and getRequiredConverters is a suspending
 * call. Each takes a Continuation, returns Object, and hands a Callable to CoroutinesRoom.execute,
 * which runs it on a Room executor and resumes the caller with its result.
 */
public final class SportProfileRoomDao_Impl implements SportProfileRoomDao {
  /**
   * Shared by every adapter and statement below; all transactions, queries and Flow invalidation
   * go through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Upserts into default_sport_profile; used only by insertDefaultSportProfile.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDefaultSportProfileRoomEntity;

  /**
   * Upserts whole sport_profile rows; used only by insertSportProfile.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSportProfileRoomEntity;

  /**
   * Upserts the per-user last_modified row; used only by setLastModified.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSportProfileMetaDataRoomEntity;

  /**
   * Upserts advanced settings rows; used only by insertAdvancedSettings.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSportProfileAdvancedSettingsRoomEntity;

  /**
   * Rewrites a sport_profile row found by its user_id and sport_id; used only by
   * updateSportProfile.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSportProfileRoomEntity;

  /**
   * Rewrites an advanced settings row found by user, sport and device model; used only by
   * updateAdvancedSettings.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSportProfileAdvancedSettingsRoomEntity;

  /**
   * Reusable DELETE statements. Each is acquired, bound and released around a single use, so one
   * compiled statement can serve repeated calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDefaultSportProfile;

  /**
   * Has no placeholders, so running it clears the whole default_sport_profile table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDefaultSportProfiles;

  /**
   * Removes only one user's rows whose deleted flag is 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfilesMarkedForDeletion;

  /**
   * Removes rows matching all three key columns at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAdvancedSettings;

  /**
   * Only builds the adapters and statement holders. No SQL is executed here; each statement runs
   * only when a DAO method uses it.
   */
  public SportProfileRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // For each adapter, createQuery and bind must agree: bind position n fills the nth ? in that
    // SQL text.
    this.__insertionAdapterOfDefaultSportProfileRoomEntity = new EntityInsertionAdapter<DefaultSportProfileRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound sport id of 0 into SQL NULL, so sportId 0 is written as NULL while
        // 5 is written as 5. OR REPLACE deletes a row that clashes on a unique key and inserts
        // this one in its place, so a repeat insert does not fail.
        return "INSERT OR REPLACE INTO `default_sport_profile` (`sport_id`,`sport_profile_proto`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DefaultSportProfileRoomEntity value) {
        // Position 1 is sport_id, passed through nullif, and position 2 is the proto blob. The
        // blob has no null branch here, unlike proto_bytes in the advanced settings adapter.
        stmt.bindLong(1, value.getSportId());
        stmt.bindBlob(2, value.getSportProfileProtoBytes());
      }
    };
    this.__insertionAdapterOfSportProfileRoomEntity = new EntityInsertionAdapter<SportProfileRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind positions below. A new column must be added to both
        // the list and bind, in the same position.
        return "INSERT OR REPLACE INTO `sport_profile` (`user_id`,`profile_index`,`sport_profile_proto_bytes`,`sport_id`,`reference_id`,`deleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SportProfileRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getProfileIndex());
        stmt.bindBlob(3, value.getSportProfileProtoBytes());
        stmt.bindLong(4, value.getSportId());
        stmt.bindLong(5, value.getReferenceId());
        final int _tmp;
        // The boolean is stored as 1 or 0. The deleted = 1 and deleted = 0 filters in the queries
        // and in the shared delete rely on exactly these values.
        _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__insertionAdapterOfSportProfileMetaDataRoomEntity = new EntityInsertionAdapter<SportProfileMetaDataRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes this an upsert, so calling setLastModified again replaces a conflicting
        // row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `sport_profile_metadata` (`user_id`,`last_modified`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SportProfileMetaDataRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        String _tmp;
        // The DateTime is stored as text by the shared converter. getLastModified reads it back
        // through stringToDateTime, so both directions must agree on the format.
        _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getLastModified());
        stmt.bindString(2, _tmp);
      }
    };
    this.__insertionAdapterOfSportProfileAdvancedSettingsRoomEntity = new EntityInsertionAdapter<SportProfileAdvancedSettingsRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sport_profile_advanced_settings` (`user_id`,`sport_id`,`device_model`,`proto_bytes`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SportProfileAdvancedSettingsRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getSportId());
        String _tmp;
        // The enum is stored by constant name, for example UNKNOWN becomes "UNKNOWN". A constant
        // the switch does not list throws IllegalArgumentException, and a null model throws
        // NullPointerException; both happen before anything is written.
        _tmp = __DeviceModel_enumToString(value.getDeviceModel());
        stmt.bindString(3, _tmp);
        // proto_bytes may be null. It is bound as SQL NULL here and comes back as null from
        // getAdvancedSettings.
        if (value.getProtoBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getProtoBytes());
        }
      }
    };
    this.__updateAdapterOfSportProfileRoomEntity = new EntityDeletionOrUpdateAdapter<SportProfileRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // SET includes the key columns, but the WHERE values come from the same entity, so the
        // keys are rewritten with themselves. An entity whose user_id and sport_id match no row
        // changes nothing, and nothing is inserted. OR ABORT makes a constraint failure end the
        // statement with an exception.
        return "UPDATE OR ABORT `sport_profile` SET `user_id` = ?,`profile_index` = ?,`sport_profile_proto_bytes` = ?,`sport_id` = ?,`reference_id` = ?,`deleted` = ? WHERE `user_id` = ? AND `sport_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SportProfileRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getProfileIndex());
        stmt.bindBlob(3, value.getSportProfileProtoBytes());
        stmt.bindLong(4, value.getSportId());
        stmt.bindLong(5, value.getReferenceId());
        final int _tmp;
        _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Positions 7 and 8 feed the WHERE clause and locate the row by the entity's own user_id
        // and sport_id.
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getSportId());
      }
    };
    this.__updateAdapterOfSportProfileAdvancedSettingsRoomEntity = new EntityDeletionOrUpdateAdapter<SportProfileAdvancedSettingsRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // device_model is part of the WHERE key. Changing an entity's device model therefore makes
        // the update target a different row rather than move this one.
        return "UPDATE OR ABORT `sport_profile_advanced_settings` SET `user_id` = ?,`sport_id` = ?,`device_model` = ?,`proto_bytes` = ? WHERE `user_id` = ? AND `sport_id` = ? AND `device_model` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SportProfileAdvancedSettingsRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getSportId());
        String _tmp;
        _tmp = __DeviceModel_enumToString(value.getDeviceModel());
        stmt.bindString(3, _tmp);
        if (value.getProtoBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getProtoBytes());
        }
        // The WHERE values repeat the entity's own keys, converting the device model a second time
        // for position 7.
        stmt.bindLong(5, value.getUserId());
        stmt.bindLong(6, value.getSportId());
        String _tmp_1;
        _tmp_1 = __DeviceModel_enumToString(value.getDeviceModel());
        stmt.bindString(7, _tmp_1);
      }
    };
    // Wrapped once per DAO instance. Each use binds fresh arguments to the same SQL.
    this.__preparedStmtOfDeleteDefaultSportProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM default_sport_profile WHERE sport_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDefaultSportProfiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM default_sport_profile";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfilesMarkedForDeletion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM sport_profile WHERE user_id = ? AND deleted = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAdvancedSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM sport_profile_advanced_settings WHERE user_id = ? AND sport_id = ? AND device_model = ?";
        return _query;
      }
    };
  }

  /**
   * Runs one INSERT OR REPLACE inside a transaction. setTransactionSuccessful is reached only when
   * insert returns, so an exception from it makes endTransaction roll back instead of commit. The
   * true flag routes the work to Room's transaction executor.
   */
  @Override
  public Object insertSportProfile(final SportProfileRoomEntity sportProfileRoomEntity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction comes before the try, so endTransaction in finally is only called for a
        // transaction that was actually started.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportProfileRoomEntity.insert(sportProfileRoomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same transaction pattern as insertSportProfile, but through the update adapter. The
   * changed-row count returned by handle is dropped, so callers cannot tell whether any row
   * matched.
   */
  @Override
  public Object updateSportProfile(final SportProfileRoomEntity sportProfileRoomEntity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportProfileRoomEntity.handle(sportProfileRoomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes last_modified for the entity's user. The same value is later returned by
   * getLastModified.
   */
  @Override
  public Object setLastModified(final SportProfileMetaDataRoomEntity data,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportProfileMetaDataRoomEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Upserts one default profile. A sportId of 0 reaches the table as NULL through the adapter's
   * nullif.
   */
  @Override
  public Object insertDefaultSportProfile(
      final DefaultSportProfileRoomEntity defaultSportProfileRoomEntity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDefaultSportProfileRoomEntity.insert(defaultSportProfileRoomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Binds userId and referenceId on the calling thread before any work is queued. Rows flagged
   * deleted are not filtered out. When several rows match, only the first cursor row is mapped,
   * and no match yields null.
   */
  @Override
  public Object getSportProfileByReferenceId(final long userId, final long referenceId,
      Continuation<? super SportProfileRoomEntity> continuation) {
    final String _sql = "SELECT * FROM sport_profile WHERE user_id = ? AND reference_id = ?";
    // acquire hands out a pooled query object sized for two arguments. It must be released exactly
    // once, which the finally below does after the single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, referenceId);
    // The signal is given to CoroutinesRoom.execute, so cancelling the calling coroutine can
    // cancel this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportProfileRoomEntity>() {
      @Override
      public SportProfileRoomEntity call() throws Exception {
        // The read is not wrapped in a transaction. The false argument keeps the returned cursor
        // as is rather than copying it, so it must be closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * gives no fixed column order. A missing
          // column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_index");
          final int _cursorIndexOfSportProfileProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_profile_proto_bytes");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final SportProfileRoomEntity _result;
          // moveToFirst is false for an empty result, which is the path that returns null.
          if(_cursor.moveToFirst()) {
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpProfileIndex;
            _tmpProfileIndex = _cursor.getInt(_cursorIndexOfProfileIndex);
            final byte[] _tmpSportProfileProtoBytes;
            _tmpSportProfileProtoBytes = _cursor.getBlob(_cursorIndexOfSportProfileProtoBytes);
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final long _tmpReferenceId;
            _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            // Any non-zero stored value counts as deleted: 1 or 2 become true, and only 0 becomes
            // false.
            _tmpDeleted = _tmp != 0;
            // Argument order must match the entity constructor: user, index, proto, sport,
            // reference, deleted.
            _result = new SportProfileRoomEntity(_tmpUserID,_tmpProfileIndex,_tmpSportProfileProtoBytes,_tmpSportId,_tmpReferenceId,_tmpDeleted);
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

  /**
   * Same mapping as getSportProfileByReferenceId, but keyed by sport id, the same column pair
   * updateSportProfile uses to find a row. Soft-deleted rows are returned too.
   */
  @Override
  public Object getSportProfileBySportId(final long userId, final long sportId,
      Continuation<? super SportProfileRoomEntity> continuation) {
    final String _sql = "SELECT * FROM sport_profile WHERE user_id = ? AND sport_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportProfileRoomEntity>() {
      @Override
      public SportProfileRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_index");
          final int _cursorIndexOfSportProfileProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_profile_proto_bytes");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final SportProfileRoomEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpProfileIndex;
            _tmpProfileIndex = _cursor.getInt(_cursorIndexOfProfileIndex);
            final byte[] _tmpSportProfileProtoBytes;
            _tmpSportProfileProtoBytes = _cursor.getBlob(_cursorIndexOfSportProfileProtoBytes);
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final long _tmpReferenceId;
            _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _result = new SportProfileRoomEntity(_tmpUserID,_tmpProfileIndex,_tmpSportProfileProtoBytes,_tmpSportId,_tmpReferenceId,_tmpDeleted);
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

  /**
   * Returns only rows whose deleted flag is 0, ordered by profile_index ascending. A user with no
   * such rows gets an empty list, never null.
   */
  @Override
  public Object getSportProfiles(final long userId,
      Continuation<? super List<SportProfileRoomEntity>> continuation) {
    final String _sql = "SELECT * FROM sport_profile WHERE user_id = ? AND deleted = 0 ORDER BY profile_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportProfileRoomEntity>>() {
      @Override
      public List<SportProfileRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_index");
          final int _cursorIndexOfSportProfileProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_profile_proto_bytes");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          // The list is presized from the cursor's row count, then filled in cursor order, which
          // is the ORDER BY order.
          final List<SportProfileRoomEntity> _result = new ArrayList<SportProfileRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportProfileRoomEntity _item;
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpProfileIndex;
            _tmpProfileIndex = _cursor.getInt(_cursorIndexOfProfileIndex);
            final byte[] _tmpSportProfileProtoBytes;
            _tmpSportProfileProtoBytes = _cursor.getBlob(_cursorIndexOfSportProfileProtoBytes);
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final long _tmpReferenceId;
            _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _item = new SportProfileRoomEntity(_tmpUserID,_tmpProfileIndex,_tmpSportProfileProtoBytes,_tmpSportId,_tmpReferenceId,_tmpDeleted);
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
   * Unlike the suspending getSportProfiles, this list keeps rows flagged deleted. createFlow
   * watches sport_profile and re-runs the callable after each change to that table, emitting a
   * fresh list each time.
   */
  @Override
  public Flow<List<SportProfileRoomEntity>> getSportProfileFlow(final long userId) {
    final String _sql = "SELECT * FROM sport_profile WHERE user_id = ? ORDER BY profile_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens once, when the Flow is created; every re-run reuses these bound values.
    _statement.bindLong(_argIndex, userId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sport_profile"}, new Callable<List<SportProfileRoomEntity>>() {
      @Override
      public List<SportProfileRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_index");
          final int _cursorIndexOfSportProfileProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_profile_proto_bytes");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final List<SportProfileRoomEntity> _result = new ArrayList<SportProfileRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportProfileRoomEntity _item;
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpProfileIndex;
            _tmpProfileIndex = _cursor.getInt(_cursorIndexOfProfileIndex);
            final byte[] _tmpSportProfileProtoBytes;
            _tmpSportProfileProtoBytes = _cursor.getBlob(_cursorIndexOfSportProfileProtoBytes);
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final long _tmpReferenceId;
            _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _item = new SportProfileRoomEntity(_tmpUserID,_tmpProfileIndex,_tmpSportProfileProtoBytes,_tmpSportId,_tmpReferenceId,_tmpDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays live for later re-runs.
          _cursor.close();
        }
      }

      // The query is re-run on every table change, so it is only released with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds the IN list at call time with one placeholder per id, so the SQL text depends on the
   * list size. For userId 4 and sportIds [3, 7, 9], the SQL ends with user_id = ? AND sport_id
   * IN(?,?,?), argCount is 4, and the values 4, 3, 7 and 9 go to positions 1 through 4.
   */
  @Override
  public Flow<List<SportProfileRoomEntity>> getSportProfiles(final long userId,
      final List<Long> sportIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sport_profile WHERE user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sport_id IN(");
    // The size is read once, and the ids are bound below before the Flow is returned. Changing
    // sportIds after this call does not change the query.
    final int _inputSize = sportIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Each Long is unboxed as it is bound, so a null element throws NullPointerException here.
    // Duplicate ids simply repeat in the IN list, which does not duplicate result rows.
    for (long _item : sportIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // There is no ORDER BY and no deleted filter, so rows come in whatever order SQLite returns
    // and include flagged ones.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sport_profile"}, new Callable<List<SportProfileRoomEntity>>() {
      @Override
      public List<SportProfileRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_index");
          final int _cursorIndexOfSportProfileProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_profile_proto_bytes");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final List<SportProfileRoomEntity> _result = new ArrayList<SportProfileRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportProfileRoomEntity _item_1;
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpProfileIndex;
            _tmpProfileIndex = _cursor.getInt(_cursorIndexOfProfileIndex);
            final byte[] _tmpSportProfileProtoBytes;
            _tmpSportProfileProtoBytes = _cursor.getBlob(_cursorIndexOfSportProfileProtoBytes);
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final long _tmpReferenceId;
            _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _item_1 = new SportProfileRoomEntity(_tmpUserID,_tmpProfileIndex,_tmpSportProfileProtoBytes,_tmpSportId,_tmpReferenceId,_tmpDeleted);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is re-run on every table change, so it is only released with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows that deleteProfilesMarkedForDeletion would remove, in no specified order. An
   * empty list means nothing is pending removal for that user.
   */
  @Override
  public Object getDeletedSportProfiles(final long userId,
      Continuation<? super List<SportProfileRoomEntity>> continuation) {
    final String _sql = "SELECT * FROM sport_profile WHERE user_id = ? AND deleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportProfileRoomEntity>>() {
      @Override
      public List<SportProfileRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_index");
          final int _cursorIndexOfSportProfileProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_profile_proto_bytes");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final List<SportProfileRoomEntity> _result = new ArrayList<SportProfileRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportProfileRoomEntity _item;
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpProfileIndex;
            _tmpProfileIndex = _cursor.getInt(_cursorIndexOfProfileIndex);
            final byte[] _tmpSportProfileProtoBytes;
            _tmpSportProfileProtoBytes = _cursor.getBlob(_cursorIndexOfSportProfileProtoBytes);
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final long _tmpReferenceId;
            _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _item = new SportProfileRoomEntity(_tmpUserID,_tmpProfileIndex,_tmpSportProfileProtoBytes,_tmpSportId,_tmpReferenceId,_tmpDeleted);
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
   * Hard-deletes the user's rows flagged deleted, the same set that getDeletedSportProfiles
   * returns.
   */
  @Override
  public Object deleteProfilesMarkedForDeletion(final long userId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction. The inner finally
        // ends the transaction first. The outer finally then returns the statement to its holder,
        // even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfilesMarkedForDeletion.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // The number of rows removed is ignored, so deleting zero rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteProfilesMarkedForDeletion.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Upserts one settings row. The adapter converts the device model to its name, and an unlisted
   * model throws before anything is written.
   */
  @Override
  public Object insertAdvancedSettings(
      final SportProfileAdvancedSettingsRoomEntity sportProfileAdvBundleRoomEntity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportProfileAdvancedSettingsRoomEntity.insert(sportProfileAdvBundleRoomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Finds the row by user, sport and device model. No matching row means no change and no error.
   */
  @Override
  public Object updateAdvancedSettings(
      final SportProfileAdvancedSettingsRoomEntity sportProfileAdvBundleRoomEntity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportProfileAdvancedSettingsRoomEntity.handle(sportProfileAdvBundleRoomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Parameters bind in WHERE-clause order: user, sport, then device model as its constant name.
   */
  @Override
  public Object deleteAdvancedSettings(final long userId, final long sportId,
      final DeviceModel deviceModel, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdvancedSettings.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sportId);
        _argIndex = 3;
        String _tmp;
        // Converting here means an unlisted or null model throws before the transaction begins.
        _tmp = __DeviceModel_enumToString(deviceModel);
        _stmt.bindString(_argIndex, _tmp);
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
          __preparedStmtOfDeleteAdvancedSettings.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Looks up settings for one user, sport and device model. No match gives null, and if several
   * rows match only the first is mapped.
   */
  @Override
  public Object getAdvancedSettings(final long userId, final long sportId,
      final DeviceModel deviceModel,
      Continuation<? super SportProfileAdvancedSettingsRoomEntity> continuation) {
    final String _sql = "SELECT * FROM sport_profile_advanced_settings WHERE user_id = ? AND sport_id = ? AND device_model = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 3;
    String _tmp;
    _tmp = __DeviceModel_enumToString(deviceModel);
    _statement.bindString(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportProfileAdvancedSettingsRoomEntity>() {
      @Override
      public SportProfileAdvancedSettingsRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfProtoBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "proto_bytes");
          final SportProfileAdvancedSettingsRoomEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final DeviceModel _tmpDeviceModel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceModel);
            // The stored name is turned back into the enum. A string the switch does not list
            // throws IllegalArgumentException, so an unrecognised value in the table fails the
            // whole read instead of returning null.
            _tmpDeviceModel = __DeviceModel_stringToEnum(_tmp);
            final byte[] _tmpProtoBytes;
            // proto_bytes is the only column mapped here with an isNull check, so a NULL blob
            // becomes null in the entity.
            if (_cursor.isNull(_cursorIndexOfProtoBytes)) {
              _tmpProtoBytes = null;
            } else {
              _tmpProtoBytes = _cursor.getBlob(_cursorIndexOfProtoBytes);
            }
            _result = new SportProfileAdvancedSettingsRoomEntity(_tmpUserID,_tmpSportId,_tmpDeviceModel,_tmpProtoBytes);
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

  /**
   * Returns null in two cases: no metadata row for the user, or a row whose last_modified is NULL.
   * Otherwise the text is parsed by the same converter setLastModified wrote it with.
   */
  @Override
  public Object getLastModified(final long userId, Continuation<? super DateTime> continuation) {
    final String _sql = "SELECT last_modified FROM sport_profile_metadata WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DateTime>() {
      @Override
      public DateTime call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DateTime _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            // The query selects a single column, so index 0 is last_modified without a name
            // lookup.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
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

  /**
   * Reads every default profile, with no filter and no ORDER BY. None of the columns this code
   * reads or writes for default_sport_profile holds a user, so every caller gets the same list.
   */
  @Override
  public Object getDefaultSportProfiles(
      Continuation<? super List<DefaultSportProfileRoomEntity>> continuation) {
    final String _sql = "SELECT * FROM default_sport_profile";
    // Zero arguments are declared, matching the placeholder-free SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DefaultSportProfileRoomEntity>>() {
      @Override
      public List<DefaultSportProfileRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfSportProfileProto = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_profile_proto");
          final List<DefaultSportProfileRoomEntity> _result = new ArrayList<DefaultSportProfileRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DefaultSportProfileRoomEntity _item;
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final byte[] _tmpSportProfileProtoBytes;
            _tmpSportProfileProtoBytes = _cursor.getBlob(_cursorIndexOfSportProfileProto);
            _item = new DefaultSportProfileRoomEntity(_tmpSportId,_tmpSportProfileProtoBytes);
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
   * Finds the default profile for one sport id; returns null when none exists, and only the first
   * row when several match.
   */
  @Override
  public Object getDefaultSportProfileBySportId(final long sportId,
      Continuation<? super DefaultSportProfileRoomEntity> continuation) {
    final String _sql = "SELECT * FROM default_sport_profile WHERE sport_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DefaultSportProfileRoomEntity>() {
      @Override
      public DefaultSportProfileRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfSportProfileProto = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_profile_proto");
          final DefaultSportProfileRoomEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final byte[] _tmpSportProfileProtoBytes;
            _tmpSportProfileProtoBytes = _cursor.getBlob(_cursorIndexOfSportProfileProto);
            _result = new DefaultSportProfileRoomEntity(_tmpSportId,_tmpSportProfileProtoBytes);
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

  /**
   * Removes the default profile rows for one sport id inside a transaction, then releases the
   * shared statement.
   */
  @Override
  public Object deleteDefaultSportProfile(final long sportId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDefaultSportProfile.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sportId);
        try {
          __db.beginTransaction();
          try {
            // A sport id with no row deletes nothing and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteDefaultSportProfile.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Clears every row of default_sport_profile. Nothing is bound because the statement has no
   * placeholders.
   */
  @Override
  public Object deleteAllDefaultSportProfiles(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDefaultSportProfiles.acquire();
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
          __preparedStmtOfDeleteAllDefaultSportProfiles.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Maps each listed DeviceModel constant to a string equal to its own name, for example UNKNOWN
   * to "UNKNOWN". Switching on a null argument throws NullPointerException. The strings must stay
   * in step with __DeviceModel_stringToEnum, or rows written here could not be read back.
   */
  private String __DeviceModel_enumToString(DeviceModel enumLight) {
    switch(enumLight) {
      case UNKNOWN:{
        return "UNKNOWN";
      }
      case LOOP:{
        return "LOOP";
      }
      case V800:{
        return "V800";
      }
      case M400:{
        return "M400";
      }
      case A300:{
        return "A300";
      }
      case M450:{
        return "M450";
      }
      case LOOP2:{
        return "LOOP2";
      }
      case A360:{
        return "A360";
      }
      case WEAR:{
        return "WEAR";
      }
      case V650:{
        return "V650";
      }
      case M200:{
        return "M200";
      }
      case M430:{
        return "M430";
      }
      case M460:{
        return "M460";
      }
      case A370:{
        return "A370";
      }
      case OH1:{
        return "OH1";
      }
      case BUGATTI:{
        return "BUGATTI";
      }
      case VANTAGE_V_TITAN:{
        return "VANTAGE_V_TITAN";
      }
      case MACAN:{
        return "MACAN";
      }
      case AMPERA:{
        return "AMPERA";
      }
      case JEEP:{
        return "JEEP";
      }
      case ABARTH:{
        return "ABARTH";
      }
      case CHIRON:{
        return "CHIRON";
      }
      case H6:{
        return "H6";
      }
      case H7:{
        return "H7";
      }
      case H10:{
        return "H10";
      }
      case SCALE:{
        return "SCALE";
      }
      case STRIDE:{
        return "STRIDE";
      }
      case SPEED:{
        return "SPEED";
      }
      case CADENCE:{
        return "CADENCE";
      }
      case CYCLING_POWER:{
        return "CYCLING_POWER";
      }
      case H9:{
        return "H9";
      }
      case WOLFI:{
        return "WOLFI";
      }
      case CAYENNE:{
        return "CAYENNE";
      }
      case TAYCAN:{
        return "TAYCAN";
      }
      case PRO:{
        return "PRO";
      }
      case ICON:{
        return "ICON";
      }
      case PELE:{
        return "PELE";
      }
      case MESSI:{
        return "MESSI";
      }
      case SCARLET:{
        return "SCARLET";
      }
      case VIGOR:{
        return "VIGOR";
      }
      case VECTOR:{
        return "VECTOR";
      }
      case HONDA:{
        return "HONDA";
      }
      case MAGNUM:{
        return "MAGNUM";
      }
      case FLOW_APP:{
        return "FLOW_APP";
      }
      case BEAT:{
        return "BEAT";
      }
      case EVO:{
        return "EVO";
      }
      case ORBIT:{
        return "ORBIT";
      }
      case TRIUMPH:{
        return "TRIUMPH";
      }
      case BULL:{
        return "BULL";
      }
      // Reached by any constant missing from the cases above. Extending DeviceModel therefore
      // needs a matching case here and in the reverse converter.
      default:{
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + enumLight);
      }
    }
  }

  /**
   * Inverse of __DeviceModel_enumToString. Matching is exact and case-sensitive, so "unknown" in
   * lower case throws IllegalArgumentException rather than mapping to UNKNOWN. A null string, such
   * as a NULL device_model cell, throws NullPointerException at the switch.
   */
  private DeviceModel __DeviceModel_stringToEnum(String value) {
    switch(value) {
      case "UNKNOWN":{
        return DeviceModel.UNKNOWN;
      }
      case "LOOP":{
        return DeviceModel.LOOP;
      }
      case "V800":{
        return DeviceModel.V800;
      }
      case "M400":{
        return DeviceModel.M400;
      }
      case "A300":{
        return DeviceModel.A300;
      }
      case "M450":{
        return DeviceModel.M450;
      }
      case "LOOP2":{
        return DeviceModel.LOOP2;
      }
      case "A360":{
        return DeviceModel.A360;
      }
      case "WEAR":{
        return DeviceModel.WEAR;
      }
      case "V650":{
        return DeviceModel.V650;
      }
      case "M200":{
        return DeviceModel.M200;
      }
      case "M430":{
        return DeviceModel.M430;
      }
      case "M460":{
        return DeviceModel.M460;
      }
      case "A370":{
        return DeviceModel.A370;
      }
      case "OH1":{
        return DeviceModel.OH1;
      }
      case "BUGATTI":{
        return DeviceModel.BUGATTI;
      }
      case "VANTAGE_V_TITAN":{
        return DeviceModel.VANTAGE_V_TITAN;
      }
      case "MACAN":{
        return DeviceModel.MACAN;
      }
      case "AMPERA":{
        return DeviceModel.AMPERA;
      }
      case "JEEP":{
        return DeviceModel.JEEP;
      }
      case "ABARTH":{
        return DeviceModel.ABARTH;
      }
      case "CHIRON":{
        return DeviceModel.CHIRON;
      }
      case "H6":{
        return DeviceModel.H6;
      }
      case "H7":{
        return DeviceModel.H7;
      }
      case "H10":{
        return DeviceModel.H10;
      }
      case "SCALE":{
        return DeviceModel.SCALE;
      }
      case "STRIDE":{
        return DeviceModel.STRIDE;
      }
      case "SPEED":{
        return DeviceModel.SPEED;
      }
      case "CADENCE":{
        return DeviceModel.CADENCE;
      }
      case "CYCLING_POWER":{
        return DeviceModel.CYCLING_POWER;
      }
      case "H9":{
        return DeviceModel.H9;
      }
      case "WOLFI":{
        return DeviceModel.WOLFI;
      }
      case "CAYENNE":{
        return DeviceModel.CAYENNE;
      }
      case "TAYCAN":{
        return DeviceModel.TAYCAN;
      }
      case "PRO":{
        return DeviceModel.PRO;
      }
      case "ICON":{
        return DeviceModel.ICON;
      }
      case "PELE":{
        return DeviceModel.PELE;
      }
      case "MESSI":{
        return DeviceModel.MESSI;
      }
      case "SCARLET":{
        return DeviceModel.SCARLET;
      }
      case "VIGOR":{
        return DeviceModel.VIGOR;
      }
      case "VECTOR":{
        return DeviceModel.VECTOR;
      }
      case "HONDA":{
        return DeviceModel.HONDA;
      }
      case "MAGNUM":{
        return DeviceModel.MAGNUM;
      }
      case "FLOW_APP":{
        return DeviceModel.FLOW_APP;
      }
      case "BEAT":{
        return DeviceModel.BEAT;
      }
      case "EVO":{
        return DeviceModel.EVO;
      }
      case "ORBIT":{
        return DeviceModel.ORBIT;
      }
      case "TRIUMPH":{
        return DeviceModel.TRIUMPH;
      }
      case "BULL":{
        return DeviceModel.BULL;
      }
      // Any stored text outside the names above ends here, failing the read that called this
      // converter.
      default:{
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  /**
   * Returns an empty immutable list, so no converter classes are declared as required.
   * FlowDatabaseConverters is called directly through its INSTANCE field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
