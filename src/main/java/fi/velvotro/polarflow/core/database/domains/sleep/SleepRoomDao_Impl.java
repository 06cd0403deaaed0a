/*
 * Stores and reads per-day sleep records for a user in three SQLite tables through Room. The
 * hypnogram and sleep_score rows hold a byte payload, an optional identifier blob and a
 * soft-delete flag. The detailed_sleep_data rows hold dozens of flattened metrics plus array
 * columns stored as text. The constructor builds reusable insert, update and shared statements
 * once. Each write binds its arguments to one of them and runs it in an explicit transaction
 * through CoroutinesRoom. Reads bind user id and converter-made date text to a pooled query, map
 * cursor columns by name into entities, and release the query. Two methods return Flows that
 * re-query when detailed_sleep_data changes.
 */
package fi.velvotro.polarflow.core.database.domains.sleep;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * Implements SleepRoomDao with fixed SQL strings tied to the column names of three tables. A
 * change to an entity's fields has to be mirrored in three places: the INSERT column list, the
 * bind positions and the cursor mapping. Only getColumnIndexOrThrow checks at read time that they
 * still agree. Suspend methods appear here as Java methods that take a Continuation and return
 * Object, and CoroutinesRoom.execute performs the suspension.
 */
public final class SleepRoomDao_Impl implements SleepRoomDao {
  /**
   * Database that every adapter, shared statement and query here runs against. The write paths
   * call its transaction methods directly, and it is also handed to CoroutinesRoom so work is
   * dispatched to Room's executors.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insertHypnogram call. Its SQL is INSERT OR
   * REPLACE, so a row that collides with an existing row on a unique or primary key replaces that
   * row instead of failing.
   */
  private final EntityInsertionAdapter<HypnogramRoomEntity> __insertionAdapterOfHypnogramRoomEntity;

  /**
   * Same pattern for sleep_score rows. The bind layout mirrors the hypnogram adapter except for
   * the payload column at position 6.
   */
  private final EntityInsertionAdapter<SleepScoreRoomEntity> __insertionAdapterOfSleepScoreRoomEntity;

  /**
   * Insert adapter for detailed_sleep_data, the widest table, binding 59 positional parameters. It
   * is also INSERT OR REPLACE, so inserting a day's data again overwrites the conflicting row.
   */
  private final EntityInsertionAdapter<DetailedSleepDataRoomEntity> __insertionAdapterOfDetailedSleepDataRoomEntity;

  /**
   * The only update adapter in the class, and it covers hypnogram alone. Rows in sleep_score and
   * detailed_sleep_data change only through re-insertion or through the targeted shared statements
   * below.
   */
  private final EntityDeletionOrUpdateAdapter<HypnogramRoomEntity> __updateAdapterOfHypnogramRoomEntity;

  /**
   * Each SharedSQLiteStatement below wraps one fixed UPDATE or DELETE. Room compiles it on first
   * acquire and hands back the same compiled statement while it is free. Every acquire must
   * therefore be paired with a release, which the methods below place in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetHypnogramIdentifier;

  private final SharedSQLiteStatement __preparedStmtOfSetSleepScoreIdentifier;

  /**
   * Soft-delete statements set is_deleted to 1 and keep the row. getHypnogramByDate,
   * getSleepScoreByDate and getSleepScoreProtoBytes hide such rows through their is_deleted = 0
   * filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetHypnogramDeleted;

  private final SharedSQLiteStatement __preparedStmtOfSetSleepScoreDeleted;

  /**
   * Hard deletes for one user and one day. Unlike the soft-delete statements, these remove the
   * row, so the identifier and ecosystem lookups for that day find nothing afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHypnogramByDate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDetailedSleepDataByDate;

  /**
   * Cleanup statements that filter on date alone, across all users, comparing the stored date text
   * with a threshold string.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHypnogramsBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDetailedSleepDataBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSleepScoresBefore;

  /**
   * The constructor only builds adapter and statement objects and compiles no SQL, so construction
   * does no database work. Field order does not matter, because none of these objects refers to
   * another.
   */
  public SleepRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Positions 1 to 7 in bind follow the column order written in createQuery. Reordering either
    // side without the other would silently store values in the wrong columns.
    this.__insertionAdapterOfHypnogramRoomEntity = new EntityInsertionAdapter<HypnogramRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `hypnogram` (`user_id`,`ecosystem_id`,`date`,`last_modified`,`is_deleted`,`sleep_analysis_result_proto_bytes`,`identifier_proto_bytes`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HypnogramRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getEcosystemId());
        // The LocalDate goes through the shared converter. A null result is stored as SQL NULL
        // instead of being passed to bindString, which on Android rejects null.
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // last_modified is bound with no null branch, so the entity has to supply a non-null
        // string here or the bind fails.
        stmt.bindString(4, value.getLastModified());
        // SQLite has no boolean type, so the flag is stored as integer 1 or 0. The readers turn it
        // back into a boolean with a non-zero test.
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // The analysis payload has no null branch, unlike the identifier just below, so the entity
        // has to carry a byte array even when its identifier is absent.
        stmt.bindBlob(6, value.getSleepAnalysisResultBytes());
        // A null identifier is stored as SQL NULL, and the readers below map a NULL column back to
        // null. setHypnogramIdentifier can fill the column later without rewriting the payload.
        if (value.getIdentifierBytes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getIdentifierBytes());
        }
      }
    };
    // Uses the same seven columns and bind order as the hypnogram adapter, with
    // sleep_score_proto_bytes at position 6. The identifier and soft-delete statements for the two
    // tables mirror each other as a result.
    this.__insertionAdapterOfSleepScoreRoomEntity = new EntityInsertionAdapter<SleepScoreRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sleep_score` (`user_id`,`ecosystem_id`,`date`,`last_modified`,`is_deleted`,`sleep_score_proto_bytes`,`identifier_proto_bytes`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SleepScoreRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getEcosystemId());
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Same non-null requirement on last_modified as the hypnogram adapter.
        stmt.bindString(4, value.getLastModified());
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // The score payload is bound without a null branch, the same rule as the hypnogram
        // payload.
        stmt.bindBlob(6, value.getSleepScoreBytes());
        if (value.getIdentifierBytes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getIdentifierBytes());
        }
      }
    };
    // Date comes first in this column list. The table has no ecosystem id, no last_modified string
    // and no is_deleted flag, so detailed_sleep_data rows can only be hard-deleted.
    this.__insertionAdapterOfDetailedSleepDataRoomEntity = new EntityInsertionAdapter<DetailedSleepDataRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `detailed_sleep_data` (`date`,`user_id`,`recording_device_model`,`phases`,`durations`,`start_times`,`phases_for_ui`,`durations_for_ui`,`start_times_for_ui`,`sleep_start_time_ms`,`sleep_end_time_ms`,`original_start_time_ms`,`original_end_time_ms`,`timezone_offset_minutes`,`sleep_duration`,`sleep_goal`,`sleep_quality_rate`,`sleep_start_offset`,`sleep_end_offset`,`sleep_cycles_count`,`sleep_continuity`,`sleep_continuity_index_class`,`sleep_feedback_index`,`sleep_span`,`time_slept_duration`,`interruptions_duration`,`light_sleep_duration`,`rem_sleep_duration`,`deep_sleep_duration`,`unknown_sleep_duration`,`sleep_score`,`sleep_score_baseline`,`score_rate`,`score_sleep_time_baseline`,`sleep_time_average`,`long_interruptions_duration`,`score_time_long_interruptions`,`score_time_long_interruptions_baseline`,`sleep_time_long_interruptions_average`,`score_continuity`,`score_continuity_baseline`,`sleep_continuity_average`,`score_efficiency`,`score_efficiency_baseline`,`sleep_efficiency`,`sleep_efficiency_average`,`score_group_duration`,`score_group_solidity`,`score_group_solidity_baseline`,`score_group_refresh`,`score_group_refresh_baseline`,`score_rem`,`score_rem_baseline`,`score_rem_percent_average`,`score_n3`,`score_n3_baseline`,`score_n3_percent_average`,`sleep_analysis_result_last_modified_millis`,`sleep_score_last_modified_millis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DetailedSleepDataRoomEntity value) {
        // Date is parameter 1 here, with the same null-to-NULL rule as the other adapters.
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getUserId());
        stmt.bindString(3, value.getRecordingDeviceModel());
        // Array fields are flattened to text by the converters before binding. The readers reverse
        // this with intArrayFromString and doubleArrayFromString, so both directions depend on the
        // same text format. No null branch follows, so a null converter result would be rejected
        // by bindString.
        final String _tmp_1 = FlowDatabaseConverters.INSTANCE.intArrayToString(value.getPhases());
        stmt.bindString(4, _tmp_1);
        final String _tmp_2 = FlowDatabaseConverters.INSTANCE.intArrayToString(value.getDurations());
        stmt.bindString(5, _tmp_2);
        // start_times and start_times_for_ui use the double converters, while phases and durations
        // use the int ones. The readers use the same pairing, so each column's element type has to
        // stay matched on both sides.
        final String _tmp_3 = FlowDatabaseConverters.INSTANCE.doubleArrayToString(value.getStartTimes());
        stmt.bindString(6, _tmp_3);
        final String _tmp_4 = FlowDatabaseConverters.INSTANCE.intArrayToString(value.getPhasesForUi());
        stmt.bindString(7, _tmp_4);
        final String _tmp_5 = FlowDatabaseConverters.INSTANCE.intArrayToString(value.getDurationsForUi());
        stmt.bindString(8, _tmp_5);
        final String _tmp_6 = FlowDatabaseConverters.INSTANCE.doubleArrayToString(value.getStartTimesForUi());
        stmt.bindString(9, _tmp_6);
        // Millisecond time stamps and the timezone offset in minutes are bound as integers.
        // Positions 10 to 30 are all bound with bindLong except sleep_continuity at 21, which is
        // bound as a double.
        stmt.bindLong(10, value.getSleepStartTimeMs());
        stmt.bindLong(11, value.getSleepEndTimeMs());
        stmt.bindLong(12, value.getOriginalStartTimeMs());
        stmt.bindLong(13, value.getOriginalEndTimeMs());
        stmt.bindLong(14, value.getTimezoneOffsetMinutes());
        stmt.bindLong(15, value.getSleepDuration());
        stmt.bindLong(16, value.getSleepGoal());
        stmt.bindLong(17, value.getSleepQualityRate());
        stmt.bindLong(18, value.getSleepStartOffset());
        stmt.bindLong(19, value.getSleepEndOffset());
        stmt.bindLong(20, value.getSleepCyclesCount());
        stmt.bindDouble(21, value.getSleepContinuity());
        stmt.bindLong(22, value.getSleepContinuityIndexClass());
        stmt.bindLong(23, value.getSleepFeedbackIndex());
        stmt.bindLong(24, value.getSleepSpan());
        stmt.bindLong(25, value.getTimeSleptDuration());
        stmt.bindLong(26, value.getInterruptionsDuration());
        stmt.bindLong(27, value.getLightSleepDuration());
        stmt.bindLong(28, value.getRemSleepDuration());
        stmt.bindLong(29, value.getDeepSleepDuration());
        stmt.bindLong(30, value.getUnknownSleepDuration());
        // Positions 31 to 57 are scores, baselines and averages bound with bindDouble. The one
        // exception is long_interruptions_duration at 36, which is bound with bindLong.
        stmt.bindDouble(31, value.getSleepScore());
        stmt.bindDouble(32, value.getSleepScoreBaseline());
        stmt.bindDouble(33, value.getScoreRate());
        stmt.bindDouble(34, value.getScoreSleepTimeBaseline());
        stmt.bindDouble(35, value.getSleepTimeAverage());
        stmt.bindLong(36, value.getLongInterruptionsDuration());
        stmt.bindDouble(37, value.getScoreTimeLongInterruptions());
        stmt.bindDouble(38, value.getScoreTimeLongInterruptionsBaseline());
        stmt.bindDouble(39, value.getSleepTimeLongInterruptionsAverage());
        stmt.bindDouble(40, value.getScoreContinuity());
        stmt.bindDouble(41, value.getScoreContinuityBaseline());
        stmt.bindDouble(42, value.getSleepContinuityAverage());
        stmt.bindDouble(43, value.getScoreEfficiency());
        stmt.bindDouble(44, value.getScoreEfficiencyBaseline());
        stmt.bindDouble(45, value.getSleepEfficiency());
        stmt.bindDouble(46, value.getSleepEfficiencyAverage());
        stmt.bindDouble(47, value.getScoreGroupDuration());
        stmt.bindDouble(48, value.getScoreGroupSolidity());
        stmt.bindDouble(49, value.getScoreGroupSolidityBaseline());
        stmt.bindDouble(50, value.getScoreGroupRefresh());
        stmt.bindDouble(51, value.getScoreGroupRefreshBaseline());
        stmt.bindDouble(52, value.getScoreRem());
        stmt.bindDouble(53, value.getScoreRemBaseline());
        stmt.bindDouble(54, value.getScoreRemPercentAverage());
        stmt.bindDouble(55, value.getScoreN3());
        stmt.bindDouble(56, value.getScoreN3Baseline());
        stmt.bindDouble(57, value.getScoreN3PercentAverage());
        // The two last-modified millisecond values fill positions 58 and 59, the last of the
        // placeholders in createQuery.
        stmt.bindLong(58, value.getSleepAnalysisResultLastModifiedMillis());
        stmt.bindLong(59, value.getSleepScoreLastModifiedMillis());
      }
    };
    // UPDATE OR ABORT means a constraint violation aborts this statement with an exception. The
    // exception then escapes handle in updateHypnogram, so its transaction ends without being
    // marked successful and is rolled back.
    this.__updateAdapterOfHypnogramRoomEntity = new EntityDeletionOrUpdateAdapter<HypnogramRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE clause matches on date only, so the date bound at position 8 selects the rows
        // to change. user_id appears among the SET columns, not in the filter.
        return "UPDATE OR ABORT `hypnogram` SET `user_id` = ?,`ecosystem_id` = ?,`date` = ?,`last_modified` = ?,`is_deleted` = ?,`sleep_analysis_result_proto_bytes` = ?,`identifier_proto_bytes` = ? WHERE `date` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HypnogramRoomEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getEcosystemId());
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindString(4, value.getLastModified());
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindBlob(6, value.getSleepAnalysisResultBytes());
        if (value.getIdentifierBytes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getIdentifierBytes());
        }
        // The date is converted a second time for the WHERE parameter. SET writes the same value
        // at position 3, so a matched row keeps its date. If the converter returns null, WHERE
        // date = NULL matches no row and the update changes nothing.
        final String _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateToString(value.getDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
      }
    };
    // Updates three columns of the rows for one user_id and date. Parameter order is ecosystem_id,
    // last_modified, identifier_proto_bytes, user_id, date, and setHypnogramIdentifier binds in
    // exactly that order.
    this.__preparedStmtOfSetHypnogramIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE hypnogram SET ecosystem_id = ?, last_modified = ?, identifier_proto_bytes = ? WHERE user_id = ? AND date = ?";
        return _query;
      }
    };
    // The same three-column update for sleep_score, bound by setSleepScoreIdentifier in the same
    // order.
    this.__preparedStmtOfSetSleepScoreIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sleep_score SET ecosystem_id = ?, last_modified = ?, identifier_proto_bytes = ? WHERE user_id = ? AND date = ?";
        return _query;
      }
    };
    // Leaves the payload and identifier in place and changes only the flag.
    // getHypnogramIdentifier, getHypnogramEcosystemId and getHypnogramProtoBytes still return
    // values for a soft-deleted day.
    this.__preparedStmtOfSetHypnogramDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE hypnogram SET is_deleted = 1 WHERE user_id = ? AND date = ?";
        return _query;
      }
    };
    // After this runs, getSleepScoreIdentifier still sees the row, while getSleepScoreByDate and
    // getSleepScoreProtoBytes stop returning it.
    this.__preparedStmtOfSetSleepScoreDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sleep_score SET is_deleted = 1 WHERE user_id = ? AND date = ?";
        return _query;
      }
    };
    // Removes the hypnogram row itself for that user and day, including its identifier and
    // ecosystem id.
    this.__preparedStmtOfDeleteHypnogramByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hypnogram WHERE user_id = ? AND date = ?";
        return _query;
      }
    };
    // The only per-day removal for detailed_sleep_data, since that table has no deleted flag.
    this.__preparedStmtOfDeleteDetailedSleepDataByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM detailed_sleep_data WHERE user_id = ? AND date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHypnogramsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows of every user whose date is earlier than the threshold. The threshold comes
        // from dateTimeToString while stored dates come from localDateToString. SQLite compares
        // two text values character by character, so which rows go depends on how those two
        // formats sort against each other.
        final String _query = "DELETE FROM hypnogram WHERE date < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDetailedSleepDataBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same date-only cleanup for detailed_sleep_data, across all users.
        final String _query = "DELETE FROM detailed_sleep_data WHERE date < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSleepScoresBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same date-only cleanup for sleep_score, across all users and regardless of is_deleted.
        final String _query = "DELETE FROM sleep_score WHERE date < ?";
        return _query;
      }
    };
  }

  /**
   * The true flag asks CoroutinesRoom to run the callable on Room's transaction executor, or in
   * place when the caller is already inside a Room transaction. The callable then opens the
   * transaction itself, and the caller stays suspended until it ends.
   */
  @Override
  public Object insertHypnogram(final HypnogramRoomEntity hypnogram,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order begin, mark successful, end is required: endTransaction commits only if
        // setTransactionSuccessful ran first. An exception from insert skips the marker, so the
        // finally rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHypnogramRoomEntity.insert(hypnogram);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin caller's result. It is returned before the finally runs
          // endTransaction, and the commit happens there.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * handle binds the entity and runs the UPDATE. The count of changed rows it returns is
   * discarded, so the caller cannot tell whether any row matched.
   */
  @Override
  public Object updateHypnogram(final HypnogramRoomEntity hypnogram,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHypnogramRoomEntity.handle(hypnogram);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same transaction pattern as insertHypnogram. Because of INSERT OR REPLACE, a second score with
   * a conflicting key overwrites the first instead of throwing.
   */
  @Override
  public Object insertSleepScore(final SleepScoreRoomEntity score,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSleepScoreRoomEntity.insert(score);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the whole 59-column row in one statement inside its own transaction. A conflicting row
   * for the same key is replaced as a unit, not merged column by column.
   */
  @Override
  public Object insertDetailedSleepData(final DetailedSleepDataRoomEntity data,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDetailedSleepDataRoomEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the number of rows the UPDATE changed, for example 0 when no hypnogram row exists for
   * userId and date; it never inserts one. The text in now is written as is into last_modified,
   * the column the entity's lastModified string fills on insert.
   */
  @Override
  public Object setHypnogramIdentifier(final long userId, final LocalDate date,
      final long ecosystemId, final String now, final byte[] identifier,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement. Arguments are bound before the
        // transaction starts, and the outer finally releases the statement after the update,
        // whether the update succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetHypnogramIdentifier.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ecosystemId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, now);
        _argIndex = 3;
        // The identifier is bound with bindBlob and no null branch, so this method cannot write
        // NULL into identifier_proto_bytes. On Android a null array passed here is rejected.
        _stmt.bindBlob(_argIndex, identifier);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 5;
        // A null converted date binds NULL. date = NULL never matches in SQL, so the method then
        // returns 0.
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // The two nested finally blocks fix the cleanup order: endTransaction runs first (commit
        // or rollback), then the statement goes back to its SharedSQLiteStatement.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows changed, and boxing it gives the Integer
            // that the Continuation expects.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetHypnogramIdentifier.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Mirror of setHypnogramIdentifier for sleep_score. It has the same bind order and the same
   * non-null identifier requirement, and it returns 0 when the day has no row.
   */
  @Override
  public Object setSleepScoreIdentifier(final long userId, final LocalDate date,
      final long ecosystemId, final String now, final byte[] identifier,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSleepScoreIdentifier.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ecosystemId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, now);
        _argIndex = 3;
        _stmt.bindBlob(_argIndex, identifier);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 5;
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetSleepScoreIdentifier.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Marks the row for userId and date as deleted without removing it. The changed-row count is
   * dropped, so calling it for a missing day completes without error. Since the statement sets
   * is_deleted to 1 every time, repeating the call leaves the same state.
   */
  @Override
  public Object setHypnogramDeleted(final long userId, final LocalDate date,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetHypnogramDeleted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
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
          __preparedStmtOfSetHypnogramDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Soft delete for sleep_score with the same behavior: missing days are silently skipped and
   * repeated calls change nothing further.
   */
  @Override
  public Object setSleepScoreDeleted(final long userId, final LocalDate date,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSleepScoreDeleted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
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
          __preparedStmtOfSetSleepScoreDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Hard delete. Afterwards getHypnogramEcosystemId returns 0 and getHypnogramIdentifier returns
   * null for that day, the same as for a day never stored.
   */
  @Override
  public Object deleteHypnogramByDate(final long userId, final LocalDate date,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHypnogramByDate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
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
          __preparedStmtOfDeleteHypnogramByDate.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes the detailed row for one user and day. An active Flow from getDetailedSleepDataForDate
   * for that day emits null afterwards, since the table change triggers a re-query.
   */
  @Override
  public Object deleteDetailedSleepDataByDate(final long userId, final LocalDate date,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailedSleepDataByDate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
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
          __preparedStmtOfDeleteDetailedSleepDataByDate.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The threshold is converted with dateTimeToString and bound with no null branch, so a null
   * string from the converter would be rejected by bindString. Hypnogram rows of every user whose
   * stored date text sorts before that string are removed in one transaction.
   */
  @Override
  public Object deleteHypnogramsBefore(final DateTime threshold,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHypnogramsBefore.acquire();
        int _argIndex = 1;
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(threshold);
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
          __preparedStmtOfDeleteHypnogramsBefore.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Same threshold cleanup for detailed_sleep_data. Because the table changes, any active
   * detailed-data Flows re-query afterwards.
   */
  @Override
  public Object deleteDetailedSleepDataBefore(final DateTime threshold,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailedSleepDataBefore.acquire();
        int _argIndex = 1;
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(threshold);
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
          __preparedStmtOfDeleteDetailedSleepDataBefore.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Same threshold cleanup for sleep_score. Soft-deleted and live rows are removed alike, since
   * the filter is on date only.
   */
  @Override
  public Object deleteSleepScoresBefore(final DateTime threshold,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSleepScoresBefore.acquire();
        int _argIndex = 1;
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(threshold);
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
          __preparedStmtOfDeleteSleepScoresBefore.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Arguments are bound on the calling thread when the method is invoked. The query then runs
   * through CoroutinesRoom.execute with false, as a plain read with no transaction.
   */
  @Override
  public Object getHypnogramByDate(final long userId, final LocalDate date,
      Continuation<? super HypnogramRoomEntity> continuation) {
    // Soft-deleted rows are excluded, so a day marked by setHypnogramDeleted reads as absent here.
    final String _sql = "SELECT * FROM hypnogram WHERE user_id = ? AND date = ? AND is_deleted = 0";
    // Takes a query object from Room's shared pool, sized for two arguments. It has to be released
    // exactly once, which the finally inside the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Created for CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HypnogramRoomEntity>() {
      @Override
      public HypnogramRoomEntity call() throws Exception {
        // false means the cursor is used as returned rather than copied. null means no
        // cancellation signal is attached to this particular query call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name instead of being assumed from SELECT *, so a
          // different column order in the table still maps correctly. A missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSleepAnalysisResultBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_analysis_result_proto_bytes");
          final int _cursorIndexOfIdentifierBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto_bytes");
          final HypnogramRoomEntity _result;
          // Only the first row is read. If several rows matched, the rest are ignored, and with no
          // row the method returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate;
            // The date is treated as required. A NULL column, or text that the converter turns
            // into null, ends the read with IllegalStateException instead of producing an entity
            // without a date.
            final LocalDate _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpDate = _tmp_2;
            }
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Any non-zero integer reads as true. The query's filter lets only rows with 0
            // through, so isDeleted is false on every result of this method.
            _tmpIsDeleted = _tmp_3 != 0;
            final byte[] _tmpSleepAnalysisResultBytes;
            // The payload is read without a NULL check, matching the insert side, which never
            // binds NULL for it.
            _tmpSleepAnalysisResultBytes = _cursor.getBlob(_cursorIndexOfSleepAnalysisResultBytes);
            final byte[] _tmpIdentifierBytes;
            // The identifier column is tested for NULL first, so an absent identifier becomes a
            // null array instead of a blob read.
            if (_cursor.isNull(_cursorIndexOfIdentifierBytes)) {
              _tmpIdentifierBytes = null;
            } else {
              _tmpIdentifierBytes = _cursor.getBlob(_cursorIndexOfIdentifierBytes);
            }
            _result = new HypnogramRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDate,_tmpLastModified,_tmpIsDeleted,_tmpSleepAnalysisResultBytes,_tmpIdentifierBytes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so each call gives back
          // its RoomSQLiteQuery whether the mapping succeeded or threw. That is why a fresh query
          // is acquired on every call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads ecosystem_id for one user and day, soft-deleted rows included, since there is no
   * is_deleted filter. A missing row yields 0L rather than null, so a stored ecosystem id of 0 and
   * no row at all look the same to the caller.
   */
  @Override
  public Object getHypnogramEcosystemId(final long userId, final LocalDate date,
      Continuation<? super Long> continuation) {
    final String _sql = "SELECT ecosystem_id FROM hypnogram WHERE user_id = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final long _tmp_1;
            // Index 0 is correct because the SELECT names exactly one column.
            _tmp_1 = _cursor.getLong(0);
            _result = _tmp_1;
          } else {
            _result = 0L;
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
   * Returns null both when no row exists and when the row's identifier is NULL, so the caller
   * cannot tell those two cases apart. Soft-deleted rows still return their identifier.
   */
  @Override
  public Object getHypnogramIdentifier(final long userId, final LocalDate date,
      Continuation<? super byte[]> continuation) {
    final String _sql = "SELECT identifier_proto_bytes FROM hypnogram WHERE user_id = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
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

  /**
   * The sleep_score counterpart, with the same two null cases and no is_deleted filter.
   */
  @Override
  public Object getSleepScoreIdentifier(final long userId, final LocalDate date,
      Continuation<? super byte[]> continuation) {
    final String _sql = "SELECT identifier_proto_bytes FROM sleep_score WHERE user_id = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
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

  /**
   * Hypnogram payload for one day with no is_deleted filter, unlike getHypnogramByDate. A
   * soft-deleted day returns its bytes here but null there.
   */
  @Override
  public Object getHypnogramProtoBytes(final long userId, final LocalDate date,
      Continuation<? super byte[]> continuation) {
    final String _sql = "SELECT sleep_analysis_result_proto_bytes FROM hypnogram WHERE user_id = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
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

  /**
   * Sleep-score payload with the is_deleted = 0 filter, so it agrees with getSleepScoreByDate
   * about which days exist.
   */
  @Override
  public Object getSleepScoreProtoBytes(final long userId, final LocalDate date,
      Continuation<? super byte[]> continuation) {
    final String _sql = "SELECT sleep_score_proto_bytes FROM sleep_score WHERE user_id = ? AND date = ? AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
      @Override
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

  /**
   * Same mapping as getHypnogramByDate, with sleep_score_proto_bytes in place of the analysis
   * payload and soft-deleted rows excluded. Returns null when no live row exists.
   */
  @Override
  public Object getSleepScoreByDate(final long userId, final LocalDate date,
      Continuation<? super SleepScoreRoomEntity> continuation) {
    final String _sql = "SELECT * FROM sleep_score WHERE user_id = ? AND date = ? AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SleepScoreRoomEntity>() {
      @Override
      public SleepScoreRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSleepScoreBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_proto_bytes");
          final int _cursorIndexOfIdentifierBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto_bytes");
          final SleepScoreRoomEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate;
            final LocalDate _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpDate = _tmp_2;
            }
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final byte[] _tmpSleepScoreBytes;
            _tmpSleepScoreBytes = _cursor.getBlob(_cursorIndexOfSleepScoreBytes);
            final byte[] _tmpIdentifierBytes;
            if (_cursor.isNull(_cursorIndexOfIdentifierBytes)) {
              _tmpIdentifierBytes = null;
            } else {
              _tmpIdentifierBytes = _cursor.getBlob(_cursorIndexOfIdentifierBytes);
            }
            // Constructor arguments follow the entity's own parameter order, which is the same
            // seven-field order the insert adapter binds.
            _result = new SleepScoreRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDate,_tmpLastModified,_tmpIsDeleted,_tmpSleepScoreBytes,_tmpIdentifierBytes);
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
   * Returns each hypnogram row for the user whose date lies between start and end inclusive, in
   * ascending date order. Soft-deleted rows are included, so callers must check isDeleted on each
   * entity. BETWEEN and ORDER BY work on the stored date text. If start sorts after end, an empty
   * list comes back, never null.
   */
  @Override
  public Object getHypnogramsInRange(final long userId, final LocalDate start, final LocalDate end,
      Continuation<? super List<HypnogramRoomEntity>> continuation) {
    final String _sql = "SELECT * FROM hypnogram WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null converted start or end binds NULL, which makes BETWEEN match nothing and yields an
    // empty list.
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HypnogramRoomEntity>>() {
      @Override
      public List<HypnogramRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSleepAnalysisResultBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_analysis_result_proto_bytes");
          final int _cursorIndexOfIdentifierBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto_bytes");
          // getCount presizes the list to the number of matched rows, so adding items never grows
          // the backing array.
          final List<HypnogramRoomEntity> _result = new ArrayList<HypnogramRoomEntity>(_cursor.getCount());
          // moveToNext starts from the position before the first row and visits each row once.
          // With no rows, the body never runs.
          while(_cursor.moveToNext()) {
            final HypnogramRoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate;
            final LocalDate _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            if (_tmp_3 == null) {
              // A single row whose date is NULL, or that the converter maps to null, aborts the
              // whole call with IllegalStateException. Rows already mapped are discarded.
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpDate = _tmp_3;
            }
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Unlike the single-day read, this list can contain soft-deleted rows, so here the
            // flag can be true.
            _tmpIsDeleted = _tmp_4 != 0;
            final byte[] _tmpSleepAnalysisResultBytes;
            _tmpSleepAnalysisResultBytes = _cursor.getBlob(_cursorIndexOfSleepAnalysisResultBytes);
            final byte[] _tmpIdentifierBytes;
            if (_cursor.isNull(_cursorIndexOfIdentifierBytes)) {
              _tmpIdentifierBytes = null;
            } else {
              _tmpIdentifierBytes = _cursor.getBlob(_cursorIndexOfIdentifierBytes);
            }
            _item = new HypnogramRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDate,_tmpLastModified,_tmpIsDeleted,_tmpSleepAnalysisResultBytes,_tmpIdentifierBytes);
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
   * Inclusive, ascending date range for sleep_score with soft-deleted rows included. It is the
   * only sleep_score read that returns rows getSleepScoreByDate would hide.
   */
  @Override
  public Object getSleepScoresInRange(final long userId, final LocalDate start, final LocalDate end,
      Continuation<? super List<SleepScoreRoomEntity>> continuation) {
    final String _sql = "SELECT * FROM sleep_score WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SleepScoreRoomEntity>>() {
      @Override
      public List<SleepScoreRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfSleepScoreBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_proto_bytes");
          final int _cursorIndexOfIdentifierBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto_bytes");
          final List<SleepScoreRoomEntity> _result = new ArrayList<SleepScoreRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SleepScoreRoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate;
            final LocalDate _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpDate = _tmp_3;
            }
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            final byte[] _tmpSleepScoreBytes;
            _tmpSleepScoreBytes = _cursor.getBlob(_cursorIndexOfSleepScoreBytes);
            final byte[] _tmpIdentifierBytes;
            if (_cursor.isNull(_cursorIndexOfIdentifierBytes)) {
              _tmpIdentifierBytes = null;
            } else {
              _tmpIdentifierBytes = _cursor.getBlob(_cursorIndexOfIdentifierBytes);
            }
            _item = new SleepScoreRoomEntity(_tmpUserId,_tmpEcosystemId,_tmpDate,_tmpLastModified,_tmpIsDeleted,_tmpSleepScoreBytes,_tmpIdentifierBytes);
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
   * Reads the single detailed_sleep_data row for a user and day. The table has no deleted flag, so
   * nothing is filtered beyond user and date, and null is returned when no row matches.
   */
  @Override
  public Object getDetailedSleepDataByDate(final long userId, final LocalDate date,
      Continuation<? super DetailedSleepDataRoomEntity> continuation) {
    final String _sql = "SELECT * FROM detailed_sleep_data WHERE user_id = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DetailedSleepDataRoomEntity>() {
      @Override
      public DetailedSleepDataRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fifty-nine column indices are resolved once before any row is read, one for each
          // constructor argument.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRecordingDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device_model");
          final int _cursorIndexOfPhases = CursorUtil.getColumnIndexOrThrow(_cursor, "phases");
          final int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
          final int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times");
          final int _cursorIndexOfPhasesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "phases_for_ui");
          final int _cursorIndexOfDurationsForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "durations_for_ui");
          final int _cursorIndexOfStartTimesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times_for_ui");
          final int _cursorIndexOfSleepStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
          final int _cursorIndexOfSleepEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
          final int _cursorIndexOfOriginalStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start_time_ms");
          final int _cursorIndexOfOriginalEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_end_time_ms");
          final int _cursorIndexOfTimezoneOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset_minutes");
          final int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_duration");
          final int _cursorIndexOfSleepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_goal");
          final int _cursorIndexOfSleepQualityRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_quality_rate");
          final int _cursorIndexOfSleepStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_offset");
          final int _cursorIndexOfSleepEndOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_offset");
          final int _cursorIndexOfSleepCyclesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_cycles_count");
          final int _cursorIndexOfSleepContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity");
          final int _cursorIndexOfSleepContinuityIndexClass = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_index_class");
          final int _cursorIndexOfSleepFeedbackIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_feedback_index");
          final int _cursorIndexOfSleepSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_span");
          final int _cursorIndexOfTimeSleptDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slept_duration");
          final int _cursorIndexOfInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptions_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfRemSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_sleep_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfUnknownSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_sleep_duration");
          final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
          final int _cursorIndexOfSleepScoreBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_baseline");
          final int _cursorIndexOfScoreRate = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rate");
          final int _cursorIndexOfScoreSleepTimeBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_sleep_time_baseline");
          final int _cursorIndexOfSleepTimeAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_average");
          final int _cursorIndexOfLongInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "long_interruptions_duration");
          final int _cursorIndexOfScoreTimeLongInterruptions = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions");
          final int _cursorIndexOfScoreTimeLongInterruptionsBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions_baseline");
          final int _cursorIndexOfSleepTimeLongInterruptionsAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_long_interruptions_average");
          final int _cursorIndexOfScoreContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity");
          final int _cursorIndexOfScoreContinuityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity_baseline");
          final int _cursorIndexOfSleepContinuityAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_average");
          final int _cursorIndexOfScoreEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency");
          final int _cursorIndexOfScoreEfficiencyBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency_baseline");
          final int _cursorIndexOfSleepEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency");
          final int _cursorIndexOfSleepEfficiencyAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency_average");
          final int _cursorIndexOfScoreGroupDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_duration");
          final int _cursorIndexOfScoreGroupSolidity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity");
          final int _cursorIndexOfScoreGroupSolidityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity_baseline");
          final int _cursorIndexOfScoreGroupRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh");
          final int _cursorIndexOfScoreGroupRefreshBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh_baseline");
          final int _cursorIndexOfScoreRem = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem");
          final int _cursorIndexOfScoreRemBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_baseline");
          final int _cursorIndexOfScoreRemPercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_percent_average");
          final int _cursorIndexOfScoreN3 = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3");
          final int _cursorIndexOfScoreN3Baseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_baseline");
          final int _cursorIndexOfScoreN3PercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_percent_average");
          final int _cursorIndexOfSleepAnalysisResultLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_analysis_result_last_modified_millis");
          final int _cursorIndexOfSleepScoreLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_last_modified_millis");
          final DetailedSleepDataRoomEntity _result;
          if (_cursor.moveToFirst()) {
            final LocalDate _tmpDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpDate = _tmp_2;
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpRecordingDeviceModel;
            _tmpRecordingDeviceModel = _cursor.getString(_cursorIndexOfRecordingDeviceModel);
            final int[] _tmpPhases;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPhases);
            // Array columns come back through the converters without an isNull check, so the
            // converter receives whatever getString returns for the column.
            _tmpPhases = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_3);
            final int[] _tmpDurations;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDurations);
            _tmpDurations = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_4);
            final double[] _tmpStartTimes;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStartTimes);
            _tmpStartTimes = FlowDatabaseConverters.INSTANCE.doubleArrayFromString(_tmp_5);
            final int[] _tmpPhasesForUi;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPhasesForUi);
            _tmpPhasesForUi = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final int[] _tmpDurationsForUi;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfDurationsForUi);
            _tmpDurationsForUi = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_7);
            final double[] _tmpStartTimesForUi;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfStartTimesForUi);
            _tmpStartTimesForUi = FlowDatabaseConverters.INSTANCE.doubleArrayFromString(_tmp_8);
            final long _tmpSleepStartTimeMs;
            _tmpSleepStartTimeMs = _cursor.getLong(_cursorIndexOfSleepStartTimeMs);
            final long _tmpSleepEndTimeMs;
            _tmpSleepEndTimeMs = _cursor.getLong(_cursorIndexOfSleepEndTimeMs);
            final long _tmpOriginalStartTimeMs;
            _tmpOriginalStartTimeMs = _cursor.getLong(_cursorIndexOfOriginalStartTimeMs);
            final long _tmpOriginalEndTimeMs;
            _tmpOriginalEndTimeMs = _cursor.getLong(_cursorIndexOfOriginalEndTimeMs);
            final int _tmpTimezoneOffsetMinutes;
            // These values were bound with bindLong and are read back with getInt, because the
            // entity takes ints for them. The time stamps just above are read with getLong.
            _tmpTimezoneOffsetMinutes = _cursor.getInt(_cursorIndexOfTimezoneOffsetMinutes);
            final int _tmpSleepDuration;
            _tmpSleepDuration = _cursor.getInt(_cursorIndexOfSleepDuration);
            final int _tmpSleepGoal;
            _tmpSleepGoal = _cursor.getInt(_cursorIndexOfSleepGoal);
            final int _tmpSleepQualityRate;
            _tmpSleepQualityRate = _cursor.getInt(_cursorIndexOfSleepQualityRate);
            final int _tmpSleepStartOffset;
            _tmpSleepStartOffset = _cursor.getInt(_cursorIndexOfSleepStartOffset);
            final int _tmpSleepEndOffset;
            _tmpSleepEndOffset = _cursor.getInt(_cursorIndexOfSleepEndOffset);
            final int _tmpSleepCyclesCount;
            _tmpSleepCyclesCount = _cursor.getInt(_cursorIndexOfSleepCyclesCount);
            final double _tmpSleepContinuity;
            // sleep_continuity and sleep_efficiency are the only decimal columns read as double;
            // the other decimal columns use getFloat. The constructor's parameter types decide
            // which getter each column needs.
            _tmpSleepContinuity = _cursor.getDouble(_cursorIndexOfSleepContinuity);
            final int _tmpSleepContinuityIndexClass;
            _tmpSleepContinuityIndexClass = _cursor.getInt(_cursorIndexOfSleepContinuityIndexClass);
            final int _tmpSleepFeedbackIndex;
            _tmpSleepFeedbackIndex = _cursor.getInt(_cursorIndexOfSleepFeedbackIndex);
            final int _tmpSleepSpan;
            _tmpSleepSpan = _cursor.getInt(_cursorIndexOfSleepSpan);
            final int _tmpTimeSleptDuration;
            _tmpTimeSleptDuration = _cursor.getInt(_cursorIndexOfTimeSleptDuration);
            final int _tmpInterruptionsDuration;
            _tmpInterruptionsDuration = _cursor.getInt(_cursorIndexOfInterruptionsDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            final int _tmpRemSleepDuration;
            _tmpRemSleepDuration = _cursor.getInt(_cursorIndexOfRemSleepDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            final int _tmpUnknownSleepDuration;
            _tmpUnknownSleepDuration = _cursor.getInt(_cursorIndexOfUnknownSleepDuration);
            final float _tmpSleepScore;
            // getFloat narrows the stored double to float precision. For example, a stored 0.1
            // comes back as the nearest float, which widened again does not equal the double 0.1.
            _tmpSleepScore = _cursor.getFloat(_cursorIndexOfSleepScore);
            final float _tmpSleepScoreBaseline;
            _tmpSleepScoreBaseline = _cursor.getFloat(_cursorIndexOfSleepScoreBaseline);
            final float _tmpScoreRate;
            _tmpScoreRate = _cursor.getFloat(_cursorIndexOfScoreRate);
            final float _tmpScoreSleepTimeBaseline;
            _tmpScoreSleepTimeBaseline = _cursor.getFloat(_cursorIndexOfScoreSleepTimeBaseline);
            final float _tmpSleepTimeAverage;
            _tmpSleepTimeAverage = _cursor.getFloat(_cursorIndexOfSleepTimeAverage);
            final int _tmpLongInterruptionsDuration;
            _tmpLongInterruptionsDuration = _cursor.getInt(_cursorIndexOfLongInterruptionsDuration);
            final float _tmpScoreTimeLongInterruptions;
            _tmpScoreTimeLongInterruptions = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptions);
            final float _tmpScoreTimeLongInterruptionsBaseline;
            _tmpScoreTimeLongInterruptionsBaseline = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptionsBaseline);
            final float _tmpSleepTimeLongInterruptionsAverage;
            _tmpSleepTimeLongInterruptionsAverage = _cursor.getFloat(_cursorIndexOfSleepTimeLongInterruptionsAverage);
            final float _tmpScoreContinuity;
            _tmpScoreContinuity = _cursor.getFloat(_cursorIndexOfScoreContinuity);
            final float _tmpScoreContinuityBaseline;
            _tmpScoreContinuityBaseline = _cursor.getFloat(_cursorIndexOfScoreContinuityBaseline);
            final float _tmpSleepContinuityAverage;
            _tmpSleepContinuityAverage = _cursor.getFloat(_cursorIndexOfSleepContinuityAverage);
            final float _tmpScoreEfficiency;
            _tmpScoreEfficiency = _cursor.getFloat(_cursorIndexOfScoreEfficiency);
            final float _tmpScoreEfficiencyBaseline;
            _tmpScoreEfficiencyBaseline = _cursor.getFloat(_cursorIndexOfScoreEfficiencyBaseline);
            final double _tmpSleepEfficiency;
            _tmpSleepEfficiency = _cursor.getDouble(_cursorIndexOfSleepEfficiency);
            final float _tmpSleepEfficiencyAverage;
            _tmpSleepEfficiencyAverage = _cursor.getFloat(_cursorIndexOfSleepEfficiencyAverage);
            final float _tmpScoreGroupDuration;
            _tmpScoreGroupDuration = _cursor.getFloat(_cursorIndexOfScoreGroupDuration);
            final float _tmpScoreGroupSolidity;
            _tmpScoreGroupSolidity = _cursor.getFloat(_cursorIndexOfScoreGroupSolidity);
            final float _tmpScoreGroupSolidityBaseline;
            _tmpScoreGroupSolidityBaseline = _cursor.getFloat(_cursorIndexOfScoreGroupSolidityBaseline);
            final float _tmpScoreGroupRefresh;
            _tmpScoreGroupRefresh = _cursor.getFloat(_cursorIndexOfScoreGroupRefresh);
            final float _tmpScoreGroupRefreshBaseline;
            _tmpScoreGroupRefreshBaseline = _cursor.getFloat(_cursorIndexOfScoreGroupRefreshBaseline);
            final float _tmpScoreRem;
            _tmpScoreRem = _cursor.getFloat(_cursorIndexOfScoreRem);
            final float _tmpScoreRemBaseline;
            _tmpScoreRemBaseline = _cursor.getFloat(_cursorIndexOfScoreRemBaseline);
            final float _tmpScoreRemPercentAverage;
            _tmpScoreRemPercentAverage = _cursor.getFloat(_cursorIndexOfScoreRemPercentAverage);
            final float _tmpScoreN3;
            _tmpScoreN3 = _cursor.getFloat(_cursorIndexOfScoreN3);
            final float _tmpScoreN3Baseline;
            _tmpScoreN3Baseline = _cursor.getFloat(_cursorIndexOfScoreN3Baseline);
            final float _tmpScoreN3PercentAverage;
            _tmpScoreN3PercentAverage = _cursor.getFloat(_cursorIndexOfScoreN3PercentAverage);
            final long _tmpSleepAnalysisResultLastModifiedMillis;
            _tmpSleepAnalysisResultLastModifiedMillis = _cursor.getLong(_cursorIndexOfSleepAnalysisResultLastModifiedMillis);
            final long _tmpSleepScoreLastModifiedMillis;
            _tmpSleepScoreLastModifiedMillis = _cursor.getLong(_cursorIndexOfSleepScoreLastModifiedMillis);
            // Arguments are passed by position in the same order as the INSERT column list, date
            // first. Adding a field means placing it at the matching position in the column list,
            // in bind and here, or every later value shifts.
            _result = new DetailedSleepDataRoomEntity(_tmpDate,_tmpUserId,_tmpRecordingDeviceModel,_tmpPhases,_tmpDurations,_tmpStartTimes,_tmpPhasesForUi,_tmpDurationsForUi,_tmpStartTimesForUi,_tmpSleepStartTimeMs,_tmpSleepEndTimeMs,_tmpOriginalStartTimeMs,_tmpOriginalEndTimeMs,_tmpTimezoneOffsetMinutes,_tmpSleepDuration,_tmpSleepGoal,_tmpSleepQualityRate,_tmpSleepStartOffset,_tmpSleepEndOffset,_tmpSleepCyclesCount,_tmpSleepContinuity,_tmpSleepContinuityIndexClass,_tmpSleepFeedbackIndex,_tmpSleepSpan,_tmpTimeSleptDuration,_tmpInterruptionsDuration,_tmpLightSleepDuration,_tmpRemSleepDuration,_tmpDeepSleepDuration,_tmpUnknownSleepDuration,_tmpSleepScore,_tmpSleepScoreBaseline,_tmpScoreRate,_tmpScoreSleepTimeBaseline,_tmpSleepTimeAverage,_tmpLongInterruptionsDuration,_tmpScoreTimeLongInterruptions,_tmpScoreTimeLongInterruptionsBaseline,_tmpSleepTimeLongInterruptionsAverage,_tmpScoreContinuity,_tmpScoreContinuityBaseline,_tmpSleepContinuityAverage,_tmpScoreEfficiency,_tmpScoreEfficiencyBaseline,_tmpSleepEfficiency,_tmpSleepEfficiencyAverage,_tmpScoreGroupDuration,_tmpScoreGroupSolidity,_tmpScoreGroupSolidityBaseline,_tmpScoreGroupRefresh,_tmpScoreGroupRefreshBaseline,_tmpScoreRem,_tmpScoreRemBaseline,_tmpScoreRemPercentAverage,_tmpScoreN3,_tmpScoreN3Baseline,_tmpScoreN3PercentAverage,_tmpSleepAnalysisResultLastModifiedMillis,_tmpSleepScoreLastModifiedMillis);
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
   * Inclusive, ascending date range of detailed rows for one user. An empty list, not null, is
   * returned when nothing matches or when a bound date converts to null.
   */
  @Override
  public Object getDetailedSleepDataInRange(final long userId, final LocalDate start,
      final LocalDate end, Continuation<? super List<DetailedSleepDataRoomEntity>> continuation) {
    final String _sql = "SELECT * FROM detailed_sleep_data WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DetailedSleepDataRoomEntity>>() {
      @Override
      public List<DetailedSleepDataRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRecordingDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device_model");
          final int _cursorIndexOfPhases = CursorUtil.getColumnIndexOrThrow(_cursor, "phases");
          final int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
          final int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times");
          final int _cursorIndexOfPhasesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "phases_for_ui");
          final int _cursorIndexOfDurationsForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "durations_for_ui");
          final int _cursorIndexOfStartTimesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times_for_ui");
          final int _cursorIndexOfSleepStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
          final int _cursorIndexOfSleepEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
          final int _cursorIndexOfOriginalStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start_time_ms");
          final int _cursorIndexOfOriginalEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_end_time_ms");
          final int _cursorIndexOfTimezoneOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset_minutes");
          final int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_duration");
          final int _cursorIndexOfSleepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_goal");
          final int _cursorIndexOfSleepQualityRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_quality_rate");
          final int _cursorIndexOfSleepStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_offset");
          final int _cursorIndexOfSleepEndOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_offset");
          final int _cursorIndexOfSleepCyclesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_cycles_count");
          final int _cursorIndexOfSleepContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity");
          final int _cursorIndexOfSleepContinuityIndexClass = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_index_class");
          final int _cursorIndexOfSleepFeedbackIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_feedback_index");
          final int _cursorIndexOfSleepSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_span");
          final int _cursorIndexOfTimeSleptDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slept_duration");
          final int _cursorIndexOfInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptions_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfRemSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_sleep_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfUnknownSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_sleep_duration");
          final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
          final int _cursorIndexOfSleepScoreBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_baseline");
          final int _cursorIndexOfScoreRate = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rate");
          final int _cursorIndexOfScoreSleepTimeBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_sleep_time_baseline");
          final int _cursorIndexOfSleepTimeAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_average");
          final int _cursorIndexOfLongInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "long_interruptions_duration");
          final int _cursorIndexOfScoreTimeLongInterruptions = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions");
          final int _cursorIndexOfScoreTimeLongInterruptionsBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions_baseline");
          final int _cursorIndexOfSleepTimeLongInterruptionsAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_long_interruptions_average");
          final int _cursorIndexOfScoreContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity");
          final int _cursorIndexOfScoreContinuityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity_baseline");
          final int _cursorIndexOfSleepContinuityAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_average");
          final int _cursorIndexOfScoreEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency");
          final int _cursorIndexOfScoreEfficiencyBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency_baseline");
          final int _cursorIndexOfSleepEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency");
          final int _cursorIndexOfSleepEfficiencyAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency_average");
          final int _cursorIndexOfScoreGroupDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_duration");
          final int _cursorIndexOfScoreGroupSolidity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity");
          final int _cursorIndexOfScoreGroupSolidityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity_baseline");
          final int _cursorIndexOfScoreGroupRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh");
          final int _cursorIndexOfScoreGroupRefreshBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh_baseline");
          final int _cursorIndexOfScoreRem = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem");
          final int _cursorIndexOfScoreRemBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_baseline");
          final int _cursorIndexOfScoreRemPercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_percent_average");
          final int _cursorIndexOfScoreN3 = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3");
          final int _cursorIndexOfScoreN3Baseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_baseline");
          final int _cursorIndexOfScoreN3PercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_percent_average");
          final int _cursorIndexOfSleepAnalysisResultLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_analysis_result_last_modified_millis");
          final int _cursorIndexOfSleepScoreLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_last_modified_millis");
          // Presized from getCount, as in the other range reads.
          final List<DetailedSleepDataRoomEntity> _result = new ArrayList<DetailedSleepDataRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DetailedSleepDataRoomEntity _item;
            final LocalDate _tmpDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            if (_tmp_3 == null) {
              // One row with an unreadable date fails the whole range call, the same as the other
              // list reads.
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpDate = _tmp_3;
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpRecordingDeviceModel;
            _tmpRecordingDeviceModel = _cursor.getString(_cursorIndexOfRecordingDeviceModel);
            final int[] _tmpPhases;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPhases);
            _tmpPhases = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_4);
            final int[] _tmpDurations;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDurations);
            _tmpDurations = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_5);
            final double[] _tmpStartTimes;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfStartTimes);
            _tmpStartTimes = FlowDatabaseConverters.INSTANCE.doubleArrayFromString(_tmp_6);
            final int[] _tmpPhasesForUi;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPhasesForUi);
            _tmpPhasesForUi = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_7);
            final int[] _tmpDurationsForUi;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfDurationsForUi);
            _tmpDurationsForUi = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_8);
            final double[] _tmpStartTimesForUi;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfStartTimesForUi);
            _tmpStartTimesForUi = FlowDatabaseConverters.INSTANCE.doubleArrayFromString(_tmp_9);
            final long _tmpSleepStartTimeMs;
            _tmpSleepStartTimeMs = _cursor.getLong(_cursorIndexOfSleepStartTimeMs);
            final long _tmpSleepEndTimeMs;
            _tmpSleepEndTimeMs = _cursor.getLong(_cursorIndexOfSleepEndTimeMs);
            final long _tmpOriginalStartTimeMs;
            _tmpOriginalStartTimeMs = _cursor.getLong(_cursorIndexOfOriginalStartTimeMs);
            final long _tmpOriginalEndTimeMs;
            _tmpOriginalEndTimeMs = _cursor.getLong(_cursorIndexOfOriginalEndTimeMs);
            final int _tmpTimezoneOffsetMinutes;
            _tmpTimezoneOffsetMinutes = _cursor.getInt(_cursorIndexOfTimezoneOffsetMinutes);
            final int _tmpSleepDuration;
            _tmpSleepDuration = _cursor.getInt(_cursorIndexOfSleepDuration);
            final int _tmpSleepGoal;
            _tmpSleepGoal = _cursor.getInt(_cursorIndexOfSleepGoal);
            final int _tmpSleepQualityRate;
            _tmpSleepQualityRate = _cursor.getInt(_cursorIndexOfSleepQualityRate);
            final int _tmpSleepStartOffset;
            _tmpSleepStartOffset = _cursor.getInt(_cursorIndexOfSleepStartOffset);
            final int _tmpSleepEndOffset;
            _tmpSleepEndOffset = _cursor.getInt(_cursorIndexOfSleepEndOffset);
            final int _tmpSleepCyclesCount;
            _tmpSleepCyclesCount = _cursor.getInt(_cursorIndexOfSleepCyclesCount);
            final double _tmpSleepContinuity;
            _tmpSleepContinuity = _cursor.getDouble(_cursorIndexOfSleepContinuity);
            final int _tmpSleepContinuityIndexClass;
            _tmpSleepContinuityIndexClass = _cursor.getInt(_cursorIndexOfSleepContinuityIndexClass);
            final int _tmpSleepFeedbackIndex;
            _tmpSleepFeedbackIndex = _cursor.getInt(_cursorIndexOfSleepFeedbackIndex);
            final int _tmpSleepSpan;
            _tmpSleepSpan = _cursor.getInt(_cursorIndexOfSleepSpan);
            final int _tmpTimeSleptDuration;
            _tmpTimeSleptDuration = _cursor.getInt(_cursorIndexOfTimeSleptDuration);
            final int _tmpInterruptionsDuration;
            _tmpInterruptionsDuration = _cursor.getInt(_cursorIndexOfInterruptionsDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            final int _tmpRemSleepDuration;
            _tmpRemSleepDuration = _cursor.getInt(_cursorIndexOfRemSleepDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            final int _tmpUnknownSleepDuration;
            _tmpUnknownSleepDuration = _cursor.getInt(_cursorIndexOfUnknownSleepDuration);
            final float _tmpSleepScore;
            _tmpSleepScore = _cursor.getFloat(_cursorIndexOfSleepScore);
            final float _tmpSleepScoreBaseline;
            _tmpSleepScoreBaseline = _cursor.getFloat(_cursorIndexOfSleepScoreBaseline);
            final float _tmpScoreRate;
            _tmpScoreRate = _cursor.getFloat(_cursorIndexOfScoreRate);
            final float _tmpScoreSleepTimeBaseline;
            _tmpScoreSleepTimeBaseline = _cursor.getFloat(_cursorIndexOfScoreSleepTimeBaseline);
            final float _tmpSleepTimeAverage;
            _tmpSleepTimeAverage = _cursor.getFloat(_cursorIndexOfSleepTimeAverage);
            final int _tmpLongInterruptionsDuration;
            _tmpLongInterruptionsDuration = _cursor.getInt(_cursorIndexOfLongInterruptionsDuration);
            final float _tmpScoreTimeLongInterruptions;
            _tmpScoreTimeLongInterruptions = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptions);
            final float _tmpScoreTimeLongInterruptionsBaseline;
            _tmpScoreTimeLongInterruptionsBaseline = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptionsBaseline);
            final float _tmpSleepTimeLongInterruptionsAverage;
            _tmpSleepTimeLongInterruptionsAverage = _cursor.getFloat(_cursorIndexOfSleepTimeLongInterruptionsAverage);
            final float _tmpScoreContinuity;
            _tmpScoreContinuity = _cursor.getFloat(_cursorIndexOfScoreContinuity);
            final float _tmpScoreContinuityBaseline;
            _tmpScoreContinuityBaseline = _cursor.getFloat(_cursorIndexOfScoreContinuityBaseline);
            final float _tmpSleepContinuityAverage;
            _tmpSleepContinuityAverage = _cursor.getFloat(_cursorIndexOfSleepContinuityAverage);
            final float _tmpScoreEfficiency;
            _tmpScoreEfficiency = _cursor.getFloat(_cursorIndexOfScoreEfficiency);
            final float _tmpScoreEfficiencyBaseline;
            _tmpScoreEfficiencyBaseline = _cursor.getFloat(_cursorIndexOfScoreEfficiencyBaseline);
            final double _tmpSleepEfficiency;
            _tmpSleepEfficiency = _cursor.getDouble(_cursorIndexOfSleepEfficiency);
            final float _tmpSleepEfficiencyAverage;
            _tmpSleepEfficiencyAverage = _cursor.getFloat(_cursorIndexOfSleepEfficiencyAverage);
            final float _tmpScoreGroupDuration;
            _tmpScoreGroupDuration = _cursor.getFloat(_cursorIndexOfScoreGroupDuration);
            final float _tmpScoreGroupSolidity;
            _tmpScoreGroupSolidity = _cursor.getFloat(_cursorIndexOfScoreGroupSolidity);
            final float _tmpScoreGroupSolidityBaseline;
            _tmpScoreGroupSolidityBaseline = _cursor.getFloat(_cursorIndexOfScoreGroupSolidityBaseline);
            final float _tmpScoreGroupRefresh;
            _tmpScoreGroupRefresh = _cursor.getFloat(_cursorIndexOfScoreGroupRefresh);
            final float _tmpScoreGroupRefreshBaseline;
            _tmpScoreGroupRefreshBaseline = _cursor.getFloat(_cursorIndexOfScoreGroupRefreshBaseline);
            final float _tmpScoreRem;
            _tmpScoreRem = _cursor.getFloat(_cursorIndexOfScoreRem);
            final float _tmpScoreRemBaseline;
            _tmpScoreRemBaseline = _cursor.getFloat(_cursorIndexOfScoreRemBaseline);
            final float _tmpScoreRemPercentAverage;
            _tmpScoreRemPercentAverage = _cursor.getFloat(_cursorIndexOfScoreRemPercentAverage);
            final float _tmpScoreN3;
            _tmpScoreN3 = _cursor.getFloat(_cursorIndexOfScoreN3);
            final float _tmpScoreN3Baseline;
            _tmpScoreN3Baseline = _cursor.getFloat(_cursorIndexOfScoreN3Baseline);
            final float _tmpScoreN3PercentAverage;
            _tmpScoreN3PercentAverage = _cursor.getFloat(_cursorIndexOfScoreN3PercentAverage);
            final long _tmpSleepAnalysisResultLastModifiedMillis;
            _tmpSleepAnalysisResultLastModifiedMillis = _cursor.getLong(_cursorIndexOfSleepAnalysisResultLastModifiedMillis);
            final long _tmpSleepScoreLastModifiedMillis;
            _tmpSleepScoreLastModifiedMillis = _cursor.getLong(_cursorIndexOfSleepScoreLastModifiedMillis);
            // Same 59-argument order as the single-day read.
            _item = new DetailedSleepDataRoomEntity(_tmpDate,_tmpUserId,_tmpRecordingDeviceModel,_tmpPhases,_tmpDurations,_tmpStartTimes,_tmpPhasesForUi,_tmpDurationsForUi,_tmpStartTimesForUi,_tmpSleepStartTimeMs,_tmpSleepEndTimeMs,_tmpOriginalStartTimeMs,_tmpOriginalEndTimeMs,_tmpTimezoneOffsetMinutes,_tmpSleepDuration,_tmpSleepGoal,_tmpSleepQualityRate,_tmpSleepStartOffset,_tmpSleepEndOffset,_tmpSleepCyclesCount,_tmpSleepContinuity,_tmpSleepContinuityIndexClass,_tmpSleepFeedbackIndex,_tmpSleepSpan,_tmpTimeSleptDuration,_tmpInterruptionsDuration,_tmpLightSleepDuration,_tmpRemSleepDuration,_tmpDeepSleepDuration,_tmpUnknownSleepDuration,_tmpSleepScore,_tmpSleepScoreBaseline,_tmpScoreRate,_tmpScoreSleepTimeBaseline,_tmpSleepTimeAverage,_tmpLongInterruptionsDuration,_tmpScoreTimeLongInterruptions,_tmpScoreTimeLongInterruptionsBaseline,_tmpSleepTimeLongInterruptionsAverage,_tmpScoreContinuity,_tmpScoreContinuityBaseline,_tmpSleepContinuityAverage,_tmpScoreEfficiency,_tmpScoreEfficiencyBaseline,_tmpSleepEfficiency,_tmpSleepEfficiencyAverage,_tmpScoreGroupDuration,_tmpScoreGroupSolidity,_tmpScoreGroupSolidityBaseline,_tmpScoreGroupRefresh,_tmpScoreGroupRefreshBaseline,_tmpScoreRem,_tmpScoreRemBaseline,_tmpScoreRemPercentAverage,_tmpScoreN3,_tmpScoreN3Baseline,_tmpScoreN3PercentAverage,_tmpSleepAnalysisResultLastModifiedMillis,_tmpSleepScoreLastModifiedMillis);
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
   * Returns a Flow instead of suspending, so nothing runs until the flow is collected. createFlow
   * runs the callable on collection and again whenever Room reports that detailed_sleep_data
   * changed. Each run emits the current row, or null when none matches.
   */
  @Override
  public Flow<DetailedSleepDataRoomEntity> getDetailedSleepDataForDate(final long userId,
      final LocalDate date) {
    final String _sql = "SELECT * FROM detailed_sleep_data WHERE user_id = ? AND date = ?";
    // Acquired and bound once, when the Flow is built, so every re-query uses the same userId and
    // date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The table array is what Room's invalidation tracker watches. Writes to hypnogram or
    // sleep_score do not trigger a re-query of this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"detailed_sleep_data"}, new Callable<DetailedSleepDataRoomEntity>() {
      @Override
      public DetailedSleepDataRoomEntity call() throws Exception {
        // The same RoomSQLiteQuery runs on each emission, which is why it is not released when the
        // cursor closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRecordingDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device_model");
          final int _cursorIndexOfPhases = CursorUtil.getColumnIndexOrThrow(_cursor, "phases");
          final int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
          final int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times");
          final int _cursorIndexOfPhasesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "phases_for_ui");
          final int _cursorIndexOfDurationsForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "durations_for_ui");
          final int _cursorIndexOfStartTimesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times_for_ui");
          final int _cursorIndexOfSleepStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
          final int _cursorIndexOfSleepEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
          final int _cursorIndexOfOriginalStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start_time_ms");
          final int _cursorIndexOfOriginalEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_end_time_ms");
          final int _cursorIndexOfTimezoneOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset_minutes");
          final int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_duration");
          final int _cursorIndexOfSleepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_goal");
          final int _cursorIndexOfSleepQualityRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_quality_rate");
          final int _cursorIndexOfSleepStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_offset");
          final int _cursorIndexOfSleepEndOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_offset");
          final int _cursorIndexOfSleepCyclesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_cycles_count");
          final int _cursorIndexOfSleepContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity");
          final int _cursorIndexOfSleepContinuityIndexClass = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_index_class");
          final int _cursorIndexOfSleepFeedbackIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_feedback_index");
          final int _cursorIndexOfSleepSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_span");
          final int _cursorIndexOfTimeSleptDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slept_duration");
          final int _cursorIndexOfInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptions_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfRemSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_sleep_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfUnknownSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_sleep_duration");
          final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
          final int _cursorIndexOfSleepScoreBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_baseline");
          final int _cursorIndexOfScoreRate = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rate");
          final int _cursorIndexOfScoreSleepTimeBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_sleep_time_baseline");
          final int _cursorIndexOfSleepTimeAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_average");
          final int _cursorIndexOfLongInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "long_interruptions_duration");
          final int _cursorIndexOfScoreTimeLongInterruptions = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions");
          final int _cursorIndexOfScoreTimeLongInterruptionsBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions_baseline");
          final int _cursorIndexOfSleepTimeLongInterruptionsAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_long_interruptions_average");
          final int _cursorIndexOfScoreContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity");
          final int _cursorIndexOfScoreContinuityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity_baseline");
          final int _cursorIndexOfSleepContinuityAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_average");
          final int _cursorIndexOfScoreEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency");
          final int _cursorIndexOfScoreEfficiencyBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency_baseline");
          final int _cursorIndexOfSleepEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency");
          final int _cursorIndexOfSleepEfficiencyAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency_average");
          final int _cursorIndexOfScoreGroupDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_duration");
          final int _cursorIndexOfScoreGroupSolidity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity");
          final int _cursorIndexOfScoreGroupSolidityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity_baseline");
          final int _cursorIndexOfScoreGroupRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh");
          final int _cursorIndexOfScoreGroupRefreshBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh_baseline");
          final int _cursorIndexOfScoreRem = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem");
          final int _cursorIndexOfScoreRemBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_baseline");
          final int _cursorIndexOfScoreRemPercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_percent_average");
          final int _cursorIndexOfScoreN3 = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3");
          final int _cursorIndexOfScoreN3Baseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_baseline");
          final int _cursorIndexOfScoreN3PercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_percent_average");
          final int _cursorIndexOfSleepAnalysisResultLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_analysis_result_last_modified_millis");
          final int _cursorIndexOfSleepScoreLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_last_modified_millis");
          final DetailedSleepDataRoomEntity _result;
          if (_cursor.moveToFirst()) {
            final LocalDate _tmpDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpDate = _tmp_2;
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpRecordingDeviceModel;
            _tmpRecordingDeviceModel = _cursor.getString(_cursorIndexOfRecordingDeviceModel);
            final int[] _tmpPhases;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPhases);
            _tmpPhases = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_3);
            final int[] _tmpDurations;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDurations);
            _tmpDurations = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_4);
            final double[] _tmpStartTimes;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStartTimes);
            _tmpStartTimes = FlowDatabaseConverters.INSTANCE.doubleArrayFromString(_tmp_5);
            final int[] _tmpPhasesForUi;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPhasesForUi);
            _tmpPhasesForUi = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final int[] _tmpDurationsForUi;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfDurationsForUi);
            _tmpDurationsForUi = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_7);
            final double[] _tmpStartTimesForUi;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfStartTimesForUi);
            _tmpStartTimesForUi = FlowDatabaseConverters.INSTANCE.doubleArrayFromString(_tmp_8);
            final long _tmpSleepStartTimeMs;
            _tmpSleepStartTimeMs = _cursor.getLong(_cursorIndexOfSleepStartTimeMs);
            final long _tmpSleepEndTimeMs;
            _tmpSleepEndTimeMs = _cursor.getLong(_cursorIndexOfSleepEndTimeMs);
            final long _tmpOriginalStartTimeMs;
            _tmpOriginalStartTimeMs = _cursor.getLong(_cursorIndexOfOriginalStartTimeMs);
            final long _tmpOriginalEndTimeMs;
            _tmpOriginalEndTimeMs = _cursor.getLong(_cursorIndexOfOriginalEndTimeMs);
            final int _tmpTimezoneOffsetMinutes;
            _tmpTimezoneOffsetMinutes = _cursor.getInt(_cursorIndexOfTimezoneOffsetMinutes);
            final int _tmpSleepDuration;
            _tmpSleepDuration = _cursor.getInt(_cursorIndexOfSleepDuration);
            final int _tmpSleepGoal;
            _tmpSleepGoal = _cursor.getInt(_cursorIndexOfSleepGoal);
            final int _tmpSleepQualityRate;
            _tmpSleepQualityRate = _cursor.getInt(_cursorIndexOfSleepQualityRate);
            final int _tmpSleepStartOffset;
            _tmpSleepStartOffset = _cursor.getInt(_cursorIndexOfSleepStartOffset);
            final int _tmpSleepEndOffset;
            _tmpSleepEndOffset = _cursor.getInt(_cursorIndexOfSleepEndOffset);
            final int _tmpSleepCyclesCount;
            _tmpSleepCyclesCount = _cursor.getInt(_cursorIndexOfSleepCyclesCount);
            final double _tmpSleepContinuity;
            _tmpSleepContinuity = _cursor.getDouble(_cursorIndexOfSleepContinuity);
            final int _tmpSleepContinuityIndexClass;
            _tmpSleepContinuityIndexClass = _cursor.getInt(_cursorIndexOfSleepContinuityIndexClass);
            final int _tmpSleepFeedbackIndex;
            _tmpSleepFeedbackIndex = _cursor.getInt(_cursorIndexOfSleepFeedbackIndex);
            final int _tmpSleepSpan;
            _tmpSleepSpan = _cursor.getInt(_cursorIndexOfSleepSpan);
            final int _tmpTimeSleptDuration;
            _tmpTimeSleptDuration = _cursor.getInt(_cursorIndexOfTimeSleptDuration);
            final int _tmpInterruptionsDuration;
            _tmpInterruptionsDuration = _cursor.getInt(_cursorIndexOfInterruptionsDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            final int _tmpRemSleepDuration;
            _tmpRemSleepDuration = _cursor.getInt(_cursorIndexOfRemSleepDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            final int _tmpUnknownSleepDuration;
            _tmpUnknownSleepDuration = _cursor.getInt(_cursorIndexOfUnknownSleepDuration);
            final float _tmpSleepScore;
            _tmpSleepScore = _cursor.getFloat(_cursorIndexOfSleepScore);
            final float _tmpSleepScoreBaseline;
            _tmpSleepScoreBaseline = _cursor.getFloat(_cursorIndexOfSleepScoreBaseline);
            final float _tmpScoreRate;
            _tmpScoreRate = _cursor.getFloat(_cursorIndexOfScoreRate);
            final float _tmpScoreSleepTimeBaseline;
            _tmpScoreSleepTimeBaseline = _cursor.getFloat(_cursorIndexOfScoreSleepTimeBaseline);
            final float _tmpSleepTimeAverage;
            _tmpSleepTimeAverage = _cursor.getFloat(_cursorIndexOfSleepTimeAverage);
            final int _tmpLongInterruptionsDuration;
            _tmpLongInterruptionsDuration = _cursor.getInt(_cursorIndexOfLongInterruptionsDuration);
            final float _tmpScoreTimeLongInterruptions;
            _tmpScoreTimeLongInterruptions = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptions);
            final float _tmpScoreTimeLongInterruptionsBaseline;
            _tmpScoreTimeLongInterruptionsBaseline = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptionsBaseline);
            final float _tmpSleepTimeLongInterruptionsAverage;
            _tmpSleepTimeLongInterruptionsAverage = _cursor.getFloat(_cursorIndexOfSleepTimeLongInterruptionsAverage);
            final float _tmpScoreContinuity;
            _tmpScoreContinuity = _cursor.getFloat(_cursorIndexOfScoreContinuity);
            final float _tmpScoreContinuityBaseline;
            _tmpScoreContinuityBaseline = _cursor.getFloat(_cursorIndexOfScoreContinuityBaseline);
            final float _tmpSleepContinuityAverage;
            _tmpSleepContinuityAverage = _cursor.getFloat(_cursorIndexOfSleepContinuityAverage);
            final float _tmpScoreEfficiency;
            _tmpScoreEfficiency = _cursor.getFloat(_cursorIndexOfScoreEfficiency);
            final float _tmpScoreEfficiencyBaseline;
            _tmpScoreEfficiencyBaseline = _cursor.getFloat(_cursorIndexOfScoreEfficiencyBaseline);
            final double _tmpSleepEfficiency;
            _tmpSleepEfficiency = _cursor.getDouble(_cursorIndexOfSleepEfficiency);
            final float _tmpSleepEfficiencyAverage;
            _tmpSleepEfficiencyAverage = _cursor.getFloat(_cursorIndexOfSleepEfficiencyAverage);
            final float _tmpScoreGroupDuration;
            _tmpScoreGroupDuration = _cursor.getFloat(_cursorIndexOfScoreGroupDuration);
            final float _tmpScoreGroupSolidity;
            _tmpScoreGroupSolidity = _cursor.getFloat(_cursorIndexOfScoreGroupSolidity);
            final float _tmpScoreGroupSolidityBaseline;
            _tmpScoreGroupSolidityBaseline = _cursor.getFloat(_cursorIndexOfScoreGroupSolidityBaseline);
            final float _tmpScoreGroupRefresh;
            _tmpScoreGroupRefresh = _cursor.getFloat(_cursorIndexOfScoreGroupRefresh);
            final float _tmpScoreGroupRefreshBaseline;
            _tmpScoreGroupRefreshBaseline = _cursor.getFloat(_cursorIndexOfScoreGroupRefreshBaseline);
            final float _tmpScoreRem;
            _tmpScoreRem = _cursor.getFloat(_cursorIndexOfScoreRem);
            final float _tmpScoreRemBaseline;
            _tmpScoreRemBaseline = _cursor.getFloat(_cursorIndexOfScoreRemBaseline);
            final float _tmpScoreRemPercentAverage;
            _tmpScoreRemPercentAverage = _cursor.getFloat(_cursorIndexOfScoreRemPercentAverage);
            final float _tmpScoreN3;
            _tmpScoreN3 = _cursor.getFloat(_cursorIndexOfScoreN3);
            final float _tmpScoreN3Baseline;
            _tmpScoreN3Baseline = _cursor.getFloat(_cursorIndexOfScoreN3Baseline);
            final float _tmpScoreN3PercentAverage;
            _tmpScoreN3PercentAverage = _cursor.getFloat(_cursorIndexOfScoreN3PercentAverage);
            final long _tmpSleepAnalysisResultLastModifiedMillis;
            _tmpSleepAnalysisResultLastModifiedMillis = _cursor.getLong(_cursorIndexOfSleepAnalysisResultLastModifiedMillis);
            final long _tmpSleepScoreLastModifiedMillis;
            _tmpSleepScoreLastModifiedMillis = _cursor.getLong(_cursorIndexOfSleepScoreLastModifiedMillis);
            _result = new DetailedSleepDataRoomEntity(_tmpDate,_tmpUserId,_tmpRecordingDeviceModel,_tmpPhases,_tmpDurations,_tmpStartTimes,_tmpPhasesForUi,_tmpDurationsForUi,_tmpStartTimesForUi,_tmpSleepStartTimeMs,_tmpSleepEndTimeMs,_tmpOriginalStartTimeMs,_tmpOriginalEndTimeMs,_tmpTimezoneOffsetMinutes,_tmpSleepDuration,_tmpSleepGoal,_tmpSleepQualityRate,_tmpSleepStartOffset,_tmpSleepEndOffset,_tmpSleepCyclesCount,_tmpSleepContinuity,_tmpSleepContinuityIndexClass,_tmpSleepFeedbackIndex,_tmpSleepSpan,_tmpTimeSleptDuration,_tmpInterruptionsDuration,_tmpLightSleepDuration,_tmpRemSleepDuration,_tmpDeepSleepDuration,_tmpUnknownSleepDuration,_tmpSleepScore,_tmpSleepScoreBaseline,_tmpScoreRate,_tmpScoreSleepTimeBaseline,_tmpSleepTimeAverage,_tmpLongInterruptionsDuration,_tmpScoreTimeLongInterruptions,_tmpScoreTimeLongInterruptionsBaseline,_tmpSleepTimeLongInterruptionsAverage,_tmpScoreContinuity,_tmpScoreContinuityBaseline,_tmpSleepContinuityAverage,_tmpScoreEfficiency,_tmpScoreEfficiencyBaseline,_tmpSleepEfficiency,_tmpSleepEfficiencyAverage,_tmpScoreGroupDuration,_tmpScoreGroupSolidity,_tmpScoreGroupSolidityBaseline,_tmpScoreGroupRefresh,_tmpScoreGroupRefreshBaseline,_tmpScoreRem,_tmpScoreRemBaseline,_tmpScoreRemPercentAverage,_tmpScoreN3,_tmpScoreN3Baseline,_tmpScoreN3PercentAverage,_tmpSleepAnalysisResultLastModifiedMillis,_tmpSleepScoreLastModifiedMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the statement has to survive for later
          // emissions.
          _cursor.close();
        }
      }

      // The pooled query is released only when the garbage collector finalizes this callable,
      // after nothing references the flow. Until then the query stays out of Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the inclusive, ascending list for the range on collection and after each change to
   * detailed_sleep_data. It emits an empty list rather than null when nothing matches.
   */
  @Override
  public Flow<List<DetailedSleepDataRoomEntity>> getDetailedSleepDataFlowInRange(final long userId,
      final LocalDate start, final LocalDate end) {
    final String _sql = "SELECT * FROM detailed_sleep_data WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC";
    // Bound once, with both range ends fixed for the lifetime of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Watches only detailed_sleep_data, as the single-day flow does.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"detailed_sleep_data"}, new Callable<List<DetailedSleepDataRoomEntity>>() {
      @Override
      public List<DetailedSleepDataRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRecordingDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device_model");
          final int _cursorIndexOfPhases = CursorUtil.getColumnIndexOrThrow(_cursor, "phases");
          final int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
          final int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times");
          final int _cursorIndexOfPhasesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "phases_for_ui");
          final int _cursorIndexOfDurationsForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "durations_for_ui");
          final int _cursorIndexOfStartTimesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times_for_ui");
          final int _cursorIndexOfSleepStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
          final int _cursorIndexOfSleepEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
          final int _cursorIndexOfOriginalStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start_time_ms");
          final int _cursorIndexOfOriginalEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_end_time_ms");
          final int _cursorIndexOfTimezoneOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset_minutes");
          final int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_duration");
          final int _cursorIndexOfSleepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_goal");
          final int _cursorIndexOfSleepQualityRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_quality_rate");
          final int _cursorIndexOfSleepStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_offset");
          final int _cursorIndexOfSleepEndOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_offset");
          final int _cursorIndexOfSleepCyclesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_cycles_count");
          final int _cursorIndexOfSleepContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity");
          final int _cursorIndexOfSleepContinuityIndexClass = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_index_class");
          final int _cursorIndexOfSleepFeedbackIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_feedback_index");
          final int _cursorIndexOfSleepSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_span");
          final int _cursorIndexOfTimeSleptDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slept_duration");
          final int _cursorIndexOfInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptions_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfRemSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_sleep_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfUnknownSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_sleep_duration");
          final int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
          final int _cursorIndexOfSleepScoreBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_baseline");
          final int _cursorIndexOfScoreRate = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rate");
          final int _cursorIndexOfScoreSleepTimeBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_sleep_time_baseline");
          final int _cursorIndexOfSleepTimeAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_average");
          final int _cursorIndexOfLongInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "long_interruptions_duration");
          final int _cursorIndexOfScoreTimeLongInterruptions = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions");
          final int _cursorIndexOfScoreTimeLongInterruptionsBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions_baseline");
          final int _cursorIndexOfSleepTimeLongInterruptionsAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_long_interruptions_average");
          final int _cursorIndexOfScoreContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity");
          final int _cursorIndexOfScoreContinuityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity_baseline");
          final int _cursorIndexOfSleepContinuityAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_average");
          final int _cursorIndexOfScoreEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency");
          final int _cursorIndexOfScoreEfficiencyBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency_baseline");
          final int _cursorIndexOfSleepEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency");
          final int _cursorIndexOfSleepEfficiencyAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency_average");
          final int _cursorIndexOfScoreGroupDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_duration");
          final int _cursorIndexOfScoreGroupSolidity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity");
          final int _cursorIndexOfScoreGroupSolidityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity_baseline");
          final int _cursorIndexOfScoreGroupRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh");
          final int _cursorIndexOfScoreGroupRefreshBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh_baseline");
          final int _cursorIndexOfScoreRem = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem");
          final int _cursorIndexOfScoreRemBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_baseline");
          final int _cursorIndexOfScoreRemPercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_percent_average");
          final int _cursorIndexOfScoreN3 = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3");
          final int _cursorIndexOfScoreN3Baseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_baseline");
          final int _cursorIndexOfScoreN3PercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_percent_average");
          final int _cursorIndexOfSleepAnalysisResultLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_analysis_result_last_modified_millis");
          final int _cursorIndexOfSleepScoreLastModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_last_modified_millis");
          final List<DetailedSleepDataRoomEntity> _result = new ArrayList<DetailedSleepDataRoomEntity>(_cursor.getCount());
          // Each emission builds a new list from a fresh cursor, so earlier emitted lists are not
          // modified by later runs.
          while(_cursor.moveToNext()) {
            final DetailedSleepDataRoomEntity _item;
            final LocalDate _tmpDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpDate = _tmp_3;
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpRecordingDeviceModel;
            _tmpRecordingDeviceModel = _cursor.getString(_cursorIndexOfRecordingDeviceModel);
            final int[] _tmpPhases;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPhases);
            _tmpPhases = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_4);
            final int[] _tmpDurations;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDurations);
            _tmpDurations = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_5);
            final double[] _tmpStartTimes;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfStartTimes);
            _tmpStartTimes = FlowDatabaseConverters.INSTANCE.doubleArrayFromString(_tmp_6);
            final int[] _tmpPhasesForUi;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPhasesForUi);
            _tmpPhasesForUi = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_7);
            final int[] _tmpDurationsForUi;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfDurationsForUi);
            _tmpDurationsForUi = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_8);
            final double[] _tmpStartTimesForUi;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfStartTimesForUi);
            _tmpStartTimesForUi = FlowDatabaseConverters.INSTANCE.doubleArrayFromString(_tmp_9);
            final long _tmpSleepStartTimeMs;
            _tmpSleepStartTimeMs = _cursor.getLong(_cursorIndexOfSleepStartTimeMs);
            final long _tmpSleepEndTimeMs;
            _tmpSleepEndTimeMs = _cursor.getLong(_cursorIndexOfSleepEndTimeMs);
            final long _tmpOriginalStartTimeMs;
            _tmpOriginalStartTimeMs = _cursor.getLong(_cursorIndexOfOriginalStartTimeMs);
            final long _tmpOriginalEndTimeMs;
            _tmpOriginalEndTimeMs = _cursor.getLong(_cursorIndexOfOriginalEndTimeMs);
            final int _tmpTimezoneOffsetMinutes;
            _tmpTimezoneOffsetMinutes = _cursor.getInt(_cursorIndexOfTimezoneOffsetMinutes);
            final int _tmpSleepDuration;
            _tmpSleepDuration = _cursor.getInt(_cursorIndexOfSleepDuration);
            final int _tmpSleepGoal;
            _tmpSleepGoal = _cursor.getInt(_cursorIndexOfSleepGoal);
            final int _tmpSleepQualityRate;
            _tmpSleepQualityRate = _cursor.getInt(_cursorIndexOfSleepQualityRate);
            final int _tmpSleepStartOffset;
            _tmpSleepStartOffset = _cursor.getInt(_cursorIndexOfSleepStartOffset);
            final int _tmpSleepEndOffset;
            _tmpSleepEndOffset = _cursor.getInt(_cursorIndexOfSleepEndOffset);
            final int _tmpSleepCyclesCount;
            _tmpSleepCyclesCount = _cursor.getInt(_cursorIndexOfSleepCyclesCount);
            final double _tmpSleepContinuity;
            _tmpSleepContinuity = _cursor.getDouble(_cursorIndexOfSleepContinuity);
            final int _tmpSleepContinuityIndexClass;
            _tmpSleepContinuityIndexClass = _cursor.getInt(_cursorIndexOfSleepContinuityIndexClass);
            final int _tmpSleepFeedbackIndex;
            _tmpSleepFeedbackIndex = _cursor.getInt(_cursorIndexOfSleepFeedbackIndex);
            final int _tmpSleepSpan;
            _tmpSleepSpan = _cursor.getInt(_cursorIndexOfSleepSpan);
            final int _tmpTimeSleptDuration;
            _tmpTimeSleptDuration = _cursor.getInt(_cursorIndexOfTimeSleptDuration);
            final int _tmpInterruptionsDuration;
            _tmpInterruptionsDuration = _cursor.getInt(_cursorIndexOfInterruptionsDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            final int _tmpRemSleepDuration;
            _tmpRemSleepDuration = _cursor.getInt(_cursorIndexOfRemSleepDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            final int _tmpUnknownSleepDuration;
            _tmpUnknownSleepDuration = _cursor.getInt(_cursorIndexOfUnknownSleepDuration);
            final float _tmpSleepScore;
            _tmpSleepScore = _cursor.getFloat(_cursorIndexOfSleepScore);
            final float _tmpSleepScoreBaseline;
            _tmpSleepScoreBaseline = _cursor.getFloat(_cursorIndexOfSleepScoreBaseline);
            final float _tmpScoreRate;
            _tmpScoreRate = _cursor.getFloat(_cursorIndexOfScoreRate);
            final float _tmpScoreSleepTimeBaseline;
            _tmpScoreSleepTimeBaseline = _cursor.getFloat(_cursorIndexOfScoreSleepTimeBaseline);
            final float _tmpSleepTimeAverage;
            _tmpSleepTimeAverage = _cursor.getFloat(_cursorIndexOfSleepTimeAverage);
            final int _tmpLongInterruptionsDuration;
            _tmpLongInterruptionsDuration = _cursor.getInt(_cursorIndexOfLongInterruptionsDuration);
            final float _tmpScoreTimeLongInterruptions;
            _tmpScoreTimeLongInterruptions = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptions);
            final float _tmpScoreTimeLongInterruptionsBaseline;
            _tmpScoreTimeLongInterruptionsBaseline = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptionsBaseline);
            final float _tmpSleepTimeLongInterruptionsAverage;
            _tmpSleepTimeLongInterruptionsAverage = _cursor.getFloat(_cursorIndexOfSleepTimeLongInterruptionsAverage);
            final float _tmpScoreContinuity;
            _tmpScoreContinuity = _cursor.getFloat(_cursorIndexOfScoreContinuity);
            final float _tmpScoreContinuityBaseline;
            _tmpScoreContinuityBaseline = _cursor.getFloat(_cursorIndexOfScoreContinuityBaseline);
            final float _tmpSleepContinuityAverage;
            _tmpSleepContinuityAverage = _cursor.getFloat(_cursorIndexOfSleepContinuityAverage);
            final float _tmpScoreEfficiency;
            _tmpScoreEfficiency = _cursor.getFloat(_cursorIndexOfScoreEfficiency);
            final float _tmpScoreEfficiencyBaseline;
            _tmpScoreEfficiencyBaseline = _cursor.getFloat(_cursorIndexOfScoreEfficiencyBaseline);
            final double _tmpSleepEfficiency;
            _tmpSleepEfficiency = _cursor.getDouble(_cursorIndexOfSleepEfficiency);
            final float _tmpSleepEfficiencyAverage;
            _tmpSleepEfficiencyAverage = _cursor.getFloat(_cursorIndexOfSleepEfficiencyAverage);
            final float _tmpScoreGroupDuration;
            _tmpScoreGroupDuration = _cursor.getFloat(_cursorIndexOfScoreGroupDuration);
            final float _tmpScoreGroupSolidity;
            _tmpScoreGroupSolidity = _cursor.getFloat(_cursorIndexOfScoreGroupSolidity);
            final float _tmpScoreGroupSolidityBaseline;
            _tmpScoreGroupSolidityBaseline = _cursor.getFloat(_cursorIndexOfScoreGroupSolidityBaseline);
            final float _tmpScoreGroupRefresh;
            _tmpScoreGroupRefresh = _cursor.getFloat(_cursorIndexOfScoreGroupRefresh);
            final float _tmpScoreGroupRefreshBaseline;
            _tmpScoreGroupRefreshBaseline = _cursor.getFloat(_cursorIndexOfScoreGroupRefreshBaseline);
            final float _tmpScoreRem;
            _tmpScoreRem = _cursor.getFloat(_cursorIndexOfScoreRem);
            final float _tmpScoreRemBaseline;
            _tmpScoreRemBaseline = _cursor.getFloat(_cursorIndexOfScoreRemBaseline);
            final float _tmpScoreRemPercentAverage;
            _tmpScoreRemPercentAverage = _cursor.getFloat(_cursorIndexOfScoreRemPercentAverage);
            final float _tmpScoreN3;
            _tmpScoreN3 = _cursor.getFloat(_cursorIndexOfScoreN3);
            final float _tmpScoreN3Baseline;
            _tmpScoreN3Baseline = _cursor.getFloat(_cursorIndexOfScoreN3Baseline);
            final float _tmpScoreN3PercentAverage;
            _tmpScoreN3PercentAverage = _cursor.getFloat(_cursorIndexOfScoreN3PercentAverage);
            final long _tmpSleepAnalysisResultLastModifiedMillis;
            _tmpSleepAnalysisResultLastModifiedMillis = _cursor.getLong(_cursorIndexOfSleepAnalysisResultLastModifiedMillis);
            final long _tmpSleepScoreLastModifiedMillis;
            _tmpSleepScoreLastModifiedMillis = _cursor.getLong(_cursorIndexOfSleepScoreLastModifiedMillis);
            _item = new DetailedSleepDataRoomEntity(_tmpDate,_tmpUserId,_tmpRecordingDeviceModel,_tmpPhases,_tmpDurations,_tmpStartTimes,_tmpPhasesForUi,_tmpDurationsForUi,_tmpStartTimesForUi,_tmpSleepStartTimeMs,_tmpSleepEndTimeMs,_tmpOriginalStartTimeMs,_tmpOriginalEndTimeMs,_tmpTimezoneOffsetMinutes,_tmpSleepDuration,_tmpSleepGoal,_tmpSleepQualityRate,_tmpSleepStartOffset,_tmpSleepEndOffset,_tmpSleepCyclesCount,_tmpSleepContinuity,_tmpSleepContinuityIndexClass,_tmpSleepFeedbackIndex,_tmpSleepSpan,_tmpTimeSleptDuration,_tmpInterruptionsDuration,_tmpLightSleepDuration,_tmpRemSleepDuration,_tmpDeepSleepDuration,_tmpUnknownSleepDuration,_tmpSleepScore,_tmpSleepScoreBaseline,_tmpScoreRate,_tmpScoreSleepTimeBaseline,_tmpSleepTimeAverage,_tmpLongInterruptionsDuration,_tmpScoreTimeLongInterruptions,_tmpScoreTimeLongInterruptionsBaseline,_tmpSleepTimeLongInterruptionsAverage,_tmpScoreContinuity,_tmpScoreContinuityBaseline,_tmpSleepContinuityAverage,_tmpScoreEfficiency,_tmpScoreEfficiencyBaseline,_tmpSleepEfficiency,_tmpSleepEfficiencyAverage,_tmpScoreGroupDuration,_tmpScoreGroupSolidity,_tmpScoreGroupSolidityBaseline,_tmpScoreGroupRefresh,_tmpScoreGroupRefreshBaseline,_tmpScoreRem,_tmpScoreRemBaseline,_tmpScoreRemPercentAverage,_tmpScoreN3,_tmpScoreN3Baseline,_tmpScoreN3PercentAverage,_tmpSleepAnalysisResultLastModifiedMillis,_tmpSleepScoreLastModifiedMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run while the statement is kept for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Returns the query to Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that this DAO needs no type-converter instances from the database builder, since every
   * conversion here calls FlowDatabaseConverters.INSTANCE directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
