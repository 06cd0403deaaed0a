package fi.velvotro.polarflow.core.database.domains.atp;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.atp.PeriodAwardType;
import fi.velvotro.polarflow.models.atp.PeriodState;
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel;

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
  public Flow<PeriodWithWeeks> getPeriodWithWeeksFlow(final long userId,
      final LocalDate startDate) {
    final String _sql = "SELECT * FROM adaptive_training_program_period WHERE start_date = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // The flow is invalidated by changes to either the week table or the period table, since the
    // result combines both; leaving out the week table would keep emitting stale weeks after a
    // week-only change.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"adaptive_training_program_week",
        "adaptive_training_program_period"}, new Callable<PeriodWithWeeks>() {
      @Override
      public PeriodWithWeeks call() throws Exception {
        // The period row and its weeks are read in one transaction so both come from the same
        // database state; a write between the two reads could otherwise pair a period with weeks
        // from a different state.
        getDb(AtpRoomDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(getDb(AtpRoomDao_Impl.this), _statement, true, null);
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
            // Weeks of every period in the result, keyed by period identifier and loaded in one batch
            final ArrayMap<String, ArrayList> _collectionWeeks = new ArrayMap<String, ArrayList>();
            // First pass only collects the distinct period identifiers so the weeks of every
            // period can be loaded with one batched query instead of one query per row. Duplicate
            // identifiers collapse into a single key, so repeated rows share the same week list.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              if (!_collectionWeeks.containsKey(_tmpKey)) {
                _collectionWeeks.put(_tmpKey, new ArrayList());
              }
            }
            // Rewinds to before the first row because the key-collecting loop left the cursor past
            // the end; without this, moveToFirst below would still work, but any later forward
            // iteration would see no rows.
            _cursor.moveToPosition(-1);
            // Fills each list in the map in place. It must run before the period row is read,
            // because the result takes its week list from this map.
            fetchWeekRelation(AtpRoomDao_Impl.this, _collectionWeeks);
            final PeriodWithWeeks _result;
            // Only the first matching row is used. If start date and user match several rows, the
            // rest are dropped, and with no match the flow emits null.
            if (_cursor.moveToFirst()) {
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpPeriodIdentifier;
              _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              final String _tmpProgramIdentifier;
              _tmpProgramIdentifier = _cursor.getString(_cursorIndexOfProgramIdentifier);
              final PeriodState _tmpPeriodState;
              _tmpPeriodState = periodStateOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfPeriodState));
              final LocalDate _tmpStartDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
              }
              final LocalDate _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
              if (_tmp_2 == null) {
                // The date columns are mapped to non-null fields, so a null or unparsable stored
                // date fails the whole read instead of yielding a period without a date.
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              } else {
                _tmpStartDate = _tmp_2;
              }
              final LocalDate _tmpEndDate;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfEndDate);
              }
              final LocalDate _tmp_4 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_3);
              if (_tmp_4 == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
              } else {
                _tmpEndDate = _tmp_4;
              }
              final TrainingProgramLevel _tmpLevel;
              _tmpLevel = trainingProgramLevelOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
              final PeriodAwardType _tmpAward;
              // A missing award stays null; only a present value goes through the enum mapping,
              // which is never handed a null here.
              if (_cursor.isNull(_cursorIndexOfAwardType)) {
                _tmpAward = null;
              } else {
                _tmpAward = periodAwardTypeOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
              }
              final Integer _tmpRewardPoints;
              // Reward points are boxed so a null column stays null instead of reading as 0, which
              // getInt would return.
              if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
                _tmpRewardPoints = null;
              } else {
                _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
              }
              final List<String> _tmpFeedbackIdentifiers;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
              // Feedback identifiers are passed to the converter without a null check, unlike the
              // interpretation ids below, so a stored null reaches the converter as is.
              _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_5);
              final List<String> _tmpPointsInterpretationIds;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
              }
              // A null interpretation-ids column stays null rather than becoming an empty list, so
              // callers can tell "not stored" apart from "stored empty".
              if (_tmp_6 == null) {
                _tmpPointsInterpretationIds = null;
              } else {
                _tmpPointsInterpretationIds = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_6);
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
              // Session totals are grouped first because StatsData takes them as its last
              // argument; the constructor arguments are positional, so their order must match the
              // declared field order.
              final TotalStatisticsData _tmpTotalStatisticsData = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
              final StatsData _tmpStatsData = new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,_tmpTotalStatisticsData);
              final AdaptiveTrainingProgramPeriod _tmpAdaptiveTrainingProgramPeriod = new AdaptiveTrainingProgramPeriod(_tmpUserId,_tmpPeriodIdentifier,_tmpProgramIdentifier,_tmpPeriodState,_tmpStartDate,_tmpEndDate,_tmpLevel,_tmpAward,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,_tmpPreviousPeriodIdentifier,_tmpStatsData);
              final ArrayList _tmpWeeksCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfPeriodIdentifier);
              // The week list is looked up by the same identifier that was used as a key in the
              // first pass. A period always finds its entry here, which holds an empty list when
              // it has no weeks.
              _tmpWeeksCollection = _collectionWeeks.get(_tmpKey_1);
              _result = new PeriodWithWeeks(_tmpAdaptiveTrainingProgramPeriod,_tmpWeeksCollection);
            } else {
              _result = null;
            }
            // Marks the transaction successful only after the whole result is built. Any exception
            // above skips this, so endTransaction rolls back instead of committing.
            getDb(AtpRoomDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          getDb(AtpRoomDao_Impl.this).endTransaction();
        }
      }

      // The statement is released from finalize rather than after each call because a flow re-runs
      // this callable on every invalidation and needs the bound statement again; releasing it
      // after the first run would break later emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getPeriods(final long userId,
      final Continuation<? super List<AdaptiveTrainingProgramPeriod>> continuation) {
    // Newest periods come first because of the descending end-date order. Dates are stored as
    // strings via the converter, so this order is only chronological if that string form sorts
    // lexically by date.
    final String _sql = "SELECT * FROM adaptive_training_program_period WHERE user_id = ? ORDER BY end_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A one-shot suspend read outside a transaction; the cancellation signal lets the query stop
    // when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AdaptiveTrainingProgramPeriod>>() {
      @Override
      public List<AdaptiveTrainingProgramPeriod> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDb(AtpRoomDao_Impl.this), _statement, false, null);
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
          // The list is presized to the row count; an empty result returns an empty list, never
          // null.
          final List<AdaptiveTrainingProgramPeriod> _result = new ArrayList<AdaptiveTrainingProgramPeriod>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AdaptiveTrainingProgramPeriod _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpPeriodIdentifier;
            _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
            final String _tmpProgramIdentifier;
            _tmpProgramIdentifier = _cursor.getString(_cursorIndexOfProgramIdentifier);
            final PeriodState _tmpPeriodState;
            _tmpPeriodState = periodStateOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfPeriodState));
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
            final TrainingProgramLevel _tmpLevel;
            _tmpLevel = trainingProgramLevelOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
            final PeriodAwardType _tmpAward;
            if (_cursor.isNull(_cursorIndexOfAwardType)) {
              _tmpAward = null;
            } else {
              _tmpAward = periodAwardTypeOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
            }
            final Integer _tmpRewardPoints;
            if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
              _tmpRewardPoints = null;
            } else {
              _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
            }
            final List<String> _tmpFeedbackIdentifiers;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
            _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_4);
            final List<String> _tmpPointsInterpretationIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
            }
            if (_tmp_5 == null) {
              _tmpPointsInterpretationIds = null;
            } else {
              _tmpPointsInterpretationIds = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_5);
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
            final TotalStatisticsData _tmpTotalStatisticsData = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
            final StatsData _tmpStatsData = new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,_tmpTotalStatisticsData);
            _item = new AdaptiveTrainingProgramPeriod(_tmpUserId,_tmpPeriodIdentifier,_tmpProgramIdentifier,_tmpPeriodState,_tmpStartDate,_tmpEndDate,_tmpLevel,_tmpAward,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,_tmpPreviousPeriodIdentifier,_tmpStatsData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flow variants, this runs exactly once, so the statement goes back to the
          // pool right after the read.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<AdaptiveTrainingProgramPeriod>> getPeriodsFlow(final long userId) {
    final String _sql = "SELECT * FROM adaptive_training_program_period WHERE user_id = ? ORDER BY end_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Watches only the period table because this result contains no weeks, so week changes do not
    // trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"adaptive_training_program_period"}, new Callable<List<AdaptiveTrainingProgramPeriod>>() {
      @Override
      public List<AdaptiveTrainingProgramPeriod> call() throws Exception {
        // No transaction here, since a single query already reads one consistent state.
        final Cursor _cursor = DBUtil.query(getDb(AtpRoomDao_Impl.this), _statement, false, null);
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
          final List<AdaptiveTrainingProgramPeriod> _result = new ArrayList<AdaptiveTrainingProgramPeriod>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AdaptiveTrainingProgramPeriod _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpPeriodIdentifier;
            _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
            final String _tmpProgramIdentifier;
            _tmpProgramIdentifier = _cursor.getString(_cursorIndexOfProgramIdentifier);
            final PeriodState _tmpPeriodState;
            _tmpPeriodState = periodStateOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfPeriodState));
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
            final TrainingProgramLevel _tmpLevel;
            _tmpLevel = trainingProgramLevelOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
            final PeriodAwardType _tmpAward;
            if (_cursor.isNull(_cursorIndexOfAwardType)) {
              _tmpAward = null;
            } else {
              _tmpAward = periodAwardTypeOf(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
            }
            final Integer _tmpRewardPoints;
            if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
              _tmpRewardPoints = null;
            } else {
              _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
            }
            final List<String> _tmpFeedbackIdentifiers;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
            _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_4);
            final List<String> _tmpPointsInterpretationIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
            }
            if (_tmp_5 == null) {
              _tmpPointsInterpretationIds = null;
            } else {
              _tmpPointsInterpretationIds = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_5);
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
            final TotalStatisticsData _tmpTotalStatisticsData = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
            final StatsData _tmpStatsData = new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,_tmpTotalStatisticsData);
            _item = new AdaptiveTrainingProgramPeriod(_tmpUserId,_tmpPeriodIdentifier,_tmpProgramIdentifier,_tmpPeriodState,_tmpStartDate,_tmpEndDate,_tmpLevel,_tmpAward,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,_tmpPreviousPeriodIdentifier,_tmpStatsData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalize for the same reason as in the week-joined flow: every invalidation
        // re-runs the same bound statement.
        _statement.release();
      }
    });
  }

}
