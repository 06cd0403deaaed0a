package fi.velvotro.polarflow.core.database.domains.atp;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.atp.Category;
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel;
import fi.velvotro.polarflow.models.atp.WeekAwardType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for adaptive training program targets and weeks. Each query binds its arguments up
 * front, then maps rows to model objects inside a Callable that Room runs off the caller's thread.
 */
public final class AtpRoomDao_Impl implements AtpRoomDao {
    private final RoomDatabase __db;

    @Override
    public Object getTargetsForDate(long userId, LocalDate date,
            Continuation<? super List<AdaptiveTrainingProgramTarget>> $completion) {
        final String _sql = "SELECT * FROM adaptive_training_program_target WHERE user_id = ? AND date = ?";
        // Statements come from a shared pool sized by argument count; each one acquired must be
        // released exactly once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        // A null date binds SQL NULL, and "date = NULL" matches no row, so a null date returns an
        // empty list.
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        // A null converter result is bound as NULL rather than skipped, keeping later placeholder
        // indexes aligned.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // Created before execute so a cancelled coroutine can interrupt the running SQLite query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false as the transaction flag runs the read without a transaction; the
        // cancellation signal lets Room abort the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AdaptiveTrainingProgramTarget>>() {
            @Override
            public List<AdaptiveTrainingProgramTarget> call() throws Exception {
                // The last argument is null because the cancellation is handled by
                // CoroutinesRoom.execute here.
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
                    // The cursor count presizes the list; an empty result gives an empty list,
                    // never null.
                    final List<AdaptiveTrainingProgramTarget> _result = new ArrayList<AdaptiveTrainingProgramTarget>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AdaptiveTrainingProgramTarget _item;
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final long _tmpCalendarTargetId;
                        _tmpCalendarTargetId = _cursor.getLong(_cursorIndexOfCalendarTargetId);
                        final LocalDate _tmpDate;
                        final String _tmp_1;
                        // A SQL NULL date is passed on as null, and the converter's null result is
                        // then rejected below.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDate);
                        }
                        final LocalDate _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
                        // A row with a null or unparseable date aborts the whole query with this
                        // exception; no partial list is returned.
                        if (_tmp_2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                        } else {
                            _tmpDate = _tmp_2;
                        }
                        final LocalTime _tmpTime;
                        final String _tmp_3;
                        // Time is read without a null check, so a NULL column reaches
                        // localTimeFromString as null and the target may hold a null time.
                        _tmp_3 = _cursor.getString(_cursorIndexOfTime);
                        _tmpTime = FlowDatabaseConverters.INSTANCE.localTimeFromString(_tmp_3);
                        final String _tmpPeriodIdentifier;
                        _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
                        final String _tmpPeriodStartDate;
                        _tmpPeriodStartDate = _cursor.getString(_cursorIndexOfPeriodStartDate);
                        final int _tmpWeekNumber;
                        _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
                        final Category _tmpCategory;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfCategory);
                        // Category text is mapped by a helper on this DAO; the outer instance is
                        // passed because the call runs inside the anonymous Callable.
                        _tmpCategory = AtpRoomDao_Impl.stringToCategory(AtpRoomDao_Impl.this, _tmp_4);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpDurationMillis;
                        _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
                        final boolean _tmpDone;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfDone);
                        // SQLite has no boolean type; any nonzero integer counts as done, so 0 is
                        // false and 1 or 2 are true.
                        _tmpDone = _tmp_5 != 0;
                        final String _tmpAlternative;
                        _tmpAlternative = _cursor.getString(_cursorIndexOfAlternative);
                        final List<String> _tmpAlternativeFor;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfAlternativeFor);
                        // The list column is stored as a single string and split back by the
                        // shared converter, so the write and read format must match.
                        _tmpAlternativeFor = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_6);
                        // Argument order must match the AdaptiveTrainingProgramTarget constructor;
                        // reordering fields there silently swaps same-typed values such as userId
                        // and calendarTargetId.
                        _item = new AdaptiveTrainingProgramTarget(_tmpUserId,_tmpUuid,_tmpCalendarTargetId,_tmpDate,_tmpTime,_tmpPeriodIdentifier,_tmpPeriodStartDate,_tmpWeekNumber,_tmpCategory,_tmpName,_tmpDurationMillis,_tmpDone,_tmpAlternative,_tmpAlternativeFor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor must close before the statement returns to the pool for reuse.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getWeek(long userId, LocalDate periodStartDate, int weekNumber,
            Continuation<? super AdaptiveTrainingProgramWeek> $completion) {
        final String _sql = "SELECT * FROM adaptive_training_program_week WHERE user_id = ? AND period_start_date = ? AND week_number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        // A null period start date binds NULL, which matches no row, so the call then returns
        // null.
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(periodStartDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        // weekNumber is widened to long for binding; the stored column is read back with getInt.
        _statement.bindLong(_argIndex, weekNumber);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AdaptiveTrainingProgramWeek>() {
            @Override
            public AdaptiveTrainingProgramWeek call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfWeekId = CursorUtil.getColumnIndexOrThrow(_cursor, "week_id");
                    // Column indexes are looked up once per query, not per row, and a missing
                    // column throws before any row is read.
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
                    final AdaptiveTrainingProgramWeek _result;
                    // At most one row is expected for user, period start date and week number; any
                    // further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final long _tmpWeekId;
                        _tmpWeekId = _cursor.getLong(_cursorIndexOfWeekId);
                        final LocalDate _tmpStartDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        // Start, end and period start dates are mandatory: a NULL or unparseable
                        // value throws instead of building a week.
                        final LocalDate _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
                        if (_tmp_2 == null) {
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
                        final String _tmpPeriodIdentifier;
                        _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
                        final LocalDate _tmpPeriodStartDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfPeriodStartDate);
                        }
                        final LocalDate _tmp_6 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_5);
                        if (_tmp_6 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                        } else {
                            _tmpPeriodStartDate = _tmp_6;
                        }
                        final int _tmpWeekNumber;
                        _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
                        final TrainingProgramLevel _tmpLevel;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfLevel);
                        // Level is converted without a null check, so any NULL handling depends on
                        // trainingProgramLevelOf.
                        _tmpLevel = AtpRoomDao_Impl.trainingProgramLevelOf(AtpRoomDao_Impl.this, _tmp_7);
                        final WeekAwardType _tmpAwardType;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfAwardType)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfAwardType);
                        }
                        // Award type is optional: SQL NULL stays null and skips the enum helper,
                        // which therefore never sees null.
                        if (_tmp_8 == null) {
                            _tmpAwardType = null;
                        } else {
                            _tmpAwardType = AtpRoomDao_Impl.weekAwardTypeOf(AtpRoomDao_Impl.this, _tmp_8);
                        }
                        final Integer _tmpRewardPoints;
                        // Reward points use a boxed Integer so that SQL NULL stays null instead of
                        // becoming 0 as getInt would return.
                        if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
                            _tmpRewardPoints = null;
                        } else {
                            _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
                        }
                        final List<String> _tmpFeedbackIdentifiers;
                        final String _tmp_9;
                        // Feedback identifiers are read without a null check, unlike points
                        // interpretation ids below, which keep NULL as a null list.
                        _tmp_9 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
                        _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_9);
                        final List<String> _tmpPointsInterpretationIds;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
                        }
                        // A NULL column gives a null list here, not an empty one, so callers can
                        // tell "absent" from "empty".
                        if (_tmp_10 == null) {
                            _tmpPointsInterpretationIds = null;
                        } else {
                            _tmpPointsInterpretationIds = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_10);
                        }
                        // Zone durations and session counts are read with getInt, so NULL in these
                        // columns becomes 0.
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
                        // Distance and duration are stored as floats; for example 1.5 in
                        // total_duration_hours means 90 minutes.
                        _tmpTotalDistanceMeters = _cursor.getFloat(_cursorIndexOfTotalDistanceMeters);
                        final float _tmpTotalDurationHours;
                        _tmpTotalDurationHours = _cursor.getFloat(_cursorIndexOfTotalDurationHours);
                        final int _tmpTotalCalories;
                        _tmpTotalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
                        final TotalStatisticsData _tmpTotal;
                        // Total figures are grouped first because StatsData takes them as its last
                        // argument.
                        _tmpTotal = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
                        final StatsData _tmpStatsData;
                        // Arguments alternate planned then actual for zones 5 down to 1, then
                        // cardio, strength and supportive counts; the order must follow the
                        // StatsData constructor, since all are ints and a swap would still
                        // compile.
                        _tmpStatsData = new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,_tmpTotal);
                        // The week is built from the flat row plus the nested StatsData, so the
                        // table stays one flat row per week.
                        _result = new AdaptiveTrainingProgramWeek(_tmpUserId,_tmpWeekId,_tmpStartDate,_tmpEndDate,_tmpPeriodIdentifier,_tmpPeriodStartDate,_tmpWeekNumber,_tmpLevel,_tmpAwardType,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,_tmpStatsData);
                    } else {
                        // A missing week gives null rather than an exception, so callers must
                        // handle the absent case.
                        _result = null;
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
    public Flow<AdaptiveTrainingProgramWeek> getWeekFlowByDate(long userId,
            LocalDate date) {
        // One date is bound to both placeholders, so a week matches when start_date <= date <=
        // end_date. Both ends are inclusive: a week ending on the 7th and one starting on the 7th
        // would both match, and only the first row is returned.
        final String _sql = "SELECT * FROM adaptive_training_program_week WHERE end_date >= ? AND start_date <= ? AND user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The date string comparison in SQL is only correct if localDateToString yields text that
        // sorts in calendar order; changing the converter's format would break this range query.
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The same date is converted again for the second placeholder; the two bindings must stay
        // identical for the range check to hold.
        final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, userId);
        // Unlike the suspend queries, this flow reruns the callable whenever
        // adaptive_training_program_week changes. The statement is reused across runs, so the
        // finally block closes only the cursor and must not release the statement.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"adaptive_training_program_week"}, new Callable<AdaptiveTrainingProgramWeek>() {
            @Override
            public AdaptiveTrainingProgramWeek call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
                    final AdaptiveTrainingProgramWeek _result;
                    // Only the first matching row is read; if weeks overlap the chosen one depends
                    // on SQLite's row order, as the query has no ORDER BY.
                    if (_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final long _tmpWeekId;
                        _tmpWeekId = _cursor.getLong(_cursorIndexOfWeekId);
                        final LocalDate _tmpStartDate;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        // Same mandatory-date rule as getWeek: a NULL or unparseable start date
                        // ends this emission with an exception.
                        final LocalDate _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                        } else {
                            _tmpStartDate = _tmp_3;
                        }
                        final LocalDate _tmpEndDate;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        final LocalDate _tmp_5 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_4);
                        if (_tmp_5 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                        } else {
                            _tmpEndDate = _tmp_5;
                        }
                        final String _tmpPeriodIdentifier;
                        _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
                        final LocalDate _tmpPeriodStartDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfPeriodStartDate);
                        }
                        final LocalDate _tmp_7 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_6);
                        if (_tmp_7 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                        } else {
                            _tmpPeriodStartDate = _tmp_7;
                        }
                        final int _tmpWeekNumber;
                        _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
                        final TrainingProgramLevel _tmpLevel;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfLevel);
                        // Level mapping matches getWeek; the two readers must stay in step with
                        // each other and with the table columns.
                        _tmpLevel = AtpRoomDao_Impl.trainingProgramLevelOf(AtpRoomDao_Impl.this, _tmp_8);
                        final WeekAwardType _tmpAwardType;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfAwardType)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfAwardType);
                        }
                        if (_tmp_9 == null) {
                            _tmpAwardType = null;
                        } else {
                            // The enum helper runs only for non-null award text, as in getWeek.
                            _tmpAwardType = AtpRoomDao_Impl.weekAwardTypeOf(AtpRoomDao_Impl.this, _tmp_9);
                        }
                        final Integer _tmpRewardPoints;
                        // Boxed so a missing reward stays null rather than 0.
                        if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
                            _tmpRewardPoints = null;
                        } else {
                            _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
                        }
                        final List<String> _tmpFeedbackIdentifiers;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
                        _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_10);
                        final List<String> _tmpPointsInterpretationIds;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
                        }
                        // Null column gives a null list, matching getWeek.
                        if (_tmp_11 == null) {
                            _tmpPointsInterpretationIds = null;
                        } else {
                            _tmpPointsInterpretationIds = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_11);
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
                        final TotalStatisticsData _tmpTotal;
                        _tmpTotal = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
                        final StatsData _tmpStatsData;
                        // Same planned/actual ordering as in getWeek; keep the two mappings
                        // identical.
                        _tmpStatsData = new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,_tmpTotal);
                        _result = new AdaptiveTrainingProgramWeek(_tmpUserId,_tmpWeekId,_tmpStartDate,_tmpEndDate,_tmpPeriodIdentifier,_tmpPeriodStartDate,_tmpWeekNumber,_tmpLevel,_tmpAwardType,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,_tmpStatsData);
                    } else {
                        // No week covering the date yields null, which the flow emits like any
                        // other value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement is released in finalize below,
                    // because a later table change reuses it.
                    _cursor.close();
                }
            }

            // The flow re-runs the query on every table change, so the statement lives until this callable is collected.
            @Override
            protected void finalize() {
                // Releasing here rather than in the finally block keeps the bound arguments valid
                // for every re-emission of the flow.
                _statement.release();
            }
        });
    }
}
