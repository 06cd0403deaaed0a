package fi.velvotro.polarflow.core.database.domains.atp;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.atp.Category;
import fi.velvotro.polarflow.models.atp.ProgramState;
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel;
import fi.velvotro.polarflow.models.atp.WeekDay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AtpRoomDao_Impl implements AtpRoomDao {
  // Every query and transaction in this class runs against this database; the Flow variants also
  // register it for table invalidation.
  private final RoomDatabase __db;

  // Blocking read that returns the first program for the user in the given state, together with
  // all its periods and weeks, or null when no row matches.
  @Override
  public ProgramWithPeriodsAndWeeks getProgramWithPeriodsAndWeeksByState(long userId,
      ProgramState state) {
    // Placeholder order here is user_id first and state second, so the binds below must follow the
    // same order.
    final String _sql = "SELECT * FROM adaptive_training_program WHERE user_id = ? AND program_state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = __ProgramState_enumToString(state);
    _statement.bindString(_argIndex, _tmp);
    // This is a blocking call, so it must not run inside a suspending transaction on the same
    // thread. Room checks this before opening its own transaction.
    __db.assertNotSuspendingTransaction();
    // The program row and the relation queries run in one transaction, so the periods and weeks
    // match the program row read here. Without it, a write between the queries could pair a
    // program with another version of its periods.
    __db.beginTransaction();
    try {
      // The returned cursor is walked twice: once to collect keys and once to build the result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "program_identifier");
        final int _cursorIndexOfLastPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "last_period_identifier");
        final int _cursorIndexOfLastPeriodOfPreviousProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "last_period_of_previous_program_identifier");
        final int _cursorIndexOfPreferredTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_training_days");
        final int _cursorIndexOfPreferredRestDays = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_rest_days");
        final int _cursorIndexOfIncludeSupportiveTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_supportive_targets");
        final int _cursorIndexOfProgramState = CursorUtil.getColumnIndexOrThrow(_cursor, "program_state");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
        final int _cursorIndexOfStartLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "start_level");
        final int _cursorIndexOfEndLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "end_level");
        final int _cursorIndexOfBronzeAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "bronze_awards");
        final int _cursorIndexOfSilverAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "silver_awards");
        final int _cursorIndexOfGoldAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_awards");
        final int _cursorIndexOfPlannedSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_session_count");
        final int _cursorIndexOfActualSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_session_count");
        final int _cursorIndexOfTotalDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "total_distance_meters");
        final int _cursorIndexOfTotalDurationHours = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_hours");
        final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calories");
        // Collect the program keys first so all periods can be fetched in one batch.
        final LongSparseArray<ArrayList<AdaptiveTrainingProgramPeriodWithWeeks>> _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks = new LongSparseArray<ArrayList<AdaptiveTrainingProgramPeriodWithWeeks>>();
        // The first pass gathers every distinct user_id into the map, each with an empty list. A
        // user_id that appears on several rows is stored once, so the relation fetch runs one
        // batch per key set rather than one query per row.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          if (!_collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.containsKey(_tmpKey)) {
            _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.put(_tmpKey, new ArrayList<AdaptiveTrainingProgramPeriodWithWeeks>());
          }
        }
        // The key-collecting loop leaves the cursor after the last row, so it is rewound before
        // the second pass reads values.
        _cursor.moveToPosition(-1);
        // Fills the lists in the map in place. It must run after the keys are collected and before
        // any row is turned into a result.
        __fetchRelationshipadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks(_collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks);
        final ProgramWithPeriodsAndWeeks _result;
        // Only the first matching row becomes the result, and any further rows are ignored. An
        // empty result gives null rather than an exception.
        if (_cursor.moveToFirst()) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final String _tmpProgramIdentifier;
          _tmpProgramIdentifier = _cursor.getString(_cursorIndexOfProgramIdentifier);
          final String _tmpLastPeriodIdentifier;
          // The last period identifiers are nullable columns, so SQL NULL maps to a Java null
          // instead of going through getString.
          if (_cursor.isNull(_cursorIndexOfLastPeriodIdentifier)) {
            _tmpLastPeriodIdentifier = null;
          } else {
            _tmpLastPeriodIdentifier = _cursor.getString(_cursorIndexOfLastPeriodIdentifier);
          }
          final String _tmpLastPeriodOfPreviousProgramIdentifier;
          if (_cursor.isNull(_cursorIndexOfLastPeriodOfPreviousProgramIdentifier)) {
            _tmpLastPeriodOfPreviousProgramIdentifier = null;
          } else {
            _tmpLastPeriodOfPreviousProgramIdentifier = _cursor.getString(_cursorIndexOfLastPeriodOfPreviousProgramIdentifier);
          }
          final List<WeekDay> _tmpPreferredTrainingDays;
          final String _tmp_1;
          // The preferred day lists are stored as text and expanded by the shared converter. There
          // is no isNull check here, so the converter receives whatever getString returns.
          _tmp_1 = _cursor.getString(_cursorIndexOfPreferredTrainingDays);
          _tmpPreferredTrainingDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_1);
          final List<WeekDay> _tmpPreferredRestDays;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfPreferredRestDays);
          _tmpPreferredRestDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_2);
          final boolean _tmpIncludeSupportiveTargets;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeSupportiveTargets);
          // Booleans are stored as integers, and any non-zero value reads as true. For example, 0
          // gives false, while both 1 and 2 give true.
          _tmpIncludeSupportiveTargets = _tmp_3 != 0;
          final ProgramState _tmpProgramState;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfProgramState);
          _tmpProgramState = __ProgramState_stringToEnum(_tmp_4);
          final LocalDate _tmpStartDate;
          final String _tmp_5;
          // A NULL date is passed to the converter as null rather than read with getString.
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfStartDate);
          }
          final LocalDate _tmp_6 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_5);
          // The start date is required. A NULL column, or text the converter turns into null,
          // throws here, before setTransactionSuccessful is reached, so the transaction ends
          // without being marked successful.
          if (_tmp_6 == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
          } else {
            _tmpStartDate = _tmp_6;
          }
          final LocalDate _tmpEndDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfEndDate);
          }
          final LocalDate _tmp_8 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_7);
          // The end date follows the same rule as the start date: it must convert to a non-null
          // LocalDate, or the read fails.
          if (_tmp_8 == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
          } else {
            _tmpEndDate = _tmp_8;
          }
          final TrainingProgramLevel _tmpStartLevel;
          // The levels are optional, so NULL stays null and only present text is mapped to the
          // enum.
          if (_cursor.isNull(_cursorIndexOfStartLevel)) {
            _tmpStartLevel = null;
          } else {
            _tmpStartLevel = __TrainingProgramLevel_stringToEnum(_cursor.getString(_cursorIndexOfStartLevel));
          }
          final TrainingProgramLevel _tmpEndLevel;
          if (_cursor.isNull(_cursorIndexOfEndLevel)) {
            _tmpEndLevel = null;
          } else {
            _tmpEndLevel = __TrainingProgramLevel_stringToEnum(_cursor.getString(_cursorIndexOfEndLevel));
          }
          final int _tmpBronzeAwards;
          _tmpBronzeAwards = _cursor.getInt(_cursorIndexOfBronzeAwards);
          final int _tmpSilverAwards;
          _tmpSilverAwards = _cursor.getInt(_cursorIndexOfSilverAwards);
          final int _tmpGoldAwards;
          _tmpGoldAwards = _cursor.getInt(_cursorIndexOfGoldAwards);
          final int _tmpPlannedSessionCount;
          _tmpPlannedSessionCount = _cursor.getInt(_cursorIndexOfPlannedSessionCount);
          final int _tmpActualSessionCount;
          _tmpActualSessionCount = _cursor.getInt(_cursorIndexOfActualSessionCount);
          final float _tmpTotalDistanceMeters;
          // Distance and duration are read as floats, while calories and the session counts are
          // read as ints.
          _tmpTotalDistanceMeters = _cursor.getFloat(_cursorIndexOfTotalDistanceMeters);
          final float _tmpTotalDurationHours;
          _tmpTotalDurationHours = _cursor.getFloat(_cursorIndexOfTotalDurationHours);
          final int _tmpTotalCalories;
          _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
          // The statistics columns are stored flat on the program row and regrouped into one
          // nested value here.
          final TotalStatisticsData _tmpTotalStatistics = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
          final AdaptiveTrainingProgram _tmpProgram = new AdaptiveTrainingProgram(_tmpUserId,_tmpProgramIdentifier,_tmpLastPeriodIdentifier,_tmpLastPeriodOfPreviousProgramIdentifier,_tmpPreferredTrainingDays,_tmpPreferredRestDays,_tmpIncludeSupportiveTargets,_tmpProgramState,_tmpStartDate,_tmpEndDate,_tmpStartLevel,_tmpEndLevel,_tmpBronzeAwards,_tmpSilverAwards,_tmpGoldAwards,_tmpTotalStatistics);
          // The period list is looked up by this row's user_id, which is the same key the first
          // pass inserted. The lookup therefore finds a list, possibly empty, for every row that
          // was collected.
          final ArrayList<AdaptiveTrainingProgramPeriodWithWeeks> _tmpPeriods = _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.get(_cursor.getLong(_cursorIndexOfUserId));
          _result = new ProgramWithPeriodsAndWeeks(_tmpProgram,_tmpPeriods);
        } else {
          _result = null;
        }
        // Marking the transaction successful before returning lets the endTransaction call in the
        // outer finally commit it instead of rolling it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released on every path. This is a one-shot query,
        // so the pooled statement is no longer needed afterwards.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs last, after the cursor has been closed, so the transaction is always ended even
      // when mapping throws.
      __db.endTransaction();
    }
  }

  // Observable version of the state lookup. It re-emits the first matching program with its
  // periods and weeks, or null, whenever any of the watched tables changes.
  @Override
  public Flow<ProgramWithPeriodsAndWeeks> getProgramWithPeriodsAndWeeksFlowByState(long userId,
      ProgramState state) {
    // The placeholders here are ordered state first and user_id second, which is the reverse of
    // the blocking query, so the bind order below is reversed as well.
    final String _sql = "SELECT * FROM adaptive_training_program WHERE program_state = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __ProgramState_enumToString(state);
    _statement.bindString(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // The week, period and program tables are all watched, because a change to any of them alters
    // the assembled result. The true flag runs each emission inside a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"adaptive_training_program_week",
        "adaptive_training_program_period","adaptive_training_program"}, new Callable<ProgramWithPeriodsAndWeeks>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public ProgramWithPeriodsAndWeeks call() throws Exception {
        // There is no suspending-transaction assertion here, because the callable runs on Room's
        // own executor rather than on the caller's thread.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "program_identifier");
            final int _cursorIndexOfLastPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "last_period_identifier");
            final int _cursorIndexOfLastPeriodOfPreviousProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "last_period_of_previous_program_identifier");
            final int _cursorIndexOfPreferredTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_training_days");
            final int _cursorIndexOfPreferredRestDays = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_rest_days");
            final int _cursorIndexOfIncludeSupportiveTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_supportive_targets");
            final int _cursorIndexOfProgramState = CursorUtil.getColumnIndexOrThrow(_cursor, "program_state");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfStartLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "start_level");
            final int _cursorIndexOfEndLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "end_level");
            final int _cursorIndexOfBronzeAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "bronze_awards");
            final int _cursorIndexOfSilverAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "silver_awards");
            final int _cursorIndexOfGoldAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_awards");
            final int _cursorIndexOfPlannedSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_session_count");
            final int _cursorIndexOfActualSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_session_count");
            final int _cursorIndexOfTotalDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "total_distance_meters");
            final int _cursorIndexOfTotalDurationHours = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_hours");
            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calories");
            // Collect the program keys first so all periods can be fetched in one batch.
            final LongSparseArray<ArrayList<AdaptiveTrainingProgramPeriodWithWeeks>> _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks = new LongSparseArray<ArrayList<AdaptiveTrainingProgramPeriodWithWeeks>>();
            // As in the blocking version, distinct user_id keys are collected first so the
            // relation fetch sees all of them in one go.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              if (!_collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.containsKey(_tmpKey)) {
                _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.put(_tmpKey, new ArrayList<AdaptiveTrainingProgramPeriodWithWeeks>());
              }
            }
            // The cursor is rewound because the key pass has moved it to the end.
            _cursor.moveToPosition(-1);
            __fetchRelationshipadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks(_collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks);
            final ProgramWithPeriodsAndWeeks _result;
            // Only the first row is emitted, and an empty result emits null.
            if (_cursor.moveToFirst()) {
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpProgramIdentifier;
              _tmpProgramIdentifier = _cursor.getString(_cursorIndexOfProgramIdentifier);
              final String _tmpLastPeriodIdentifier;
              if (_cursor.isNull(_cursorIndexOfLastPeriodIdentifier)) {
                _tmpLastPeriodIdentifier = null;
              } else {
                _tmpLastPeriodIdentifier = _cursor.getString(_cursorIndexOfLastPeriodIdentifier);
              }
              final String _tmpLastPeriodOfPreviousProgramIdentifier;
              if (_cursor.isNull(_cursorIndexOfLastPeriodOfPreviousProgramIdentifier)) {
                _tmpLastPeriodOfPreviousProgramIdentifier = null;
              } else {
                _tmpLastPeriodOfPreviousProgramIdentifier = _cursor.getString(_cursorIndexOfLastPeriodOfPreviousProgramIdentifier);
              }
              final List<WeekDay> _tmpPreferredTrainingDays;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPreferredTrainingDays);
              _tmpPreferredTrainingDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_1);
              final List<WeekDay> _tmpPreferredRestDays;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfPreferredRestDays);
              _tmpPreferredRestDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_2);
              final boolean _tmpIncludeSupportiveTargets;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeSupportiveTargets);
              _tmpIncludeSupportiveTargets = _tmp_3 != 0;
              final ProgramState _tmpProgramState;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfProgramState);
              // The state text is mapped back to the enum through the outer instance's helper.
              _tmpProgramState = programStateOf(AtpRoomDao_Impl.this, _tmp_4);
              final LocalDate _tmpStartDate;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfStartDate);
              }
              final LocalDate _tmp_6 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_5);
              // A missing or unconvertible start date throws, which fails this emission and rolls
              // back its transaction.
              if (_tmp_6 == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              } else {
                _tmpStartDate = _tmp_6;
              }
              final LocalDate _tmpEndDate;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfEndDate);
              }
              final LocalDate _tmp_8 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_7);
              if (_tmp_8 == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              } else {
                _tmpEndDate = _tmp_8;
              }
              final TrainingProgramLevel _tmpStartLevel;
              if (_cursor.isNull(_cursorIndexOfStartLevel)) {
                _tmpStartLevel = null;
              } else {
                _tmpStartLevel = trainingProgramLevelOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfStartLevel));
              }
              final TrainingProgramLevel _tmpEndLevel;
              if (_cursor.isNull(_cursorIndexOfEndLevel)) {
                _tmpEndLevel = null;
              } else {
                _tmpEndLevel = trainingProgramLevelOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfEndLevel));
              }
              final int _tmpBronzeAwards;
              _tmpBronzeAwards = _cursor.getInt(_cursorIndexOfBronzeAwards);
              final int _tmpSilverAwards;
              _tmpSilverAwards = _cursor.getInt(_cursorIndexOfSilverAwards);
              final int _tmpGoldAwards;
              _tmpGoldAwards = _cursor.getInt(_cursorIndexOfGoldAwards);
              final int _tmpPlannedSessionCount;
              _tmpPlannedSessionCount = _cursor.getInt(_cursorIndexOfPlannedSessionCount);
              final int _tmpActualSessionCount;
              _tmpActualSessionCount = _cursor.getInt(_cursorIndexOfActualSessionCount);
              final float _tmpTotalDistanceMeters;
              _tmpTotalDistanceMeters = _cursor.getFloat(_cursorIndexOfTotalDistanceMeters);
              final float _tmpTotalDurationHours;
              _tmpTotalDurationHours = _cursor.getFloat(_cursorIndexOfTotalDurationHours);
              final int _tmpTotalCalories;
              _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
              final TotalStatisticsData _tmpTotalStatistics = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
              final AdaptiveTrainingProgram _tmpProgram = new AdaptiveTrainingProgram(_tmpUserId,_tmpProgramIdentifier,_tmpLastPeriodIdentifier,_tmpLastPeriodOfPreviousProgramIdentifier,_tmpPreferredTrainingDays,_tmpPreferredRestDays,_tmpIncludeSupportiveTargets,_tmpProgramState,_tmpStartDate,_tmpEndDate,_tmpStartLevel,_tmpEndLevel,_tmpBronzeAwards,_tmpSilverAwards,_tmpGoldAwards,_tmpTotalStatistics);
              final ArrayList<AdaptiveTrainingProgramPeriodWithWeeks> _tmpPeriods = _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.get(_cursor.getLong(_cursorIndexOfUserId));
              _result = new ProgramWithPeriodsAndWeeks(_tmpProgram,_tmpPeriods);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the result has been fully built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement stays alive for later re-runs and is
            // released in finalize.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Observable list of the user's programs that are not in the given state and whose end date
  // falls within the given range.
  @Override
  public Flow<List<AdaptiveTrainingProgram>> getProgramsFlowByOtherThanStateAndEndDateInRange(
      long userId, ProgramState state, LocalDate startDate, LocalDate endDate) {
    // BETWEEN includes both ends of the range, and end_date is compared as the stored text
    // produced by the date converter.
    final String _sql = "SELECT * FROM adaptive_training_program WHERE user_id = ? AND program_state != ? AND end_date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = __ProgramState_enumToString(state);
    _statement.bindString(_argIndex, _tmp);
    _argIndex = 3;
    final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
    // A null start date binds SQL NULL, and BETWEEN with a NULL bound matches no rows, so the flow
    // then emits an empty list.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateToString(endDate);
    // The same applies to the upper bound: a null end date makes the result empty.
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    // Only the program table is watched, and no transaction is used, because this query reads a
    // single table and loads no relations.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"adaptive_training_program"}, new Callable<List<AdaptiveTrainingProgram>>() {
      @Override
      protected void finalize() {
        // Released only on collection, because each invalidation re-runs the statement.
        _statement.release();
      }

      @Override
      public List<AdaptiveTrainingProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "program_identifier");
          final int _cursorIndexOfLastPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "last_period_identifier");
          final int _cursorIndexOfLastPeriodOfPreviousProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "last_period_of_previous_program_identifier");
          final int _cursorIndexOfPreferredTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_training_days");
          final int _cursorIndexOfPreferredRestDays = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_rest_days");
          final int _cursorIndexOfIncludeSupportiveTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_supportive_targets");
          final int _cursorIndexOfProgramState = CursorUtil.getColumnIndexOrThrow(_cursor, "program_state");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfStartLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "start_level");
          final int _cursorIndexOfEndLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "end_level");
          final int _cursorIndexOfBronzeAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "bronze_awards");
          final int _cursorIndexOfSilverAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "silver_awards");
          final int _cursorIndexOfGoldAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_awards");
          final int _cursorIndexOfPlannedSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_session_count");
          final int _cursorIndexOfActualSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_session_count");
          final int _cursorIndexOfTotalDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "total_distance_meters");
          final int _cursorIndexOfTotalDurationHours = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_hours");
          final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calories");
          // The list is presized to the row count so adding every row never grows it.
          final List<AdaptiveTrainingProgram> _result = new ArrayList<AdaptiveTrainingProgram>(_cursor.getCount());
          // Every matching row is mapped, unlike the single-program queries, which keep only the
          // first row.
          while (_cursor.moveToNext()) {
            final AdaptiveTrainingProgram _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpProgramIdentifier;
            _tmpProgramIdentifier = _cursor.getString(_cursorIndexOfProgramIdentifier);
            final String _tmpLastPeriodIdentifier;
            if (_cursor.isNull(_cursorIndexOfLastPeriodIdentifier)) {
              _tmpLastPeriodIdentifier = null;
            } else {
              _tmpLastPeriodIdentifier = _cursor.getString(_cursorIndexOfLastPeriodIdentifier);
            }
            final String _tmpLastPeriodOfPreviousProgramIdentifier;
            if (_cursor.isNull(_cursorIndexOfLastPeriodOfPreviousProgramIdentifier)) {
              _tmpLastPeriodOfPreviousProgramIdentifier = null;
            } else {
              _tmpLastPeriodOfPreviousProgramIdentifier = _cursor.getString(_cursorIndexOfLastPeriodOfPreviousProgramIdentifier);
            }
            final List<WeekDay> _tmpPreferredTrainingDays;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPreferredTrainingDays);
            _tmpPreferredTrainingDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_3);
            final List<WeekDay> _tmpPreferredRestDays;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPreferredRestDays);
            _tmpPreferredRestDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_4);
            final boolean _tmpIncludeSupportiveTargets;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIncludeSupportiveTargets);
            _tmpIncludeSupportiveTargets = _tmp_5 != 0;
            final ProgramState _tmpProgramState;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfProgramState);
            _tmpProgramState = programStateOf(AtpRoomDao_Impl.this, _tmp_6);
            final LocalDate _tmpStartDate;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfStartDate);
            }
            final LocalDate _tmp_8 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_7);
            // Any row with a missing or unconvertible start date aborts the whole emission, not
            // just that row.
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpStartDate = _tmp_8;
            }
            final LocalDate _tmpEndDate;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfEndDate);
            }
            final LocalDate _tmp_10 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_9);
            // The same rule applies to the end date of every row.
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpEndDate = _tmp_10;
            }
            final TrainingProgramLevel _tmpStartLevel;
            if (_cursor.isNull(_cursorIndexOfStartLevel)) {
              _tmpStartLevel = null;
            } else {
              _tmpStartLevel = trainingProgramLevelOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfStartLevel));
            }
            final TrainingProgramLevel _tmpEndLevel;
            if (_cursor.isNull(_cursorIndexOfEndLevel)) {
              _tmpEndLevel = null;
            } else {
              _tmpEndLevel = trainingProgramLevelOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfEndLevel));
            }
            final int _tmpBronzeAwards;
            _tmpBronzeAwards = _cursor.getInt(_cursorIndexOfBronzeAwards);
            final int _tmpSilverAwards;
            _tmpSilverAwards = _cursor.getInt(_cursorIndexOfSilverAwards);
            final int _tmpGoldAwards;
            _tmpGoldAwards = _cursor.getInt(_cursorIndexOfGoldAwards);
            final int _tmpPlannedSessionCount;
            _tmpPlannedSessionCount = _cursor.getInt(_cursorIndexOfPlannedSessionCount);
            final int _tmpActualSessionCount;
            _tmpActualSessionCount = _cursor.getInt(_cursorIndexOfActualSessionCount);
            final float _tmpTotalDistanceMeters;
            _tmpTotalDistanceMeters = _cursor.getFloat(_cursorIndexOfTotalDistanceMeters);
            final float _tmpTotalDurationHours;
            _tmpTotalDurationHours = _cursor.getFloat(_cursorIndexOfTotalDurationHours);
            final int _tmpTotalCalories;
            _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
            final TotalStatisticsData _tmpTotalStatistics = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
            _item = new AdaptiveTrainingProgram(_tmpUserId,_tmpProgramIdentifier,_tmpLastPeriodIdentifier,_tmpLastPeriodOfPreviousProgramIdentifier,_tmpPreferredTrainingDays,_tmpPreferredRestDays,_tmpIncludeSupportiveTargets,_tmpProgramState,_tmpStartDate,_tmpEndDate,_tmpStartLevel,_tmpEndLevel,_tmpBronzeAwards,_tmpSilverAwards,_tmpGoldAwards,_tmpTotalStatistics);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is kept for re-runs, so only the cursor is closed here.
          _cursor.close();
        }
      }
    });
  }

  // Suspending lookup of one target by user and calendar target id. It resumes with null when no
  // row matches.
  @Override
  public Object getTarget(long userId, long calendarTargetId,
      Continuation<? super AdaptiveTrainingProgramTarget> $completion) {
    final String _sql = "SELECT * FROM adaptive_training_program_target WHERE user_id = ? AND calendar_target_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, calendarTargetId);
    // The cancellation signal lets Room abort the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the query outside a transaction, since it reads a single table.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AdaptiveTrainingProgramTarget>() {
      @Override
      public AdaptiveTrainingProgramTarget call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCalendarTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_target_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "period_identifier");
          final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start_date");
          final int _cursorIndexOfWeekNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "week_number");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfAlternative = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative");
          final int _cursorIndexOfAlternativeFor = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_for");
          final AdaptiveTrainingProgramTarget _result;
          // Only the first row is used. If several rows share the same user and calendar target
          // id, only one of them is returned.
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpCalendarTargetId;
            _tmpCalendarTargetId = _cursor.getLong(_cursorIndexOfCalendarTargetId);
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp);
            // The target date is required, and a NULL or unconvertible value throws instead of
            // producing a target.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final LocalTime _tmpTime;
            final String _tmp_2;
            // The time column is read without an isNull check and handed straight to the
            // converter.
            _tmp_2 = _cursor.getString(_cursorIndexOfTime);
            _tmpTime = FlowDatabaseConverters.INSTANCE.localTimeFromString(_tmp_2);
            final String _tmpPeriodIdentifier;
            _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
            final String _tmpPeriodStartDate;
            // The period start date is read back as raw text and not converted to a LocalDate.
            _tmpPeriodStartDate = _cursor.getString(_cursorIndexOfPeriodStartDate);
            final int _tmpWeekNumber;
            _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
            final Category _tmpCategory;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = stringToCategory(AtpRoomDao_Impl.this, _tmp_3);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpDurationMillis;
            _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
            final boolean _tmpDone;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDone);
            // Integer flag: any non-zero value means done.
            _tmpDone = _tmp_4 != 0;
            final String _tmpAlternative;
            _tmpAlternative = _cursor.getString(_cursorIndexOfAlternative);
            final List<String> _tmpAlternativeFor;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAlternativeFor);
            // The list of alternatives is stored as a single text column and expanded by the
            // converter.
            _tmpAlternativeFor = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_5);
            _result = new AdaptiveTrainingProgramTarget(_tmpUserId,_tmpUuid,_tmpCalendarTargetId,_tmpDate,_tmpTime,_tmpPeriodIdentifier,_tmpPeriodStartDate,_tmpWeekNumber,_tmpCategory,_tmpName,_tmpDurationMillis,_tmpDone,_tmpAlternative,_tmpAlternativeFor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot suspending query, so the statement is released together with the
          // cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending query that returns the uuids of all targets in the given week of the period that
  // starts on the given date.
  @Override
  public Object getTargetUuidsForWeek(long userId, LocalDate startDate, int weekNumber,
      Continuation<? super List<String>> $completion) {
    // The match on period_start_date compares the stored text with the converter's string form of
    // startDate.
    final String _sql = "SELECT uuid FROM adaptive_training_program_target WHERE user_id = ? AND period_start_date = ? AND week_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
    // A null startDate binds SQL NULL, and the equality test then matches no rows, so the result
    // is an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, weekNumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query selects a single column, so the uuid is always at index 0. The list is
          // presized to the row count.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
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
}
