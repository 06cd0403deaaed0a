/*
 * Implements the sleep skin temperature data access object over a Room database. One suspend call
 * inserts a row, and three queries return flows that re-run whenever the sleep_skin_temperature
 * table changes. Sleep dates pass through the shared converter as strings in both directions: when
 * binding query arguments and when rebuilding entities. Ordering and range filters therefore
 * compare that stored string form. Each flow's query object is acquired and bound once, when the
 * flow is built, and is released only when its callable is finalized.
 */
package fi.velvotro.polarflow.core.database.domains.sleepskintemperature;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public final class SleepSkinTemperatureRoomDao_Impl implements SleepSkinTemperatureRoomDao {
  private final RoomDatabase __db;

  /**
   * A single adapter is reused by every insert; its statement writes all five columns.
   */
  private final EntityInsertionAdapter<SleepSkinTemperatureRoomEntity> __insertionAdapterOfSleepSkinTemperatureRoomEntity;

  public SleepSkinTemperatureRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepSkinTemperatureRoomEntity = new EntityInsertionAdapter<SleepSkinTemperatureRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE overwrites any existing row that clashes with a key or unique
        // constraint of the table, so inserting the same reading again replaces it.
        return "INSERT OR REPLACE INTO `sleep_skin_temperature` (`user_id`,`ecosystem_id`,`sleep_date`,`sleep_skin_temperature_deviation_from_baseline_celsius`,`sleep_skin_temperature_celsius`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SleepSkinTemperatureRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindString(2, value.getEcosystemId());
        final String _tmp;
        // If the converter yields null, sleep_date is stored as NULL. A stored date that the read
        // converter turns into null makes the read queries throw.
        _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getSleepDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Temperatures are bound as doubles but read back with getFloat, so the entity holds them
        // at float precision.
        stmt.bindDouble(4, value.getSleepSkinTemperatureDeviationFromBaselineCelsius());
        stmt.bindDouble(5, value.getSleepSkinTemperatureCelsius());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<Boolean> getHasUserAnySleepSkinTempData(long userId) {
    // EXISTS always yields exactly one row holding 0 or 1, so the flow emits a plain yes or no for
    // this user.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM sleep_skin_temperature WHERE user_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // createFlow re-runs the callable and emits a fresh result each time Room marks the listed
    // table as changed. The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sleep_skin_temperature"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            // This branch runs only for an empty cursor; the EXISTS query itself always returns a
            // row.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow may run the same bound statement many times, so the pooled query is released only
      // when the callable object is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<SleepSkinTemperatureRoomEntity> getLatestSleepSkinTemperature(long userId) {
    // Rows are ordered newest first by sleep_date and limited to one. When the user has no rows,
    // the flow emits null.
    final String _sql = "SELECT * FROM sleep_skin_temperature WHERE user_id = ? ORDER BY sleep_date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sleep_skin_temperature"}, new Callable<SleepSkinTemperatureRoomEntity>() {
      @Override
      public SleepSkinTemperatureRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfSleepDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_date");
          final int _cursorIndexOfSleepSkinTemperatureDeviationFromBaselineCelsius = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_skin_temperature_deviation_from_baseline_celsius");
          final int _cursorIndexOfSleepSkinTemperatureCelsius = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_skin_temperature_celsius");
          final SleepSkinTemperatureRoomEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
            final LocalDate _tmpSleepDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSleepDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSleepDate);
            }
            final LocalDate _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp);
            if (_tmp_1 == null) {
              // A row whose date converts to null stops the query with this exception instead of
              // building an entity with a missing date.
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpSleepDate = _tmp_1;
            }
            final float _tmpSleepSkinTemperatureDeviationFromBaselineCelsius;
            _tmpSleepSkinTemperatureDeviationFromBaselineCelsius = _cursor.getFloat(_cursorIndexOfSleepSkinTemperatureDeviationFromBaselineCelsius);
            final float _tmpSleepSkinTemperatureCelsius;
            _tmpSleepSkinTemperatureCelsius = _cursor.getFloat(_cursorIndexOfSleepSkinTemperatureCelsius);
            _result = new SleepSkinTemperatureRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpSleepDate,_tmpSleepSkinTemperatureDeviationFromBaselineCelsius,_tmpSleepSkinTemperatureCelsius);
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
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<SleepSkinTemperatureRoomEntity>> getSleepSkinTemperatureFlow(long userId,
      LocalDate startDate, LocalDate endDate) {
    // BETWEEN is inclusive at both ends and compares the converted date strings; results come
    // newest first.
    final String _sql = "SELECT * FROM sleep_skin_temperature WHERE user_id = ? AND sleep_date BETWEEN ? AND ? ORDER BY sleep_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp;
    _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
    // A null start or end date is bound as NULL. Any comparison with NULL matches no rows, so the
    // flow then emits an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1;
    _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sleep_skin_temperature"}, new Callable<List<SleepSkinTemperatureRoomEntity>>() {
      @Override
      public List<SleepSkinTemperatureRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfSleepDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_date");
          final int _cursorIndexOfSleepSkinTemperatureDeviationFromBaselineCelsius = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_skin_temperature_deviation_from_baseline_celsius");
          final int _cursorIndexOfSleepSkinTemperatureCelsius = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_skin_temperature_celsius");
          // The row count is used only as the initial list capacity; the loop still walks every
          // row.
          final List<SleepSkinTemperatureRoomEntity> _result = new ArrayList<SleepSkinTemperatureRoomEntity>(_cursor.getCount());
          // The cursor starts before the first row, so an empty result leaves the list empty
          // instead of failing.
          while(_cursor.moveToNext()) {
            final SleepSkinTemperatureRoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
            final LocalDate _tmpSleepDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSleepDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSleepDate);
            }
            final LocalDate _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            if (_tmp_3 == null) {
              // One bad row aborts the whole emission; no partial list is returned.
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpSleepDate = _tmp_3;
            }
            final float _tmpSleepSkinTemperatureDeviationFromBaselineCelsius;
            _tmpSleepSkinTemperatureDeviationFromBaselineCelsius = _cursor.getFloat(_cursorIndexOfSleepSkinTemperatureDeviationFromBaselineCelsius);
            final float _tmpSleepSkinTemperatureCelsius;
            _tmpSleepSkinTemperatureCelsius = _cursor.getFloat(_cursorIndexOfSleepSkinTemperatureCelsius);
            _item = new SleepSkinTemperatureRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpSleepDate,_tmpSleepSkinTemperatureDeviationFromBaselineCelsius,_tmpSleepSkinTemperatureCelsius);
            _result.add(_item);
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
  public Object insertSleepSkinTemperature(final SleepSkinTemperatureRoomEntity sleepSkinTemperatureRoomEntity,
      Continuation<? super Unit> continuation) {
    // The callable opens a transaction inside Room's suspend execution, so the insert commits only
    // if it succeeds. An exception skips setTransactionSuccessful, and endTransaction rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSleepSkinTemperatureRoomEntity.insert(sleepSkinTemperatureRoomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
