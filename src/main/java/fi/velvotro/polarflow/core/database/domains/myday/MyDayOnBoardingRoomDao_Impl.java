/*
 * Stores one on-boarding state and last-modified date per user id in my_day_on_boarding, reads it
 * back, and exposes an observable view that joins it with the user's training session times and
 * executed sync features. Writes go through the two statement adapters built in the constructor
 * and run inside a transaction through CoroutinesRoom. The Flow query runs again whenever one of
 * its three observed tables changes. Each run fills per-user lists through the two relation
 * helpers before it maps the first row. State values and dates cross the database as strings
 * through FlowDatabaseConverters.
 */
package fi.velvotro.polarflow.core.database.domains.myday;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public final class MyDayOnBoardingRoomDao_Impl implements MyDayOnBoardingRoomDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts on a unique key is replaced instead of making
   * the insert fail.
   */
  private final EntityInsertionAdapter<MyDayOnBoardingRoomEntity> __insertionAdapterOfMyDayOnBoardingRoomEntity;

  /**
   * Matches the row by user_id and aborts on a constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter<MyDayOnBoardingRoomEntity> __updateAdapterOfMyDayOnBoardingRoomEntity;

  public MyDayOnBoardingRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyDayOnBoardingRoomEntity = new EntityInsertionAdapter<MyDayOnBoardingRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `my_day_on_boarding` (`user_id`,`on_boarding_message_state`,`on_boarding_last_modified`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MyDayOnBoardingRoomEntity value) {
        // Bind positions follow the column order of the INSERT: 1 is the user id, 2 is the state
        // string, and 3 is the date string or NULL.
        statement.bindLong(1, value.getUserId());
        final FlowDatabaseConverters _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
        final String _tmp = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.myDayOnBoardingMessageStateToString(value.getOnBoardingState());
        // The state string has no null branch here, unlike the date below.
        statement.bindString(2, _tmp);
        final String _tmp_1 = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.localDateToString(value.getLastModifiedDate());
        // A null date string is stored as SQL NULL, but both read paths reject a null date, so
        // reading such a row later throws.
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfMyDayOnBoardingRoomEntity = new EntityDeletionOrUpdateAdapter<MyDayOnBoardingRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `my_day_on_boarding` SET `user_id` = ?,`on_boarding_message_state` = ?,`on_boarding_last_modified` = ? WHERE `user_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MyDayOnBoardingRoomEntity value) {
        statement.bindLong(1, value.getUserId());
        final FlowDatabaseConverters _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
        final String _tmp = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.myDayOnBoardingMessageStateToString(value.getOnBoardingState());
        statement.bindString(2, _tmp);
        final String _tmp_1 = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.localDateToString(value.getLastModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // Parameter 4 repeats the user id for the WHERE clause, so an update can rewrite a user's
        // row but never move it to another user id.
        statement.bindLong(4, value.getUserId());
      }
    };
  }

  @Override
  public Object insertOnBoardingData(final MyDayOnBoardingRoomEntity onBoardingRoomEntity,
      final Continuation<? super Unit> $completion) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back; the thrown exception then reaches the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMyDayOnBoardingRoomEntity.insert(onBoardingRoomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateOnBoardingData(final MyDayOnBoardingRoomEntity onBoardingRoomEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is ignored, so updating a user that has no row
          // changes nothing and raises no error.
          __updateAdapterOfMyDayOnBoardingRoomEntity.handle(onBoardingRoomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getOnBoardingDataForUser(long userId,
      final Continuation<? super List<MyDayOnBoardingRoomEntity>> $completion) {
    final String _sql = "SELECT * FROM my_day_on_boarding WHERE user_id = ?";
    // The statement comes from Room's pool of statements and is sized for one argument; it goes
    // back to the pool in the finally block once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The signal lets a cancelled coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyDayOnBoardingRoomEntity>>() {
      @Override
      public List<MyDayOnBoardingRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfOnBoardingMessageState = CursorUtil.getColumnIndexOrThrow(_cursor, "on_boarding_message_state");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "on_boarding_last_modified");
          // The list is presized to the row count; an unknown user yields an empty list, not null.
          final List<MyDayOnBoardingRoomEntity> _result = new ArrayList<MyDayOnBoardingRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MyDayOnBoardingRoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final MyDayOnBoardingState _tmpOnBoardingState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOnBoardingMessageState);
            final FlowDatabaseConverters _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
            _tmpOnBoardingState = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.myDayOnBoardingMessageStateFromString(_tmp);
            final LocalDate _tmpLastModifiedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLastModifiedDate);
            }
            // The entity requires a date, so when the converter yields null the whole read fails
            // with IllegalStateException instead of skipping the row.
            final LocalDate _tmp_2 = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.localDateFromString(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpLastModifiedDate = _tmp_2;
            }
            _item = new MyDayOnBoardingRoomEntity(_tmpUserId,_tmpOnBoardingState,_tmpLastModifiedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow getOnBoardingStatusFlow(long userId) {
    final String _sql = "SELECT * FROM my_day_on_boarding WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Any write to training_session, executed_syncs_room_entity or my_day_on_boarding makes this
    // callable run again and emit a new value.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"training_session","executed_syncs_room_entity","my_day_on_boarding"}, new Callable<MyDayOnBoardingWithTrainingSessionDatesAndSyncedFeatures>() {
      @Override
      public MyDayOnBoardingWithTrainingSessionDatesAndSyncedFeatures call() throws Exception {
        // One transaction covers the main query and both relation queries, so they see the same
        // database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfOnBoardingMessageState = CursorUtil.getColumnIndexOrThrow(_cursor, "on_boarding_message_state");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "on_boarding_last_modified");
            // The first cursor pass creates an empty list for each user id. The list tells the
            // relation helpers which ids to query, and a user with no matching rows still ends up
            // with an empty list, not null.
            final LongSparseArray<ArrayList<DateTime>> _collectionTrainingSession = new LongSparseArray<ArrayList<DateTime>>();
            final LongSparseArray<ArrayList<PolarFeatureType>> _collectionExecutedSyncs = new LongSparseArray<ArrayList<PolarFeatureType>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              if (!_collectionTrainingSession.containsKey(_tmpKey)) {
                _collectionTrainingSession.put(_tmpKey, new ArrayList<DateTime>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
              if (!_collectionExecutedSyncs.containsKey(_tmpKey_1)) {
                _collectionExecutedSyncs.put(_tmpKey_1, new ArrayList<PolarFeatureType>());
              }
            }
            // Rewinds the cursor after the key pass so that the mapping pass reads the rows from
            // the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshiptrainingSessionAsorgJodaTimeDateTime(_collectionTrainingSession);
            __fetchRelationshipexecutedSyncsRoomEntityAsfiPolarPolarflowModelsSyncPolarFeatureType(_collectionExecutedSyncs);
            final MyDayOnBoardingWithTrainingSessionDatesAndSyncedFeatures _result;
            // Only the first row becomes the result, and an empty cursor emits null; further rows
            // would only add keys.
            if (_cursor.moveToFirst()) {
              final MyDayOnBoardingRoomEntity _tmpOnBoardingRoomEntity;
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final MyDayOnBoardingState _tmpOnBoardingState;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfOnBoardingMessageState);
              final FlowDatabaseConverters _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
              _tmpOnBoardingState = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.myDayOnBoardingMessageStateFromString(_tmp);
              final LocalDate _tmpLastModifiedDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfLastModifiedDate);
              }
              final LocalDate _tmp_2 = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.localDateFromString(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              } else {
                _tmpLastModifiedDate = _tmp_2;
              }
              _tmpOnBoardingRoomEntity = new MyDayOnBoardingRoomEntity(_tmpUserId,_tmpOnBoardingState,_tmpLastModifiedDate);
              // These are the same list objects that the relation helpers filled in place, found
              // again by the row's user id.
              final ArrayList<DateTime> _tmpTrainingSessionsCollection = _collectionTrainingSession.get(_cursor.getLong(_cursorIndexOfUserId));
              final ArrayList<PolarFeatureType> _tmpSyncedFeaturesList = _collectionExecutedSyncs.get(_cursor.getLong(_cursorIndexOfUserId));
              _result = new MyDayOnBoardingWithTrainingSessionDatesAndSyncedFeatures(_tmpOnBoardingRoomEntity,_tmpTrainingSessionsCollection,_tmpSyncedFeaturesList);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The Flow has no single end point at which the pooled statement could be released, so it is
      // released when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Appends each executed sync's feature type to the list that belongs to its user id in _map.
   */
  private void __fetchRelationshipexecutedSyncsRoomEntityAsfiPolarPolarflowModelsSyncPolarFeatureType(
      final LongSparseArray<ArrayList<PolarFeatureType>> _map) {
    // An empty map means there are no ids to query, so the method returns before building an empty
    // IN () clause.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay within SQLite's variable limit
    if (_map.size() > 999) {
      // The map is split into chunks and each chunk calls this method again; 2500 keys, for
      // example, become chunks of 999, 999 and 502.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipexecutedSyncsRoomEntityAsfiPolarPolarflowModelsSyncPolarFeatureType(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `polar_feature`,`user_id` FROM `executed_syncs_room_entity` WHERE `user_id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key; three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keyAt order starting at index 1, so they match the placeholders one to
    // one.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _columnIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      // Without a user_id column no row can be matched to a list, so every list is left as it is.
      if (_columnIndexOfUserId == -1) {
        return;
      }
      // polar_feature comes first in the SELECT, so its index is fixed at 0.
      final int _cursorIndexOfPolarFeature = 0;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_columnIndexOfUserId);
        final ArrayList<PolarFeatureType> _tmpRelation = _map.get(_tmpKey);
        // Rows whose user id is not a key in the map are skipped.
        if (_tmpRelation != null) {
          final PolarFeatureType _item_1;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfPolarFeature);
          final FlowDatabaseConverters _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
          _item_1 = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.polarFeatureTypeFromString(_tmp);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the per-user lists in _map with the date_time values from training_session. It uses the
   * same empty check, chunking and placeholder binding as the sync helper.
   */
  private void __fetchRelationshiptrainingSessionAsorgJodaTimeDateTime(
      final LongSparseArray<ArrayList<DateTime>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay within SQLite's variable limit
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiptrainingSessionAsorgJodaTimeDateTime(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only date_time and user_id are read; the user id is used only to find the target list.
    _stringBuilder.append("SELECT `date_time`,`user_id` FROM `training_session` WHERE `user_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _columnIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      if (_columnIndexOfUserId == -1) {
        return;
      }
      // date_time is the first selected column, so index 0 holds it.
      final int _cursorIndexOfDateTime = 0;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_columnIndexOfUserId);
        final ArrayList<DateTime> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DateTime _item_1;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfDateTime);
          final FlowDatabaseConverters _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
          // Each stored string becomes a DateTime through the converter, and the results are
          // appended in cursor order.
          _item_1 = _tmpfi_polar_polarflow_core_database_room_FlowDatabaseConverters.stringToDateTime(_tmp);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Declares no type converters for this DAO; the converters it uses are read from
   * FlowDatabaseConverters.INSTANCE.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
