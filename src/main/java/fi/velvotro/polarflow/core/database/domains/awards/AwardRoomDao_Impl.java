/*
 * Stores and reads a user's weekly and event awards in two SQLite tables, weekly_award and
 * event_award, through Room. The two halves mirror each other: weekly rows are found by user_id
 * plus a LocalDate, and event rows by user_id plus a DateTime, each turned into text by
 * FlowDatabaseConverters before binding. Reads run through CoroutinesRoom.execute outside a
 * transaction, with a cancellation signal. Inserts, identifier updates and deletes each run in
 * their own transaction, on a statement prepared once in the constructor. Because dates are stored
 * as text, every equality, range, ordering and "before" comparison here is a string comparison.
 */
package fi.velvotro.polarflow.core.database.domains.awards;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class AwardRoomDao_Impl implements AwardRoomDao {
    /**
     * The database that every statement here is compiled against and every transaction is opened
     * on.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor. With INSERT OR REPLACE, a row that clashes on a key or unique
     * column is deleted and the new row written in its place, so inserting the same award again
     * overwrites it instead of failing.
     */
    private final EntityInsertionAdapter<WeeklyAwardRoomEntity> __insertionAdapterOfWeeklyAwardRoomEntity;

    /**
     * A SharedSQLiteStatement keeps one compiled statement for reuse. Each use must acquire it,
     * bind all five arguments and release it, as setWeeklyAwardIdentifier does in its outer
     * finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetWeeklyAwardIdentifier;

    /**
     * Shared the same way; deleteWeeklyAwardsBefore binds its two arguments and releases it after
     * each run.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWeeklyAwardsBefore;

    private final EntityInsertionAdapter<EventAwardRoomEntity> __insertionAdapterOfEventAwardRoomEntity;

    private final SharedSQLiteStatement __preparedStmtOfSetEventAwardIdentifier;

    private final SharedSQLiteStatement __preparedStmtOfDeleteEventAwardsBefore;

    public AwardRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // bind fills the six placeholders in the order of the column list in createQuery, so
        // adding or moving a column means changing both together.
        this.__insertionAdapterOfWeeklyAwardRoomEntity = new EntityInsertionAdapter<WeeklyAwardRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `weekly_award` (`id`,`user_id`,`date`,`last_modified`,`identifier`,`weekly_award_proto`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WeeklyAwardRoomEntity entity) {
                // The id column receives the entity's ecosystem id; it is not a locally generated
                // row number.
                statement.bindLong(1, entity.getEcosystemId());
                statement.bindLong(2, entity.getUserId());
                // The converter may return null, and bindString does not accept null, so the null
                // case is bound explicitly as SQL NULL.
                final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // Bound with no null check, so every entity must carry a last-modified string.
                statement.bindString(4, entity.getLastModified());
                // identifier is the one optional blob. A missing identifier is stored as SQL NULL,
                // and the readers below turn it back into null.
                if (entity.getIdentifier() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, entity.getIdentifier());
                }
                // The proto bytes are also bound without a null check and must always be present.
                statement.bindBlob(6, entity.getProtoBytes());
            }
        };
        this.__preparedStmtOfSetWeeklyAwardIdentifier = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on user_id and date together and changes every row of that user on that
                // date. The caller learns the number of rows changed from executeUpdateDelete.
                return "UPDATE weekly_award SET id = ?, last_modified = ?, identifier = ? WHERE user_id = ? AND date = ?";
            }
        };
        this.__preparedStmtOfDeleteWeeklyAwardsBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The strict less-than keeps a row whose date text equals the bound exactly. The
                // comparison is between strings, not parsed dates.
                return "DELETE FROM weekly_award WHERE user_id = ? AND date < ?";
            }
        };
        this.__insertionAdapterOfEventAwardRoomEntity = new EntityInsertionAdapter<EventAwardRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // Same six columns as weekly_award. Only the proto column name and the date
                // conversion differ.
                return "INSERT OR REPLACE INTO `event_award` (`id`,`user_id`,`date`,`last_modified`,`identifier`,`event_award_proto`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, EventAwardRoomEntity entity) {
                statement.bindLong(1, entity.getEcosystemId());
                statement.bindLong(2, entity.getUserId());
                // Event rows use dateTimeToString, so the date column holds a full timestamp,
                // where weekly rows hold a LocalDate.
                final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                statement.bindString(4, entity.getLastModified());
                if (entity.getIdentifier() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, entity.getIdentifier());
                }
                statement.bindBlob(6, entity.getProtoBytes());
            }
        };
        this.__preparedStmtOfSetEventAwardIdentifier = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE event_award SET id = ?, last_modified = ?, identifier = ? WHERE user_id = ? AND date = ?";
            }
        };
        this.__preparedStmtOfDeleteEventAwardsBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM event_award WHERE user_id = ? AND date < ?";
            }
        };
    }

    @Override
    public Object getWeeklyAwardByDate(final long userId, final LocalDate weekStart, Continuation<? super WeeklyAwardRoomEntity> $completion) {
        // acquire takes the SQL and the argument count, 2. The pooled statement goes back through
        // release in the finally block below, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weekly_award WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        // The row is found only when weekStart converts to exactly the text that was stored,
        // because the date comparison is on strings.
        final String _tmp2 = FlowDatabaseConverters.INSTANCE.localDateToString(weekStart);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        // Lets cancelling the calling coroutine also cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs this single SELECT outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WeeklyAwardRoomEntity>() {
            @Override
            public WeeklyAwardRoomEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the first row is read, so extra rows for the same user and date are
                    // ignored. When nothing matches, the method returns null.
                    if (_cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws if a named column is missing from the
                        // result, so a schema change fails loudly instead of reading the wrong
                        // column.
                        return new WeeklyAwardRoomEntity(
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                FlowDatabaseConverters.INSTANCE.localDateFromString(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "date"))),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified")),
                _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "identifier")) ? null : _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "identifier")),
                _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "weekly_award_proto")));
                    }
                    return null;
                } finally {
                    // Both the close and the release sit in finally, so they happen even when a
                    // column read throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getWeeklyAwardsBetween(final long userId, final LocalDate start, final LocalDate end, Continuation<? super List<WeeklyAwardRoomEntity>> $completion) {
        // Both bounds are inclusive and rows come back sorted by the date text. For example, with
        // start equal to end, only the awards stored for that one day are returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weekly_award WHERE user_id = ? AND date >= ? AND date <= ? ORDER BY date", 3);
        _statement.bindLong(1, userId);
        final String _tmp2 = FlowDatabaseConverters.INSTANCE.localDateToString(start);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        final String _tmp3 = FlowDatabaseConverters.INSTANCE.localDateToString(end);
        if (_tmp3 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp3);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WeeklyAwardRoomEntity>>() {
            @Override
            public List<WeeklyAwardRoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is sized to the row count up front. When no row matches, the result
                    // is an empty list, not null.
                    final List<WeeklyAwardRoomEntity> _result = new ArrayList<WeeklyAwardRoomEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new WeeklyAwardRoomEntity(
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                FlowDatabaseConverters.INSTANCE.localDateFromString(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "date"))),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified")),
                _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "identifier")) ? null : _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "identifier")),
                _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "weekly_award_proto"))));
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
    public Object getWeeklyAwardIdentifier(final long userId, final LocalDate weekStart, Continuation<? super byte[]> $completion) {
        // Only the identifier column is selected, which is why the cursor reads index 0 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT identifier FROM weekly_award WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        final String _tmp2 = FlowDatabaseConverters.INSTANCE.localDateToString(weekStart);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Returns null both when no row matches and when the row's identifier is NULL,
                    // so a null result does not tell the two cases apart.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getBlob(0);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getWeeklyAwardProtoBytes(final long userId, final LocalDate weekStart, Continuation<? super byte[]> $completion) {
        // Same shape as getWeeklyAwardIdentifier but for the proto blob, again returning null when
        // nothing matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT weekly_award_proto FROM weekly_award WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        final String _tmp2 = FlowDatabaseConverters.INSTANCE.localDateToString(weekStart);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getBlob(0);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertWeeklyAward(final WeeklyAwardRoomEntity entity, Continuation<? super Unit> $completion) {
        // The true flag marks this as a write. The explicit begin/end below makes the single
        // insert its own transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfWeeklyAwardRoomEntity.insert(entity);
                    // Marked successful only after insert returns. If insert throws,
                    // endTransaction in finally runs with the transaction unmarked, so the insert
                    // is rolled back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The caller hands the award's ecosystem id, its last-modified time and the identifier bytes.
     */
    @Override
    public Object setWeeklyAwardIdentifier(final long userId, final LocalDate date, final long protoAwardId, final String deviceName, final byte[] identifier, Continuation<? super Integer> $completion) {
        // Delivers the number of rows the UPDATE changed. The result is 0 when no weekly award
        // exists for that user and date, since this method never inserts, so the row must already
        // have been written, for example by insertWeeklyAward.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetWeeklyAwardIdentifier.acquire();
                // Position 1 is the id column and position 2 is last_modified, which receives the
                // deviceName argument. Positions 4 and 5 are the WHERE keys.
                _stmt.bindLong(1, protoAwardId);
                _stmt.bindString(2, deviceName);
                // Only the identifier may be null here. Passing null clears the stored identifier
                // to SQL NULL.
                if (identifier == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindBlob(3, identifier);
                }
                _stmt.bindLong(4, userId);
                final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, _tmp);
                }
                // The arguments are bound before the transaction opens. The outer finally hands
                // the statement back even if the update or the transaction throws.
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns the count of changed rows, which is boxed
                        // into the Integer result.
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfSetWeeklyAwardIdentifier.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * startTime is bound exactly as given, without FlowDatabaseConverters, so it must be in the
     * same text form localDateToString writes. Otherwise the less-than comparison orders the rows
     * wrongly.
     */
    @Override
    public Object deleteWeeklyAwardsBefore(final long userId, final String startTime, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWeeklyAwardsBefore.acquire();
                _stmt.bindLong(1, userId);
                _stmt.bindString(2, startTime);
                try {
                    __db.beginTransaction();
                    try {
                        // The deleted-row count is dropped, so the caller cannot tell whether
                        // anything was removed.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteWeeklyAwardsBefore.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Mirrors getWeeklyAwardByDate for events. A row matches only when startTime converts to
     * exactly the stored timestamp text.
     */
    @Override
    public Object getEventAwardByDate(final long userId, final DateTime startTime, Continuation<? super EventAwardRoomEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_award WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        final String _tmp2 = FlowDatabaseConverters.INSTANCE.dateTimeToString(startTime);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EventAwardRoomEntity>() {
            @Override
            public EventAwardRoomEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        // The date is read back with stringToDateTime, the reader this class pairs
                        // with dateTimeToString for event rows.
                        return new EventAwardRoomEntity(
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                FlowDatabaseConverters.INSTANCE.stringToDateTime(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "date"))),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified")),
                _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "identifier")) ? null : _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "identifier")),
                _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "event_award_proto")));
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getEventAwardsBetween(final long userId, final DateTime start, final DateTime end, Continuation<? super List<EventAwardRoomEntity>> $completion) {
        // Both bounds are inclusive, and rows come back in order of their timestamp text, because
        // comparing and sorting both work on strings.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_award WHERE user_id = ? AND date >= ? AND date <= ? ORDER BY date", 3);
        _statement.bindLong(1, userId);
        final String _tmp2 = FlowDatabaseConverters.INSTANCE.dateTimeToString(start);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        final String _tmp3 = FlowDatabaseConverters.INSTANCE.dateTimeToString(end);
        if (_tmp3 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp3);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EventAwardRoomEntity>>() {
            @Override
            public List<EventAwardRoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // No match gives an empty list, never null.
                    final List<EventAwardRoomEntity> _result = new ArrayList<EventAwardRoomEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new EventAwardRoomEntity(
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                FlowDatabaseConverters.INSTANCE.stringToDateTime(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "date"))),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified")),
                _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "identifier")) ? null : _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "identifier")),
                _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "event_award_proto"))));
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
    public Object getEventAwardIdentifier(final long userId, final DateTime startTime, Continuation<? super byte[]> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT identifier FROM event_award WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        final String _tmp2 = FlowDatabaseConverters.INSTANCE.dateTimeToString(startTime);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Returns null both for a missing row and for a NULL identifier.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getBlob(0);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getEventAwardProtoBytes(final long userId, final DateTime startTime, Continuation<? super byte[]> $completion) {
        // Returns the event proto blob, or null when no event award has exactly this timestamp
        // text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT event_award_proto FROM event_award WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        final String _tmp2 = FlowDatabaseConverters.INSTANCE.dateTimeToString(startTime);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getBlob(0);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertEventAward(final EventAwardRoomEntity entity, Continuation<? super Unit> $completion) {
        // Uses the same transaction pattern as insertWeeklyAward, with the event adapter, so an
        // existing row with a clashing key is replaced.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEventAwardRoomEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The caller hands the award's ecosystem id, its last-modified time and the identifier bytes.
     */
    @Override
    public Object setEventAwardIdentifier(final long userId, final DateTime date, final long protoAwardId, final String deviceName, final byte[] identifier, Continuation<? super Integer> $completion) {
        // Delivers the number of changed rows. The result is 0 when no event award is stored under
        // that exact timestamp text, since this method does not insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetEventAwardIdentifier.acquire();
                // Same layout as the weekly update: the id goes first, deviceName goes into
                // last_modified, and the user and timestamp go into the WHERE keys.
                _stmt.bindLong(1, protoAwardId);
                _stmt.bindString(2, deviceName);
                if (identifier == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindBlob(3, identifier);
                }
                _stmt.bindLong(4, userId);
                final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, _tmp);
                }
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
                    __preparedStmtOfSetEventAwardIdentifier.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * The raw startTime string must match the text form dateTimeToString writes, or the less-than
     * comparison keeps or drops the wrong rows.
     */
    @Override
    public Object deleteEventAwardsBefore(final long userId, final String startTime, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventAwardsBefore.acquire();
                _stmt.bindLong(1, userId);
                _stmt.bindString(2, startTime);
                try {
                    __db.beginTransaction();
                    try {
                        // As in the weekly delete, the deleted-row count is dropped.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteEventAwardsBefore.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Names no converter classes for the database to supply, because every conversion here calls
     * FlowDatabaseConverters.INSTANCE directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
