/*
 * Implements the payable features DAO on a Room database, converting between
 * PayableFeatureRoomEntity objects and rows of the payable_feature table. The constructor builds
 * an insert adapter that ignores conflicting rows and an update adapter matched on id.
 * Single-entity writes run those adapters on a coroutine inside their own transaction, while the
 * bulk delete compiles a fresh statement on each call to fit the number of ids. Reads return a
 * Flow that is re-queried on every change to the table. Date-times travel as text through
 * FlowDatabaseConverters, and validity_period is the only column handled as nullable.
 */
package fi.velvotro.polarflow.core.database.domains.payablefeatures;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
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

public final class PayableFeaturesRoomDao_Impl implements PayableFeaturesRoomDao {
    /**
     * Shared database handle used by both adapters, every transaction and the flow query.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PayableFeatureRoomEntity> __insertionAdapterOfPayableFeatureRoomEntity;

    private final EntityDeletionOrUpdateAdapter<PayableFeatureRoomEntity> __updateAdapterOfPayableFeatureRoomEntity;

    public PayableFeaturesRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPayableFeatureRoomEntity = new EntityInsertionAdapter<PayableFeatureRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `payable_feature` (`id`,`user_id`,`name`,`description`,`created`,`modified`,`service_id`,`validity_period`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // The eight fields are bound in column order; created and modified are turned into
            // text by FlowDatabaseConverters and bound without a null check, unlike
            // validity_period.
            @Override
            protected void bind(SupportSQLiteStatement stmt, PayableFeatureRoomEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                stmt.bindString(3, value.getName());
                stmt.bindString(4, value.getDescription());
                final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getCreated());
                stmt.bindString(5, _tmp);
                final String _tmp_1 = FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getModified());
                stmt.bindString(6, _tmp_1);
                stmt.bindString(7, value.getServiceId());
                final String _tmp_2;
                // validity_period is optional: a null value skips the converter and is stored as
                // SQL NULL, so the converter only ever receives a non-null DateTime here.
                if (value.getValidityPeriod() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getValidityPeriod());
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
            }
        };
        this.__updateAdapterOfPayableFeatureRoomEntity = new EntityDeletionOrUpdateAdapter<PayableFeatureRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // The WHERE id at position 9 comes from the same entity, so the row with the
                // entity's id is overwritten in full, user_id included. If the new values would
                // break a UNIQUE or primary key constraint, OR REPLACE makes SQLite delete the
                // conflicting rows rather than fail.
                return "UPDATE OR REPLACE `payable_feature` SET `id` = ?,`user_id` = ?,`name` = ?,`description` = ?,`created` = ?,`modified` = ?,`service_id` = ?,`validity_period` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PayableFeatureRoomEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                stmt.bindString(3, value.getName());
                stmt.bindString(4, value.getDescription());
                final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getCreated());
                stmt.bindString(5, _tmp);
                final String _tmp_1 = FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getModified());
                stmt.bindString(6, _tmp_1);
                stmt.bindString(7, value.getServiceId());
                final String _tmp_2;
                if (value.getValidityPeriod() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getValidityPeriod());
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                stmt.bindLong(9, value.getId());
            }
        };
    }

    @Override
    public Object insertPayableFeature(final PayableFeatureRoomEntity payableFeatureRoomEntity,
            Continuation<? super Long> continuation) {
        // The true flag asks Room for its transaction executor; the insert commits only if
        // setTransactionSuccessful runs before endTransaction, so a thrown exception rolls it
        // back. The returned value is the new row id, or -1 when OR IGNORE skipped the row.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                long _total;
                __db.beginTransaction();
                try {
                    _total = __insertionAdapterOfPayableFeatureRoomEntity.insertAndReturnId(payableFeatureRoomEntity);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return _total;
            }
        }, continuation);
    }

    @Override
    public Object updatePayableFeature(final PayableFeatureRoomEntity entity,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The changed-row count from handle is dropped, so updating an id that is not
                    // stored silently does nothing.
                    __updateAdapterOfPayableFeatureRoomEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Runs the interface's default upsert inside a database transaction
    @Override
    public Object upsertPayableFeatures(final List<PayableFeatureRoomEntity> list,
            Continuation<? super Unit> continuation) {
        // The list goes to the default body unchanged, and DAO calls that body makes with the
        // transaction's continuation join this one transaction, so a failure partway undoes the
        // earlier writes of the same call.
        return RoomDatabaseKt.withTransaction(__db,
                transactionContinuation -> PayableFeaturesRoomDao.super.upsertPayableFeatures(list, transactionContinuation),
                continuation);
    }

    @Override
    public Object deletePayableFeatures(final long userid, final List<Long> ids,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL text is built on every call because the IN list needs one placeholder
                // per id. Example: userid 5 and ids [4, 9] give DELETE FROM payable_feature WHERE
                // user_id = ? AND id in (?,?), with 5 bound at position 1, 4 at 2 and 9 at 3.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM payable_feature");
                // Matching on both user_id and the id list leaves rows with those ids but another
                // user id in place.
                _stringBuilder.append(" WHERE user_id = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND id in (");
                final int _inputSize = ids.size();
                // An empty ids list appends no placeholders and leaves id in (), which SQLite
                // accepts and treats as false, so no row is deleted.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, userid);
                // Ids start at position 2 because position 1 holds the user id; each id is unboxed
                // from Long, so a null element throws NullPointerException before any SQL runs.
                _argIndex = 2;
                for (long _item : ids) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // The statement is compiled and bound before the transaction begins, and it is
                // closed in finally after endTransaction, so it is freed whether the delete
                // commits or fails.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    _stmt.close();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<PayableFeatureRoomEntity>> getPayableFeatures(final long userId) {
        final String _sql = "SELECT * FROM payable_feature WHERE user_id = ?";
        // The statement is acquired and bound once, when the Flow is built, and then reused by
        // every re-run of the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // Room re-runs the callable whenever a write invalidates payable_feature and emits a fresh
        // list; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"payable_feature"}, new Callable<List<PayableFeatureRoomEntity>>() {
            @Override
            public List<PayableFeatureRoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run; a missing column makes
                    // getColumnIndexOrThrow throw IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
                    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
                    final int _cursorIndexOfValidityPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_period");
                    final List<PayableFeatureRoomEntity> _result = new ArrayList<PayableFeatureRoomEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PayableFeatureRoomEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final DateTime _tmpCreated;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCreated);
                        _tmpCreated = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
                        final DateTime _tmpModified;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
                        _tmpModified = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
                        final String _tmpServiceId;
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        final DateTime _tmpValidityPeriod;
                        final String _tmp_2;
                        // isNull turns a SQL NULL into a null DateTime without calling the
                        // converter; created and modified get no such check and always go through
                        // stringToDateTime.
                        if (_cursor.isNull(_cursorIndexOfValidityPeriod)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfValidityPeriod);
                        }
                        _tmpValidityPeriod = _tmp_2 == null ? null : FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_2);
                        // Example: a row with id 3, user_id 5 and a NULL validity_period yields an
                        // entity with id 3, user 5 and a null validity period.
                        _item = new PayableFeatureRoomEntity(_tmpId,_tmpUserId,_tmpName,_tmpDescription,_tmpCreated,_tmpModified,_tmpServiceId,_tmpValidityPeriod);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if a converter throws on some row,
                    // and the exception ends that run without a partial list.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared statement to Room's pool only once the callable is
                // garbage-collected, since every re-run needs it until then.
                _statement.release();
            }
        });
    }

    /**
     * Reports no converter classes for the database to supply; the date-time converters used here
     * are reached directly through FlowDatabaseConverters.INSTANCE.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
