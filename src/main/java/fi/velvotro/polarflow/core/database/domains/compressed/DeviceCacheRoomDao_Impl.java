/*
 * Stores per-user device cache rows keyed by cid, the numeric identifiers filed under a cid, and
 * the changelog entries filed under a cid, all in one RoomDatabase. Every write runs in an
 * explicit transaction on Room's coroutine path. Each write uses either an adapter built once in
 * the constructor, or a shared statement that is acquired, bound and released on each call. Reads
 * bind their arguments before suspending, build entities from cursor columns, and release cursor
 * and query in finally blocks. getDeviceCacheIdentifiers pairs a cache row with its identifiers by
 * calling getIdentifiers inside its own transaction.
 */
package fi.velvotro.polarflow.core.database.domains.compressed;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DeviceCacheRoomDao_Impl implements DeviceCacheRoomDao {
    private final RoomDatabase __db;

    /**
     * The adapters and shared statement below hold SQL prepared once per DAO instance and reused
     * by every call on it.
     */
    private final EntityInsertionAdapter<DeviceCacheRoomEntity> __insertionAdapterOfDeviceCacheRoomEntity;

    private final EntityInsertionAdapter<DeviceCacheIdentifierRoomEntity> __insertionAdapterOfDeviceCacheIdentifierRoomEntity;

    private final EntityInsertionAdapter<DeviceChangelogEntryRoomEntity> __insertionAdapterOfDeviceChangelogEntryRoomEntity;

    private final EntityDeletionOrUpdateAdapter<DeviceCacheRoomEntity> __deletionAdapterOfDeviceCacheRoomEntity;

    private final EntityDeletionOrUpdateAdapter<DeviceCacheIdentifierRoomEntity> __deletionAdapterOfDeviceCacheIdentifierRoomEntity;

    /**
     * Shared across calls, so each acquire must be matched by a release before the compiled
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteChangelogEntries;

    public DeviceCacheRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceCacheRoomEntity = new EntityInsertionAdapter<DeviceCacheRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE: a row that conflicts on a unique key replaces the stored one
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `device_cache` (`cid`,`user_id`,`device_uuid`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DeviceCacheRoomEntity entity) {
                // Bind positions follow the column order of the INSERT above: cid, user id, device
                // uuid.
                statement.bindString(1, entity.getCid());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getDeviceUuid());
            }
        };
        this.__insertionAdapterOfDeviceCacheIdentifierRoomEntity = new EntityInsertionAdapter<DeviceCacheIdentifierRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `device_cache_identifiers` (`device_cache_identifier`,`device_cache_cid`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DeviceCacheIdentifierRoomEntity entity) {
                statement.bindLong(1, entity.getDeviceCacheIdentifier());
                statement.bindString(2, entity.getDeviceCacheCid());
            }
        };
        this.__insertionAdapterOfDeviceChangelogEntryRoomEntity = new EntityInsertionAdapter<DeviceChangelogEntryRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns a bound room id of 0 into NULL, so an entity that has no id
                // yet does not store a literal 0. If that column is the integer primary key,
                // SQLite assigns a fresh value for the NULL.
                return "INSERT OR REPLACE INTO `device_changelog_entries` (`device_cache_cid`,`changelog_id`,`changelog_domain_id`,`changelog_change_type_number`,`change_event_timestamp_seconds`,`metadata_modified_timestamp_seconds`,`field_mask_bytes`,`device_changelog_entry_room_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DeviceChangelogEntryRoomEntity entity) {
                statement.bindString(1, entity.getDeviceCacheCid());
                statement.bindString(2, entity.getChangelogId());
                statement.bindLong(3, entity.getChangelogDomainId());
                statement.bindLong(4, entity.getChangelogChangeTypeNumber());
                statement.bindLong(5, entity.getChangeEventTimestampSeconds());
                statement.bindLong(6, entity.getMetadataModifiedTimestampSeconds());
                // A null field mask is stored as SQL NULL. getChangelogEntries maps a NULL back to
                // null when reading.
                if (entity.getFieldMaskBytes() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, entity.getFieldMaskBytes());
                }
                // Bound last to fill the nullif placeholder at position 8. An id other than 0 is
                // stored as given, so an existing entry with that id is replaced.
                statement.bindLong(8, entity.getDeviceChangelogEntryRoomId());
            }
        };
        this.__deletionAdapterOfDeviceCacheRoomEntity = new EntityDeletionOrUpdateAdapter<DeviceCacheRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // Matches on cid alone, so only the cid of the passed entity matters.
                return "DELETE FROM `device_cache` WHERE `cid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DeviceCacheRoomEntity entity) {
                statement.bindString(1, entity.getCid());
            }
        };
        this.__deletionAdapterOfDeviceCacheIdentifierRoomEntity = new EntityDeletionOrUpdateAdapter<DeviceCacheIdentifierRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // Matches on the identifier number only, not on the cid it is filed under.
                return "DELETE FROM `device_cache_identifiers` WHERE `device_cache_identifier` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DeviceCacheIdentifierRoomEntity entity) {
                statement.bindLong(1, entity.getDeviceCacheIdentifier());
            }
        };
        this.__preparedStmtOfDeleteChangelogEntries = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every changelog entry filed under one cid in a single statement.
                return "DELETE FROM device_changelog_entries WHERE device_cache_cid = ?";
            }
        };
    }

    @Override
    public Object insertDeviceCacheRoomEntity(final DeviceCacheRoomEntity entity, Continuation<? super Unit> continuation) {
        // true sends the callable down Room's transaction path. The explicit begin, set and end
        // below commit only if the insert returns without throwing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDeviceCacheRoomEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertDeviceCacheRoomIdentifier(final DeviceCacheIdentifierRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDeviceCacheIdentifierRoomEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The whole array is inserted in one transaction, so an exception on any entity rolls back the
     * others. An empty array commits nothing.
     */
    @Override
    public Object insertDeviceChangelogEntryRoomEntities(final DeviceChangelogEntryRoomEntity[] entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDeviceChangelogEntryRoomEntity.insert(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * A cid that matches no row deletes nothing and raises no error.
     */
    @Override
    public Object deleteDeviceCacheRoomEntity(final DeviceCacheRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfDeviceCacheRoomEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteDeviceCacheRoomIdentifier(final DeviceCacheIdentifierRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfDeviceCacheIdentifierRoomEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The statement is acquired and bound before the transaction begins. The outer finally returns
     * it to the shared pool even when the delete throws.
     */
    @Override
    public Object deleteChangelogEntries(final String cid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The same compiled statement serves every call, so the cid is rebound on each
                // acquire.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChangelogEntries.acquire();
                _stmt.bindString(1, cid);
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
                    __preparedStmtOfDeleteChangelogEntries.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Reads run outside a transaction with a cancellation signal. The query is acquired and bound
     * on the caller's side, then released in finally after the cursor closes.
     */
    @Override
    public Object getDeviceCacheRoomEntity(final long userId, final String deviceUuid, Continuation<? super DeviceCacheRoomEntity> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_cache WHERE user_id = ? AND device_uuid = ?", 2);
        _statement.bindLong(1, userId);
        _statement.bindString(2, deviceUuid);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceCacheRoomEntity>() {
            @Override
            public DeviceCacheRoomEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the first matching row is mapped. No match gives null, and further
                    // matches are ignored.
                    if (_cursor.moveToFirst()) {
                        return new DeviceCacheRoomEntity(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cid")),
                                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_uuid")));
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same mapping as getDeviceCacheRoomEntity, but filtered by cid instead of device uuid.
     * Returns null when this user has no cache with that cid.
     */
    @Override
    public Object getDeviceCacheRoomEntityWithCid(final long userId, final String cid, Continuation<? super DeviceCacheRoomEntity> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_cache WHERE user_id = ? AND cid = ?", 2);
        _statement.bindLong(1, userId);
        _statement.bindString(2, cid);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceCacheRoomEntity>() {
            @Override
            public DeviceCacheRoomEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        return new DeviceCacheRoomEntity(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cid")),
                                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_uuid")));
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDeviceCacheRoomEntitiesForUser(final long userId, Continuation<? super List<DeviceCacheRoomEntity>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_cache WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceCacheRoomEntity>>() {
            @Override
            public List<DeviceCacheRoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Presized to the cursor's row count. A user with no caches gets an empty
                    // list, not null.
                    final List<DeviceCacheRoomEntity> _result = new ArrayList<DeviceCacheRoomEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new DeviceCacheRoomEntity(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cid")),
                                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_uuid"))));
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
    public Object getChangelogEntries(final String cid, Continuation<? super List<DeviceChangelogEntryRoomEntity>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_changelog_entries WHERE device_cache_cid = ?", 1);
        _statement.bindString(1, cid);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceChangelogEntryRoomEntity>>() {
            @Override
            public List<DeviceChangelogEntryRoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Looked up once before the loop because both the null check and the blob read
                    // below use it.
                    final int _cursorIndexOfFieldMaskBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "field_mask_bytes");
                    final List<DeviceChangelogEntryRoomEntity> _result = new ArrayList<DeviceChangelogEntryRoomEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeviceChangelogEntryRoomEntity _item = new DeviceChangelogEntryRoomEntity(
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_cache_cid")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "changelog_id")),
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "changelog_domain_id")),
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "changelog_change_type_number")),
                                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "change_event_timestamp_seconds")),
                                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_modified_timestamp_seconds")),
                                _cursor.isNull(_cursorIndexOfFieldMaskBytes) ? null : _cursor.getBlob(_cursorIndexOfFieldMaskBytes));
                        // The room id is not a constructor argument, so it is set after
                        // construction and read as an int.
                        _item.setDeviceChangelogEntryRoomId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "device_changelog_entry_room_id")));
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
    public Object getDeviceCacheIdentifiers(final long userId, final String cid, Continuation<? super DeviceCacheWithIdentifiers> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_cache WHERE user_id = ? AND cid = ?", 2);
        _statement.bindLong(1, userId);
        _statement.bindString(2, cid);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs in a transaction so the cache row and its identifiers are read from the same
        // database state.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<DeviceCacheWithIdentifiers>() {
            @Override
            public DeviceCacheWithIdentifiers call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        DeviceCacheWithIdentifiers _result = null;
                        if (_cursor.moveToFirst()) {
                            final DeviceCacheRoomEntity _cache = new DeviceCacheRoomEntity(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cid")),
                                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_uuid")));
                            // getIdentifiers runs on this thread inside the open transaction. When
                            // no cache row matches, the result stays null and no identifiers are
                            // read.
                            _result = new DeviceCacheWithIdentifiers(_cache, getIdentifiers(_cache.getCid()));
                        }
                        // Marked successful even when no row matched, since nothing was written.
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
        }, continuation);
    }

    /**
     * Columns are read by position 0 and 1, which match the explicit SELECT list, so reordering
     * that list means changing these indexes. The helper opens no transaction of its own and
     * relies on the caller's. A cid with no identifiers yields an empty list.
     */
    private List<DeviceCacheIdentifierRoomEntity> getIdentifiers(final String cid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `device_cache_identifier`,`device_cache_cid` FROM `device_cache_identifiers` WHERE `device_cache_cid` = ?", 1);
        _statement.bindString(1, cid);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<DeviceCacheIdentifierRoomEntity> _result = new ArrayList<DeviceCacheIdentifierRoomEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new DeviceCacheIdentifierRoomEntity(_cursor.getLong(0), _cursor.getString(1)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, since every column here maps directly to a string, a number or a
     * blob.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
