/*
 * Stores and reads automatic-sample records for the AutomaticSamplesRoomDao interface in two
 * tables of a RoomDatabase: `automatic_samples`, which carries a state hash, and
 * `device_automatic_samples`, which carries a synced-to-service flag. Each write goes through
 * CoroutinesRoom.execute with `true` and wraps its single statement in begin, mark-successful and
 * end, so a failure rolls that one change back. Each read binds its arguments on the calling
 * thread, then maps cursor rows to entities or raw proto bytes inside the callable. Dates cross
 * the database boundary as strings through FlowDatabaseConverters, and the prepared statements
 * built in the constructor are shared, acquired and released around each call.
 */
package fi.velvotro.polarflow.core.database.domains.automaticsamples;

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

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public final class AutomaticSamplesRoomDao_Impl implements AutomaticSamplesRoomDao {
    /**
     * Database that every adapter, shared statement and query in this class runs against; it also
     * supplies the transactions that the write methods open and close.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole AutomaticSamplesRoomEntity rows; because the SQL is INSERT OR REPLACE, a row
     * that breaks a key constraint replaces the existing row instead of failing.
     */
    private final EntityInsertionAdapter<AutomaticSamplesRoomEntity> __insertionAdapterOfAutomaticSamplesRoomEntity;
    /**
     * Same replace-on-conflict insert, for the device table, whose fourth column is the sync flag
     * instead of a state hash.
     */
    private final EntityInsertionAdapter<DeviceAutomaticSamplesRoomEntity> __insertionAdapterOfDeviceAutomaticSamplesRoomEntity;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the statement through
     * acquire; each caller must release it afterwards so the next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAutomaticSamplesBeforeDate;
    private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceAutomaticSamples;
    private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceAutomaticSamplesBeforeDate;
    private final SharedSQLiteStatement __preparedStmtOfSetDeviceSamplesSyncedToService;
    /**
     * Updates automatic_samples rows chosen by device_uuid and date, not by user_id.
     */
    private final EntityDeletionOrUpdateAdapter<AutomaticSamplesRoomEntity> __updateAdapterOfAutomaticSamplesRoomEntity;

    public AutomaticSamplesRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAutomaticSamplesRoomEntity = new EntityInsertionAdapter<AutomaticSamplesRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // Placeholder order fixes the bind indices used below: 1 user, 2 device, 3 date, 4
                // hash, 5 proto bytes.
                return "INSERT OR REPLACE INTO `automatic_samples` (`user_id`,`device_uuid`,`date`,`state_hash`,`automatic_samples_proto`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, AutomaticSamplesRoomEntity value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindString(2, value.getDeviceUuid());
                // The date is stored as the converter's string, and a null string becomes SQL
                // NULL. The before-date and range queries compare these strings as text, so their
                // results follow date order only as far as the string form sorts in date order.
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // The hash is written with bindLong, and getInt reads it back, so its value comes
                // back as an int.
                stmt.bindLong(4, value.getStateHash());
                stmt.bindBlob(5, value.getProtoData());
            }
        };
        this.__insertionAdapterOfDeviceAutomaticSamplesRoomEntity = new EntityInsertionAdapter<DeviceAutomaticSamplesRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `device_automatic_samples` (`user_id`,`device_uuid`,`date`,`is_synced_to_service`,`automatic_samples_proto`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, DeviceAutomaticSamplesRoomEntity value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindString(2, value.getDeviceUuid());
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // The boolean is stored as 1 or 0; getDeviceAutomaticSamples turns any non-zero
                // value back into true.
                stmt.bindLong(4, value.getSyncedToService() ? 1L : 0L);
                stmt.bindBlob(5, value.getProtoData());
            }
        };
        this.__updateAdapterOfAutomaticSamplesRoomEntity = new EntityDeletionOrUpdateAdapter<AutomaticSamplesRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // SET rewrites device_uuid and date with the values the WHERE clause matched on,
                // so only user_id, state_hash and the proto change in practice. OR ABORT makes a
                // constraint violation fail the statement, and the surrounding transaction is then
                // rolled back.
                return "UPDATE OR ABORT `automatic_samples` SET `user_id` = ?,`device_uuid` = ?,`date` = ?,`state_hash` = ?,`automatic_samples_proto` = ? WHERE `device_uuid` = ? AND `date` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, AutomaticSamplesRoomEntity value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindString(2, value.getDeviceUuid());
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getStateHash());
                stmt.bindBlob(5, value.getProtoData());
                // Parameters 6 and 7 repeat the entity's device and date for the WHERE clause; the
                // date is converted a second time because each placeholder needs its own binding.
                stmt.bindString(6, value.getDeviceUuid());
                String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(value.getDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
            }
        };
        // `date <` is strict, so rows dated exactly on the cut-off survive. With a cut-off of day
        // 10, rows for day 9 are deleted and rows for day 10 stay. Only the given user's rows are
        // touched.
        this.__preparedStmtOfDeleteAutomaticSamplesBeforeDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM automatic_samples WHERE user_id = ? AND date < ?";
            }
        };
        // Same strict cut-off as the previous statement, applied to the device table.
        this.__preparedStmtOfDeleteDeviceAutomaticSamplesBeforeDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM device_automatic_samples WHERE user_id = ? AND date < ?";
            }
        };
        this.__preparedStmtOfSetDeviceSamplesSyncedToService = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first placeholder is the new flag value and the other four select the row.
                // Because the proto blob must equal the given bytes exactly, the flag stays
                // unchanged when the stored bytes differ from the caller's copy.
                return "UPDATE device_automatic_samples SET is_synced_to_service = ? WHERE user_id = ? AND device_uuid = ? AND date = ? AND automatic_samples_proto = ?";
            }
        };
        this.__preparedStmtOfDeleteDeviceAutomaticSamples = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes one device row only when user, device, date and exact proto bytes all
                // match, so a row replaced with new bytes since it was read is left in place.
                return "DELETE FROM device_automatic_samples WHERE user_id = ? AND device_uuid = ? AND date = ? AND automatic_samples_proto = ?";
            }
        };
    }

    /**
     * Returns an empty list because the conversions here call FlowDatabaseConverters.INSTANCE
     * directly and need no converter instance supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAutomaticSamples(final AutomaticSamplesRoomEntity samples, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful must come before endTransaction in the finally block.
                // If insert throws, the transaction ends unmarked and the insert is rolled back.
                AutomaticSamplesRoomDao_Impl.this.__db.beginTransaction();
                try {
                    AutomaticSamplesRoomDao_Impl.this.__insertionAdapterOfAutomaticSamplesRoomEntity.insert(samples);
                    AutomaticSamplesRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AutomaticSamplesRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertDeviceAutomaticSamples(final DeviceAutomaticSamplesRoomEntity samples, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AutomaticSamplesRoomDao_Impl.this.__db.beginTransaction();
                try {
                    AutomaticSamplesRoomDao_Impl.this.__insertionAdapterOfDeviceAutomaticSamplesRoomEntity.insert(samples);
                    AutomaticSamplesRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AutomaticSamplesRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAutomaticSamples(final AutomaticSamplesRoomEntity samples, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                AutomaticSamplesRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the entity into the update statement and returns the
                    // affected-row count from that one update.
                    int _result = AutomaticSamplesRoomDao_Impl.this.__updateAdapterOfAutomaticSamplesRoomEntity.handle(samples);
                    AutomaticSamplesRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(_result);
                } finally {
                    AutomaticSamplesRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAutomaticSamplesBeforeDate(final long userId, final LocalDate date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is bound before the transaction opens, and the outer
                // finally returns it to the pool whether the delete succeeds or throws.
                SupportSQLiteStatement _stmt = AutomaticSamplesRoomDao_Impl.this.__preparedStmtOfDeleteAutomaticSamplesBeforeDate.acquire();
                _stmt.bindLong(1, userId);
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
                // A null converted date binds NULL, and `date < NULL` is never true in SQL, so
                // nothing is deleted in that case.
                if (_tmp == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp);
                }
                try {
                    AutomaticSamplesRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        // The affected-row count is discarded, so callers only learn that the call
                        // completed.
                        _stmt.executeUpdateDelete();
                        AutomaticSamplesRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        AutomaticSamplesRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    AutomaticSamplesRoomDao_Impl.this.__preparedStmtOfDeleteAutomaticSamplesBeforeDate.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteDeviceAutomaticSamplesBeforeDate(final long userId, final LocalDate date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = AutomaticSamplesRoomDao_Impl.this.__preparedStmtOfDeleteDeviceAutomaticSamplesBeforeDate.acquire();
                _stmt.bindLong(1, userId);
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp);
                }
                try {
                    AutomaticSamplesRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        AutomaticSamplesRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        AutomaticSamplesRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    // Releasing the same statement object that was acquired keeps the shared
                    // statement available to later calls.
                    AutomaticSamplesRoomDao_Impl.this.__preparedStmtOfDeleteDeviceAutomaticSamplesBeforeDate.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteDeviceAutomaticSamples(final long userId, final String deviceUuid, final LocalDate date, final byte[] data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = AutomaticSamplesRoomDao_Impl.this.__preparedStmtOfDeleteDeviceAutomaticSamples.acquire();
                _stmt.bindLong(1, userId);
                _stmt.bindString(2, deviceUuid);
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
                // A null converted date binds NULL, and `date = NULL` never matches, so nothing is
                // deleted.
                if (_tmp == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, _tmp);
                }
                // The byte array is bound as a blob and compared with the stored proto byte for
                // byte.
                _stmt.bindBlob(4, data);
                try {
                    AutomaticSamplesRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        AutomaticSamplesRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        AutomaticSamplesRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    AutomaticSamplesRoomDao_Impl.this.__preparedStmtOfDeleteDeviceAutomaticSamples.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object setDeviceSamplesSyncedToService(final long userId, final String deviceUuid, final LocalDate date, final boolean syncedToService, final byte[] data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = AutomaticSamplesRoomDao_Impl.this.__preparedStmtOfSetDeviceSamplesSyncedToService.acquire();
                // Binding order follows the SQL: the new flag value at index 1 comes before the
                // four WHERE values at 2 to 5.
                _stmt.bindLong(1, syncedToService ? 1L : 0L);
                _stmt.bindLong(2, userId);
                _stmt.bindString(3, deviceUuid);
                String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, _tmp);
                }
                _stmt.bindBlob(5, data);
                try {
                    AutomaticSamplesRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        AutomaticSamplesRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        AutomaticSamplesRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    AutomaticSamplesRoomDao_Impl.this.__preparedStmtOfSetDeviceSamplesSyncedToService.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAutomaticSamplesByDate(long userId, LocalDate date, String deviceUuid, Continuation<? super AutomaticSamplesRoomEntity> continuation) {
        // The query is acquired and bound on the calling thread before execution is handed to
        // Room; only the cursor work runs inside the callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM automatic_samples WHERE user_id = ? AND date = ? AND device_uuid = ?", 3);
        // Evaluates to 2, the date placeholder's index.
        int _argIndex = 1 + 1;
        _statement.bindLong(1, userId);
        String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        // A null date binds NULL, and `date = NULL` matches no row, so the call then resolves to
        // null.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _statement.bindString(3, deviceUuid);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // `false` runs the read outside a transaction. The cancellation signal lets a cancelled
        // coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<AutomaticSamplesRoomEntity>() {
            @Override
            public AutomaticSamplesRoomEntity call() throws Exception {
                AutomaticSamplesRoomEntity _result;
                Cursor _cursor = DBUtil.query(AutomaticSamplesRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_uuid");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfStateHash = CursorUtil.getColumnIndexOrThrow(_cursor, "state_hash");
                    int _cursorIndexOfProtoData = CursorUtil.getColumnIndexOrThrow(_cursor, "automatic_samples_proto");
                    // An empty cursor gives null. With several matching rows only the first is
                    // read, and since there is no ORDER BY, which row comes first is up to SQLite.
                    if (!_cursor.moveToFirst()) {
                        _result = null;
                    } else {
                        long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        String _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
                        String _tmp_1 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        LocalDate _tmpDate_1 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_1);
                        // A row whose stored date is NULL, or whose string the converter cannot
                        // turn into a date, fails the whole read instead of producing an entity.
                        if (_tmpDate_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                        }
                        int _tmpStateHash = _cursor.getInt(_cursorIndexOfStateHash);
                        byte[] _tmpProtoData = _cursor.getBlob(_cursorIndexOfProtoData);
                        _result = new AutomaticSamplesRoomEntity(_tmpUserId, _tmpDeviceUuid, _tmpDate_1, _tmpStateHash, _tmpProtoData);
                    }
                    return _result;
                } finally {
                    // Both the cursor and the pooled query are released after the single use, on
                    // success or failure.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAutomaticSamplesProtoDataByDate(long userId, LocalDate date, Continuation<? super List<byte[]>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT automatic_samples_proto FROM automatic_samples WHERE user_id = ? AND date = ?", 2);
        int _argIndex = 1 + 1;
        _statement.bindLong(1, userId);
        String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<byte[]>>() {
            @Override
            public List<byte[]> call() throws Exception {
                Cursor _cursor = DBUtil.query(AutomaticSamplesRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    // The cursor's row count sizes the list up front; column 0 is the only column
                    // the SELECT returns.
                    List<byte[]> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        byte[] _item = _cursor.getBlob(0);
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

    @Override
    public Object getAutomaticSamplesInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<AutomaticSamplesRoomEntity>> continuation) {
        // Both ends are inclusive and rows come back sorted by the stored date string. Passing the
        // same date as start and end returns just that day's rows, and a start after the end
        // returns an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM automatic_samples WHERE user_id = ? AND date >= ? AND date <= ? ORDER BY date", 3);
        int _argIndex = 1 + 1;
        _statement.bindLong(1, userId);
        String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        String _tmp2 = FlowDatabaseConverters.INSTANCE.localDateToString(endDate);
        if (_tmp2 == null) {
            // The end date binds to placeholder 3; a null end date binds NULL, and then the `<=`
            // test rejects every row.
            _statement.bindNull(2 + 1);
        } else {
            _statement.bindString(2 + 1, _tmp2);
        }
        // A final alias of the statement, so the anonymous callable can use it and release it.
        final RoomSQLiteQuery _statement2 = _statement;
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<AutomaticSamplesRoomEntity>>() {
            @Override
            public List<AutomaticSamplesRoomEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(AutomaticSamplesRoomDao_Impl.this.__db, _statement2, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_uuid");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfStateHash = CursorUtil.getColumnIndexOrThrow(_cursor, "state_hash");
                    int _cursorIndexOfProtoData = CursorUtil.getColumnIndexOrThrow(_cursor, "automatic_samples_proto");
                    List<AutomaticSamplesRoomEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        String _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
                        String _tmp3 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        LocalDate _tmpDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp3);
                        // As in the single-row read, a NULL or unparseable stored date throws for
                        // the whole list instead of skipping the row.
                        if (_tmpDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                        }
                        int _tmpStateHash = _cursor.getInt(_cursorIndexOfStateHash);
                        byte[] _tmpProtoData = _cursor.getBlob(_cursorIndexOfProtoData);
                        AutomaticSamplesRoomEntity _item = new AutomaticSamplesRoomEntity(_tmpUserId, _tmpDeviceUuid, _tmpDate, _tmpStateHash, _tmpProtoData);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement2.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getAutomaticSamplesProtoDataFlowInRange(long userId, LocalDate startDate, LocalDate endDate) {
        // BETWEEN is inclusive on both ends, so this selects the same rows as the `>=` and `<=`
        // form in getAutomaticSamplesProtoDataInRange.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT automatic_samples_proto FROM automatic_samples WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC", 3);
        int _argIndex = 1 + 1;
        _statement.bindLong(1, userId);
        String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        String _tmp2 = FlowDatabaseConverters.INSTANCE.localDateToString(endDate);
        if (_tmp2 == null) {
            _statement.bindNull(2 + 1);
        } else {
            _statement.bindString(2 + 1, _tmp2);
        }
        final RoomSQLiteQuery _statement2 = _statement;
        // createFlow watches the "automatic_samples" table and calls the callable again after each
        // change to it, emitting a fresh list; this one statement serves every run.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"automatic_samples"}, new Callable<List<byte[]>>() {
            @Override
            public List<byte[]> call() throws Exception {
                Cursor _cursor = DBUtil.query(AutomaticSamplesRoomDao_Impl.this.__db, _statement2, false, null);
                try {
                    List<byte[]> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        byte[] _item = _cursor.getBlob(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement has to stay bound for the next
                    // run.
                    _cursor.close();
                }
            }

            // The pooled statement goes back to Room only when the callable object is finalized by
            // the garbage collector, not when a single query finishes.
            @Override
            protected void finalize() {
                _statement2.release();
            }
        });
    }

    @Override
    public Object getAutomaticSamplesProtoDataInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<byte[]>> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT automatic_samples_proto FROM automatic_samples WHERE user_id = ? AND date >= ? AND date <= ? ORDER BY date", 3);
        int _argIndex = 1 + 1;
        _statement.bindLong(1, userId);
        String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(startDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        String _tmp2 = FlowDatabaseConverters.INSTANCE.localDateToString(endDate);
        if (_tmp2 == null) {
            _statement.bindNull(2 + 1);
        } else {
            _statement.bindString(2 + 1, _tmp2);
        }
        final RoomSQLiteQuery _statement2 = _statement;
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<byte[]>>() {
            @Override
            public List<byte[]> call() throws Exception {
                Cursor _cursor = DBUtil.query(AutomaticSamplesRoomDao_Impl.this.__db, _statement2, false, null);
                try {
                    List<byte[]> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        byte[] _item = _cursor.getBlob(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement2.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDeviceAutomaticSamples(long userId, Continuation<? super List<DeviceAutomaticSamplesRoomEntity>> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_automatic_samples WHERE user_id = ? ORDER BY date", 1);
        _statement.bindLong(1, userId);
        final RoomSQLiteQuery _statement2 = _statement;
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<DeviceAutomaticSamplesRoomEntity>>() {
            @Override
            public List<DeviceAutomaticSamplesRoomEntity> call() throws Exception {
                // Declared outside the loop and reassigned for each row; each loop pass adds a new
                // entity to the list.
                DeviceAutomaticSamplesRoomEntity _item;
                Cursor _cursor = DBUtil.query(AutomaticSamplesRoomDao_Impl.this.__db, _statement2, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_uuid");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfIsSyncedToService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced_to_service");
                    int _cursorIndexOfProtoData = CursorUtil.getColumnIndexOrThrow(_cursor, "automatic_samples_proto");
                    List<DeviceAutomaticSamplesRoomEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        String _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
                        String _tmp = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        LocalDate _tmpDate_1 = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp);
                        if (_tmpDate_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                        }
                        // Any non-zero stored value counts as synced, matching the 1/0 written by
                        // the insertion adapter.
                        boolean _tmpIsSyncedToService = _cursor.getInt(_cursorIndexOfIsSyncedToService) != 0;
                        byte[] _tmpProtoData = _cursor.getBlob(_cursorIndexOfProtoData);
                        _item = new DeviceAutomaticSamplesRoomEntity(_tmpUserId, _tmpDeviceUuid, _tmpDate_1, _tmpIsSyncedToService, _tmpProtoData);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement2.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAutomaticSamplesCount(long userId, Continuation<? super Integer> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM automatic_samples WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        final RoomSQLiteQuery _statement2 = _statement;
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(AutomaticSamplesRoomDao_Impl.this.__db, _statement2, false, null);
                try {
                    // COUNT(*) always yields one row, so the zero fallback only applies if the
                    // cursor comes back empty anyway.
                    if (!_cursor.moveToFirst()) {
                        return 0;
                    }
                    int _tmp = _cursor.getInt(0);
                    return Integer.valueOf(_tmp);
                } finally {
                    _cursor.close();
                    // The query goes back to Room's pool after the count is read, on both the
                    // return and the exception path.
                    _statement2.release();
                }
            }
        }, continuation);
    }
}
