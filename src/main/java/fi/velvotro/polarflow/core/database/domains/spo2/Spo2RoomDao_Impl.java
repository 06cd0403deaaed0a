/*
 * Stores and loads SpO2 test results in the SQLite table `spo2` through Room, mapping each row to
 * and from a Spo2RoomEntity. One insertion adapter, built in the constructor, writes an entity as
 * a single INSERT OR REPLACE inside a transaction. Every query builds the same way: it binds
 * arguments into a pooled RoomSQLiteQuery, reads a cursor, looks up all twelve column indices by
 * name, and rebuilds entities field by field. The private enum helpers turn the three enum columns
 * into their constant names on write and back into constants on read. Queries run in three ways:
 * as a blocking call, as a suspending call run by CoroutinesRoom.execute, or as a Flow that reruns
 * whenever the `spo2` table changes.
 */
package fi.velvotro.polarflow.core.database.domains.spo2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.spo2.Spo2Class;
import fi.velvotro.polarflow.models.spo2.Spo2DeviationFromBaseline;
import fi.velvotro.polarflow.models.spo2.Spo2TestStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Each read method repeats the same cursor-to-entity mapping. A change to the table's columns or
 * to Spo2RoomEntity's constructor must be made in every copy, in createQuery, and in the bind
 * order alike.
 */
public final class Spo2RoomDao_Impl implements Spo2RoomDao {
  /**
   * Database handle shared by the insertion adapter, the transactions, the cursor queries and the
   * Flow observers; every method here reads or writes through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; it binds one entity into the compiled INSERT statement
   * that createQuery returns.
   */
  private final EntityInsertionAdapter<Spo2RoomEntity> __insertionAdapterOfSpo2RoomEntity;

  /**
   * Only wires the database handle and the adapter; no query runs here, so constructing the DAO
   * does not touch the database.
   */
  public Spo2RoomDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpo2RoomEntity = new EntityInsertionAdapter<Spo2RoomEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Spo2RoomEntity entity) {
        // Bind indexes 1 to 12 follow the column list in createQuery one for one. Reordering
        // either side without the other would put values into the wrong columns.
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getEcosystemId());
        // date_time is stored as the text produced by FlowDatabaseConverters.dateTimeToString.
        // Every lookup by time binds its argument through the same converter, so equal DateTime
        // values match only because both sides pass through this one conversion.
        statement.bindString(3, FlowDatabaseConverters.INSTANCE.dateTimeToString(entity.getDateTime()));
        statement.bindString(4, entity.getRecordingDevice());
        // status is bound without a null check, so the entity must always carry a status. The enum
        // is stored by constant name, for example PASSED as the text "PASSED".
        statement.bindString(5, __Spo2TestStatus_enumToString(entity.getStatus()));
        // The remaining columns are nullable. A missing value is bound as SQL NULL rather than a
        // default number, and the read paths turn NULL back into a null field.
        if (entity.getBloodOxygenPercent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBloodOxygenPercent());
        }
        if (entity.getSpo2Class() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, __Spo2Class_enumToString(entity.getSpo2Class()));
        }
        if (entity.getDeviation() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, __Spo2DeviationFromBaseline_enumToString(entity.getDeviation()));
        }
        if (entity.getQualityAveragePercent() == null) {
          statement.bindNull(9);
        } else {
          // The percent, variability and altitude values are bound as doubles. The read side
          // fetches them with getFloat into Float fields, so they return with float precision.
          statement.bindDouble(9, entity.getQualityAveragePercent());
        }
        if (entity.getAverageHeartRate() == null) {
          statement.bindNull(10);
        } else {
          // Average heart rate is bound as a long and read back with getInt; a value outside the
          // int range would not survive the round trip.
          statement.bindLong(10, entity.getAverageHeartRate());
        }
        if (entity.getHeartRateVariability() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getHeartRateVariability());
        }
        if (entity.getAltitudeMeters() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getAltitudeMeters());
        }
      }

      // The SQL text used for every insert through the adapter.
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that when the new row conflicts on the table's primary key or a unique
        // constraint, SQLite deletes the old row and inserts this one. Writing the same test twice
        // therefore updates it rather than failing.
        return "INSERT OR REPLACE INTO `spo2` (`user_id`,`ecosystem_id`,`date_time`,`recording_device`,`status`,`blood_oxygen_percent`,`spo2_class`,`deviation`,`quality_avg_percent`,`avg_heart_rate`,`heart_rate_variability`,`altitude_meters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Returns an empty list because the only converter used here, FlowDatabaseConverters, is reached
   * through its static INSTANCE. The database does not have to supply a converter object for this
   * DAO.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each Spo2Class constant to its exact name, the form stored in the spo2_class column.
   * __Spo2Class_stringToEnum must accept the same strings, or written rows could not be read back.
   */
  private String __Spo2Class_enumToString(@NonNull final Spo2Class _value) {
    switch (_value) {
      case UNRECOGNIZED: return "UNRECOGNIZED";
      case UNKNOWN: return "UNKNOWN";
      case VERY_LOW: return "VERY_LOW";
      case LOW: return "LOW";
      case NORMAL: return "NORMAL";
      // Reached only if Spo2Class has a constant not listed above. Inserting such a value throws
      // IllegalArgumentException before anything is written.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the method above, for example "VERY_LOW" becomes Spo2Class.VERY_LOW. Matching is
   * exact and case-sensitive, and callers check for NULL before calling.
   */
  private Spo2Class __Spo2Class_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNRECOGNIZED": return Spo2Class.UNRECOGNIZED;
      case "UNKNOWN": return Spo2Class.UNKNOWN;
      case "VERY_LOW": return Spo2Class.VERY_LOW;
      case "LOW": return Spo2Class.LOW;
      case "NORMAL": return Spo2Class.NORMAL;
      // A stored string outside the five names, such as "low", makes the whole read throw instead
      // of returning a partial entity.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Stores deviation constants by name for the deviation column. The set of cases must stay in
   * step with __Spo2DeviationFromBaseline_stringToEnum below.
   */
  private String __Spo2DeviationFromBaseline_enumToString(
      @NonNull final Spo2DeviationFromBaseline _value) {
    switch (_value) {
      case NO_BASELINE: return "NO_BASELINE";
      case BELOW_USUAL: return "BELOW_USUAL";
      case USUAL: return "USUAL";
      case ABOVE_USUAL: return "ABOVE_USUAL";
      case UNRECOGNIZED: return "UNRECOGNIZED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reads the deviation column back. Any text not among the five names throws
   * IllegalArgumentException, which fails the whole query that met the row.
   */
  private Spo2DeviationFromBaseline __Spo2DeviationFromBaseline_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "NO_BASELINE": return Spo2DeviationFromBaseline.NO_BASELINE;
      case "BELOW_USUAL": return Spo2DeviationFromBaseline.BELOW_USUAL;
      case "USUAL": return Spo2DeviationFromBaseline.USUAL;
      case "ABOVE_USUAL": return Spo2DeviationFromBaseline.ABOVE_USUAL;
      case "UNRECOGNIZED": return Spo2DeviationFromBaseline.UNRECOGNIZED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Stores test status by name for the non-null status column. Each of the five constants maps to
   * its own identical string.
   */
  private String __Spo2TestStatus_enumToString(@NonNull final Spo2TestStatus _value) {
    switch (_value) {
      case PASSED: return "PASSED";
      case INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES: return "INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES";
      case INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY: return "INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY";
      case INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES: return "INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES";
      case UNRECOGNIZED: return "UNRECOGNIZED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Rebuilds the status on every read. Because status is never NULL on write, this is called
   * without a null check, so a NULL in that column would reach the switch.
   */
  private Spo2TestStatus __Spo2TestStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PASSED": return Spo2TestStatus.PASSED;
      case "INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES": return Spo2TestStatus.INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES;
      case "INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY": return Spo2TestStatus.INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY;
      case "INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES": return Spo2TestStatus.INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES;
      case "UNRECOGNIZED": return Spo2TestStatus.UNRECOGNIZED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Suspending insert. The insertion is wrapped in an explicit transaction, and Unit is returned
   * when the row has been written or replaced.
   */
  @Override
  public Object insertSpo2TestResult(final Spo2RoomEntity spo2Data,
      final Continuation<? super Unit> $completion) {
    // The true argument asks Room to run the callable in a transaction context, so the call does
    // not block the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The begin, mark-successful and end order is what commits the row. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSpo2RoomEntity.insert(spo2Data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction is always closed and the
          // connection released for the next caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking lookup of one result by user and exact time. It returns null when no row matches, and
   * must not run on a thread that forbids database access.
   */
  @Override
  public Spo2RoomEntity getSpo2ByDateTime(final long userId, final DateTime dateTime) {
    // Equality on date_time compares the stored converter text. Two DateTime values that are the
    // same instant but convert to different strings would not match.
    final String _sql = "SELECT * FROM spo2 WHERE user_id = ? AND date_time = ?";
    // Takes a pooled statement sized for two arguments. It is handed back with release in the
    // finally block once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Converted exactly as the insert does, so a DateTime that was stored can be found again with
    // the same value.
    final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime);
    _statement.bindString(_argIndex, _tmp);
    // Room rejects a blocking query made from inside a suspending transaction. This guards against
    // that before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The false argument skips the cursor copy, and the null argument means no cancellation
    // signal: a blocking call cannot be cancelled here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than position, so the SELECT * column order does not
      // matter. A renamed or missing column throws IllegalArgumentException here.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfRecordingDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBloodOxygenPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_oxygen_percent");
      final int _cursorIndexOfSpo2Class = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_class");
      final int _cursorIndexOfDeviation = CursorUtil.getColumnIndexOrThrow(_cursor, "deviation");
      final int _cursorIndexOfQualityAveragePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_avg_percent");
      final int _cursorIndexOfAverageHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
      final int _cursorIndexOfHeartRateVariability = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability");
      final int _cursorIndexOfAltitudeMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_meters");
      final Spo2RoomEntity _result;
      // Only the first row is used. If several rows share the user and time, the rest are ignored;
      // with none, the result is null.
      if (_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpEcosystemId;
        _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
        final DateTime _tmpDateTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDateTime);
        // Turns the stored text back into a DateTime with the inverse converter, giving the same
        // value that was bound on insert.
        _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
        final String _tmpRecordingDevice;
        _tmpRecordingDevice = _cursor.getString(_cursorIndexOfRecordingDevice);
        final Spo2TestStatus _tmpStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        // status has no isNull check, matching the non-null bind in the insert adapter.
        _tmpStatus = __Spo2TestStatus_stringToEnum(_tmp_2);
        final Integer _tmpBloodOxygenPercent;
        // Each nullable column is checked first, because getInt on a NULL returns 0 and would turn
        // a missing reading into a false value of zero.
        if (_cursor.isNull(_cursorIndexOfBloodOxygenPercent)) {
          _tmpBloodOxygenPercent = null;
        } else {
          _tmpBloodOxygenPercent = _cursor.getInt(_cursorIndexOfBloodOxygenPercent);
        }
        final Spo2Class _tmpSpo2Class;
        if (_cursor.isNull(_cursorIndexOfSpo2Class)) {
          _tmpSpo2Class = null;
        } else {
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfSpo2Class);
          _tmpSpo2Class = __Spo2Class_stringToEnum(_tmp_3);
        }
        final Spo2DeviationFromBaseline _tmpDeviation;
        if (_cursor.isNull(_cursorIndexOfDeviation)) {
          _tmpDeviation = null;
        } else {
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfDeviation);
          _tmpDeviation = __Spo2DeviationFromBaseline_stringToEnum(_tmp_4);
        }
        final Float _tmpQualityAveragePercent;
        if (_cursor.isNull(_cursorIndexOfQualityAveragePercent)) {
          _tmpQualityAveragePercent = null;
        } else {
          // A stored double is read back as a float here, so a value like 97.123456789 comes back
          // rounded to float precision.
          _tmpQualityAveragePercent = _cursor.getFloat(_cursorIndexOfQualityAveragePercent);
        }
        final Integer _tmpAverageHeartRate;
        if (_cursor.isNull(_cursorIndexOfAverageHeartRate)) {
          _tmpAverageHeartRate = null;
        } else {
          _tmpAverageHeartRate = _cursor.getInt(_cursorIndexOfAverageHeartRate);
        }
        final Float _tmpHeartRateVariability;
        if (_cursor.isNull(_cursorIndexOfHeartRateVariability)) {
          _tmpHeartRateVariability = null;
        } else {
          _tmpHeartRateVariability = _cursor.getFloat(_cursorIndexOfHeartRateVariability);
        }
        final Float _tmpAltitudeMeters;
        if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
          _tmpAltitudeMeters = null;
        } else {
          _tmpAltitudeMeters = _cursor.getFloat(_cursorIndexOfAltitudeMeters);
        }
        // The arguments are positional and must follow the Spo2RoomEntity constructor order, which
        // matches the column order of the insert.
        _result = new Spo2RoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDateTime,_tmpRecordingDevice,_tmpStatus,_tmpBloodOxygenPercent,_tmpSpo2Class,_tmpDeviation,_tmpQualityAveragePercent,_tmpAverageHeartRate,_tmpHeartRateVariability,_tmpAltitudeMeters);
      } else {
        // No matching row yields null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the statement returns to the pool, and both happen even if
      // mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Flow version of getSpo2ByDateTime. It emits the matching entity, or null, on collection and
   * again after each change to the `spo2` table.
   */
  @Override
  public Flow<Spo2RoomEntity> getSpo2ByDateTimeFlow(final long userId, final DateTime dateTime) {
    // Same query and same arguments as the blocking variant. They are bound once here and reused
    // on every rerun.
    final String _sql = "SELECT * FROM spo2 WHERE user_id = ? AND date_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime);
    _statement.bindString(_argIndex, _tmp);
    // Room observes the tables named in the array. Any write to `spo2`, including rows of other
    // users, triggers a rerun of call and a new emission. The false argument runs the query
    // without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"spo2"}, new Callable<Spo2RoomEntity>() {
      @Override
      @Nullable
      public Spo2RoomEntity call() throws Exception {
        // Runs on each emission. It opens a fresh cursor over the same bound statement, so the
        // statement must stay valid for the life of the Flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfRecordingDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBloodOxygenPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_oxygen_percent");
          final int _cursorIndexOfSpo2Class = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_class");
          final int _cursorIndexOfDeviation = CursorUtil.getColumnIndexOrThrow(_cursor, "deviation");
          final int _cursorIndexOfQualityAveragePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_avg_percent");
          final int _cursorIndexOfAverageHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
          final int _cursorIndexOfHeartRateVariability = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability");
          final int _cursorIndexOfAltitudeMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_meters");
          final Spo2RoomEntity _result;
          // As in the blocking variant, only the first matching row is emitted, and null when the
          // row is absent or has been deleted.
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
            final DateTime _tmpDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final String _tmpRecordingDevice;
            _tmpRecordingDevice = _cursor.getString(_cursorIndexOfRecordingDevice);
            final Spo2TestStatus _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __Spo2TestStatus_stringToEnum(_tmp_2);
            final Integer _tmpBloodOxygenPercent;
            if (_cursor.isNull(_cursorIndexOfBloodOxygenPercent)) {
              _tmpBloodOxygenPercent = null;
            } else {
              _tmpBloodOxygenPercent = _cursor.getInt(_cursorIndexOfBloodOxygenPercent);
            }
            final Spo2Class _tmpSpo2Class;
            if (_cursor.isNull(_cursorIndexOfSpo2Class)) {
              _tmpSpo2Class = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfSpo2Class);
              _tmpSpo2Class = __Spo2Class_stringToEnum(_tmp_3);
            }
            final Spo2DeviationFromBaseline _tmpDeviation;
            if (_cursor.isNull(_cursorIndexOfDeviation)) {
              _tmpDeviation = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviation);
              _tmpDeviation = __Spo2DeviationFromBaseline_stringToEnum(_tmp_4);
            }
            final Float _tmpQualityAveragePercent;
            if (_cursor.isNull(_cursorIndexOfQualityAveragePercent)) {
              _tmpQualityAveragePercent = null;
            } else {
              _tmpQualityAveragePercent = _cursor.getFloat(_cursorIndexOfQualityAveragePercent);
            }
            final Integer _tmpAverageHeartRate;
            if (_cursor.isNull(_cursorIndexOfAverageHeartRate)) {
              _tmpAverageHeartRate = null;
            } else {
              _tmpAverageHeartRate = _cursor.getInt(_cursorIndexOfAverageHeartRate);
            }
            final Float _tmpHeartRateVariability;
            if (_cursor.isNull(_cursorIndexOfHeartRateVariability)) {
              _tmpHeartRateVariability = null;
            } else {
              _tmpHeartRateVariability = _cursor.getFloat(_cursorIndexOfHeartRateVariability);
            }
            final Float _tmpAltitudeMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
              _tmpAltitudeMeters = null;
            } else {
              _tmpAltitudeMeters = _cursor.getFloat(_cursorIndexOfAltitudeMeters);
            }
            _result = new Spo2RoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDateTime,_tmpRecordingDevice,_tmpStatus,_tmpBloodOxygenPercent,_tmpSpo2Class,_tmpDeviation,_tmpQualityAveragePercent,_tmpAverageHeartRate,_tmpHeartRateVariability,_tmpAltitudeMeters);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept because the next change will run
          // call again.
          _cursor.close();
        }
      }

      // The pooled statement is released when this callable is finalized rather than after each
      // run, because the Flow may query many times with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending lookup by user and ecosystem id. It resumes with the first matching entity, or null
   * when none matches.
   */
  @Override
  public Object getSpo2ByEcosystemId(final long userId, final String ecosystemId,
      final Continuation<? super Spo2RoomEntity> $completion) {
    // ecosystem_id is bound as given. Since bindString is used directly, a null ecosystemId is not
    // turned into SQL NULL here.
    final String _sql = "SELECT * FROM spo2 WHERE user_id = ? AND ecosystem_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, ecosystemId);
    // The signal lets cancellation of the calling coroutine cancel the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction is opened, since this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Spo2RoomEntity>() {
      @Override
      @Nullable
      public Spo2RoomEntity call() throws Exception {
        // The callable runs on a background executor; the statement bound above is captured and
        // queried there.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfRecordingDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBloodOxygenPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_oxygen_percent");
          final int _cursorIndexOfSpo2Class = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_class");
          final int _cursorIndexOfDeviation = CursorUtil.getColumnIndexOrThrow(_cursor, "deviation");
          final int _cursorIndexOfQualityAveragePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_avg_percent");
          final int _cursorIndexOfAverageHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
          final int _cursorIndexOfHeartRateVariability = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability");
          final int _cursorIndexOfAltitudeMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_meters");
          final Spo2RoomEntity _result;
          // First row only, like the time lookup; duplicates beyond it are not read.
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final String _tmpRecordingDevice;
            _tmpRecordingDevice = _cursor.getString(_cursorIndexOfRecordingDevice);
            final Spo2TestStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __Spo2TestStatus_stringToEnum(_tmp_1);
            final Integer _tmpBloodOxygenPercent;
            if (_cursor.isNull(_cursorIndexOfBloodOxygenPercent)) {
              _tmpBloodOxygenPercent = null;
            } else {
              _tmpBloodOxygenPercent = _cursor.getInt(_cursorIndexOfBloodOxygenPercent);
            }
            final Spo2Class _tmpSpo2Class;
            if (_cursor.isNull(_cursorIndexOfSpo2Class)) {
              _tmpSpo2Class = null;
            } else {
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSpo2Class);
              _tmpSpo2Class = __Spo2Class_stringToEnum(_tmp_2);
            }
            final Spo2DeviationFromBaseline _tmpDeviation;
            if (_cursor.isNull(_cursorIndexOfDeviation)) {
              _tmpDeviation = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviation);
              _tmpDeviation = __Spo2DeviationFromBaseline_stringToEnum(_tmp_3);
            }
            final Float _tmpQualityAveragePercent;
            if (_cursor.isNull(_cursorIndexOfQualityAveragePercent)) {
              _tmpQualityAveragePercent = null;
            } else {
              _tmpQualityAveragePercent = _cursor.getFloat(_cursorIndexOfQualityAveragePercent);
            }
            final Integer _tmpAverageHeartRate;
            if (_cursor.isNull(_cursorIndexOfAverageHeartRate)) {
              _tmpAverageHeartRate = null;
            } else {
              _tmpAverageHeartRate = _cursor.getInt(_cursorIndexOfAverageHeartRate);
            }
            final Float _tmpHeartRateVariability;
            if (_cursor.isNull(_cursorIndexOfHeartRateVariability)) {
              _tmpHeartRateVariability = null;
            } else {
              _tmpHeartRateVariability = _cursor.getFloat(_cursorIndexOfHeartRateVariability);
            }
            final Float _tmpAltitudeMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
              _tmpAltitudeMeters = null;
            } else {
              _tmpAltitudeMeters = _cursor.getFloat(_cursorIndexOfAltitudeMeters);
            }
            _result = new Spo2RoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDateTime,_tmpRecordingDevice,_tmpStatus,_tmpBloodOxygenPercent,_tmpSpo2Class,_tmpDeviation,_tmpQualityAveragePercent,_tmpAverageHeartRate,_tmpHeartRateVariability,_tmpAltitudeMeters);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after one use, because a suspending query runs once, unlike the Flow
          // variants.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns up to limit results for the user whose time is strictly earlier than startTime, newest
   * first. For example, limit 3 with five earlier rows gives the latest three of those five.
   */
  @Override
  public Object getSpo2Before(final long userId, final int limit, final DateTime startTime,
      final Continuation<? super List<Spo2RoomEntity>> $completion) {
    // The ordering and the less-than test compare date_time as text, so their result follows the
    // converter's string format. Lowercase limit is ordinary SQL and binds the third argument.
    final String _sql = "SELECT * FROM spo2 WHERE user_id = ? AND date_time < ? ORDER BY date_time DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // startTime goes through the same converter as stored rows, so a row stored at exactly
    // startTime is excluded by the strict less-than.
    final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(startTime);
    _statement.bindString(_argIndex, _tmp);
    _argIndex = 3;
    // limit is bound as a number. In SQLite a negative limit removes the cap, and 0 returns an
    // empty list.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs off the caller's thread with cancellation, like the other suspending reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Spo2RoomEntity>>() {
      @Override
      @NonNull
      public List<Spo2RoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfRecordingDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBloodOxygenPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_oxygen_percent");
          final int _cursorIndexOfSpo2Class = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_class");
          final int _cursorIndexOfDeviation = CursorUtil.getColumnIndexOrThrow(_cursor, "deviation");
          final int _cursorIndexOfQualityAveragePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_avg_percent");
          final int _cursorIndexOfAverageHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
          final int _cursorIndexOfHeartRateVariability = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability");
          final int _cursorIndexOfAltitudeMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_meters");
          // The list is presized to the cursor's row count, which limit already caps.
          final List<Spo2RoomEntity> _result = new ArrayList<Spo2RoomEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every returned row is visited once, in the
          // query's DESC order. No rows gives an empty list, never null.
          while (_cursor.moveToNext()) {
            final Spo2RoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
            final DateTime _tmpDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDateTime);
            // Each row's stored time text is converted back with the inverse of the converter used
            // for startTime.
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final String _tmpRecordingDevice;
            _tmpRecordingDevice = _cursor.getString(_cursorIndexOfRecordingDevice);
            final Spo2TestStatus _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __Spo2TestStatus_stringToEnum(_tmp_2);
            final Integer _tmpBloodOxygenPercent;
            if (_cursor.isNull(_cursorIndexOfBloodOxygenPercent)) {
              _tmpBloodOxygenPercent = null;
            } else {
              _tmpBloodOxygenPercent = _cursor.getInt(_cursorIndexOfBloodOxygenPercent);
            }
            final Spo2Class _tmpSpo2Class;
            if (_cursor.isNull(_cursorIndexOfSpo2Class)) {
              _tmpSpo2Class = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfSpo2Class);
              _tmpSpo2Class = __Spo2Class_stringToEnum(_tmp_3);
            }
            final Spo2DeviationFromBaseline _tmpDeviation;
            if (_cursor.isNull(_cursorIndexOfDeviation)) {
              _tmpDeviation = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviation);
              _tmpDeviation = __Spo2DeviationFromBaseline_stringToEnum(_tmp_4);
            }
            final Float _tmpQualityAveragePercent;
            if (_cursor.isNull(_cursorIndexOfQualityAveragePercent)) {
              _tmpQualityAveragePercent = null;
            } else {
              _tmpQualityAveragePercent = _cursor.getFloat(_cursorIndexOfQualityAveragePercent);
            }
            final Integer _tmpAverageHeartRate;
            if (_cursor.isNull(_cursorIndexOfAverageHeartRate)) {
              _tmpAverageHeartRate = null;
            } else {
              _tmpAverageHeartRate = _cursor.getInt(_cursorIndexOfAverageHeartRate);
            }
            final Float _tmpHeartRateVariability;
            if (_cursor.isNull(_cursorIndexOfHeartRateVariability)) {
              _tmpHeartRateVariability = null;
            } else {
              _tmpHeartRateVariability = _cursor.getFloat(_cursorIndexOfHeartRateVariability);
            }
            final Float _tmpAltitudeMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
              _tmpAltitudeMeters = null;
            } else {
              _tmpAltitudeMeters = _cursor.getFloat(_cursorIndexOfAltitudeMeters);
            }
            // Same positional constructor order as the single-row readers.
            _item = new Spo2RoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDateTime,_tmpRecordingDevice,_tmpStatus,_tmpBloodOxygenPercent,_tmpSpo2Class,_tmpDeviation,_tmpQualityAveragePercent,_tmpAverageHeartRate,_tmpHeartRateVariability,_tmpAltitudeMeters);
            // Rows are appended in cursor order, so index 0 is the newest result.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Statement and cursor are freed even when a row fails to convert, for example on an
          // unknown enum string.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending range read. It returns the user's rows whose date_time text lies between two date
   * strings, inclusive at both ends, newest first.
   */
  @Override
  public Object getSpo2BetweenDates(final long userId, @Nullable final LocalDate startTime,
      @Nullable final LocalDate endTime, final Continuation<? super List<Spo2RoomEntity>> $completion) {
    // BETWEEN compares the stored date-time text with the date-only strings from
    // localDateToString, so which rows count as inside the range follows those two text formats.
    final String _sql = "SELECT * FROM spo2 WHERE user_id = ? AND date_time BETWEEN ? AND ? ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Dates use a different converter from the stored DateTime values.
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startTime);
    // When the converter returns null, NULL is bound. In SQL a comparison with NULL is never true,
    // so a null bound makes the query return an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // End bound, converted and NULL-checked the same way as the start bound.
    final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Single read without a transaction, with a cancellation signal tied to the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Spo2RoomEntity>>() {
      @Override
      @NonNull
      public List<Spo2RoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfRecordingDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBloodOxygenPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_oxygen_percent");
          final int _cursorIndexOfSpo2Class = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_class");
          final int _cursorIndexOfDeviation = CursorUtil.getColumnIndexOrThrow(_cursor, "deviation");
          final int _cursorIndexOfQualityAveragePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_avg_percent");
          final int _cursorIndexOfAverageHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
          final int _cursorIndexOfHeartRateVariability = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability");
          final int _cursorIndexOfAltitudeMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_meters");
          // Presized to the row count; the result is empty rather than null when nothing matches.
          final List<Spo2RoomEntity> _result = new ArrayList<Spo2RoomEntity>(_cursor.getCount());
          // Rows arrive newest first, as ordered by the DESC clause.
          while (_cursor.moveToNext()) {
            final Spo2RoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
            final DateTime _tmpDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final String _tmpRecordingDevice;
            _tmpRecordingDevice = _cursor.getString(_cursorIndexOfRecordingDevice);
            final Spo2TestStatus _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __Spo2TestStatus_stringToEnum(_tmp_2);
            final Integer _tmpBloodOxygenPercent;
            if (_cursor.isNull(_cursorIndexOfBloodOxygenPercent)) {
              _tmpBloodOxygenPercent = null;
            } else {
              _tmpBloodOxygenPercent = _cursor.getInt(_cursorIndexOfBloodOxygenPercent);
            }
            final Spo2Class _tmpSpo2Class;
            if (_cursor.isNull(_cursorIndexOfSpo2Class)) {
              _tmpSpo2Class = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfSpo2Class);
              _tmpSpo2Class = __Spo2Class_stringToEnum(_tmp_3);
            }
            final Spo2DeviationFromBaseline _tmpDeviation;
            if (_cursor.isNull(_cursorIndexOfDeviation)) {
              _tmpDeviation = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviation);
              _tmpDeviation = __Spo2DeviationFromBaseline_stringToEnum(_tmp_4);
            }
            final Float _tmpQualityAveragePercent;
            if (_cursor.isNull(_cursorIndexOfQualityAveragePercent)) {
              _tmpQualityAveragePercent = null;
            } else {
              _tmpQualityAveragePercent = _cursor.getFloat(_cursorIndexOfQualityAveragePercent);
            }
            final Integer _tmpAverageHeartRate;
            if (_cursor.isNull(_cursorIndexOfAverageHeartRate)) {
              _tmpAverageHeartRate = null;
            } else {
              _tmpAverageHeartRate = _cursor.getInt(_cursorIndexOfAverageHeartRate);
            }
            final Float _tmpHeartRateVariability;
            if (_cursor.isNull(_cursorIndexOfHeartRateVariability)) {
              _tmpHeartRateVariability = null;
            } else {
              _tmpHeartRateVariability = _cursor.getFloat(_cursorIndexOfHeartRateVariability);
            }
            final Float _tmpAltitudeMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
              _tmpAltitudeMeters = null;
            } else {
              _tmpAltitudeMeters = _cursor.getFloat(_cursorIndexOfAltitudeMeters);
            }
            // Entity rebuilt in constructor order, with NULL columns kept as null fields.
            _item = new Spo2RoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDateTime,_tmpRecordingDevice,_tmpStatus,_tmpBloodOxygenPercent,_tmpSpo2Class,_tmpDeviation,_tmpQualityAveragePercent,_tmpAverageHeartRate,_tmpHeartRateVariability,_tmpAltitudeMeters);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once, after the single run of this suspending query.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Flow form of getSpo2BetweenDates. It emits the full list on collection and again after every
   * change to the `spo2` table.
   */
  @Override
  public Flow<List<Spo2RoomEntity>> getSpo2BetweenDatesFlow(final long userId,
      @Nullable final LocalDate startTime, @Nullable final LocalDate endTime) {
    // Identical query to the suspending version, so both give the same rows for the same
    // arguments.
    final String _sql = "SELECT * FROM spo2 WHERE user_id = ? AND date_time BETWEEN ? AND ? ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Bounds are converted and bound once, before the Flow starts. A change of range needs a new
    // call, not a new collection.
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // A null end bound from the converter is bound as NULL, and each emission is then an empty
    // list.
    final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Reruns on each invalidation of `spo2`. A write for any user causes a new query and a new
    // list for this user, even if that list is unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"spo2"}, new Callable<List<Spo2RoomEntity>>() {
      @Override
      @NonNull
      public List<Spo2RoomEntity> call() throws Exception {
        // Each run opens its own cursor over the shared bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfRecordingDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBloodOxygenPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_oxygen_percent");
          final int _cursorIndexOfSpo2Class = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_class");
          final int _cursorIndexOfDeviation = CursorUtil.getColumnIndexOrThrow(_cursor, "deviation");
          final int _cursorIndexOfQualityAveragePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_avg_percent");
          final int _cursorIndexOfAverageHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
          final int _cursorIndexOfHeartRateVariability = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability");
          final int _cursorIndexOfAltitudeMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_meters");
          // A fresh list is built per emission, so a list already emitted is not changed by later
          // runs.
          final List<Spo2RoomEntity> _result = new ArrayList<Spo2RoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Spo2RoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
            final DateTime _tmpDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final String _tmpRecordingDevice;
            _tmpRecordingDevice = _cursor.getString(_cursorIndexOfRecordingDevice);
            final Spo2TestStatus _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __Spo2TestStatus_stringToEnum(_tmp_2);
            final Integer _tmpBloodOxygenPercent;
            if (_cursor.isNull(_cursorIndexOfBloodOxygenPercent)) {
              _tmpBloodOxygenPercent = null;
            } else {
              _tmpBloodOxygenPercent = _cursor.getInt(_cursorIndexOfBloodOxygenPercent);
            }
            final Spo2Class _tmpSpo2Class;
            if (_cursor.isNull(_cursorIndexOfSpo2Class)) {
              _tmpSpo2Class = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfSpo2Class);
              _tmpSpo2Class = __Spo2Class_stringToEnum(_tmp_3);
            }
            final Spo2DeviationFromBaseline _tmpDeviation;
            if (_cursor.isNull(_cursorIndexOfDeviation)) {
              _tmpDeviation = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviation);
              _tmpDeviation = __Spo2DeviationFromBaseline_stringToEnum(_tmp_4);
            }
            final Float _tmpQualityAveragePercent;
            if (_cursor.isNull(_cursorIndexOfQualityAveragePercent)) {
              _tmpQualityAveragePercent = null;
            } else {
              _tmpQualityAveragePercent = _cursor.getFloat(_cursorIndexOfQualityAveragePercent);
            }
            final Integer _tmpAverageHeartRate;
            if (_cursor.isNull(_cursorIndexOfAverageHeartRate)) {
              _tmpAverageHeartRate = null;
            } else {
              _tmpAverageHeartRate = _cursor.getInt(_cursorIndexOfAverageHeartRate);
            }
            final Float _tmpHeartRateVariability;
            if (_cursor.isNull(_cursorIndexOfHeartRateVariability)) {
              _tmpHeartRateVariability = null;
            } else {
              _tmpHeartRateVariability = _cursor.getFloat(_cursorIndexOfHeartRateVariability);
            }
            final Float _tmpAltitudeMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
              _tmpAltitudeMeters = null;
            } else {
              _tmpAltitudeMeters = _cursor.getFloat(_cursorIndexOfAltitudeMeters);
            }
            // Same mapping as every other read; column changes must reach this copy too.
            _item = new Spo2RoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDateTime,_tmpRecordingDevice,_tmpStatus,_tmpBloodOxygenPercent,_tmpSpo2Class,_tmpDeviation,_tmpQualityAveragePercent,_tmpAverageHeartRate,_tmpHeartRateVariability,_tmpAltitudeMeters);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor, keeping the statement for the next rerun.
          _cursor.close();
        }
      }

      // Returns the statement to the pool only when the callable itself is finalized, after the
      // Flow no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
