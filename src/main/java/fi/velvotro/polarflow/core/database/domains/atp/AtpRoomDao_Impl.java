package fi.velvotro.polarflow.core.database.domains.atp;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;

/**
 * Room DAO that maps the training program entities, and their partial views, onto the
 * adaptive_training_program tables. Each adapter's bind order must match the placeholder order of
 * its own query string.
 */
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
                stmt.bindLong(11, entity.getDurationMillis());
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
                stmt.bindLong(3, entity.getBronzeAwards());
                stmt.bindLong(4, entity.getSilverAwards());
                stmt.bindLong(5, entity.getGoldAwards());
                final TotalStatisticsData _tmpTotalStatisticsData = entity.getTotalStatisticsData();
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
}
