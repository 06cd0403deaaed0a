/*
 * Keeps training-session rows and their exercise rows in a SQLite database through Room, and
 * implements TrainingSessionRoomDao on top of them. The constructor prepares one insert adapter
 * per table, one delete adapter and one reusable UPDATE statement per setter. Each suspending
 * method packs its work into a Callable that CoroutinesRoom.execute runs away from the caller;
 * writes run inside a transaction and reads run without one. Session rows are found by user_id
 * plus the text FlowDatabaseConverters makes from a DateTime, and exercise rows by
 * exercise_room_id. Four methods return a Flow instead, which runs its query again whenever the
 * training_session table changes.
 */
package fi.velvotro.polarflow.core.database.domains.trainingsession;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

/**
 * The annotation only silences compiler warnings, such as those for the raw Flow return types
 * further down, and no behaviour depends on it. Every field below is final and set once by the
 * constructor, so no method changes the DAO's own state. All state that changes lives in the
 * database behind __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainingSessionRoomDao_Impl implements TrainingSessionRoomDao {
  // Database behind every adapter, statement, query and transaction in this class. Each write
  // brackets its statement with beginTransaction, setTransactionSuccessful and endTransaction on
  // this object. Each read opens its cursor through it, so reads see what earlier writes
  // committed.
  private final RoomDatabase __db;

  // Writes a complete TrainingSessionRoomEntity as one training_session row and is used only by
  // insertTrainingSession. Its INSERT OR REPLACE means a clash on a unique or primary key removes
  // the stored row and keeps the new one. Inserting an entity whose key already exists therefore
  // overwrites every column, flags such as is_deleted included, instead of failing.
  private final EntityInsertionAdapter<TrainingSessionRoomEntity> __insertionAdapterOfTrainingSessionRoomEntity;

  // Writes one ExerciseRoomEntity as an exercise row for insertExercise, which returns the row id
  // of the row written. Like the session adapter it uses INSERT OR REPLACE, so a clash on a unique
  // key replaces the stored exercise rather than raising a constraint error.
  private final EntityInsertionAdapter<ExerciseRoomEntity> __insertionAdapterOfExerciseRoomEntity;

  // Removes training_session rows for deleteTrainingSession. Its WHERE clause names date_time
  // only, so the other fields of the entity passed in, user_id among them, play no part in
  // choosing which rows go.
  private final EntityDeletionOrUpdateAdapter<TrainingSessionRoomEntity> __deletionAdapterOfTrainingSessionRoomEntity;

  // UPDATE used by updateExercise that rewrites seventeen exercise columns for one
  // exercise_room_id: the fourteen proto paths, the start time, the heart-rate text and the
  // sampling interval. training_session_date_time and exercise_index keep their values, so this
  // statement cannot move an exercise to another session or reorder it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateExercise;

  // Soft delete used by setTrainingSessionDeleted: is_deleted is forced to 1 and last_modified
  // takes the caller's text, while the row itself stays. Queries filtering on "is_deleted = 0"
  // then skip it. getTrainingSessionByDateTime, getTrainingSessionFlowByDateTime,
  // getTrainingSessionsBefore, getTrainingSessionsSince and the calendar-sync query still return
  // it.
  private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionDeleted;

  // Changes only sport_id of one user's session, for setTrainingSessionSportId. last_modified is
  // not touched, unlike updateTrainingSessionAndSport, which writes the sport together with a new
  // last_modified.
  private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionSportId;

  // Sets auto_detected_acknowledged to the constant 1 written in the SQL. No UPDATE here stores 0
  // in that column; only insertTrainingSession, which writes every column, can put another value
  // there again.
  private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionAutoDetectedAcknowledged;

  // Same shape as the acknowledged flag: auto_detected_sport_changed becomes 1 for one session.
  // Only a replacing insertTrainingSession writes any other value to it.
  private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionAutoDetectedSportChanged;

  // Statement for setTrainingSessionProto. It stores the session blob with the values derived from
  // it in one UPDATE: auto_detected, target id, sport, duration, the three loads with their
  // interpretations, rpe and end time. A reader never sees a new blob beside old summary columns.
  // last_modified and identifier_proto are not part of it.
  private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionProto;

  // Used by setIdentifierProto to store ecosystem_id, last_modified and identifier_proto together
  // for one session, so the identifier blob and its timestamp always change in the same statement.
  private final SharedSQLiteStatement __preparedStmtOfSetIdentifierProto;

  // Replaces user_physical_info_proto only, for setUserPhysicalInfoProto. No timestamp column
  // changes with it, so getTrainingSessionsSince does not pick up a row because of this write
  // alone.
  private final SharedSQLiteStatement __preparedStmtOfSetUserPhysicalInfoProto;

  // Used by setGenericPeriodProto. It writes the period blob and five test values taken from it:
  // running category, walking category, vo2max, ftp and walking fitness class. last_modified and
  // identifier_proto are left alone. deletePerformanceTest writes the same six columns plus those
  // two.
  private final SharedSQLiteStatement __preparedStmtOfSetGenericPeriodProto;

  // Replaces training_session_target_proto only. training_session_target_id is written elsewhere,
  // by setTrainingSessionProto or updateTrainingSessionReference, so the id and blob can be
  // changed independently.
  private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionTargetProto;

  // Overwrites the exercises text column with a string the caller has already encoded. No
  // converter runs on this path, unlike the insert adapter, which encodes the int array itself.
  private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionExerciseIds;

  // Writes is_shared as 1 or 0 for setTrainingSessionLinkShareState. share_token is not touched
  // here; only insertTrainingSession writes that column.
  private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionLinkShareState;

  // Largest UPDATE, for updateTrainingSessionReference: twenty SET columns followed by the user
  // and date keys. It writes reference_last_modified, not last_modified. It is the only UPDATE
  // that can store 0 in is_deleted or 1 in sync_to_training_computer.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTrainingSessionReference;

  // Backs deletePerformanceTest. It is an UPDATE, so the row stays. Its period blob, test values,
  // last_modified and identifier blob take whatever the caller passes, and either blob may be
  // NULL.
  private final SharedSQLiteStatement __preparedStmtOfDeletePerformanceTest;

  // Used by updateTrainingSessionAndSport to write the session blob, last_modified,
  // identifier_proto and sport_id in one statement for one session.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTrainingSessionAndSport;

  // Rewrites base_proto_path alone for one exercise_room_id. The other thirteen paths, the start
  // time, the heart-rate text and the interval stay as stored.
  private final SharedSQLiteStatement __preparedStmtOfUpdateExerciseBaseProto;

  // Sets is_update_max_hr_dialog_shown to the constant 1 for one session. Only
  // insertTrainingSession can store 0 there again.
  private final SharedSQLiteStatement __preparedStmtOfSetTrainingSessionUpdateHrDialogShown;

  // Sets sync_to_training_computer to 0 for one session. updateTrainingSessionReference or a
  // replacing insertTrainingSession can turn it on again.
  private final SharedSQLiteStatement __preparedStmtOfDisableSyncToTrainingComputer;

  // Builds all helpers once, each tied to the given database. The SQL strings are handed over only
  // when the library calls createQuery, and nothing runs against the database during construction.
  public TrainingSessionRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for training_session. createQuery supplies the SQL text, and bind copies one
    // entity's fields into the placeholders each time insert is called on it.
    this.__insertionAdapterOfTrainingSessionRoomEntity = new EntityInsertionAdapter<TrainingSessionRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Thirty-five columns and thirty-five placeholders. bind below fills them by position, so
        // the column order here must stay in step with the index passed to each bind call. Adding
        // an entity field means appending its column and binding it at index 36.
        return "INSERT OR REPLACE INTO `training_session` (`date_time`,`user_id`,`ecosystem_id`,`last_modified`,`reference_last_modified`,`sync_to_training_computer`,`is_deleted`,`is_shared`,`training_session_target_id`,`duration`,`sport_id`,`perceived_load`,`muscle_load`,`cardio_load`,`perceived_load_interpretation`,`muscle_load_interpretation`,`cardio_load_interpretation`,`rpe`,`vo2max`,`ftp`,`running_test_category`,`walking_test_category`,`walking_test_fitness_class`,`share_token`,`end_date_time`,`is_update_max_hr_dialog_shown`,`training_session_proto`,`identifier_proto`,`user_physical_info_proto`,`generic_period_proto`,`training_session_target_proto`,`exercises`,`auto_detected`,`auto_detected_acknowledged`,`auto_detected_sport_changed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrainingSessionRoomEntity value) {
        // The converter is a single shared object used by every query in the class. Writes and
        // lookups both use its dateTimeToString, which is what lets "date_time = ?" match, since
        // the column holds that text.
        final FlowDatabaseConverters __flowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
        // date_time is the key every session update and read here uses together with user_id. It
        // is the only key the delete adapter uses.
        stmt.bindString(1, __flowDatabaseConverters.dateTimeToString(value.getDateTime()));
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getEcosystemId());
        stmt.bindString(4, value.getLastModified());
        stmt.bindString(5, value.getReferenceLastModified());
        // Booleans go in as 1 or 0. Readers turn the stored integer back with "!= 0", so true
        // survives the round trip and any non-zero value found in the table also reads as true.
        final int _tmp_1 = value.getSyncToTrainingComputer() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3 = value.isShared() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        stmt.bindLong(9, value.getTrainingSessionTargetId());
        stmt.bindString(10, value.getDuration());
        stmt.bindLong(11, value.getSportId());
        // The three loads are float fields widened to double for binding. Readers call getFloat,
        // which narrows the stored value back, and a widened float narrows back to the same float.
        stmt.bindDouble(12, value.getPerceivedLoad());
        stmt.bindDouble(13, value.getMuscleLoad());
        stmt.bindDouble(14, value.getCardioLoad());
        stmt.bindLong(15, value.getPerceivedLoadInterpretation());
        stmt.bindLong(16, value.getMuscleLoadInterpretation());
        stmt.bindLong(17, value.getCardioLoadInterpretation());
        stmt.bindLong(18, value.getRpe());
        stmt.bindLong(19, value.getVo2max());
        stmt.bindLong(20, value.getFtp());
        stmt.bindString(21, value.getRunningTestCategory());
        stmt.bindString(22, value.getWalkingTestCategory());
        stmt.bindLong(23, value.getWalkingTestFitnessClass());
        stmt.bindString(24, value.getShareToken());
        // end_date_time uses the same text form as date_time, so the overlap tests in
        // getTrainingSessionsInProgress compare strings of one shape.
        stmt.bindString(25, __flowDatabaseConverters.dateTimeToString(value.getEndDateTime()));
        final int _tmp_4 = value.isUpdateMaxHrDialogShown() ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        // The five proto blobs are the only session fields written with a null branch. A null
        // array becomes SQL NULL, and every reader checks isNull first and returns null rather
        // than an empty array.
        if (value.getTrainingSessionProto() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindBlob(27, value.getTrainingSessionProto());
        }
        if (value.getIdentifierProto() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindBlob(28, value.getIdentifierProto());
        }
        if (value.getUserPhysicalInfoProto() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindBlob(29, value.getUserPhysicalInfoProto());
        }
        if (value.getGenericPeriodProto() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindBlob(30, value.getGenericPeriodProto());
        }
        if (value.getTrainingSessionTargetProto() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindBlob(31, value.getTrainingSessionTargetProto());
        }
        // The exercise id array is stored as text by intArrayToString, and every reader decodes it
        // with intArrayFromString. setTrainingSessionExerciseIds writes this column from a String
        // directly, so that string must use the same encoding.
        stmt.bindString(32, __flowDatabaseConverters.intArrayToString(value.getExercises()));
        final int _tmp_5 = value.getAutoDetected() ? 1 : 0;
        stmt.bindLong(33, _tmp_5);
        final int _tmp_6 = value.getAutoDetectedAcknowledged() ? 1 : 0;
        stmt.bindLong(34, _tmp_6);
        final int _tmp_7 = value.getAutoDetectedSportChanged() ? 1 : 0;
        stmt.bindLong(35, _tmp_7);
      }
    };
    // Insert adapter for exercise rows. insertExercise calls it through insertAndReturnId, which
    // executes the statement built from createQuery and returns the row id SQLite reports.
    this.__insertionAdapterOfExerciseRoomEntity = new EntityInsertionAdapter<ExerciseRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Twenty placeholders in column order. The last one, for exercise_room_id, passes through
        // nullif(?, 0), which yields NULL when the bound value is 0 and the value itself
        // otherwise. An entity with id 0 reaches the table with a NULL id. An entity with id 7 is
        // written as 7 and, under OR REPLACE, takes the place of a stored row that clashes with
        // it.
        return "INSERT OR REPLACE INTO `exercise` (`training_session_date_time`,`exercise_index`,`base_proto_path`,`samples_proto_path`,`statistics_proto_path`,`laps_proto_path`,`auto_laps_proto_path`,`zones_proto_path`,`route_samples_proto_path`,`rr_samples_proto_path`,`phase_repetitions_proto_path`,`swim_samples_proto_path`,`target_info_proto_path`,`trans_route_proto_path`,`trans_samples_proto_path`,`trans_rr_samples_proto_path`,`exercise_start_date_time`,`heart_rate_samples`,`samples_recording_interval_millis`,`exercise_room_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ExerciseRoomEntity value) {
        final FlowDatabaseConverters __flowDatabaseConverters = FlowDatabaseConverters.INSTANCE;
        // Ties the exercise to its session through the session's date_time text, the same
        // converter output the training_session table is keyed on.
        stmt.bindString(1, __flowDatabaseConverters.dateTimeToString(value.getTrainingSessionDateTime()));
        stmt.bindLong(2, value.getExerciseIndex());
        // Each of the fourteen proto path columns is optional. A null path is written as SQL NULL,
        // and getExercise reads NULL back as null.
        if (value.getBaseProtoPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBaseProtoPath());
        }
        if (value.getSamplesProtoPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSamplesProtoPath());
        }
        if (value.getStatisticsProtoPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatisticsProtoPath());
        }
        if (value.getLapsProtoPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLapsProtoPath());
        }
        if (value.getAutoLapsProtoPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAutoLapsProtoPath());
        }
        if (value.getZonesProtoPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZonesProtoPath());
        }
        if (value.getRouteSamplesProtoPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRouteSamplesProtoPath());
        }
        if (value.getRrSamplesProtoPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRrSamplesProtoPath());
        }
        if (value.getPhaseRepetitionsProtoPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhaseRepetitionsProtoPath());
        }
        if (value.getSwimSamplesProtoPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSwimSamplesProtoPath());
        }
        if (value.getTargetInfoProtoPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTargetInfoProtoPath());
        }
        if (value.getTransRouteProtoPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTransRouteProtoPath());
        }
        if (value.getTransSamplesProtoPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTransSamplesProtoPath());
        }
        if (value.getTransRRSamplesProtoPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTransRRSamplesProtoPath());
        }
        // The exercise start time uses the same DateTime text form as the session keys.
        stmt.bindString(17, __flowDatabaseConverters.dateTimeToString(value.getExerciseStartDateTime()));
        // Heart-rate samples use the same int-array text encoding as the session's exercises
        // column. updateExercise writes this column from a String, which must already be in that
        // form for getExercise to decode it.
        stmt.bindString(18, __flowDatabaseConverters.intArrayToString(value.getHeartRateSamples()));
        stmt.bindLong(19, value.getSamplesRecordingIntervalMillis());
        // Bound as a plain number; the nullif in the SQL decides whether 0 becomes NULL.
        stmt.bindLong(20, value.getExerciseRoomId());
      }
    };
    // Delete adapter. Its handle method binds the entity through bind and executes the DELETE
    // built from createQuery.
    this.__deletionAdapterOfTrainingSessionRoomEntity = new EntityDeletionOrUpdateAdapter<TrainingSessionRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every row whose date_time text equals the bound one is removed, whichever user it
        // belongs to.
        return "DELETE FROM `training_session` WHERE `date_time` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrainingSessionRoomEntity value) {
        // Only the entity's date_time is read. Converting it the same way as the insert adapter
        // keeps the match exact.
        stmt.bindString(1, FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getDateTime()));
      }
    };
    this.__preparedStmtOfUpdateExercise = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders: seventeen new values in SET order, then exercise_room_id.
        // updateExercise binds them in exactly this order, so reordering the SET list means
        // reordering its bind calls.
        final String _query = "UPDATE exercise SET base_proto_path = ?, samples_proto_path = ?, statistics_proto_path = ?, laps_proto_path = ?, auto_laps_proto_path = ?, zones_proto_path = ?, route_samples_proto_path = ?, rr_samples_proto_path = ?, phase_repetitions_proto_path = ?, swim_samples_proto_path = ?, target_info_proto_path = ?, trans_route_proto_path = ?, trans_samples_proto_path = ?, trans_rr_samples_proto_path = ?, exercise_start_date_time = ?, heart_rate_samples = ?, samples_recording_interval_millis = ? WHERE exercise_room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrainingSessionDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders: the new last_modified first, then user_id and date_time. The 1 for
        // is_deleted is fixed in the SQL text.
        final String _query = "UPDATE training_session SET is_deleted = 1, last_modified = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrainingSessionSportId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders: the sport first, then the two keys.
        final String _query = "UPDATE training_session SET sport_id = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrainingSessionAutoDetectedAcknowledged = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the two key placeholders. The flag value 1 is part of the SQL text, so the method
        // binds nothing else.
        final String _query = "UPDATE training_session SET auto_detected_acknowledged = 1 WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrainingSessionAutoDetectedSportChanged = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE training_session SET auto_detected_sport_changed = 1 WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrainingSessionProto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: fourteen SET values followed by user_id and date_time. cardio_load
        // is named at positions 6 and 13, and setTrainingSessionProto binds the same cardioLoad to
        // both, so the stored value is the caller's cardioLoad either way.
        final String _query = "UPDATE training_session SET training_session_proto = ?, auto_detected = ?, training_session_target_id = ?, sport_id = ?, duration = ?, cardio_load = ?, cardio_load_interpretation = ?, muscle_load = ?, muscle_load_interpretation = ?, perceived_load = ?, perceived_load_interpretation = ?, rpe = ?, cardio_load = ?, end_date_time = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetIdentifierProto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: ecosystem_id, last_modified and identifier_proto, then user_id and
        // date_time.
        final String _query = "UPDATE training_session SET  ecosystem_id = ?, last_modified = ?, identifier_proto = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetUserPhysicalInfoProto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE training_session SET user_physical_info_proto = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetGenericPeriodProto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: the blob, the two category strings, vo2max, ftp and the walking
        // fitness class, then the two keys.
        final String _query = "UPDATE training_session SET generic_period_proto = ?, running_test_category = ?, walking_test_category = ?, vo2max = ?, ftp = ?, walking_test_fitness_class = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrainingSessionTargetProto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE training_session SET training_session_target_proto = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrainingSessionExerciseIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound string is stored as is; see setTrainingSessionExerciseIds for the encoding it
        // must follow.
        final String _query = "UPDATE training_session SET exercises = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrainingSessionLinkShareState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // is_shared receives 1 or 0 from the method's boolean.
        final String _query = "UPDATE training_session SET is_shared = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrainingSessionReference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Twenty-two placeholders: twenty SET values, then user_id and date_time.
        // updateTrainingSessionReference binds them in this order, with its two booleans as 1 or
        // 0.
        final String _query = "UPDATE training_session SET ecosystem_id = ?, reference_last_modified = ?, sync_to_training_computer = ?, training_session_target_id = ?, sport_id= ?, duration = ?, cardio_load = ?, cardio_load_interpretation = ?, muscle_load = ?, muscle_load_interpretation = ?, perceived_load = ?, perceived_load_interpretation = ?, rpe = ?, running_test_category = ?, walking_test_category = ?, vo2max = ?, ftp = ?, is_deleted = ?, end_date_time = ?, walking_test_fitness_class = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePerformanceTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders. Compared with the generic-period UPDATE, it adds last_modified and
        // identifier_proto and moves walking_test_fitness_class to the end of the SET list.
        // deletePerformanceTest therefore binds that value eighth, not sixth.
        final String _query = "UPDATE training_session SET generic_period_proto = ?, running_test_category = ?, walking_test_category = ?, vo2max = ?, ftp = ?, last_modified = ?, identifier_proto = ?, walking_test_fitness_class = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrainingSessionAndSport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: the session blob, last_modified, the identifier blob and sport_id,
        // then the two keys.
        final String _query = "UPDATE training_session SET  training_session_proto = ?, last_modified = ?, identifier_proto = ?, sport_id = ? WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExerciseBaseProto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: the new path, then the exercise id.
        final String _query = "UPDATE exercise SET base_proto_path = ? WHERE exercise_room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrainingSessionUpdateHrDialogShown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the keys are bound; the 1 is fixed in the SQL.
        final String _query = "UPDATE training_session SET is_update_max_hr_dialog_shown = 1 WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDisableSyncToTrainingComputer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the keys are bound; the 0 is fixed in the SQL.
        final String _query = "UPDATE training_session SET sync_to_training_computer = 0 WHERE user_id = ? AND date_time = ?";
        return _query;
      }
    };
  }

  // Overwrites the six performance-test columns of one session, together with last_modified and
  // identifier_proto, in one UPDATE; the row is not removed. Either blob may be null and is then
  // stored as SQL NULL. It returns Unit, so the caller cannot tell whether a row existed; with
  // none, nothing changes.
  @Override
  public Object deletePerformanceTest(final long userId, final DateTime dateTime,
      final byte[] genericPeriodProto, final String runningTestCategory,
      final String walkingTestCategory, final int vo2max, final int ftp, final String lastModified,
      final byte[] identifierProto, final int walkingTestFitnessClass,
      final Continuation<? super Unit> continuation) {
    // Passing true asks CoroutinesRoom to run the Callable on the database's transaction executor.
    // The write then does not block the calling thread, and it runs one at a time with the other
    // writes that pass true.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared compiled statement. The outer finally hands it back even when
        // execution fails, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePerformanceTest.acquire();
        // Arguments bind by 1-based position in the SQL's placeholder order. That is why userId
        // and dateTime, the method's first parameters, are bound last.
        int _argIndex = 1;
        // A null genericPeriodProto clears the stored blob, and readers then see null for it.
        if (genericPeriodProto == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, genericPeriodProto);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, runningTestCategory);
        _argIndex = 3;
        _stmt.bindString(_argIndex, walkingTestCategory);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, vo2max);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, ftp);
        _argIndex = 6;
        // lastModified is stored as given; getTrainingSessionsSince later compares it against
        // converter text, so it should be in that format.
        _stmt.bindString(_argIndex, lastModified);
        _argIndex = 7;
        // A null identifierProto likewise stores SQL NULL.
        if (identifierProto == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, identifierProto);
        }
        _argIndex = 8;
        _stmt.bindLong(_argIndex, walkingTestFitnessClass);
        _argIndex = 9;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 10;
        // dateTime must convert to exactly the text stored in date_time. Otherwise the WHERE
        // clause matches no row and the update changes nothing, without any error.
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          // beginTransaction opens the transaction. setTransactionSuccessful is reached only after
          // executeUpdateDelete returns. endTransaction in the finally commits when the
          // transaction was marked successful and rolls back otherwise, so a failing update leaves
          // the row unchanged and the exception reaches the awaiting coroutine.
          __db.beginTransaction();
          try {
            // The count of changed rows is dropped here, since the method returns Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs after endTransaction on every path. Without it the shared statement would never
          // be handed back for reuse.
          __preparedStmtOfDeletePerformanceTest.release(_stmt);
        }
      }
    }, continuation);
  }

  // Physically removes rows, unlike setTrainingSessionDeleted, which only flags them. Which rows
  // go depends on trainingSession's date_time alone, because the adapter's query does not look at
  // user_id. It returns Unit, so a date with no stored row goes unreported.
  @Override
  public Object deleteTrainingSession(final TrainingSessionRoomEntity trainingSession,
      final Continuation<? super Unit> continuation) {
    // Runs on the transaction executor like the other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The delete runs in its own transaction, so a failure inside handle rolls back and the
        // exception reaches the caller.
        __db.beginTransaction();
        try {
          // handle binds date_time through the adapter and executes the DELETE. The count of
          // removed rows it returns is discarded.
          __deletionAdapterOfTrainingSessionRoomEntity.handle(trainingSession);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Turns sync_to_training_computer off for one session of one user. last_modified and
  // reference_last_modified keep their values. It returns Unit even when nothing matched.
  @Override
  public Object disableSyncToTrainingComputer(final long userId, final DateTime dateTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Only the two WHERE values are bound; the 0 written to the column is part of the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDisableSyncToTrainingComputer.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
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
          __preparedStmtOfDisableSyncToTrainingComputer.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up one exercise by its room id and returns it, or null when no row has that id. The
  // query is prepared and bound on the calling thread before the Callable is built. The pooled
  // query object is given back in the Callable's finally, so each call creates, uses and releases
  // its own query.
  @Override
  public Object getExercise(final int exerciseRoomId,
      final Continuation<? super ExerciseRoomEntity> continuation) {
    final String _sql = "SELECT * FROM exercise WHERE exercise_room_id = ?";
    // acquire takes a query object from a shared pool, sized for one argument. It goes back to the
    // pool through release at the end of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exerciseRoomId);
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the awaiting coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction: the read runs on the query executor and sees the last committed
    // state.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ExerciseRoomEntity>() {
      @Override
      public ExerciseRoomEntity call() throws Exception {
        // The false argument means the cursor is not copied into memory first. Rows are read
        // straight from the open cursor before it is closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named
          // column, so the names must match the insert adapter's column list.
          final int _cursorIndexOfTrainingSessionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_date_time");
          final int _cursorIndexOfExerciseIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_index");
          final int _cursorIndexOfBaseProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "base_proto_path");
          final int _cursorIndexOfSamplesProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_proto_path");
          final int _cursorIndexOfStatisticsProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_proto_path");
          final int _cursorIndexOfLapsProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "laps_proto_path");
          final int _cursorIndexOfAutoLapsProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_laps_proto_path");
          final int _cursorIndexOfZonesProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "zones_proto_path");
          final int _cursorIndexOfRouteSamplesProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "route_samples_proto_path");
          final int _cursorIndexOfRrSamplesProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "rr_samples_proto_path");
          final int _cursorIndexOfPhaseRepetitionsProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "phase_repetitions_proto_path");
          final int _cursorIndexOfSwimSamplesProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "swim_samples_proto_path");
          final int _cursorIndexOfTargetInfoProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "target_info_proto_path");
          final int _cursorIndexOfTransRouteProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_route_proto_path");
          final int _cursorIndexOfTransSamplesProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_samples_proto_path");
          final int _cursorIndexOfTransRRSamplesProtoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_rr_samples_proto_path");
          final int _cursorIndexOfExerciseStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_start_date_time");
          final int _cursorIndexOfHeartRateSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_samples");
          final int _cursorIndexOfSamplesRecordingIntervalMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_recording_interval_millis");
          final int _cursorIndexOfExerciseRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_room_id");
          final ExerciseRoomEntity _result;
          // moveToFirst reads at most the first matching row; any row after it is ignored.
          if (_cursor.moveToFirst()) {
            final DateTime _tmpTrainingSessionDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTrainingSessionDateTime);
            // Turns the stored text back into a DateTime with the converter's reverse function,
            // the counterpart of the dateTimeToString used on writes.
            _tmpTrainingSessionDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final int _tmpExerciseIndex;
            _tmpExerciseIndex = _cursor.getInt(_cursorIndexOfExerciseIndex);
            final String _tmpBaseProtoPath;
            // Each path is checked for SQL NULL before reading, so a path that was never set comes
            // back as null rather than a string.
            if (_cursor.isNull(_cursorIndexOfBaseProtoPath)) {
              _tmpBaseProtoPath = null;
            } else {
              _tmpBaseProtoPath = _cursor.getString(_cursorIndexOfBaseProtoPath);
            }
            final String _tmpSamplesProtoPath;
            if (_cursor.isNull(_cursorIndexOfSamplesProtoPath)) {
              _tmpSamplesProtoPath = null;
            } else {
              _tmpSamplesProtoPath = _cursor.getString(_cursorIndexOfSamplesProtoPath);
            }
            final String _tmpStatisticsProtoPath;
            if (_cursor.isNull(_cursorIndexOfStatisticsProtoPath)) {
              _tmpStatisticsProtoPath = null;
            } else {
              _tmpStatisticsProtoPath = _cursor.getString(_cursorIndexOfStatisticsProtoPath);
            }
            final String _tmpLapsProtoPath;
            if (_cursor.isNull(_cursorIndexOfLapsProtoPath)) {
              _tmpLapsProtoPath = null;
            } else {
              _tmpLapsProtoPath = _cursor.getString(_cursorIndexOfLapsProtoPath);
            }
            final String _tmpAutoLapsProtoPath;
            if (_cursor.isNull(_cursorIndexOfAutoLapsProtoPath)) {
              _tmpAutoLapsProtoPath = null;
            } else {
              _tmpAutoLapsProtoPath = _cursor.getString(_cursorIndexOfAutoLapsProtoPath);
            }
            final String _tmpZonesProtoPath;
            if (_cursor.isNull(_cursorIndexOfZonesProtoPath)) {
              _tmpZonesProtoPath = null;
            } else {
              _tmpZonesProtoPath = _cursor.getString(_cursorIndexOfZonesProtoPath);
            }
            final String _tmpRouteSamplesProtoPath;
            if (_cursor.isNull(_cursorIndexOfRouteSamplesProtoPath)) {
              _tmpRouteSamplesProtoPath = null;
            } else {
              _tmpRouteSamplesProtoPath = _cursor.getString(_cursorIndexOfRouteSamplesProtoPath);
            }
            final String _tmpRrSamplesProtoPath;
            if (_cursor.isNull(_cursorIndexOfRrSamplesProtoPath)) {
              _tmpRrSamplesProtoPath = null;
            } else {
              _tmpRrSamplesProtoPath = _cursor.getString(_cursorIndexOfRrSamplesProtoPath);
            }
            final String _tmpPhaseRepetitionsProtoPath;
            if (_cursor.isNull(_cursorIndexOfPhaseRepetitionsProtoPath)) {
              _tmpPhaseRepetitionsProtoPath = null;
            } else {
              _tmpPhaseRepetitionsProtoPath = _cursor.getString(_cursorIndexOfPhaseRepetitionsProtoPath);
            }
            final String _tmpSwimSamplesProtoPath;
            if (_cursor.isNull(_cursorIndexOfSwimSamplesProtoPath)) {
              _tmpSwimSamplesProtoPath = null;
            } else {
              _tmpSwimSamplesProtoPath = _cursor.getString(_cursorIndexOfSwimSamplesProtoPath);
            }
            final String _tmpTargetInfoProtoPath;
            if (_cursor.isNull(_cursorIndexOfTargetInfoProtoPath)) {
              _tmpTargetInfoProtoPath = null;
            } else {
              _tmpTargetInfoProtoPath = _cursor.getString(_cursorIndexOfTargetInfoProtoPath);
            }
            final String _tmpTransRouteProtoPath;
            if (_cursor.isNull(_cursorIndexOfTransRouteProtoPath)) {
              _tmpTransRouteProtoPath = null;
            } else {
              _tmpTransRouteProtoPath = _cursor.getString(_cursorIndexOfTransRouteProtoPath);
            }
            final String _tmpTransSamplesProtoPath;
            if (_cursor.isNull(_cursorIndexOfTransSamplesProtoPath)) {
              _tmpTransSamplesProtoPath = null;
            } else {
              _tmpTransSamplesProtoPath = _cursor.getString(_cursorIndexOfTransSamplesProtoPath);
            }
            final String _tmpTransRRSamplesProtoPath;
            if (_cursor.isNull(_cursorIndexOfTransRRSamplesProtoPath)) {
              _tmpTransRRSamplesProtoPath = null;
            } else {
              _tmpTransRRSamplesProtoPath = _cursor.getString(_cursorIndexOfTransRRSamplesProtoPath);
            }
            final DateTime _tmpExerciseStartDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExerciseStartDateTime);
            _tmpExerciseStartDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final int[] _tmpHeartRateSamples;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfHeartRateSamples);
            // Decodes the heart-rate text into an int array with the same decoder as the session's
            // exercises column.
            _tmpHeartRateSamples = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_2);
            final long _tmpSamplesRecordingIntervalMillis;
            _tmpSamplesRecordingIntervalMillis = _cursor.getLong(_cursorIndexOfSamplesRecordingIntervalMillis);
            // The constructor takes every column except the id, which the next line assigns
            // through its setter. Both steps are needed for the returned entity to carry the id
            // that updateExercise and updateExerciseBaseProto look rows up by.
            _result = new ExerciseRoomEntity(_tmpTrainingSessionDateTime,_tmpExerciseIndex,_tmpBaseProtoPath,_tmpSamplesProtoPath,_tmpStatisticsProtoPath,_tmpLapsProtoPath,_tmpAutoLapsProtoPath,_tmpZonesProtoPath,_tmpRouteSamplesProtoPath,_tmpRrSamplesProtoPath,_tmpPhaseRepetitionsProtoPath,_tmpSwimSamplesProtoPath,_tmpTargetInfoProtoPath,_tmpTransRouteProtoPath,_tmpTransSamplesProtoPath,_tmpTransRRSamplesProtoPath,_tmpExerciseStartDateTime,_tmpHeartRateSamples,_tmpSamplesRecordingIntervalMillis);
            _result.setExerciseRoomId(_cursor.getInt(_cursorIndexOfExerciseRoomId));
          } else {
            // With no row for that id the method returns null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // Both lines run whether mapping succeeded or threw. The cursor is closed and the pooled
          // query is returned, which is why this Callable must not run a second time.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the user's non-deleted session with the smallest date_time, or null if the user has
  // none. Deleted rows are skipped even when they are older. The order is that of the date_time
  // text, so it follows time only as far as the converter's text sorts chronologically.
  @Override
  public Object getOldestValidTrainingSession(final long userId,
      final Continuation<? super TrainingSessionRoomEntity> continuation) {
    // ORDER BY date_time ASC with limit 1 is applied in SQL, so at most one row, the earliest,
    // ever reaches the cursor.
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 ORDER BY date_time ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TrainingSessionRoomEntity>() {
      @Override
      public TrainingSessionRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The thirty-five column positions are resolved once, before the row is read. The names
          // must match those the insert adapter writes.
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          final TrainingSessionRoomEntity _result;
          // With limit 1 the cursor holds zero rows or one. moveToFirst returns false on zero, and
          // the method then returns null.
          if (_cursor.moveToFirst()) {
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            // user_id and ecosystem_id come back as long, matching the bindLong used to write
            // them.
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            // A stored 1 or 0 becomes a boolean; any non-zero integer counts as true.
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            // Loads were bound as doubles and are narrowed to float here to fit the entity's float
            // fields.
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            // Each of the five blobs keeps SQL NULL apart from an empty array: NULL becomes null,
            // anything else becomes the stored bytes.
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            // The exercises text is decoded into the int array of exercise ids the entity carries.
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            // The arguments follow the constructor's parameter order, which is the insert
            // adapter's column order. A field added to the entity must be added at the same
            // position here and in every other session reader in this class.
            _result = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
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

  // Returns the row for this user and date, deleted or not, or null when there is none.
  // getValidTrainingSessionFlow is the variant that skips deleted rows. When several rows share
  // the user and date, only the first the cursor yields is returned.
  @Override
  public Object getTrainingSessionByDateTime(final long userId, final DateTime dateTime,
      final Continuation<? super TrainingSessionRoomEntity> continuation) {
    // There is no is_deleted filter here, so a soft-deleted session is still found, with isDeleted
    // true in the result.
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND date_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Binds the DateTime through the converter, so the text compared is the one the insert adapter
    // stored.
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TrainingSessionRoomEntity>() {
      @Override
      public TrainingSessionRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          final TrainingSessionRoomEntity _result;
          // Same single-row mapping as the oldest-session query: the first row becomes the result
          // and any further rows are not read.
          if (_cursor.moveToFirst()) {
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _result = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
          } else {
            // No matching row gives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing here returns the query object to the pool for other callers, so it must not
          // be used after call returns.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow of the row for this user and date, deleted or not, emitting null while none
  // exists. The query is bound once, here. Each collection, and each change to training_session,
  // runs the same bound query again and emits the fresh result. Writes to the exercise table do
  // not trigger it.
  @Override
  public Flow getTrainingSessionFlowByDateTime(final long userId, final DateTime dateTime) {
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND date_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
    // The table list tells Room which invalidations rerun the query. Only training_session is
    // listed, so any change to that table, even to another user's row, makes the Flow query again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"training_session"}, new Callable<TrainingSessionRoomEntity>() {
      @Override
      public TrainingSessionRoomEntity call() throws Exception {
        // The cursor is opened anew on every run and closed in the finally below. _statement,
        // bound once before the Flow was created, is reused for each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          final TrainingSessionRoomEntity _result;
          if (_cursor.moveToFirst()) {
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _result = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed. Releasing the statement here would return it to the pool
          // while the Flow may still need it for its next run.
          _cursor.close();
        }
      }

      // The bound query goes back to the pool only when the garbage collector finalizes this
      // Callable, after the Flow and its collectors no longer refer to it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every session of the user strictly before dateTime, newest first, deleted ones
  // included; an empty list when none match. For example, with sessions at 08:00, 09:00 and 10:00
  // on one day and dateTime at 10:00, the result is 09:00 then 08:00. The 10:00 session is left
  // out by the strict comparison.
  @Override
  public Object getTrainingSessionsBefore(final long userId, final DateTime dateTime,
      final Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
    // date_time < ? and ORDER BY both work on the stored text against the converted bound text.
    // They follow time order only as far as the converter's format sorts chronologically.
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND date_time < ? ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrainingSessionRoomEntity>>() {
      @Override
      public List<TrainingSessionRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          // The list is sized from the cursor's row count up front, so adding rows never has to
          // grow it.
          final List<TrainingSessionRoomEntity> _result = new ArrayList<TrainingSessionRoomEntity>(_cursor.getCount());
          // The cursor starts before the first row. Each moveToNext steps to the next row and
          // returns false after the last, so no rows gives an empty list.
          while(_cursor.moveToNext()) {
            final TrainingSessionRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _item = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
            // Rows are appended in cursor order, so the returned list keeps the SQL ordering.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the user's sessions whose date_time lies in [rangeStart, rangeEnd], both ends
  // included, plus every soft-deleted session of the user whatever its date, newest first. For
  // example, with range 10:00 to 12:00 on one day, a live session at 11:00 and a deleted one from
  // an earlier week are both returned. A live one at 12:30 is not.
  @Override
  public Object getTrainingSessionsForCalendarSyncTask(final long userId, final DateTime rangeStart,
      final DateTime rangeEnd,
      final Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
    // The parentheses matter. user_id applies to both alternatives, so only this user's rows come
    // back, while "or is_deleted = 1" sits inside the outer group and lets deleted rows through
    // regardless of the range.
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND ((date_time >= ? AND date_time <= ?) or is_deleted = 1) ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Both bounds go through the same converter as the stored keys, so the inclusive >= and <=
    // tests compare text of one format.
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrainingSessionRoomEntity>>() {
      @Override
      public List<TrainingSessionRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          // Sized from the row count, which here includes the deleted rows from outside the range.
          final List<TrainingSessionRoomEntity> _result = new ArrayList<TrainingSessionRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingSessionRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            // In this result the flag lets the caller tell deleted rows, which come from any date,
            // apart from live rows, which come only from within the range.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _item = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
            // Rows are added newest first, as ordered by the SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the user's live sessions that overlap [rangeStart, rangeEnd], oldest first. A session
  // counts when its start lies in the range, when its end lies in the range, or when it starts at
  // or before rangeStart and ends at or after rangeEnd. With range 10:00 to 11:00: 09:30 to 10:15
  // matches by its end, 10:20 to 10:40 by its start, 09:00 to 12:00 by spanning the range, and
  // 08:00 to 09:00 by none.
  @Override
  public Object getTrainingSessionsInProgress(final long userId, final DateTime rangeStart,
      final DateTime rangeEnd,
      final Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
    // Seven placeholders: user_id, then rangeStart and rangeEnd three times, once per overlap
    // test. The ORs are grouped in parentheses, so user_id and is_deleted = 0 apply to all three.
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND ((date_time >= ? AND date_time <= ?) or (end_date_time >= ? AND end_date_time <= ?) or (date_time <= ? AND end_date_time >= ?)) ORDER BY date_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    _argIndex = 4;
    // The same two bounds are bound again for the end-time test and once more for the spanning
    // test. Changing the SQL's tests means adjusting these repeated binds in order.
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 5;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    _argIndex = 6;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 7;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrainingSessionRoomEntity>>() {
      @Override
      public List<TrainingSessionRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          // An empty range or no overlapping session leaves this list empty.
          final List<TrainingSessionRoomEntity> _result = new ArrayList<TrainingSessionRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingSessionRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            // end_date_time is read back with the same converter. Its stored text is what the
            // overlap tests above compared against.
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _item = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
            // Rows are appended oldest first, as the SQL orders them.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Flow version of getTrainingSessionsInProgress, with the same SQL and the same seven bindings
  // reused on every run. It emits an updated list each time training_session changes, and an empty
  // list when nothing overlaps. The range is fixed when the Flow is created, so another range
  // needs another Flow.
  @Override
  public Flow getTrainingSessionsInProgressFlow(final long userId, final DateTime rangeStart,
      final DateTime rangeEnd) {
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND ((date_time >= ? AND date_time <= ?) or (end_date_time >= ? AND end_date_time <= ?) or (date_time <= ? AND end_date_time >= ?)) ORDER BY date_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    _argIndex = 4;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 5;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    _argIndex = 6;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 7;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    // As in the other Flows, only training_session is watched; exercise changes do not rerun this
    // query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"training_session"}, new Callable<List<TrainingSessionRoomEntity>>() {
      @Override
      public List<TrainingSessionRoomEntity> call() throws Exception {
        // Each run reopens a cursor over the statement bound once above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          final List<TrainingSessionRoomEntity> _result = new ArrayList<TrainingSessionRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingSessionRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _item = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound for the next run.
          _cursor.close();
        }
      }

      // Returns the bound query to the pool once this Callable is garbage-collected, after the
      // Flow is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the user's sessions, deleted ones included, that changed since either of two points:
  // last_modified at or after lastModifiedSince, or reference_last_modified at or after
  // referenceLastModifiedSince. Results are ordered oldest first by date_time, not by modification
  // time. With both points at 12:00, a row with last_modified 12:30 and reference 09:00 is
  // returned through the first test alone.
  @Override
  public Object getTrainingSessionsSince(final long userId, final DateTime lastModifiedSince,
      final DateTime referenceLastModifiedSince,
      final Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
    // last_modified and reference_last_modified are written elsewhere in this class from plain
    // Strings, yet here they are compared with converter output. The >= tests order correctly only
    // when those strings were produced in the same text format.
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND (last_modified >= ? OR reference_last_modified >= ? OR (last_modified == ? AND reference_last_modified == ?)) ORDER BY date_time ASC";
    // Five placeholders: userId, then lastModifiedSince and referenceLastModifiedSince, each pair
    // bound twice in the order the columns appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(lastModifiedSince));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(referenceLastModifiedSince));
    _argIndex = 4;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(lastModifiedSince));
    _argIndex = 5;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(referenceLastModifiedSince));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrainingSessionRoomEntity>>() {
      @Override
      public List<TrainingSessionRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          // An empty list results when nothing changed since both points.
          final List<TrainingSessionRoomEntity> _result = new ArrayList<TrainingSessionRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingSessionRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _item = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
            // Entries keep the date_time ascending order of the SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns only the start times of the user's live sessions within [rangeStart, rangeEnd], both
  // ends included, oldest first; an empty list when the range holds none. No other column is read,
  // which keeps each row small.
  @Override
  public Object getValidTrainingSessionDateTimes(final long userId, final DateTime rangeStart,
      final DateTime rangeEnd,
      final Continuation<? super List<DateTime>> continuation) {
    // Selecting a single column is what makes reading column index 0 below valid.
    final String _sql = "SELECT date_time FROM training_session WHERE user_id = ? AND is_deleted = 0 AND date_time >= ? AND date_time <= ? ORDER BY date_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DateTime>>() {
      @Override
      public List<DateTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the number of matching rows up front.
          final List<DateTime> _result = new ArrayList<DateTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DateTime _item;
            final String _tmp;
            // Column 0 is date_time, the only selected column, so no name lookup is needed.
            _tmp = _cursor.getString(0);
            // The stored text is converted back into a DateTime with the reverse of the converter
            // used for the bounds.
            _item = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Flow of the live session at this user and date. It emits the entity while the row exists with
  // is_deleted 0, and null once it is soft-deleted or removed, because each change to
  // training_session reruns the query.
  @Override
  public Flow getValidTrainingSessionFlow(final long userId, final DateTime dateTime) {
    // Unlike getTrainingSessionFlowByDateTime, is_deleted = 0 is part of the filter, so
    // setTrainingSessionDeleted makes this Flow emit null.
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND date_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
    // Only training_session is watched, and the statement bound above is reused on each run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"training_session"}, new Callable<TrainingSessionRoomEntity>() {
      @Override
      public TrainingSessionRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          final TrainingSessionRoomEntity _result;
          // Only the first matching row is mapped; with none, the emission is null.
          if (_cursor.moveToFirst()) {
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _result = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the statement is kept for the next.
          _cursor.close();
        }
      }

      // The bound query returns to the pool only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the user's live sessions with date_time in [rangeStart, rangeEnd], both ends included,
  // newest first; an empty list when there are none. With range 10:00 to 12:00, sessions starting
  // at 10:00 and 12:00 are both in, while 12:01 is out.
  @Override
  public Object getValidTrainingSessions(final long userId, final DateTime rangeStart,
      final DateTime rangeEnd,
      final Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
    // Both bounds are inclusive, and deleted rows are excluded by is_deleted = 0.
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND date_time >= ? AND date_time <= ? ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrainingSessionRoomEntity>>() {
      @Override
      public List<TrainingSessionRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          // The capacity equals the number of matching rows.
          final List<TrainingSessionRoomEntity> _result = new ArrayList<TrainingSessionRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingSessionRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _item = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
            // Rows are added newest first, following the SQL order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns at most limit live sessions of the user that start strictly before dateTime, nearest
  // first. With live sessions at 07:00, 08:00 and 09:00, dateTime 09:00 and limit 1, the result
  // holds only 08:00. A limit of 0 yields an empty list, and SQLite treats a negative limit as no
  // limit.
  @Override
  public Object getValidTrainingSessionsBefore(final long userId, final int limit,
      final DateTime dateTime,
      final Continuation<? super List<TrainingSessionRoomEntity>> continuation) {
    // The limit is applied after ORDER BY date_time DESC, so it keeps the rows closest to dateTime
    // rather than the oldest ones.
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND date_time < ? ORDER BY date_time DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
    _argIndex = 3;
    // The int limit is bound as a long in the third position, matching the trailing "limit ?".
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrainingSessionRoomEntity>>() {
      @Override
      public List<TrainingSessionRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          // The row count is already capped by the limit, so this list never holds more than limit
          // entries.
          final List<TrainingSessionRoomEntity> _result = new ArrayList<TrainingSessionRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingSessionRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _item = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
            // Rows are appended nearest first.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Flow version of getValidTrainingSessions: live sessions in the inclusive range, newest first.
  // It is re-emitted after every change to training_session, with an empty list when none remain.
  // The range is fixed when the Flow is created.
  @Override
  public Flow getValidTrainingSessionsFlow(final long userId, final DateTime rangeStart,
      final DateTime rangeEnd) {
    final String _sql = "SELECT * FROM training_session WHERE user_id = ? AND is_deleted = 0 AND date_time >= ? AND date_time <= ? ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeStart));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(rangeEnd));
    // Only the training_session table triggers a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"training_session"}, new Callable<List<TrainingSessionRoomEntity>>() {
      @Override
      public List<TrainingSessionRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfReferenceLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_last_modified");
          final int _cursorIndexOfSyncToTrainingComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_to_training_computer");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfTrainingSessionTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfPerceivedLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load");
          final int _cursorIndexOfMuscleLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load");
          final int _cursorIndexOfCardioLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load");
          final int _cursorIndexOfPerceivedLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "perceived_load_interpretation");
          final int _cursorIndexOfMuscleLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_load_interpretation");
          final int _cursorIndexOfCardioLoadInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardio_load_interpretation");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
          final int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfRunningTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "running_test_category");
          final int _cursorIndexOfWalkingTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_category");
          final int _cursorIndexOfWalkingTestFitnessClass = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_test_fitness_class");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "share_token");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfIsUpdateMaxHrDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_max_hr_dialog_shown");
          final int _cursorIndexOfTrainingSessionProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final int _cursorIndexOfUserPhysicalInfoProto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_physical_info_proto");
          final int _cursorIndexOfGenericPeriodProto = CursorUtil.getColumnIndexOrThrow(_cursor, "generic_period_proto");
          final int _cursorIndexOfTrainingSessionTargetProto = CursorUtil.getColumnIndexOrThrow(_cursor, "training_session_target_proto");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfAutoDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected");
          final int _cursorIndexOfAutoDetectedAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_acknowledged");
          final int _cursorIndexOfAutoDetectedSportChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_detected_sport_changed");
          // Rebuilt from scratch on every run, so each emission is a new list.
          final List<TrainingSessionRoomEntity> _result = new ArrayList<TrainingSessionRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingSessionRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpReferenceLastModified;
            _tmpReferenceLastModified = _cursor.getString(_cursorIndexOfReferenceLastModified);
            final boolean _tmpSyncToTrainingComputer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncToTrainingComputer);
            _tmpSyncToTrainingComputer = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final long _tmpTrainingSessionTargetId;
            _tmpTrainingSessionTargetId = _cursor.getLong(_cursorIndexOfTrainingSessionTargetId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final float _tmpPerceivedLoad;
            _tmpPerceivedLoad = _cursor.getFloat(_cursorIndexOfPerceivedLoad);
            final float _tmpMuscleLoad;
            _tmpMuscleLoad = _cursor.getFloat(_cursorIndexOfMuscleLoad);
            final float _tmpCardioLoad;
            _tmpCardioLoad = _cursor.getFloat(_cursorIndexOfCardioLoad);
            final int _tmpPerceivedLoadInterpretation;
            _tmpPerceivedLoadInterpretation = _cursor.getInt(_cursorIndexOfPerceivedLoadInterpretation);
            final int _tmpMuscleLoadInterpretation;
            _tmpMuscleLoadInterpretation = _cursor.getInt(_cursorIndexOfMuscleLoadInterpretation);
            final int _tmpCardioLoadInterpretation;
            _tmpCardioLoadInterpretation = _cursor.getInt(_cursorIndexOfCardioLoadInterpretation);
            final int _tmpRpe;
            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            final int _tmpVo2max;
            _tmpVo2max = _cursor.getInt(_cursorIndexOfVo2max);
            final int _tmpFtp;
            _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
            final String _tmpRunningTestCategory;
            _tmpRunningTestCategory = _cursor.getString(_cursorIndexOfRunningTestCategory);
            final String _tmpWalkingTestCategory;
            _tmpWalkingTestCategory = _cursor.getString(_cursorIndexOfWalkingTestCategory);
            final int _tmpWalkingTestFitnessClass;
            _tmpWalkingTestFitnessClass = _cursor.getInt(_cursorIndexOfWalkingTestFitnessClass);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final DateTime _tmpEndDateTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDateTime);
            _tmpEndDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_4);
            final boolean _tmpIsUpdateMaxHrDialogShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateMaxHrDialogShown);
            _tmpIsUpdateMaxHrDialogShown = _tmp_5 != 0;
            final byte[] _tmpTrainingSessionProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionProto)) {
              _tmpTrainingSessionProto = null;
            } else {
              _tmpTrainingSessionProto = _cursor.getBlob(_cursorIndexOfTrainingSessionProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            final byte[] _tmpUserPhysicalInfoProto;
            if (_cursor.isNull(_cursorIndexOfUserPhysicalInfoProto)) {
              _tmpUserPhysicalInfoProto = null;
            } else {
              _tmpUserPhysicalInfoProto = _cursor.getBlob(_cursorIndexOfUserPhysicalInfoProto);
            }
            final byte[] _tmpGenericPeriodProto;
            if (_cursor.isNull(_cursorIndexOfGenericPeriodProto)) {
              _tmpGenericPeriodProto = null;
            } else {
              _tmpGenericPeriodProto = _cursor.getBlob(_cursorIndexOfGenericPeriodProto);
            }
            final byte[] _tmpTrainingSessionTargetProto;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTargetProto)) {
              _tmpTrainingSessionTargetProto = null;
            } else {
              _tmpTrainingSessionTargetProto = _cursor.getBlob(_cursorIndexOfTrainingSessionTargetProto);
            }
            final int[] _tmpExercises;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = FlowDatabaseConverters.INSTANCE.intArrayFromString(_tmp_6);
            final boolean _tmpAutoDetected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoDetected);
            _tmpAutoDetected = _tmp_7 != 0;
            final boolean _tmpAutoDetectedAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDetectedAcknowledged);
            _tmpAutoDetectedAcknowledged = _tmp_8 != 0;
            final boolean _tmpAutoDetectedSportChanged;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutoDetectedSportChanged);
            _tmpAutoDetectedSportChanged = _tmp_9 != 0;
            _item = new TrainingSessionRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpLastModified,_tmpReferenceLastModified,_tmpSyncToTrainingComputer,_tmpIsDeleted,_tmpIsShared,_tmpTrainingSessionTargetId,_tmpDuration,_tmpSportId,_tmpPerceivedLoad,_tmpMuscleLoad,_tmpCardioLoad,_tmpPerceivedLoadInterpretation,_tmpMuscleLoadInterpretation,_tmpCardioLoadInterpretation,_tmpRpe,_tmpVo2max,_tmpFtp,_tmpRunningTestCategory,_tmpWalkingTestCategory,_tmpWalkingTestFitnessClass,_tmpShareToken,_tmpEndDateTime,_tmpIsUpdateMaxHrDialogShown,_tmpTrainingSessionProto,_tmpIdentifierProto,_tmpUserPhysicalInfoProto,_tmpGenericPeriodProto,_tmpTrainingSessionTargetProto,_tmpExercises,_tmpAutoDetected,_tmpAutoDetectedAcknowledged,_tmpAutoDetectedSportChanged);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The per-run cursor is closed; the statement remains bound for later runs.
          _cursor.close();
        }
      }

      // Finalization of this Callable returns the bound query to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces one exercise row and returns the row id SQLite reports for it, boxed as
  // Long. With exerciseRoomId 0 the id column receives NULL, so the returned value is how the
  // caller learns which row was written. That id then serves getExercise, updateExercise and
  // updateExerciseBaseProto.
  @Override
  public Object insertExercise(final ExerciseRoomEntity exercise, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert runs in its own transaction, so a failure rolls back and the exception
        // reaches the caller.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the adapter, executes the insert and
          // returns the new row id.
          final Long _result = __insertionAdapterOfExerciseRoomEntity.insertAndReturnId(exercise);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole entity, replacing any stored row it clashes with on a key, and returns Unit.
  // It is the only method that writes user_id, date_time and share_token, and the only one that
  // can store 0 in the acknowledged, sport-changed and dialog-shown flags.
  @Override
  public Object insertTrainingSession(final TrainingSessionRoomEntity trainingSession,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert binds every field through the adapter's bind and executes the INSERT OR
          // REPLACE; its result is not used.
          __insertionAdapterOfTrainingSessionRoomEntity.insert(trainingSession);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the period blob and five test values for one user and date, and returns the number of
  // rows changed: 0 when no row matches. last_modified and identifier_proto stay as they are, so
  // getTrainingSessionsSince does not see this change through last_modified.
  @Override
  public Object setGenericPeriodProto(final long userId, final DateTime dateTime,
      final byte[] genericPeriodProto, final String runningTestCategory,
      final String walkingTestCategory, final int vo2max, final int ftp,
      final int walkingTestFitnessClass, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Borrows the shared UPDATE for this setter; it is handed back in the outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetGenericPeriodProto.acquire();
        int _argIndex = 1;
        _stmt.bindBlob(_argIndex, genericPeriodProto);
        _argIndex = 2;
        _stmt.bindString(_argIndex, runningTestCategory);
        _argIndex = 3;
        _stmt.bindString(_argIndex, walkingTestCategory);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, vo2max);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, ftp);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, walkingTestFitnessClass);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 8;
        // The date is converted exactly as stored, so an equal DateTime finds its row.
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows the UPDATE changed; that count is boxed
            // into the Integer the method returns.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetGenericPeriodProto.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores ecosystem_id, lastModified and the identifier blob together for one user and date, and
  // returns the count of changed rows, 0 when none match. Changing last_modified here makes the
  // row eligible for getTrainingSessionsSince.
  @Override
  public Object setIdentifierProto(final long userId, final DateTime dateTime,
      final byte[] identifierProto, final long ecosystemId, final String lastModified,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetIdentifierProto.acquire();
        int _argIndex = 1;
        // ecosystem_id is the first SET value, although the method takes identifierProto before
        // it.
        _stmt.bindLong(_argIndex, ecosystemId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, lastModified);
        _argIndex = 3;
        _stmt.bindBlob(_argIndex, identifierProto);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 5;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            // The count is 0 when no row has this user and date.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetIdentifierProto.release(_stmt);
        }
      }
    }, continuation);
  }

  // Marks one session's auto-detection as acknowledged by setting the flag to 1. It returns Unit,
  // so an unmatched user and date passes silently. No timestamp changes.
  @Override
  public Object setTrainingSessionAutoDetectedAcknowledged(final long userId,
      final DateTime dateTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Only the two WHERE values are bound; the 1 is in the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrainingSessionAutoDetectedAcknowledged.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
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
          __preparedStmtOfSetTrainingSessionAutoDetectedAcknowledged.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets auto_detected_sport_changed to 1 for one user and date. It returns Unit and leaves
  // sport_id and every timestamp unchanged.
  @Override
  public Object setTrainingSessionAutoDetectedSportChanged(final long userId,
      final DateTime dateTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // As with the acknowledged flag, only the keys need binding.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrainingSessionAutoDetectedSportChanged.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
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
          __preparedStmtOfSetTrainingSessionAutoDetectedSportChanged.release(_stmt);
        }
      }
    }, continuation);
  }

  // Soft-deletes one session by setting is_deleted to 1 and storing lastModified, and returns the
  // number of rows changed. The row stays readable through queries without the is_deleted filter,
  // and getTrainingSessionsSince returns it once lastModified is at or after its bound.
  @Override
  public Object setTrainingSessionDeleted(final long userId, final DateTime dateTime,
      final String lastModified, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrainingSessionDeleted.acquire();
        int _argIndex = 1;
        // lastModified binds first because it is the first placeholder in the SQL, ahead of the
        // two keys.
        _stmt.bindString(_argIndex, lastModified);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            // Returned so the caller can tell 0, no such session, from a successful flag change.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetTrainingSessionDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores an already encoded exercise id string for one session and returns Unit. Readers decode
  // this column with intArrayFromString, so exercises must be in the text form intArrayToString
  // produces, or later reads of the row will not decode as expected.
  @Override
  public Object setTrainingSessionExerciseIds(final long userId, final DateTime dateTime,
      final String exercises, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrainingSessionExerciseIds.acquire();
        int _argIndex = 1;
        // The string goes in unchanged; no converter runs on it here.
        _stmt.bindString(_argIndex, exercises);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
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
          __preparedStmtOfSetTrainingSessionExerciseIds.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets is_shared to the given value for one session and returns the count of changed rows.
  // share_token is not touched.
  @Override
  public Object setTrainingSessionLinkShareState(final long userId, final DateTime dateTime,
      final boolean isShared, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrainingSessionLinkShareState.acquire();
        int _argIndex = 1;
        // The boolean is stored as 1 or 0, matching how readers decode the column.
        final int _tmp = isShared ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetTrainingSessionLinkShareState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores a new session blob together with the summary values derived from it, in one UPDATE for
  // one user and date, and returns the number of rows changed. The blob and its summary columns
  // change together or not at all. last_modified, identifier_proto and is_deleted keep their
  // values.
  @Override
  public Object setTrainingSessionProto(final long userId, final DateTime dateTime,
      final byte[] trainingSessionProto, final long trainingSessionTargetId, final int sportId,
      final String duration, final boolean autoDetected, final float cardioLoad,
      final int cardioLoadInterpretation, final float muscleLoad, final int muscleLoadInterpretation,
      final float perceivedLoad, final int perceivedLoadInterpretation, final int rpe,
      final DateTime endDateTime, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrainingSessionProto.acquire();
        int _argIndex = 1;
        // The session blob is bound first, matching the first SET column.
        _stmt.bindBlob(_argIndex, trainingSessionProto);
        _argIndex = 2;
        // autoDetected is stored as 1 or 0.
        final int _tmp = autoDetected ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, trainingSessionTargetId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, sportId);
        _argIndex = 5;
        _stmt.bindString(_argIndex, duration);
        _argIndex = 6;
        // Loads are bound as doubles; readers narrow them back to float.
        _stmt.bindDouble(_argIndex, cardioLoad);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, cardioLoadInterpretation);
        _argIndex = 8;
        _stmt.bindDouble(_argIndex, muscleLoad);
        _argIndex = 9;
        _stmt.bindLong(_argIndex, muscleLoadInterpretation);
        _argIndex = 10;
        _stmt.bindDouble(_argIndex, perceivedLoad);
        _argIndex = 11;
        _stmt.bindLong(_argIndex, perceivedLoadInterpretation);
        _argIndex = 12;
        _stmt.bindLong(_argIndex, rpe);
        // the query assigns cardio_load a second time
        _argIndex = 13;
        _stmt.bindDouble(_argIndex, cardioLoad);
        _argIndex = 14;
        // endDateTime uses the same converter as the key. The overlap tests of
        // getTrainingSessionsInProgress compare against this text.
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(endDateTime));
        _argIndex = 15;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 16;
        // The two keys come last, after all sixteen... fourteen SET values, matching the SQL's
        // WHERE placeholders.
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetTrainingSessionProto.release(_stmt);
        }
      }
    }, continuation);
  }

  // Changes only the sport of one session and returns Unit. last_modified is not updated, so this
  // change alone does not make the row show up in getTrainingSessionsSince.
  @Override
  public Object setTrainingSessionSportId(final long userId, final DateTime dateTime,
      final int sportId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrowed shared statement, returned in the outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrainingSessionSportId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sportId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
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
          __preparedStmtOfSetTrainingSessionSportId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces the target blob of one session and returns the count of changed rows.
  // training_session_target_id is not touched by this call.
  @Override
  public Object setTrainingSessionTargetProto(final long userId, final DateTime dateTime,
      final byte[] trainingSessionTargetProto, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The blob is the only SET value; the keys follow.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrainingSessionTargetProto.acquire();
        int _argIndex = 1;
        _stmt.bindBlob(_argIndex, trainingSessionTargetProto);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetTrainingSessionTargetProto.release(_stmt);
        }
      }
    }, continuation);
  }

  // Records that the max heart-rate dialog was shown for one session, setting the flag to 1, and
  // returns the count of changed rows, 0 when no row matches.
  @Override
  public Object setTrainingSessionUpdateHrDialogShown(final long userId, final DateTime dateTime,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Only the keys are bound; the 1 is in the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrainingSessionUpdateHrDialogShown.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetTrainingSessionUpdateHrDialogShown.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces the user physical info blob of one session and returns the count of changed rows. No
  // timestamp changes with it.
  @Override
  public Object setUserPhysicalInfoProto(final long userId, final DateTime dateTime,
      final byte[] userPhysicalInfoProto, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The blob binds first, then user_id and date_time.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserPhysicalInfoProto.acquire();
        int _argIndex = 1;
        _stmt.bindBlob(_argIndex, userPhysicalInfoProto);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetUserPhysicalInfoProto.release(_stmt);
        }
      }
    }, continuation);
  }

  // Rewrites every stored value of one exercise except its session link and index, and returns the
  // number of rows changed, 0 when no exercise has that id. Each of the thirteen paths after the
  // base path may be null, which clears its column.
  @Override
  public Object updateExercise(final int exerciseRoomId, final String baseProtoPath,
      final String samplesProtoPath, final String statisticsProtoPath, final String lapsProtoPath,
      final String autoLapsProtoPath, final String zonesProtoPath,
      final String routeSamplesProtoPath, final String rrSamplesProtoPath,
      final String phaseRepetitionsProtoPath, final String swimSamplesProtoPath,
      final String targetInfoProtoPath, final String transRouteProtoPath,
      final String transSamplesProtoPath, final String transRRSamplesProtoPath,
      final DateTime exerciseStartDateTime, final String heartRateSamples,
      final long samplesRecordingIntervalMillis, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExercise.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, baseProtoPath);
        _argIndex = 2;
        // A null path stores SQL NULL, which getExercise reads back as null.
        if (samplesProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, samplesProtoPath);
        }
        _argIndex = 3;
        if (statisticsProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, statisticsProtoPath);
        }
        _argIndex = 4;
        if (lapsProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lapsProtoPath);
        }
        _argIndex = 5;
        if (autoLapsProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, autoLapsProtoPath);
        }
        _argIndex = 6;
        if (zonesProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, zonesProtoPath);
        }
        _argIndex = 7;
        if (routeSamplesProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, routeSamplesProtoPath);
        }
        _argIndex = 8;
        if (rrSamplesProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rrSamplesProtoPath);
        }
        _argIndex = 9;
        if (phaseRepetitionsProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, phaseRepetitionsProtoPath);
        }
        _argIndex = 10;
        if (swimSamplesProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, swimSamplesProtoPath);
        }
        _argIndex = 11;
        if (targetInfoProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetInfoProtoPath);
        }
        _argIndex = 12;
        if (transRouteProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, transRouteProtoPath);
        }
        _argIndex = 13;
        if (transSamplesProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, transSamplesProtoPath);
        }
        _argIndex = 14;
        if (transRRSamplesProtoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, transRRSamplesProtoPath);
        }
        _argIndex = 15;
        // The start time is stored in the same DateTime text form the insert adapter uses.
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(exerciseStartDateTime));
        _argIndex = 16;
        // heartRateSamples is stored as given. getExercise decodes this column with
        // intArrayFromString, so the string must already be in that encoding.
        _stmt.bindString(_argIndex, heartRateSamples);
        _argIndex = 17;
        _stmt.bindLong(_argIndex, samplesRecordingIntervalMillis);
        _argIndex = 18;
        // The id binds last, as the WHERE placeholder follows all seventeen SET values.
        _stmt.bindLong(_argIndex, exerciseRoomId);
        try {
          __db.beginTransaction();
          try {
            // The count lets the caller detect an exercise id that no longer exists.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateExercise.release(_stmt);
        }
      }
    }, continuation);
  }

  // Changes only the base proto path of one exercise and returns the count of changed rows. Every
  // other column of the exercise is kept.
  @Override
  public Object updateExerciseBaseProto(final int exerciseRoomId, final String baseProtoPath,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExerciseBaseProto.acquire();
        int _argIndex = 1;
        // The new path binds first and the id second, matching the SQL.
        _stmt.bindString(_argIndex, baseProtoPath);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, exerciseRoomId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateExerciseBaseProto.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes a new session blob, identifier blob, lastModified and sport for one user and date in a
  // single UPDATE, and returns the count of changed rows. identifierProto may be null and then
  // clears the column.
  @Override
  public Object updateTrainingSessionAndSport(final long userId, final DateTime dateTime,
      final byte[] trainingSessionProto, final byte[] identifierProto, final String lastModified,
      final int sportId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrainingSessionAndSport.acquire();
        int _argIndex = 1;
        // The session blob binds first; lastModified follows as the second SET value.
        _stmt.bindBlob(_argIndex, trainingSessionProto);
        _argIndex = 2;
        _stmt.bindString(_argIndex, lastModified);
        _argIndex = 3;
        // A null identifier stores SQL NULL, which readers return as null.
        if (identifierProto == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, identifierProto);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, sportId);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 6;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            // 0 means no session has this user and date.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTrainingSessionAndSport.release(_stmt);
        }
      }
    }, continuation);
  }

  // Overwrites twenty columns of one session from the caller's values in a single UPDATE and
  // returns Unit. It writes reference_last_modified but leaves last_modified, and it can set
  // is_deleted and sync_to_training_computer to either value. Blob columns, the exercises text and
  // share_token are not touched.
  @Override
  public Object updateTrainingSessionReference(final long userId, final DateTime dateTime,
      final long ecosystemId, final String referenceLastModified,
      final boolean syncToTrainingComputer, final long trainingSessionTargetId, final int sportId,
      final String duration, final float cardioLoad, final int cardioLoadInterpretation,
      final float muscleLoad, final int muscleLoadInterpretation, final float perceivedLoad,
      final int perceivedLoadInterpretation, final int rpe, final String runningTestCategory,
      final String walkingTestCategory, final int vo2max, final int ftp, final boolean isDeleted,
      final DateTime endDateTime, final int walkingTestFitnessClass,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrainingSessionReference.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ecosystemId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, referenceLastModified);
        _argIndex = 3;
        // syncToTrainingComputer is stored as 1 or 0, so passing true re-enables what
        // disableSyncToTrainingComputer turned off.
        final int _tmp = syncToTrainingComputer ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, trainingSessionTargetId);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, sportId);
        _argIndex = 6;
        _stmt.bindString(_argIndex, duration);
        _argIndex = 7;
        _stmt.bindDouble(_argIndex, cardioLoad);
        _argIndex = 8;
        _stmt.bindLong(_argIndex, cardioLoadInterpretation);
        _argIndex = 9;
        _stmt.bindDouble(_argIndex, muscleLoad);
        _argIndex = 10;
        _stmt.bindLong(_argIndex, muscleLoadInterpretation);
        _argIndex = 11;
        _stmt.bindDouble(_argIndex, perceivedLoad);
        _argIndex = 12;
        _stmt.bindLong(_argIndex, perceivedLoadInterpretation);
        _argIndex = 13;
        _stmt.bindLong(_argIndex, rpe);
        _argIndex = 14;
        _stmt.bindString(_argIndex, runningTestCategory);
        _argIndex = 15;
        _stmt.bindString(_argIndex, walkingTestCategory);
        _argIndex = 16;
        _stmt.bindLong(_argIndex, vo2max);
        _argIndex = 17;
        _stmt.bindLong(_argIndex, ftp);
        _argIndex = 18;
        // isDeleted is stored as 1 or 0. Passing false clears a soft delete made by
        // setTrainingSessionDeleted, after which the filtered queries return the row again.
        final int _tmp_1 = isDeleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 19;
        // endDateTime goes through the same converter as the keys.
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(endDateTime));
        _argIndex = 20;
        _stmt.bindLong(_argIndex, walkingTestFitnessClass);
        _argIndex = 21;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 22;
        // The keys bind last, at positions 21 and 22.
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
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
          __preparedStmtOfUpdateTrainingSessionReference.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns an empty list because every conversion here goes through
  // FlowDatabaseConverters.INSTANCE directly, so the DAO needs no converter instances supplied by
  // the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
