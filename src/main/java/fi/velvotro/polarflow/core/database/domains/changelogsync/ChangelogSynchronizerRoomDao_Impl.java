/*
 * Implements the change-log DAO on a Room database for the changelog_change and
 * changelog_device_sync_window tables. The constructor builds the insert, update and delete
 * statements once. Each interface method hands its work to CoroutinesRoom.execute, so the caller
 * suspends until the work finishes. Writes pass true as the transaction flag and also wrap their
 * statement in beginTransaction, setTransactionSuccessful and endTransaction. Reads pass false and
 * a cancellation signal; they acquire a pooled RoomSQLiteQuery, bind the arguments, map cursor
 * columns by name into entities, and close the cursor and release the query in a finally block.
 */
package fi.velvotro.polarflow.core.database.domains.changelogsync;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ChangelogSynchronizerRoomDao_Impl implements ChangelogSynchronizerRoomDao {
    /**
     * The database every adapter, shared statement and query in this class runs against;
     * transactions and ad hoc statements in deleteChanges are opened on it directly.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by insertChange for every change row it writes.
     */
    private final EntityInsertionAdapter<ChangelogSynchronizerChangeRoomEntity> __insertionAdapterOfChangelogSynchronizerChangeRoomEntity;
    private final EntityInsertionAdapter<DeviceChangelogSyncWindowRoomEntity> __insertionAdapterOfDeviceChangelogSyncWindowRoomEntity;
    /**
     * A single DELETE statement reused across calls to deleteDeviceChangelogSyncWindow; each use
     * must acquire it and release it again so the next caller can take it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceChangelogSyncWindow;
    /**
     * Used only by updateChangelogSynchronizerChangeRoomEntity; handle binds one entity and runs
     * the UPDATE.
     */
    private final EntityDeletionOrUpdateAdapter<ChangelogSynchronizerChangeRoomEntity> __updateAdapterOfChangelogSynchronizerChangeRoomEntity;

    /**
     * Returns an empty list because every column here is bound and read as a long, int, String or
     * byte array, so no type converter is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ChangelogSynchronizerRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChangelogSynchronizerChangeRoomEntity = new EntityInsertionAdapter<ChangelogSynchronizerChangeRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a new entity with id 0 is written
                // with a NULL key rather than 0; with an integer primary key SQLite then assigns
                // the next id. OR REPLACE makes a row that clashes on a unique key overwrite the
                // existing one instead of failing.
                return "INSERT OR REPLACE INTO `changelog_change` (`user_id`,`id`,`marker`,`domain`,`metadata_id`,`change_event`,`synced_to_remote_millis`,`validation_status`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, ChangelogSynchronizerChangeRoomEntity entity) {
                // Positions 1 to 8 must follow the column order in the INSERT above; moving a
                // column there without moving its bind here would store values in the wrong
                // columns.
                supportSQLiteStatement.bindLong(1, entity.getUserId());
                supportSQLiteStatement.bindLong(2, entity.getId());
                supportSQLiteStatement.bindLong(3, entity.getMarker());
                supportSQLiteStatement.bindLong(4, entity.getDomainId());
                supportSQLiteStatement.bindString(5, entity.getMetadataId());
                supportSQLiteStatement.bindBlob(6, entity.getChangeEvent());
                supportSQLiteStatement.bindLong(7, entity.getSyncedToRemoteMillis());
                supportSQLiteStatement.bindLong(8, entity.getValidationStatus());
            }
        };
        this.__insertionAdapterOfDeviceChangelogSyncWindowRoomEntity = new EntityInsertionAdapter<DeviceChangelogSyncWindowRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means writing a window for a user and domain that clashes on a unique
                // key replaces the stored row, so this call serves both to create and to update a
                // window.
                return "INSERT OR REPLACE INTO `changelog_device_sync_window` (`user_id`,`domain_id`,`start_day_from_current_day_in_days`,`end_day_from_current_day_in_days`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, DeviceChangelogSyncWindowRoomEntity entity) {
                supportSQLiteStatement.bindLong(1, entity.getUserId());
                supportSQLiteStatement.bindLong(2, entity.getDomainId());
                supportSQLiteStatement.bindLong(3, entity.getStartDayFromCurrentDayInDays());
                supportSQLiteStatement.bindLong(4, entity.getEndDayFromCurrentDayInDays());
            }
        };
        this.__updateAdapterOfChangelogSynchronizerChangeRoomEntity = new EntityDeletionOrUpdateAdapter<ChangelogSynchronizerChangeRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // The id appears both in SET and in WHERE. UPDATE OR ABORT makes a constraint
                // conflict abort the statement with an exception instead of replacing or skipping
                // rows.
                return "UPDATE OR ABORT `changelog_change` SET `user_id` = ?,`id` = ?,`marker` = ?,`domain` = ?,`metadata_id` = ?,`change_event` = ?,`synced_to_remote_millis` = ?,`validation_status` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, ChangelogSynchronizerChangeRoomEntity entity) {
                supportSQLiteStatement.bindLong(1, entity.getUserId());
                supportSQLiteStatement.bindLong(2, entity.getId());
                supportSQLiteStatement.bindLong(3, entity.getMarker());
                supportSQLiteStatement.bindLong(4, entity.getDomainId());
                supportSQLiteStatement.bindString(5, entity.getMetadataId());
                supportSQLiteStatement.bindBlob(6, entity.getChangeEvent());
                supportSQLiteStatement.bindLong(7, entity.getSyncedToRemoteMillis());
                supportSQLiteStatement.bindLong(8, entity.getValidationStatus());
                // Position 9 fills the WHERE clause with the same id bound at position 2, so the
                // row is found by the entity's own id and keeps that id; an id with no matching
                // row updates nothing and raises no error.
                supportSQLiteStatement.bindLong(9, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteDeviceChangelogSyncWindow = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Deletes at most the windows for one user and domain pair; both arguments are
                // bound on each use.
                return "DELETE FROM changelog_device_sync_window WHERE user_id = ? AND domain_id = ?";
            }
        };
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object insertChange(final ChangelogSynchronizerChangeRoomEntity entity, Continuation<? super Unit> continuation) {
        // The true flag marks this as transactional work for Room; the explicit transaction below
        // is what commits or discards the insert.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ChangelogSynchronizerRoomDao_Impl.this.__db.beginTransaction();
                try {
                    ChangelogSynchronizerRoomDao_Impl.this.__insertionAdapterOfChangelogSynchronizerChangeRoomEntity.insert(entity);
                    // Reached only if the insert did not throw. If it throws, this line is skipped
                    // and endTransaction in the finally block rolls the insert back before the
                    // exception reaches the caller.
                    ChangelogSynchronizerRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChangelogSynchronizerRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object updateChangelogSynchronizerChangeRoomEntity(final ChangelogSynchronizerChangeRoomEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ChangelogSynchronizerRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the entity through the update adapter and runs the UPDATE; a
                    // failure skips setTransactionSuccessful, so endTransaction rolls the change
                    // back.
                    ChangelogSynchronizerRoomDao_Impl.this.__updateAdapterOfChangelogSynchronizerChangeRoomEntity.handle(entity);
                    ChangelogSynchronizerRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChangelogSynchronizerRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object insertDeviceChangelogSyncWindowRoomEntity(final DeviceChangelogSyncWindowRoomEntity window, Continuation<? super Unit> continuation) {
        // Follows the same transaction pattern as insertChange, but writes through the window
        // insertion adapter with its OR REPLACE statement.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ChangelogSynchronizerRoomDao_Impl.this.__db.beginTransaction();
                try {
                    ChangelogSynchronizerRoomDao_Impl.this.__insertionAdapterOfDeviceChangelogSyncWindowRoomEntity.insert(window);
                    ChangelogSynchronizerRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChangelogSynchronizerRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object getHighestMarkerByDomain(long userId, int domainId, Continuation<? super Long> continuation) {
        // Only rows with validation_status 0 are considered, and sorting by marker descending with
        // LIMIT 1 leaves the largest. For valid markers 3, 7 and 5 plus an invalid row with marker
        // 9, the result is 7.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT marker FROM changelog_change WHERE user_id = ? AND domain = ? AND validation_status = 0 ORDER BY marker DESC LIMIT 1", 2);
        acquire.bindLong(1, userId);
        acquire.bindLong(2, domainId);
        // The cancellation signal lets a cancelled coroutine stop the running query; false means
        // no transaction is opened for this read.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                Long valueOf;
                Cursor query = DBUtil.query(ChangelogSynchronizerRoomDao_Impl.this.__db, acquire, false, null);
                try {
                    // An empty result makes moveToFirst return false, and a NULL marker is checked
                    // as well, so both cases resolve to null rather than 0. Callers must handle
                    // null as meaning no valid change exists.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        valueOf = Long.valueOf(query.getLong(0));
                    } else {
                        valueOf = null;
                    }
                    return valueOf;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object getChangesByDomainAndMarker(long userId, int domainId, long marker, Continuation<? super List<ChangelogSynchronizerChangeRoomEntity>> continuation) {
        // The marker test is strictly greater, so the row holding the given marker is left out.
        // With valid markers 3, 5 and 7 and marker 5 passed in, only the row with 7 comes back. No
        // ORDER BY is given, so SQL does not guarantee the order of the rows.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM changelog_change WHERE user_id = ? AND domain = ? AND marker > ? AND validation_status = 0", 3);
        acquire.bindLong(1, userId);
        acquire.bindLong(2, domainId);
        acquire.bindLong(3, marker);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ChangelogSynchronizerChangeRoomEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<ChangelogSynchronizerChangeRoomEntity> call() throws Exception {
                Cursor query = DBUtil.query(ChangelogSynchronizerRoomDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "marker");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "domain");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "metadata_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "change_event");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "synced_to_remote_millis");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "validation_status");
                    // The list is sized from the cursor's row count, so no resizing is needed
                    // while rows are added.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Arguments follow the entity constructor's order: user id, id, marker,
                        // domain, metadata id, change event bytes, synced-to-remote millis,
                        // validation status. The id and the domain are read as int even though
                        // they are bound as long on writes.
                        arrayList.add(new ChangelogSynchronizerChangeRoomEntity(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getBlob(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object getAllChangesByDomain(long userId, int domainId, Continuation<? super List<ChangelogSynchronizerChangeRoomEntity>> continuation) {
        // No validation_status filter here, so rows of every status are returned, including ones
        // the other domain queries skip.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM changelog_change WHERE user_id = ? AND domain = ?", 2);
        acquire.bindLong(1, userId);
        acquire.bindLong(2, domainId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ChangelogSynchronizerChangeRoomEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<ChangelogSynchronizerChangeRoomEntity> call() throws Exception {
                Cursor query = DBUtil.query(ChangelogSynchronizerRoomDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "marker");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "domain");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "metadata_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "change_event");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "synced_to_remote_millis");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "validation_status");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new ChangelogSynchronizerChangeRoomEntity(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getBlob(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object getAllValidChangesByDomain(long userId, int domainId, Continuation<? super List<ChangelogSynchronizerChangeRoomEntity>> continuation) {
        // Uses the same validation_status 0 filter as getHighestMarkerByDomain and
        // getChangesByDomainAndMarker, but applies no marker bound.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM changelog_change WHERE user_id = ? AND domain = ? AND validation_status = 0", 2);
        acquire.bindLong(1, userId);
        acquire.bindLong(2, domainId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ChangelogSynchronizerChangeRoomEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<ChangelogSynchronizerChangeRoomEntity> call() throws Exception {
                Cursor query = DBUtil.query(ChangelogSynchronizerRoomDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "marker");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "domain");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "metadata_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "change_event");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "synced_to_remote_millis");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "validation_status");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new ChangelogSynchronizerChangeRoomEntity(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getBlob(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object getUniqueDomains(long userId, Continuation<? super List<Integer>> continuation) {
        // DISTINCT gives each domain once per user, however many changes it holds; a user with no
        // changes gets an empty list.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT domain FROM changelog_change WHERE user_id = ?", 1);
        acquire.bindLong(1, userId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<Integer>>() {
            @Override // java.util.concurrent.Callable
            public List<Integer> call() throws Exception {
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                Cursor query = DBUtil.query(ChangelogSynchronizerRoomDao_Impl.this.__db, roomSQLiteQuery, false, null);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The query selects one column, so index 0 is the domain value.
                        arrayList.add(Integer.valueOf(query.getInt(0)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object getDeviceChangelogSyncWindow(long userId, int domainId, Continuation<? super DeviceChangelogSyncWindowRoomEntity> continuation) {
        // Filters on user and domain, the same pair the delete statement uses, so the window read
        // here is the one that deleteDeviceChangelogSyncWindow would remove.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM changelog_device_sync_window WHERE user_id = ? AND domain_id = ?", 2);
        acquire.bindLong(1, userId);
        acquire.bindLong(2, domainId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<DeviceChangelogSyncWindowRoomEntity>() {
            @Override // java.util.concurrent.Callable
            public DeviceChangelogSyncWindowRoomEntity call() throws Exception {
                DeviceChangelogSyncWindowRoomEntity deviceChangelogSyncWindowRoomEntity;
                Cursor query = DBUtil.query(ChangelogSynchronizerRoomDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "domain_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "start_day_from_current_day_in_days");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "end_day_from_current_day_in_days");
                    // Only the first row is mapped; if no row matches, the result is null, which
                    // callers must check for.
                    if (query.moveToFirst()) {
                        deviceChangelogSyncWindowRoomEntity = new DeviceChangelogSyncWindowRoomEntity(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4));
                    } else {
                        deviceChangelogSyncWindowRoomEntity = null;
                    }
                    return deviceChangelogSyncWindowRoomEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object getDeviceChangelogSyncWindows(long userId, Continuation<? super List<DeviceChangelogSyncWindowRoomEntity>> continuation) {
        // Returns every window stored for the user, one entity per row, or an empty list when none
        // exist.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM changelog_device_sync_window WHERE user_id = ?", 1);
        acquire.bindLong(1, userId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<DeviceChangelogSyncWindowRoomEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<DeviceChangelogSyncWindowRoomEntity> call() throws Exception {
                Cursor query = DBUtil.query(ChangelogSynchronizerRoomDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "domain_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "start_day_from_current_day_in_days");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "end_day_from_current_day_in_days");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new DeviceChangelogSyncWindowRoomEntity(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object deleteDeviceChangelogSyncWindow(final long userId, final int domainId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is taken from its pool and bound before the transaction
                // starts; userId and domainId are final so this callable can capture them.
                SupportSQLiteStatement acquire = ChangelogSynchronizerRoomDao_Impl.this.__preparedStmtOfDeleteDeviceChangelogSyncWindow.acquire();
                acquire.bindLong(1, userId);
                acquire.bindLong(2, domainId);
                try {
                    ChangelogSynchronizerRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // Reached only if the DELETE did not throw; otherwise endTransaction rolls
                        // it back. Deleting a pair with no stored window removes nothing and
                        // raises no error.
                        ChangelogSynchronizerRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ChangelogSynchronizerRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally, so the shared statement is returned to
                    // its pool whether the delete succeeds or throws.
                    ChangelogSynchronizerRoomDao_Impl.this.__preparedStmtOfDeleteDeviceChangelogSyncWindow.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
    public Object deleteChanges(final List<Integer> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The IN list gets one placeholder per id, because the number of ids changes from
                // call to call. For ids [4, 9, 12] the SQL becomes DELETE FROM changelog_change
                // WHERE id IN(?,?,?), with 4, 9 and 12 bound at positions 1, 2 and 3.
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM changelog_change WHERE id IN(");
                StringUtil.appendPlaceholders(newStringBuilder, ids.size());
                newStringBuilder.append(")");
                // The statement is compiled fresh on each call because its text depends on the
                // size of the list; it is closed in the finally block below.
                SupportSQLiteStatement compileStatement = ChangelogSynchronizerRoomDao_Impl.this.__db.compileStatement(newStringBuilder.toString());
                int i = 1;
                for (Integer num : ids) {
                    // Bind positions start at 1 and follow the list's iteration order, matching
                    // the placeholders left to right.
                    compileStatement.bindLong(i, num.intValue());
                    i++;
                }
                ChangelogSynchronizerRoomDao_Impl.this.__db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    ChangelogSynchronizerRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChangelogSynchronizerRoomDao_Impl.this.__db.endTransaction();
                    // Closing happens after endTransaction, whether the delete committed or rolled
                    // back, so the compiled statement is released on both paths.
                    compileStatement.close();
                }
            }
        }, continuation);
    }
}
