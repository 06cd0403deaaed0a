package fi.velvotro.polarflow.core.database.domains.atp;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.atp.ProgramState;
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel;
import fi.velvotro.polarflow.models.atp.WeekDay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AtpRoomDao_Impl implements AtpRoomDao {
  private final RoomDatabase __db;

  @Override
  public Object getAdaptiveTrainingProgramsByOtherThanState(long userId, ProgramState state,
      Continuation<? super List<AdaptiveTrainingProgram>> $completion) {
    // Rows are newest end_date first, which callers of this query may rely on; the equality-state
    // variant has no ORDER BY, so its order is whatever SQLite returns.
    final String _sql = "SELECT * FROM adaptive_training_program WHERE user_id = ? AND program_state != ? ORDER BY end_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The state is stored and matched by its enum name string, so renaming an enum constant makes
    // existing rows stop matching and stop decoding.
    _statement.bindString(_argIndex, __ProgramState_enumToString(state));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means this read runs without a transaction; the cancellation signal lets
    // cancelling the coroutine interrupt the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AdaptiveTrainingProgram>>() {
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
          // All columns are looked up once per query rather than per row; getColumnIndexOrThrow
          // fails the whole query if the table lacks any of them.
          final int _cursorIndexOfTotalDurationHours = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_hours");
          final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calories");
          // Sized from the row count so the list does not grow while filling; an empty result
          // gives an empty list, never null.
          final List<AdaptiveTrainingProgram> _result = new ArrayList<AdaptiveTrainingProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmp;
            // No null check on the stored days, so a NULL column reaches the converter as null and
            // what comes back is up to that converter.
            _tmp = _cursor.getString(_cursorIndexOfPreferredTrainingDays);
            _tmpPreferredTrainingDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp);
            final List<WeekDay> _tmpPreferredRestDays;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPreferredRestDays);
            _tmpPreferredRestDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_1);
            final boolean _tmpIncludeSupportiveTargets;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeSupportiveTargets);
            // SQLite has no boolean type; any nonzero stored integer reads as true, so 1 and 2
            // both give true and only 0 gives false.
            _tmpIncludeSupportiveTargets = _tmp_2 != 0;
            final ProgramState _tmpProgramState;
            // program_state is decoded without a null check, unlike the level columns, so a NULL
            // here goes straight to the enum decoder.
            _tmpProgramState = __ProgramState_stringToEnum(_cursor.getString(_cursorIndexOfProgramState));
            final LocalDate _tmpStartDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStartDate);
            }
            // A null or unparseable start_date yields null from the converter, and this row then
            // fails the whole query with IllegalStateException instead of being skipped, so one
            // bad row makes the entire list unavailable.
            _tmpStartDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_3);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final LocalDate _tmpEndDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEndDate);
            }
            // end_date is just as strict as start_date: a null here aborts the whole result, not
            // just this row.
            _tmpEndDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_4);
            if (_tmpEndDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final TrainingProgramLevel _tmpStartLevel;
            // Levels are optional: a NULL column stays null on the entity and never reaches the
            // enum decoder.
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
            // Read as float, so large or fractional stored distances lose precision beyond about
            // seven significant digits, for example 12345678.9 reads back as 12345679.
            _tmpTotalDistanceMeters = _cursor.getFloat(_cursorIndexOfTotalDistanceMeters);
            final float _tmpTotalDurationHours;
            _tmpTotalDurationHours = _cursor.getFloat(_cursorIndexOfTotalDurationHours);
            final int _tmpTotalCalories;
            _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
            // The five totals are read as flat columns and regrouped into one embedded object; a
            // column rename must be made here and in the schema together.
            final TotalStatisticsData _tmpTotalStatisticsData = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
            _item = new AdaptiveTrainingProgram(_tmpUserId,_tmpProgramIdentifier,_tmpLastPeriodIdentifier,_tmpLastPeriodOfPreviousProgramIdentifier,_tmpPreferredTrainingDays,_tmpPreferredRestDays,_tmpIncludeSupportiveTargets,_tmpProgramState,_tmpStartDate,_tmpEndDate,_tmpStartLevel,_tmpEndLevel,_tmpBronzeAwards,_tmpSilverAwards,_tmpGoldAwards,_tmpTotalStatisticsData);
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
  public Object getAdaptiveTrainingProgramsByState(long userId, ProgramState state,
      Continuation<? super List<AdaptiveTrainingProgram>> $completion) {
    // No ORDER BY, so the order of programs in the same state is not guaranteed and may change
    // between runs.
    final String _sql = "SELECT * FROM adaptive_training_program WHERE user_id = ? AND program_state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // State is bound as its name string; renaming a constant breaks matching against stored rows.
    _statement.bindString(_argIndex, __ProgramState_enumToString(state));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction; cancelling the coroutine cancels the query through the signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AdaptiveTrainingProgram>>() {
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
          // Empty result gives an empty list, never null.
          final List<AdaptiveTrainingProgram> _result = new ArrayList<AdaptiveTrainingProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmp;
            // A NULL preferred_training_days is passed on as null to the converter unchecked.
            _tmp = _cursor.getString(_cursorIndexOfPreferredTrainingDays);
            _tmpPreferredTrainingDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp);
            final List<WeekDay> _tmpPreferredRestDays;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPreferredRestDays);
            _tmpPreferredRestDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_1);
            final boolean _tmpIncludeSupportiveTargets;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeSupportiveTargets);
            // Any nonzero integer counts as true; only 0 is false.
            _tmpIncludeSupportiveTargets = _tmp_2 != 0;
            final ProgramState _tmpProgramState;
            _tmpProgramState = __ProgramState_stringToEnum(_cursor.getString(_cursorIndexOfProgramState));
            final LocalDate _tmpStartDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStartDate);
            }
            // A missing start_date aborts the entire list, so every stored program must carry one.
            _tmpStartDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_3);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final LocalDate _tmpEndDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEndDate);
            }
            // A missing end_date aborts the entire list; rows are never returned with a null end
            // date.
            _tmpEndDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_4);
            if (_tmpEndDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final TrainingProgramLevel _tmpStartLevel;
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
            _tmpTotalDistanceMeters = _cursor.getFloat(_cursorIndexOfTotalDistanceMeters);
            final float _tmpTotalDurationHours;
            _tmpTotalDurationHours = _cursor.getFloat(_cursorIndexOfTotalDurationHours);
            final int _tmpTotalCalories;
            _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
            final TotalStatisticsData _tmpTotalStatisticsData = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
            _item = new AdaptiveTrainingProgram(_tmpUserId,_tmpProgramIdentifier,_tmpLastPeriodIdentifier,_tmpLastPeriodOfPreviousProgramIdentifier,_tmpPreferredTrainingDays,_tmpPreferredRestDays,_tmpIncludeSupportiveTargets,_tmpProgramState,_tmpStartDate,_tmpEndDate,_tmpStartLevel,_tmpEndLevel,_tmpBronzeAwards,_tmpSilverAwards,_tmpGoldAwards,_tmpTotalStatisticsData);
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
  public Flow getAdaptiveTrainingProgramsFlowByOtherThanState(final long userId,
      final ProgramState state) {
    // Newest end_date first; the comparison on end_date is between the stored strings, so the
    // order is only chronological if the converter writes dates in a sortable text form.
    final String _sql = "SELECT * FROM adaptive_training_program WHERE user_id = ? AND program_state != ? ORDER BY end_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Matched by enum name string, so the stored text and the constant names must stay in step.
    _statement.bindString(_argIndex, __ProgramState_enumToString(state));
    // The table name array decides which writes trigger a new emission; a query that later joins
    // another table must list it here too, or changes to that table will not refresh the flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"adaptive_training_program"}, new Callable<List<AdaptiveTrainingProgram>>() {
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
          // Each emission builds a fresh list; no match emits an empty list.
          final List<AdaptiveTrainingProgram> _result = new ArrayList<AdaptiveTrainingProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmp;
            // A NULL column is handed to the converter as null without a check.
            _tmp = _cursor.getString(_cursorIndexOfPreferredTrainingDays);
            _tmpPreferredTrainingDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp);
            final List<WeekDay> _tmpPreferredRestDays;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPreferredRestDays);
            _tmpPreferredRestDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_1);
            final boolean _tmpIncludeSupportiveTargets;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeSupportiveTargets);
            _tmpIncludeSupportiveTargets = _tmp_2 != 0;
            final ProgramState _tmpProgramState;
            _tmpProgramState = __ProgramState_stringToEnum(_cursor.getString(_cursorIndexOfProgramState));
            final LocalDate _tmpStartDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStartDate);
            }
            // In the flow, a throw here ends the collection with an error rather than emitting a
            // partial list.
            _tmpStartDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_3);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final LocalDate _tmpEndDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEndDate);
            }
            // A null end date makes this emission throw, which ends the flow for its collector.
            _tmpEndDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_4);
            if (_tmpEndDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final TrainingProgramLevel _tmpStartLevel;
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
            _tmpTotalDistanceMeters = _cursor.getFloat(_cursorIndexOfTotalDistanceMeters);
            final float _tmpTotalDurationHours;
            _tmpTotalDurationHours = _cursor.getFloat(_cursorIndexOfTotalDurationHours);
            final int _tmpTotalCalories;
            _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
            final TotalStatisticsData _tmpTotalStatisticsData = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
            _item = new AdaptiveTrainingProgram(_tmpUserId,_tmpProgramIdentifier,_tmpLastPeriodIdentifier,_tmpLastPeriodOfPreviousProgramIdentifier,_tmpPreferredTrainingDays,_tmpPreferredRestDays,_tmpIncludeSupportiveTargets,_tmpProgramState,_tmpStartDate,_tmpEndDate,_tmpStartLevel,_tmpEndLevel,_tmpBronzeAwards,_tmpSilverAwards,_tmpGoldAwards,_tmpTotalStatisticsData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow re-runs call() on every change to the table, so the statement stays bound for the
      // flow's whole life and is released only when this callable is garbage collected; releasing
      // it in call()'s finally would hand a pooled statement back while later emissions still need
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow getAdaptiveTrainingProgramsFlowByState(final long userId, final ProgramState state) {
    // Unordered, unlike the not-equal variant; callers needing a stable order must sort
    // themselves.
    final String _sql = "SELECT * FROM adaptive_training_program WHERE user_id = ? AND program_state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Matched by enum name string; a renamed constant will no longer find old rows.
    _statement.bindString(_argIndex, __ProgramState_enumToString(state));
    // Re-emits whenever adaptive_training_program is written; any table added to the query must
    // also be listed here to be observed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"adaptive_training_program"}, new Callable<List<AdaptiveTrainingProgram>>() {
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
          // Each emission is a new list, empty when nothing matches.
          final List<AdaptiveTrainingProgram> _result = new ArrayList<AdaptiveTrainingProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmp;
            // A NULL column reaches the converter as null unchecked.
            _tmp = _cursor.getString(_cursorIndexOfPreferredTrainingDays);
            _tmpPreferredTrainingDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp);
            final List<WeekDay> _tmpPreferredRestDays;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPreferredRestDays);
            _tmpPreferredRestDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_tmp_1);
            final boolean _tmpIncludeSupportiveTargets;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeSupportiveTargets);
            _tmpIncludeSupportiveTargets = _tmp_2 != 0;
            final ProgramState _tmpProgramState;
            _tmpProgramState = __ProgramState_stringToEnum(_cursor.getString(_cursorIndexOfProgramState));
            final LocalDate _tmpStartDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStartDate);
            }
            // A throw here ends the flow for its collector instead of skipping the row.
            _tmpStartDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_3);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final LocalDate _tmpEndDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEndDate);
            }
            // A null end_date ends the flow with an error, as for start_date.
            _tmpEndDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_4);
            if (_tmpEndDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final TrainingProgramLevel _tmpStartLevel;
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
            _tmpTotalDistanceMeters = _cursor.getFloat(_cursorIndexOfTotalDistanceMeters);
            final float _tmpTotalDurationHours;
            _tmpTotalDurationHours = _cursor.getFloat(_cursorIndexOfTotalDurationHours);
            final int _tmpTotalCalories;
            _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
            final TotalStatisticsData _tmpTotalStatisticsData = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
            _item = new AdaptiveTrainingProgram(_tmpUserId,_tmpProgramIdentifier,_tmpLastPeriodIdentifier,_tmpLastPeriodOfPreviousProgramIdentifier,_tmpPreferredTrainingDays,_tmpPreferredRestDays,_tmpIncludeSupportiveTargets,_tmpProgramState,_tmpStartDate,_tmpEndDate,_tmpStartLevel,_tmpEndLevel,_tmpBronzeAwards,_tmpSilverAwards,_tmpGoldAwards,_tmpTotalStatisticsData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same rule as the other flow: call() runs again on each table change, so the bound
      // statement must outlive any one query and is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
