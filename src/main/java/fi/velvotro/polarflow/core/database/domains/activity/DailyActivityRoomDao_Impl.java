/*
 * Room data access for one user's daily activity, activity sample blobs, numbered sample protos,
 * inactivity triggers and sleep rows. Reads build a bound RoomSQLiteQuery and pass it to readOne
 * or readList, which run it through CoroutinesRoom and turn rows into entities with a RowReader;
 * the ranged daily_activity read instead returns a Flow that re-runs when that table changes.
 * Writes go through write(), which wraps each body in one transaction and uses either an adapter
 * built in the constructor or execute() for raw DELETE statements. Each pair of insert and update
 * adapters shares one bind helper, so both fill the same leading positions, and the update adapter
 * then adds its WHERE keys after them.
 */
package fi.velvotro.polarflow.core.database.domains.activity;

import android.database.Cursor;

import java.io.IOException;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
import org.joda.time.LocalDate;

/**
 * Room implementation of DailyActivityRoomDao on the daily_activity, daily_activity_samples,
 * daily_activity_samples_proto, inactivity_trigger_info and sleep_data tables. An id of 0 on
 * insert lets the AUTOINCREMENT key pick the next id.
 */
public final class DailyActivityRoomDao_Impl implements DailyActivityRoomDao {

    /**
     * The order here is the order bindActivity fills positions 1 to 12, and the UPDATE statement
     * repeats the same twelve columns in the same order, so a column added here must be added in
     * all three places.
     */
    private static final String ACTIVITY_COLUMNS = "`id`,`user_id`,`date`,`activity_goal`,`met_samples`,`met_samples_source`,`activity_classes`,`step_samples`,`last_met_sample_index`,`last_activity_class_index`,`last_modified`,`device_uuid`";

    /**
     * Shared by every adapter, query and transaction below, so all of them run against the same
     * database.
     */
    private final RoomDatabase __db;

    /**
     * Uses OR ABORT, so a row whose key already exists fails the insert instead of replacing it,
     * and the exception leaves write() without committing.
     */
    private final EntityInsertionAdapter<DailyActivityRoomEntity> __insertionAdapterOfDailyActivity;

    /**
     * Finds the row to update by the entity's id, bound after the twelve SET values.
     */
    private final EntityDeletionOrUpdateAdapter<DailyActivityRoomEntity> __updateAdapterOfDailyActivity;

    /**
     * Uses OR REPLACE, so inserting samples whose key matches an existing row overwrites that row
     * rather than failing.
     */
    private final EntityInsertionAdapter<DailyActivitySamplesRoomEntity> __insertionAdapterOfSamples;

    /**
     * Finds the row by user id and date, not by an id column; daily_activity_samples has none in
     * its column list.
     */
    private final EntityDeletionOrUpdateAdapter<DailyActivitySamplesRoomEntity> __updateAdapterOfSamples;

    /**
     * Proto rows are inserted with OR REPLACE and have no update adapter, so a changed proto is
     * written by inserting it again.
     */
    private final EntityInsertionAdapter<DailyActivitySamplesProtoRoomEntity> __insertionAdapterOfSamplesProto;

    /**
     * Trigger rows are only ever inserted, replacing on conflict, or removed by
     * deleteInactivityTriggersBetween.
     */
    private final EntityInsertionAdapter<InactivityTriggerRoomEntity> __insertionAdapterOfInactivityTrigger;

    private final EntityInsertionAdapter<SleepDataRoomEntity> __insertionAdapterOfSleepData;

    /**
     * Updates a sleep row by its id, while insertion replaces a row on conflict.
     */
    private final EntityDeletionOrUpdateAdapter<SleepDataRoomEntity> __updateAdapterOfSleepData;

    /**
     * Each adapter pairs a fixed SQL string with a bind step that fills its placeholders from one
     * entity; the adapters compile and run that SQL when called from the write bodies below.
     */
    public DailyActivityRoomDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDailyActivity = new EntityInsertionAdapter<DailyActivityRoomEntity>(database) {
            @Override
            protected String createQuery() {
                // Twelve placeholders, one per column in ACTIVITY_COLUMNS, filled by bindActivity.
                return "INSERT OR ABORT INTO `daily_activity` (" + ACTIVITY_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DailyActivityRoomEntity entity) {
                bindActivity(statement, entity);
            }
        };
        this.__updateAdapterOfDailyActivity = new EntityDeletionOrUpdateAdapter<DailyActivityRoomEntity>(database) {
            @Override
            protected String createQuery() {
                // The SET list also writes the id, so bindActivity's position 1 is reused and the
                // row key is rewritten with the value it is matched on.
                return "UPDATE OR ABORT `daily_activity` SET `id` = ?,`user_id` = ?,`date` = ?,`activity_goal` = ?,`met_samples` = ?,`met_samples_source` = ?,`activity_classes` = ?,`step_samples` = ?,`last_met_sample_index` = ?,`last_activity_class_index` = ?,`last_modified` = ?,`device_uuid` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DailyActivityRoomEntity entity) {
                bindActivity(statement, entity);
                // Positions 1 to 12 are already taken by bindActivity, so the WHERE id comes 13th;
                // binding it at any other position would overwrite a SET value.
                statement.bindLong(13, entity.getId());
            }
        };
        this.__insertionAdapterOfSamples = new EntityInsertionAdapter<DailyActivitySamplesRoomEntity>(database) {
            @Override
            protected String createQuery() {
                // The column list has no id, so the row is identified and replaced by its other
                // keys.
                return "INSERT OR REPLACE INTO `daily_activity_samples` (`user_id`,`date`,`identifier_proto_bytes`,`last_modified`,`ecosystem_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DailyActivitySamplesRoomEntity entity) {
                bindSamples(statement, entity);
            }
        };
        this.__updateAdapterOfSamples = new EntityDeletionOrUpdateAdapter<DailyActivitySamplesRoomEntity>(database) {
            @Override
            protected String createQuery() {
                // The WHERE clause reuses user_id and date, so an update can change other columns
                // but is matched on the key values the entity already holds.
                return "UPDATE OR ABORT `daily_activity_samples` SET `user_id` = ?,`date` = ?,`identifier_proto_bytes` = ?,`last_modified` = ?,`ecosystem_id` = ? WHERE `user_id` = ? AND `date` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DailyActivitySamplesRoomEntity entity) {
                bindSamples(statement, entity);
                // Positions 6 and 7 repeat the user id and converted date from positions 1 and 2,
                // so the row updated is the one with the same user and day.
                statement.bindLong(6, entity.getUserId());
                // A date that converts to null binds NULL here, and `date = NULL` matches no row
                // in SQL, so such an update changes nothing.
                bindNullable(statement, 7, FlowDatabaseConverters.INSTANCE.localDateToString(entity.getDate()));
            }
        };
        this.__insertionAdapterOfSamplesProto = new EntityInsertionAdapter<DailyActivitySamplesProtoRoomEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `daily_activity_samples_proto` (`user_id`,`date`,`number`,`source`,`proto_bytes`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DailyActivitySamplesProtoRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                // A null converted date binds NULL instead of throwing.
                bindNullable(statement, 2, FlowDatabaseConverters.INSTANCE.localDateToString(entity.getDate()));
                statement.bindLong(3, entity.getNumber());
                // This is the value the service and device queries compare against 'service' to
                // tell the two kinds of proto apart.
                statement.bindString(4, entity.getSource());
                statement.bindBlob(5, entity.getProtoBytes());
            }
        };
        this.__insertionAdapterOfInactivityTrigger = new EntityInsertionAdapter<InactivityTriggerRoomEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `inactivity_trigger_info` (`id`,`activity`,`seconds`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, InactivityTriggerRoomEntity entity) {
                // Routed through bindId, so a trigger with id 0 gets a new key from SQLite instead
                // of replacing a row with id 0.
                bindId(statement, 1, entity.getId());
                statement.bindLong(2, entity.getActivityId());
                statement.bindLong(3, entity.getSeconds());
            }
        };
        this.__insertionAdapterOfSleepData = new EntityInsertionAdapter<SleepDataRoomEntity>(database) {
            @Override
            protected String createQuery() {
                // The id at position 1 goes through bindSleep and bindId, so id 0 inserts a new
                // row while any other id replaces the row with that id.
                return "INSERT OR REPLACE INTO `sleep_data` (`id`,`activity`,`laydown_time`,`wakeup_time`,`sleep_duration`,`sleep_quality`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SleepDataRoomEntity entity) {
                bindSleep(statement, entity);
            }
        };
        this.__updateAdapterOfSleepData = new EntityDeletionOrUpdateAdapter<SleepDataRoomEntity>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `sleep_data` SET `id` = ?,`activity` = ?,`laydown_time` = ?,`wakeup_time` = ?,`sleep_duration` = ?,`sleep_quality` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SleepDataRoomEntity entity) {
                bindSleep(statement, entity);
                // bindSleep fills positions 1 to 6, so the WHERE id is position 7.
                statement.bindLong(7, entity.getId());
            }
        };
    }

    /**
     * Returns no classes; the converters here are reached directly through
     * FlowDatabaseConverters.INSTANCE.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Shared by the adapters, execute() and the bind helpers so that a null string always becomes
     * SQL NULL rather than going to bindString.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    // As with an autoGenerate key, 0 binds NULL so that SQLite assigns the id.
    private static void bindId(SupportSQLiteStatement statement, int index, long id) {
        // Only exactly 0 counts as unset; any other value, negative ones included, is bound as an
        // explicit key.
        if (id == 0L) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, id);
        }
    }

    /**
     * Fills positions 1 to 12 in ACTIVITY_COLUMNS order for both the insert and the update
     * adapter.
     */
    private static void bindActivity(SupportSQLiteStatement statement, DailyActivityRoomEntity entity) {
        FlowDatabaseConverters converters = FlowDatabaseConverters.INSTANCE;
        bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        bindNullable(statement, 3, converters.localDateToString(entity.getDate()));
        // The goal is bound as a double, and readActivity reads it back with getFloat.
        statement.bindDouble(4, entity.getActivityGoal());
        // MET samples, their sources and step samples are stored as strings produced by the
        // converters, while activity classes are stored as a raw blob.
        statement.bindString(5, converters.floatArrayToString(entity.getMetSamples()));
        statement.bindString(6, converters.intArrayToString(entity.getMetSamplesSource()));
        statement.bindBlob(7, entity.getActivityClasses());
        statement.bindString(8, converters.intArrayToString(entity.getStepSamples()));
        statement.bindLong(9, entity.getLastMetSampleIndex());
        statement.bindLong(10, entity.getLastActivityClassIndex());
        // lastModified is bound with bindString and no null branch, unlike the date and device
        // uuid.
        statement.bindString(11, converters.localDateTimeToString(entity.getLastModified()));
        bindNullable(statement, 12, entity.getDeviceUuid());
    }

    /**
     * Fills positions 1 to 5 in the insert column order; the update adapter appends its WHERE keys
     * at 6 and 7.
     */
    private static void bindSamples(SupportSQLiteStatement statement, DailyActivitySamplesRoomEntity entity) {
        statement.bindLong(1, entity.getUserId());
        bindNullable(statement, 2, FlowDatabaseConverters.INSTANCE.localDateToString(entity.getDate()));
        // The identifier bytes are the only nullable field here, so they get an explicit NULL
        // branch.
        if (entity.getIdentifierProtoBytes() == null) {
            statement.bindNull(3);
        } else {
            statement.bindBlob(3, entity.getIdentifierProtoBytes());
        }
        statement.bindString(4, FlowDatabaseConverters.INSTANCE.localDateTimeToString(entity.getLastModified()));
        statement.bindLong(5, entity.getEcosystemId());
    }

    /**
     * Fills positions 1 to 6 in the sleep_data column order shared by the insert and update
     * statements.
     */
    private static void bindSleep(SupportSQLiteStatement statement, SleepDataRoomEntity entity) {
        bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getActivity());
        statement.bindLong(3, entity.getLayDownTime());
        statement.bindLong(4, entity.getWakeupTime());
        statement.bindLong(5, entity.getSleepDuration());
        statement.bindDouble(6, entity.getSleepQuality());
    }

    /**
     * Finds each column by name with getColumnIndexOrThrow, so the result does not depend on the
     * column order of SELECT *, and a missing column throws instead of reading the wrong field.
     */
    private static DailyActivityRoomEntity readActivity(Cursor cursor) {
        FlowDatabaseConverters converters = FlowDatabaseConverters.INSTANCE;
        // The index is looked up once because it is used twice, for the null check and for the
        // read, so a NULL device_uuid becomes null rather than a string.
        int deviceUuid = CursorUtil.getColumnIndexOrThrow(cursor, "device_uuid");
        return new DailyActivityRoomEntity(
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")),
            converters.localDateFromString(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "date"))),
            cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "activity_goal")),
            converters.floatArrayFromString(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "met_samples"))),
            converters.intArrayFromString(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "met_samples_source"))),
            cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, "activity_classes")),
            converters.intArrayFromString(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "step_samples"))),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "last_met_sample_index")),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "last_activity_class_index")),
            converters.localDateTimeFromString(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "last_modified"))),
            cursor.isNull(deviceUuid) ? null : cursor.getString(deviceUuid));
    }

    private static DailyActivitySamplesRoomEntity readSamples(Cursor cursor) {
        // The identifier index is looked up once and checked with isNull, so a stored NULL blob
        // becomes null.
        int identifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier_proto_bytes");
        return new DailyActivitySamplesRoomEntity(
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")),
            FlowDatabaseConverters.INSTANCE.localDateFromString(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "date"))),
            cursor.isNull(identifier) ? null : cursor.getBlob(identifier),
            FlowDatabaseConverters.INSTANCE.localDateTimeFromString(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "last_modified"))),
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "ecosystem_id")));
    }

    private static DailyActivitySamplesProtoRoomEntity readSamplesProto(Cursor cursor) {
        return new DailyActivitySamplesProtoRoomEntity(
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")),
            FlowDatabaseConverters.INSTANCE.localDateFromString(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "date"))),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "number")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "source")),
            cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, "proto_bytes")));
    }

    /**
     * The trigger id and activity are read as longs and seconds as an int, matching how the insert
     * adapter binds them.
     */
    private static InactivityTriggerRoomEntity readInactivityTrigger(Cursor cursor) {
        return new InactivityTriggerRoomEntity(
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "activity")),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "seconds")));
    }

    /**
     * The three time fields are read with getInt although they are bound with bindLong, so a
     * stored value beyond the int range would not come back unchanged.
     */
    private static SleepDataRoomEntity readSleep(Cursor cursor) {
        return new SleepDataRoomEntity(
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "activity")),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "laydown_time")),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "wakeup_time")),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sleep_duration")),
            cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "sleep_quality")));
    }

    /**
     * Called once per row, with the cursor already on that row; it reads that row only and does
     * not move the cursor.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * Builds the Callable shared by readList and the Flow read; releaseQuery decides whether the
     * query is handed back to Room's pool after one run.
     */
    private <T> Callable<List<T>> listQuery(final RoomSQLiteQuery query, final RowReader<T> reader, final boolean releaseQuery) {
        return new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                // Runs outside a transaction; the cursor is closed in the finally block whether or
                // not a row read throws.
                Cursor cursor = DBUtil.query(DailyActivityRoomDao_Impl.this.__db, query, false, null);
                try {
                    // The list is sized from the row count up front, then filled in cursor order,
                    // so the ORDER BY of the SQL is kept.
                    List<T> result = new ArrayList<T>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(reader.read(cursor));
                    }
                    return result;
                } finally {
                    cursor.close();
                    // A released query must not be run again, so the Flow read passes false to
                    // keep it bound across re-runs.
                    if (releaseQuery) {
                        query.release();
                    }
                }
            }
        };
    }

    /**
     * Always releases the query after its single run; an empty result gives an empty list, never
     * null.
     */
    private <T> Object readList(RoomSQLiteQuery query, RowReader<T> reader, Continuation<? super List<T>> continuation) {
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), listQuery(query, reader, true), continuation);
    }

    /**
     * Reads only the first row: with no match the coroutine gets null, and with several it gets
     * the first in the query's order.
     */
    private <T> Object readOne(final RoomSQLiteQuery query, final RowReader<T> reader, Continuation<? super T> continuation) {
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<T>() {
            @Override
            public T call() throws Exception {
                Cursor cursor = DBUtil.query(DailyActivityRoomDao_Impl.this.__db, query, false, null);
                try {
                    // With two rows for one user and date, only the first one returned is used and
                    // the rest are ignored.
                    return cursor.moveToFirst() ? reader.read(cursor) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    private interface Write<T> {
        T run();
    }

    /**
     * Runs the body as a Room write in its own transaction and hands its return value to the
     * caller.
     */
    private <T> Object write(final Write<T> body, Continuation<? super T> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<T>() {
            @Override
            public T call() throws Exception {
                // If the body throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back everything the body wrote.
                DailyActivityRoomDao_Impl.this.__db.beginTransaction();
                try {
                    T result = body.run();
                    DailyActivityRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return result;
                } finally {
                    DailyActivityRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Compiles one DML statement and binds each argument by its runtime type at position i + 1.
     */
    private Object execute(final String sql, final Object[] args, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                SupportSQLiteStatement statement = DailyActivityRoomDao_Impl.this.__db.compileStatement(sql);
                try {
                    for (int i = 0; i < args.length; i++) {
                        // Long and Integer both bind as integers; any other value is cast to
                        // String, so a null binds NULL and a value of another type throws
                        // ClassCastException. For deleteActivitySamplesProto, {userId, date
                        // string, number} bind at positions 1, 2 and 3.
                        if (args[i] instanceof Long) {
                            statement.bindLong(i + 1, (Long) args[i]);
                        } else if (args[i] instanceof Integer) {
                            statement.bindLong(i + 1, (Integer) args[i]);
                        } else {
                            bindNullable(statement, i + 1, (String) args[i]);
                        }
                    }
                    // The count of affected rows is dropped; callers only get Unit, so deleting
                    // nothing is not reported.
                    statement.executeUpdateDelete();
                    return Unit.INSTANCE;
                } finally {
                    try {
                        statement.close();
                    } catch (IOException ignored) {
                        // Nothing more to release.
                    }
                }
            }
        }, continuation);
    }

    /**
     * Builds a query with the user id at 1 and the converted date at 2; a date that converts to
     * null binds NULL, and `date = NULL` matches no row.
     */
    private static RoomSQLiteQuery userDateQuery(String sql, long userId, LocalDate date) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        query.bindLong(1, userId);
        String dateString = FlowDatabaseConverters.INSTANCE.localDateToString(date);
        if (dateString == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, dateString);
        }
        return query;
    }

    /**
     * Binds the user id at 1 and the two converted dates at 2 and 3; each caller uses them as
     * inclusive bounds with >= and <=.
     */
    private static RoomSQLiteQuery userRangeQuery(String sql, long userId, LocalDate from, LocalDate to) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 3);
        query.bindLong(1, userId);
        String fromString = FlowDatabaseConverters.INSTANCE.localDateToString(from);
        String toString = FlowDatabaseConverters.INSTANCE.localDateToString(to);
        if (fromString == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, fromString);
        }
        if (toString == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, toString);
        }
        return query;
    }

    /**
     * One stateless reader shared by all three getDailyActivity overloads.
     */
    private static final RowReader<DailyActivityRoomEntity> ACTIVITY = new RowReader<DailyActivityRoomEntity>() {
        @Override
        public DailyActivityRoomEntity read(Cursor cursor) {
            return readActivity(cursor);
        }
    };

    private static final RowReader<DailyActivitySamplesRoomEntity> SAMPLES = new RowReader<DailyActivitySamplesRoomEntity>() {
        @Override
        public DailyActivitySamplesRoomEntity read(Cursor cursor) {
            return readSamples(cursor);
        }
    };

    private static final RowReader<DailyActivitySamplesProtoRoomEntity> SAMPLES_PROTO = new RowReader<DailyActivitySamplesProtoRoomEntity>() {
        @Override
        public DailyActivitySamplesProtoRoomEntity read(Cursor cursor) {
            return readSamplesProto(cursor);
        }
    };

    @Override
    public Object getDailyActivity(long userId, LocalDate date, Continuation<? super DailyActivityRoomEntity> continuation) {
        // Returns null when the user has no row for that day.
        return readOne(userDateQuery("SELECT * FROM daily_activity WHERE user_id = ? AND date = ?", userId, date), ACTIVITY, continuation);
    }

    @Override
    public Object getDailyActivity(long id, Continuation<? super DailyActivityRoomEntity> continuation) {
        // Looks up by primary id alone, without checking the user.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM daily_activity WHERE id = ?", 1);
        query.bindLong(1, id);
        return readOne(query, ACTIVITY, continuation);
    }

    @Override
    public Flow<List<DailyActivityRoomEntity>> getDailyActivity(long userId, LocalDate fromDate, LocalDate toDate) {
        // Rows come back ordered by date with both ends of the range included; for 1 to 7 March
        // the flow holds up to seven days.
        final RoomSQLiteQuery query = userRangeQuery("SELECT * FROM daily_activity WHERE user_id = ? AND date >= ? AND date <= ? ORDER BY date", userId, fromDate, toDate);
        // The query stays bound for every re-run of the flow, so it is not released after a read.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"daily_activity"}, listQuery(query, ACTIVITY, false));
    }

    @Override
    public Object insertDailyActivity(final DailyActivityRoomEntity entity, Continuation<? super Long> continuation) {
        return write(new Write<Long>() {
            @Override
            public Long run() {
                return __insertionAdapterOfDailyActivity.insertAndReturnId(entity);
            }
        }, continuation);
    }

    @Override
    public Object updateDailyActivityData(final DailyActivityRoomEntity entity, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                __updateAdapterOfDailyActivity.handle(entity);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object deleteDailyActivitiesBefore(DateTime time, Continuation<? super Unit> continuation) {
        return execute("DELETE FROM daily_activity WHERE date < ?", new Object[]{FlowDatabaseConverters.INSTANCE.dateTimeToString(time)}, continuation);
    }

    @Override
    public Object getDailyActivitySamples(long userId, LocalDate date, Continuation<? super DailyActivitySamplesRoomEntity> continuation) {
        return readOne(userDateQuery("SELECT * FROM daily_activity_samples WHERE user_id = ? AND date = ?", userId, date), SAMPLES, continuation);
    }

    @Override
    public Object getDailyActivitySamples(long userId, LocalDate startDate, LocalDate endDateInclusive, Continuation<? super List<DailyActivitySamplesRoomEntity>> continuation) {
        return readList(userRangeQuery("SELECT * FROM daily_activity_samples WHERE user_id = ? AND date >= ? AND date <= ? ORDER BY date", userId, startDate, endDateInclusive), SAMPLES, continuation);
    }

    @Override
    public Object insertDailyActivitySamples(final DailyActivitySamplesRoomEntity entity, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                __insertionAdapterOfSamples.insert(entity);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object updateDailyActivitySamples(final DailyActivitySamplesRoomEntity entity, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                __updateAdapterOfSamples.handle(entity);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object deleteDailyActivitySamplesBefore(DateTime time, Continuation<? super Unit> continuation) {
        return execute("DELETE FROM daily_activity_samples WHERE date < ?", new Object[]{FlowDatabaseConverters.INSTANCE.dateTimeToString(time)}, continuation);
    }

    @Override
    public Object getDailyActivitySampleProtos(long userId, LocalDate date, Continuation<? super List<DailyActivitySamplesProtoRoomEntity>> continuation) {
        return readList(userDateQuery("SELECT * FROM daily_activity_samples_proto WHERE user_id = ? AND date = ? ORDER BY number", userId, date), SAMPLES_PROTO, continuation);
    }

    @Override
    public Object getServiceDailyActivitySampleProtos(long userId, LocalDate date, Continuation<? super List<DailyActivitySamplesProtoRoomEntity>> continuation) {
        return readList(userDateQuery("SELECT * FROM daily_activity_samples_proto WHERE user_id = ? AND date = ? AND source = 'service' ORDER BY number", userId, date), SAMPLES_PROTO, continuation);
    }

    @Override
    public Object getDeviceDailyActivitySampleProtos(long userId, LocalDate date, Continuation<? super List<DailyActivitySamplesProtoRoomEntity>> continuation) {
        return readList(userDateQuery("SELECT * FROM daily_activity_samples_proto WHERE user_id = ? AND date = ? AND source != 'service' ORDER BY number", userId, date), SAMPLES_PROTO, continuation);
    }

    @Override
    public Object insertDailyActivitySamplesProto(final DailyActivitySamplesProtoRoomEntity entity, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                __insertionAdapterOfSamplesProto.insert(entity);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object deleteActivitySamplesProto(long userId, LocalDate date, int number, Continuation<? super Unit> continuation) {
        return execute("DELETE FROM daily_activity_samples_proto WHERE user_id = ? AND date = ? AND number = ?",
            new Object[]{userId, FlowDatabaseConverters.INSTANCE.localDateToString(date), number}, continuation);
    }

    @Override
    public Object deleteAllDeviceSamples(long userId, LocalDate date, Continuation<? super Unit> continuation) {
        return execute("DELETE FROM daily_activity_samples_proto WHERE user_id = ? AND date = ? AND source != 'service'",
            new Object[]{userId, FlowDatabaseConverters.INSTANCE.localDateToString(date)}, continuation);
    }

    @Override
    public Object deleteDailyActivitySampleProtosBefore(DateTime time, Continuation<? super Unit> continuation) {
        return execute("DELETE FROM daily_activity_samples_proto WHERE date < ?", new Object[]{FlowDatabaseConverters.INSTANCE.dateTimeToString(time)}, continuation);
    }

    @Override
    public Object getInactivityTriggers(long activityId, Continuation<? super List<InactivityTriggerRoomEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM inactivity_trigger_info WHERE activity = ? ORDER BY seconds", 1);
        query.bindLong(1, activityId);
        return readList(query, new RowReader<InactivityTriggerRoomEntity>() {
            @Override
            public InactivityTriggerRoomEntity read(Cursor cursor) {
                return readInactivityTrigger(cursor);
            }
        }, continuation);
    }

    @Override
    public Object insertInactivityTriggers(final List<InactivityTriggerRoomEntity> triggers, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                __insertionAdapterOfInactivityTrigger.insert(triggers);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object deleteInactivityTriggersBetween(long activityId, int fromSeconds, int toSeconds, Continuation<? super Unit> continuation) {
        return execute("DELETE FROM inactivity_trigger_info WHERE activity = ? AND seconds >= ? AND seconds < ?",
            new Object[]{activityId, fromSeconds, toSeconds}, continuation);
    }

    @Override
    public Object getSleepData(long activityId, Continuation<? super SleepDataRoomEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sleep_data WHERE activity = ?", 1);
        query.bindLong(1, activityId);
        return readOne(query, new RowReader<SleepDataRoomEntity>() {
            @Override
            public SleepDataRoomEntity read(Cursor cursor) {
                return readSleep(cursor);
            }
        }, continuation);
    }

    @Override
    public Object insertSleepData(final SleepDataRoomEntity entity, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                __insertionAdapterOfSleepData.insert(entity);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object updateSleepData(final SleepDataRoomEntity entity, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                __updateAdapterOfSleepData.handle(entity);
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}
