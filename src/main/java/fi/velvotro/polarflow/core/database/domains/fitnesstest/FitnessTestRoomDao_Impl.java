/*
 * Saves, updates, deletes and reads fitness test rows in the fitness_test table through Room. Each
 * method takes a Continuation except one, which returns a Flow that runs its query again whenever
 * the table changes. The constructor builds four reusable write helpers once: an insert-or-replace
 * adapter, a delete-by-date_time adapter, a shared UPDATE and a shared purge of soft-deleted rows.
 * Every read binds its arguments, runs a cursor and rebuilds each row into a FitnessTestRoomEntity
 * column by column. DateTime values travel as FlowDatabaseConverters strings, booleans as 1 or 0,
 * and the two proto columns as nullable blobs. Rows flagged is_deleted stay in the table until
 * deleteFitnessTestsBefore removes them, and the queries named valid leave them out.
 */
package fi.velvotro.polarflow.core.database.domains.fitnesstest;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FitnessTestRoomDao_Impl implements FitnessTestRoomDao {
  // The database every method runs against. It also supplies the transactions that the write
  // methods open and close around each statement.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for whole entities. When a new row clashes with an
  // existing row on a primary key or unique constraint, SQLite deletes the old row and stores the
  // new one instead of failing.
  private final EntityInsertionAdapter<FitnessTestRoomEntity> __insertionAdapterOfFitnessTestRoomEntity;

  // Deletes rows by date_time alone. Any row with the entity's date_time is removed, whatever its
  // user_id or other fields.
  private final EntityDeletionOrUpdateAdapter<FitnessTestRoomEntity> __deletionAdapterOfFitnessTestRoomEntity;

  // A reusable compiled UPDATE. It must be acquired before binding and released afterwards so the
  // next call can take it again; updateFitnessTest does the release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFitnessTest;

  // A reusable compiled DELETE that only purges soft-deleted rows. It follows the same acquire and
  // release rule as the update statement above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFitnessTestsBefore;

  // Runs no SQL itself. Each anonymous class only supplies its query text and, for the adapters,
  // how an entity's fields map onto that query's placeholders.
  public FitnessTestRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFitnessTestRoomEntity = new EntityInsertionAdapter<FitnessTestRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes bind positions 1 to 9 used in bind below. Reordering the columns
        // without also changing those indexes would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `fitness_test` (`date_time`,`user_id`,`ecosystem_id`,`own_index`,`last_modified`,`should_show_update_VO2_max`,`is_deleted`,`fitness_test_proto`,`identifier_proto`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FitnessTestRoomEntity value) {
        // date_time is stored in the converter's string form. Every lookup by date_time in this
        // class goes through the same conversion, so a stored value and a searched value for the
        // same DateTime compare as equal strings.
        statement.bindString(1, FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getDateTime()));
        statement.bindLong(2, value.getUserId());
        statement.bindLong(3, value.getEcosystemId());
        statement.bindLong(4, value.getOwnIndex());
        statement.bindString(5, FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getLastModified()));
        // true is stored as 1 and false as 0. The readers below map any non-zero value back to
        // true, so a stray 2 would still read as true.
        final int _tmp = value.getShouldShowUpdateVO2Max() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // A null proto is bound as SQL NULL, not as an empty blob. The readers check isNull and
        // hand back null, so null survives a round trip unchanged.
        if (value.getFitnessTestProto() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, value.getFitnessTestProto());
        }
        if (value.getIdentifierProto() == null) {
          statement.bindNull(9);
        } else {
          statement.bindBlob(9, value.getIdentifierProto());
        }
      }
    };
    this.__deletionAdapterOfFitnessTestRoomEntity = new EntityDeletionOrUpdateAdapter<FitnessTestRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `fitness_test` WHERE `date_time` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FitnessTestRoomEntity value) {
        // Only the entity's date_time is used. Its user_id and other fields are ignored, so two
        // users' rows with equal date_time would both match.
        statement.bindString(1, FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getDateTime()));
      }
    };
    this.__preparedStmtOfUpdateFitnessTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // date_time is the eighth and last placeholder because the WHERE clause follows the SET
        // list; updateFitnessTest binds in this order. user_id is neither changed nor used to pick
        // the row.
        final String _query = "UPDATE fitness_test SET ecosystem_id = ?, own_index = ?, last_modified = ?, should_show_update_VO2_max = ?, is_deleted = ?, fitness_test_proto = ?, identifier_proto = ? WHERE date_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFitnessTestsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows of this user that already carry is_deleted = 1 and whose date_time is
        // strictly earlier than the cutoff. Live rows and rows exactly at the cutoff are kept.
        final String _query = "DELETE FROM fitness_test WHERE user_id = ? AND is_deleted = 1 AND date_time < ?";
        return _query;
      }
    };
  }

  // Returns no converter classes because every conversion here calls
  // FlowDatabaseConverters.INSTANCE directly, so the database has nothing to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The true flag runs the callable as transactional work, and the explicit begin and end wrap the
  // delete. If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
  // delete back.
  @Override
  public Object deleteFitnessTest(final FitnessTestRoomEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's date_time and runs the delete. The count of rows it removed
          // is not passed back, so a missing row still completes normally.
          __deletionAdapterOfFitnessTestRoomEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Purges the user's soft-deleted rows dated before the cutoff. The number of rows removed is
  // discarded, so the caller only sees completion or an exception.
  @Override
  public Object deleteFitnessTestsBefore(final long userId, final DateTime beforeDateTime,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction starts and handed back in the outer
        // finally. A failed delete or rollback therefore still returns it for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFitnessTestsBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        // The cutoff is compared with the stored column as converted strings. The strict less-than
        // follows time order only as far as the converter's strings sort that way.
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(beforeDateTime));
        try {
          // The transaction is nested inside the release block, so endTransaction always runs
          // before the statement is released.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFitnessTestsBefore.release(_stmt);
        }
      }
    }, $completion);
  }

  // Finds a row by user and exact date_time string and resolves to null when nothing matches.
  @Override
  public Object getFitnessTestByDateTime(final long userId, final DateTime dateTime,
      Continuation<? super FitnessTestRoomEntity> $completion) {
    final String _sql = "SELECT * FROM fitness_test WHERE user_id = ? AND date_time = ?";
    // Takes a pooled query object with room for two arguments. It must be released exactly once,
    // after the cursor is finished; the finally block in call does this.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
    // Lets cancellation of the calling coroutine stop a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps this read outside a transaction; only the write methods open one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FitnessTestRoomEntity>() {
      @Override
      public FitnessTestRoomEntity call() throws Exception {
        // The false argument reads straight from the cursor instead of copying it into memory
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name, so the column order of SELECT * does not
          // matter. A column missing from the table throws here instead of reading the wrong data.
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfOwnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "own_index");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfShouldShowUpdateVO2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_update_VO2_max");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfFitnessTestProto = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_test_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final FitnessTestRoomEntity _result;
          // Only the first row is used. With no ORDER BY, if several rows share this user and
          // date_time, which one comes back is up to SQLite.
          if (_cursor.moveToFirst()) {
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final int _tmpOwnIndex;
            _tmpOwnIndex = _cursor.getInt(_cursorIndexOfOwnIndex);
            final DateTime _tmpLastModified;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
            _tmpLastModified = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final boolean _tmpShouldShowUpdateVO2Max;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowUpdateVO2Max);
            _tmpShouldShowUpdateVO2Max = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final byte[] _tmpFitnessTestProto;
            // isNull is checked before getBlob so that a NULL column yields a null array.
            if (_cursor.isNull(_cursorIndexOfFitnessTestProto)) {
              _tmpFitnessTestProto = null;
            } else {
              _tmpFitnessTestProto = _cursor.getBlob(_cursorIndexOfFitnessTestProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            // The constructor arguments follow the same order as the insert columns: date_time,
            // user_id, ecosystem_id, own_index, last_modified, the two flags, then the two protos.
            _result = new FitnessTestRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpOwnIndex,_tmpLastModified,_tmpShouldShowUpdateVO2Max,_tmpIsDeleted,_tmpFitnessTestProto,_tmpIdentifierProto);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Once the cursor is open, it is closed and the pooled query released whether the
          // mapping finishes or throws. After release the statement must not be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Several rows can share an ecosystem_id. Sorting by date_time descending and taking the first
  // row makes the latest one win: rows at times T1 < T2 with the same ecosystem_id return the T2
  // row. Soft-deleted rows are not excluded.
  @Override
  public Object getFitnessTestByEcosystemId(final long userId, final long ecosystemId,
      Continuation<? super FitnessTestRoomEntity> $completion) {
    final String _sql = "SELECT * FROM fitness_test WHERE user_id = ? AND ecosystem_id = ? ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Both arguments are numbers, so, unlike the date_time lookups, no string conversion is
    // involved here.
    _statement.bindLong(_argIndex, ecosystemId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FitnessTestRoomEntity>() {
      @Override
      public FitnessTestRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfOwnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "own_index");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfShouldShowUpdateVO2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_update_VO2_max");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfFitnessTestProto = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_test_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final FitnessTestRoomEntity _result;
          if (_cursor.moveToFirst()) {
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final int _tmpOwnIndex;
            _tmpOwnIndex = _cursor.getInt(_cursorIndexOfOwnIndex);
            final DateTime _tmpLastModified;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
            _tmpLastModified = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final boolean _tmpShouldShowUpdateVO2Max;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowUpdateVO2Max);
            _tmpShouldShowUpdateVO2Max = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final byte[] _tmpFitnessTestProto;
            if (_cursor.isNull(_cursorIndexOfFitnessTestProto)) {
              _tmpFitnessTestProto = null;
            } else {
              _tmpFitnessTestProto = _cursor.getBlob(_cursorIndexOfFitnessTestProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            _result = new FitnessTestRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpOwnIndex,_tmpLastModified,_tmpShouldShowUpdateVO2Max,_tmpIsDeleted,_tmpFitnessTestProto,_tmpIdentifierProto);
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

  // Pages backwards in time. It returns at most limit rows strictly earlier than beforeDateTime,
  // newest first, and includes soft-deleted rows because is_deleted is not filtered. Passing the
  // oldest date_time of one page as the next cutoff fetches the following page without overlap.
  @Override
  public Object getFitnessTestsBefore(final long userId, final DateTime beforeDateTime,
      final int limit, Continuation<? super List<FitnessTestRoomEntity>> $completion) {
    final String _sql = "SELECT * FROM fitness_test WHERE user_id = ? AND date_time < ? ORDER BY date_time DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(beforeDateTime));
    _argIndex = 3;
    // limit is bound as a plain number. 0 gives an empty list, and SQLite treats a negative LIMIT
    // as no cap at all, returning every matching row.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FitnessTestRoomEntity>>() {
      @Override
      public List<FitnessTestRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfOwnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "own_index");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfShouldShowUpdateVO2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_update_VO2_max");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfFitnessTestProto = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_test_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          // Sizing the list by getCount means adding each row never makes it grow.
          final List<FitnessTestRoomEntity> _result = new ArrayList<FitnessTestRoomEntity>(_cursor.getCount());
          // moveToNext from the start visits each row once. With no rows the loop never runs and
          // the result is an empty list, never null.
          while (_cursor.moveToNext()) {
            final FitnessTestRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final int _tmpOwnIndex;
            _tmpOwnIndex = _cursor.getInt(_cursorIndexOfOwnIndex);
            final DateTime _tmpLastModified;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
            _tmpLastModified = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final boolean _tmpShouldShowUpdateVO2Max;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowUpdateVO2Max);
            _tmpShouldShowUpdateVO2Max = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final byte[] _tmpFitnessTestProto;
            if (_cursor.isNull(_cursorIndexOfFitnessTestProto)) {
              _tmpFitnessTestProto = null;
            } else {
              _tmpFitnessTestProto = _cursor.getBlob(_cursorIndexOfFitnessTestProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            _item = new FitnessTestRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpOwnIndex,_tmpLastModified,_tmpShouldShowUpdateVO2Max,_tmpIsDeleted,_tmpFitnessTestProto,_tmpIdentifierProto);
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

  // Returns the user's rows whose last_modified is at or after sinceDateTime, plus any whose
  // last_modified equals onlyIncludeIfWasChangedAfter exactly, oldest date_time first. Rows
  // flagged is_deleted are returned too.
  @Override
  public Object getFitnessTestsSince(final long userId, final DateTime sinceDateTime,
      final DateTime onlyIncludeIfWasChangedAfter,
      Continuation<? super List<FitnessTestRoomEntity>> $completion) {
    // Both comparisons work on the stored strings. The == branch matches only a row whose
    // last_modified converts to exactly the same string as the third argument, so a value one
    // millisecond apart in the stored form is not matched by it.
    final String _sql = "SELECT * FROM fitness_test WHERE user_id = ? AND (last_modified >= ? OR last_modified == ?) ORDER BY date_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(sinceDateTime));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(onlyIncludeIfWasChangedAfter));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FitnessTestRoomEntity>>() {
      @Override
      public List<FitnessTestRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfOwnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "own_index");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfShouldShowUpdateVO2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_update_VO2_max");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfFitnessTestProto = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_test_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final List<FitnessTestRoomEntity> _result = new ArrayList<FitnessTestRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessTestRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final int _tmpOwnIndex;
            _tmpOwnIndex = _cursor.getInt(_cursorIndexOfOwnIndex);
            final DateTime _tmpLastModified;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
            _tmpLastModified = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final boolean _tmpShouldShowUpdateVO2Max;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowUpdateVO2Max);
            _tmpShouldShowUpdateVO2Max = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final byte[] _tmpFitnessTestProto;
            if (_cursor.isNull(_cursorIndexOfFitnessTestProto)) {
              _tmpFitnessTestProto = null;
            } else {
              _tmpFitnessTestProto = _cursor.getBlob(_cursorIndexOfFitnessTestProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            _item = new FitnessTestRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpOwnIndex,_tmpLastModified,_tmpShouldShowUpdateVO2Max,_tmpIsDeleted,_tmpFitnessTestProto,_tmpIdentifierProto);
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

  // Returns the user's non-deleted rows whose date_time lies in the range, newest first. BETWEEN
  // includes both ends, so rows exactly at either bound are returned. If from is later than to, no
  // row can satisfy it and the list is empty.
  @Override
  public Object getValidFitnessTestReferencesInRange(final long userId,
      final DateTime fromDateTimeInclusive, final DateTime toDateTimeInclusive,
      Continuation<? super List<FitnessTestRoomEntity>> $completion) {
    // The Flow method below uses the same filter but sorts ascending, so the two results come in
    // opposite orders.
    final String _sql = "SELECT * FROM fitness_test WHERE user_id = ? AND is_deleted = 0 AND date_time BETWEEN ? AND ? ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(fromDateTimeInclusive));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(toDateTimeInclusive));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FitnessTestRoomEntity>>() {
      @Override
      public List<FitnessTestRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfOwnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "own_index");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfShouldShowUpdateVO2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_update_VO2_max");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfFitnessTestProto = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_test_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final List<FitnessTestRoomEntity> _result = new ArrayList<FitnessTestRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessTestRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final int _tmpOwnIndex;
            _tmpOwnIndex = _cursor.getInt(_cursorIndexOfOwnIndex);
            final DateTime _tmpLastModified;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
            _tmpLastModified = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final boolean _tmpShouldShowUpdateVO2Max;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowUpdateVO2Max);
            _tmpShouldShowUpdateVO2Max = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final byte[] _tmpFitnessTestProto;
            if (_cursor.isNull(_cursorIndexOfFitnessTestProto)) {
              _tmpFitnessTestProto = null;
            } else {
              _tmpFitnessTestProto = _cursor.getBlob(_cursorIndexOfFitnessTestProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            _item = new FitnessTestRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpOwnIndex,_tmpLastModified,_tmpShouldShowUpdateVO2Max,_tmpIsDeleted,_tmpFitnessTestProto,_tmpIdentifierProto);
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

  // Gives a Flow that runs this query when collected and again after each change to fitness_test
  // is committed. Each emission is a fresh oldest-first list of the user's non-deleted rows in the
  // inclusive range.
  @Override
  public Flow getValidFitnessTestReferencesInRangeFlow(final long userId,
      final DateTime fromDateTimeInclusive, final DateTime toDateTimeInclusive) {
    final String _sql = "SELECT * FROM fitness_test WHERE user_id = ? AND is_deleted = 0 AND date_time BETWEEN ? AND ? ORDER BY date_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(fromDateTimeInclusive));
    _argIndex = 3;
    _statement.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(toDateTimeInclusive));
    // false means no transaction is opened per run. The table array names what the Flow watches; a
    // write to any fitness_test row, even another user's, triggers a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fitness_test"}, new Callable<List<FitnessTestRoomEntity>>() {
      @Override
      public List<FitnessTestRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfOwnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "own_index");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfShouldShowUpdateVO2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_update_VO2_max");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfFitnessTestProto = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_test_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final List<FitnessTestRoomEntity> _result = new ArrayList<FitnessTestRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessTestRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final int _tmpOwnIndex;
            _tmpOwnIndex = _cursor.getInt(_cursorIndexOfOwnIndex);
            final DateTime _tmpLastModified;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
            _tmpLastModified = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final boolean _tmpShouldShowUpdateVO2Max;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowUpdateVO2Max);
            _tmpShouldShowUpdateVO2Max = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final byte[] _tmpFitnessTestProto;
            if (_cursor.isNull(_cursorIndexOfFitnessTestProto)) {
              _tmpFitnessTestProto = null;
            } else {
              _tmpFitnessTestProto = _cursor.getBlob(_cursorIndexOfFitnessTestProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            _item = new FitnessTestRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpOwnIndex,_tmpLastModified,_tmpShouldShowUpdateVO2Max,_tmpIsDeleted,_tmpFitnessTestProto,_tmpIdentifierProto);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The bound query must stay valid because the
          // same callable runs it again on the next table change.
          _cursor.close();
        }
      }

      // The query is re-run on every emission, so it is only released with the callable.
      @Override
      protected void finalize() {
        // finalize runs only when the garbage collector reclaims the callable. The pooled query is
        // therefore held for as long as the Flow and its callable stay reachable.
        _statement.release();
      }
    });
  }

  // Returns the newest limit rows of the user that are not flagged deleted. With limit 3 and five
  // live rows, the three with the latest date_time come back, latest first. The limit rules of
  // getFitnessTestsBefore apply here too.
  @Override
  public Object getValidFitnessTests(final long userId, final int limit,
      Continuation<? super List<FitnessTestRoomEntity>> $completion) {
    final String _sql = "SELECT * FROM fitness_test WHERE user_id = ? AND is_deleted = 0 ORDER BY date_time DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FitnessTestRoomEntity>>() {
      @Override
      public List<FitnessTestRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
          final int _cursorIndexOfOwnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "own_index");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfShouldShowUpdateVO2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_update_VO2_max");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfFitnessTestProto = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_test_proto");
          final int _cursorIndexOfIdentifierProto = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto");
          final List<FitnessTestRoomEntity> _result = new ArrayList<FitnessTestRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessTestRoomEntity _item;
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            _tmpDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpEcosystemId;
            _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
            final int _tmpOwnIndex;
            _tmpOwnIndex = _cursor.getInt(_cursorIndexOfOwnIndex);
            final DateTime _tmpLastModified;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
            _tmpLastModified = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final boolean _tmpShouldShowUpdateVO2Max;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowUpdateVO2Max);
            _tmpShouldShowUpdateVO2Max = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final byte[] _tmpFitnessTestProto;
            if (_cursor.isNull(_cursorIndexOfFitnessTestProto)) {
              _tmpFitnessTestProto = null;
            } else {
              _tmpFitnessTestProto = _cursor.getBlob(_cursorIndexOfFitnessTestProto);
            }
            final byte[] _tmpIdentifierProto;
            if (_cursor.isNull(_cursorIndexOfIdentifierProto)) {
              _tmpIdentifierProto = null;
            } else {
              _tmpIdentifierProto = _cursor.getBlob(_cursorIndexOfIdentifierProto);
            }
            _item = new FitnessTestRoomEntity(_tmpDateTime,_tmpUserId,_tmpEcosystemId,_tmpOwnIndex,_tmpLastModified,_tmpShouldShowUpdateVO2Max,_tmpIsDeleted,_tmpFitnessTestProto,_tmpIdentifierProto);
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

  // Resolves to the SQLite row id that insertAndReturnId reports for the stored row. When the
  // insert replaces a clashing row, the old row is deleted first, so the returned id need not
  // match the old row's id.
  @Override
  public Object insertFitnessTest(final FitnessTestRoomEntity entity,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The insert and any replacement it causes happen inside one transaction. A failure
          // skips setTransactionSuccessful and nothing is kept.
          long _result = __insertionAdapterOfFitnessTestRoomEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites every column except date_time and user_id on rows whose date_time matches, and
  // resolves to the number of rows changed. When no row has that date_time the result is 0 and
  // nothing is inserted, unlike insertFitnessTest.
  @Override
  public Object updateFitnessTest(final DateTime dateTime, final long ecosystemId,
      final DateTime lastModified, final boolean shouldShowUpdateVO2Max, final boolean isDeleted,
      final byte[] testProto, final byte[] identifierProto, final int ownIndex,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFitnessTest.acquire();
        int _argIndex = 1;
        // Values are bound in the order of the UPDATE's placeholders, not the parameter order.
        // ownIndex, the last parameter, goes to index 2, and dateTime, the first parameter, goes
        // to index 8.
        _stmt.bindLong(_argIndex, ecosystemId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownIndex);
        _argIndex = 3;
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(lastModified));
        _argIndex = 4;
        // Stored as 1 or 0 to match how the insert adapter writes the same column.
        final int _tmp = shouldShowUpdateVO2Max ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 5;
        final int _tmp_1 = isDeleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 6;
        // A null proto writes NULL and clears any stored blob; the old value is not kept.
        if (testProto == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, testProto);
        }
        _argIndex = 7;
        if (identifierProto == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, identifierProto);
        }
        _argIndex = 8;
        // The row key goes last to fill the WHERE placeholder. It is converted the same way as at
        // insert time so the strings compare equal.
        _stmt.bindString(_argIndex, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete counts the rows the UPDATE touched. That count is boxed into the
            // Integer that becomes the method's result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The shared statement is handed back whether the update commits or rolls back, so later
          // calls can reuse it.
          __preparedStmtOfUpdateFitnessTest.release(_stmt);
        }
      }
    }, $completion);
  }
}
