/*
 * Stores and reads training-session rows and their exercise rows in SQLite through Room, as
 * suspend functions and as Flows that re-query when training_session changes. The constructor
 * builds two insertion adapters, one deletion adapter and one shared prepared statement per
 * targeted update. Each write method binds its arguments by position and runs inside a database
 * transaction; targeted updates acquire their shared statement first and release it afterwards.
 * Reads bind a pooled RoomSQLiteQuery, map each cursor row column by column into an entity, then
 * release the query. DateTime values and int arrays pass through one shared FlowDatabaseConverters
 * instance as text.
 */
package fi.velvotro.polarflow.data.trainingsession.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * All fields are final and set once in the constructor, so one instance can serve every caller.
 * The shared mutable pieces are the prepared statements: SharedSQLiteStatement hands its cached
 * statement to one caller at a time and compiles a fresh copy for any caller that arrives while it
 * is in use. Rows are found by the user_id and date_time pair, or by exercise_room_id for
 * exercises.
 */
public final class TrainingSessionRoomDao_Impl implements TrainingSessionRoomDao {
    /**
     * The single converter used by every bind and every read in this class. Rows are later matched
     * by equality on the text it produces for a DateTime, so a row written by the insert adapter
     * is found by an update or select only if the same instant converts to the same text both
     * times.
     */
    private final FlowDatabaseConverters __flowDatabaseConverters = new FlowDatabaseConverters();
    /**
     * Every adapter, shared statement, query and transaction in this class runs against this
     * database. CoroutinesRoom uses it to pick the query or transaction executor for each suspend
     * call and to track table changes for the Flow methods.
     */
    private final RoomDatabase __db;
    /**
     * Writes a whole TrainingSessionRoomEntity with INSERT OR REPLACE, so inserting a row that
     * conflicts with an existing one replaces that row with the new column values rather than
     * failing.
     */
    private final EntityInsertionAdapter<TrainingSessionRoomEntity> __insertionAdapterOfTrainingSessionRoomEntity;
    /**
     * Writes a whole ExerciseRoomEntity and can report the row id SQLite assigned, which
     * insertExercise hands back to its caller.
     */
    private final EntityInsertionAdapter<ExerciseRoomEntity> __insertionAdapterOfExerciseRoomEntity;
    /**
     * Deletes a training-session row by matching on its date_time text alone; the entity's other
     * fields, user_id included, are not consulted by the statement.
     */
    private final EntityDeletionOrUpdateAdapter<TrainingSessionRoomEntity> __deletionAdapterOfTrainingSessionRoomEntity;
    /**
     * Rewrites every payload column of one exercise row selected by exercise_room_id; used only by
     * updateExercise.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateExercise;
    /**
     * Soft delete: flags the row as deleted and stamps last_modified, leaving the row and its
     * blobs in place.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionDeleted;
    private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionSportId;
    private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionProto;
    private final SharedSQLiteStatement __preparedStmtOfSetIdentifierProto;
    private final SharedSQLiteStatement __preparedStmtOfSetUserPhysicalInfoProto;
    private final SharedSQLiteStatement __preparedStmtOfSetGenericPeriodProto;
    private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionTargetProto;
    private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionExerciseIds;
    /**
     * Backs setTrainingSessionLinkShareState, which toggles only the is_shared flag and leaves
     * share_token untouched.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionLinkShareState;
    /**
     * Backs updateTrainingSessionReference, the widest targeted update, which overwrites twenty
     * columns in a single statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateTrainingSessionReference;
    /**
     * Backs deletePerformanceTest; despite the field name the statement is an UPDATE that
     * overwrites the performance-test columns and never removes the row.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletePerformanceTest;
    private final SharedSQLiteStatement __preparedStmtOfUpdateTrainingSessionAndSport;
    private final SharedSQLiteStatement __preparedStmtOfUpdateExerciseBaseProto;
    private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionUpdateHrDialogShown;
    private final SharedSQLiteStatement __preparedStmtOfDisableSyncToTrainingComputer;
    private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionSyncedToGoogleFit;
    /**
     * The only statement here whose WHERE clause has no date_time, so it can touch many rows of
     * one user in a single run.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveAllGoogleFitSyncData;
    private final SharedSQLiteStatement __preparedStmtOfUpdateExerciseStatsProto;

    /**
     * Only builds the adapter and statement objects; each one's SQL is compiled by Room the first
     * time it is acquired or used, not here. The database reference is passed to every adapter so
     * each compiles against the same connection pool.
     */
    public TrainingSessionRoomDao_Impl(RoomDatabase database) {
        __db = database;
        // The bind method below must fill placeholders 1 to 33 in exactly the column order listed
        // by createQuery; shifting one index would store every later value in the wrong column
        // without any error from SQLite if the types happen to be accepted.
        __insertionAdapterOfTrainingSessionRoomEntity = new EntityInsertionAdapter<TrainingSessionRoomEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TrainingSessionRoomEntity entity) {
                // A null DateTime, or a converter that returns null, stores NULL in date_time.
                // Every lookup in this class compares date_time with = or a range, and a
                // comparison with NULL never matches, so such a row could not be found again by
                // userId and dateTime.
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(entity.getDateTime());
                if (dateTimeText == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dateTimeText);
                }
                // user_id and ecosystem_id are primitives on the entity, so they are always bound
                // as numbers and need no null branch.
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getEcosystemId());
                // String columns take the nullable path: bindNull when the getter returns null,
                // bindString otherwise. The reads map NULL back to a null String, so null
                // round-trips unchanged.
                if (entity.getLastModified() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastModified());
                }
                if (entity.getReferenceLastModified() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getReferenceLastModified());
                }
                // Booleans are stored as integers 1 and 0. The read code turns any non-zero value
                // into true, so a row holding 2 would still read back as true.
                statement.bindLong(6, (long) (entity.getSyncToTrainingComputer() ? 1 : 0));
                statement.bindLong(7, (long) (entity.isDeleted() ? 1 : 0));
                statement.bindLong(8, (long) (entity.isShared() ? 1 : 0));
                // The target id is bound as a long here and read back with getLong;
                // setTrainingSessionProto and updateTrainingSessionReference rewrite the same
                // column with a long argument.
                statement.bindLong(9, entity.getTrainingSessionTargetId());
                if (entity.getDuration() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getDuration());
                }
                statement.bindLong(11, entity.getSportId());
                // The three loads are Java floats widened to double for SQLite; reads narrow them
                // back with getFloat, so a value such as 1.5f round-trips exactly while the
                // widened double is what SQL comparisons would see.
                statement.bindDouble(12, entity.getPerceivedLoad());
                statement.bindDouble(13, entity.getMuscleLoad());
                statement.bindDouble(14, entity.getCardioLoad());
                // The interpretation columns, rpe, vo2max and ftp are ints bound as longs; they
                // are always present and never NULL on insert.
                statement.bindLong(15, entity.getPerceivedLoadInterpretation());
                statement.bindLong(16, entity.getMuscleLoadInterpretation());
                statement.bindLong(17, entity.getCardioLoadInterpretation());
                statement.bindLong(18, entity.getRpe());
                statement.bindLong(19, entity.getVo2max());
                statement.bindLong(20, entity.getFtp());
                // Test categories are nullable text; setGenericPeriodProto, deletePerformanceTest
                // and updateTrainingSessionReference can later replace them, including with NULL.
                if (entity.getRunningTestCategory() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getRunningTestCategory());
                }
                if (entity.getWalkingTestCategory() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getWalkingTestCategory());
                }
                // walking_test_fitness_class is an int and is always bound, so a session without a
                // walking test still stores whatever number the entity carries, typically its
                // default.
                statement.bindLong(23, entity.getWalkingTestFitnessClass());
                // Among the statements in this class only this insert writes share_token; none of
                // the targeted updates touches it, so it changes only when the whole row is
                // replaced.
                if (entity.getShareToken() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getShareToken());
                }
                // end_date_time is converted the same way as date_time; NULL here means the
                // in-progress queries can match the row only through their start-time branch.
                String endDateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(entity.getEndDateTime());
                if (endDateTimeText == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, endDateTimeText);
                }
                // These two flags are also set elsewhere by literal-value updates:
                // setTrainingSessionUpdateHrDialogShown only ever sets 1, and the Google Fit flag
                // is set by one statement and cleared by another.
                statement.bindLong(26, (long) (entity.isUpdateMaxHrDialogShown() ? 1 : 0));
                statement.bindLong(27, (long) (entity.isSyncedToGoogleFit() ? 1 : 0));
                // Proto payloads are stored as raw blobs with no conversion; positions 28 to 32
                // follow the column list, and a null array becomes NULL rather than an empty blob.
                if (entity.getTrainingSessionProto() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindBlob(28, entity.getTrainingSessionProto());
                }
                if (entity.getIdentifierProto() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindBlob(29, entity.getIdentifierProto());
                }
                if (entity.getUserPhysicalInfoProto() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindBlob(30, entity.getUserPhysicalInfoProto());
                }
                if (entity.getGenericPeriodProto() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindBlob(31, entity.getGenericPeriodProto());
                }
                if (entity.getTrainingSessionTargetProto() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindBlob(32, entity.getTrainingSessionTargetProto());
                }
                // The exercise id list is stored as text made by intArrayToString and read back
                // with stringToIntArray. setTrainingSessionExerciseIds writes this same column
                // from a caller-supplied String, so that string has to use the converter's format
                // to read back.
                String exercisesText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.intArrayToString(entity.getExercises());
                if (exercisesText == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, exercisesText);
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any row that conflicts on a unique key and inserts the
                // new one, so every column comes from the entity; nothing from the old row
                // survives, including blobs written by the targeted set methods.
                return "INSERT OR REPLACE INTO `training_session` (`date_time`,`user_id`,`ecosystem_id`,`last_modified`,`reference_last_modified`,`sync_to_training_computer`,`is_deleted`,`is_shared`,`training_session_target_id`,`duration`,`sport_id`,`perceived_load`,`muscle_load`,`cardio_load`,`perceived_load_interpretation`,`muscle_load_interpretation`,`cardio_load_interpretation`,`rpe`,`vo2max`,`ftp`,`running_test_category`,`walking_test_category`,`walking_test_fitness_class`,`share_token`,`end_date_time`,`is_update_max_hr_dialog_shown`,`is_synced_to_google_fit`,`training_session_proto`,`identifier_proto`,`user_physical_info_proto`,`generic_period_proto`,`training_session_target_proto`,`exercises`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binding here runs 1 to 20 in the order of the exercise column list; the id goes last
        // because the SQL wraps that placeholder in nullif.
        __insertionAdapterOfExerciseRoomEntity = new EntityInsertionAdapter<ExerciseRoomEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseRoomEntity entity) {
                // Links the exercise to its session by the same DateTime text stored in
                // training_session.date_time; a null start time stores NULL.
                String trainingSessionDateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(entity.getTrainingSessionDateTime());
                if (trainingSessionDateTimeText == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, trainingSessionDateTimeText);
                }
                // Position of this exercise within its session, bound as a number and read back
                // with getInt.
                statement.bindLong(2, entity.getExerciseIndex());
                // Positions 3 to 16 are fourteen nullable proto blobs, each bound as-is or as
                // NULL; updateExercise rewrites the same fourteen with the same nullable handling.
                if (entity.getBaseProto() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.getBaseProto());
                }
                if (entity.getSamplesProto() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, entity.getSamplesProto());
                }
                if (entity.getStatisticsProto() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, entity.getStatisticsProto());
                }
                if (entity.getLapsProto() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, entity.getLapsProto());
                }
                if (entity.getAutoLapsProto() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, entity.getAutoLapsProto());
                }
                if (entity.getZonesProto() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindBlob(8, entity.getZonesProto());
                }
                if (entity.getRouteSamplesProto() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindBlob(9, entity.getRouteSamplesProto());
                }
                if (entity.getRrSamplesProto() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindBlob(10, entity.getRrSamplesProto());
                }
                if (entity.getPhaseRepetitionsProto() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindBlob(11, entity.getPhaseRepetitionsProto());
                }
                if (entity.getSwimSamplesProto() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindBlob(12, entity.getSwimSamplesProto());
                }
                if (entity.getTargetInfoProto() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindBlob(13, entity.getTargetInfoProto());
                }
                if (entity.getTransRouteProto() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindBlob(14, entity.getTransRouteProto());
                }
                if (entity.getTransSamplesProto() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindBlob(15, entity.getTransSamplesProto());
                }
                if (entity.getTransRRSamplesProto() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindBlob(16, entity.getTransRRSamplesProto());
                }
                // The exercise's own start time, converted like the session times; updateExercise
                // can overwrite it later.
                String exerciseStartDateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(entity.getExerciseStartDateTime());
                if (exerciseStartDateTimeText == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, exerciseStartDateTimeText);
                }
                // Heart-rate samples go in as converter text; updateExercise writes the same
                // column from a caller-supplied String instead of an array, so both paths must
                // agree on the text format.
                String heartRateSamplesText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.intArrayToString(entity.getHeartRateSamples());
                if (heartRateSamplesText == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, heartRateSamplesText);
                }
                // Recording interval in milliseconds, stored as a long and read back with getLong.
                statement.bindLong(19, entity.getSamplesRecordingIntervalMillis());
                // The id feeds nullif at position 20: an entity with id 0 stores NULL so SQLite
                // picks a new id, while an entity with id 7 conflicts with row 7 and replaces it
                // under OR REPLACE.
                statement.bindLong(20, entity.getExerciseRoomId());
            }

            @Override
            public String createQuery() {
                // An exercise_room_id of 0 is stored as NULL so that SQLite assigns a new id.
                return "INSERT OR REPLACE INTO `exercise` (`training_session_date_time`,`exercise_index`,`base_proto`,`samples_proto`,`statistics_proto`,`laps_proto`,`auto_laps_proto`,`zones_proto`,`route_samples_proto`,`rr_samples_proto`,`phase_repetitions_proto`,`swim_samples_proto`,`target_info_proto`,`trans_route_proto`,`trans_samples_proto`,`trans_rr_samples_proto`,`exercise_start_date_time`,`heart_rate_samples`,`samples_recording_interval_millis`,`exercise_room_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // Used by deleteTrainingSession; the only physical delete of a training-session row in
        // this class, as opposed to the soft delete through is_deleted.
        __deletionAdapterOfTrainingSessionRoomEntity = new EntityDeletionOrUpdateAdapter<TrainingSessionRoomEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TrainingSessionRoomEntity entity) {
                // Only the entity's date_time is bound; a null conversion binds NULL, and
                // date_time = NULL matches no row, so nothing is deleted.
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(entity.getDateTime());
                if (dateTimeText == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dateTimeText);
                }
            }

            @Override
            public String createQuery() {
                // The WHERE clause has no user_id, so the delete matches any row whose date_time
                // text equals the bound value. Exercise rows are a separate table and are not
                // removed by this statement.
                return "DELETE FROM `training_session` WHERE `date_time` = ?";
            }
        };
        // Rewrites all payload columns but leaves training_session_date_time, exercise_index and
        // exercise_room_id unchanged, so an exercise cannot be moved to another session or index
        // through this path.
        __preparedStmtOfUpdateExercise = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Eighteen placeholders: seventeen SET values followed by the id in the WHERE
                // clause; updateExercise binds them in exactly this order.
                return "UPDATE exercise SET base_proto = ?, samples_proto = ?, statistics_proto = ?, laps_proto = ?, auto_laps_proto = ?, zones_proto = ?, route_samples_proto = ?, rr_samples_proto = ?, phase_repetitions_proto = ?, swim_samples_proto = ?, target_info_proto = ?, trans_route_proto = ?, trans_samples_proto = ?, trans_rr_samples_proto = ?, exercise_start_date_time = ?, heart_rate_samples = ?, samples_recording_interval_millis = ? WHERE exercise_room_id = ?";
            }
        };
        // Keeps the row: queries with is_deleted = 0 stop returning it, while the calendar-sync
        // query still returns it through its is_deleted = 1 branch.
        __preparedStmtOfSetTrainingSessionDeleted = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only last_modified is bound among the SET values; is_deleted is the literal 1,
                // so placeholders are last_modified, user_id, date_time.
                return "UPDATE training_session SET is_deleted = 1, last_modified = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Changes only sport_id; updateTrainingSessionAndSport and setTrainingSessionProto also
        // write sport_id alongside other columns.
        __preparedStmtOfSetTrainingSessionSportId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET sport_id = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Replaces the session proto together with the columns read from it, so the summary
        // columns and the blob stay in step in one statement.
        __preparedStmtOfSetTrainingSessionProto = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Fifteen placeholders: thirteen SET values, where cardio_load appears at
                // positions 5 and 12, followed by user_id and date_time.
                return "UPDATE training_session SET training_session_proto = ?, training_session_target_id = ?, sport_id = ?, duration = ?, cardio_load = ?, cardio_load_interpretation = ?, muscle_load = ?, muscle_load_interpretation = ?, perceived_load = ?, perceived_load_interpretation = ?, rpe = ?, cardio_load = ?, end_date_time = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Updates the identifier blob together with ecosystem_id and last_modified; the SET order
        // differs from the Java parameter order of setIdentifierProto.
        __preparedStmtOfSetIdentifierProto = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET  ecosystem_id = ?, last_modified = ?, identifier_proto = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Replaces only the user physical info blob of one session.
        __preparedStmtOfSetUserPhysicalInfoProto = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET user_physical_info_proto = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Writes the generic period blob with the five test-result columns stored alongside it,
        // without touching last_modified.
        __preparedStmtOfSetGenericPeriodProto = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Eight placeholders: six SET values, then user_id and date_time.
                return "UPDATE training_session SET generic_period_proto = ?, running_test_category = ?, walking_test_category = ?, vo2max = ?, ftp = ?, walking_test_fitness_class = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Replaces only the session target blob; training_session_target_id is written elsewhere,
        // by setTrainingSessionProto and updateTrainingSessionReference.
        __preparedStmtOfSetTrainingSessionTargetProto = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET training_session_target_proto = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Overwrites the exercises text column with whatever string the caller passes, in the
        // format stringToIntArray reads.
        __preparedStmtOfSetTrainingSessionExerciseIds = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET exercises = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Stores the shared flag as 1 or 0 from a bound value, so the flag can be turned on and
        // off.
        __preparedStmtOfSetTrainingSessionLinkShareState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET is_shared = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Overwrites reference and summary columns, including is_deleted, which means this update
        // can also restore a soft-deleted row when isDeleted is false.
        __preparedStmtOfUpdateTrainingSessionReference = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Twenty-two placeholders in order: twenty SET values ending with
                // walking_test_fitness_class, then user_id and date_time;
                // updateTrainingSessionReference binds 1 to 22 in this order.
                return "UPDATE training_session SET ecosystem_id = ?, reference_last_modified = ?, sync_to_training_computer = ?, training_session_target_id = ?, sport_id= ?, duration = ?, cardio_load = ?, cardio_load_interpretation = ?, muscle_load = ?, muscle_load_interpretation = ?, perceived_load = ?, perceived_load_interpretation = ?, rpe = ?, running_test_category = ?, walking_test_category = ?, vo2max = ?, ftp = ?, is_deleted = ?, end_date_time = ?, walking_test_fitness_class = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // The statement keeps the row and overwrites the generic period, the test results, the
        // identifier blob and last_modified with the values the caller supplies.
        __preparedStmtOfDeletePerformanceTest = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Ten placeholders: eight SET values in this column order, then user_id and
                // date_time.
                return "UPDATE training_session SET generic_period_proto = ?, running_test_category = ?, walking_test_category = ?, vo2max = ?, ftp = ?, last_modified = ?, identifier_proto = ?, walking_test_fitness_class = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Replaces the session proto, identifier proto and sport id together and stamps
        // last_modified, all in one UPDATE.
        __preparedStmtOfUpdateTrainingSessionAndSport = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET  training_session_proto = ?, last_modified = ?, identifier_proto = ?, sport_id = ? WHERE user_id = ? AND date_time = ?";
            }
        };
        // Replaces only base_proto of one exercise selected by its id.
        __preparedStmtOfUpdateExerciseBaseProto = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE exercise SET base_proto = ? WHERE exercise_room_id = ?";
            }
        };
        // Sets the dialog flag with the literal 1; no statement in this class sets it back to 0
        // apart from replacing the whole row on insert.
        __preparedStmtOfSetTrainingSessionUpdateHrDialogShown = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET is_update_max_hr_dialog_shown = 1 WHERE user_id = ? AND date_time = ?";
            }
        };
        // Clears the flag with the literal 0, so only user_id and date_time are bound.
        __preparedStmtOfDisableSyncToTrainingComputer = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET sync_to_training_computer = 0 WHERE user_id = ? AND date_time = ?";
            }
        };
        // Sets the Google Fit flag with the literal 1 for a single session.
        __preparedStmtOfSetTrainingSessionSyncedToGoogleFit = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET is_synced_to_google_fit = 1 WHERE user_id = ? AND date_time = ?";
            }
        };
        // Clears the Google Fit flag for every session of the user; the is_synced_to_google_fit =
        // 1 condition limits the change to rows that had it set.
        __preparedStmtOfRemoveAllGoogleFitSyncData = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE training_session SET is_synced_to_google_fit = 0 WHERE user_id = ? AND is_synced_to_google_fit = 1";
            }
        };
        // Replaces only statistics_proto of one exercise selected by its id.
        __preparedStmtOfUpdateExerciseStatsProto = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE exercise SET statistics_proto = ? WHERE exercise_room_id = ?";
            }
        };
    }

    /**
     * Returns an empty list because the one converter this class needs is constructed directly in
     * a field, so no converter has to be supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs as a suspend call on Room's transaction executor (the true flag); the arguments are
     * captured by the Callable and bound only when it runs, and the call completes with Unit after
     * the update commits.
     */
    @Override
    public Object deletePerformanceTest(long userId, DateTime dateTime, byte[] genericPeriodProtoBytes,
            String runningTestCategory, String walkingTestCategory, int vo2max, int ftp, String lastModified,
            byte[] identifierBytes, int walkingTestFitnessClass, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before binding, and every exit path below releases it
                // in the finally block, so a later call can reuse the same compiled statement.
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfDeletePerformanceTest.acquire();
                // Bind positions follow the SET list of the statement, not the Java parameter
                // order: lastModified is bound at 6 and identifierBytes at 7, ahead of
                // walkingTestFitnessClass at 8.
                byte[] genericPeriodProtoValue = genericPeriodProtoBytes;
                if (genericPeriodProtoValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, genericPeriodProtoValue);
                }
                String runningTestCategoryValue = runningTestCategory;
                if (runningTestCategoryValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, runningTestCategoryValue);
                }
                String walkingTestCategoryValue = walkingTestCategory;
                if (walkingTestCategoryValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, walkingTestCategoryValue);
                }
                // vo2max and ftp are ints widened to longs; they have no null branch, so an absent
                // result has to be represented by some number chosen by the caller.
                statement.bindLong(4, vo2max);
                statement.bindLong(5, ftp);
                String lastModifiedValue = lastModified;
                if (lastModifiedValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, lastModifiedValue);
                }
                byte[] identifierValue = identifierBytes;
                if (identifierValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, identifierValue);
                }
                statement.bindLong(8, walkingTestFitnessClass);
                // Positions 9 and 10 are the WHERE pair; a null dateTime binds NULL and the update
                // matches no row.
                statement.bindLong(9, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, dateTimeText);
                }
                // Binding happens before the transaction starts; if executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back.
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // The affected-row count is discarded here, so a call that matched no row
                    // completes normally and looks the same as a successful one.
                    statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only when setTransactionSuccessful ran; the statement
                    // is released after the transaction closes.
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfDeletePerformanceTest.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Removes the row for good through the deletion adapter, unlike
     * setTransactionSessionDeleted-style soft deletes that only flag it; runs inside a transaction
     * on Room's transaction executor.
     */
    @Override
    public Object deleteTrainingSession(TrainingSessionRoomEntity trainingSessionRoomEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the entity's date_time, runs the DELETE and reports the number
                    // of rows removed; that count is dropped, so deleting a row that is not there
                    // completes silently.
                    TrainingSessionRoomDao_Impl.this.__deletionAdapterOfTrainingSessionRoomEntity.handle(trainingSessionRoomEntity);
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Clears sync_to_training_computer for one session; updateTrainingSessionReference is the
     * other place in this class that writes the flag, and it can set it back to 1.
     */
    @Override
    public Object disableSyncToTrainingComputer(long userId, DateTime dateTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Only two placeholders exist because the new value is the literal 0 in the SQL.
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfDisableSyncToTrainingComputer.acquire();
                statement.bindLong(1, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dateTimeText);
                }
                // A single-row UPDATE still runs inside an explicit transaction, so it commits
                // atomically with any enclosing transaction the caller opened on the same
                // database.
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfDisableSyncToTrainingComputer.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Looks up one exercise by id on Room's query executor. The query object is taken from Room's
     * pool and bound right away on the calling thread; only the cursor work runs later inside the
     * Callable.
     */
    @Override
    public Object getExercise(int exerciseRoomId, Continuation<? super ExerciseRoomEntity> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise WHERE exercise_room_id = ?", 1);
        _statement.bindLong(1, exerciseRoomId);
        // The signal lets CoroutinesRoom cancel the running query when the caller's coroutine is
        // cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false means no transaction is opened for the read.
        return CoroutinesRoom.execute(__db, false, signal, new Callable<ExerciseRoomEntity>() {
            @Override
            public ExerciseRoomEntity call() throws Exception {
                // Runs the bound query against the same database; the cursor has to be closed in
                // the finally block whether or not mapping succeeds.
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                ExerciseRoomEntity entity;
                try {
                    // Column indexes are looked up by name rather than assumed from SELECT *, so a
                    // reordered table still maps correctly; a missing column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    int trainingSessionDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_date_time");
                    int exerciseIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercise_index");
                    int baseProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base_proto");
                    int samplesProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "samples_proto");
                    int statisticsProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statistics_proto");
                    int lapsProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "laps_proto");
                    int autoLapsProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_laps_proto");
                    int zonesProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zones_proto");
                    int routeSamplesProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route_samples_proto");
                    int rrSamplesProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rr_samples_proto");
                    int phaseRepetitionsProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phase_repetitions_proto");
                    int swimSamplesProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "swim_samples_proto");
                    int targetInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target_info_proto");
                    int transRouteProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trans_route_proto");
                    int transSamplesProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trans_samples_proto");
                    int transRRSamplesProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trans_rr_samples_proto");
                    int exerciseStartDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercise_start_date_time");
                    int heartRateSamplesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heart_rate_samples");
                    int samplesRecordingIntervalMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "samples_recording_interval_millis");
                    int exerciseRoomIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercise_room_id");
                    // Only the first row is read, which suits a lookup by id; if no row matches,
                    // the method returns null.
                    if (cursor.moveToFirst()) {
                        String trainingSessionDateTimeText;
                        if (cursor.isNull(trainingSessionDateTimeIndex)) {
                            trainingSessionDateTimeText = null;
                        } else {
                            trainingSessionDateTimeText = cursor.getString(trainingSessionDateTimeIndex);
                        }
                        // The stored text goes back through the same converter that wrote it; a
                        // NULL column reaches stringToDateTime as null.
                        DateTime trainingSessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(trainingSessionDateTimeText);
                        // exercise_index is read without a null check and goes straight into the
                        // int the entity expects.
                        int exerciseIndex = cursor.getInt(exerciseIndexIndex);
                        // Each blob column is checked for NULL first so a missing payload becomes
                        // a null array in the entity rather than an empty one.
                        byte[] baseProto = cursor.isNull(baseProtoIndex) ? null : cursor.getBlob(baseProtoIndex);
                        byte[] samplesProto = cursor.isNull(samplesProtoIndex) ? null : cursor.getBlob(samplesProtoIndex);
                        byte[] statisticsProto = cursor.isNull(statisticsProtoIndex) ? null : cursor.getBlob(statisticsProtoIndex);
                        byte[] lapsProto = cursor.isNull(lapsProtoIndex) ? null : cursor.getBlob(lapsProtoIndex);
                        byte[] autoLapsProto = cursor.isNull(autoLapsProtoIndex) ? null : cursor.getBlob(autoLapsProtoIndex);
                        byte[] zonesProto = cursor.isNull(zonesProtoIndex) ? null : cursor.getBlob(zonesProtoIndex);
                        byte[] routeSamplesProto = cursor.isNull(routeSamplesProtoIndex) ? null : cursor.getBlob(routeSamplesProtoIndex);
                        byte[] rrSamplesProto = cursor.isNull(rrSamplesProtoIndex) ? null : cursor.getBlob(rrSamplesProtoIndex);
                        byte[] phaseRepetitionsProto = cursor.isNull(phaseRepetitionsProtoIndex) ? null : cursor.getBlob(phaseRepetitionsProtoIndex);
                        byte[] swimSamplesProto = cursor.isNull(swimSamplesProtoIndex) ? null : cursor.getBlob(swimSamplesProtoIndex);
                        byte[] targetInfoProto;
                        if (cursor.isNull(targetInfoProtoIndex)) {
                            targetInfoProto = null;
                        } else {
                            targetInfoProto = cursor.getBlob(targetInfoProtoIndex);
                        }
                        byte[] transRouteProto;
                        if (cursor.isNull(transRouteProtoIndex)) {
                            transRouteProto = null;
                        } else {
                            transRouteProto = cursor.getBlob(transRouteProtoIndex);
                        }
                        byte[] transSamplesProto;
                        if (cursor.isNull(transSamplesProtoIndex)) {
                            transSamplesProto = null;
                        } else {
                            transSamplesProto = cursor.getBlob(transSamplesProtoIndex);
                        }
                        byte[] transRRSamplesProto;
                        if (cursor.isNull(transRRSamplesProtoIndex)) {
                            transRRSamplesProto = null;
                        } else {
                            transRRSamplesProto = cursor.getBlob(transRRSamplesProtoIndex);
                        }
                        // Start time and heart-rate text use the same null-to-null rule before
                        // conversion, so the converter also decides what a missing value becomes.
                        String exerciseStartDateTimeText = cursor.isNull(exerciseStartDateTimeIndex) ? null : cursor.getString(exerciseStartDateTimeIndex);
                        DateTime exerciseStartDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(exerciseStartDateTimeText);
                        String heartRateSamplesText = cursor.isNull(heartRateSamplesIndex) ? null : cursor.getString(heartRateSamplesIndex);
                        int[] heartRateSamples = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(heartRateSamplesText);
                        // The interval is read as a long to match the long that the insert and
                        // update paths bind.
                        long samplesRecordingIntervalMillis = cursor.getLong(samplesRecordingIntervalMillisIndex);
                        entity = new ExerciseRoomEntity(trainingSessionDateTime, exerciseIndex, baseProto, samplesProto,
                                statisticsProto, lapsProto, autoLapsProto, zonesProto, routeSamplesProto, rrSamplesProto,
                                phaseRepetitionsProto, swimSamplesProto, targetInfoProto, transRouteProto,
                                transSamplesProto, transRRSamplesProto, exerciseStartDateTime, heartRateSamples,
                                samplesRecordingIntervalMillis);
                        // The id is set after construction because the constructor does not take
                        // it; without this line the entity would keep its default id, and
                        // inserting it again would go through nullif and receive a new id.
                        entity.setExerciseRoomId(cursor.getInt(exerciseRoomIdIndex));
                    } else {
                        // No matching row, for example an id that was never assigned, yields null
                        // rather than an exception.
                        entity = null;
                    }
                } finally {
                    // Closing the cursor and releasing the query happen in finally so the pooled
                    // RoomSQLiteQuery goes back to Room's pool even when mapping throws.
                    cursor.close();
                    _statement.release();
                }
                return entity;
            }
        }, continuation);
    }

    /**
     * Returns the user's earliest session that is not soft-deleted, or null if there is none.
     */
    @Override
    public Object getOldestValidTrainingSession(long userId, Continuation<? super TrainingSessionRoomEntity> continuation) {
        // ORDER BY date_time ASC with limit 1 picks the smallest date_time text; rows with
        // is_deleted = 1 are skipped before ordering.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 ORDER BY date_time ASC limit 1",
                1);
        _statement.bindLong(1, userId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<TrainingSessionRoomEntity>() {
            @Override
            public TrainingSessionRoomEntity call() throws Exception {
                // The cursor is opened only when the Callable runs on Room's executor, not when
                // the method is called.
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                TrainingSessionRoomEntity entity;
                try {
                    // The same thirty-three column lookups appear in every full-row read of
                    // training_session in this class; a column added to the table has to be added
                    // to each of them and to the constructor call below.
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    // Only the first row matters here because the query already limits the result
                    // to one row.
                    if (cursor.moveToFirst()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        // The session's DateTime comes from the stored text; a NULL date_time
                        // yields whatever stringToDateTime returns for null.
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        // Primitive columns are read without isNull checks and passed straight
                        // into the entity's primitive parameters.
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        // Stored flags become booleans by testing for non-zero, the inverse of the
                        // 1 or 0 written on insert.
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        // Loads are read with getFloat, narrowing the stored double back to the
                        // float the entity holds.
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText = cursor.isNull(endDateTimeIndex) ? null : cursor.getString(endDateTimeIndex);
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        // The dialog and Google Fit flags use the same non-zero rule as the other
                        // flags, just written as if/else blocks.
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        // A NULL exercises column reaches stringToIntArray as null, so the
                        // converter decides whether the entity gets null or an empty array.
                        String exercisesText = cursor.isNull(exercisesIndex) ? null : cursor.getString(exercisesIndex);
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        // Constructor arguments must follow the entity's parameter order exactly;
                        // several neighbours share a type, such as the three float loads, so a
                        // swap would compile and silently mix columns.
                        entity = new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises);
                    } else {
                        // An empty result yields null, meaning the user has no non-deleted
                        // session.
                        entity = null;
                    }
                } finally {
                    cursor.close();
                    _statement.release();
                }
                return entity;
            }
        }, continuation);
    }

    /**
     * Fetches one session by user and start time, soft-deleted rows included, since the query has
     * no is_deleted filter.
     */
    @Override
    public Object getTrainingSessionByDateTime(long userId, DateTime dateTime, Continuation<? super TrainingSessionRoomEntity> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND date_time = ?", 2);
        _statement.bindLong(1, userId);
        // The DateTime is converted on the calling thread while the query is prepared; null binds
        // NULL and the result is null.
        String dateTimeParam = __flowDatabaseConverters.dateTimeToString(dateTime);
        if (dateTimeParam == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, dateTimeParam);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<TrainingSessionRoomEntity>() {
            @Override
            public TrainingSessionRoomEntity call() throws Exception {
                // Runs on the query executor without a transaction, like the other single reads.
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                TrainingSessionRoomEntity entity;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    // At most one row is expected for a given user and date_time; if more matched,
                    // only the first would be returned.
                    if (cursor.moveToFirst()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText = cursor.isNull(endDateTimeIndex) ? null : cursor.getString(endDateTimeIndex);
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText = cursor.isNull(exercisesIndex) ? null : cursor.getString(exercisesIndex);
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        entity = new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises);
                    } else {
                        // No matching row, or a null dateTime, yields null.
                        entity = null;
                    }
                } finally {
                    cursor.close();
                    _statement.release();
                }
                return entity;
            }
        }, continuation);
    }

    /**
     * Emits the current row for this user and time, then emits again after each change to
     * training_session; null is emitted while no row matches.
     */
    @Override
    public Flow<TrainingSessionRoomEntity> getTrainingSessionFlowByDateTime(long userId,
            DateTime dateTime) {
        // The query is acquired and bound once for the lifetime of the Flow, because every
        // emission reruns the same bound statement.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND date_time = ?", 2);
        _statement.bindLong(1, userId);
        String dateTimeParam = __flowDatabaseConverters.dateTimeToString(dateTime);
        if (dateTimeParam == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, dateTimeParam);
        }
        // The table list tells Room which invalidations trigger a rerun; a write to the exercise
        // table alone does not make this Flow emit.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"training_session"},
                new Callable<TrainingSessionRoomEntity>() {
            // The pooled query is released only when the Callable object is finalized, since
            // releasing it after the first run would hand a query still needed by later emissions
            // back to the pool.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public TrainingSessionRoomEntity call() throws Exception {
                // Each emission opens a fresh cursor on the same bound query and closes it before
                // returning the entity.
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                TrainingSessionRoomEntity entity;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    // Only the first row is mapped on each rerun.
                    if (cursor.moveToFirst()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText = cursor.isNull(endDateTimeIndex) ? null : cursor.getString(endDateTimeIndex);
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText = cursor.isNull(exercisesIndex) ? null : cursor.getString(exercisesIndex);
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        entity = new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises);
                    } else {
                        entity = null;
                    }
                } finally {
                    // Only the cursor is closed here; the query stays bound for the next emission
                    // and is released by finalize.
                    cursor.close();
                }
                return entity;
            }
        });
    }

    /**
     * Returns every session of the user that starts strictly before dateTime, newest first,
     * soft-deleted rows included.
     */
    @Override
    public Object getTrainingSessionsBefore(long userId, DateTime dateTime, Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
        // date_time < ? excludes a session at exactly dateTime; with a NULL bound the comparison
        // is never true and the list is empty.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND date_time < ? ORDER BY date_time DESC",
                2);
        _statement.bindLong(1, userId);
        String dateTimeParam = __flowDatabaseConverters.dateTimeToString(dateTime);
        if (dateTimeParam == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, dateTimeParam);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<List<TrainingSessionRoomEntity>>() {
            @Override
            public List<TrainingSessionRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                List<TrainingSessionRoomEntity> list;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    // The list is sized from the cursor's row count to avoid growth while filling
                    // it; an empty result returns an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row, so the loop maps every row in the
                    // query's order.
                    while (cursor.moveToNext()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText;
                        if (cursor.isNull(endDateTimeIndex)) {
                            endDateTimeText = null;
                        } else {
                            endDateTimeText = cursor.getString(endDateTimeIndex);
                        }
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText;
                        if (cursor.isNull(exercisesIndex)) {
                            exercisesText = null;
                        } else {
                            exercisesText = cursor.getString(exercisesIndex);
                        }
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        // Each row becomes a new entity appended in cursor order, so the list
                        // keeps the DESC ordering of the query.
                        list.add(new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises));
                    }
                } finally {
                    // The query is released after one pass because a suspend read runs only once.
                    cursor.close();
                    _statement.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Feeds a calendar-sync step with the sessions of a range and every soft-deleted session of
     * the user, newest first, so deletions can be picked up whatever their date.
     */
    @Override
    public Object getTrainingSessionsForCalendarSyncTask(long userId, DateTime fromDateTime, DateTime toDateTime,
            Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
        // The user's rows inside the inclusive range, plus the user's deleted rows of any date.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND ((date_time >= ? AND date_time <= ?) or is_deleted = 1) ORDER BY date_time DESC",
                3);
        // Three placeholders: user_id, then the lower and upper range bounds, both inclusive.
        _statement.bindLong(1, userId);
        String fromText = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fromText);
        }
        // A null toDateTime binds NULL, which closes the range branch entirely; the deleted-rows
        // branch still returns rows.
        String toText = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, toText);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<List<TrainingSessionRoomEntity>>() {
            @Override
            public List<TrainingSessionRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                List<TrainingSessionRoomEntity> list;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    // Rows come back in one list mixing in-range rows and deleted rows;
                    // entity.isDeleted distinguishes them, since a deleted row inside the range
                    // satisfies both branches but still appears once.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText;
                        if (cursor.isNull(endDateTimeIndex)) {
                            endDateTimeText = null;
                        } else {
                            endDateTimeText = cursor.getString(endDateTimeIndex);
                        }
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText;
                        if (cursor.isNull(exercisesIndex)) {
                            exercisesText = null;
                        } else {
                            exercisesText = cursor.getString(exercisesIndex);
                        }
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        list.add(new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises));
                    }
                } finally {
                    cursor.close();
                    _statement.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Returns non-deleted sessions that overlap the window fromDateTime to toDateTime in any way,
     * oldest first.
     */
    @Override
    public Object getTrainingSessionsInProgress(long userId, DateTime fromDateTime, DateTime toDateTime,
            Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
        // Three branches cover overlap: start inside the window, end inside the window, or start
        // before and end after it. For the window 10:00 to 11:00, a session 09:30 to 10:15 matches
        // by its end, 09:00 to 12:00 by spanning, and 10:30 to 13:00 by its start. All comparisons
        // are on the stored text.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND ((date_time >= ? AND date_time <= ?) or (end_date_time >= ? AND end_date_time <= ?) or (date_time <= ? AND end_date_time >= ?)) ORDER BY date_time ASC",
                7);
        // Seven placeholders: user_id, then from and to for each of the three branches in turn, so
        // from lands at 2, 4 and 6 and to at 3, 5 and 7.
        _statement.bindLong(1, userId);
        String fromText = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fromText);
        }
        String toText = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, toText);
        }
        // Each bound value is converted again from the same argument instead of reusing fromText,
        // so the converter runs three times per bound but all copies come from the same DateTime.
        String fromText1 = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText1 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, fromText1);
        }
        // A session with NULL end_date_time can only match through the first branch, because both
        // comparisons on end_date_time are never true against NULL.
        String toText1 = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText1 == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, toText1);
        }
        String fromText2 = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText2 == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, fromText2);
        }
        String toText2 = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText2 == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, toText2);
        }
        // Runs once on the query executor; the Flow variant below reruns the identical query on
        // each change.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<List<TrainingSessionRoomEntity>>() {
            @Override
            public List<TrainingSessionRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                List<TrainingSessionRoomEntity> list;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    // An empty window or no overlapping session gives an empty list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText;
                        if (cursor.isNull(endDateTimeIndex)) {
                            endDateTimeText = null;
                        } else {
                            endDateTimeText = cursor.getString(endDateTimeIndex);
                        }
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText;
                        if (cursor.isNull(exercisesIndex)) {
                            exercisesText = null;
                        } else {
                            exercisesText = cursor.getString(exercisesIndex);
                        }
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        list.add(new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises));
                    }
                } finally {
                    cursor.close();
                    _statement.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Same overlap query as getTrainingSessionsInProgress, but as a Flow that reruns whenever
     * training_session changes.
     */
    @Override
    public Flow<List<TrainingSessionRoomEntity>> getTrainingSessionsInProgressFlow(long userId,
            DateTime fromDateTime, DateTime toDateTime) {
        // The seven values are bound once here and reused for every emission of the Flow.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND ((date_time >= ? AND date_time <= ?) or (end_date_time >= ? AND end_date_time <= ?) or (date_time <= ? AND end_date_time >= ?)) ORDER BY date_time ASC",
                7);
        _statement.bindLong(1, userId);
        String fromText = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fromText);
        }
        String toText = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, toText);
        }
        String fromText1 = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText1 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, fromText1);
        }
        String toText1 = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText1 == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, toText1);
        }
        String fromText2 = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText2 == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, fromText2);
        }
        String toText2 = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText2 == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, toText2);
        }
        // Only training_session is watched, so the Flow reruns on any change to that table, even
        // one for another user, and the Callable re-maps the whole list each time.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"training_session"},
                new Callable<List<TrainingSessionRoomEntity>>() {
            // Released only when the Callable is finalized; the pooled query stays bound for as
            // long as the Flow object can still be collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<TrainingSessionRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                List<TrainingSessionRoomEntity> list;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    // Each emission builds a new list, so collectors never see a list being
                    // filled.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText;
                        if (cursor.isNull(endDateTimeIndex)) {
                            endDateTimeText = null;
                        } else {
                            endDateTimeText = cursor.getString(endDateTimeIndex);
                        }
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText;
                        if (cursor.isNull(exercisesIndex)) {
                            exercisesText = null;
                        } else {
                            exercisesText = cursor.getString(exercisesIndex);
                        }
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        list.add(new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises));
                    }
                } finally {
                    // The query is left bound here because the next emission reuses it.
                    cursor.close();
                }
                return list;
            }
        });
    }

    /**
     * Returns the user's sessions changed since a point, oldest session first, used for
     * incremental sync; soft-deleted rows are included, since the query has no is_deleted filter.
     */
    @Override
    public Object getTrainingSessionsSince(long userId, DateTime lastModifiedFrom, DateTime lastModifiedExact,
            Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
        // A row matches if last_modified is at or after the first bound, or if both last_modified
        // and reference_last_modified equal the exact value. Both tests compare text against the
        // converter's output, so they hold only when callers store last_modified as that same
        // text.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND (last_modified >= ? OR (last_modified == ? AND reference_last_modified == ?)) ORDER BY date_time ASC",
                4);
        _statement.bindLong(1, userId);
        String lastModifiedFromText = __flowDatabaseConverters.dateTimeToString(lastModifiedFrom);
        if (lastModifiedFromText == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lastModifiedFromText);
        }
        // Placeholders 3 and 4 both come from lastModifiedExact, so the second branch selects rows
        // whose two timestamps are equal to it and to each other.
        String lastModifiedExactText = __flowDatabaseConverters.dateTimeToString(lastModifiedExact);
        if (lastModifiedExactText == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, lastModifiedExactText);
        }
        String referenceLastModifiedText = __flowDatabaseConverters.dateTimeToString(lastModifiedExact);
        if (referenceLastModifiedText == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, referenceLastModifiedText);
        }
        // Runs without a transaction, so it sees the committed state at the moment the cursor
        // opens.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<List<TrainingSessionRoomEntity>>() {
            @Override
            public List<TrainingSessionRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                List<TrainingSessionRoomEntity> list;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText;
                        if (cursor.isNull(endDateTimeIndex)) {
                            endDateTimeText = null;
                        } else {
                            endDateTimeText = cursor.getString(endDateTimeIndex);
                        }
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText;
                        if (cursor.isNull(exercisesIndex)) {
                            exercisesText = null;
                        } else {
                            exercisesText = cursor.getString(exercisesIndex);
                        }
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        list.add(new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises));
                    }
                } finally {
                    cursor.close();
                    _statement.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Returns just the start times of the user's non-deleted sessions inside the inclusive range,
     * oldest first, without loading the other columns or blobs.
     */
    @Override
    public Object getValidTrainingSessionDateTimes(long userId, DateTime fromDateTime, DateTime toDateTime,
            Continuation<? super List<DateTime>> continuation) {
        // Selecting one column means the cursor has only index 0, so no column lookup by name is
        // needed below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT date_time FROM training_session WHERE user_id = ? AND is_deleted = 0 AND date_time >= ? AND date_time <= ? ORDER BY date_time ASC",
                3);
        _statement.bindLong(1, userId);
        String fromText = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fromText);
        }
        String toText = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, toText);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<List<DateTime>>() {
            @Override
            public List<DateTime> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                List<DateTime> list;
                try {
                    // Pre-sized from the row count; an empty range gives an empty list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL date_time is passed to the converter as null, so the list may
                        // contain whatever stringToDateTime returns for null.
                        String dateTimeText = cursor.isNull(0) ? null : cursor.getString(0);
                        list.add(TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText));
                    }
                } finally {
                    cursor.close();
                    _statement.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Returns the user's non-deleted sessions with a start inside the inclusive range, newest
     * first; unlike the in-progress queries, end_date_time plays no part.
     */
    @Override
    public Object getValidTrainingSessions(long userId, DateTime fromDateTime, DateTime toDateTime,
            Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
        // Both bounds are inclusive: a session starting exactly at fromDateTime or toDateTime is
        // returned.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND date_time >= ? AND date_time <= ? ORDER BY date_time DESC",
                3);
        _statement.bindLong(1, userId);
        String fromText = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fromText);
        }
        String toText = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, toText);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<List<TrainingSessionRoomEntity>>() {
            @Override
            public List<TrainingSessionRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                List<TrainingSessionRoomEntity> list;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    // Same row mapping as the other full-row reads; each row becomes one entity
                    // appended in DESC order.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText;
                        if (cursor.isNull(endDateTimeIndex)) {
                            endDateTimeText = null;
                        } else {
                            endDateTimeText = cursor.getString(endDateTimeIndex);
                        }
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText;
                        if (cursor.isNull(exercisesIndex)) {
                            exercisesText = null;
                        } else {
                            exercisesText = cursor.getString(exercisesIndex);
                        }
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        list.add(new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises));
                    }
                } finally {
                    cursor.close();
                    _statement.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Returns up to limit non-deleted sessions that start strictly before dateTime, newest first,
     * which suits paging backwards through history.
     */
    @Override
    public Object getValidTrainingSessionsBefore(long userId, int limit, DateTime dateTime,
            Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
        // The LIMIT is a placeholder too, so the page size is bound at run time rather than
        // compiled into the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND date_time < ? ORDER BY date_time DESC limit ?",
                3);
        _statement.bindLong(1, userId);
        String dateTimeParam = __flowDatabaseConverters.dateTimeToString(dateTime);
        if (dateTimeParam == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, dateTimeParam);
        }
        // limit is bound as a number: 0 returns an empty list, and a negative value means no upper
        // bound in SQLite, so every older session is returned.
        _statement.bindLong(3, limit);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<List<TrainingSessionRoomEntity>>() {
            @Override
            public List<TrainingSessionRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                List<TrainingSessionRoomEntity> list;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    // The list can be shorter than limit when fewer older sessions exist.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText;
                        if (cursor.isNull(endDateTimeIndex)) {
                            endDateTimeText = null;
                        } else {
                            endDateTimeText = cursor.getString(endDateTimeIndex);
                        }
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText;
                        if (cursor.isNull(exercisesIndex)) {
                            exercisesText = null;
                        } else {
                            exercisesText = cursor.getString(exercisesIndex);
                        }
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        list.add(new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises));
                    }
                } finally {
                    cursor.close();
                    _statement.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Flow form of getValidTrainingSessions: same range, filter and DESC order, rerun on every
     * change to training_session.
     */
    @Override
    public Flow<List<TrainingSessionRoomEntity>> getValidTrainingSessionsFlow(long userId,
            DateTime fromDateTime, DateTime toDateTime) {
        // Bound once; every emission reuses these three values, so a changed range needs a new
        // Flow.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND date_time >= ? AND date_time <= ? ORDER BY date_time DESC",
                3);
        _statement.bindLong(1, userId);
        String fromText = __flowDatabaseConverters.dateTimeToString(fromDateTime);
        if (fromText == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fromText);
        }
        String toText = __flowDatabaseConverters.dateTimeToString(toDateTime);
        if (toText == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, toText);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[]{"training_session"},
                new Callable<List<TrainingSessionRoomEntity>>() {
            @Override
            protected void finalize() {
                // Releases the pooled query only when the Callable is finalized, because
                // collection may rerun it at any time before then.
                _statement.release();
            }

            @Override
            public List<TrainingSessionRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionRoomDao_Impl.this.__db, _statement, false, null);
                List<TrainingSessionRoomEntity> list;
                try {
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int ecosystemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int referenceLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_last_modified");
                    int syncToTrainingComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_to_training_computer");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int isSharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                    int trainingSessionTargetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    int perceivedLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load");
                    int muscleLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load");
                    int cardioLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load");
                    int perceivedLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perceived_load_interpretation");
                    int muscleLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle_load_interpretation");
                    int cardioLoadInterpretationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardio_load_interpretation");
                    int rpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpe");
                    int vo2maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vo2max");
                    int ftpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ftp");
                    int runningTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_test_category");
                    int walkingTestCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_category");
                    int walkingTestFitnessClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walking_test_fitness_class");
                    int shareTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_token");
                    int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
                    int isUpdateMaxHrDialogShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_update_max_hr_dialog_shown");
                    int isSyncedToGoogleFitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced_to_google_fit");
                    int trainingSessionProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_proto");
                    int identifierProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto");
                    int userPhysicalInfoProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_physical_info_proto");
                    int genericPeriodProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generic_period_proto");
                    int trainingSessionTargetProtoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_session_target_proto");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String dateTimeText;
                        if (cursor.isNull(dateTimeIndex)) {
                            dateTimeText = null;
                        } else {
                            dateTimeText = cursor.getString(dateTimeIndex);
                        }
                        DateTime sessionDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(dateTimeText);
                        long rowUserId = cursor.getLong(userIdIndex);
                        long ecosystemId = cursor.getLong(ecosystemIdIndex);
                        String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                        String referenceLastModified = cursor.isNull(referenceLastModifiedIndex) ? null : cursor.getString(referenceLastModifiedIndex);
                        boolean syncToTrainingComputer = cursor.getInt(syncToTrainingComputerIndex) != 0;
                        boolean deleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean shared = cursor.getInt(isSharedIndex) != 0;
                        long trainingSessionTargetId = cursor.getLong(trainingSessionTargetIdIndex);
                        String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                        int sportId = cursor.getInt(sportIdIndex);
                        float perceivedLoad = cursor.getFloat(perceivedLoadIndex);
                        float muscleLoad = cursor.getFloat(muscleLoadIndex);
                        float cardioLoad = cursor.getFloat(cardioLoadIndex);
                        int perceivedLoadInterpretation = cursor.getInt(perceivedLoadInterpretationIndex);
                        int muscleLoadInterpretation = cursor.getInt(muscleLoadInterpretationIndex);
                        int cardioLoadInterpretation = cursor.getInt(cardioLoadInterpretationIndex);
                        int rpe = cursor.getInt(rpeIndex);
                        int vo2max = cursor.getInt(vo2maxIndex);
                        int ftp = cursor.getInt(ftpIndex);
                        String runningTestCategory;
                        if (cursor.isNull(runningTestCategoryIndex)) {
                            runningTestCategory = null;
                        } else {
                            runningTestCategory = cursor.getString(runningTestCategoryIndex);
                        }
                        String walkingTestCategory;
                        if (cursor.isNull(walkingTestCategoryIndex)) {
                            walkingTestCategory = null;
                        } else {
                            walkingTestCategory = cursor.getString(walkingTestCategoryIndex);
                        }
                        int walkingTestFitnessClass = cursor.getInt(walkingTestFitnessClassIndex);
                        String shareToken;
                        if (cursor.isNull(shareTokenIndex)) {
                            shareToken = null;
                        } else {
                            shareToken = cursor.getString(shareTokenIndex);
                        }
                        String endDateTimeText;
                        if (cursor.isNull(endDateTimeIndex)) {
                            endDateTimeText = null;
                        } else {
                            endDateTimeText = cursor.getString(endDateTimeIndex);
                        }
                        DateTime endDateTime = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToDateTime(endDateTimeText);
                        boolean updateMaxHrDialogShown;
                        if (cursor.getInt(isUpdateMaxHrDialogShownIndex) != 0) {
                            updateMaxHrDialogShown = true;
                        } else {
                            updateMaxHrDialogShown = false;
                        }
                        boolean syncedToGoogleFit;
                        if (cursor.getInt(isSyncedToGoogleFitIndex) != 0) {
                            syncedToGoogleFit = true;
                        } else {
                            syncedToGoogleFit = false;
                        }
                        byte[] trainingSessionProto;
                        if (cursor.isNull(trainingSessionProtoIndex)) {
                            trainingSessionProto = null;
                        } else {
                            trainingSessionProto = cursor.getBlob(trainingSessionProtoIndex);
                        }
                        byte[] identifierProto;
                        if (cursor.isNull(identifierProtoIndex)) {
                            identifierProto = null;
                        } else {
                            identifierProto = cursor.getBlob(identifierProtoIndex);
                        }
                        byte[] userPhysicalInfoProto;
                        if (cursor.isNull(userPhysicalInfoProtoIndex)) {
                            userPhysicalInfoProto = null;
                        } else {
                            userPhysicalInfoProto = cursor.getBlob(userPhysicalInfoProtoIndex);
                        }
                        byte[] genericPeriodProto;
                        if (cursor.isNull(genericPeriodProtoIndex)) {
                            genericPeriodProto = null;
                        } else {
                            genericPeriodProto = cursor.getBlob(genericPeriodProtoIndex);
                        }
                        byte[] trainingSessionTargetProto;
                        if (cursor.isNull(trainingSessionTargetProtoIndex)) {
                            trainingSessionTargetProto = null;
                        } else {
                            trainingSessionTargetProto = cursor.getBlob(trainingSessionTargetProtoIndex);
                        }
                        String exercisesText;
                        if (cursor.isNull(exercisesIndex)) {
                            exercisesText = null;
                        } else {
                            exercisesText = cursor.getString(exercisesIndex);
                        }
                        int[] exercises = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(exercisesText);
                        list.add(new TrainingSessionRoomEntity(sessionDateTime, rowUserId, ecosystemId, lastModified,
                                referenceLastModified, syncToTrainingComputer, deleted, shared, trainingSessionTargetId,
                                duration, sportId, perceivedLoad, muscleLoad, cardioLoad, perceivedLoadInterpretation,
                                muscleLoadInterpretation, cardioLoadInterpretation, rpe, vo2max, ftp, runningTestCategory,
                                walkingTestCategory, walkingTestFitnessClass, shareToken, endDateTime, updateMaxHrDialogShown,
                                syncedToGoogleFit, trainingSessionProto, identifierProto, userPhysicalInfoProto,
                                genericPeriodProto, trainingSessionTargetProto, exercises));
                    }
                } finally {
                    // Only the cursor is closed here; releasing the query is left to finalize.
                    cursor.close();
                }
                return list;
            }
        });
    }

    /**
     * Inserts or replaces one exercise inside a transaction and completes with the row id SQLite
     * reports for the inserted row.
     */
    @Override
    public Object insertExercise(ExerciseRoomEntity exerciseRoomEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // With an entity id of 0 the nullif turns it into NULL and SQLite assigns an
                    // id, so the returned value is the only way the caller learns the new id; with
                    // a non-zero id an existing row with that id is replaced.
                    long insertAndReturnId = TrainingSessionRoomDao_Impl.this.__insertionAdapterOfExerciseRoomEntity.insertAndReturnId(exerciseRoomEntity);
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    // The id is returned after setTransactionSuccessful, and the finally block
                    // still commits through endTransaction before the caller resumes.
                    return insertAndReturnId;
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one full session row inside a transaction; any blob set earlier by a
     * targeted update is overwritten with the entity's own value.
     */
    @Override
    public Object insertTrainingSession(TrainingSessionRoomEntity trainingSessionRoomEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // insert binds every column through the adapter and discards the row id, so
                    // the call completes with Unit.
                    TrainingSessionRoomDao_Impl.this.__insertionAdapterOfTrainingSessionRoomEntity.insert(trainingSessionRoomEntity);
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Clears the Google Fit flag on every flagged session of one user in one statement; the
     * affected-row count is discarded.
     */
    @Override
    public Object removeAllGoogleFitSyncData(long userId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Only user_id is bound; the flag values are literals in the SQL.
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfRemoveAllGoogleFitSyncData.acquire();
                statement.bindLong(1, userId);
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfRemoveAllGoogleFitSyncData.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Writes the generic period blob and its five result columns for one session and completes
     * with the number of rows changed.
     */
    @Override
    public Object setGenericPeriodProto(long userId, DateTime dateTime, byte[] protoBytes, String runningTestCategory,
            String walkingTestCategory, int vo2max, int ftp, int walkingTestFitnessClass, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Bind order follows the SET list: blob, running category, walking category,
                // vo2max, ftp, fitness class, then user_id and date_time at 7 and 8.
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetGenericPeriodProto.acquire();
                byte[] protoValue = protoBytes;
                if (protoValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, protoValue);
                }
                String runningTestCategoryValue = runningTestCategory;
                if (runningTestCategoryValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, runningTestCategoryValue);
                }
                String walkingTestCategoryValue = walkingTestCategory;
                if (walkingTestCategoryValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, walkingTestCategoryValue);
                }
                statement.bindLong(4, vo2max);
                statement.bindLong(5, ftp);
                statement.bindLong(6, walkingTestFitnessClass);
                statement.bindLong(7, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                // executeUpdateDelete returns the number of rows changed, boxed into an Integer; 0
                // means no row matched the user and time.
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetGenericPeriodProto.release(statement);
                }
                // The count is returned only after the finally block has committed the transaction
                // and released the statement.
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Writes the identifier blob, ecosystem id and last_modified of one session and completes with
     * the number of rows changed, 0 when none matched.
     */
    @Override
    public Object setIdentifierProto(long userId, DateTime dateTime, byte[] protoBytes, long ecosystemId,
            String lastModified, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetIdentifierProto.acquire();
                // The Java parameter order is protoBytes, ecosystemId, lastModified, but the SQL
                // wants ecosystem_id at 1, last_modified at 2 and the blob at 3, so the binding
                // deliberately reorders them.
                statement.bindLong(1, ecosystemId);
                String lastModifiedValue = lastModified;
                if (lastModifiedValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, lastModifiedValue);
                }
                byte[] protoValue = protoBytes;
                if (protoValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, protoValue);
                }
                statement.bindLong(4, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetIdentifierProto.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Soft-deletes one session and completes with the number of rows flagged, 0 when the user and
     * time match nothing.
     */
    @Override
    public Object setTrainingSessionDeleted(long userId, DateTime dateTime, String lastModified,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionDeleted.acquire();
                // last_modified is the only bound SET value; a null lastModified stores NULL there
                // while is_deleted still becomes 1.
                String lastModifiedValue = lastModified;
                if (lastModifiedValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, lastModifiedValue);
                }
                statement.bindLong(2, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionDeleted.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Replaces the exercises text of one session with the caller's string; the call completes with
     * Unit whether or not a row matched.
     */
    @Override
    public Object setTrainingSessionExerciseIds(long userId, DateTime dateTime, String exerciseRoomIds,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionExerciseIds.acquire();
                // The string is stored verbatim; reads turn it into an int array with
                // stringToIntArray, so it has to be in the converter's format.
                String exerciseRoomIdsValue = exerciseRoomIds;
                if (exerciseRoomIdsValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, exerciseRoomIdsValue);
                }
                statement.bindLong(2, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionExerciseIds.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Sets or clears the shared flag of one session and completes with the number of rows changed.
     */
    @Override
    public Object setTrainingSessionLinkShareState(long userId, DateTime dateTime, boolean isLinkShared,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionLinkShareState.acquire();
                // true binds 1 and false binds 0, matching the non-zero test used when rows are
                // read.
                statement.bindLong(1, (long) (isLinkShared ? 1 : 0));
                statement.bindLong(2, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionLinkShareState.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Replaces the session proto and its summary columns together and completes with the number of
     * rows changed; last_modified is left as it was.
     */
    @Override
    public Object setTrainingSessionProto(long userId, DateTime dateTime, byte[] protoBytes, long targetId, int sportId,
            String duration, float cardioLoad, int cardioLoadInterpretation, float muscleLoad,
            int muscleLoadInterpretation, float perceivedLoad, int perceivedLoadInterpretation, int rpe,
            DateTime endDateTime, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionProto.acquire();
                // Bind order follows the SET list, not the parameter list: the blob at 1, targetId
                // at 2 and sportId at 3, then duration, the loads and rpe.
                byte[] protoValue = protoBytes;
                if (protoValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, protoValue);
                }
                statement.bindLong(2, targetId);
                statement.bindLong(3, sportId);
                String durationValue = duration;
                if (durationValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, durationValue);
                }
                statement.bindDouble(5, cardioLoad);
                statement.bindLong(6, cardioLoadInterpretation);
                statement.bindDouble(7, muscleLoad);
                statement.bindLong(8, muscleLoadInterpretation);
                statement.bindDouble(9, perceivedLoad);
                statement.bindLong(10, perceivedLoadInterpretation);
                statement.bindLong(11, rpe);
                // Position 12 is the second cardio_load slot in the SET list and takes the same
                // cardioLoad value; end_date_time follows at 13, then user_id and date_time at 14
                // and 15.
                statement.bindDouble(12, cardioLoad);
                // A null endDateTime binds NULL, so afterwards the row can only match the
                // in-progress queries through their start-time branch.
                String endDateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(endDateTime);
                if (endDateTimeText == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, endDateTimeText);
                }
                statement.bindLong(14, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionProto.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Changes only the sport id of one session; the call completes with Unit and no row count.
     */
    @Override
    public Object setTrainingSessionSportId(long userId, DateTime dateTime, int sportId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionSportId.acquire();
                statement.bindLong(1, sportId);
                statement.bindLong(2, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionSportId.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Marks one session as synced to Google Fit; removeAllGoogleFitSyncData is the way back to 0.
     */
    @Override
    public Object setTrainingSessionSyncedToGoogleFit(long userId, DateTime dateTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionSyncedToGoogleFit.acquire();
                statement.bindLong(1, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionSyncedToGoogleFit.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Replaces the target blob of one session and completes with the number of rows changed.
     */
    @Override
    public Object setTrainingSessionTargetProto(long userId, DateTime dateTime, byte[] protoBytes,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionTargetProto.acquire();
                byte[] protoValue = protoBytes;
                if (protoValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, protoValue);
                }
                statement.bindLong(2, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionTargetProto.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Marks the max heart-rate dialog as shown for one session and completes with the number of
     * rows changed; a repeated call still counts the row as changed.
     */
    @Override
    public Object setTrainingSessionUpdateHrDialogShown(long userId, DateTime dateTime, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionUpdateHrDialogShown.acquire();
                statement.bindLong(1, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetTrainingSessionUpdateHrDialogShown.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Replaces the physical info blob of one session and completes with the number of rows
     * changed.
     */
    @Override
    public Object setUserPhysicalInfoProto(long userId, DateTime dateTime, byte[] protoBytes, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetUserPhysicalInfoProto.acquire();
                byte[] protoValue = protoBytes;
                if (protoValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, protoValue);
                }
                statement.bindLong(2, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfSetUserPhysicalInfoProto.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Overwrites every payload column of one exercise and completes with the number of rows
     * changed, 0 when no exercise has that id.
     */
    @Override
    public Object updateExercise(int exerciseRoomId, byte[] baseProto, byte[] samplesProto, byte[] statisticsProto,
            byte[] lapsProto, byte[] autoLapsProto, byte[] zonesProto, byte[] routeSamplesProto, byte[] rrSamplesProto,
            byte[] phaseRepetitionsProto, byte[] swimSamplesProto, byte[] targetInfoProto, byte[] transRouteProto,
            byte[] transSamplesProto, byte[] transRRSamplesProto, DateTime exerciseStartDateTime,
            String heartRateSamples, long samplesRecordingIntervalMillis, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Positions 1 to 14 take the blobs in the same order as the insertion adapter's
                // positions 3 to 16, with null binding NULL.
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateExercise.acquire();
                byte[] baseProtoValue = baseProto;
                if (baseProtoValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, baseProtoValue);
                }
                byte[] samplesProtoValue = samplesProto;
                if (samplesProtoValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, samplesProtoValue);
                }
                byte[] statisticsProtoValue = statisticsProto;
                if (statisticsProtoValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, statisticsProtoValue);
                }
                byte[] lapsProtoValue = lapsProto;
                if (lapsProtoValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, lapsProtoValue);
                }
                byte[] autoLapsProtoValue = autoLapsProto;
                if (autoLapsProtoValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, autoLapsProtoValue);
                }
                byte[] zonesProtoValue = zonesProto;
                if (zonesProtoValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, zonesProtoValue);
                }
                byte[] routeSamplesProtoValue = routeSamplesProto;
                if (routeSamplesProtoValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, routeSamplesProtoValue);
                }
                byte[] rrSamplesProtoValue = rrSamplesProto;
                if (rrSamplesProtoValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindBlob(8, rrSamplesProtoValue);
                }
                byte[] phaseRepetitionsProtoValue = phaseRepetitionsProto;
                if (phaseRepetitionsProtoValue == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindBlob(9, phaseRepetitionsProtoValue);
                }
                byte[] swimSamplesProtoValue = swimSamplesProto;
                if (swimSamplesProtoValue == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindBlob(10, swimSamplesProtoValue);
                }
                byte[] targetInfoProtoValue = targetInfoProto;
                if (targetInfoProtoValue == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindBlob(11, targetInfoProtoValue);
                }
                byte[] transRouteProtoValue = transRouteProto;
                if (transRouteProtoValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindBlob(12, transRouteProtoValue);
                }
                byte[] transSamplesProtoValue = transSamplesProto;
                if (transSamplesProtoValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindBlob(13, transSamplesProtoValue);
                }
                byte[] transRRSamplesProtoValue = transRRSamplesProto;
                if (transRRSamplesProtoValue == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindBlob(14, transRRSamplesProtoValue);
                }
                // The start time is converted here, on the executor thread, just before binding.
                String exerciseStartDateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(exerciseStartDateTime);
                if (exerciseStartDateTimeText == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, exerciseStartDateTimeText);
                }
                // Heart-rate samples arrive as ready-made text, unlike the insert path, which
                // converts an int array; the string is stored as-is.
                String heartRateSamplesValue = heartRateSamples;
                if (heartRateSamplesValue == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, heartRateSamplesValue);
                }
                statement.bindLong(17, samplesRecordingIntervalMillis);
                // The id is bound last, at 18, because it sits in the WHERE clause after all
                // seventeen SET values.
                statement.bindLong(18, exerciseRoomId);
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    // Zero rows changed means no exercise with that id exists; nothing is inserted
                    // in that case.
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateExercise.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Replaces only the base proto of one exercise and completes with the number of rows changed.
     */
    @Override
    public Object updateExerciseBaseProto(int exerciseRoomId, byte[] protoBytes, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateExerciseBaseProto.acquire();
                byte[] protoValue = protoBytes;
                if (protoValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, protoValue);
                }
                statement.bindLong(2, exerciseRoomId);
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateExerciseBaseProto.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Replaces only the statistics proto of one exercise and completes with the number of rows
     * changed.
     */
    @Override
    public Object updateExerciseStatsProto(int exerciseRoomId, byte[] protoBytes, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateExerciseStatsProto.acquire();
                byte[] protoValue = protoBytes;
                if (protoValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, protoValue);
                }
                statement.bindLong(2, exerciseRoomId);
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateExerciseStatsProto.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Replaces the session proto, identifier proto and sport id of one session, stamps
     * last_modified, and completes with the number of rows changed.
     */
    @Override
    public Object updateTrainingSessionAndSport(long userId, DateTime dateTime, byte[] trainingSessionBytes,
            byte[] identifierBytes, String lastModified, int sportId, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateTrainingSessionAndSport.acquire();
                // SQL order is session blob, last_modified, identifier blob, sport id, so
                // lastModified is bound at 2 even though it comes after identifierBytes in the
                // parameter list.
                byte[] trainingSessionValue = trainingSessionBytes;
                if (trainingSessionValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, trainingSessionValue);
                }
                String lastModifiedValue = lastModified;
                if (lastModifiedValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, lastModifiedValue);
                }
                byte[] identifierValue = identifierBytes;
                if (identifierValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, identifierValue);
                }
                statement.bindLong(4, sportId);
                statement.bindLong(5, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateTrainingSessionAndSport.release(statement);
                }
                return updatedRows;
            }
        }, continuation);
    }

    /**
     * Overwrites the reference data of one session, twenty columns in one UPDATE; the call
     * completes with Unit and no row count.
     */
    @Override
    public Object updateTrainingSessionReference(long userId, DateTime dateTime, long ecosystemId,
            String referenceLastModified, boolean syncToTrainingComputer, long trainingTargetId, int sportId,
            String duration, float cardioLoad, int cardioLoadInterpretation, float muscleLoad,
            int muscleLoadInterpretation, float perceivedLoad, int perceivedLoadInterpretation, int rpe,
            String runningTestCategory, String walkingTestCategory, int vo2max, int ftp, boolean isDeleted,
            DateTime endDateTime, int walkingTestFitnessClass, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateTrainingSessionReference.acquire();
                statement.bindLong(1, ecosystemId);
                String referenceLastModifiedValue = referenceLastModified;
                if (referenceLastModifiedValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, referenceLastModifiedValue);
                }
                // The boolean arguments become 1 or 0; isDeleted at 18 can set the row back to not
                // deleted as well as flag it.
                statement.bindLong(3, (long) (syncToTrainingComputer ? 1 : 0));
                statement.bindLong(4, trainingTargetId);
                statement.bindLong(5, sportId);
                String durationValue = duration;
                if (durationValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, durationValue);
                }
                // Loads are widened to double and interpretations bound as longs in the cardio,
                // muscle, perceived order of the SET list, which differs from the insert adapter's
                // perceived, muscle, cardio order.
                statement.bindDouble(7, cardioLoad);
                statement.bindLong(8, cardioLoadInterpretation);
                statement.bindDouble(9, muscleLoad);
                statement.bindLong(10, muscleLoadInterpretation);
                statement.bindDouble(11, perceivedLoad);
                statement.bindLong(12, perceivedLoadInterpretation);
                statement.bindLong(13, rpe);
                String runningTestCategoryValue = runningTestCategory;
                if (runningTestCategoryValue == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, runningTestCategoryValue);
                }
                String walkingTestCategoryValue = walkingTestCategory;
                if (walkingTestCategoryValue == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, walkingTestCategoryValue);
                }
                statement.bindLong(16, vo2max);
                statement.bindLong(17, ftp);
                statement.bindLong(18, (long) (isDeleted ? 1 : 0));
                String endDateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(endDateTime);
                if (endDateTimeText == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, endDateTimeText);
                }
                // Position 20 is the last SET value; user_id and date_time take 21 and 22.
                statement.bindLong(20, walkingTestFitnessClass);
                statement.bindLong(21, userId);
                String dateTimeText = TrainingSessionRoomDao_Impl.this.__flowDatabaseConverters.dateTimeToString(dateTime);
                if (dateTimeText == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, dateTimeText);
                }
                TrainingSessionRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // The affected-row count is discarded, so a reference update for a session
                    // that does not exist completes without any sign of it.
                    statement.executeUpdateDelete();
                    TrainingSessionRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrainingSessionRoomDao_Impl.this.__db.endTransaction();
                    TrainingSessionRoomDao_Impl.this.__preparedStmtOfUpdateTrainingSessionReference.release(statement);
                }
            }
        }, continuation);
    }
}
