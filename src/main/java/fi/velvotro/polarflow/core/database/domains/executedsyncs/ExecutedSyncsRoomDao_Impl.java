/*
 * Implements the executed-sync storage contract on a RoomDatabase, turning each entity into the
 * seven columns of executed_syncs_room_entity and back. Writes go through two adapters built once
 * in the constructor. Insert uses an INSERT OR REPLACE statement, and delete uses one that matches
 * on feature and date range. Each write runs in an explicit transaction inside
 * CoroutinesRoom.execute, so the caller suspends until commit or rollback. The two queries bind
 * their arguments up front, read the matching rows on Room's executor, and convert text columns
 * through FlowDatabaseConverters.INSTANCE, the same converters the writes use.
 */
package fi.velvotro.polarflow.core.database.domains.executedsyncs;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.sync.FeatureSyncType;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import kotlin.coroutines.Continuation;

public final class ExecutedSyncsRoomDao_Impl implements ExecutedSyncsRoomDao {
   /**
    * The database that every adapter, query and transaction in this class runs against.
    */
   private final RoomDatabase __db;

   /**
    * Holds one reusable insert statement that is rebound for each entity passed to insert.
    */
   private final EntityInsertionAdapter<ExecutedSyncsRoomEntity> __insertionAdapterOfExecutedSyncsRoomEntity;

   /**
    * Holds one reusable delete statement that is rebound for each entity passed to delete.
    */
   private final EntityDeletionOrUpdateAdapter<ExecutedSyncsRoomEntity> __deletionAdapterOfExecutedSyncsRoomEntity;

   public ExecutedSyncsRoomDao_Impl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfExecutedSyncsRoomEntity = new EntityInsertionAdapter<ExecutedSyncsRoomEntity>(__db) {
         @Override
         protected String createQuery() {
            // If a row conflicts on a unique constraint, SQLite deletes the existing row and
            // inserts this one, so recording the same sync again replaces it instead of failing.
            // The placeholders are filled by index in bind below, in this column order.
            return "INSERT OR REPLACE INTO `executed_syncs_room_entity` (`user_id`,`polar_feature`,`last_sync_executed`,`from_date`,`to_date`,`executed_device_id`,`sync_type`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(final SupportSQLiteStatement statement,
             final ExecutedSyncsRoomEntity entity) {
            statement.bindLong(1, entity.getUserId());
            final FlowDatabaseConverters _tmpCBType = FlowDatabaseConverters.INSTANCE;
            // The feature, last-sync time (index 3) and sync type (index 7) are bound with
            // bindString and no null branch, so their converters must return a string.
            final String _tmp = _tmpCBType.polarFeatureTypeToString(entity.getPolarFeatureType());
            statement.bindString(2, _tmp);
            final FlowDatabaseConverters _tmpCBType_1 = FlowDatabaseConverters.INSTANCE;
            final String _tmp_1 = _tmpCBType_1.localDateTimeToString(entity.getLastSyncExecuted());
            statement.bindString(3, _tmp_1);
            final FlowDatabaseConverters _tmpCBType_2 = FlowDatabaseConverters.INSTANCE;
            final String _tmp_2 = _tmpCBType_2.localDateToString(entity.getFromDate());
            // A null from date is stored as SQL NULL, because bindString takes no null.
            if (_tmp_2 == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp_2);
            }
            final FlowDatabaseConverters _tmpCBType_3 = FlowDatabaseConverters.INSTANCE;
            final String _tmp_3 = _tmpCBType_3.localDateToString(entity.getToDate());
            if (_tmp_3 == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, _tmp_3);
            }
            // The device id is optional and is stored as NULL when absent.
            if (entity.getDeviceId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getDeviceId());
            }
            final FlowDatabaseConverters _tmpCBType_4 = FlowDatabaseConverters.INSTANCE;
            final String _tmp_4 = _tmpCBType_4.featureSyncTypeToString(entity.getSyncType());
            statement.bindString(7, _tmp_4);
         }
      };
      this.__deletionAdapterOfExecutedSyncsRoomEntity = new EntityDeletionOrUpdateAdapter<ExecutedSyncsRoomEntity>(__db) {
         @Override
         protected String createQuery() {
            // Only feature and the two dates select the row. The user id, last-sync time, device
            // id and sync type of the passed entity play no part in which rows are removed.
            return "DELETE FROM `executed_syncs_room_entity` WHERE `polar_feature` = ? AND `from_date` = ? AND `to_date` = ?";
         }

         @Override
         protected void bind(final SupportSQLiteStatement statement,
             final ExecutedSyncsRoomEntity entity) {
            final FlowDatabaseConverters _tmpCBType = FlowDatabaseConverters.INSTANCE;
            final String _tmp = _tmpCBType.polarFeatureTypeToString(entity.getPolarFeatureType());
            statement.bindString(1, _tmp);
            final FlowDatabaseConverters _tmpCBType_1 = FlowDatabaseConverters.INSTANCE;
            final String _tmp_1 = _tmpCBType_1.localDateToString(entity.getFromDate());
            // A null date binds NULL, and `to_date = NULL` is never true in SQL, so an entity with
            // a null date deletes nothing.
            if (_tmp_1 == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, _tmp_1);
            }
            final FlowDatabaseConverters _tmpCBType_2 = FlowDatabaseConverters.INSTANCE;
            final String _tmp_2 = _tmpCBType_2.localDateToString(entity.getToDate());
            if (_tmp_2 == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, _tmp_2);
            }
         }
      };
  }

   /**
    * No converter instances need to be supplied, because every bind and read calls
    * FlowDatabaseConverters.INSTANCE directly.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
  }

   @Override
   public Object insert(final ExecutedSyncsRoomEntity syncExecuted,
       final Continuation<? super Unit> continuation) {
      // The true flag makes Room run the callable on its transaction executor and resume the
      // caller with Unit when it returns.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
        // The insert is committed only if setTransactionSuccessful is reached. If the adapter
        // throws first, endTransaction in the finally block rolls it back and the exception
        // reaches the caller.
        __db.beginTransaction();
            try {
              __insertionAdapterOfExecutedSyncsRoomEntity.insert(syncExecuted);
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, continuation);
    }

   @Override
   public Object delete(final ExecutedSyncsRoomEntity syncExecuted,
       final Continuation<? super Unit> continuation) {
      // Runs like insert: a write on the transaction executor that resumes the caller with Unit.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
        __db.beginTransaction();
            try {
              // handle binds the entity's feature and dates and executes the delete. The number of
              // rows removed is not returned.
              __deletionAdapterOfExecutedSyncsRoomEntity.handle(syncExecuted);
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, continuation);
    }

   @Override
   public Object getExecutedSyncs(final long userId,
       final Continuation<? super List<ExecutedSyncsRoomEntity>> continuation) {
      final String _sql = "SELECT * FROM executed_syncs_room_entity WHERE user_id = ?";
      // Taken from Room's statement pool with room for one argument. It must be released, which
      // the finally block after the cursor loop does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, userId);
      // Handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExecutedSyncsRoomEntity>>() {
         @Override
         public List<ExecutedSyncsRoomEntity> call() throws Exception {
          // Queries without copying the cursor. The cursor is closed in the finally block below.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws before any row is read.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPolarFeatureType = CursorUtil.getColumnIndexOrThrow(_cursor, "polar_feature");
            final int _cursorIndexOfLastSyncExecuted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_executed");
            final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
            final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "executed_device_id");
            final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_type");
            // Presized with the row count. With no matching rows the loop never runs and an empty
            // list is returned, not null.
            final List<ExecutedSyncsRoomEntity> _result = new ArrayList<ExecutedSyncsRoomEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ExecutedSyncsRoomEntity _item;
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final PolarFeatureType _tmpPolarFeatureType;
              final String _tmp;
              // Read without an isNull check, matching the write side, which always binds a string
              // here.
              _tmp = _cursor.getString(_cursorIndexOfPolarFeatureType);
              final FlowDatabaseConverters _tmpCBType = FlowDatabaseConverters.INSTANCE;
              _tmpPolarFeatureType = _tmpCBType.polarFeatureTypeFromString(_tmp);
              final LocalDateTime _tmpLastSyncExecuted;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfLastSyncExecuted);
              final FlowDatabaseConverters _tmpCBType_1 = FlowDatabaseConverters.INSTANCE;
              _tmpLastSyncExecuted = _tmpCBType_1.localDateTimeFromString(_tmp_1);
              final LocalDate _tmpFromDate;
              final String _tmp_2;
              // The date column can hold NULL, so NULL is passed to the converter as a null
              // string.
              if (_cursor.isNull(_cursorIndexOfFromDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfFromDate);
              }
              final FlowDatabaseConverters _tmpCBType_2 = FlowDatabaseConverters.INSTANCE;
              _tmpFromDate = _tmpCBType_2.localDateFromString(_tmp_2);
              // The entity needs a from date. One row whose stored or converted date is null
              // aborts the whole query with this exception, and no partial list is returned.
              if (_tmpFromDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              }
              final LocalDate _tmpToDate;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfToDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfToDate);
              }
              final FlowDatabaseConverters _tmpCBType_3 = FlowDatabaseConverters.INSTANCE;
              _tmpToDate = _tmpCBType_3.localDateFromString(_tmp_3);
              // The same rule holds for to_date: any null rejects the whole result.
              if (_tmpToDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              }
              final String _tmpDeviceId;
              // A NULL device id stays null in the entity rather than failing.
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final FeatureSyncType _tmpSyncType;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSyncType);
              final FlowDatabaseConverters _tmpCBType_4 = FlowDatabaseConverters.INSTANCE;
              _tmpSyncType = _tmpCBType_4.featureSyncTypeFromString(_tmp_4);
              // The arguments follow the entity constructor's order, which matches the columns the
              // insert writes.
              _item = new ExecutedSyncsRoomEntity(_tmpUserId,_tmpPolarFeatureType,_tmpLastSyncExecuted,_tmpFromDate,_tmpToDate,_tmpDeviceId,_tmpSyncType);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Runs whether mapping finished or threw. It closes the cursor and returns the pooled
            // statement, which this call acquired for itself.
            _cursor.close();
            _statement.release();
          }
        }
      }, continuation);
  }

   @Override
   public Object getExecutedSyncsForFeature(final long userId, final PolarFeatureType featureType,
       final Continuation<? super List<ExecutedSyncsRoomEntity>> continuation) {
      // Reads the same columns in the same way as getExecutedSyncs, with an extra filter on the
      // feature.
      final String _sql = "SELECT * FROM executed_syncs_room_entity WHERE user_id = ? AND polar_feature = ?";
      // Two arguments: user id at index 1 and feature at index 2.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, userId);
      _argIndex = 2;
      final FlowDatabaseConverters _tmpCBType = FlowDatabaseConverters.INSTANCE;
      // The feature is converted by the same converter the insert uses, so its string equals the
      // stored polar_feature text.
      final String _tmp = _tmpCBType.polarFeatureTypeToString(featureType);
      _statement.bindString(_argIndex, _tmp);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // A read: the false flag means no transaction, and the signal is cancelled if the caller's
      // coroutine is cancelled.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExecutedSyncsRoomEntity>>() {
         @Override
         public List<ExecutedSyncsRoomEntity> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPolarFeatureType = CursorUtil.getColumnIndexOrThrow(_cursor, "polar_feature");
            final int _cursorIndexOfLastSyncExecuted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_executed");
            final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
            final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "executed_device_id");
            final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_type");
            final List<ExecutedSyncsRoomEntity> _result = new ArrayList<ExecutedSyncsRoomEntity>(_cursor.getCount());
            // Each row is turned into one entity exactly as in getExecutedSyncs, including the
            // null-date checks that fail the whole query.
            while (_cursor.moveToNext()) {
              final ExecutedSyncsRoomEntity _item;
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final PolarFeatureType _tmpPolarFeatureType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfPolarFeatureType);
              final FlowDatabaseConverters _tmpCBType = FlowDatabaseConverters.INSTANCE;
              _tmpPolarFeatureType = _tmpCBType.polarFeatureTypeFromString(_tmp);
              final LocalDateTime _tmpLastSyncExecuted;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfLastSyncExecuted);
              final FlowDatabaseConverters _tmpCBType_1 = FlowDatabaseConverters.INSTANCE;
              _tmpLastSyncExecuted = _tmpCBType_1.localDateTimeFromString(_tmp_1);
              final LocalDate _tmpFromDate;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfFromDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfFromDate);
              }
              final FlowDatabaseConverters _tmpCBType_2 = FlowDatabaseConverters.INSTANCE;
              _tmpFromDate = _tmpCBType_2.localDateFromString(_tmp_2);
              // A row with a null from date aborts the query with IllegalStateException.
              if (_tmpFromDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              }
              final LocalDate _tmpToDate;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfToDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfToDate);
              }
              final FlowDatabaseConverters _tmpCBType_3 = FlowDatabaseConverters.INSTANCE;
              _tmpToDate = _tmpCBType_3.localDateFromString(_tmp_3);
              // A row with a null to date aborts the query in the same way.
              if (_tmpToDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final FeatureSyncType _tmpSyncType;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSyncType);
              final FlowDatabaseConverters _tmpCBType_4 = FlowDatabaseConverters.INSTANCE;
              _tmpSyncType = _tmpCBType_4.featureSyncTypeFromString(_tmp_4);
              _item = new ExecutedSyncsRoomEntity(_tmpUserId,_tmpPolarFeatureType,_tmpLastSyncExecuted,_tmpFromDate,_tmpToDate,_tmpDeviceId,_tmpSyncType);
              _result.add(_item);
            }
            return _result;
          } finally {
            // The cursor and statement are cleaned up on both success and failure, as in
            // getExecutedSyncs.
            _cursor.close();
            _statement.release();
          }
        }
      }, continuation);
  }
}
