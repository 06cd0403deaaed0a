package fi.velvotro.polarflow.core.database.domains.atp;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.atp.PeriodAwardType;
import fi.velvotro.polarflow.models.atp.PeriodState;
import fi.velvotro.polarflow.models.atp.ProgramState;
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel;
import fi.velvotro.polarflow.models.atp.WeekDay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AtpRoomDao_Impl implements AtpRoomDao {
  private final RoomDatabase __db;

  @Override
  public Flow<AdaptiveTrainingProgram> getAdaptiveTrainingProgramsFlowByUuid(long userId,
      String uuid) {
    final String _sql = "SELECT * FROM adaptive_training_program WHERE user_id = ? AND program_identifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, uuid);
    // The Flow re-runs this query whenever adaptive_training_program changes. It runs outside a
    // transaction (false) because it reads just one table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"adaptive_training_program"}, new Callable<AdaptiveTrainingProgram>() {
      @Override
      public AdaptiveTrainingProgram call() throws Exception {
        // The third argument false asks the helper for a cursor that is not copied into memory in
        // advance. The relation queries below pass true, because they walk their cursor twice.
        final Cursor _cursor = DBUtil.query(AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this), _statement, false, null);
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
          final AdaptiveTrainingProgram _result;
          // Only the first row is mapped. A user and identifier with no stored program give a null
          // emission, not an exception.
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
            final String _temp;
            _temp = _cursor.getString(_cursorIndexOfPreferredTrainingDays);
            final List<WeekDay> _tmpPreferredTrainingDays;
            _tmpPreferredTrainingDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_temp);
            final String _temp_1;
            _temp_1 = _cursor.getString(_cursorIndexOfPreferredRestDays);
            final List<WeekDay> _tmpPreferredRestDays;
            _tmpPreferredRestDays = FlowDatabaseConverters.INSTANCE.listOfWeekDaysFromString(_temp_1);
            final boolean _tmpIncludeSupportiveTargets;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIncludeSupportiveTargets);
            // The flag is stored as an integer; any value other than 0 reads as true.
            _tmpIncludeSupportiveTargets = _tmp != 0;
            final ProgramState _tmpProgramState;
            final String _temp_2;
            _temp_2 = _cursor.getString(_cursorIndexOfProgramState);
            _tmpProgramState = AtpRoomDao_Impl.programStateOf(AtpRoomDao_Impl.this, _temp_2);
            final LocalDate _tmpStartDate;
            final String _temp_3;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _temp_3 = null;
            } else {
              _temp_3 = _cursor.getString(_cursorIndexOfStartDate);
            }
            // The converter may return null for a null or unreadable column; start and end dates
            // are required here, so that case throws instead of building a program with no dates.
            _tmpStartDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_temp_3);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final LocalDate _tmpEndDate;
            final String _temp_4;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _temp_4 = null;
            } else {
              _temp_4 = _cursor.getString(_cursorIndexOfEndDate);
            }
            _tmpEndDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_temp_4);
            if (_tmpEndDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            }
            final TrainingProgramLevel _tmpStartLevel;
            // Levels are optional on a program; a SQL NULL stays null and skips the enum lookup.
            if (_cursor.isNull(_cursorIndexOfStartLevel)) {
              _tmpStartLevel = null;
            } else {
              final String _temp_5;
              _temp_5 = _cursor.getString(_cursorIndexOfStartLevel);
              _tmpStartLevel = AtpRoomDao_Impl.trainingProgramLevelOf(AtpRoomDao_Impl.this, _temp_5);
            }
            final TrainingProgramLevel _tmpEndLevel;
            if (_cursor.isNull(_cursorIndexOfEndLevel)) {
              _tmpEndLevel = null;
            } else {
              final String _temp_6;
              _temp_6 = _cursor.getString(_cursorIndexOfEndLevel);
              _tmpEndLevel = AtpRoomDao_Impl.trainingProgramLevelOf(AtpRoomDao_Impl.this, _temp_6);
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
            // The five total columns are grouped into a nested statistics object instead of being
            // passed one by one to the program.
            final TotalStatisticsData _tmpStats = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
            _result = new AdaptiveTrainingProgram(_tmpUserId,_tmpProgramIdentifier,_tmpLastPeriodIdentifier,_tmpLastPeriodOfPreviousProgramIdentifier,_tmpPreferredTrainingDays,_tmpPreferredRestDays,_tmpIncludeSupportiveTargets,_tmpProgramState,_tmpStartDate,_tmpEndDate,_tmpStartLevel,_tmpEndLevel,_tmpBronzeAwards,_tmpSilverAwards,_tmpGoldAwards,_tmpStats);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is returned to Room's shared pool only when this callable is
      // garbage-collected, because the Flow may run the query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PeriodWithWeeksAndTargets> getPeriodWithWeeksAndTargetsByDate(long userId,
      LocalDate date) {
    // The same date is bound to both placeholders, so a period matches when the date falls within
    // its bounds, both ends included. The comparison is on the stored strings, so it follows date
    // order only if the converter's text sorts in date order.
    final String _sql = "SELECT * FROM adaptive_training_program_period WHERE start_date <= ? AND end_date >= ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp;
    _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    // If the converter returns null for the date, SQL NULL is bound. A comparison with NULL is
    // never true, so the Flow then emits null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    // The Flow observes all three tables, not just the period table, because the result also holds
    // week and target rows. A change to any of them re-runs the query and emits a fresh value.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"adaptive_training_program_week","adaptive_training_program_target","adaptive_training_program_period"}, new Callable<PeriodWithWeeksAndTargets>() {
      @Override
      public PeriodWithWeeksAndTargets call() throws Exception {
        // The period row and its related week and target rows are read inside one transaction, so
        // a write between the reads cannot produce a period whose lists belong to another state.
        // setTransactionSuccessful is reached only after the result is built; an exception ends
        // the transaction without marking it successful.
        AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this), _statement, true, null);
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "period_identifier");
            final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "program_identifier");
            final int _cursorIndexOfPeriodState = CursorUtil.getColumnIndexOrThrow(_cursor, "period_state");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfAwardType = CursorUtil.getColumnIndexOrThrow(_cursor, "award_type");
            final int _cursorIndexOfRewardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_points");
            final int _cursorIndexOfFeedbackIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_identifiers");
            final int _cursorIndexOfPointsInterpretationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "points_interpretation_ids");
            final int _cursorIndexOfPreviousPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_period_identifier");
            final int _cursorIndexOfPlannedZone5DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_5_duration_seconds");
            final int _cursorIndexOfActualZone5DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_5_duration_seconds");
            final int _cursorIndexOfPlannedZone4DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_4_duration_seconds");
            final int _cursorIndexOfActualZone4DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_4_duration_seconds");
            final int _cursorIndexOfPlannedZone3DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_3_duration_seconds");
            final int _cursorIndexOfActualZone3DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_3_duration_seconds");
            final int _cursorIndexOfPlannedZone2DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_2_duration_seconds");
            final int _cursorIndexOfActualZone2DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_2_duration_seconds");
            final int _cursorIndexOfPlannedZone1DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_1_duration_seconds");
            final int _cursorIndexOfActualZone1DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_1_duration_seconds");
            final int _cursorIndexOfPlannedCardioSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_cardio_session_count");
            final int _cursorIndexOfActualCardioSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_cardio_session_count");
            final int _cursorIndexOfPlannedStrengthSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_strength_session_count");
            final int _cursorIndexOfActualStrengthSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_strength_session_count");
            final int _cursorIndexOfPlannedSupportiveSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_supportive_session_count");
            final int _cursorIndexOfActualSupportiveSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_supportive_session_count");
            final int _cursorIndexOfPlannedSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_session_count");
            final int _cursorIndexOfActualSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_session_count");
            final int _cursorIndexOfTotalDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "total_distance_meters");
            final int _cursorIndexOfTotalDurationHours = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_hours");
            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calories");
            final ArrayMap _collectionWeeks = new ArrayMap();
            final ArrayMap _collectionTargets = new ArrayMap();
            // First pass over every matching row: it only collects period identifiers as keys,
            // each with an empty list, so the related weeks and targets can be loaded in one batch
            // per relation. Duplicate identifiers keep a single list because a key is added only
            // when absent.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              if (!_collectionWeeks.containsKey(_tmpKey)) {
                _collectionWeeks.put(_tmpKey, new ArrayList());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              if (!_collectionTargets.containsKey(_tmpKey_1)) {
                _collectionTargets.put(_tmpKey_1, new ArrayList());
              }
            }
            // The first pass left the cursor after the last row; rewinding to before the first row
            // lets moveToFirst below read the period itself. Without it the cursor would be past
            // the end.
            _cursor.moveToPosition(-1);
            // Weeks and targets are filled into the lists of the keyed maps before any row is
            // turned into an object. The result then reuses those same lists, so this call has to
            // come first.
            AtpRoomDao_Impl.fetchWeekRelation(AtpRoomDao_Impl.this, _collectionWeeks);
            AtpRoomDao_Impl.fetchTargetRelation(AtpRoomDao_Impl.this, _collectionTargets);
            final PeriodWithWeeksAndTargets _result;
            // Only the first matching row becomes the result, even though the key pass collected
            // keys for every row. If periods overlap the date, the others are read into the maps
            // but never returned. No row gives a null emission.
            if (_cursor.moveToFirst()) {
              final AdaptiveTrainingProgramPeriod _tmpPeriod;
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpPeriodIdentifier;
              _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              final String _tmpProgramIdentifier;
              _tmpProgramIdentifier = _cursor.getString(_cursorIndexOfProgramIdentifier);
              final PeriodState _tmpPeriodState;
              final String _temp;
              _temp = _cursor.getString(_cursorIndexOfPeriodState);
              _tmpPeriodState = AtpRoomDao_Impl.periodStateOf(AtpRoomDao_Impl.this, _temp);
              final LocalDate _tmpStartDate;
              final String _temp_1;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _temp_1 = null;
              } else {
                _temp_1 = _cursor.getString(_cursorIndexOfStartDate);
              }
              // A null or unreadable date throws here, which makes this emission fail; the
              // transaction still ends in the outer finally.
              _tmpStartDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_temp_1);
              if (_tmpStartDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              }
              final LocalDate _tmpEndDate;
              final String _temp_2;
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _temp_2 = null;
              } else {
                _temp_2 = _cursor.getString(_cursorIndexOfEndDate);
              }
              _tmpEndDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_temp_2);
              if (_tmpEndDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              }
              final TrainingProgramLevel _tmpLevel;
              final String _temp_3;
              // Unlike the program's start and end levels, the period level is read without a null
              // check and always passes through the enum lookup.
              _temp_3 = _cursor.getString(_cursorIndexOfLevel);
              _tmpLevel = AtpRoomDao_Impl.trainingProgramLevelOf(AtpRoomDao_Impl.this, _temp_3);
              final PeriodAwardType _tmpAwardType;
              if (_cursor.isNull(_cursorIndexOfAwardType)) {
                _tmpAwardType = null;
              } else {
                final String _temp_4;
                _temp_4 = _cursor.getString(_cursorIndexOfAwardType);
                _tmpAwardType = AtpRoomDao_Impl.periodAwardTypeOf(AtpRoomDao_Impl.this, _temp_4);
              }
              final Integer _tmpRewardPoints;
              if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
                _tmpRewardPoints = null;
              } else {
                _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
              }
              final List<String> _tmpFeedbackIdentifiers;
              final String _temp_5;
              _temp_5 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
              _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_temp_5);
              final List<String> _tmpPointsInterpretationIds;
              final String _temp_6;
              // A null list column stays null instead of going to the converter; feedback
              // identifiers above, in contrast, always pass through the converter.
              if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
                _temp_6 = null;
              } else {
                _temp_6 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
              }
              if (_temp_6 == null) {
                _tmpPointsInterpretationIds = null;
              } else {
                _tmpPointsInterpretationIds = FlowDatabaseConverters.INSTANCE.stringListFromString(_temp_6);
              }
              final String _tmpPreviousPeriodIdentifier;
              if (_cursor.isNull(_cursorIndexOfPreviousPeriodIdentifier)) {
                _tmpPreviousPeriodIdentifier = null;
              } else {
                _tmpPreviousPeriodIdentifier = _cursor.getString(_cursorIndexOfPreviousPeriodIdentifier);
              }
              final int _tmpPlannedZone5DurationSeconds;
              _tmpPlannedZone5DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone5DurationSeconds);
              final int _tmpActualZone5DurationSeconds;
              _tmpActualZone5DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone5DurationSeconds);
              final int _tmpPlannedZone4DurationSeconds;
              _tmpPlannedZone4DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone4DurationSeconds);
              final int _tmpActualZone4DurationSeconds;
              _tmpActualZone4DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone4DurationSeconds);
              final int _tmpPlannedZone3DurationSeconds;
              _tmpPlannedZone3DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone3DurationSeconds);
              final int _tmpActualZone3DurationSeconds;
              _tmpActualZone3DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone3DurationSeconds);
              final int _tmpPlannedZone2DurationSeconds;
              _tmpPlannedZone2DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone2DurationSeconds);
              final int _tmpActualZone2DurationSeconds;
              _tmpActualZone2DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone2DurationSeconds);
              final int _tmpPlannedZone1DurationSeconds;
              _tmpPlannedZone1DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone1DurationSeconds);
              final int _tmpActualZone1DurationSeconds;
              _tmpActualZone1DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone1DurationSeconds);
              final int _tmpPlannedCardioSessionCount;
              _tmpPlannedCardioSessionCount = _cursor.getInt(_cursorIndexOfPlannedCardioSessionCount);
              final int _tmpActualCardioSessionCount;
              _tmpActualCardioSessionCount = _cursor.getInt(_cursorIndexOfActualCardioSessionCount);
              final int _tmpPlannedStrengthSessionCount;
              _tmpPlannedStrengthSessionCount = _cursor.getInt(_cursorIndexOfPlannedStrengthSessionCount);
              final int _tmpActualStrengthSessionCount;
              _tmpActualStrengthSessionCount = _cursor.getInt(_cursorIndexOfActualStrengthSessionCount);
              final int _tmpPlannedSupportiveSessionCount;
              _tmpPlannedSupportiveSessionCount = _cursor.getInt(_cursorIndexOfPlannedSupportiveSessionCount);
              final int _tmpActualSupportiveSessionCount;
              _tmpActualSupportiveSessionCount = _cursor.getInt(_cursorIndexOfActualSupportiveSessionCount);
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
              final TotalStatisticsData _tmpTotalStats = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
              // The zone and session-count columns form StatsData, and the session totals are
              // nested inside it as TotalStatisticsData.
              final StatsData _tmpStats = new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,_tmpTotalStats);
              _tmpPeriod = new AdaptiveTrainingProgramPeriod(_tmpUserId,_tmpPeriodIdentifier,_tmpProgramIdentifier,_tmpPeriodState,_tmpStartDate,_tmpEndDate,_tmpLevel,_tmpAwardType,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,_tmpPreviousPeriodIdentifier,_tmpStats);
              final ArrayList _tmpWeeksCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              // The lookup always finds a list, because the first pass added a key for every row's
              // identifier. A period with no weeks gets an empty list, not null.
              _tmpWeeksCollection = (ArrayList) _collectionWeeks.get(_tmpKey_2);
              final ArrayList _tmpTargetsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              _tmpTargetsCollection = (ArrayList) _collectionTargets.get(_tmpKey_3);
              _result = new PeriodWithWeeksAndTargets(_tmpPeriod,_tmpWeeksCollection,_tmpTargetsCollection);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the result is fully built, whether
            // it is a period or null.
            AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // The transaction ends even when mapping throws; the cursor is already closed by the
          // inner finally.
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PeriodWithWeeks> getPeriodWithWeeksByDate(long userId, LocalDate date) {
    // Same inclusive range test as the weeks-and-targets query, with the date bound twice as a
    // string.
    final String _sql = "SELECT * FROM adaptive_training_program_period WHERE start_date <= ? AND end_date >= ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp;
    _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(date);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    // Only the week and period tables are observed here, since this result carries no targets. A
    // change to the target table alone does not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"adaptive_training_program_week","adaptive_training_program_period"}, new Callable<PeriodWithWeeks>() {
      @Override
      public PeriodWithWeeks call() throws Exception {
        // Period and week rows are read in one transaction so the period and its week list come
        // from the same state of the database.
        AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this), _statement, true, null);
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "period_identifier");
            final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "program_identifier");
            final int _cursorIndexOfPeriodState = CursorUtil.getColumnIndexOrThrow(_cursor, "period_state");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfAwardType = CursorUtil.getColumnIndexOrThrow(_cursor, "award_type");
            final int _cursorIndexOfRewardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_points");
            final int _cursorIndexOfFeedbackIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_identifiers");
            final int _cursorIndexOfPointsInterpretationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "points_interpretation_ids");
            final int _cursorIndexOfPreviousPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_period_identifier");
            final int _cursorIndexOfPlannedZone5DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_5_duration_seconds");
            final int _cursorIndexOfActualZone5DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_5_duration_seconds");
            final int _cursorIndexOfPlannedZone4DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_4_duration_seconds");
            final int _cursorIndexOfActualZone4DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_4_duration_seconds");
            final int _cursorIndexOfPlannedZone3DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_3_duration_seconds");
            final int _cursorIndexOfActualZone3DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_3_duration_seconds");
            final int _cursorIndexOfPlannedZone2DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_2_duration_seconds");
            final int _cursorIndexOfActualZone2DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_2_duration_seconds");
            final int _cursorIndexOfPlannedZone1DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_zone_1_duration_seconds");
            final int _cursorIndexOfActualZone1DurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_zone_1_duration_seconds");
            final int _cursorIndexOfPlannedCardioSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_cardio_session_count");
            final int _cursorIndexOfActualCardioSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_cardio_session_count");
            final int _cursorIndexOfPlannedStrengthSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_strength_session_count");
            final int _cursorIndexOfActualStrengthSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_strength_session_count");
            final int _cursorIndexOfPlannedSupportiveSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_supportive_session_count");
            final int _cursorIndexOfActualSupportiveSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_supportive_session_count");
            final int _cursorIndexOfPlannedSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_session_count");
            final int _cursorIndexOfActualSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_session_count");
            final int _cursorIndexOfTotalDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "total_distance_meters");
            final int _cursorIndexOfTotalDurationHours = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_hours");
            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calories");
            final ArrayMap _collectionWeeks = new ArrayMap();
            // First pass: collects each period identifier once as a key with an empty list, so
            // every week for all matched periods can be loaded in one batch.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              if (!_collectionWeeks.containsKey(_tmpKey)) {
                _collectionWeeks.put(_tmpKey, new ArrayList());
              }
            }
            // Rewinds to before the first row after the key pass; moveToFirst below then reads the
            // period row.
            _cursor.moveToPosition(-1);
            // Fills the week lists in place before the result is built. The result holds the list
            // stored under its own period identifier.
            AtpRoomDao_Impl.fetchWeekRelation(AtpRoomDao_Impl.this, _collectionWeeks);
            final PeriodWithWeeks _result;
            // As in the weeks-and-targets query, only the first period that covers the date is
            // returned, and an empty result emits null.
            if (_cursor.moveToFirst()) {
              final AdaptiveTrainingProgramPeriod _tmpPeriod;
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpPeriodIdentifier;
              _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              final String _tmpProgramIdentifier;
              _tmpProgramIdentifier = _cursor.getString(_cursorIndexOfProgramIdentifier);
              final PeriodState _tmpPeriodState;
              final String _temp;
              _temp = _cursor.getString(_cursorIndexOfPeriodState);
              _tmpPeriodState = AtpRoomDao_Impl.periodStateOf(AtpRoomDao_Impl.this, _temp);
              final LocalDate _tmpStartDate;
              final String _temp_1;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _temp_1 = null;
              } else {
                _temp_1 = _cursor.getString(_cursorIndexOfStartDate);
              }
              _tmpStartDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_temp_1);
              if (_tmpStartDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              }
              final LocalDate _tmpEndDate;
              final String _temp_2;
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _temp_2 = null;
              } else {
                _temp_2 = _cursor.getString(_cursorIndexOfEndDate);
              }
              _tmpEndDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_temp_2);
              if (_tmpEndDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              }
              final TrainingProgramLevel _tmpLevel;
              final String _temp_3;
              _temp_3 = _cursor.getString(_cursorIndexOfLevel);
              _tmpLevel = AtpRoomDao_Impl.trainingProgramLevelOf(AtpRoomDao_Impl.this, _temp_3);
              final PeriodAwardType _tmpAwardType;
              if (_cursor.isNull(_cursorIndexOfAwardType)) {
                _tmpAwardType = null;
              } else {
                final String _temp_4;
                _temp_4 = _cursor.getString(_cursorIndexOfAwardType);
                _tmpAwardType = AtpRoomDao_Impl.periodAwardTypeOf(AtpRoomDao_Impl.this, _temp_4);
              }
              final Integer _tmpRewardPoints;
              if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
                _tmpRewardPoints = null;
              } else {
                _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
              }
              final List<String> _tmpFeedbackIdentifiers;
              final String _temp_5;
              _temp_5 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
              _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_temp_5);
              final List<String> _tmpPointsInterpretationIds;
              final String _temp_6;
              if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
                _temp_6 = null;
              } else {
                _temp_6 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
              }
              if (_temp_6 == null) {
                _tmpPointsInterpretationIds = null;
              } else {
                _tmpPointsInterpretationIds = FlowDatabaseConverters.INSTANCE.stringListFromString(_temp_6);
              }
              final String _tmpPreviousPeriodIdentifier;
              if (_cursor.isNull(_cursorIndexOfPreviousPeriodIdentifier)) {
                _tmpPreviousPeriodIdentifier = null;
              } else {
                _tmpPreviousPeriodIdentifier = _cursor.getString(_cursorIndexOfPreviousPeriodIdentifier);
              }
              final int _tmpPlannedZone5DurationSeconds;
              _tmpPlannedZone5DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone5DurationSeconds);
              final int _tmpActualZone5DurationSeconds;
              _tmpActualZone5DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone5DurationSeconds);
              final int _tmpPlannedZone4DurationSeconds;
              _tmpPlannedZone4DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone4DurationSeconds);
              final int _tmpActualZone4DurationSeconds;
              _tmpActualZone4DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone4DurationSeconds);
              final int _tmpPlannedZone3DurationSeconds;
              _tmpPlannedZone3DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone3DurationSeconds);
              final int _tmpActualZone3DurationSeconds;
              _tmpActualZone3DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone3DurationSeconds);
              final int _tmpPlannedZone2DurationSeconds;
              _tmpPlannedZone2DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone2DurationSeconds);
              final int _tmpActualZone2DurationSeconds;
              _tmpActualZone2DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone2DurationSeconds);
              final int _tmpPlannedZone1DurationSeconds;
              _tmpPlannedZone1DurationSeconds = _cursor.getInt(_cursorIndexOfPlannedZone1DurationSeconds);
              final int _tmpActualZone1DurationSeconds;
              _tmpActualZone1DurationSeconds = _cursor.getInt(_cursorIndexOfActualZone1DurationSeconds);
              final int _tmpPlannedCardioSessionCount;
              _tmpPlannedCardioSessionCount = _cursor.getInt(_cursorIndexOfPlannedCardioSessionCount);
              final int _tmpActualCardioSessionCount;
              _tmpActualCardioSessionCount = _cursor.getInt(_cursorIndexOfActualCardioSessionCount);
              final int _tmpPlannedStrengthSessionCount;
              _tmpPlannedStrengthSessionCount = _cursor.getInt(_cursorIndexOfPlannedStrengthSessionCount);
              final int _tmpActualStrengthSessionCount;
              _tmpActualStrengthSessionCount = _cursor.getInt(_cursorIndexOfActualStrengthSessionCount);
              final int _tmpPlannedSupportiveSessionCount;
              _tmpPlannedSupportiveSessionCount = _cursor.getInt(_cursorIndexOfPlannedSupportiveSessionCount);
              final int _tmpActualSupportiveSessionCount;
              _tmpActualSupportiveSessionCount = _cursor.getInt(_cursorIndexOfActualSupportiveSessionCount);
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
              final TotalStatisticsData _tmpTotalStats = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
              final StatsData _tmpStats = new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,_tmpTotalStats);
              _tmpPeriod = new AdaptiveTrainingProgramPeriod(_tmpUserId,_tmpPeriodIdentifier,_tmpProgramIdentifier,_tmpPeriodState,_tmpStartDate,_tmpEndDate,_tmpLevel,_tmpAwardType,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,_tmpPreviousPeriodIdentifier,_tmpStats);
              final ArrayList _tmpWeeksCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              // Always present, because the key pass added every row's identifier; a period
              // without weeks gets an empty list.
              _tmpWeeksCollection = (ArrayList) _collectionWeeks.get(_tmpKey_1);
              _result = new PeriodWithWeeks(_tmpPeriod,_tmpWeeksCollection);
            } else {
              _result = null;
            }
            AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
