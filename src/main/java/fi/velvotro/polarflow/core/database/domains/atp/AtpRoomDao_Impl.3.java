package fi.velvotro.polarflow.core.database.domains.atp;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.atp.Category;
import fi.velvotro.polarflow.models.atp.PeriodAwardType;
import fi.velvotro.polarflow.models.atp.ProgramState;
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel;
import fi.velvotro.polarflow.models.atp.WeekAwardType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AtpRoomDao_Impl implements AtpRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdaptiveTrainingProgram> __insertionAdapterOfAdaptiveTrainingProgram;

  private final EntityInsertionAdapter<AdaptiveTrainingProgramBasicInformation> __insertionAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram;

  private final EntityInsertionAdapter<AdaptiveTrainingProgramPeriod> __insertionAdapterOfAdaptiveTrainingProgramPeriod;

  private final EntityInsertionAdapter<AdaptiveTrainingProgramWeek> __insertionAdapterOfAdaptiveTrainingProgramWeek;

  private final EntityInsertionAdapter<AdaptiveTrainingProgramTarget> __insertionAdapterOfAdaptiveTrainingProgramTarget;

  private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgram> __updateAdapterOfAdaptiveTrainingProgram;

  private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramBasicInformation> __updateAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram;

  private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramSummary> __updateAdapterOfAdaptiveTrainingProgramSummaryAsAdaptiveTrainingProgram;

  private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramStartParameters> __updateAdapterOfAdaptiveTrainingProgramStartParametersAsAdaptiveTrainingProgram;

  private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramPeriod> __updateAdapterOfAdaptiveTrainingProgramPeriod;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAdaptiveTrainingProgramByState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTargetByUuid;

  private final SharedSQLiteStatement __preparedStmtOfSetNPSFitnessProgramShortQueryAnswered;

  private final SharedSQLiteStatement __preparedStmtOfSetNPSFitnessProgramLongQueryAnswered;

  private final SharedSQLiteStatement __preparedStmtOfSetNPSFitnessProgramQueryCancelled;

  private final EntityUpsertionAdapter<AdaptiveTrainingProgramNPSQueryData> __upsertionAdapterOfAdaptiveTrainingProgramNPSQueryData;

  // Fills the caller's map, keyed by period identifier, with the weeks stored for each period. An
  // empty map makes no query. Each list is only appended to, so it should be empty on entry if
  // duplicates are unwanted.
  private void __fetchRelationshipadaptiveTrainingProgramWeekAsfiPolarPolarflowCoreDatabaseDomainsAtpAdaptiveTrainingProgramWeek(
      @NonNull final ArrayMap<String, ArrayList<AdaptiveTrainingProgramWeek>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipadaptiveTrainingProgramWeekAsfiPolarPolarflowCoreDatabaseDomainsAtpAdaptiveTrainingProgramWeek(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `user_id`,`week_id`,`start_date`,`end_date`,`period_identifier`,`period_start_date`,`week_number`,`level`,`award_type`,`reward_points`,`feedback_identifiers`,`points_interpretation_ids`,`planned_zone_5_duration_seconds`,`actual_zone_5_duration_seconds`,`planned_zone_4_duration_seconds`,`actual_zone_4_duration_seconds`,`planned_zone_3_duration_seconds`,`actual_zone_3_duration_seconds`,`planned_zone_2_duration_seconds`,`actual_zone_2_duration_seconds`,`planned_zone_1_duration_seconds`,`actual_zone_1_duration_seconds`,`planned_cardio_session_count`,`actual_cardio_session_count`,`planned_strength_session_count`,`actual_strength_session_count`,`planned_supportive_session_count`,`actual_supportive_session_count`,`planned_session_count`,`actual_session_count`,`total_distance_meters`,`total_duration_hours`,`total_calories` FROM `adaptive_training_program_week` WHERE `period_identifier` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key. With 3 keys, StringUtil.a writes three placeholders and _argCount is 3,
    // and binding starts at index 1, as SQLite parameter indexes are 1-based.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The cursor is closed in the finally block, including on the early return and when a date
    // check throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "period_identifier");
      // If the row has no period_identifier column, rows cannot be matched to map keys, so nothing
      // is added and every list in the map keeps its current contents.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order of the SELECT built above. Adding, removing or
      // reordering a selected column means shifting every index after it.
      final int _cursorIndexOfUserId = 0;
      final int _cursorIndexOfWeekId = 1;
      final int _cursorIndexOfStartDate = 2;
      final int _cursorIndexOfEndDate = 3;
      final int _cursorIndexOfPeriodIdentifier = 4;
      final int _cursorIndexOfPeriodStartDate = 5;
      final int _cursorIndexOfWeekNumber = 6;
      final int _cursorIndexOfLevel = 7;
      final int _cursorIndexOfAwardType = 8;
      final int _cursorIndexOfRewardPoints = 9;
      final int _cursorIndexOfFeedbackIdentifiers = 10;
      final int _cursorIndexOfPointsInterpretationIds = 11;
      final int _cursorIndexOfPlannedZone5DurationSeconds = 12;
      final int _cursorIndexOfActualZone5DurationSeconds = 13;
      final int _cursorIndexOfPlannedZone4DurationSeconds = 14;
      final int _cursorIndexOfActualZone4DurationSeconds = 15;
      final int _cursorIndexOfPlannedZone3DurationSeconds = 16;
      final int _cursorIndexOfActualZone3DurationSeconds = 17;
      final int _cursorIndexOfPlannedZone2DurationSeconds = 18;
      final int _cursorIndexOfActualZone2DurationSeconds = 19;
      final int _cursorIndexOfPlannedZone1DurationSeconds = 20;
      final int _cursorIndexOfActualZone1DurationSeconds = 21;
      final int _cursorIndexOfPlannedCardioSessionCount = 22;
      final int _cursorIndexOfActualCardioSessionCount = 23;
      final int _cursorIndexOfPlannedStrengthSessionCount = 24;
      final int _cursorIndexOfActualStrengthSessionCount = 25;
      final int _cursorIndexOfPlannedSupportiveSessionCount = 26;
      final int _cursorIndexOfActualSupportiveSessionCount = 27;
      final int _cursorIndexOfPlannedSessionCount = 28;
      final int _cursorIndexOfActualSessionCount = 29;
      final int _cursorIndexOfTotalDistanceMeters = 30;
      final int _cursorIndexOfTotalDurationHours = 31;
      final int _cursorIndexOfTotalCalories = 32;
      while (_cursor.moveToNext()) {
        // A row whose period_identifier is not a key in the map is skipped. Matching rows are
        // appended to the list the caller put in the map, so the caller's lists are filled in
        // place and nothing is returned.
        final ArrayList<AdaptiveTrainingProgramWeek> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final AdaptiveTrainingProgramWeek _item_1;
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
          _tmpStartDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp);
          // start_date, end_date and period_start_date must all convert to a LocalDate. A NULL or
          // unconvertible value stops the whole fetch with IllegalStateException instead of
          // building a week with a missing date.
          if (_tmpStartDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
          }
          final LocalDate _tmpEndDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
          if (_tmpEndDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
          }
          final String _tmpPeriodIdentifier;
          _tmpPeriodIdentifier = _cursor.getString(_cursorIndexOfPeriodIdentifier);
          final LocalDate _tmpPeriodStartDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPeriodStartDate);
          }
          _tmpPeriodStartDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
          if (_tmpPeriodStartDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
          }
          final int _tmpWeekNumber;
          _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
          final TrainingProgramLevel _tmpLevel;
          // level is read without a NULL check, unlike award_type below, so the level column is
          // expected to always hold a value the enum converter accepts.
          _tmpLevel = __TrainingProgramLevel_stringToEnum(_cursor.getString(_cursorIndexOfLevel));
          final WeekAwardType _tmpAwardType;
          if (_cursor.isNull(_cursorIndexOfAwardType)) {
            _tmpAwardType = null;
          } else {
            _tmpAwardType = __WeekAwardType_stringToEnum(_cursor.getString(_cursorIndexOfAwardType));
          }
          final Integer _tmpRewardPoints;
          if (_cursor.isNull(_cursorIndexOfRewardPoints)) {
            _tmpRewardPoints = null;
          } else {
            _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
          }
          final List<String> _tmpFeedbackIdentifiers;
          final String _tmp_3;
          // feedback_identifiers is passed to the converter without a NULL check.
          // points_interpretation_ids, by contrast, becomes a null list when its column is NULL.
          _tmp_3 = _cursor.getString(_cursorIndexOfFeedbackIdentifiers);
          _tmpFeedbackIdentifiers = FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_3);
          final List<String> _tmpPointsInterpretationIds;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfPointsInterpretationIds)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfPointsInterpretationIds);
          }
          // The converter is called only on non-null text, so a NULL column gives a null list, not
          // an empty one.
          _tmpPointsInterpretationIds = _tmp_4 == null ? null : FlowDatabaseConverters.INSTANCE.stringListFromString(_tmp_4);
          final StatsData _tmpStats;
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
          // Session counts, distance, duration and calories are nested into TotalStatisticsData,
          // which is then passed as the last argument of StatsData. The constructor argument order
          // must match the column order read here.
          final TotalStatisticsData _tmpTotalStatistics;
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
          _tmpTotalStatistics = new TotalStatisticsData(_tmpPlannedSessionCount,_tmpActualSessionCount,_tmpTotalDistanceMeters,_tmpTotalDurationHours,_tmpTotalCalories);
          _tmpStats = new StatsData(_tmpPlannedZone5DurationSeconds,_tmpActualZone5DurationSeconds,_tmpPlannedZone4DurationSeconds,_tmpActualZone4DurationSeconds,_tmpPlannedZone3DurationSeconds,_tmpActualZone3DurationSeconds,_tmpPlannedZone2DurationSeconds,_tmpActualZone2DurationSeconds,_tmpPlannedZone1DurationSeconds,_tmpActualZone1DurationSeconds,_tmpPlannedCardioSessionCount,_tmpActualCardioSessionCount,_tmpPlannedStrengthSessionCount,_tmpActualStrengthSessionCount,_tmpPlannedSupportiveSessionCount,_tmpActualSupportiveSessionCount,_tmpTotalStatistics);
          _item_1 = new AdaptiveTrainingProgramWeek(_tmpUserId,_tmpWeekId,_tmpStartDate,_tmpEndDate,_tmpPeriodIdentifier,_tmpPeriodStartDate,_tmpWeekNumber,_tmpLevel,_tmpAwardType,_tmpRewardPoints,_tmpFeedbackIdentifiers,_tmpPointsInterpretationIds,_tmpStats);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Static accessors let code outside this instance reach the private database, adapters and
  // statements without widening their visibility.
  static RoomDatabase getDatabase(AtpRoomDao_Impl impl) {
    return impl.__db;
  }

  // Empty, so this DAO declares no converter classes that must be provided when the database is
  // built. FlowDatabaseConverters is reached through its INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Static accessors to the private adapters and statements
  static EntityInsertionAdapter<AdaptiveTrainingProgram> getInsertionAdapterOfAdaptiveTrainingProgram(AtpRoomDao_Impl impl) {
    return impl.__insertionAdapterOfAdaptiveTrainingProgram;
  }

  static EntityInsertionAdapter<AdaptiveTrainingProgramBasicInformation> getInsertionAdapterOfAdaptiveTrainingProgramBasicInformation(AtpRoomDao_Impl impl) {
    return impl.__insertionAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram;
  }

  static EntityInsertionAdapter<AdaptiveTrainingProgramPeriod> getInsertionAdapterOfAdaptiveTrainingProgramPeriod(AtpRoomDao_Impl impl) {
    return impl.__insertionAdapterOfAdaptiveTrainingProgramPeriod;
  }

  static EntityInsertionAdapter<AdaptiveTrainingProgramTarget> getInsertionAdapterOfAdaptiveTrainingProgramTarget(AtpRoomDao_Impl impl) {
    return impl.__insertionAdapterOfAdaptiveTrainingProgramTarget;
  }

  static EntityInsertionAdapter<AdaptiveTrainingProgramWeek> getInsertionAdapterOfAdaptiveTrainingProgramWeek(AtpRoomDao_Impl impl) {
    return impl.__insertionAdapterOfAdaptiveTrainingProgramWeek;
  }

  static SharedSQLiteStatement getDeleteAdaptiveTrainingProgramByStateStatement(AtpRoomDao_Impl impl) {
    return impl.__preparedStmtOfDeleteAdaptiveTrainingProgramByState;
  }

  static SharedSQLiteStatement getDeleteTargetByUuidStatement(AtpRoomDao_Impl impl) {
    return impl.__preparedStmtOfDeleteTargetByUuid;
  }

  static SharedSQLiteStatement getSetNPSFitnessProgramLongQueryAnsweredStatement(AtpRoomDao_Impl impl) {
    return impl.__preparedStmtOfSetNPSFitnessProgramLongQueryAnswered;
  }

  static SharedSQLiteStatement getSetNPSFitnessProgramQueryCancelledStatement(AtpRoomDao_Impl impl) {
    return impl.__preparedStmtOfSetNPSFitnessProgramQueryCancelled;
  }

  static SharedSQLiteStatement getSetNPSFitnessProgramShortQueryAnsweredStatement(AtpRoomDao_Impl impl) {
    return impl.__preparedStmtOfSetNPSFitnessProgramShortQueryAnswered;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgram> getUpdateAdapterOfAdaptiveTrainingProgram(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgram;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramBasicInformation> getUpdateAdapterOfAdaptiveTrainingProgramBasicInformation(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramPeriod> getUpdateAdapterOfAdaptiveTrainingProgramPeriod(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgramPeriod;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramStartParameters> getUpdateAdapterOfAdaptiveTrainingProgramStartParameters(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgramStartParametersAsAdaptiveTrainingProgram;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramSummary> getUpdateAdapterOfAdaptiveTrainingProgramSummary(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgramSummaryAsAdaptiveTrainingProgram;
  }

  static EntityUpsertionAdapter<AdaptiveTrainingProgramNPSQueryData> getUpsertionAdapterOfAdaptiveTrainingProgramNPSQueryData(AtpRoomDao_Impl impl) {
    return impl.__upsertionAdapterOfAdaptiveTrainingProgramNPSQueryData;
  }

  @Override
  @NonNull
  public Object deleteAdaptiveTrainingProgramByState(final long userId, @NonNull final ProgramState state,
      @NonNull final Continuation<? super Unit> $completion) {
    // The second argument is true, so the Callable runs inside a transaction context rather than
    // as a plain read.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired per call and always released in the outer finally, even
        // when the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdaptiveTrainingProgramByState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        final String _tmp = programStateToString(AtpRoomDao_Impl.this, state);
        _stmt.bindString(_argIndex, _tmp);
        try {
          // endTransaction without setTransactionSuccessful rolls back. A throwing
          // executeUpdateDelete therefore leaves the rows unchanged.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAdaptiveTrainingProgramByState.release(_stmt);
        }
      }
    }, $completion);
  }

  static String categoryToString(AtpRoomDao_Impl paramAtpRoomDao_Impl, Category paramCategory) {
    return paramAtpRoomDao_Impl.__Category_enumToString(paramCategory);
  }

  @Override
  @NonNull
  public Object deleteTargetByUuid(final long userId, @NonNull final String uuid,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTargetByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, uuid);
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
          __preparedStmtOfDeleteTargetByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  static Category stringToCategory(AtpRoomDao_Impl paramAtpRoomDao_Impl, String paramString) {
    return paramAtpRoomDao_Impl.__Category_stringToEnum(paramString);
  }

  static String periodAwardTypeToString(AtpRoomDao_Impl paramAtpRoomDao_Impl, PeriodAwardType paramPeriodAwardType) {
    return paramAtpRoomDao_Impl.__PeriodAwardType_enumToString(paramPeriodAwardType);
  }

  @Override
  @NonNull
  public Object getAdaptiveTrainingProgramNPSQueryData(final long userId,
      @NonNull final Continuation<? super AdaptiveTrainingProgramNPSQueryData> $completion) {
    final String _sql = "SELECT * FROM adaptive_training_program_nps_query WHERE user_id = ?";
    // One placeholder, for user_id, which is bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is false, so this runs as a non-transactional read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AdaptiveTrainingProgramNPSQueryData>() {
      @Override
      @Nullable
      public AdaptiveTrainingProgramNPSQueryData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query is SELECT *. A missing column makes
          // the lookup fail here instead of returning -1.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfIsShortQueryAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_short_query_answered");
          final int _cursorIndexOfIsLongQueryAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_query_answered");
          final int _cursorIndexOfIsQueryCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_query_cancelled");
          final AdaptiveTrainingProgramNPSQueryData _result;
          // Only the first row is read. When there is no row, the result is null, not an object
          // with default flags.
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final boolean _tmpIsShortQueryAnswered;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShortQueryAnswered);
            // SQLite stores booleans as integers, so any nonzero value reads as true. 0 is false,
            // and 1 or 2 are true.
            _tmpIsShortQueryAnswered = _tmp != 0;
            final boolean _tmpIsLongQueryAnswered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLongQueryAnswered);
            _tmpIsLongQueryAnswered = _tmp_1 != 0;
            final boolean _tmpIsQueryCancelled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsQueryCancelled);
            _tmpIsQueryCancelled = _tmp_2 != 0;
            _result = new AdaptiveTrainingProgramNPSQueryData(_tmpUserId,_tmpIsShortQueryAnswered,_tmpIsLongQueryAnswered,_tmpIsQueryCancelled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released only after the cursor is closed, and both happen on every
          // path.
          _statement.release();
        }
      }
    }, $completion);
  }
}
