package fi.velvotro.polarflow.core.database.domains.atp;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel;
import fi.velvotro.polarflow.models.atp.WeekAwardType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public final class AtpRoomDao_Impl implements AtpRoomDao {
  private final RoomDatabase __db;

  @Override
  public Flow<List<AdaptiveTrainingProgramWeek>> getWeekFlowByDateInRange(long userId,
      LocalDate startDate, LocalDate endDate) {
    // A week matches when it overlaps the requested range at all, not only when it lies inside it:
    // its end must be on or after startDate and its start on or before endDate. A week that ends
    // exactly on startDate still matches.
    final String _sql = "SELECT * FROM adaptive_training_program_week WHERE user_id = ? AND end_date >= ? AND start_date <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
    // When the converter returns null, NULL is bound. In SQL a comparison with NULL is never true,
    // so the query then returns no rows rather than failing.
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
    // The Callable runs again every time adaptive_training_program_week is invalidated, so each
    // change to that table emits a fresh full list. Changes to any other table never trigger a
    // re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"adaptive_training_program_week"}, new Callable<List<AdaptiveTrainingProgramWeek>>() {
      @Override
      public List<AdaptiveTrainingProgramWeek> call() throws Exception {
        final Cursor _cursor = DBUtil.query(AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this), _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfWeekId = CursorUtil.getColumnIndexOrThrow(_cursor, "week_id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "period_identifier");
          final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start_date");
          final int _cursorIndexOfWeekNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "week_number");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfAwardType = CursorUtil.getColumnIndexOrThrow(_cursor, "award_type");
          final int _cursorIndexOfRewardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_points");
          final int _cursorIndexOfFeedbackIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_identifiers");
          final int _cursorIndexOfPointsInterpretationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "points_interpretation_ids");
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
          // getCount() is used only to pre-size the list. An empty cursor gives an empty list,
          // never null.
          final List<AdaptiveTrainingProgramWeek> _result = new ArrayList<AdaptiveTrainingProgramWeek>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AdaptiveTrainingProgramWeek _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpWeekId;
            _tmpWeekId = _cursor.getLong(_cursorIndexOfWeekId);
            final LocalDate _tmpStartDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartDate);
            }
            // A NULL or unparseable start_date makes the converter return null. That throws, which
            // fails the whole emission instead of skipping the row.
            final LocalDate _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpStartDate = _tmp_1;
            }
            final LocalDate _tmpEndDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
            }
            final LocalDate _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpEndDate = _tmp_3;
            }
            final String _tmpPeriodIdentifier;
            _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
            final LocalDate _tmpPeriodStartDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPeriodStartDate);
            }
            final LocalDate _tmp_5 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpPeriodStartDate = _tmp_5;
            }
            final int _tmpWeekNumber;
            _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
            final TrainingProgramLevel _tmpLevel;
            // level is read with no isNull check, unlike award_type below. A NULL here is handed
            // straight to trainingProgramLevelOf.
            _tmpLevel = AtpRoomDao_Impl.trainingProgramLevelOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
            final WeekAwardType _tmpAwardType;
            // award_type is nullable: NULL in the column yields a null WeekAwardType, and
            // weekAwardTypeOf is never called.
            if (_cursor.isNull(_cursorIndexOfAwardType)) {
              _tmpAwardType = null;
            } else {
              _tmpAwardType = AtpRoomDao_Impl.weekAwardTypeOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
            }
            final Integer _tmpRewardPoints;
            // The boxed Integer keeps NULL distinct from 0. getInt alone would turn NULL into 0.
            if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
              _tmpRewardPoints = null;
            } else {
              _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
            }
            final List<String> _tmpFeedbackIdentifiers;
            final String _tmp_6;
            // feedback_identifiers goes to the converter without a null check, so how a NULL
            // column turns out depends entirely on stringListFromString.
            _tmp_6 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
            _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_6);
            final List<String> _tmpPointsInterpretationIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
            }
            // points_interpretation_ids stays null when the column is NULL; only non-null text
            // reaches the converter.
            if (_tmp_7 == null) {
              _tmpPointsInterpretationIds = null;
            } else {
              _tmpPointsInterpretationIds = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_7);
            }
            // The duration and count columns are read with getInt and have no null checks, so a
            // NULL column arrives as 0.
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
            // The StatsData arguments are positional: planned/actual pairs for zones 5 down to 1,
            // then cardio, strength and supportive session counts, then the totals object.
            // Reordering the reads above or the constructor parameters silently swaps values.
            _item = new AdaptiveTrainingProgramWeek(_tmpUserId,_tmpWeekId,_tmpStartDate,_tmpEndDate,_tmpPeriodIdentifier,_tmpPeriodStartDate,_tmpWeekNumber,_tmpLevel,_tmpAwardType,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories)));
            _result.add(_item);
          }
          // The cursor is closed in finally even when a row throws. The statement is not released
          // here because the Flow still needs it.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is finalized, not after each call. The
      // Flow reuses the same bound statement on every re-query, and releasing it after the first
      // run would leave later runs with no statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<AdaptiveTrainingProgramWeek>> getWeekFlowByEndDateInRange(long userId,
      LocalDate startDate, LocalDate endDate) {
    // BETWEEN is inclusive at both ends, and only end_date is tested. For a range of one day, a
    // week is returned only if it ends on that exact day, whatever its start.
    final String _sql = "SELECT * FROM adaptive_training_program_week WHERE user_id = ? AND end_date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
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
    // This method shares its row mapping with getWeekFlowByDateInRange. A change to the columns or
    // to the entity constructor has to be made in both.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"adaptive_training_program_week"}, new Callable<List<AdaptiveTrainingProgramWeek>>() {
      @Override
      public List<AdaptiveTrainingProgramWeek> call() throws Exception {
        final Cursor _cursor = DBUtil.query(AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this), _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfWeekId = CursorUtil.getColumnIndexOrThrow(_cursor, "week_id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfPeriodIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "period_identifier");
          final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start_date");
          final int _cursorIndexOfWeekNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "week_number");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfAwardType = CursorUtil.getColumnIndexOrThrow(_cursor, "award_type");
          final int _cursorIndexOfRewardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_points");
          final int _cursorIndexOfFeedbackIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_identifiers");
          final int _cursorIndexOfPointsInterpretationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "points_interpretation_ids");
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
          final List<AdaptiveTrainingProgramWeek> _result = new ArrayList<AdaptiveTrainingProgramWeek>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AdaptiveTrainingProgramWeek _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpWeekId;
            _tmpWeekId = _cursor.getLong(_cursorIndexOfWeekId);
            final LocalDate _tmpStartDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartDate);
            }
            final LocalDate _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpStartDate = _tmp_1;
            }
            final LocalDate _tmpEndDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
            }
            final LocalDate _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpEndDate = _tmp_3;
            }
            final String _tmpPeriodIdentifier;
            _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
            final LocalDate _tmpPeriodStartDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPeriodStartDate);
            }
            final LocalDate _tmp_5 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
            } else {
              _tmpPeriodStartDate = _tmp_5;
            }
            final int _tmpWeekNumber;
            _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
            final TrainingProgramLevel _tmpLevel;
            _tmpLevel = AtpRoomDao_Impl.trainingProgramLevelOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
            final WeekAwardType _tmpAwardType;
            if (_cursor.isNull(_cursorIndexOfAwardType)) {
              _tmpAwardType = null;
            } else {
              _tmpAwardType = AtpRoomDao_Impl.weekAwardTypeOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
            }
            final Integer _tmpRewardPoints;
            if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
              _tmpRewardPoints = null;
            } else {
              _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
            }
            final List<String> _tmpFeedbackIdentifiers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
            _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_6);
            final List<String> _tmpPointsInterpretationIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
            }
            if (_tmp_7 == null) {
              _tmpPointsInterpretationIds = null;
            } else {
              _tmpPointsInterpretationIds = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_7);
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
            _item = new AdaptiveTrainingProgramWeek(_tmpUserId,_tmpWeekId,_tmpStartDate,_tmpEndDate,_tmpPeriodIdentifier,_tmpPeriodStartDate,_tmpWeekNumber,_tmpLevel,_tmpAwardType,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released on finalization for the same reason as in the overlap query:
      // every re-query reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertAdaptiveTrainingProgram(final AdaptiveTrainingProgram program,
      final Continuation<? super Long> continuation) {
    // true marks this as a write that runs inside Room's transaction handling. The explicit
    // transaction below makes the insert all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).beginTransaction();
        try {
          // insertAndReturnId returns the SQLite row id of the new row. What happens on a key
          // conflict is decided by the insertion adapter, not here.
          final Long _result = AtpRoomDao_Impl.getInsertionAdapterOfAdaptiveTrainingProgram(AtpRoomDao_Impl.this).insertAndReturnId(program);
          // setTransactionSuccessful must come after the insert and before endTransaction. If the
          // insert throws, it is skipped, and endTransaction rolls the change back.
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction always runs so the transaction is never left open. It commits only if
          // setTransactionSuccessful was reached.
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAdaptiveTrainingProgramBasicInformation(
      final AdaptiveTrainingProgramBasicInformation programInformation,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).beginTransaction();
        try {
          // Same transaction pattern as insertAdaptiveTrainingProgram; the returned value is the
          // new row id.
          final Long _result = AtpRoomDao_Impl.getInsertionAdapterOfAdaptiveTrainingProgramBasicInformation(AtpRoomDao_Impl.this).insertAndReturnId(programInformation);
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertPeriod(final AdaptiveTrainingProgramPeriod period,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).beginTransaction();
        try {
          // Same transaction pattern; the returned value is the new row id of the period.
          final Long _result = AtpRoomDao_Impl.getInsertionAdapterOfAdaptiveTrainingProgramPeriod(AtpRoomDao_Impl.this).insertAndReturnId(period);
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertTarget(final AdaptiveTrainingProgramTarget target,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).beginTransaction();
        try {
          // insert is used instead of insertAndReturnId, so no row id comes back; callers get
          // Unit.INSTANCE only as a completion signal.
          AtpRoomDao_Impl.getInsertionAdapterOfAdaptiveTrainingProgramTarget(AtpRoomDao_Impl.this).insert(target);
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertWeek(final AdaptiveTrainingProgramWeek week,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).beginTransaction();
        try {
          // Same transaction pattern; the returned value is the new row id of the week.
          final Long _result = AtpRoomDao_Impl.getInsertionAdapterOfAdaptiveTrainingProgramWeek(AtpRoomDao_Impl.this).insertAndReturnId(week);
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object isNPSFitnessProgramLongQueryAnswered(final long userId,
      final Continuation<? super Boolean> continuation) {
    // Returns null in two cases: the user has no row, or the column is NULL. Callers cannot tell
    // the two apart.
    final String _sql = "SELECT is_long_query_answered FROM adaptive_training_program_nps_query WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this), _statement, false, null);
        try {
          final Boolean _result;
          // Only the first row is read. If several rows share this user_id, the rest are ignored.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // SQLite stores booleans as integers, so any nonzero value means true. For example,
              // 1 and 2 both give true and 0 gives false.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement is used once, so it is released right after the single query, unlike
          // the Flow queries that keep theirs.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object isNPSFitnessProgramQueryCancelled(final long userId,
      final Continuation<? super Boolean> continuation) {
    // The mapping matches isNPSFitnessProgramLongQueryAnswered: null for a missing row or a NULL
    // column, and nonzero means true.
    final String _sql = "SELECT is_query_cancelled FROM adaptive_training_program_nps_query WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(AtpRoomDao_Impl.getDb(AtpRoomDao_Impl.this), _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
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
}
