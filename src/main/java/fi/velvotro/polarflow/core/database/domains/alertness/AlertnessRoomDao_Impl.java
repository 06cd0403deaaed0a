/*
 * Stores and reads two kinds of per-user sleep-period rows, in the alertness_period and
 * circadian_bedtime_period tables, on top of a Room database. Writes are suspend calls: each
 * upsert goes through an insertion adapter and each update or delete goes through a reusable
 * shared statement, all inside an explicit transaction. One-shot reads return a proto blob or a
 * list of metadata blobs, while entity reads return Flows that re-run their query whenever the
 * watched table changes. Soft deletion sets is_deleted to 1, and every read filters on is_deleted
 * = 0, so marked rows stay stored but vanish from all reads. Enum columns hold their constant
 * names through private two-way switch mappings, and date and list fields pass through
 * FlowDatabaseConverters.INSTANCE.
 */
package fi.velvotro.polarflow.core.database.domains.alertness;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogDeleteDataInfo;
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.alertness.AlertnessGradeClassification;
import fi.velvotro.polarflow.models.alertness.AlertnessGradeType;
import fi.velvotro.polarflow.models.alertness.CircadianBedtimeResultType;
import fi.velvotro.polarflow.models.alertness.SleepGateRecognizability;
import fi.velvotro.polarflow.models.alertness.SleepInertia;
import fi.velvotro.polarflow.models.alertness.Validity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import kotlin.coroutines.Continuation;

/**
 * Implements the alertness DAO against one RoomDatabase; every query, adapter and shared statement
 * below is built from the database passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertnessRoomDao_Impl implements AlertnessRoomDao {
  // The single database that every adapter, shared statement, query, Flow and transaction in this
  // class runs against.
  private final RoomDatabase __db;

  // Upserts one alertness entity; the column list and the bind order in its bind method must stay
  // in step, index for index.
  private final EntityInsertionAdapter<AlertnessPeriodRoomEntity> __insertionAdapterOfAlertnessPeriodRoomEntity;

  // Upserts one circadian bedtime entity, with the same index-for-index rule between its column
  // list and its binds.
  private final EntityInsertionAdapter<CircadianBedtimePeriodRoomEntity> __insertionAdapterOfCircadianBedtimePeriodRoomEntity;

  // Shared statements are handed out by acquire() and must be given back with release() after each
  // use, so that later calls can reuse them; this one and the next only flip is_deleted and leave
  // the row in place.
  private final SharedSQLiteStatement __preparedStmtOfSetAlertnessPeriodDeleted;

  private final SharedSQLiteStatement __preparedStmtOfSetCircadianBedtimePeriodDeleted;

  // Hard-delete statements: the rows for a user and ecosystem pair are removed outright, whether
  // or not they were already marked deleted.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlertnessEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCircadianBedtimeEntry;

  // Pruning statements that remove a user's rows whose sleep_date compares lower than a bound
  // cutoff value.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlertnessEntriesBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCircadianBedtimeEntriesBefore;

  // Builds every adapter and shared statement up front from the same database. The SQL text of
  // each is fixed here, and only the bound values change from call to call.
  public AlertnessRoomDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlertnessPeriodRoomEntity = new EntityInsertionAdapter<AlertnessPeriodRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a key or unique-constraint conflict, SQLite drops the existing row and inserts this
        // one. Inserting an entity that matches a stored row therefore overwrites all nineteen
        // columns, including resetting is_deleted to whatever the entity carries.
        return "INSERT OR REPLACE INTO `alertness_period` (`user_id`,`ecosystem_id`,`sleep_date`,`metadata_start_timestamp_millis`,`data_period_start_millis`,`data_period_end_millis`,`last_modified_millis`,`alertness_validity`,`sleep_inertia`,`grade`,`grade_type`,`grade_validity_seconds`,`grade_classification`,`hourly_alertness_levels`,`sleep_start_time_ms`,`sleep_end_time_ms`,`is_deleted`,`alertness_proto_bytes`,`data_metadata_bytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final AlertnessPeriodRoomEntity value) {
        // Bind positions are 1-based and follow the column list above in order. For example,
        // is_deleted is the 17th column, so it binds at index 17; adding or moving a column means
        // renumbering every later bind.
        stmt.bindLong(1, value.getUserId());
        stmt.bindString(2, value.getEcosystemId());
        // The sleep date is the only column here that can be bound as NULL. When the converter
        // returns null the row is stored without a date, and every read that later maps that row
        // back throws IllegalStateException.
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getSleepDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getMetadataStartTimestampSeconds());
        stmt.bindLong(5, value.getDataPeriodStartMillis());
        stmt.bindLong(6, value.getDataPeriodEndMillis());
        stmt.bindLong(7, value.getLastModifiedMillis());
        // Enum fields are written as their constant names through the private mappings at the end
        // of the class. A null enum fails in the mapping's switch before the row is written, and
        // the surrounding transaction then rolls back.
        stmt.bindString(8, __Validity_enumToString(value.getAlertnessValidity()));
        stmt.bindString(9, __SleepInertia_enumToString(value.getSleepInertia()));
        stmt.bindDouble(10, value.getGrade());
        stmt.bindString(11, __AlertnessGradeType_enumToString(value.getGradeType()));
        stmt.bindLong(12, value.getGradeValiditySeconds());
        stmt.bindString(13, __AlertnessGradeClassification_enumToString(value.getGradeClassification()));
        // The hourly levels list is folded into one text column by the converter and bound with
        // bindString, which has no NULL path, unlike the sleep date above.
        final String _tmp_1 = FlowDatabaseConverters.INSTANCE.fromHourlyAlertnessLevel(value.getHourlyLevels());
        stmt.bindString(14, _tmp_1);
        stmt.bindLong(15, value.getSleepStartMs());
        stmt.bindLong(16, value.getSleepEndMs());
        // Booleans are stored as integers: true becomes 1 and false becomes 0, which is the value
        // every read's is_deleted = 0 filter tests against.
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // Both byte arrays are stored whole as blobs; the proto and metadata getters later return
        // these exact columns unchanged.
        stmt.bindBlob(18, value.getAlertnessPeriodBytes());
        stmt.bindBlob(19, value.getDataMetadata());
      }
    };
    // Seventeen columns here, bound by the same 1-based positional rule as the alertness adapter.
    this.__insertionAdapterOfCircadianBedtimePeriodRoomEntity = new EntityInsertionAdapter<CircadianBedtimePeriodRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `circadian_bedtime_period` (`user_id`,`ecosystem_id`,`sleep_date`,`metadata_start_timestamp_millis`,`data_period_start_millis`,`data_period_end_millis`,`last_modified_millis`,`circadian_bed_time_result_type`,`circadian_bed_time_start`,`circadian_bed_time_end`,`preferred_bed_time`,`preferred_wake_up_time`,`sleep_gate_recognizability`,`circadian_bedtime_validity`,`is_deleted`,`circadian_bedtime_proto_bytes`,`data_metadata_bytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CircadianBedtimePeriodRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindString(2, value.getEcosystemId());
        // As with alertness rows, a null converted sleep date is stored as NULL, and reads of that
        // row then throw.
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getSleepDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getMetadataStartTimestampSeconds());
        stmt.bindLong(5, value.getDataPeriodStartMillis());
        stmt.bindLong(6, value.getDataPeriodEndMillis());
        stmt.bindLong(7, value.getLastModifiedMillis());
        stmt.bindString(8, __CircadianBedtimeResultType_enumToString(value.getCircadianBedtimeResultType()));
        // Each of the four LocalDateTime fields becomes text through the same converter, and each
        // is bound with bindString, so none of them has the NULL path that the sleep date has.
        final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getCircadianBedTimeStart());
        stmt.bindString(9, _tmp_1);
        final String _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getCircadianBedTimeEnd());
        stmt.bindString(10, _tmp_2);
        final String _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getPreferredBedTime());
        stmt.bindString(11, _tmp_3);
        final String _tmp_4 = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getPreferredWakeUpTime());
        stmt.bindString(12, _tmp_4);
        stmt.bindString(13, __SleepGateRecognizability_enumToString(value.getSleepGateRecognizability()));
        stmt.bindString(14, __Validity_enumToString(value.getCircadianBedtimeValidity()));
        // true is stored as 1 and false as 0, matching the is_deleted = 0 filter in the bedtime
        // range query.
        final int _tmp_5 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        stmt.bindBlob(16, value.getCircadianBedtimePeriodBytes());
        stmt.bindBlob(17, value.getDataMetadata());
      }
    };
    // Marks rather than removes: every row for the user and ecosystem pair keeps its data, but all
    // reads skip it because they require is_deleted = 0. userId binds at index 1 and ecosystemId
    // at index 2.
    this.__preparedStmtOfSetAlertnessPeriodDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE alertness_period SET is_deleted = 1 WHERE user_id = ? AND ecosystem_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCircadianBedtimePeriodDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE circadian_bedtime_period SET is_deleted = 1 WHERE user_id = ? AND ecosystem_id = ?";
        return _query;
      }
    };
    // Removes every row of the pair no matter what its is_deleted value is; after this, the proto
    // and metadata reads return nothing for that ecosystem id.
    this.__preparedStmtOfDeleteAlertnessEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alertness_period WHERE user_id = ? AND ecosystem_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCircadianBedtimeEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM circadian_bedtime_period WHERE user_id = ? AND ecosystem_id = ?";
        return _query;
      }
    };
    // The cutoff is compared with the stored sleep_date value by SQLite as it stands, so the
    // outcome depends on both values being written in the same sortable text form. There is no
    // is_deleted condition, so soft-deleted rows older than the cutoff are removed too.
    this.__preparedStmtOfDeleteAlertnessEntriesBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alertness_period WHERE user_id = ? AND sleep_date < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCircadianBedtimeEntriesBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM circadian_bedtime_period WHERE user_id = ? AND sleep_date < ?";
        return _query;
      }
    };
  }

  // Suspends until the upsert has committed. The true flag tells CoroutinesRoom.execute to run the
  // callable for a transaction, and the explicit begin and end pair around the single insert means
  // that a failing bind or insert leaves the table unchanged.
  @Override
  public Object insertAlertnessPeriod(final AlertnessPeriodRoomEntity data,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAlertnessPeriodRoomEntity.insert(data);
          // Reached only when insert returns normally. Without this mark, endTransaction treats
          // the transaction as failed and rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and exception, so the transaction is ended either way. If the
          // success mark was never set, the insert is undone here.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same flow as the alertness upsert: one transaction per call, and a matching row is replaced
  // rather than duplicated.
  @Override
  public Object insertCircadianBedtimePeriod(final CircadianBedtimePeriodRoomEntity data,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCircadianBedtimePeriodRoomEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Soft-deletes by user and ecosystem. The shared statement is acquired and bound, then executed
  // inside a transaction, and finally released. Nothing is returned; if no row matches, the update
  // simply changes zero rows and the call still completes normally.
  @Override
  public Object setAlertnessPeriodDeleted(final long userId, final String ecosystemId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire() hands out the shared compiled statement; the outer finally below must hand it
        // back, or the next caller cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAlertnessPeriodDeleted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, ecosystemId);
        // The transaction sits in the inner try and the release in the outer finally, so the
        // transaction is ended before the statement is given back, and the statement is given back
        // even if the update throws.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows changed, but the count is dropped, so
            // callers cannot tell a match from a no-op.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetAlertnessPeriodDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Bedtime counterpart of the alertness soft delete, with the same acquire, bind, transaction and
  // release order.
  @Override
  public Object setCircadianBedtimePeriodDeleted(final long userId, final String ecosystemId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCircadianBedtimePeriodDeleted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, ecosystemId);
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
          __preparedStmtOfSetCircadianBedtimePeriodDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Hard delete for one user and ecosystem pair. Unlike the soft delete, the rows are gone
  // afterwards, including any that were already marked deleted.
  @Override
  public Object deleteAlertnessEntry(final long userId, final String ecosystemId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The pattern is the same as the soft delete: acquire, bind userId at 1 and ecosystemId at
        // 2, run in a transaction, and release in the outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlertnessEntry.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, ecosystemId);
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
          __preparedStmtOfDeleteAlertnessEntry.release(_stmt);
        }
      }
    }, continuation);
  }

  // Bedtime counterpart of the alertness hard delete, removing both live and marked rows for the
  // pair.
  @Override
  public Object deleteCircadianBedtimeEntry(final long userId, final String ecosystemId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCircadianBedtimeEntry.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, ecosystemId);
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
          __preparedStmtOfDeleteCircadianBedtimeEntry.release(_stmt);
        }
      }
    }, continuation);
  }

  // Prunes a user's alertness rows that are older than date. The DateTime is turned into text by
  // dateTimeToString, whereas stored sleep dates came from localDateToString, and the < test
  // compares those two text values directly.
  @Override
  public Object deleteAlertnessEntriesBefore(final long userId, final DateTime date,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlertnessEntriesBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        // Unlike the date binds in the range queries, this one is bound with bindString and has no
        // NULL branch.
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(date);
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
          __preparedStmtOfDeleteAlertnessEntriesBefore.release(_stmt);
        }
      }
    }, continuation);
  }

  // Bedtime counterpart of the alertness pruning, with the same text comparison against sleep_date
  // and no is_deleted condition.
  @Override
  public Object deleteCircadianBedtimeEntriesBefore(final long userId, final DateTime date,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCircadianBedtimeEntriesBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(date);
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
          __preparedStmtOfDeleteCircadianBedtimeEntriesBefore.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs the interface's default deleteData body for the given list inside a single
  // withTransaction block. Every database change that body makes, including nested suspend DAO
  // calls, commits together, or none of them do if it throws.
  @Override
  public Object deleteData(final List<ChangelogDeleteDataInfo> info,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AlertnessRoomDao.super.deleteData(info, __cont), continuation);
  }

  // Returns the proto blob for one user and ecosystem pair, or null when no live row exists or its
  // blob column is NULL. Only the first matching row is read, and any further matches are ignored.
  @Override
  public Object getAlertnessPeriodProto(final long userId, final String ecosystemId,
      final Continuation<? super byte[]> continuation) {
    final String _sql = "SELECT alertness_proto_bytes FROM alertness_period WHERE user_id = ? AND ecosystem_id = ? AND is_deleted = 0";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for two arguments. It goes back to
    // the pool in the finally below once the cursor has been read, so this is a one-shot query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, ecosystemId);
    // The signal is given to CoroutinesRoom.execute, which can cancel it when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
      @Nullable
      public byte[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final byte[] _result;
          // moveToFirst returns false on an empty result. That is how a missing row becomes null
          // instead of an exception.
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
          // The cursor is closed before the query object returns to the pool, and both steps run
          // whether reading succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The IN list is built at call time because its length depends on ecosystemIds. For three ids
  // the SQL ends with IN (?,?,?) AND is_deleted = 0 and _argCount is 1 + 3 = 4; userId binds at
  // index 1 and the ids bind at 2, 3 and 4 in list order.
  @Override
  public Object getAlertnessPeriodDataMetadata(final long userId,
      final List<String> ecosystemIds, final Continuation<? super List<byte[]>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT data_metadata_bytes FROM alertness_period WHERE user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ecosystem_id IN (");
    // The list's size sets the placeholder count here, and the loop below binds one string per
    // element. The two must agree, so the list must not change while the query is being built.
    final int _inputSize = ecosystemIds.size();
    // An empty list appends no placeholders, which gives IN () and a query with just the one
    // userId argument.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_deleted = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Each id is bound with bindString, which has no null branch, so every element must be a
    // non-null string.
    for (String _item : ecosystemIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<byte[]>>() {
      @Override
      @NonNull
      public List<byte[]> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized to the row count, and one blob is added per row. A NULL metadata
          // column adds a null element rather than being skipped.
          final List<byte[]> _result = new ArrayList<byte[]>(_cursor.getCount());
          // There is no ORDER BY, so the order of the returned blobs is whatever SQLite yields and
          // need not follow ecosystemIds. The blobs carry no ecosystem id, so callers cannot pair
          // them back by position.
          while (_cursor.moveToNext()) {
            final byte[] _item_1;
            _item_1 = _cursor.getBlob(0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Bedtime counterpart of the alertness proto read: null when no live row matches or the blob is
  // NULL, and only the first match is read.
  @Override
  public Object getCircadianBedtimePeriodProto(final long userId, final String ecosystemId,
      final Continuation<? super byte[]> continuation) {
    final String _sql = "SELECT circadian_bedtime_proto_bytes FROM circadian_bedtime_period WHERE user_id = ? AND ecosystem_id = ? AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, ecosystemId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
      @Nullable
      public byte[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final byte[] _result;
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

  // Bedtime counterpart of the metadata read. For n ids the statement takes 1 + n arguments, with
  // userId first and the ids after it in list order; the result order is unspecified.
  @Override
  public Object getCircadianBedtimePeriodDataMetadata(final long userId,
      final List<String> ecosystemIds, final Continuation<? super List<byte[]>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT data_metadata_bytes FROM circadian_bedtime_period WHERE user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ecosystem_id IN (");
    final int _inputSize = ecosystemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_deleted = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    for (String _item : ecosystemIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<byte[]>>() {
      @Override
      @NonNull
      public List<byte[]> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<byte[]> _result = new ArrayList<byte[]>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final byte[] _item_1;
            _item_1 = _cursor.getBlob(0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow of the user's earliest live alertness row with the given validity, or null when
  // there is none. Earliest means the lowest stored sleep_date under ORDER BY sleep_date ASC with
  // LIMIT 1, so at most one row is ever mapped.
  @Override
  public Flow<AlertnessPeriodRoomEntity> getFirstAlertnessByValidity(final long userId,
      final Validity validity) {
    final String _sql = "SELECT * FROM alertness_period where user_id = ? AND alertness_validity = ? AND is_deleted = 0 ORDER BY sleep_date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The validity is bound by its constant name, so Validity.VALID is matched against the stored
    // text VALID.
    _statement.bindString(_argIndex, __Validity_enumToString(validity));
    // createFlow watches alertness_period, so any write to that table re-runs the callable and
    // emits its new result, including null once the last match is removed or soft-deleted.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"alertness_period"}, new Callable<AlertnessPeriodRoomEntity>() {
      @Override
      @Nullable
      public AlertnessPeriodRoomEntity call() throws Exception {
        // The same bound query object is queried on every re-run, which is why the cursor is
        // closed in the finally but the query object is not released there.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so the column order of SELECT * does
          // not matter. A missing column throws instead of returning a bad index.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfSleepDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_date");
          final int _cursorIndexOfMetadataStartTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_start_timestamp_millis");
          final int _cursorIndexOfDataPeriodStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_period_start_millis");
          final int _cursorIndexOfDataPeriodEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_period_end_millis");
          final int _cursorIndexOfLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_millis");
          final int _cursorIndexOfAlertnessValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "alertness_validity");
          final int _cursorIndexOfSleepInertia = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_inertia");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_type");
          final int _cursorIndexOfGradeValiditySeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_validity_seconds");
          final int _cursorIndexOfGradeClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_classification");
          final int _cursorIndexOfHourlyLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "hourly_alertness_levels");
          final int _cursorIndexOfSleepStartMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
          final int _cursorIndexOfSleepEndMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfAlertnessPeriodBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "alertness_proto_bytes");
          final int _cursorIndexOfDataMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "data_metadata_bytes");
          final AlertnessPeriodRoomEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
            final LocalDate _tmpSleepDate;
            final String _tmp;
            // A NULL sleep_date, or any text the converter maps to null, aborts the read with
            // IllegalStateException. The exception leaves the callable and reaches the Flow's
            // collector.
            if (_cursor.isNull(_cursorIndexOfSleepDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSleepDate);
            }
            final LocalDate _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpSleepDate = _tmp_1;
            }
            final long _tmpMetadataStartTimestampSeconds;
            _tmpMetadataStartTimestampSeconds = _cursor.getLong(_cursorIndexOfMetadataStartTimestampSeconds);
            final long _tmpDataPeriodStartMillis;
            _tmpDataPeriodStartMillis = _cursor.getLong(_cursorIndexOfDataPeriodStartMillis);
            final long _tmpDataPeriodEndMillis;
            _tmpDataPeriodEndMillis = _cursor.getLong(_cursorIndexOfDataPeriodEndMillis);
            final long _tmpLastModifiedMillis;
            _tmpLastModifiedMillis = _cursor.getLong(_cursorIndexOfLastModifiedMillis);
            final Validity _tmpAlertnessValidity;
            final String _tmp_2;
            // getString returns null for a NULL column, and the string-to-enum switch then throws
            // NullPointerException; a name that is not listed throws IllegalArgumentException
            // instead.
            _tmp_2 = _cursor.getString(_cursorIndexOfAlertnessValidity);
            _tmpAlertnessValidity = __Validity_stringToEnum(_tmp_2);
            final SleepInertia _tmpSleepInertia;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSleepInertia);
            _tmpSleepInertia = __SleepInertia_stringToEnum(_tmp_3);
            final double _tmpGrade;
            // The grade is read as a double, mirroring the bindDouble used on insert.
            _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
            final AlertnessGradeType _tmpGradeType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfGradeType);
            _tmpGradeType = __AlertnessGradeType_stringToEnum(_tmp_4);
            final int _tmpGradeValiditySeconds;
            _tmpGradeValiditySeconds = _cursor.getInt(_cursorIndexOfGradeValiditySeconds);
            final AlertnessGradeClassification _tmpGradeClassification;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfGradeClassification);
            _tmpGradeClassification = __AlertnessGradeClassification_stringToEnum(_tmp_5);
            final List<HourlyAlertnessLevel> _tmpHourlyLevels;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfHourlyLevels);
            // The hourly levels text is turned back into a list by the converter that serialized
            // it on insert.
            _tmpHourlyLevels = FlowDatabaseConverters.INSTANCE.toHourlyAlertnessLevel(_tmp_6);
            final long _tmpSleepStartMs;
            _tmpSleepStartMs = _cursor.getLong(_cursorIndexOfSleepStartMs);
            final long _tmpSleepEndMs;
            _tmpSleepEndMs = _cursor.getLong(_cursorIndexOfSleepEndMs);
            final boolean _tmpIsDeleted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Any nonzero value counts as deleted. Because the query requires is_deleted = 0, rows
            // returned here always come back with false.
            _tmpIsDeleted = _tmp_7 != 0;
            final byte[] _tmpAlertnessPeriodBytes;
            _tmpAlertnessPeriodBytes = _cursor.getBlob(_cursorIndexOfAlertnessPeriodBytes);
            final byte[] _tmpDataMetadata;
            _tmpDataMetadata = _cursor.getBlob(_cursorIndexOfDataMetadata);
            // Constructor arguments are positional and must follow the entity's parameter order
            // exactly; swapping two long fields would still compile.
            _result = new AlertnessPeriodRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpSleepDate,_tmpMetadataStartTimestampSeconds,_tmpDataPeriodStartMillis,_tmpDataPeriodEndMillis,_tmpLastModifiedMillis,_tmpAlertnessValidity,_tmpSleepInertia,_tmpGrade,_tmpGradeType,_tmpGradeValiditySeconds,_tmpGradeClassification,_tmpHourlyLevels,_tmpSleepStartMs,_tmpSleepEndMs,_tmpIsDeleted,_tmpAlertnessPeriodBytes,_tmpDataMetadata);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is released only when this callable is garbage-collected. The Flow
      // may run call() again on every table change, so releasing it after one run would return it
      // to the pool while it is still in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flow of every live alertness row for the user on one sleep date with one grade type.
  // It re-emits on any change to alertness_period.
  @Override
  public Flow<List<AlertnessPeriodRoomEntity>> getAlertnessPeriodForDate(final long userId,
      final LocalDate date, final AlertnessGradeType gradeType) {
    final String _sql = "SELECT * FROM alertness_period WHERE user_id = ? AND sleep_date = ? AND grade_type = ? AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    // A null converter result binds NULL, and since sleep_date = NULL is never true in SQL, the
    // Flow then emits only empty lists.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // The grade type is bound by its constant name, such as PRIMARY, to match how the adapter
    // stored it.
    _statement.bindString(_argIndex, __AlertnessGradeType_enumToString(gradeType));
    return CoroutinesRoom.createFlow(__db, false, new String[] {"alertness_period"}, new Callable<List<AlertnessPeriodRoomEntity>>() {
      @Override
      @NonNull
      public List<AlertnessPeriodRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfSleepDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_date");
          final int _cursorIndexOfMetadataStartTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_start_timestamp_millis");
          final int _cursorIndexOfDataPeriodStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_period_start_millis");
          final int _cursorIndexOfDataPeriodEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_period_end_millis");
          final int _cursorIndexOfLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_millis");
          final int _cursorIndexOfAlertnessValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "alertness_validity");
          final int _cursorIndexOfSleepInertia = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_inertia");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_type");
          final int _cursorIndexOfGradeValiditySeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_validity_seconds");
          final int _cursorIndexOfGradeClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_classification");
          final int _cursorIndexOfHourlyLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "hourly_alertness_levels");
          final int _cursorIndexOfSleepStartMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
          final int _cursorIndexOfSleepEndMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfAlertnessPeriodBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "alertness_proto_bytes");
          final int _cursorIndexOfDataMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "data_metadata_bytes");
          // The list is pre-sized to the row count. With no matching rows the Flow emits an empty
          // list, never null.
          final List<AlertnessPeriodRoomEntity> _result = new ArrayList<AlertnessPeriodRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlertnessPeriodRoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getString(_cursorIndexOfEcosystemId);
            final LocalDate _tmpSleepDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSleepDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSleepDate);
            }
            final LocalDate _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
            if (_tmp_2 == null) {
              // A single row with an unreadable sleep date fails the whole emission, not just that
              // row.
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpSleepDate = _tmp_2;
            }
            final long _tmpMetadataStartTimestampSeconds;
            _tmpMetadataStartTimestampSeconds = _cursor.getLong(_cursorIndexOfMetadataStartTimestampSeconds);
            final long _tmpDataPeriodStartMillis;
            _tmpDataPeriodStartMillis = _cursor.getLong(_cursorIndexOfDataPeriodStartMillis);
            final long _tmpDataPeriodEndMillis;
            _tmpDataPeriodEndMillis = _cursor.getLong(_cursorIndexOfDataPeriodEndMillis);
            final long _tmpLastModifiedMillis;
            _tmpLastModifiedMillis = _cursor.getLong(_cursorIndexOfLastModifiedMillis);
            final Validity _tmpAlertnessValidity;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAlertnessValidity);
            _tmpAlertnessValidity = __Validity_stringToEnum(_tmp_3);
            final SleepInertia _tmpSleepInertia;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSleepInertia);
            _tmpSleepInertia = __SleepInertia_stringToEnum(_tmp_4);
            final double _tmpGrade;
            _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
            final AlertnessGradeType _tmpGradeType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfGradeType);
            _tmpGradeType = __AlertnessGradeType_stringToEnum(_tmp_5);
            final int _tmpGradeValiditySeconds;
            _tmpGradeValiditySeconds = _cursor.getInt(_cursorIndexOfGradeValiditySeconds);
            final AlertnessGradeClassification _tmpGradeClassification;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfGradeClassification);
            _tmpGradeClassification = __AlertnessGradeClassification_stringToEnum(_tmp_6);
            final List<HourlyAlertnessLevel> _tmpHourlyLevels;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfHourlyLevels);
            _tmpHourlyLevels = FlowDatabaseConverters.INSTANCE.toHourlyAlertnessLevel(_tmp_7);
            final long _tmpSleepStartMs;
            _tmpSleepStartMs = _cursor.getLong(_cursorIndexOfSleepStartMs);
            final long _tmpSleepEndMs;
            _tmpSleepEndMs = _cursor.getLong(_cursorIndexOfSleepEndMs);
            final boolean _tmpIsDeleted;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_8 != 0;
            final byte[] _tmpAlertnessPeriodBytes;
            _tmpAlertnessPeriodBytes = _cursor.getBlob(_cursorIndexOfAlertnessPeriodBytes);
            final byte[] _tmpDataMetadata;
            _tmpDataMetadata = _cursor.getBlob(_cursorIndexOfDataMetadata);
            _item = new AlertnessPeriodRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpSleepDate,_tmpMetadataStartTimestampSeconds,_tmpDataPeriodStartMillis,_tmpDataPeriodEndMillis,_tmpLastModifiedMillis,_tmpAlertnessValidity,_tmpSleepInertia,_tmpGrade,_tmpGradeType,_tmpGradeValiditySeconds,_tmpGradeClassification,_tmpHourlyLevels,_tmpSleepStartMs,_tmpSleepEndMs,_tmpIsDeleted,_tmpAlertnessPeriodBytes,_tmpDataMetadata);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the single-row Flow, the query object stays bound for re-runs and is released only
      // on finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flow of live alertness rows with sleep dates from startDate to endDate inclusive,
  // filtered by grade type. BETWEEN compares the stored text values, so a start that compares
  // higher than the end matches nothing.
  @Override
  public Flow<List<AlertnessPeriodRoomEntity>> getAlertnessPeriodsForRange(final long userId,
      final LocalDate startDate, final LocalDate endDate, final AlertnessGradeType gradeType) {
    final String _sql = "SELECT * FROM alertness_period where user_id = ? AND sleep_date BETWEEN ? AND ? AND grade_type = ? AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null start or end binds NULL, which makes the BETWEEN test unknown for every row, and the
    // Flow then emits empty lists.
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    // The grade type is the fourth argument, after userId and the two date bounds.
    _statement.bindString(_argIndex, __AlertnessGradeType_enumToString(gradeType));
    return CoroutinesRoom.createFlow(__db, false, new String[] {"alertness_period"}, new Callable<List<AlertnessPeriodRoomEntity>>() {
      @Override
      @NonNull
      public List<AlertnessPeriodRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfSleepDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_date");
          final int _cursorIndexOfMetadataStartTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_start_timestamp_millis");
          final int _cursorIndexOfDataPeriodStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_period_start_millis");
          final int _cursorIndexOfDataPeriodEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_period_end_millis");
          final int _cursorIndexOfLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_millis");
          final int _cursorIndexOfAlertnessValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "alertness_validity");
          final int _cursorIndexOfSleepInertia = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_inertia");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_type");
          final int _cursorIndexOfGradeValiditySeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_validity_seconds");
          final int _cursorIndexOfGradeClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_classification");
          final int _cursorIndexOfHourlyLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "hourly_alertness_levels");
          final int _cursorIndexOfSleepStartMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
          final int _cursorIndexOfSleepEndMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfAlertnessPeriodBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "alertness_proto_bytes");
          final int _cursorIndexOfDataMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "data_metadata_bytes");
          // Rows are collected in cursor order; there is no ORDER BY, so that order is not
          // guaranteed to follow sleep_date.
          final List<AlertnessPeriodRoomEntity> _result = new ArrayList<AlertnessPeriodRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlertnessPeriodRoomEntity _item;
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
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpSleepDate = _tmp_3;
            }
            final long _tmpMetadataStartTimestampSeconds;
            _tmpMetadataStartTimestampSeconds = _cursor.getLong(_cursorIndexOfMetadataStartTimestampSeconds);
            final long _tmpDataPeriodStartMillis;
            _tmpDataPeriodStartMillis = _cursor.getLong(_cursorIndexOfDataPeriodStartMillis);
            final long _tmpDataPeriodEndMillis;
            _tmpDataPeriodEndMillis = _cursor.getLong(_cursorIndexOfDataPeriodEndMillis);
            final long _tmpLastModifiedMillis;
            _tmpLastModifiedMillis = _cursor.getLong(_cursorIndexOfLastModifiedMillis);
            final Validity _tmpAlertnessValidity;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAlertnessValidity);
            _tmpAlertnessValidity = __Validity_stringToEnum(_tmp_4);
            final SleepInertia _tmpSleepInertia;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSleepInertia);
            _tmpSleepInertia = __SleepInertia_stringToEnum(_tmp_5);
            final double _tmpGrade;
            _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
            final AlertnessGradeType _tmpGradeType;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfGradeType);
            _tmpGradeType = __AlertnessGradeType_stringToEnum(_tmp_6);
            final int _tmpGradeValiditySeconds;
            _tmpGradeValiditySeconds = _cursor.getInt(_cursorIndexOfGradeValiditySeconds);
            final AlertnessGradeClassification _tmpGradeClassification;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfGradeClassification);
            _tmpGradeClassification = __AlertnessGradeClassification_stringToEnum(_tmp_7);
            final List<HourlyAlertnessLevel> _tmpHourlyLevels;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfHourlyLevels);
            _tmpHourlyLevels = FlowDatabaseConverters.INSTANCE.toHourlyAlertnessLevel(_tmp_8);
            final long _tmpSleepStartMs;
            _tmpSleepStartMs = _cursor.getLong(_cursorIndexOfSleepStartMs);
            final long _tmpSleepEndMs;
            _tmpSleepEndMs = _cursor.getLong(_cursorIndexOfSleepEndMs);
            final boolean _tmpIsDeleted;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_9 != 0;
            final byte[] _tmpAlertnessPeriodBytes;
            _tmpAlertnessPeriodBytes = _cursor.getBlob(_cursorIndexOfAlertnessPeriodBytes);
            final byte[] _tmpDataMetadata;
            _tmpDataMetadata = _cursor.getBlob(_cursorIndexOfDataMetadata);
            _item = new AlertnessPeriodRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpSleepDate,_tmpMetadataStartTimestampSeconds,_tmpDataPeriodStartMillis,_tmpDataPeriodEndMillis,_tmpLastModifiedMillis,_tmpAlertnessValidity,_tmpSleepInertia,_tmpGrade,_tmpGradeType,_tmpGradeValiditySeconds,_tmpGradeClassification,_tmpHourlyLevels,_tmpSleepStartMs,_tmpSleepEndMs,_tmpIsDeleted,_tmpAlertnessPeriodBytes,_tmpDataMetadata);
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

  // Bedtime counterpart of the alertness range Flow, without a grade type filter: the user, the
  // inclusive date range and is_deleted = 0 only. It re-emits on any change to
  // circadian_bedtime_period.
  @Override
  public Flow<List<CircadianBedtimePeriodRoomEntity>> getCircadianBedtimePeriodsForRange(
      final long userId, final LocalDate startDate, final LocalDate endDate) {
    final String _sql = "SELECT * FROM circadian_bedtime_period where user_id = ? AND sleep_date BETWEEN ? AND ? AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The null handling for both bounds is the same as in the alertness range: a NULL bound leaves
    // the result empty.
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"circadian_bedtime_period"}, new Callable<List<CircadianBedtimePeriodRoomEntity>>() {
      @Override
      @NonNull
      public List<CircadianBedtimePeriodRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfSleepDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_date");
          final int _cursorIndexOfMetadataStartTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_start_timestamp_millis");
          final int _cursorIndexOfDataPeriodStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_period_start_millis");
          final int _cursorIndexOfDataPeriodEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_period_end_millis");
          final int _cursorIndexOfLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_millis");
          // Bedtime rows have their own column set; only the first seven columns and the trailing
          // three are shared with alertness rows.
          final int _cursorIndexOfCircadianBedtimeResultType = CursorUtil.getColumnIndexOrThrow(_cursor, "circadian_bed_time_result_type");
          final int _cursorIndexOfCircadianBedTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "circadian_bed_time_start");
          final int _cursorIndexOfCircadianBedTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "circadian_bed_time_end");
          final int _cursorIndexOfPreferredBedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_bed_time");
          final int _cursorIndexOfPreferredWakeUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_wake_up_time");
          final int _cursorIndexOfSleepGateRecognizability = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_gate_recognizability");
          final int _cursorIndexOfCircadianBedtimeValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "circadian_bedtime_validity");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfCircadianBedtimePeriodBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "circadian_bedtime_proto_bytes");
          final int _cursorIndexOfDataMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "data_metadata_bytes");
          final List<CircadianBedtimePeriodRoomEntity> _result = new ArrayList<CircadianBedtimePeriodRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CircadianBedtimePeriodRoomEntity _item;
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
            // As in the alertness reads, a NULL or unconvertible sleep date throws
            // IllegalStateException and fails the emission.
            final LocalDate _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpSleepDate = _tmp_3;
            }
            final long _tmpMetadataStartTimestampSeconds;
            _tmpMetadataStartTimestampSeconds = _cursor.getLong(_cursorIndexOfMetadataStartTimestampSeconds);
            final long _tmpDataPeriodStartMillis;
            _tmpDataPeriodStartMillis = _cursor.getLong(_cursorIndexOfDataPeriodStartMillis);
            final long _tmpDataPeriodEndMillis;
            _tmpDataPeriodEndMillis = _cursor.getLong(_cursorIndexOfDataPeriodEndMillis);
            final long _tmpLastModifiedMillis;
            _tmpLastModifiedMillis = _cursor.getLong(_cursorIndexOfLastModifiedMillis);
            final CircadianBedtimeResultType _tmpCircadianBedtimeResultType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCircadianBedtimeResultType);
            _tmpCircadianBedtimeResultType = __CircadianBedtimeResultType_stringToEnum(_tmp_4);
            final LocalDateTime _tmpCircadianBedTimeStart;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCircadianBedTimeStart);
            // Unlike the sleep date, the four LocalDateTime values go through the converter
            // without any null check on the result, so whatever it returns is passed straight into
            // the entity.
            _tmpCircadianBedTimeStart = FlowDatabaseConverters.INSTANCE.localDateTimeFromString(_tmp_5);
            final LocalDateTime _tmpCircadianBedTimeEnd;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCircadianBedTimeEnd);
            _tmpCircadianBedTimeEnd = FlowDatabaseConverters.INSTANCE.localDateTimeFromString(_tmp_6);
            final LocalDateTime _tmpPreferredBedTime;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPreferredBedTime);
            _tmpPreferredBedTime = FlowDatabaseConverters.INSTANCE.localDateTimeFromString(_tmp_7);
            final LocalDateTime _tmpPreferredWakeUpTime;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfPreferredWakeUpTime);
            _tmpPreferredWakeUpTime = FlowDatabaseConverters.INSTANCE.localDateTimeFromString(_tmp_8);
            final SleepGateRecognizability _tmpSleepGateRecognizability;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfSleepGateRecognizability);
            _tmpSleepGateRecognizability = __SleepGateRecognizability_stringToEnum(_tmp_9);
            final Validity _tmpCircadianBedtimeValidity;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfCircadianBedtimeValidity);
            // Bedtime validity shares the Validity mapping with the alertness rows, so both tables
            // store the same five names.
            _tmpCircadianBedtimeValidity = __Validity_stringToEnum(_tmp_10);
            final boolean _tmpIsDeleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_11 != 0;
            final byte[] _tmpCircadianBedtimePeriodBytes;
            _tmpCircadianBedtimePeriodBytes = _cursor.getBlob(_cursorIndexOfCircadianBedtimePeriodBytes);
            final byte[] _tmpDataMetadata;
            _tmpDataMetadata = _cursor.getBlob(_cursorIndexOfDataMetadata);
            // Seventeen positional constructor arguments, in the same order as the adapter's
            // column list.
            _item = new CircadianBedtimePeriodRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpSleepDate,_tmpMetadataStartTimestampSeconds,_tmpDataPeriodStartMillis,_tmpDataPeriodEndMillis,_tmpLastModifiedMillis,_tmpCircadianBedtimeResultType,_tmpCircadianBedTimeStart,_tmpCircadianBedTimeEnd,_tmpPreferredBedTime,_tmpPreferredWakeUpTime,_tmpSleepGateRecognizability,_tmpCircadianBedtimeValidity,_tmpIsDeleted,_tmpCircadianBedtimePeriodBytes,_tmpDataMetadata);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is released on finalization, for the same re-run reason as the
      // alertness Flows.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Each enumToString and stringToEnum pair must list the same constants with the same text.
  // Stored rows hold these names, so renaming one makes existing rows unreadable, and a constant
  // missing here reaches the default branch and throws.
  private String __AlertnessGradeClassification_enumToString(
      @NonNull final AlertnessGradeClassification _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case MODEST: return "MODEST";
      case FAIR: return "FAIR";
      case STRONG: return "STRONG";
      case EXCELLENT: return "EXCELLENT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive, so text such as fair, or FAIR with a leading space,
  // throws IllegalArgumentException.
  private AlertnessGradeClassification __AlertnessGradeClassification_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return AlertnessGradeClassification.UNKNOWN;
      case "MODEST": return AlertnessGradeClassification.MODEST;
      case "FAIR": return AlertnessGradeClassification.FAIR;
      case "STRONG": return AlertnessGradeClassification.STRONG;
      case "EXCELLENT": return AlertnessGradeClassification.EXCELLENT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Grade type names are also bound directly as query arguments by the date and range Flows, so
  // they must match the stored text exactly.
  private String __AlertnessGradeType_enumToString(@NonNull final AlertnessGradeType _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case PRIMARY: return "PRIMARY";
      case ADDITIONAL: return "ADDITIONAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private AlertnessGradeType __AlertnessGradeType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return AlertnessGradeType.UNKNOWN;
      case "PRIMARY": return AlertnessGradeType.PRIMARY;
      case "ADDITIONAL": return AlertnessGradeType.ADDITIONAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Used only for bedtime rows; the stored text is the constant name.
  private String __CircadianBedtimeResultType_enumToString(
      @NonNull final CircadianBedtimeResultType _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case PREDICTION: return "PREDICTION";
      case HISTORY: return "HISTORY";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private CircadianBedtimeResultType __CircadianBedtimeResultType_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return CircadianBedtimeResultType.UNKNOWN;
      case "PREDICTION": return CircadianBedtimeResultType.PREDICTION;
      case "HISTORY": return CircadianBedtimeResultType.HISTORY;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Four names are stored; any other text read back throws.
  private String __SleepGateRecognizability_enumToString(
      @NonNull final SleepGateRecognizability _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case WEAK: return "WEAK";
      case COMPROMISED: return "COMPROMISED";
      case CLEARLY_RECOGNIZABLE: return "CLEARLY_RECOGNIZABLE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private SleepGateRecognizability __SleepGateRecognizability_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return SleepGateRecognizability.UNKNOWN;
      case "WEAK": return SleepGateRecognizability.WEAK;
      case "COMPROMISED": return SleepGateRecognizability.COMPROMISED;
      case "CLEARLY_RECOGNIZABLE": return SleepGateRecognizability.CLEARLY_RECOGNIZABLE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Five names map one to one; the default branch is reached only by a constant missing from this
  // list.
  private String __SleepInertia_enumToString(@NonNull final SleepInertia _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case NO_INERTIA: return "NO_INERTIA";
      case MILD_INERTIA: return "MILD_INERTIA";
      case MODERATE_INERTIA: return "MODERATE_INERTIA";
      case HEAVY_INERTIA: return "HEAVY_INERTIA";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private SleepInertia __SleepInertia_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return SleepInertia.UNKNOWN;
      case "NO_INERTIA": return SleepInertia.NO_INERTIA;
      case "MILD_INERTIA": return SleepInertia.MILD_INERTIA;
      case "MODERATE_INERTIA": return SleepInertia.MODERATE_INERTIA;
      case "HEAVY_INERTIA": return SleepInertia.HEAVY_INERTIA;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Shared by both tables and by the validity filter in getFirstAlertnessByValidity, so a change
  // here affects writes, reads and that query's argument at once.
  private String __Validity_enumToString(@NonNull final Validity _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case VALID: return "VALID";
      case ESTIMATE: return "ESTIMATE";
      case NOT_VALID: return "NOT_VALID";
      case RESET: return "RESET";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private Validity __Validity_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return Validity.UNKNOWN;
      case "VALID": return Validity.VALID;
      case "ESTIMATE": return Validity.ESTIMATE;
      case "NOT_VALID": return Validity.NOT_VALID;
      case "RESET": return Validity.RESET;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list, so no converter instances have to be supplied to the database for this
  // DAO; every conversion is called directly on FlowDatabaseConverters.INSTANCE.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
