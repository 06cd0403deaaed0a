/*
 * Implements the ECG access interface on a Room database, with one write path and five reads over
 * the `ecg` table. Writes go through an insertion adapter that binds an entity's ten fields to an
 * INSERT OR REPLACE statement, turning dates and sample lists into text with
 * FlowDatabaseConverters. Each read binds its parameters into a pooled RoomSQLiteQuery, runs it
 * with DBUtil.query and rebuilds entities from the cursor with the inverse converters, mapping SQL
 * NULL back to null for the optional measurements. The insert and the suspending reads run through
 * CoroutinesRoom.execute, the Flow reads through CoroutinesRoom.createFlow, and the plain lookup
 * runs on the calling thread.
 */
package fi.velvotro.polarflow.core.database.domains.ecg;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public final class EcgRoomDao_Impl implements EcgRoomDao {
    /**
     * The database that every query and transaction in this class runs against; both the insertion
     * adapter and all read callables use it.
     */
    private final RoomDatabase __db;
    /**
     * Created once in the constructor and reused for every insert, so the statement text and
     * binding logic live in one place.
     */
    private final EntityInsertionAdapter<EcgRoomEntity> __insertionAdapterOfEcgRoomEntity;

    public EcgRoomDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEcgRoomEntity = new EntityInsertionAdapter<EcgRoomEntity>(roomDatabase) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes a row that collides with an existing key replace the old
                // row instead of failing, so storing the same recording again overwrites it. The
                // column order in this list fixes the bind indexes 1 to 10 used in bind below.
                return "INSERT OR REPLACE INTO `ecg` (`user_id`,`ecosystem_id`,`date_time`,`average_heart_rate`,`heart_rate_variability`,`average_rr_interval`,`systolic_pulse_transit_time`,`diastolic_pulse_transit_time`,`ecg_samples`,`ecg_quality_samples`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, EcgRoomEntity ecgRoomEntity) {
                // User id, ecosystem id, time and both sample columns are bound without a null
                // check, unlike the four optional measurements that follow.
                supportSQLiteStatement.bindLong(1, ecgRoomEntity.getUserId());
                supportSQLiteStatement.bindString(2, ecgRoomEntity.getEcosystemId());
                // date_time is stored as the converter's text form, so every later comparison and
                // sort on this column works on that text, not on an instant.
                supportSQLiteStatement.bindString(3, FlowDatabaseConverters.INSTANCE.dateTimeToString(ecgRoomEntity.getDateTime()));
                // Each optional measurement gets bindNull when absent, so the column holds SQL
                // NULL rather than zero and the readers can restore null.
                if (ecgRoomEntity.getAverageHeartRate() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    // The Integer is unboxed and widened to long; bindLong has no int overload.
                    supportSQLiteStatement.bindLong(4, ecgRoomEntity.getAverageHeartRate());
                }
                if (ecgRoomEntity.getHeartRateVariabilityMs() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    // The Float is widened to double for bindDouble, so the stored value is the
                    // float's exact double form; for example 0.1f is stored as
                    // 0.10000000149011612, and readers narrow it back with getFloat.
                    supportSQLiteStatement.bindDouble(5, ecgRoomEntity.getHeartRateVariabilityMs().floatValue());
                }
                if (ecgRoomEntity.getAverageRRi() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindDouble(6, ecgRoomEntity.getAverageRRi().floatValue());
                }
                if (ecgRoomEntity.getSystolicPulseTransitTimeMs() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindDouble(7, ecgRoomEntity.getSystolicPulseTransitTimeMs().floatValue());
                }
                if (ecgRoomEntity.getDiastolicPulseTransitTimeMs() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindDouble(8, ecgRoomEntity.getDiastolicPulseTransitTimeMs().floatValue());
                }
                // Each sample list is stored as one text value from the converter; the readers
                // decode it with toEcgSamples and toEcgQualityMeasurement.
                supportSQLiteStatement.bindString(9, FlowDatabaseConverters.INSTANCE.fromEcgSamples(ecgRoomEntity.getEcgSamples()));
                supportSQLiteStatement.bindString(10, FlowDatabaseConverters.INSTANCE.fromEcgQualityMeasurement(ecgRoomEntity.getEcgQualitySamples()));
            }
        };
    }

    /**
     * Returns no classes because the converters are reached through the static
     * FlowDatabaseConverters.INSTANCE, so the database need not hand any converter instance to
     * this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertEcg(final EcgRoomEntity ecgRoomEntity, Continuation<? super Unit> obj) {
        // Passing true makes Room run the callable on its transaction dispatcher; the suspending
        // call completes with Unit once the insert has committed.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction wraps the single insert: if insert throws,
                // setTransactionSuccessful is skipped and endTransaction in finally rolls the
                // change back before the exception reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEcgRoomEntity.insert(ecgRoomEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, obj);
    }

    @Override
    public Object getEcgBefore(long j, int i, DateTime dateTime, Continuation<? super List<EcgRoomEntity>> obj) {
        // Selects up to limit rows for the user whose time is strictly before beforeDate, newest
        // first. With rows at 08:00, 09:00 and 10:00, beforeDate 09:30 and limit 5, it returns
        // 09:00 then 08:00. SQLite treats a negative limit as no limit. Times compare as converter
        // text, so the order follows that text.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ecg WHERE user_id = ? AND date_time < ? ORDER BY date_time DESC limit ?", 3);
        acquire.bindLong(1, j);
        acquire.bindString(2, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        acquire.bindLong(3, i);
        // false means no transaction; the cancellation signal lets a cancelled coroutine abort the
        // running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<EcgRoomEntity>>() {
            @Override
            public List<EcgRoomEntity> call() throws Exception {
                Float f;
                Float f2;
                Float f3;
                Float f4;
                // Column indexes are looked up once by name before the loop, so each row is then
                // read by index.
                Cursor query = DBUtil.query(__db, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "ecosystem_id");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "date_time");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "average_heart_rate");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "heart_rate_variability");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "average_rr_interval");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "systolic_pulse_transit_time");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "diastolic_pulse_transit_time");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "ecg_samples");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "ecg_quality_samples");
                    // Presized to the row count; no matching rows gives an empty list, not null.
                    ArrayList<EcgRoomEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        String string = query.getString(columnIndex2);
                        DateTime stringToDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(query.getString(columnIndex3));
                        // isNull is checked first because getInt and getFloat return 0 for NULL,
                        // which would turn a missing measurement into a real zero.
                        Integer valueOf = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                        if (query.isNull(columnIndex5)) {
                            f = null;
                        } else {
                            f = Float.valueOf(query.getFloat(columnIndex5));
                        }
                        if (query.isNull(columnIndex6)) {
                            f2 = null;
                        } else {
                            f2 = Float.valueOf(query.getFloat(columnIndex6));
                        }
                        if (query.isNull(columnIndex7)) {
                            f3 = null;
                        } else {
                            f3 = Float.valueOf(query.getFloat(columnIndex7));
                        }
                        if (query.isNull(columnIndex8)) {
                            f4 = null;
                        } else {
                            f4 = Float.valueOf(query.getFloat(columnIndex8));
                        }
                        String string2 = query.getString(columnIndex9);
                        String string3 = query.getString(columnIndex10);
                        // Constructor arguments follow the same column order as the insert
                        // binding, with the time and both text sample columns decoded by the
                        // converters.
                        arrayList.add(new EcgRoomEntity(j, string, stringToDateTime, valueOf, f, f2, f3, f4, FlowDatabaseConverters.INSTANCE.toEcgSamples(string2), FlowDatabaseConverters.INSTANCE.toEcgQualityMeasurement(string3)));
                    }
                    return arrayList;
                } finally {
                    // Runs even when decoding throws, so the cursor is closed and the pooled query
                    // returned; releasing here is right because this query object serves this one
                    // call only.
                    query.close();
                    acquire.release();
                }
            }
        }, obj);
    }

    @Override
    public EcgRoomEntity getEcgByDateTime(long j, DateTime dateTime) {
        EcgRoomEntity ecgRoomEntity;
        // Blocking lookup of the row whose user and time text equal the converted arguments
        // exactly; a time that converts to different text will not match.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ecg WHERE user_id = ? AND date_time = ?", 2);
        acquire.bindLong(1, j);
        acquire.bindString(2, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        // Room rejects this blocking call when made inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // f carries the diastolic value; it starts null and is set only when that column is not
        // NULL.
        Float f = null;
        // Runs on the calling thread, so the caller must be on a thread where Room allows database
        // access.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "ecosystem_id");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "date_time");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "average_heart_rate");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "heart_rate_variability");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "average_rr_interval");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "systolic_pulse_transit_time");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "diastolic_pulse_transit_time");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "ecg_samples");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "ecg_quality_samples");
            // Only the first row is read; without ORDER BY, the SQL does not fix which row comes
            // first when several match. No row gives null.
            if (query.moveToFirst()) {
                long j2 = query.getLong(columnIndex);
                String string = query.getString(columnIndex2);
                DateTime stringToDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(query.getString(columnIndex3));
                Integer valueOf = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                Float valueOf2 = query.isNull(columnIndex5) ? null : Float.valueOf(query.getFloat(columnIndex5));
                Float valueOf3 = query.isNull(columnIndex6) ? null : Float.valueOf(query.getFloat(columnIndex6));
                Float valueOf4 = query.isNull(columnIndex7) ? null : Float.valueOf(query.getFloat(columnIndex7));
                if (!query.isNull(columnIndex8)) {
                    f = Float.valueOf(query.getFloat(columnIndex8));
                }
                ecgRoomEntity = new EcgRoomEntity(j2, string, stringToDateTime, valueOf, valueOf2, valueOf3, valueOf4, f, FlowDatabaseConverters.INSTANCE.toEcgSamples(query.getString(columnIndex9)), FlowDatabaseConverters.INSTANCE.toEcgQualityMeasurement(query.getString(columnIndex10)));
            } else {
                ecgRoomEntity = null;
            }
            return ecgRoomEntity;
        } finally {
            query.close();
            // The query is released after its single use, even if decoding throws.
            acquire.release();
        }
    }

    @Override
    public Flow<EcgRoomEntity> getEcgByDateTimeFlow(long j, DateTime dateTime) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ecg WHERE user_id = ? AND date_time = ?", 2);
        acquire.bindLong(1, j);
        acquire.bindString(2, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        // createFlow watches the `ecg` table: the callable runs when the flow is collected and
        // again after each change to that table, emitting every result, including null when no row
        // matches.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ecg"}, new Callable<EcgRoomEntity>() {
            @Override
            public EcgRoomEntity call() throws Exception {
                EcgRoomEntity ecgRoomEntity;
                Float f = null;
                // Decoding matches getEcgByDateTime; only the cursor is closed in finally, since
                // the same bound query is run again on later emissions.
                Cursor query = DBUtil.query(__db, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "ecosystem_id");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "date_time");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "average_heart_rate");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "heart_rate_variability");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "average_rr_interval");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "systolic_pulse_transit_time");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "diastolic_pulse_transit_time");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "ecg_samples");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "ecg_quality_samples");
                    // As in the blocking lookup, only the first matching row is used, and an empty
                    // result emits null.
                    if (query.moveToFirst()) {
                        long j = query.getLong(columnIndex);
                        String string = query.getString(columnIndex2);
                        DateTime stringToDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(query.getString(columnIndex3));
                        Integer valueOf = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                        Float valueOf2 = query.isNull(columnIndex5) ? null : Float.valueOf(query.getFloat(columnIndex5));
                        Float valueOf3 = query.isNull(columnIndex6) ? null : Float.valueOf(query.getFloat(columnIndex6));
                        Float valueOf4 = query.isNull(columnIndex7) ? null : Float.valueOf(query.getFloat(columnIndex7));
                        if (!query.isNull(columnIndex8)) {
                            f = Float.valueOf(query.getFloat(columnIndex8));
                        }
                        ecgRoomEntity = new EcgRoomEntity(j, string, stringToDateTime, valueOf, valueOf2, valueOf3, valueOf4, f, FlowDatabaseConverters.INSTANCE.toEcgSamples(query.getString(columnIndex9)), FlowDatabaseConverters.INSTANCE.toEcgQualityMeasurement(query.getString(columnIndex10)));
                    } else {
                        ecgRoomEntity = null;
                    }
                    return ecgRoomEntity;
                } finally {
                    query.close();
                }
            }

            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public Object getEcgBetweenDates(long j, LocalDate localDate, LocalDate localDate2, Continuation<? super List<EcgRoomEntity>> obj) {
        // Inclusive range over the text of date_time: rows whose text lies between the two
        // converted dates, newest first. Bounds are compared as text, so the result depends on how
        // the date text and the time text sort against each other.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ecg WHERE user_id = ? AND date_time BETWEEN ? AND ? ORDER BY date_time DESC", 3);
        acquire.bindLong(1, j);
        String localDateToString = FlowDatabaseConverters.INSTANCE.localDateToString(localDate);
        // A null conversion binds NULL; in SQL a BETWEEN with a NULL bound is never true, so the
        // result is then empty.
        if (localDateToString == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, localDateToString);
        }
        String localDateToString2 = FlowDatabaseConverters.INSTANCE.localDateToString(localDate2);
        if (localDateToString2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, localDateToString2);
        }
        // No transaction, and the cancellation signal lets a cancelled coroutine stop the query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<EcgRoomEntity>>() {
            @Override
            public List<EcgRoomEntity> call() throws Exception {
                Float f;
                Float f2;
                Float f3;
                Float f4;
                Cursor query = DBUtil.query(__db, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "ecosystem_id");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "date_time");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "average_heart_rate");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "heart_rate_variability");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "average_rr_interval");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "systolic_pulse_transit_time");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "diastolic_pulse_transit_time");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "ecg_samples");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "ecg_quality_samples");
                    // Presized to the row count; an empty range gives an empty list.
                    ArrayList<EcgRoomEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        String string = query.getString(columnIndex2);
                        DateTime stringToDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(query.getString(columnIndex3));
                        // NULL checks come before each numeric read so missing measurements stay
                        // null instead of becoming 0.
                        Integer valueOf = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                        if (query.isNull(columnIndex5)) {
                            f = null;
                        } else {
                            f = Float.valueOf(query.getFloat(columnIndex5));
                        }
                        if (query.isNull(columnIndex6)) {
                            f2 = null;
                        } else {
                            f2 = Float.valueOf(query.getFloat(columnIndex6));
                        }
                        if (query.isNull(columnIndex7)) {
                            f3 = null;
                        } else {
                            f3 = Float.valueOf(query.getFloat(columnIndex7));
                        }
                        if (query.isNull(columnIndex8)) {
                            f4 = null;
                        } else {
                            f4 = Float.valueOf(query.getFloat(columnIndex8));
                        }
                        String string2 = query.getString(columnIndex9);
                        String string3 = query.getString(columnIndex10);
                        arrayList.add(new EcgRoomEntity(j, string, stringToDateTime, valueOf, f, f2, f3, f4, FlowDatabaseConverters.INSTANCE.toEcgSamples(string2), FlowDatabaseConverters.INSTANCE.toEcgQualityMeasurement(string3)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // This query serves one call, so it is released here with the cursor.
                    acquire.release();
                }
            }
        }, obj);
    }

    @Override
    public Flow<List<EcgRoomEntity>> getEcgBetweenDatesFlow(long j, LocalDate localDate, LocalDate localDate2) {
        // Same query and binding as getEcgBetweenDates, including the empty result when a bound
        // converts to null, but it is rerun and re-emitted as the table changes.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ecg WHERE user_id = ? AND date_time BETWEEN ? AND ? ORDER BY date_time DESC", 3);
        acquire.bindLong(1, j);
        String localDateToString = FlowDatabaseConverters.INSTANCE.localDateToString(localDate);
        if (localDateToString == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, localDateToString);
        }
        String localDateToString2 = FlowDatabaseConverters.INSTANCE.localDateToString(localDate2);
        if (localDateToString2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, localDateToString2);
        }
        // Watches only the `ecg` table, so the list is rebuilt after any change to it, whether or
        // not the changed rows fall in the range.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ecg"}, new Callable<List<EcgRoomEntity>>() {
            @Override
            public List<EcgRoomEntity> call() throws Exception {
                Float f;
                Float f2;
                Float f3;
                Float f4;
                Cursor query = DBUtil.query(__db, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "ecosystem_id");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "date_time");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "average_heart_rate");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "heart_rate_variability");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "average_rr_interval");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "systolic_pulse_transit_time");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "diastolic_pulse_transit_time");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "ecg_samples");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "ecg_quality_samples");
                    ArrayList<EcgRoomEntity> arrayList = new ArrayList<>(query.getCount());
                    // Rows arrive newest first from the ORDER BY and are added in that order.
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        String string = query.getString(columnIndex2);
                        DateTime stringToDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(query.getString(columnIndex3));
                        Integer valueOf = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                        if (query.isNull(columnIndex5)) {
                            f = null;
                        } else {
                            f = Float.valueOf(query.getFloat(columnIndex5));
                        }
                        if (query.isNull(columnIndex6)) {
                            f2 = null;
                        } else {
                            f2 = Float.valueOf(query.getFloat(columnIndex6));
                        }
                        if (query.isNull(columnIndex7)) {
                            f3 = null;
                        } else {
                            f3 = Float.valueOf(query.getFloat(columnIndex7));
                        }
                        if (query.isNull(columnIndex8)) {
                            f4 = null;
                        } else {
                            f4 = Float.valueOf(query.getFloat(columnIndex8));
                        }
                        String string2 = query.getString(columnIndex9);
                        String string3 = query.getString(columnIndex10);
                        arrayList.add(new EcgRoomEntity(j, string, stringToDateTime, valueOf, f, f2, f3, f4, FlowDatabaseConverters.INSTANCE.toEcgSamples(string2), FlowDatabaseConverters.INSTANCE.toEcgQualityMeasurement(string3)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed, because the query must stay bound for the next
                    // emission.
                    query.close();
                }
            }

            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }
}
