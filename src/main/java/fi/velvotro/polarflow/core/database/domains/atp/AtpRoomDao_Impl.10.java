package fi.velvotro.polarflow.core.database.domains.atp;

import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AtpRoomDao_Impl implements AtpRoomDao {
  private final RoomDatabase __db;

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
}
