package fi.velvotro.polarflow.core.database.domains.atp;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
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

/**
 * Each row mapping below throws and aborts the whole fetch if a stored enum name is unknown or a
 * required date is missing. The cursor is still closed by the finally block.
 */
public final class AtpRoomDao_Impl implements AtpRoomDao {
    private final RoomDatabase __db;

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
}
