/*
 * Stores and reads changelog-sync records in the `generic_changelog_data` table, where each row
 * holds a user id, a record id, a domain id, three second-based timestamps and two byte blobs. The
 * constructor builds an insert adapter, an update adapter and two reusable delete statements from
 * the same database; the suspend methods then run these, or fresh select queries, through Room's
 * coroutine executor. Writes go in a transaction; reads do not, and can be cancelled. The two
 * transaction-wrapping methods at the end run the interface's own default logic, which can call
 * the methods above.
 */
package fi.velvotro.polarflow.core.database.domains.changelogsync;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class GenericChangelogDataRoomDao_Impl implements GenericChangelogDataRoomDao {
    /**
     * Shared by every adapter, statement and query below; all work goes through this one database.
     */
    private final RoomDatabase __db;
    /**
     * Conflicting inserts are skipped rather than overwriting the row already stored.
     */
    private final EntityInsertionAdapter<GenericChangelogDataRoomEntity> __insertionAdapterOfGenericChangelogDataRoomEntity;
    /**
     * Used only for updates, though the adapter type also supports deletes.
     */
    private final EntityDeletionOrUpdateAdapter<GenericChangelogDataRoomEntity> __updateAdapterOfGenericChangelogDataRoomEntity;
    /**
     * Reused statements: each call acquires one, binds it and must release it so the next call can
     * bind it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteEntry;
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    public GenericChangelogDataRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGenericChangelogDataRoomEntity = new EntityInsertionAdapter<GenericChangelogDataRoomEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // Placeholders 1–8 follow the column list in this exact order, so `bind` below
                // must bind in the same order.
                return "INSERT OR IGNORE INTO `generic_changelog_data` (`user_id`,`id`,`domain_id`,`metadata_start_timestamp_seconds`,`metadata_end_timestamp_seconds`,`metadata_modified_timestamp_seconds`,`data_metadata_bytes`,`data_bytes`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement stmt, GenericChangelogDataRoomEntity value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindString(2, value.getId());
                stmt.bindLong(3, value.getDomainId());
                stmt.bindLong(4, value.getMetadataStartTimestampSeconds());
                stmt.bindLong(5, value.getMetadataEndTimestampSeconds());
                stmt.bindLong(6, value.getMetadataModifiedTimestampSeconds());
                // Columns 7 and 8 take the metadata and data blobs as raw bytes, with no
                // conversion.
                stmt.bindBlob(7, value.getDataMetadata());
                stmt.bindBlob(8, value.getData());
            }
        };
        this.__updateAdapterOfGenericChangelogDataRoomEntity = new EntityDeletionOrUpdateAdapter<GenericChangelogDataRoomEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected String createQuery() {
                // The WHERE clause matches on `id` alone, so user and domain ids do not narrow
                // which rows are updated. REPLACE conflict handling means that if the new values
                // clash with a uniqueness constraint, SQLite deletes the clashing row instead of
                // failing.
                return "UPDATE OR REPLACE `generic_changelog_data` SET `user_id` = ?,`id` = ?,`domain_id` = ?,`metadata_start_timestamp_seconds` = ?,`metadata_end_timestamp_seconds` = ?,`metadata_modified_timestamp_seconds` = ?,`data_metadata_bytes` = ?,`data_bytes` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement stmt, GenericChangelogDataRoomEntity value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindString(2, value.getId());
                stmt.bindLong(3, value.getDomainId());
                stmt.bindLong(4, value.getMetadataStartTimestampSeconds());
                stmt.bindLong(5, value.getMetadataEndTimestampSeconds());
                stmt.bindLong(6, value.getMetadataModifiedTimestampSeconds());
                stmt.bindBlob(7, value.getDataMetadata());
                stmt.bindBlob(8, value.getData());
                // Placeholder 9 is the WHERE key and gets the entity's id a second time. Because
                // it reuses the entity's own id, this update cannot change a row's id to a new
                // value.
                stmt.bindString(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM generic_changelog_data WHERE user_id = ? AND id = ? AND domain_id = ?";
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The strict `<` keeps rows that start exactly at the cut-off. With a cut-off of
                // 1000, a row starting at 999 is deleted and one starting at 1000 stays.
                return "DELETE FROM generic_changelog_data WHERE user_id = ? AND domain_id = ? AND metadata_start_timestamp_seconds < ?";
            }
        };
    }

    /**
     * The list is empty because every column maps to a long, String or byte[] that SQLite binds
     * directly, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
    public Object insertGenericChangelogDataRoomEntity(final GenericChangelogDataRoomEntity list, Continuation<? super Long> __cont) {
        // `true` marks this as a write inside a transaction, so Room runs it on its transaction
        // executor instead of the caller's thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                GenericChangelogDataRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // Holds the new row id. The Android SQLite API returns -1 when no row is
                    // inserted, which happens here when INSERT OR IGNORE skips a conflicting row.
                    long result = GenericChangelogDataRoomDao_Impl.this.__insertionAdapterOfGenericChangelogDataRoomEntity.insertAndReturnId(list);
                    // Without this mark, `endTransaction` in the finally block rolls the insert
                    // back.
                    GenericChangelogDataRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(result);
                } finally {
                    GenericChangelogDataRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, __cont);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
    public Object updateGenericChangelogDataRoomEntity(final GenericChangelogDataRoomEntity list, Continuation<? super Unit> __cont) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                GenericChangelogDataRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter returns the count of updated rows, but it is dropped here, so
                    // callers cannot tell whether any row matched the id.
                    GenericChangelogDataRoomDao_Impl.this.__updateAdapterOfGenericChangelogDataRoomEntity.handle(list);
                    GenericChangelogDataRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GenericChangelogDataRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, __cont);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
    public Object deleteEntry(final long userId, final String id, final int domainId, Continuation<? super Unit> __cont) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Binding the acquired statement replaces any values left from its previous use.
                SupportSQLiteStatement stmt = GenericChangelogDataRoomDao_Impl.this.__preparedStmtOfDeleteEntry.acquire();
                stmt.bindLong(1, userId);
                stmt.bindString(2, id);
                stmt.bindLong(3, domainId);
                try {
                    // The transaction is nested inside the try block so the statement is released
                    // even if beginning or ending the transaction throws.
                    GenericChangelogDataRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        GenericChangelogDataRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        GenericChangelogDataRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    // Releasing the statement returns it for reuse. The release runs after
                    // `endTransaction`, so the statement stays held until the delete has been
                    // committed or rolled back.
                    GenericChangelogDataRoomDao_Impl.this.__preparedStmtOfDeleteEntry.release(stmt);
                }
            }
        }, __cont);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
    public Object deleteBefore(final long userId, final int domainId, final long timestamp, Continuation<? super Unit> __cont) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = GenericChangelogDataRoomDao_Impl.this.__preparedStmtOfDeleteBefore.acquire();
                stmt.bindLong(1, userId);
                stmt.bindLong(2, domainId);
                stmt.bindLong(3, timestamp);
                try {
                    GenericChangelogDataRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        GenericChangelogDataRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        GenericChangelogDataRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    // Must pair with the `acquire` above on every path; otherwise later calls
                    // cannot reuse this shared statement.
                    GenericChangelogDataRoomDao_Impl.this.__preparedStmtOfDeleteBefore.release(stmt);
                }
            }
        }, __cont);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
    public Object getDataBytes(final long userId, final String id, final int domainId, Continuation<? super byte[]> __cont) {
        // The argument 3 declares the placeholder count and must match the number of `?` marks in
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT data_bytes FROM generic_changelog_data WHERE user_id = ? AND id = ? AND domain_id = ?", 3);
        _statement.bindLong(1, userId);
        _statement.bindString(2, id);
        _statement.bindLong(3, domainId);
        // Lets coroutine cancellation abort the running query instead of waiting for it to finish.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // `false` means no transaction: a single SELECT needs none.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override // java.util.concurrent.Callable
            public byte[] call() throws Exception {
                byte[] _result;
                Cursor _cursor = DBUtil.query(GenericChangelogDataRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    // Only the first row is read. Since all three keys are given, at most one row
                    // is expected, but if several match, the extra rows are ignored.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getBlob(0);
                        }
                        return _result;
                    }
                    // Returns null both when no row matches and when the stored blob is NULL, so
                    // callers cannot tell these apart.
                    return null;
                } finally {
                    _cursor.close();
                    // The pooled query is released only after the cursor is done, because the
                    // cursor reads through it.
                    _statement.release();
                }
            }
        }, __cont);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
    public Object getDataMetadata(long userId, int domainId, String id, Continuation<? super byte[]> __cont) {
        // Keys are bound in the order domain id, then id, matching this overload's parameter
        // order, which differs from `getDataBytes`.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT data_metadata_bytes FROM generic_changelog_data WHERE user_id = ? AND domain_id = ? AND id = ?", 3);
        _statement.bindLong(1, userId);
        _statement.bindLong(2, domainId);
        _statement.bindString(3, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override // java.util.concurrent.Callable
            public byte[] call() throws Exception {
                byte[] _result;
                Cursor _cursor = DBUtil.query(GenericChangelogDataRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getBlob(0);
                        }
                        return _result;
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, __cont);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
    public Object getDataMetadata(long userId, int domainId, List<String> entry, Continuation<? super List<byte[]>> __cont) {
        // The SQL is built at run time because an IN list needs one placeholder per id.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT data_metadata_bytes FROM generic_changelog_data WHERE user_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND domain_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id IN (");
        int _inputSize = entry.size();
        // Appends comma-separated `?` marks. For example, three ids give `IN (?,?,?)` and five
        // arguments in total, with the ids bound at positions 3 to 5. An empty list gives `IN ()`,
        // which SQLite treats as matching nothing, so the result is empty.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The two extra slots are for the user and domain ids. A very long id list can exceed
        // SQLite's limit on bound parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 2);
        _statement.bindLong(1, userId);
        _statement.bindLong(2, domainId);
        int _argIndex3 = 3;
        // Ids are bound in list order starting right after the two fixed keys.
        for (String _item : entry) {
            _statement.bindString(_argIndex3, _item);
            _argIndex3++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<byte[]>>() {
            @Override // java.util.concurrent.Callable
            public List<byte[]> call() throws Exception {
                byte[] _item2;
                Cursor _cursor = DBUtil.query(GenericChangelogDataRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    // The list is presized to the cursor's row count. There is no ORDER BY, so
                    // result order is not tied to the order of `entry`. Ids with no row add
                    // nothing, and a repeated id still matches its row only once.
                    List<byte[]> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(0)) {
                            // A NULL metadata column still adds a null entry, so the list size
                            // equals the number of matching rows.
                            _item2 = null;
                        } else {
                            _item2 = _cursor.getBlob(0);
                        }
                        _result.add(_item2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, __cont);
    }

    // Runs the interface's default implementation inside a transaction.
    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
    public Object deleteData(final List<ChangelogDeleteDataInfo> list, Continuation<? super Unit> __cont) {
        // Nested begin/end calls made by the methods above join this outer transaction, so the
        // whole batch commits or rolls back together.
        return RoomDatabaseKt.withTransaction(this.__db, (__transactionCont) -> GenericChangelogDataRoomDao.super.deleteData(list, (Continuation) __transactionCont), __cont);
    }

    // Runs the interface's default implementation inside a transaction.
    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
    public Object upsertGenericChangelogDataRoomEntity(final GenericChangelogDataRoomEntity entity, Continuation<? super Unit> __cont) {
        // The default method can read and then write in separate steps; running it in one
        // transaction stops other writes from landing in between.
        return RoomDatabaseKt.withTransaction(this.__db, (__transactionCont) -> GenericChangelogDataRoomDao.super.upsertGenericChangelogDataRoomEntity(entity, (Continuation) __transactionCont), __cont);
    }
}
