/*
 * Implements the partners DAO on a Room database, mapping PartnersRoomEntity objects to rows of
 * the partners table. Writes use two prepared adapters built once in the constructor: an insert
 * that ignores rows breaking a table constraint and an update matched on user id plus partner
 * name. Each of these writes runs on a coroutine inside its own transaction. Reads return a Flow
 * that re-runs the select whenever the partners table changes. Partner names are stored as their
 * enum constant text and booleans as 1 or 0, with the same private converters on the write and
 * read paths.
 */
package fi.velvotro.polarflow.core.database.domains.partners;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.models.partners.PartnerApp.PartnerName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class PartnersRoomDao_Impl implements PartnersRoomDao {
    /**
     * Shared database handle that both adapters, every transaction and the flow query run against.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PartnersRoomEntity> __insertionAdapterOfPartnersRoomEntity;

    private final EntityDeletionOrUpdateAdapter<PartnersRoomEntity> __updateAdapterOfPartnersRoomEntity;

    public PartnersRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // With OR IGNORE, a row that would break a constraint is not written and the stored one
        // stays as it is; insertAndReturnId then reports -1 instead of a new row id.
        this.__insertionAdapterOfPartnersRoomEntity = new EntityInsertionAdapter<PartnersRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `partners` (`user_id`,`partner_name`,`connected`,`new_features_available`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PartnersRoomEntity value) {
                stmt.bindLong(1, value.getUserId());
                final String _tmp = __PartnerName_enumToString(value.getPartnerName());
                stmt.bindString(2, _tmp);
                // Booleans are stored as integers, true as 1 and false as 0; the reader maps any
                // non-zero value back to true.
                final int _tmp_1 = value.getConnected() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2 = value.getNewFeaturesAvailable() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
            }
        };
        // The WHERE values at positions 5 and 6 are bound from the same entity as the SET values,
        // so the row whose user id and partner name match the entity is rewritten; if none
        // matches, nothing changes.
        this.__updateAdapterOfPartnersRoomEntity = new EntityDeletionOrUpdateAdapter<PartnersRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `partners` SET `user_id` = ?,`partner_name` = ?,`connected` = ?,`new_features_available` = ? WHERE `user_id` = ? AND `partner_name` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PartnersRoomEntity value) {
                stmt.bindLong(1, value.getUserId());
                final String _tmp = __PartnerName_enumToString(value.getPartnerName());
                stmt.bindString(2, _tmp);
                final int _tmp_1 = value.getConnected() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2 = value.getNewFeaturesAvailable() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                stmt.bindLong(5, value.getUserId());
                final String _tmp_3 = __PartnerName_enumToString(value.getPartnerName());
                stmt.bindString(6, _tmp_3);
            }
        };
    }

    @Override
    public Object insertPartner(final PartnersRoomEntity partnersRoomEntity,
            Continuation<? super Long> continuation) {
        // The true flag asks Room to run the callable on its transaction executor; the insert is
        // committed only if setTransactionSuccessful runs before endTransaction, so an exception
        // from the adapter rolls it back.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                long _total;
                __db.beginTransaction();
                try {
                    _total = __insertionAdapterOfPartnersRoomEntity.insertAndReturnId(partnersRoomEntity);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return _total;
            }
        }, continuation);
    }

    @Override
    public Object updatePartner(final PartnersRoomEntity partnersRoomEntity,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of changed rows, which is dropped here, so
                    // updating a partner that is not stored silently does nothing.
                    __updateAdapterOfPartnersRoomEntity.handle(partnersRoomEntity);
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
    public Object upsertPartner(final PartnersRoomEntity partnersRoomEntity,
            Continuation<? super Unit> continuation) {
        // Handing the transaction's continuation to the default body makes the DAO calls it makes
        // join this one transaction, so they commit together or not at all.
        return RoomDatabaseKt.withTransaction(__db,
                transactionContinuation -> PartnersRoomDao.super.upsertPartner(partnersRoomEntity, transactionContinuation),
                continuation);
    }

    @Override
    public Flow<List<PartnersRoomEntity>> getPartners(final long userId) {
        final String _sql = "SELECT * FROM partners WHERE user_id = ?";
        // The statement is acquired and bound once, when the Flow is built, and then reused by
        // every re-run of the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // Room re-runs the callable each time a write invalidates the partners table and emits a
        // fresh list; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"partners"}, new Callable<List<PartnersRoomEntity>>() {
            @Override
            public List<PartnersRoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run; a missing column makes
                    // getColumnIndexOrThrow throw IllegalArgumentException.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_name");
                    final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
                    final int _cursorIndexOfNewFeaturesAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "new_features_available");
                    final List<PartnersRoomEntity> _result = new ArrayList<PartnersRoomEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PartnersRoomEntity _item;
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final PartnerName _tmpPartnerName;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPartnerName);
                        _tmpPartnerName = __PartnerName_stringToEnum(_tmp);
                        final boolean _tmpConnected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
                        _tmpConnected = _tmp_1 != 0;
                        final boolean _tmpNewFeaturesAvailable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfNewFeaturesAvailable);
                        _tmpNewFeaturesAvailable = _tmp_2 != 0;
                        // Example: a row (7, "KOMOOT", 1, 0) becomes PartnersRoomEntity(7, KOMOOT,
                        // true, false).
                        _item = new PartnersRoomEntity(_tmpUserId,_tmpPartnerName,_tmpConnected,_tmpNewFeaturesAvailable);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a name conversion throws
                    // partway through the rows.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared statement to Room's pool only once the callable is
                // garbage-collected, since every run of call needs it until then.
                _statement.release();
            }
        });
    }

    /**
     * Stores each constant as its exact name text; a value outside the three cases throws
     * IllegalArgumentException, and a null argument makes the switch throw NullPointerException,
     * so the write fails.
     */
    private String __PartnerName_enumToString(PartnerName _value) {
        switch (_value) {
            case STRAVA: return "STRAVA";
            case KOMOOT: return "KOMOOT";
            case OTHER: return "OTHER";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Stored text matching none of the three names throws IllegalArgumentException, which ends
     * that query run without yielding a partial list.
     */
    private PartnerName __PartnerName_stringToEnum(String _value) {
        switch (_value) {
            case "STRAVA": return PartnerName.STRAVA;
            case "KOMOOT": return PartnerName.KOMOOT;
            case "OTHER": return PartnerName.OTHER;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Reports that this DAO needs no converter class instances supplied by the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
