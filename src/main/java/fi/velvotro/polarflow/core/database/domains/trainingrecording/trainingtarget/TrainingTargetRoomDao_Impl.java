/*
 * Stores a user's training targets, their sequences and a progress snapshot in SQLite, and reads
 * them back. Each write method runs through CoroutinesRoom inside its own transaction and hands
 * the entity to one of five statement adapters built once in the constructor; all of them share
 * the single RoomDatabase handle. Enums are stored as their constant names by paired private
 * converters, and dates are stored as strings by FlowDatabaseConverters, so every start-time match
 * in SQL compares text. Reading targets with their sequences takes two queries: the target rows
 * are scanned for start-time keys, then the sequences for all keys are fetched with one IN query
 * and attached by key.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneType;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceState;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceType;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetState;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.LocalDateTime;

public final class TrainingTargetRoomDao_Impl implements TrainingTargetRoomDao {
  /**
   * Database shared by every adapter and query in this class; methods that begin a transaction on
   * it end it in a finally block, so an exception thrown before setTransactionSuccessful leaves
   * the transaction uncommitted.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so inserting a target whose key already exists leaves the stored row
   * untouched and insertAndReturnId yields -1 instead of a new row id.
   */
  private final EntityInsertionAdapter<TrainingRecordingTargetEntity> __insertionAdapterOfTrainingRecordingTargetEntity;

  /**
   * Also INSERT OR IGNORE: in a batch, rows that conflict with an existing key are skipped while
   * the rest are still inserted, and each skipped row shows up as -1 in the returned id list.
   */
  private final EntityInsertionAdapter<TrainingTargetSequenceEntity> __insertionAdapterOfTrainingTargetSequenceEntity;

  /**
   * Unlike the other two inserts this one uses INSERT OR REPLACE, so a snapshot with a conflicting
   * key deletes the old row and writes the new one, leaving the latest values for that key.
   */
  private final EntityInsertionAdapter<TargetRecordingSnapshotEntity> __insertionAdapterOfTargetRecordingSnapshotEntity;

  /**
   * Locates the row to change by target_recording_start_time alone; OR REPLACE deletes any other
   * row that the new values would collide with on a unique key instead of failing.
   */
  private final EntityDeletionOrUpdateAdapter<TrainingRecordingTargetEntity> __updateAdapterOfTrainingRecordingTargetEntity;

  /**
   * Locates the rows to change by the `index` column, which is bound a second time as parameter 13
   * after the twelve SET values.
   */
  private final EntityDeletionOrUpdateAdapter<TrainingTargetSequenceEntity> __updateAdapterOfTrainingTargetSequenceEntity;

  /**
   * Each adapter gives its SQL text once through createQuery and binds fresh values per entity in
   * bind, so the statement text stays fixed while only parameters change between calls.
   */
  public TrainingTargetRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrainingRecordingTargetEntity = new EntityInsertionAdapter<TrainingRecordingTargetEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `training_recording_target_entity` (`user_id`,`target_recording_start_time`,`target_id`,`target_name`,`target_state`,`target_type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrainingRecordingTargetEntity value) {
        // Parameter positions follow the column order written in the INSERT text; reordering
        // either side without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getUserId());
        // The start time is kept as the string that localDateTimeToString produces; lookups and
        // the sequence relation compare this text, so the format must stay stable for existing
        // rows to be found.
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getTargetRecordingStartTime());
        stmt.bindString(2, _tmp);
        stmt.bindLong(3, value.getTargetId());
        stmt.bindString(4, value.getTargetName());
        // Target state and target type are written as enum constant names, e.g.
        // TargetState.IN_PROGRESS is stored as the text IN_PROGRESS.
        final String _tmp_1 = __TargetState_enumToString(value.getTargetState());
        stmt.bindString(5, _tmp_1);
        final String _tmp_2 = __TrainingSessionTargetType_enumToString(value.getExerciseTargetType());
        stmt.bindString(6, _tmp_2);
      }
    };
    this.__insertionAdapterOfTrainingTargetSequenceEntity = new EntityInsertionAdapter<TrainingTargetSequenceEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `training_target_sequence_entity` (`user_id`,`target_recording_start_time`,`index`,`sequence_id`,`sequence_name`,`sequence_type`,`sequence_goal`,`automatic_sequence_change`,`sequence_zone_type`,`sequence_zones`,`repeat_sequence_id`,`sequence_execution_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrainingTargetSequenceEntity value) {
        stmt.bindLong(1, value.getUserId());
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getTargetRecordingStartTime());
        stmt.bindString(2, _tmp);
        stmt.bindLong(3, value.getIndex());
        stmt.bindLong(4, value.getId());
        stmt.bindString(5, value.getName());
        final String _tmp_1 = __TargetSequenceType_enumToString(value.getType());
        stmt.bindString(6, _tmp_1);
        stmt.bindDouble(7, value.getGoalValue());
        // SQLite has no boolean column type, so the flag is written as 1 or 0; the reader treats
        // any nonzero value as true.
        final int _tmp_2 = value.getAutomaticSequenceChange() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // Zone type is optional: null is bound as SQL NULL and never passed to the converter,
        // whose switch cannot take null.
        if (value.getZoneType() == null) {
          stmt.bindNull(9);
        } else {
          final String _tmp_3 = __WorkoutZoneType_enumToString(value.getZoneType());
          stmt.bindString(9, _tmp_3);
        }
        // The whole zone list is serialized into one string by fromZoneList; a null result becomes
        // SQL NULL, and toZoneList receives that null again on reading.
        final String _tmp_4 = FlowDatabaseConverters.INSTANCE.fromZoneList(value.getZones());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        // Repeat start id and execution count are boxed Integers; null becomes SQL NULL, otherwise
        // the value is unboxed and widened to long for binding.
        if (value.getRepeatStartId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getRepeatStartId());
        }
        if (value.getExecutionCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getExecutionCount());
        }
      }
    };
    this.__insertionAdapterOfTargetRecordingSnapshotEntity = new EntityInsertionAdapter<TargetRecordingSnapshotEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `target_recording_snapshot` (`user_id`,`target_recording_start_time`,`sequence_id`,`sequence_index`,`sequence_state`,`progress_percent`,`progress_value`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TargetRecordingSnapshotEntity value) {
        stmt.bindLong(1, value.getUserId());
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getTargetRecordingStartTime());
        stmt.bindString(2, _tmp);
        stmt.bindLong(3, value.getSequenceId());
        stmt.bindLong(4, value.getSequenceIndex());
        // Snapshot state uses TargetSequenceState names, which include STARTED where TargetState
        // has IN_PROGRESS, so the two state converters are not interchangeable.
        final String _tmp_1 = __TargetSequenceState_enumToString(value.getSequenceState());
        stmt.bindString(5, _tmp_1);
        stmt.bindLong(6, value.getProgressPercent());
        stmt.bindDouble(7, value.getProgressValue());
      }
    };
    this.__updateAdapterOfTrainingRecordingTargetEntity = new EntityDeletionOrUpdateAdapter<TrainingRecordingTargetEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `training_recording_target_entity` SET `user_id` = ?,`target_recording_start_time` = ?,`target_id` = ?,`target_name` = ?,`target_state` = ?,`target_type` = ? WHERE `target_recording_start_time` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrainingRecordingTargetEntity value) {
        stmt.bindLong(1, value.getUserId());
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getTargetRecordingStartTime());
        stmt.bindString(2, _tmp);
        stmt.bindLong(3, value.getTargetId());
        stmt.bindString(4, value.getTargetName());
        final String _tmp_1 = __TargetState_enumToString(value.getTargetState());
        stmt.bindString(5, _tmp_1);
        final String _tmp_2 = __TrainingSessionTargetType_enumToString(value.getExerciseTargetType());
        stmt.bindString(6, _tmp_2);
        // The start time is converted again for the WHERE parameter, so the row is matched by the
        // same value it is being set to; a changed start time finds the row already holding the
        // new value, not the old one.
        final String _tmp_3 = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getTargetRecordingStartTime());
        stmt.bindString(7, _tmp_3);
      }
    };
    this.__updateAdapterOfTrainingTargetSequenceEntity = new EntityDeletionOrUpdateAdapter<TrainingTargetSequenceEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `training_target_sequence_entity` SET `user_id` = ?,`target_recording_start_time` = ?,`index` = ?,`sequence_id` = ?,`sequence_name` = ?,`sequence_type` = ?,`sequence_goal` = ?,`automatic_sequence_change` = ?,`sequence_zone_type` = ?,`sequence_zones` = ?,`repeat_sequence_id` = ?,`sequence_execution_count` = ? WHERE `index` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrainingTargetSequenceEntity value) {
        stmt.bindLong(1, value.getUserId());
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateTimeToString(value.getTargetRecordingStartTime());
        stmt.bindString(2, _tmp);
        stmt.bindLong(3, value.getIndex());
        stmt.bindLong(4, value.getId());
        stmt.bindString(5, value.getName());
        final String _tmp_1 = __TargetSequenceType_enumToString(value.getType());
        stmt.bindString(6, _tmp_1);
        stmt.bindDouble(7, value.getGoalValue());
        final int _tmp_2 = value.getAutomaticSequenceChange() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getZoneType() == null) {
          stmt.bindNull(9);
        } else {
          final String _tmp_3 = __WorkoutZoneType_enumToString(value.getZoneType());
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = FlowDatabaseConverters.INSTANCE.fromZoneList(value.getZones());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getRepeatStartId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getRepeatStartId());
        }
        if (value.getExecutionCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getExecutionCount());
        }
        // Repeats the index for the WHERE clause, so every row whose `index` equals the entity's
        // index is rewritten with this entity's values.
        stmt.bindLong(13, value.getIndex());
      }
    };
  }

  /**
   * Returns the new row id through the continuation, or -1 when OR IGNORE skipped the row; the
   * transaction is only marked successful after the insert returns without throwing.
   */
  @Override
  public Object insert(final TrainingRecordingTargetEntity targetEntity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTrainingRecordingTargetEntity.insertAndReturnId(targetEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * handle reports how many rows it changed, but that count is dropped and Unit returned, so a
   * caller cannot tell whether any row matched the start time.
   */
  @Override
  public Object update(final TrainingRecordingTargetEntity targetEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTrainingRecordingTargetEntity.handle(targetEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * All sequences are inserted in one transaction, so they are committed together or not at all;
   * ids come back in the order of the given list.
   */
  @Override
  public Object insert(final List<TrainingTargetSequenceEntity> sequenceEntities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfTrainingTargetSequenceEntity.insertAndReturnIdsList(sequenceEntities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * handleMultiple runs the update once per list element inside one transaction, so an exception
   * on any element rolls back the elements already updated; an empty list commits without touching
   * any row.
   */
  @Override
  public Object update(final List<TrainingTargetSequenceEntity> sequenceEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTrainingTargetSequenceEntity.handleMultiple(sequenceEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes the snapshot with replace semantics in its own transaction; nothing is returned.
   */
  @Override
  public Object insert(final TargetRecordingSnapshotEntity snapshot,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTargetRecordingSnapshotEntity.insert(snapshot);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns each target of the user paired with its sequences; the target query and the sequence
   * query run in one transaction so the attached sequences belong to the same database state as
   * the targets read. A user with no targets gets an empty list and the sequence query is never
   * run.
   */
  @Override
  public Object getTargetWithSequences(final long userId,
      final Continuation<? super List<TargetWithSequences>> $completion) {
    final String _sql = "SELECT * FROM training_recording_target_entity WHERE user_id = ?";
    // The query object comes from a shared pool and is bound here, before the work is scheduled;
    // the finally block that closes the cursor also releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Lets cancelling the calling coroutine abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TargetWithSequences>>() {
      @Override
      public List<TargetWithSequences> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfTargetRecordingStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "target_recording_start_time");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
            final int _cursorIndexOfTargetName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_name");
            final int _cursorIndexOfTargetState = CursorUtil.getColumnIndexOrThrow(_cursor, "target_state");
            final int _cursorIndexOfExerciseTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "target_type");
            // Maps a start-time string to the list that will receive that target's sequences; keys
            // stay unique, so two targets with the same start-time text share one list object.
            final ArrayMap<String, ArrayList<TrainingTargetSequenceEntity>> _collectionTrainingtarget = new ArrayMap<String, ArrayList<TrainingTargetSequenceEntity>>();
            // The first pass only collects keys; moveToPosition(-1) then rewinds to before the
            // first row so the second pass reads the same rows again.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfTargetRecordingStartTime);
              if (!_collectionTrainingtarget.containsKey(_tmpKey)) {
                _collectionTrainingtarget.put(_tmpKey, new ArrayList<TrainingTargetSequenceEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            // Fills every list in the map before any result is built; afterwards each key maps to
            // a list, empty when no sequence matched.
            __fetchRelationshiptrainingTargetSequenceEntityAsfiPolarPolarflowCoreDatabaseDomainsTrainingrecordingTrainingtargetTrainingTargetSequenceEntity(_collectionTrainingtarget);
            // The list is presized to the row count since exactly one result is added per target
            // row.
            final List<TargetWithSequences> _result = new ArrayList<TargetWithSequences>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TargetWithSequences _item;
              final TrainingRecordingTargetEntity _tmpTrainingRecordingTarget;
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final LocalDateTime _tmpTargetRecordingStartTime;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfTargetRecordingStartTime);
              _tmpTargetRecordingStartTime = FlowDatabaseConverters.INSTANCE.localDateTimeFromString(_tmp);
              final long _tmpTargetId;
              _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetId);
              final String _tmpTargetName;
              _tmpTargetName = _cursor.getString(_cursorIndexOfTargetName);
              final TargetState _tmpTargetState;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfTargetState);
              _tmpTargetState = __TargetState_stringToEnum(_tmp_1);
              final TrainingSessionTargetType _tmpTargetType;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfExerciseTargetType);
              _tmpTargetType = __TrainingSessionTargetType_stringToEnum(_tmp_2);
              _tmpTrainingRecordingTarget = new TrainingRecordingTargetEntity(_tmpUserId,_tmpTargetRecordingStartTime,_tmpTargetId,_tmpTargetName,_tmpTargetState,_tmpTargetType);
              final ArrayList<TrainingTargetSequenceEntity> _tmpTrainingTargetSequenceEntityList;
              final String _tmpKey_1;
              // The list is looked up with the raw column text rather than the parsed
              // LocalDateTime, so it matches the key stored in the first pass exactly.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfTargetRecordingStartTime);
              _tmpTrainingTargetSequenceEntityList = _collectionTrainingtarget.get(_tmpKey_1);
              _item = new TargetWithSequences(_tmpTrainingRecordingTarget,_tmpTrainingTargetSequenceEntityList);
              _result.add(_item);
            }
            // Commits only after every row has been converted; an unknown enum text throws before
            // this point and the transaction ends without success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Reads the snapshot for one user and start time; a single query needs no transaction, so it
   * runs on the read path. No matching row gives null, and when several match only the first row
   * read is returned.
   */
  @Override
  public Object getTargetSequenceSnapshot(final long userId,
      final LocalDateTime targetRecordingStartTime,
      final Continuation<? super TargetRecordingSnapshotEntity> $completion) {
    final String _sql = "SELECT * FROM target_recording_snapshot WHERE user_id = ? AND target_recording_start_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The start time goes through the same converter used on writes, so the WHERE comparison
    // matches the stored text.
    final String _tmp = FlowDatabaseConverters.INSTANCE.localDateTimeToString(targetRecordingStartTime);
    _statement.bindString(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TargetRecordingSnapshotEntity>() {
      @Override
      public TargetRecordingSnapshotEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTargetRecordingStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "target_recording_start_time");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_id");
          final int _cursorIndexOfSequenceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_index");
          final int _cursorIndexOfSequenceState = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_state");
          final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_percent");
          final int _cursorIndexOfProgressValue = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_value");
          final TargetRecordingSnapshotEntity _result;
          // moveToFirst is false on an empty cursor, which selects the null branch.
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final LocalDateTime _tmpTargetRecordingStartTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTargetRecordingStartTime);
            _tmpTargetRecordingStartTime = FlowDatabaseConverters.INSTANCE.localDateTimeFromString(_tmp_1);
            final int _tmpSequenceId;
            _tmpSequenceId = _cursor.getInt(_cursorIndexOfSequenceId);
            final int _tmpSequenceIndex;
            _tmpSequenceIndex = _cursor.getInt(_cursorIndexOfSequenceIndex);
            final TargetSequenceState _tmpSequenceState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSequenceState);
            _tmpSequenceState = __TargetSequenceState_stringToEnum(_tmp_2);
            final int _tmpProgressPercent;
            _tmpProgressPercent = _cursor.getInt(_cursorIndexOfProgressPercent);
            final double _tmpProgressValue;
            _tmpProgressValue = _cursor.getDouble(_cursorIndexOfProgressValue);
            _result = new TargetRecordingSnapshotEntity(_tmpUserId,_tmpTargetRecordingStartTime,_tmpSequenceId,_tmpSequenceIndex,_tmpSequenceState,_tmpProgressPercent,_tmpProgressValue);
          } else {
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

  /**
   * Because the call is wrapped in withTransaction, every write it makes through this DAO commits
   * together, and an exception thrown inside rolls all of them back; the continuation is threaded
   * through so the default body runs as a suspending call within the transaction.
   */
  @Override
  public Object upsert(final TrainingRecordingTargetEntity targetEntity,
      final List<TrainingTargetSequenceEntity> sequenceEntities,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TrainingTargetRoomDao.super.upsert(targetEntity, sequenceEntities, __cont), $completion);
  }

  /**
   * Maps each TargetState to the name stored in target_state; a constant without a case here
   * reaches default and throws IllegalArgumentException, and a null argument makes the switch
   * itself throw NullPointerException.
   */
  private String __TargetState_enumToString(final TargetState _value) {
    switch (_value) {
      case NOT_STARTED: return "NOT_STARTED";
      case IN_PROGRESS: return "IN_PROGRESS";
      case TARGET_REACHED: return "TARGET_REACHED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Only called with a non-null value, since both sequence adapters check for null and bind NULL
   * first.
   */
  private String __WorkoutZoneType_enumToString(final WorkoutZoneType _value) {
    switch (_value) {
      case HEART_RATE: return "HEART_RATE";
      case SPEED: return "SPEED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The returned names must stay identical to the cases in the matching string-to-enum converter,
   * or stored rows can no longer be read back.
   */
  private String __TrainingSessionTargetType_enumToString(
      final TrainingSessionTargetType _value) {
    switch (_value) {
      case EXERCISE_TARGET_TYPE_FREE: return "EXERCISE_TARGET_TYPE_FREE";
      case EXERCISE_TARGET_TYPE_VOLUME: return "EXERCISE_TARGET_TYPE_VOLUME";
      case EXERCISE_TARGET_TYPE_PHASED: return "EXERCISE_TARGET_TYPE_PHASED";
      case EXERCISE_TARGET_TYPE_ROUTE: return "EXERCISE_TARGET_TYPE_ROUTE";
      case EXERCISE_TARGET_TYPE_STEADY_RACE_PACE: return "EXERCISE_TARGET_TYPE_STEADY_RACE_PACE";
      case EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE: return "EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE";
      case EXERCISE_TARGET_TYPE_STRAVA_SEGMENT: return "EXERCISE_TARGET_TYPE_STRAVA_SEGMENT";
      case EXERCISE_TARGET_TYPE_STRENGTH_TRAINING: return "EXERCISE_TARGET_TYPE_STRENGTH_TRAINING";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Writes sequence state names for the snapshot table; like the other converters it throws on an
   * unhandled constant.
   */
  private String __TargetSequenceState_enumToString(final TargetSequenceState _value) {
    switch (_value) {
      case NOT_STARTED: return "NOT_STARTED";
      case STARTED: return "STARTED";
      case TARGET_REACHED: return "TARGET_REACHED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Writes the sequence type name used by both the sequence insert and the sequence update.
   */
  private String __TargetSequenceType_enumToString(final TargetSequenceType _value) {
    switch (_value) {
      case DURATION: return "DURATION";
      case CALORIE: return "CALORIE";
      case DISTANCE: return "DISTANCE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses the TargetState mapping; text matching no case, e.g. a renamed constant, throws
   * IllegalArgumentException and aborts the whole read, and a NULL column makes the switch throw
   * NullPointerException.
   */
  private TargetState __TargetState_stringToEnum(final String _value) {
    switch (_value) {
      case "NOT_STARTED": return TargetState.NOT_STARTED;
      case "IN_PROGRESS": return TargetState.IN_PROGRESS;
      case "TARGET_REACHED": return TargetState.TARGET_REACHED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Only reached with non-null text, because the relation reader checks the column for NULL first.
   */
  private WorkoutZoneType __WorkoutZoneType_stringToEnum(final String _value) {
    switch (_value) {
      case "HEART_RATE": return WorkoutZoneType.HEART_RATE;
      case "SPEED": return WorkoutZoneType.SPEED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Turns stored target type text back into the enum; the case strings equal the constant names,
   * so a row written by the matching converter always reads back.
   */
  private TrainingSessionTargetType __TrainingSessionTargetType_stringToEnum(
      final String _value) {
    switch (_value) {
      case "EXERCISE_TARGET_TYPE_FREE": return TrainingSessionTargetType.EXERCISE_TARGET_TYPE_FREE;
      case "EXERCISE_TARGET_TYPE_VOLUME": return TrainingSessionTargetType.EXERCISE_TARGET_TYPE_VOLUME;
      case "EXERCISE_TARGET_TYPE_PHASED": return TrainingSessionTargetType.EXERCISE_TARGET_TYPE_PHASED;
      case "EXERCISE_TARGET_TYPE_ROUTE": return TrainingSessionTargetType.EXERCISE_TARGET_TYPE_ROUTE;
      case "EXERCISE_TARGET_TYPE_STEADY_RACE_PACE": return TrainingSessionTargetType.EXERCISE_TARGET_TYPE_STEADY_RACE_PACE;
      case "EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE": return TrainingSessionTargetType.EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE;
      case "EXERCISE_TARGET_TYPE_STRAVA_SEGMENT": return TrainingSessionTargetType.EXERCISE_TARGET_TYPE_STRAVA_SEGMENT;
      case "EXERCISE_TARGET_TYPE_STRENGTH_TRAINING": return TrainingSessionTargetType.EXERCISE_TARGET_TYPE_STRENGTH_TRAINING;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Used only when reading a snapshot; unknown text throws and the snapshot read fails.
   */
  private TargetSequenceState __TargetSequenceState_stringToEnum(final String _value) {
    switch (_value) {
      case "NOT_STARTED": return TargetSequenceState.NOT_STARTED;
      case "STARTED": return TargetSequenceState.STARTED;
      case "TARGET_REACHED": return TargetSequenceState.TARGET_REACHED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Used only by the sequence relation reader; unknown text throws while the targets are being
   * loaded.
   */
  private TargetSequenceType __TargetSequenceType_stringToEnum(final String _value) {
    switch (_value) {
      case "DURATION": return TargetSequenceType.DURATION;
      case "CALORIE": return TargetSequenceType.CALORIE;
      case "DISTANCE": return TargetSequenceType.DISTANCE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Adds to each list in the map the sequences whose start time equals that list's key; an empty
   * map returns at once without querying.
   */
  private void __fetchRelationshiptrainingTargetSequenceEntityAsfiPolarPolarflowCoreDatabaseDomainsTrainingrecordingTrainingtargetTrainingTargetSequenceEntity(
      final ArrayMap<String, ArrayList<TrainingTargetSequenceEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursiveFetchArrayMap splits the map into batches under the bind-parameter cap and calls
      // this method again for each batch, so no single IN query exceeds SQLite's parameter limit.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiptrainingTargetSequenceEntityAsfiPolarPolarflowCoreDatabaseDomainsTrainingrecordingTrainingtargetTrainingTargetSequenceEntity((ArrayMap<String, ArrayList<TrainingTargetSequenceEntity>>)map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed in a fixed order that the hard-coded indexes below rely on.
    _stringBuilder.append("SELECT `user_id`,`target_recording_start_time`,`index`,`sequence_id`,`sequence_name`,`sequence_type`,`sequence_goal`,`automatic_sequence_change`,`sequence_zone_type`,`sequence_zones`,`repeat_sequence_id`,`sequence_execution_count` FROM `training_target_sequence_entity` WHERE `target_recording_start_time` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one comma-separated placeholder per key, e.g. three keys give ?,?,? and are bound to
    // positions 1 to 3 in the key set's iteration order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Opens no transaction of its own; getTargetWithSequences calls it inside the transaction it
    // already holds.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent, and the method
      // then returns leaving every list as it was.
      final int _cursorIndexOfTargetRecordingStartTime = CursorUtil.getColumnIndex(_cursor, "target_recording_start_time");
      if (_cursorIndexOfTargetRecordingStartTime == -1) {
        return;
      }
      // These positions mirror the column order in the SELECT text; the key column found by name
      // above is only used for the lookup.
      final int _cursorIndexOfUserId = 0;
      final int _cursorIndexOfTargetRecordingStartTime_1 = 1;
      final int _cursorIndexOfIndex = 2;
      final int _cursorIndexOfId = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfType = 5;
      final int _cursorIndexOfGoalValue = 6;
      final int _cursorIndexOfAutomaticSequenceChange = 7;
      final int _cursorIndexOfZoneType = 8;
      final int _cursorIndexOfZones = 9;
      final int _cursorIndexOfRepeatStartId = 10;
      final int _cursorIndexOfExecutionCount = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfTargetRecordingStartTime);
        final ArrayList<TrainingTargetSequenceEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose key text is not in the map is skipped rather than failing.
        if (_tmpRelation != null) {
          final TrainingTargetSequenceEntity _item_1;
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final LocalDateTime _tmpTargetRecordingStartTime;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTargetRecordingStartTime_1);
          _tmpTargetRecordingStartTime = FlowDatabaseConverters.INSTANCE.localDateTimeFromString(_tmp);
          final int _tmpIndex;
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final TargetSequenceType _tmpType;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
          _tmpType = __TargetSequenceType_stringToEnum(_tmp_1);
          final double _tmpGoalValue;
          _tmpGoalValue = _cursor.getDouble(_cursorIndexOfGoalValue);
          final boolean _tmpAutomaticSequenceChange;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfAutomaticSequenceChange);
          // Any nonzero stored value reads as true, matching the 1 or 0 written by the adapters.
          _tmpAutomaticSequenceChange = _tmp_2 != 0;
          final WorkoutZoneType _tmpZoneType;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfZoneType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfZoneType);
          }
          // NULL stays null instead of reaching the converter, which cannot switch on null.
          _tmpZoneType = _tmp_3 == null ? null : __WorkoutZoneType_stringToEnum(_tmp_3);
          final List<Zone> _tmpZones;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfZones)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfZones);
          }
          Integer _tmpRepeatStartId;
          // toZoneList gets null when the column is NULL, and whatever it returns is stored in the
          // entity unchanged.
          _tmpZones = FlowDatabaseConverters.INSTANCE.toZoneList(_tmp_4);
          if (_cursor.isNull(_cursorIndexOfRepeatStartId)) {
            _tmpRepeatStartId = null;
          } else {
            _tmpRepeatStartId = _cursor.getInt(_cursorIndexOfRepeatStartId);
          }
          Integer _tmpExecutionCount;
          if (_cursor.isNull(_cursorIndexOfExecutionCount)) {
            _tmpExecutionCount = null;
          } else {
            _tmpExecutionCount = _cursor.getInt(_cursorIndexOfExecutionCount);
          }
          _item_1 = new TrainingTargetSequenceEntity(_tmpUserId,_tmpTargetRecordingStartTime,_tmpIndex,_tmpId,_tmpName,_tmpType,_tmpGoalValue,_tmpAutomaticSequenceChange,_tmpZoneType,_tmpZones,_tmpRepeatStartId,_tmpExecutionCount);
          // Rows are appended in the order the cursor returns them; the query has no ORDER BY, so
          // list order is not guaranteed to follow the index column.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list, so no converter instance has to be supplied when the database is built;
   * the conversions here call the FlowDatabaseConverters.INSTANCE singleton directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
