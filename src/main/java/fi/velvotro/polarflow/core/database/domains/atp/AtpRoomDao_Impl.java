package fi.velvotro.polarflow.core.database.domains.atp;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import fi.velvotro.polarflow.models.atp.Category;
import fi.velvotro.polarflow.models.atp.PeriodAwardType;
import fi.velvotro.polarflow.models.atp.PeriodState;
import fi.velvotro.polarflow.models.atp.ProgramState;
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel;
import fi.velvotro.polarflow.models.atp.WeekAwardType;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import java.util.Collections;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import fi.velvotro.polarflow.models.atp.WeekDay;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabaseKt;

/**
 * Room DAO that maps the training program entities, and their partial views, onto the
 * adaptive_training_program tables. Each adapter's bind order must match the placeholder order of
 * its own query string.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AtpRoomDao_Impl implements AtpRoomDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AdaptiveTrainingProgramBasicInformation> __insertionAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram;

    private final EntityInsertionAdapter<AdaptiveTrainingProgram> __insertionAdapterOfAdaptiveTrainingProgram;

    private final EntityInsertionAdapter<AdaptiveTrainingProgramPeriod> __insertionAdapterOfAdaptiveTrainingProgramPeriod;

    private final EntityInsertionAdapter<AdaptiveTrainingProgramWeek> __insertionAdapterOfAdaptiveTrainingProgramWeek;

    private final EntityInsertionAdapter<AdaptiveTrainingProgramTarget> __insertionAdapterOfAdaptiveTrainingProgramTarget;

    private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramBasicInformation> __updateAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram;

    private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgram> __updateAdapterOfAdaptiveTrainingProgram;

    private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramSummary> __updateAdapterOfAdaptiveTrainingProgramSummaryAsAdaptiveTrainingProgram;

    private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramStartParameters> __updateAdapterOfAdaptiveTrainingProgramStartParametersAsAdaptiveTrainingProgram;

    private final EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramPeriod> __updateAdapterOfAdaptiveTrainingProgramPeriod;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAdaptiveTrainingProgramByState;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTargetByUuid;

    private final SharedSQLiteStatement __preparedStmtOfSetNPSFitnessProgramShortQueryAnswered;

    private final SharedSQLiteStatement __preparedStmtOfSetNPSFitnessProgramLongQueryAnswered;

    private final SharedSQLiteStatement __preparedStmtOfSetNPSFitnessProgramQueryCancelled;

    private final EntityUpsertionAdapter<AdaptiveTrainingProgramNPSQueryData> __upsertionAdapterOfAdaptiveTrainingProgramNPSQueryData;

    /**
     * All adapters and shared statements are built once, against the same database, when the DAO
     * is created. Their queries are compiled lazily on first use.
     */
    public AtpRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;

        this.__insertionAdapterOfAdaptiveTrainingProgram = new EntityInsertionAdapter<AdaptiveTrainingProgram>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgram entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindString(2, entity.getProgramIdentifier());
                // Nullable text columns are bound with bindNull when empty, because
                // SupportSQLiteStatement.bindString does not accept null.
                if (entity.getLastPeriodIdentifier() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getLastPeriodIdentifier());
                }
                if (entity.getLastPeriodOfPreviousProgramIdentifier() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getLastPeriodOfPreviousProgramIdentifier());
                }
                // The day lists are always bound as strings, so the converter result for these
                // lists is expected never to be null.
                stmt.bindString(5, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredTrainingDays()));
                stmt.bindString(6, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredRestDays()));
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                stmt.bindLong(7, entity.getIncludeSupportiveTargets() ? 1L : 0L);
                stmt.bindString(8, AtpRoomDao_Impl.__FitnessProgramState_enumToString(AtpRoomDao_Impl.this, entity.getProgramState()));
                // The date is converted to text first. A null conversion result is stored as NULL
                // rather than as text.
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_1);
                }
                if (entity.getStartLevel() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, AtpRoomDao_Impl.__TrainingProgramLevel_enumToString(AtpRoomDao_Impl.this, entity.getStartLevel()));
                }
                if (entity.getEndLevel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, AtpRoomDao_Impl.__TrainingProgramLevel_enumToString(AtpRoomDao_Impl.this, entity.getEndLevel()));
                }
                stmt.bindLong(13, entity.getBronzeAwards());
                stmt.bindLong(14, entity.getSilverAwards());
                stmt.bindLong(15, entity.getGoldAwards());
                // Total statistics are flattened into columns of the program row. The embedded
                // object is dereferenced without a null check, so it must be present.
                final TotalStatisticsData _tmpTotalStatisticsData = entity.getTotalStatisticsData();
                stmt.bindLong(16, _tmpTotalStatisticsData.getPlannedSessionCount());
                stmt.bindLong(17, _tmpTotalStatisticsData.getActualSessionCount());
                // Distance and duration go in as REAL columns. The counts and calories go in as
                // INTEGER columns.
                stmt.bindDouble(18, _tmpTotalStatisticsData.getTotalDistanceMeters());
                stmt.bindDouble(19, _tmpTotalStatisticsData.getTotalDurationHours());
                stmt.bindLong(20, _tmpTotalStatisticsData.getTotalCalories());
            }

            @Override
            protected String createQuery() {
                // OR IGNORE keeps an existing row that has the same key unchanged and skips this
                // insert without an error. Inserting a program that is already stored therefore
                // does not refresh its fields.
                return "INSERT OR IGNORE INTO `adaptive_training_program` (`user_id`,`program_identifier`,`last_period_identifier`,`last_period_of_previous_program_identifier`,`preferred_training_days`,`preferred_rest_days`,`include_supportive_targets`,`program_state`,`start_date`,`end_date`,`start_level`,`end_level`,`bronze_awards`,`silver_awards`,`gold_awards`,`planned_session_count`,`actual_session_count`,`total_distance_meters`,`total_duration_hours`,`total_calories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.__insertionAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram = new EntityInsertionAdapter<AdaptiveTrainingProgramBasicInformation>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramBasicInformation entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindString(2, entity.getProgramIdentifier());
                stmt.bindString(3, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredTrainingDays()));
                stmt.bindString(4, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredRestDays()));
                stmt.bindLong(5, entity.getIncludeSupportiveTargets() ? 1L : 0L);
                stmt.bindString(6, AtpRoomDao_Impl.__FitnessProgramState_enumToString(AtpRoomDao_Impl.this, entity.getProgramState()));
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
            }

            @Override
            protected String createQuery() {
                // Partial insert for the basic-information view. Only these eight columns are
                // given, so the other columns take their table defaults. Like the full insert, it
                // is skipped when the key already exists.
                return "INSERT OR IGNORE INTO `adaptive_training_program` (`user_id`,`program_identifier`,`preferred_training_days`,`preferred_rest_days`,`include_supportive_targets`,`program_state`,`start_date`,`end_date`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };

        this.__insertionAdapterOfAdaptiveTrainingProgramPeriod = new EntityInsertionAdapter<AdaptiveTrainingProgramPeriod>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramPeriod entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindString(2, entity.getPeriodIdentifier());
                stmt.bindString(3, entity.getProgramIdentifier());
                stmt.bindString(4, AtpRoomDao_Impl.__AtpPeriodState_enumToString(AtpRoomDao_Impl.this, entity.getPeriodState()));
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                stmt.bindString(7, AtpRoomDao_Impl.__TrainingProgramLevel_enumToString(AtpRoomDao_Impl.this, entity.getLevel()));
                if (entity.getAwardType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, AtpRoomDao_Impl.__AtpPeriodAwardType_enumToString(AtpRoomDao_Impl.this, entity.getAwardType()));
                }
                if (entity.getRewardPoints() == null) {
                    stmt.bindNull(9);
                } else {
                    // Reward points are nullable. A present value is stored as its int value,
                    // widened to a long for binding.
                    stmt.bindLong(9, entity.getRewardPoints().intValue());
                }
                // Feedback identifiers are bound unconditionally, so this list is expected to be
                // non-null.
                stmt.bindString(10, FlowDatabaseConverters.INSTANCE.stringListToString(entity.getFeedBackIdentifiers()));
                // Points interpretation ids may be absent. The converter runs only on a non-null
                // list, so an absent list is stored as NULL instead of being encoded.
                String _tmp_2 = entity.getPointsInterpretationIds() == null ? null : FlowDatabaseConverters.INSTANCE.stringListToString(entity.getPointsInterpretationIds());
                if (_tmp_2 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_2);
                }
                if (entity.getPreviousPeriodIdentifier() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getPreviousPeriodIdentifier());
                }
                // Zone durations and per-category session counts are stored as planned/actual
                // pairs in adjacent slots. Keep each pair in order when adding zones or
                // categories.
                final StatsData _tmpStatsData = entity.getStatsData();
                stmt.bindLong(13, _tmpStatsData.getPlannedZone5DurationSeconds());
                stmt.bindLong(14, _tmpStatsData.getActualZone5DurationSeconds());
                stmt.bindLong(15, _tmpStatsData.getPlannedZone4DurationSeconds());
                stmt.bindLong(16, _tmpStatsData.getActualZone4DurationSeconds());
                stmt.bindLong(17, _tmpStatsData.getPlannedZone3DurationSeconds());
                stmt.bindLong(18, _tmpStatsData.getActualZone3DurationSeconds());
                stmt.bindLong(19, _tmpStatsData.getPlannedZone2DurationSeconds());
                stmt.bindLong(20, _tmpStatsData.getActualZone2DurationSeconds());
                stmt.bindLong(21, _tmpStatsData.getPlannedZone1DurationSeconds());
                stmt.bindLong(22, _tmpStatsData.getActualZone1DurationSeconds());
                stmt.bindLong(23, _tmpStatsData.getPlannedCardioSessionCount());
                stmt.bindLong(24, _tmpStatsData.getActualCardioSessionCount());
                stmt.bindLong(25, _tmpStatsData.getPlannedStrengthSessionCount());
                stmt.bindLong(26, _tmpStatsData.getActualStrengthSessionCount());
                stmt.bindLong(27, _tmpStatsData.getPlannedSupportiveSessionCount());
                stmt.bindLong(28, _tmpStatsData.getActualSupportiveSessionCount());
                // The nested total statistics follow the stats columns at slots 29 to 33, the same
                // layout as in the week table.
                final TotalStatisticsData _tmpTotalStatisticsData = _tmpStatsData.getTotalStatisticsData();
                stmt.bindLong(29, _tmpTotalStatisticsData.getPlannedSessionCount());
                stmt.bindLong(30, _tmpTotalStatisticsData.getActualSessionCount());
                stmt.bindDouble(31, _tmpTotalStatisticsData.getTotalDistanceMeters());
                stmt.bindDouble(32, _tmpTotalStatisticsData.getTotalDurationHours());
                stmt.bindLong(33, _tmpTotalStatisticsData.getTotalCalories());
            }

            @Override
            protected String createQuery() {
                // OR IGNORE means a period that is already stored is left as it was. Changes to an
                // existing period have to go through the update adapter.
                return "INSERT OR IGNORE INTO `adaptive_training_program_period` (`user_id`,`period_identifier`,`program_identifier`,`period_state`,`start_date`,`end_date`,`level`,`award_type`,`reward_points`,`feedback_identifiers`,`points_interpretation_ids`,`previous_period_identifier`,`planned_zone_5_duration_seconds`,`actual_zone_5_duration_seconds`,`planned_zone_4_duration_seconds`,`actual_zone_4_duration_seconds`,`planned_zone_3_duration_seconds`,`actual_zone_3_duration_seconds`,`planned_zone_2_duration_seconds`,`actual_zone_2_duration_seconds`,`planned_zone_1_duration_seconds`,`actual_zone_1_duration_seconds`,`planned_cardio_session_count`,`actual_cardio_session_count`,`planned_strength_session_count`,`actual_strength_session_count`,`planned_supportive_session_count`,`actual_supportive_session_count`,`planned_session_count`,`actual_session_count`,`total_distance_meters`,`total_duration_hours`,`total_calories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.__insertionAdapterOfAdaptiveTrainingProgramWeek = new EntityInsertionAdapter<AdaptiveTrainingProgramWeek>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramWeek entity) {
                stmt.bindLong(1, entity.getUserId());
                // A week id of 0 is turned into NULL by the `nullif` in the query below. This
                // binding stays a plain long either way.
                stmt.bindLong(2, entity.getWeekId());
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                stmt.bindString(5, entity.getPeriodIdentifier());
                // The week stores its own period start date as converted text, alongside the
                // period identifier.
                String _tmp_2 = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getPeriodStartDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_2);
                }
                stmt.bindLong(7, entity.getWeekNumber());
                stmt.bindString(8, AtpRoomDao_Impl.__TrainingProgramLevel_enumToString(AtpRoomDao_Impl.this, entity.getLevel()));
                if (entity.getAwardType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, AtpRoomDao_Impl.__AtpWeekAwardType_enumToString(AtpRoomDao_Impl.this, entity.getAwardType()));
                }
                if (entity.getRewardPoints() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, entity.getRewardPoints().intValue());
                }
                stmt.bindString(11, FlowDatabaseConverters.INSTANCE.stringListToString(entity.getFeedBackIdentifiers()));
                String _tmp_3 = entity.getPointsInterpretationIds() == null ? null : FlowDatabaseConverters.INSTANCE.stringListToString(entity.getPointsInterpretationIds());
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_3);
                }
                final StatsData _tmpStatsData = entity.getStatsData();
                stmt.bindLong(13, _tmpStatsData.getPlannedZone5DurationSeconds());
                stmt.bindLong(14, _tmpStatsData.getActualZone5DurationSeconds());
                stmt.bindLong(15, _tmpStatsData.getPlannedZone4DurationSeconds());
                stmt.bindLong(16, _tmpStatsData.getActualZone4DurationSeconds());
                stmt.bindLong(17, _tmpStatsData.getPlannedZone3DurationSeconds());
                stmt.bindLong(18, _tmpStatsData.getActualZone3DurationSeconds());
                stmt.bindLong(19, _tmpStatsData.getPlannedZone2DurationSeconds());
                stmt.bindLong(20, _tmpStatsData.getActualZone2DurationSeconds());
                stmt.bindLong(21, _tmpStatsData.getPlannedZone1DurationSeconds());
                stmt.bindLong(22, _tmpStatsData.getActualZone1DurationSeconds());
                stmt.bindLong(23, _tmpStatsData.getPlannedCardioSessionCount());
                stmt.bindLong(24, _tmpStatsData.getActualCardioSessionCount());
                stmt.bindLong(25, _tmpStatsData.getPlannedStrengthSessionCount());
                stmt.bindLong(26, _tmpStatsData.getActualStrengthSessionCount());
                stmt.bindLong(27, _tmpStatsData.getPlannedSupportiveSessionCount());
                stmt.bindLong(28, _tmpStatsData.getActualSupportiveSessionCount());
                final TotalStatisticsData _tmpTotalStatisticsData = _tmpStatsData.getTotalStatisticsData();
                stmt.bindLong(29, _tmpTotalStatisticsData.getPlannedSessionCount());
                stmt.bindLong(30, _tmpTotalStatisticsData.getActualSessionCount());
                stmt.bindDouble(31, _tmpTotalStatisticsData.getTotalDistanceMeters());
                stmt.bindDouble(32, _tmpTotalStatisticsData.getTotalDurationHours());
                stmt.bindLong(33, _tmpTotalStatisticsData.getTotalCalories());
            }

            @Override
            protected String createQuery() {
                // `nullif(?, 0)` stores a week id of 0 as NULL, so 0 is never written into
                // week_id. For example, binding weekId 0 stores NULL, while binding 42 stores 42.
                return "INSERT OR REPLACE INTO `adaptive_training_program_week` (`user_id`,`week_id`,`start_date`,`end_date`,`period_identifier`,`period_start_date`,`week_number`,`level`,`award_type`,`reward_points`,`feedback_identifiers`,`points_interpretation_ids`,`planned_zone_5_duration_seconds`,`actual_zone_5_duration_seconds`,`planned_zone_4_duration_seconds`,`actual_zone_4_duration_seconds`,`planned_zone_3_duration_seconds`,`actual_zone_3_duration_seconds`,`planned_zone_2_duration_seconds`,`actual_zone_2_duration_seconds`,`planned_zone_1_duration_seconds`,`actual_zone_1_duration_seconds`,`planned_cardio_session_count`,`actual_cardio_session_count`,`planned_strength_session_count`,`actual_strength_session_count`,`planned_supportive_session_count`,`actual_supportive_session_count`,`planned_session_count`,`actual_session_count`,`total_distance_meters`,`total_duration_hours`,`total_calories`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.__insertionAdapterOfAdaptiveTrainingProgramTarget = new EntityInsertionAdapter<AdaptiveTrainingProgramTarget>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramTarget entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindString(2, entity.getUuid());
                stmt.bindLong(3, entity.getCalendarTargetId());
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getDate());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // The time is bound as a string without a null check, so every target must have a
                // time.
                stmt.bindString(5, FlowDatabaseConverters.INSTANCE.localTimeToString(entity.getTime()));
                stmt.bindString(6, entity.getPeriodIdentifier());
                // The target's period start date is already a string and is stored as is, without
                // the date converter used for other date columns.
                stmt.bindString(7, entity.getPeriodStartDate());
                stmt.bindLong(8, entity.getWeekNumber());
                stmt.bindString(9, AtpRoomDao_Impl.__Category_enumToString(AtpRoomDao_Impl.this, entity.getCategory()));
                stmt.bindString(10, entity.getName());
                // The duration is stored in milliseconds as an integer.
                stmt.bindLong(11, entity.getPlannedDurationMilliseconds());
                stmt.bindLong(12, entity.getDone() ? 1L : 0L);
                stmt.bindString(13, entity.getAlternative());
                // The alternative-for list is encoded by the same string-list converter used for
                // feedback identifiers.
                stmt.bindString(14, FlowDatabaseConverters.INSTANCE.stringListToString(entity.getAlternativeFor()));
            }

            @Override
            protected String createQuery() {
                // OR REPLACE deletes any row that conflicts on a unique key, then inserts this
                // one. Re-inserting a target with the same key overwrites every column, including
                // `done`.
                return "INSERT OR REPLACE INTO `adaptive_training_program_target` (`user_id`,`uuid`,`calendar_target_id`,`date`,`time`,`period_identifier`,`period_start_date`,`week_number`,`category`,`name`,`duration_millis`,`done`,`alternative`,`alternative_for`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.__updateAdapterOfAdaptiveTrainingProgram = new EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgram>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgram entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindString(2, entity.getProgramIdentifier());
                if (entity.getLastPeriodIdentifier() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getLastPeriodIdentifier());
                }
                if (entity.getLastPeriodOfPreviousProgramIdentifier() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getLastPeriodOfPreviousProgramIdentifier());
                }
                stmt.bindString(5, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredTrainingDays()));
                stmt.bindString(6, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredRestDays()));
                stmt.bindLong(7, entity.getIncludeSupportiveTargets() ? 1L : 0L);
                stmt.bindString(8, AtpRoomDao_Impl.__FitnessProgramState_enumToString(AtpRoomDao_Impl.this, entity.getProgramState()));
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_1);
                }
                if (entity.getStartLevel() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, AtpRoomDao_Impl.__TrainingProgramLevel_enumToString(AtpRoomDao_Impl.this, entity.getStartLevel()));
                }
                if (entity.getEndLevel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, AtpRoomDao_Impl.__TrainingProgramLevel_enumToString(AtpRoomDao_Impl.this, entity.getEndLevel()));
                }
                stmt.bindLong(13, entity.getBronzeAwards());
                stmt.bindLong(14, entity.getSilverAwards());
                stmt.bindLong(15, entity.getGoldAwards());
                final TotalStatisticsData _tmpTotalStatisticsData = entity.getTotalStatisticsData();
                stmt.bindLong(16, _tmpTotalStatisticsData.getPlannedSessionCount());
                stmt.bindLong(17, _tmpTotalStatisticsData.getActualSessionCount());
                stmt.bindDouble(18, _tmpTotalStatisticsData.getTotalDistanceMeters());
                stmt.bindDouble(19, _tmpTotalStatisticsData.getTotalDurationHours());
                stmt.bindLong(20, _tmpTotalStatisticsData.getTotalCalories());
                // The WHERE value reuses the entity's own identifier, so the update targets the
                // row whose identifier equals the value written at slot 2.
                stmt.bindString(21, entity.getProgramIdentifier());
            }

            @Override
            protected String createQuery() {
                // UPDATE OR REPLACE: if the new values collide with another row's unique key, that
                // other row is deleted so this update can go ahead. Slot 21 repeats the program
                // identifier as the row filter, so changing program_identifier through this update
                // is only possible when the entity still carries the old value.
                return "UPDATE OR REPLACE `adaptive_training_program` SET `user_id` = ?,`program_identifier` = ?,`last_period_identifier` = ?,`last_period_of_previous_program_identifier` = ?,`preferred_training_days` = ?,`preferred_rest_days` = ?,`include_supportive_targets` = ?,`program_state` = ?,`start_date` = ?,`end_date` = ?,`start_level` = ?,`end_level` = ?,`bronze_awards` = ?,`silver_awards` = ?,`gold_awards` = ?,`planned_session_count` = ?,`actual_session_count` = ?,`total_distance_meters` = ?,`total_duration_hours` = ?,`total_calories` = ? WHERE `program_identifier` = ?";
            }
        };

        this.__updateAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram = new EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramBasicInformation>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramBasicInformation entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindString(2, entity.getProgramIdentifier());
                stmt.bindString(3, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredTrainingDays()));
                stmt.bindString(4, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredRestDays()));
                stmt.bindLong(5, entity.getIncludeSupportiveTargets() ? 1L : 0L);
                stmt.bindString(6, AtpRoomDao_Impl.__FitnessProgramState_enumToString(AtpRoomDao_Impl.this, entity.getProgramState()));
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                // The row filter again uses the entity's program identifier.
                stmt.bindString(9, entity.getProgramIdentifier());
            }

            @Override
            protected String createQuery() {
                // Updates only the basic-information columns. Awards, levels, last-period links
                // and totals already in the row stay untouched.
                return "UPDATE OR REPLACE `adaptive_training_program` SET `user_id` = ?,`program_identifier` = ?,`preferred_training_days` = ?,`preferred_rest_days` = ?,`include_supportive_targets` = ?,`program_state` = ?,`start_date` = ?,`end_date` = ? WHERE `program_identifier` = ?";
            }
        };

        this.__updateAdapterOfAdaptiveTrainingProgramSummaryAsAdaptiveTrainingProgram = new EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramSummary>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramSummary entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindString(2, entity.getProgramIdentifier());
                stmt.bindLong(3, entity.getBronzeAwardCount());
                stmt.bindLong(4, entity.getSilverAwardCount());
                stmt.bindLong(5, entity.getGoldAwardCount());
                final TotalStatisticsData _tmpTotalStatisticsData = entity.getStatisticsData();
                stmt.bindLong(6, _tmpTotalStatisticsData.getPlannedSessionCount());
                stmt.bindLong(7, _tmpTotalStatisticsData.getActualSessionCount());
                stmt.bindDouble(8, _tmpTotalStatisticsData.getTotalDistanceMeters());
                stmt.bindDouble(9, _tmpTotalStatisticsData.getTotalDurationHours());
                stmt.bindLong(10, _tmpTotalStatisticsData.getTotalCalories());
                // The summary update filters on the program identifier it also writes at slot 2.
                stmt.bindString(11, entity.getProgramIdentifier());
            }

            @Override
            protected String createQuery() {
                // Updates only the award counts and the total statistics. Schedule, state and
                // dates stay as stored.
                return "UPDATE OR REPLACE `adaptive_training_program` SET `user_id` = ?,`program_identifier` = ?,`bronze_awards` = ?,`silver_awards` = ?,`gold_awards` = ?,`planned_session_count` = ?,`actual_session_count` = ?,`total_distance_meters` = ?,`total_duration_hours` = ?,`total_calories` = ? WHERE `program_identifier` = ?";
            }
        };

        this.__updateAdapterOfAdaptiveTrainingProgramStartParametersAsAdaptiveTrainingProgram = new EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramStartParameters>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramStartParameters entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindString(2, entity.getProgramIdentifier());
                stmt.bindString(3, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredTrainingDays()));
                stmt.bindString(4, FlowDatabaseConverters.INSTANCE.listOfWeekDaysToString(entity.getPreferredRestDays()));
                stmt.bindLong(5, entity.getIncludeSupportiveTargets() ? 1L : 0L);
                // Slot 6 is the row filter, and it repeats the identifier bound at slot 2.
                stmt.bindString(6, entity.getProgramIdentifier());
            }

            @Override
            protected String createQuery() {
                // Updates only the preferred days and the supportive-target flag. Program state
                // and dates are not changed by this adapter.
                return "UPDATE OR REPLACE `adaptive_training_program` SET `user_id` = ?,`program_identifier` = ?,`preferred_training_days` = ?,`preferred_rest_days` = ?,`include_supportive_targets` = ? WHERE `program_identifier` = ?";
            }
        };

        // Update adapter for a full period row. It writes all 33 columns and then binds two extra
        // values for the WHERE clause.
        this.__updateAdapterOfAdaptiveTrainingProgramPeriod = new EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramPeriod>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramPeriod entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindString(2, entity.getPeriodIdentifier());
                stmt.bindString(3, entity.getProgramIdentifier());
                stmt.bindString(4, AtpRoomDao_Impl.__AtpPeriodState_enumToString(AtpRoomDao_Impl.this, entity.getPeriodState()));
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                stmt.bindString(7, AtpRoomDao_Impl.__TrainingProgramLevel_enumToString(AtpRoomDao_Impl.this, entity.getLevel()));
                if (entity.getAwardType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, AtpRoomDao_Impl.__AtpPeriodAwardType_enumToString(AtpRoomDao_Impl.this, entity.getAwardType()));
                }
                if (entity.getRewardPoints() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, entity.getRewardPoints().intValue());
                }
                stmt.bindString(10, FlowDatabaseConverters.INSTANCE.stringListToString(entity.getFeedBackIdentifiers()));
                String _tmp_2 = entity.getPointsInterpretationIds() == null ? null : FlowDatabaseConverters.INSTANCE.stringListToString(entity.getPointsInterpretationIds());
                if (_tmp_2 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_2);
                }
                if (entity.getPreviousPeriodIdentifier() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getPreviousPeriodIdentifier());
                }
                final StatsData _tmpStatsData = entity.getStatsData();
                stmt.bindLong(13, _tmpStatsData.getPlannedZone5DurationSeconds());
                stmt.bindLong(14, _tmpStatsData.getActualZone5DurationSeconds());
                stmt.bindLong(15, _tmpStatsData.getPlannedZone4DurationSeconds());
                stmt.bindLong(16, _tmpStatsData.getActualZone4DurationSeconds());
                stmt.bindLong(17, _tmpStatsData.getPlannedZone3DurationSeconds());
                stmt.bindLong(18, _tmpStatsData.getActualZone3DurationSeconds());
                stmt.bindLong(19, _tmpStatsData.getPlannedZone2DurationSeconds());
                stmt.bindLong(20, _tmpStatsData.getActualZone2DurationSeconds());
                stmt.bindLong(21, _tmpStatsData.getPlannedZone1DurationSeconds());
                stmt.bindLong(22, _tmpStatsData.getActualZone1DurationSeconds());
                stmt.bindLong(23, _tmpStatsData.getPlannedCardioSessionCount());
                stmt.bindLong(24, _tmpStatsData.getActualCardioSessionCount());
                stmt.bindLong(25, _tmpStatsData.getPlannedStrengthSessionCount());
                stmt.bindLong(26, _tmpStatsData.getActualStrengthSessionCount());
                stmt.bindLong(27, _tmpStatsData.getPlannedSupportiveSessionCount());
                stmt.bindLong(28, _tmpStatsData.getActualSupportiveSessionCount());
                final TotalStatisticsData _tmpTotalStatisticsData = _tmpStatsData.getTotalStatisticsData();
                stmt.bindLong(29, _tmpTotalStatisticsData.getPlannedSessionCount());
                stmt.bindLong(30, _tmpTotalStatisticsData.getActualSessionCount());
                stmt.bindDouble(31, _tmpTotalStatisticsData.getTotalDistanceMeters());
                stmt.bindDouble(32, _tmpTotalStatisticsData.getTotalDurationHours());
                stmt.bindLong(33, _tmpTotalStatisticsData.getTotalCalories());
                // Slots 34 and 35 feed the WHERE clause. Slot 34 must go through the same date
                // conversion as slot 5, or the stored and compared strings would differ.
                String _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getStartDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_3);
                }
                // The user id is bound twice: once at slot 1 as the new value and once at slot 35
                // as part of the row filter.
                stmt.bindLong(35, entity.getUserId());
            }

            @Override
            protected String createQuery() {
                // The row is matched on start_date and user_id rather than period_identifier. A
                // period whose start date converts to null binds NULL at slot 34. `start_date =
                // NULL` is never true in SQL, so such an update matches no row.
                return "UPDATE OR REPLACE `adaptive_training_program_period` SET `user_id` = ?,`period_identifier` = ?,`program_identifier` = ?,`period_state` = ?,`start_date` = ?,`end_date` = ?,`level` = ?,`award_type` = ?,`reward_points` = ?,`feedback_identifiers` = ?,`points_interpretation_ids` = ?,`previous_period_identifier` = ?,`planned_zone_5_duration_seconds` = ?,`actual_zone_5_duration_seconds` = ?,`planned_zone_4_duration_seconds` = ?,`actual_zone_4_duration_seconds` = ?,`planned_zone_3_duration_seconds` = ?,`actual_zone_3_duration_seconds` = ?,`planned_zone_2_duration_seconds` = ?,`actual_zone_2_duration_seconds` = ?,`planned_zone_1_duration_seconds` = ?,`actual_zone_1_duration_seconds` = ?,`planned_cardio_session_count` = ?,`actual_cardio_session_count` = ?,`planned_strength_session_count` = ?,`actual_strength_session_count` = ?,`planned_supportive_session_count` = ?,`actual_supportive_session_count` = ?,`planned_session_count` = ?,`actual_session_count` = ?,`total_distance_meters` = ?,`total_duration_hours` = ?,`total_calories` = ? WHERE `start_date` = ? AND `user_id` = ?";
            }
        };

        // SharedSQLiteStatement compiles this query once and hands out the same statement for
        // reuse, so a caller must release it after use before another caller can reuse it.
        this.__preparedStmtOfDeleteAdaptiveTrainingProgramByState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both user and state must match, so rows of other users in the same state are
                // kept.
                return "DELETE FROM adaptive_training_program WHERE user_id = ? AND program_state = ?";
            }
        };

        this.__preparedStmtOfDeleteTargetByUuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletion is scoped by user as well as uuid. The same uuid under another user is
                // not removed.
                return "DELETE FROM adaptive_training_program_target WHERE user_id = ? AND uuid = ?";
            }
        };

        this.__preparedStmtOfSetNPSFitnessProgramShortQueryAnswered = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the flag for the given user only. If that user has no NPS row yet, nothing
                // changes, because UPDATE does not create rows.
                final String _query = "UPDATE adaptive_training_program_nps_query SET is_short_query_answered = 1 WHERE user_id = ?";
                return _query;
            }
        };

        this.__preparedStmtOfSetNPSFitnessProgramLongQueryAnswered = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Like the short-query flag, this is a no-op when no NPS row exists for the user.
                final String _query = "UPDATE adaptive_training_program_nps_query SET is_long_query_answered = 1 WHERE user_id = ?";
                return _query;
            }
        };

        this.__preparedStmtOfSetNPSFitnessProgramQueryCancelled = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This touches only is_query_cancelled. The answered flags keep their stored
                // values.
                final String _query = "UPDATE adaptive_training_program_nps_query SET is_query_cancelled = 1 WHERE user_id = ?";
                return _query;
            }
        };

        // Room's upsert first tries the insert adapter, then falls back to the update adapter on a
        // unique-constraint failure. Both halves must bind the same four values in the same order.
        this.__upsertionAdapterOfAdaptiveTrainingProgramNPSQueryData = new EntityUpsertionAdapter<AdaptiveTrainingProgramNPSQueryData>(new EntityInsertionAdapter<AdaptiveTrainingProgramNPSQueryData>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramNPSQueryData entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindLong(2, entity.isShortQueryAnswered() ? 1L : 0L);
                stmt.bindLong(3, entity.isLongQueryAnswered() ? 1L : 0L);
                stmt.bindLong(4, entity.isQueryCancelled() ? 1L : 0L);
            }

            @Override
            protected String createQuery() {
                // A plain INSERT with no conflict clause, so a second row for the same key raises
                // a constraint error. EntityUpsertionAdapter catches that error and runs the
                // update below instead, which gives insert-or-update per user.
                return "INSERT INTO `adaptive_training_program_nps_query` (`user_id`,`is_short_query_answered`,`is_long_query_answered`,`is_query_cancelled`) VALUES (?,?,?,?)";
            }
        }, new EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramNPSQueryData>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AdaptiveTrainingProgramNPSQueryData entity) {
                stmt.bindLong(1, entity.getUserId());
                stmt.bindLong(2, entity.isShortQueryAnswered() ? 1L : 0L);
                stmt.bindLong(3, entity.isLongQueryAnswered() ? 1L : 0L);
                stmt.bindLong(4, entity.isQueryCancelled() ? 1L : 0L);
                // The user id serves as both the new value and the lookup key, so this update
                // never moves a row to a different user.
                stmt.bindLong(5, entity.getUserId());
            }

            @Override
            protected String createQuery() {
                // The fallback update for the upsert. Slot 5 repeats the user id as the filter, so
                // the row that caused the conflict is the one rewritten.
                return "UPDATE `adaptive_training_program_nps_query` SET `user_id` = ?,`is_short_query_answered` = ?,`is_long_query_answered` = ?,`is_query_cancelled` = ? WHERE `user_id` = ?";
            }
        });
    }

    /**
     * These static helpers let the batching lambdas and other classes in this package reach the
     * private converters and relation fetchers through an instance.
     */
    static PeriodAwardType accessPeriodAwardTypeStringToEnum(AtpRoomDao_Impl atpRoomDao_Impl, String str) {
        return atpRoomDao_Impl.__PeriodAwardType_stringToEnum(str);
    }

    static String accessPeriodStateEnumToString(AtpRoomDao_Impl atpRoomDao_Impl, PeriodState periodState) {
        return atpRoomDao_Impl.__PeriodState_enumToString(periodState);
    }

    static PeriodState accessPeriodStateStringToEnum(AtpRoomDao_Impl atpRoomDao_Impl, String str) {
        return atpRoomDao_Impl.__PeriodState_stringToEnum(str);
    }

    static String accessProgramStateEnumToString(AtpRoomDao_Impl atpRoomDao_Impl, ProgramState programState) {
        return atpRoomDao_Impl.__ProgramState_enumToString(programState);
    }

    static ProgramState accessProgramStateStringToEnum(AtpRoomDao_Impl atpRoomDao_Impl, String str) {
        return atpRoomDao_Impl.__ProgramState_stringToEnum(str);
    }

    static String accessTrainingProgramLevelEnumToString(AtpRoomDao_Impl atpRoomDao_Impl, TrainingProgramLevel trainingProgramLevel) {
        return atpRoomDao_Impl.__TrainingProgramLevel_enumToString(trainingProgramLevel);
    }

    static TrainingProgramLevel accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl atpRoomDao_Impl, String str) {
        return atpRoomDao_Impl.__TrainingProgramLevel_stringToEnum(str);
    }

    static String accessWeekAwardTypeEnumToString(AtpRoomDao_Impl atpRoomDao_Impl, WeekAwardType weekAwardType) {
        return atpRoomDao_Impl.__WeekAwardType_enumToString(weekAwardType);
    }

    static WeekAwardType accessWeekAwardTypeStringToEnum(AtpRoomDao_Impl atpRoomDao_Impl, String str) {
        return atpRoomDao_Impl.__WeekAwardType_stringToEnum(str);
    }

    /**
     * The map is keyed by user id, and each value must be a pre-created list that this call
     * appends to.
     */
    static void accessFetchPeriodsWithWeeks(AtpRoomDao_Impl atpRoomDao_Impl, LongSparseArray periodsByUserId) {
        atpRoomDao_Impl.__fetchRelationshipadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks(periodsByUserId);
    }

    static void accessFetchTargets(AtpRoomDao_Impl atpRoomDao_Impl, ArrayMap targetsByPeriod) {
        atpRoomDao_Impl.__fetchRelationshipadaptiveTrainingProgramTargetAsfiPolarPolarflowCoreDatabaseDomainsAtpAdaptiveTrainingProgramTarget(targetsByPeriod);
    }

    static void accessFetchWeeks(AtpRoomDao_Impl atpRoomDao_Impl, ArrayMap weeksByPeriod) {
        atpRoomDao_Impl.__fetchRelationshipadaptiveTrainingProgramWeekAsfiPolarPolarflowCoreDatabaseDomainsAtpAdaptiveTrainingProgramWeek(weeksByPeriod);
    }

    /**
     * Converts to the exact stored text. A null argument throws NullPointerException from the
     * switch itself, before the default branch is reached.
     */
    private String __Category_enumToString(Category category) {
        switch (category) {
            case CARDIO:
                return "CARDIO";
            case STRENGTH:
                return "STRENGTH";
            case SUPPORTIVE:
                return "SUPPORTIVE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + category);
        }
    }

    /**
     * Case order does not matter. Text that matches no constant throws IllegalArgumentException,
     * and a null string throws NullPointerException from the switch.
     */
    private Category __Category_stringToEnum(String str) {
        switch (str) {
            case "STRENGTH":
                return Category.STRENGTH;
            case "SUPPORTIVE":
                return Category.SUPPORTIVE;
            case "CARDIO":
                return Category.CARDIO;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Writes the constant name as stored text. It must stay in step with
     * __PeriodAwardType_stringToEnum, or rows written now will not read back.
     */
    private String __PeriodAwardType_enumToString(PeriodAwardType periodAwardType) {
        switch (periodAwardType) {
            case NONE:
                return "NONE";
            case BRONZE:
                return "BRONZE";
            case SILVER:
                return "SILVER";
            case GOLD:
                return "GOLD";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + periodAwardType);
        }
    }

    /**
     * Only the four exact upper-case names are accepted. Matching is case-sensitive, so "gold"
     * throws.
     */
    private PeriodAwardType __PeriodAwardType_stringToEnum(String str) {
        switch (str) {
            case "SILVER":
                return PeriodAwardType.SILVER;
            case "GOLD":
                return PeriodAwardType.GOLD;
            case "NONE":
                return PeriodAwardType.NONE;
            case "BRONZE":
                return PeriodAwardType.BRONZE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Must stay in step with __PeriodState_stringToEnum. Adding a PeriodState constant without a
     * case here makes writes of it throw.
     */
    private String __PeriodState_enumToString(PeriodState periodState) {
        switch (periodState) {
            case SUGGESTED:
                return "SUGGESTED";
            case PROVISIONAL:
                return "PROVISIONAL";
            case CONFIRMED:
                return "CONFIRMED";
            case COMPLETED:
                return "COMPLETED";
            case CANCELLED:
                return "CANCELLED";
            case STOPPED_BY_USER:
                return "STOPPED_BY_USER";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + periodState);
        }
    }

    /**
     * Only the six exact names are accepted. Anything else in the period_state column aborts the
     * read with IllegalArgumentException.
     */
    private PeriodState __PeriodState_stringToEnum(String str) {
        switch (str) {
            case "SUGGESTED":
                return PeriodState.SUGGESTED;
            case "CANCELLED":
                return PeriodState.CANCELLED;
            case "STOPPED_BY_USER":
                return PeriodState.STOPPED_BY_USER;
            case "PROVISIONAL":
                return PeriodState.PROVISIONAL;
            case "COMPLETED":
                return PeriodState.COMPLETED;
            case "CONFIRMED":
                return PeriodState.CONFIRMED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Must stay in step with __ProgramState_stringToEnum so every written value can be read back.
     */
    private String __ProgramState_enumToString(ProgramState programState) {
        switch (programState) {
            case SUGGESTED:
                return "SUGGESTED";
            case ACTIVE:
                return "ACTIVE";
            case STOPPED_BY_USER:
                return "STOPPED_BY_USER";
            case COMPLETED:
                return "COMPLETED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + programState);
        }
    }

    /**
     * Only the four exact names are accepted. Unknown text throws IllegalArgumentException.
     */
    private ProgramState __ProgramState_stringToEnum(String str) {
        switch (str) {
            case "SUGGESTED":
                return ProgramState.SUGGESTED;
            case "STOPPED_BY_USER":
                return ProgramState.STOPPED_BY_USER;
            case "COMPLETED":
                return ProgramState.COMPLETED;
            case "ACTIVE":
                return ProgramState.ACTIVE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Each level is stored as its constant name, from "LEVEL_1" to "LEVEL_35". A new level needs a
     * case here and in __TrainingProgramLevel_stringToEnum.
     */
    private String __TrainingProgramLevel_enumToString(TrainingProgramLevel trainingProgramLevel) {
        switch (trainingProgramLevel) {
            case LEVEL_1:
                return "LEVEL_1";
            case LEVEL_2:
                return "LEVEL_2";
            case LEVEL_3:
                return "LEVEL_3";
            case LEVEL_4:
                return "LEVEL_4";
            case LEVEL_5:
                return "LEVEL_5";
            case LEVEL_6:
                return "LEVEL_6";
            case LEVEL_7:
                return "LEVEL_7";
            case LEVEL_8:
                return "LEVEL_8";
            case LEVEL_9:
                return "LEVEL_9";
            case LEVEL_10:
                return "LEVEL_10";
            case LEVEL_11:
                return "LEVEL_11";
            case LEVEL_12:
                return "LEVEL_12";
            case LEVEL_13:
                return "LEVEL_13";
            case LEVEL_14:
                return "LEVEL_14";
            case LEVEL_15:
                return "LEVEL_15";
            case LEVEL_16:
                return "LEVEL_16";
            case LEVEL_17:
                return "LEVEL_17";
            case LEVEL_18:
                return "LEVEL_18";
            case LEVEL_19:
                return "LEVEL_19";
            case LEVEL_20:
                return "LEVEL_20";
            case LEVEL_21:
                return "LEVEL_21";
            case LEVEL_22:
                return "LEVEL_22";
            case LEVEL_23:
                return "LEVEL_23";
            case LEVEL_24:
                return "LEVEL_24";
            case LEVEL_25:
                return "LEVEL_25";
            case LEVEL_26:
                return "LEVEL_26";
            case LEVEL_27:
                return "LEVEL_27";
            case LEVEL_28:
                return "LEVEL_28";
            case LEVEL_29:
                return "LEVEL_29";
            case LEVEL_30:
                return "LEVEL_30";
            case LEVEL_31:
                return "LEVEL_31";
            case LEVEL_32:
                return "LEVEL_32";
            case LEVEL_33:
                return "LEVEL_33";
            case LEVEL_34:
                return "LEVEL_34";
            case LEVEL_35:
                return "LEVEL_35";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + trainingProgramLevel);
        }
    }

    /**
     * Matching is on the whole string, so "LEVEL_1" never matches "LEVEL_10". The order of the
     * cases is irrelevant.
     */
    private TrainingProgramLevel __TrainingProgramLevel_stringToEnum(String str) {
        switch (str) {
            case "LEVEL_10":
                return TrainingProgramLevel.LEVEL_10;
            case "LEVEL_11":
                return TrainingProgramLevel.LEVEL_11;
            case "LEVEL_12":
                return TrainingProgramLevel.LEVEL_12;
            case "LEVEL_13":
                return TrainingProgramLevel.LEVEL_13;
            case "LEVEL_14":
                return TrainingProgramLevel.LEVEL_14;
            case "LEVEL_15":
                return TrainingProgramLevel.LEVEL_15;
            case "LEVEL_16":
                return TrainingProgramLevel.LEVEL_16;
            case "LEVEL_17":
                return TrainingProgramLevel.LEVEL_17;
            case "LEVEL_18":
                return TrainingProgramLevel.LEVEL_18;
            case "LEVEL_19":
                return TrainingProgramLevel.LEVEL_19;
            case "LEVEL_20":
                return TrainingProgramLevel.LEVEL_20;
            case "LEVEL_21":
                return TrainingProgramLevel.LEVEL_21;
            case "LEVEL_22":
                return TrainingProgramLevel.LEVEL_22;
            case "LEVEL_23":
                return TrainingProgramLevel.LEVEL_23;
            case "LEVEL_24":
                return TrainingProgramLevel.LEVEL_24;
            case "LEVEL_25":
                return TrainingProgramLevel.LEVEL_25;
            case "LEVEL_26":
                return TrainingProgramLevel.LEVEL_26;
            case "LEVEL_27":
                return TrainingProgramLevel.LEVEL_27;
            case "LEVEL_28":
                return TrainingProgramLevel.LEVEL_28;
            case "LEVEL_29":
                return TrainingProgramLevel.LEVEL_29;
            case "LEVEL_30":
                return TrainingProgramLevel.LEVEL_30;
            case "LEVEL_31":
                return TrainingProgramLevel.LEVEL_31;
            case "LEVEL_32":
                return TrainingProgramLevel.LEVEL_32;
            case "LEVEL_33":
                return TrainingProgramLevel.LEVEL_33;
            case "LEVEL_34":
                return TrainingProgramLevel.LEVEL_34;
            case "LEVEL_35":
                return TrainingProgramLevel.LEVEL_35;
            case "LEVEL_1":
                return TrainingProgramLevel.LEVEL_1;
            case "LEVEL_2":
                return TrainingProgramLevel.LEVEL_2;
            case "LEVEL_3":
                return TrainingProgramLevel.LEVEL_3;
            case "LEVEL_4":
                return TrainingProgramLevel.LEVEL_4;
            case "LEVEL_5":
                return TrainingProgramLevel.LEVEL_5;
            case "LEVEL_6":
                return TrainingProgramLevel.LEVEL_6;
            case "LEVEL_7":
                return TrainingProgramLevel.LEVEL_7;
            case "LEVEL_8":
                return TrainingProgramLevel.LEVEL_8;
            case "LEVEL_9":
                return TrainingProgramLevel.LEVEL_9;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Must stay in step with __WeekAwardType_stringToEnum.
     */
    private String __WeekAwardType_enumToString(WeekAwardType weekAwardType) {
        switch (weekAwardType) {
            case NONE:
                return "NONE";
            case STARS_1:
                return "STARS_1";
            case STARS_2:
                return "STARS_2";
            case STARS_3:
                return "STARS_3";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + weekAwardType);
        }
    }

    /**
     * Only "NONE" and "STARS_1" to "STARS_3" are accepted. Anything else throws.
     */
    private WeekAwardType __WeekAwardType_stringToEnum(String str) {
        switch (str) {
            case "STARS_1":
                return WeekAwardType.STARS_1;
            case "STARS_2":
                return WeekAwardType.STARS_2;
            case "STARS_3":
                return WeekAwardType.STARS_3;
            case "NONE":
                return WeekAwardType.NONE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Fills the lists already present in periodsByUserId with the periods of each user id key,
     * each period paired with its weeks. A user with no rows keeps an empty list.
     */
    private void __fetchRelationshipadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks(LongSparseArray periodsByUserId) {
        if (periodsByUserId.isEmpty()) {
            return;
        }
        // Too many keys for one query's bound arguments: fetch in batches.
        if (periodsByUserId.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(periodsByUserId, true, batch -> lambdaFetchPeriodsWithWeeks(this, (LongSparseArray) batch));
            return;
        }
        StringBuilder queryBuilder = StringUtil.newStringBuilder();
        queryBuilder.append("SELECT `user_id`,`period_identifier`,`program_identifier`,`period_state`,`start_date`,`end_date`,`level`,`award_type`,`reward_points`,`feedback_identifiers`,`points_interpretation_ids`,`previous_period_identifier`,`planned_zone_5_duration_seconds`,`actual_zone_5_duration_seconds`,`planned_zone_4_duration_seconds`,`actual_zone_4_duration_seconds`,`planned_zone_3_duration_seconds`,`actual_zone_3_duration_seconds`,`planned_zone_2_duration_seconds`,`actual_zone_2_duration_seconds`,`planned_zone_1_duration_seconds`,`actual_zone_1_duration_seconds`,`planned_cardio_session_count`,`actual_cardio_session_count`,`planned_strength_session_count`,`actual_strength_session_count`,`planned_supportive_session_count`,`actual_supportive_session_count`,`planned_session_count`,`actual_session_count`,`total_distance_meters`,`total_duration_hours`,`total_calories` FROM `adaptive_training_program_period` WHERE `user_id` IN (");
        int keyCount = periodsByUserId.size();
        StringUtil.appendPlaceholders(queryBuilder, keyCount);
        queryBuilder.append(")");
        String sql = queryBuilder.toString();
        // The query needs exactly keyCount arguments. SQLite binding is 1-based, so the first key
        // goes to index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, keyCount);
        int argIndex = 1;
        for (int i = 0; i < periodsByUserId.size(); i++) {
            query.bindLong(argIndex, periodsByUserId.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.__db, query, true, null);
        try {
            int userIdColumn = CursorUtil.getColumnIndex(cursor, "user_id");
            // If the result has no user_id column, nothing is appended and every list stays empty.
            if (userIdColumn == -1) {
                return;
            }
            // The first pass only gathers distinct period identifiers. This lets all weeks load in
            // one relation fetch instead of one query per period.
            ArrayMap weeksByPeriod = new ArrayMap();
            while (cursor.moveToNext()) {
                String periodIdentifier = cursor.getString(1);
                if (!weeksByPeriod.containsKey(periodIdentifier)) {
                    weeksByPeriod.put(periodIdentifier, new ArrayList<>());
                }
            }
            // Rewinds to before the first row. Without this, the second loop would see no rows and
            // no periods would be added.
            cursor.moveToPosition(-1);
            // This must run before the second pass, because that pass reads each period's week
            // list out of weeksByPeriod.
            __fetchRelationshipadaptiveTrainingProgramWeekAsfiPolarPolarflowCoreDatabaseDomainsAtpAdaptiveTrainingProgramWeek(weeksByPeriod);
            while (cursor.moveToNext()) {
                // A row whose user id has no list in the map is skipped, not added.
                ArrayList periods = (ArrayList) periodsByUserId.get(cursor.getLong(userIdColumn));
                if (periods != null) {
                    // From here on, values are read by fixed position, so the column order in the
                    // SELECT above must not change.
                    long userId = cursor.getLong(0);
                    String periodIdentifier = cursor.getString(1);
                    String programIdentifier = cursor.getString(2);
                    PeriodState periodState = __PeriodState_stringToEnum(cursor.getString(3));
                    String startDateString = cursor.isNull(4) ? null : cursor.getString(4);
                    FlowDatabaseConverters flowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
                    LocalDate startDate = flowDatabaseConverters.localDateFromString(startDateString);
                    // start_date is required. A null value, or one that localDateFromString turns
                    // into null, aborts the whole fetch.
                    if (startDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                    }
                    LocalDate endDate = flowDatabaseConverters.localDateFromString(cursor.isNull(5) ? null : cursor.getString(5));
                    if (endDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                    }
                    TrainingProgramLevel level = __TrainingProgramLevel_stringToEnum(cursor.getString(6));
                    // award_type and reward_points are nullable and stay null rather than getting
                    // a default.
                    PeriodAwardType awardType = cursor.isNull(7) ? null : __PeriodAwardType_stringToEnum(cursor.getString(7));
                    Integer rewardPoints = cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8));
                    // feedback_identifiers is passed to the converter even when it is null,
                    // whereas points_interpretation_ids keeps null as null and does not make it an
                    // empty list.
                    List<String> feedbackIdentifiers = flowDatabaseConverters.stringListFromString(cursor.getString(9));
                    String pointsInterpretationString = cursor.isNull(10) ? null : cursor.getString(10);
                    List<String> pointsInterpretationIds = pointsInterpretationString == null ? null : flowDatabaseConverters.stringListFromString(pointsInterpretationString);
                    String previousPeriodIdentifier = cursor.isNull(11) ? null : cursor.getString(11);
                    // These int and float columns are read with getInt and getFloat, which return
                    // 0 for SQL NULL, so a missing value shows up as zero.
                    int plannedZone5Seconds = cursor.getInt(12);
                    int actualZone5Seconds = cursor.getInt(13);
                    int plannedZone4Seconds = cursor.getInt(14);
                    int actualZone4Seconds = cursor.getInt(15);
                    int plannedZone3Seconds = cursor.getInt(16);
                    int actualZone3Seconds = cursor.getInt(17);
                    int plannedZone2Seconds = cursor.getInt(18);
                    int actualZone2Seconds = cursor.getInt(19);
                    int plannedZone1Seconds = cursor.getInt(20);
                    int actualZone1Seconds = cursor.getInt(21);
                    int plannedCardioSessions = cursor.getInt(22);
                    int actualCardioSessions = cursor.getInt(23);
                    int plannedStrengthSessions = cursor.getInt(24);
                    int actualStrengthSessions = cursor.getInt(25);
                    int plannedSupportiveSessions = cursor.getInt(26);
                    int actualSupportiveSessions = cursor.getInt(27);
                    int plannedSessions = cursor.getInt(28);
                    int actualSessions = cursor.getInt(29);
                    float totalDistanceMeters = cursor.getFloat(30);
                    float totalDurationHours = cursor.getFloat(31);
                    int totalCalories = cursor.getInt(32);
                    // The totals are built first because StatsData takes them as its last
                    // argument.
                    TotalStatisticsData totalStatisticsData = new TotalStatisticsData(plannedSessions, actualSessions, totalDistanceMeters, totalDurationHours, totalCalories);
                    StatsData statsData = new StatsData(plannedZone5Seconds, actualZone5Seconds, plannedZone4Seconds, actualZone4Seconds, plannedZone3Seconds, actualZone3Seconds, plannedZone2Seconds, actualZone2Seconds, plannedZone1Seconds, actualZone1Seconds, plannedCardioSessions, actualCardioSessions, plannedStrengthSessions, actualStrengthSessions, plannedSupportiveSessions, actualSupportiveSessions, totalStatisticsData);
                    AdaptiveTrainingProgramPeriod adaptiveTrainingProgramPeriod = new AdaptiveTrainingProgramPeriod(userId, periodIdentifier, programIdentifier, periodState, startDate, endDate, level, awardType, rewardPoints, feedbackIdentifiers, pointsInterpretationIds, previousPeriodIdentifier, statsData);
                    // Every period identifier was put into weeksByPeriod in the first pass, so
                    // this is the list that the week fetch filled in.
                    ArrayList weeks = (ArrayList) weeksByPeriod.get(cursor.getString(1));
                    periods.add(new PeriodWithWeeks(adaptiveTrainingProgramPeriod, weeks));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills the lists already present in targetsByPeriod with the targets whose period_identifier
     * matches a key. Keys with no targets keep empty lists.
     */
    private void __fetchRelationshipadaptiveTrainingProgramTargetAsfiPolarPolarflowCoreDatabaseDomainsAtpAdaptiveTrainingProgramTarget(ArrayMap targetsByPeriod) {
        Set<String> periodIdentifiers = targetsByPeriod.keySet();
        if (periodIdentifiers.isEmpty()) {
            return;
        }
        // Too many keys for one query's bound arguments: fetch in batches.
        if (targetsByPeriod.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(targetsByPeriod, true, batch -> lambdaFetchTargets(this, (ArrayMap) batch));
            return;
        }
        StringBuilder queryBuilder = StringUtil.newStringBuilder();
        queryBuilder.append("SELECT `user_id`,`uuid`,`calendar_target_id`,`date`,`time`,`period_identifier`,`period_start_date`,`week_number`,`category`,`name`,`duration_millis`,`done`,`alternative`,`alternative_for` FROM `adaptive_training_program_target` WHERE `period_identifier` IN (");
        int size = periodIdentifiers.size();
        StringUtil.appendPlaceholders(queryBuilder, size);
        queryBuilder.append(")");
        // The key set is read once. Its iteration order gives the binding order, which only has to
        // match the placeholder count, not any ordering of rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), size);
        int argIndex = 1;
        for (String periodIdentifier : periodIdentifiers) {
            query.bindString(argIndex, periodIdentifier);
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int periodIdentifierColumn = CursorUtil.getColumnIndex(cursor, "period_identifier");
            // If the result has no period_identifier column, nothing is appended.
            if (periodIdentifierColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList targets = (ArrayList) targetsByPeriod.get(cursor.getString(periodIdentifierColumn));
                if (targets != null) {
                    // Values are read by fixed position, matching the SELECT column order above.
                    long userId = cursor.getLong(0);
                    String uuid = cursor.getString(1);
                    long calendarTargetId = cursor.getLong(2);
                    String dateString = cursor.isNull(3) ? null : cursor.getString(3);
                    FlowDatabaseConverters flowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
                    LocalDate date = flowDatabaseConverters.localDateFromString(dateString);
                    // date is required. A null or unparsed value aborts the whole fetch with
                    // IllegalStateException.
                    if (date == null) {
                        throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                    }
                    LocalTime time = flowDatabaseConverters.localTimeFromString(cursor.getString(4));
                    String periodIdentifier = cursor.getString(5);
                    String periodStartDate = cursor.getString(6);
                    int weekNumber = cursor.getInt(7);
                    Category category = __Category_stringToEnum(cursor.getString(8));
                    String name = cursor.getString(9);
                    long durationMillis = cursor.getLong(10);
                    // Any non-zero stored integer counts as done, and 0 counts as not done.
                    boolean done = cursor.getInt(11) != 0;
                    String alternative = cursor.getString(12);
                    List<String> alternativeFor = flowDatabaseConverters.stringListFromString(cursor.getString(13));
                    targets.add(new AdaptiveTrainingProgramTarget(userId, uuid, calendarTargetId, date, time, periodIdentifier, periodStartDate, weekNumber, category, name, durationMillis, done, alternative, alternativeFor));
                }
            }
        } finally {
            cursor.close();
        }
    }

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
    // One bound argument per key. With 3 keys, e_2.a writes three placeholders and _argCount is 3,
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
              _tmpStartLevel = AtpRoomDao_Impl.accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _temp_5);
            }
            final TrainingProgramLevel _tmpEndLevel;
            if (_cursor.isNull(_cursorIndexOfEndLevel)) {
              _tmpEndLevel = null;
            } else {
              final String _temp_6;
              _temp_6 = _cursor.getString(_cursorIndexOfEndLevel);
              _tmpEndLevel = AtpRoomDao_Impl.accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _temp_6);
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
            AtpRoomDao_Impl.accessFetchWeeks(AtpRoomDao_Impl.this, _collectionWeeks);
            AtpRoomDao_Impl.accessFetchTargets(AtpRoomDao_Impl.this, _collectionTargets);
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
              _tmpLevel = AtpRoomDao_Impl.accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _temp_3);
              final PeriodAwardType _tmpAwardType;
              if (_cursor.isNull(_cursorIndexOfAwardType)) {
                _tmpAwardType = null;
              } else {
                final String _temp_4;
                _temp_4 = _cursor.getString(_cursorIndexOfAwardType);
                _tmpAwardType = AtpRoomDao_Impl.accessPeriodAwardTypeStringToEnum(AtpRoomDao_Impl.this, _temp_4);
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
            AtpRoomDao_Impl.accessFetchWeeks(AtpRoomDao_Impl.this, _collectionWeeks);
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
              _tmpLevel = AtpRoomDao_Impl.accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _temp_3);
              final PeriodAwardType _tmpAwardType;
              if (_cursor.isNull(_cursorIndexOfAwardType)) {
                _tmpAwardType = null;
              } else {
                final String _temp_4;
                _temp_4 = _cursor.getString(_cursorIndexOfAwardType);
                _tmpAwardType = AtpRoomDao_Impl.accessPeriodAwardTypeStringToEnum(AtpRoomDao_Impl.this, _temp_4);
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
            accessFetchWeeks(AtpRoomDao_Impl.this, _collectionWeeks);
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
              _tmpLevel = accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
              final PeriodAwardType _tmpAward;
              // A missing award stays null; only a present value goes through the enum mapping,
              // which is never handed a null here.
              if (_cursor.isNull(_cursorIndexOfAwardType)) {
                _tmpAward = null;
              } else {
                _tmpAward = accessPeriodAwardTypeStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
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
            _tmpLevel = accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
            final PeriodAwardType _tmpAward;
            if (_cursor.isNull(_cursorIndexOfAwardType)) {
              _tmpAward = null;
            } else {
              _tmpAward = accessPeriodAwardTypeStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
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
            _tmpLevel = accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
            final PeriodAwardType _tmpAward;
            if (_cursor.isNull(_cursorIndexOfAwardType)) {
              _tmpAward = null;
            } else {
              _tmpAward = accessPeriodAwardTypeStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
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
        final LongSparseArray<ArrayList<PeriodWithWeeks>> _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks = new LongSparseArray<ArrayList<PeriodWithWeeks>>();
        // The first pass gathers every distinct user_id into the map, each with an empty list. A
        // user_id that appears on several rows is stored once, so the relation fetch runs one
        // batch per key set rather than one query per row.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          if (!_collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.containsKey(_tmpKey)) {
            _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.put(_tmpKey, new ArrayList<PeriodWithWeeks>());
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
          final ArrayList<PeriodWithWeeks> _tmpPeriods = _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.get(_cursor.getLong(_cursorIndexOfUserId));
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
            final LongSparseArray<ArrayList<PeriodWithWeeks>> _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks = new LongSparseArray<ArrayList<PeriodWithWeeks>>();
            // As in the blocking version, distinct user_id keys are collected first so the
            // relation fetch sees all of them in one go.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              if (!_collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.containsKey(_tmpKey)) {
                _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.put(_tmpKey, new ArrayList<PeriodWithWeeks>());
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
                _tmpStartLevel = accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfStartLevel));
              }
              final TrainingProgramLevel _tmpEndLevel;
              if (_cursor.isNull(_cursorIndexOfEndLevel)) {
                _tmpEndLevel = null;
              } else {
                _tmpEndLevel = accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfEndLevel));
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
              final ArrayList<PeriodWithWeeks> _tmpPeriods = _collectionadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks.get(_cursor.getLong(_cursorIndexOfUserId));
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
              _tmpStartLevel = accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfStartLevel));
            }
            final TrainingProgramLevel _tmpEndLevel;
            if (_cursor.isNull(_cursorIndexOfEndLevel)) {
              _tmpEndLevel = null;
            } else {
              _tmpEndLevel = accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfEndLevel));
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
                        // accessTrainingProgramLevelStringToEnum.
                        _tmpLevel = AtpRoomDao_Impl.accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _tmp_7);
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
                            _tmpAwardType = AtpRoomDao_Impl.accessWeekAwardTypeStringToEnum(AtpRoomDao_Impl.this, _tmp_8);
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
                        _tmpLevel = AtpRoomDao_Impl.accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _tmp_8);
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
                            _tmpAwardType = AtpRoomDao_Impl.accessWeekAwardTypeStringToEnum(AtpRoomDao_Impl.this, _tmp_9);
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
            // straight to accessTrainingProgramLevelStringToEnum.
            _tmpLevel = AtpRoomDao_Impl.accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
            final WeekAwardType _tmpAwardType;
            // award_type is nullable: NULL in the column yields a null WeekAwardType, and
            // accessWeekAwardTypeStringToEnum is never called.
            if (_cursor.isNull(_cursorIndexOfAwardType)) {
              _tmpAwardType = null;
            } else {
              _tmpAwardType = AtpRoomDao_Impl.accessWeekAwardTypeStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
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
            _tmpLevel = AtpRoomDao_Impl.accessTrainingProgramLevelStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfLevel));
            final WeekAwardType _tmpAwardType;
            if (_cursor.isNull(_cursorIndexOfAwardType)) {
              _tmpAwardType = null;
            } else {
              _tmpAwardType = AtpRoomDao_Impl.accessWeekAwardTypeStringToEnum(AtpRoomDao_Impl.this, _cursor.getString(_cursorIndexOfAwardType));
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

  @Override
  public Object isNPSFitnessProgramShortQueryAnswered(final long userId,
      Continuation<? super Boolean> $completion) {
    // Returns null, not false, both when the user has no row and when the column holds NULL, so
    // callers must treat null as "unknown" rather than "not answered".
    final String _sql = "SELECT is_short_query_answered FROM adaptive_training_program_nps_query WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs off the caller's thread without a transaction (second argument false); the
    // cancellation signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this), _statement, false, null);
        try {
          final Boolean _result;
          // Only the first row is read; if several rows match the user id, the rest are ignored.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // SQLite stores the flag as an integer; any non-zero value maps to true, zero to
            // false, and a NULL column stays null.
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
          // Closing the cursor and releasing the query statement happen in finally so the pooled
          // statement returns even when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object setNPSFitnessProgramLongQueryAnswered(final long userId,
      Continuation<? super Unit> $completion) {
    // Passing true runs the write inside Room's transaction context. The update is also wrapped in
    // an explicit transaction so it commits atomically.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The prepared statement is shared and reused, so it is acquired here and must be released
        // in the outer finally even if binding or the update fails.
        final SupportSQLiteStatement _stmt = AtpRoomDao_Impl.getSetLongQueryAnsweredStatement(AtpRoomDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        try {
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).beginTransaction();
          try {
            // An update with no matching user row changes nothing and raises no error; the flag is
            // simply not recorded.
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful must come after the update and before endTransaction; if
            // the update throws, endTransaction rolls back.
            AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).endTransaction();
          }
        } finally {
          AtpRoomDao_Impl.getSetLongQueryAnsweredStatement(AtpRoomDao_Impl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setNPSFitnessProgramQueryCancelled(final long userId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, update and release pattern as the long-query setter, against the
        // cancelled-statement.
        final SupportSQLiteStatement _stmt = AtpRoomDao_Impl.getSetQueryCancelledStatement(AtpRoomDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        try {
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).endTransaction();
          }
        } finally {
          AtpRoomDao_Impl.getSetQueryCancelledStatement(AtpRoomDao_Impl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setNPSFitnessProgramShortQueryAnswered(final long userId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, update and release pattern as the long-query setter, against the
        // short-query statement.
        final SupportSQLiteStatement _stmt = AtpRoomDao_Impl.getSetShortQueryAnsweredStatement(AtpRoomDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        try {
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).endTransaction();
          }
        } finally {
          AtpRoomDao_Impl.getSetShortQueryAnsweredStatement(AtpRoomDao_Impl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  // The update adapter matches the row by its primary key; if no row matches, nothing is written
  // and nothing is inserted.
  @Override
  public Object updateAdaptiveTrainingProgram(final AdaptiveTrainingProgram program,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).beginTransaction();
        try {
          // handle runs inside the transaction begun above, so a failure leaves the stored program
          // unchanged.
          AtpRoomDao_Impl.getProgramUpdateAdapter(AtpRoomDao_Impl.this).handle(program);
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAdaptiveTrainingProgramBasicInformation(
      final AdaptiveTrainingProgramBasicInformation basicInformation,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).beginTransaction();
        try {
          AtpRoomDao_Impl.getBasicInformationUpdateAdapter(AtpRoomDao_Impl.this).handle(basicInformation);
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAdaptiveTrainingProgramStartParameters(
      final AdaptiveTrainingProgramStartParameters startParameters,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).beginTransaction();
        try {
          AtpRoomDao_Impl.getStartParametersUpdateAdapter(AtpRoomDao_Impl.this).handle(startParameters);
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAdaptiveTrainingProgramSummary(
      final AdaptiveTrainingProgramSummary summary, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).beginTransaction();
        try {
          AtpRoomDao_Impl.getSummaryUpdateAdapter(AtpRoomDao_Impl.this).handle(summary);
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePeriod(final AdaptiveTrainingProgramPeriod period,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).beginTransaction();
        try {
          AtpRoomDao_Impl.getPeriodUpdateAdapter(AtpRoomDao_Impl.this).handle(period);
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  // The upsert runs inside withTransaction so every step in the lambda commits or rolls back
  // together.
  @Override
  public Object upsertAdaptiveTrainingProgram(final AdaptiveTrainingProgram program,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> lambdaUpsertProgram(this, program, continuation), $completion);
  }

  @Override
  public Object upsertAdaptiveTrainingProgramBasicInformation(
      final AdaptiveTrainingProgramBasicInformation basicInformation,
      Continuation<? super Unit> $completion) {
    // Wrapped in withTransaction for the same all-or-nothing reason as the program upsert.
    return RoomDatabaseKt.withTransaction(__db, continuation -> lambdaUpsertBasicInformation(this, basicInformation, continuation), $completion);
  }

  @Override
  public Object upsertAdaptiveTrainingProgramNPSQueryData(
      final AdaptiveTrainingProgramNPSQueryData npsQueryData,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).beginTransaction();
        try {
          // upsert inserts the row or, on a key conflict, updates the existing one, all inside
          // this transaction.
          AtpRoomDao_Impl.getNpsQueryDataUpsertAdapter(AtpRoomDao_Impl.this).upsert(npsQueryData);
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          AtpRoomDao_Impl.getDatabase(AtpRoomDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertPeriod(final AdaptiveTrainingProgramPeriod period,
      Continuation<? super Unit> $completion) {
    // Wrapped in withTransaction so the steps of the period upsert commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, continuation -> lambdaUpsertPeriod(this, period, continuation), $completion);
  }

  // The slices of this DAO reach the private members under these names too; each forwards to the
  // member it names.
  static RoomDatabase getDb(AtpRoomDao_Impl impl) {
    return impl.__db;
  }

  static String __FitnessProgramState_enumToString(AtpRoomDao_Impl impl, ProgramState programState) {
    return impl.__ProgramState_enumToString(programState);
  }

  static String programStateToString(AtpRoomDao_Impl impl, ProgramState programState) {
    return impl.__ProgramState_enumToString(programState);
  }

  static String __TrainingProgramLevel_enumToString(AtpRoomDao_Impl impl, TrainingProgramLevel trainingProgramLevel) {
    return impl.__TrainingProgramLevel_enumToString(trainingProgramLevel);
  }

  static String __Category_enumToString(AtpRoomDao_Impl impl, Category category) {
    return impl.__Category_enumToString(category);
  }

  static String __AtpPeriodState_enumToString(AtpRoomDao_Impl impl, PeriodState periodState) {
    return impl.__PeriodState_enumToString(periodState);
  }

  static String __AtpPeriodAwardType_enumToString(AtpRoomDao_Impl impl, PeriodAwardType periodAwardType) {
    return impl.__PeriodAwardType_enumToString(periodAwardType);
  }

  static String __AtpWeekAwardType_enumToString(AtpRoomDao_Impl impl, WeekAwardType weekAwardType) {
    return impl.__WeekAwardType_enumToString(weekAwardType);
  }

  static ProgramState programStateOf(AtpRoomDao_Impl impl, String str) {
    return impl.__ProgramState_stringToEnum(str);
  }

  static PeriodState periodStateOf(AtpRoomDao_Impl impl, String str) {
    return impl.__PeriodState_stringToEnum(str);
  }






  // Batch callbacks of RelationUtil: each batch is fetched like a map of at most 999 keys.
  static Unit lambdaFetchPeriodsWithWeeks(AtpRoomDao_Impl impl, LongSparseArray batch) {
    impl.__fetchRelationshipadaptiveTrainingProgramPeriodAsfiPolarPolarflowCoreDatabaseDomainsAtpPeriodWithWeeks(batch);
    return Unit.INSTANCE;
  }

  static Unit lambdaFetchTargets(AtpRoomDao_Impl impl, ArrayMap batch) {
    impl.__fetchRelationshipadaptiveTrainingProgramTargetAsfiPolarPolarflowCoreDatabaseDomainsAtpAdaptiveTrainingProgramTarget(batch);
    return Unit.INSTANCE;
  }

  static SharedSQLiteStatement getSetShortQueryAnsweredStatement(AtpRoomDao_Impl impl) {
    return impl.__preparedStmtOfSetNPSFitnessProgramShortQueryAnswered;
  }

  static SharedSQLiteStatement getSetLongQueryAnsweredStatement(AtpRoomDao_Impl impl) {
    return impl.__preparedStmtOfSetNPSFitnessProgramLongQueryAnswered;
  }

  static SharedSQLiteStatement getSetQueryCancelledStatement(AtpRoomDao_Impl impl) {
    return impl.__preparedStmtOfSetNPSFitnessProgramQueryCancelled;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgram> getProgramUpdateAdapter(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgram;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramBasicInformation> getBasicInformationUpdateAdapter(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramStartParameters> getStartParametersUpdateAdapter(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgramStartParametersAsAdaptiveTrainingProgram;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramSummary> getSummaryUpdateAdapter(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgramSummaryAsAdaptiveTrainingProgram;
  }

  static EntityDeletionOrUpdateAdapter<AdaptiveTrainingProgramPeriod> getPeriodUpdateAdapter(AtpRoomDao_Impl impl) {
    return impl.__updateAdapterOfAdaptiveTrainingProgramPeriod;
  }

  static EntityUpsertionAdapter<AdaptiveTrainingProgramNPSQueryData> getNpsQueryDataUpsertAdapter(AtpRoomDao_Impl impl) {
    return impl.__upsertionAdapterOfAdaptiveTrainingProgramNPSQueryData;
  }

  // Bodies of the upserts run by withTransaction: the insert ignores a row whose key already
  // exists (it returns -1), and that row is then updated instead.
  static Object lambdaUpsertProgram(AtpRoomDao_Impl impl, AdaptiveTrainingProgram program, Continuation continuation) {
    if (impl.__insertionAdapterOfAdaptiveTrainingProgram.insertAndReturnId(program) == -1L) {
      impl.__updateAdapterOfAdaptiveTrainingProgram.handle(program);
    }
    return Unit.INSTANCE;
  }

  static Object lambdaUpsertBasicInformation(AtpRoomDao_Impl impl, AdaptiveTrainingProgramBasicInformation basicInformation, Continuation continuation) {
    if (impl.__insertionAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram.insertAndReturnId(basicInformation) == -1L) {
      impl.__updateAdapterOfAdaptiveTrainingProgramBasicInformationAsAdaptiveTrainingProgram.handle(basicInformation);
    }
    return Unit.INSTANCE;
  }

  static Object lambdaUpsertPeriod(AtpRoomDao_Impl impl, AdaptiveTrainingProgramPeriod period, Continuation continuation) {
    if (impl.__insertionAdapterOfAdaptiveTrainingProgramPeriod.insertAndReturnId(period) == -1L) {
      impl.__updateAdapterOfAdaptiveTrainingProgramPeriod.handle(period);
    }
    return Unit.INSTANCE;
  }
}
