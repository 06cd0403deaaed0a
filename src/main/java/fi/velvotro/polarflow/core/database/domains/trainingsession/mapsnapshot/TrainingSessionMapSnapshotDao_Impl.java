/*
 * Reads and writes rows of the training_session_map_snapshot table through Room, wrapping each DAO
 * method's work in a Callable handed to CoroutinesRoom.execute for the suspending call. Rows map
 * column by column to TrainingSessionMapSnapshotEntity: date_time goes through
 * FlowDatabaseConverters as a string, and type and theme go through the private switch converters
 * as constant names. Reads run with the transaction flag off. save and removeAllBy set it and also
 * open their own transaction. The constructor builds the shared delete statement and the upsertion
 * adapter once, and every later call reuses them.
 */
package fi.velvotro.polarflow.core.database.domains.trainingsession.mapsnapshot;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class TrainingSessionMapSnapshotDao_Impl implements TrainingSessionMapSnapshotDao {
    /**
     * Database that every query, statement and transaction below runs against.
     */
    private final RoomDatabase __db;
    /**
     * Reusable DELETE statement: each use must acquire it, bind it, execute it and release it, so
     * the next call can take the same compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveAllBy;
    /**
     * Tries the INSERT and, on a uniqueness conflict, runs the UPDATE by id instead; save is its
     * only user.
     */
    private final EntityUpsertionAdapter<TrainingSessionMapSnapshotEntity> __upsertionAdapterOfTrainingSessionMapSnapshotEntity;

    /**
     * Empty because the converter calls below go through FlowDatabaseConverters.INSTANCE, so no
     * converter objects need to be passed in.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TrainingSessionMapSnapshotDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The two placeholders take the user id and then the date_time string, bound in that order
        // in removeAllBy.
        this.__preparedStmtOfRemoveAllBy = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM training_session_map_snapshot WHERE user_id = ? AND date_time = ?";
            }
        };
        this.__upsertionAdapterOfTrainingSessionMapSnapshotEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<TrainingSessionMapSnapshotEntity>(roomDatabase) {
            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingSessionMapSnapshotEntity trainingSessionMapSnapshotEntity) {
                // Bind indexes 1 to 6 follow the column list of the INSERT; reordering either side
                // would store values in the wrong columns.
                supportSQLiteStatement.bindLong(1, trainingSessionMapSnapshotEntity.getId());
                supportSQLiteStatement.bindLong(2, trainingSessionMapSnapshotEntity.getUserId());
                supportSQLiteStatement.bindString(3, FlowDatabaseConverters.INSTANCE.dateTimeToString(trainingSessionMapSnapshotEntity.getDateTime()));
                supportSQLiteStatement.bindString(4, TrainingSessionMapSnapshotDao_Impl.this.__MapSnapshotTypeEntity_enumToString(trainingSessionMapSnapshotEntity.getType()));
                supportSQLiteStatement.bindString(5, TrainingSessionMapSnapshotDao_Impl.this.__MapSnapshotThemeEntity_enumToString(trainingSessionMapSnapshotEntity.getTheme()));
                supportSQLiteStatement.bindString(6, trainingSessionMapSnapshotEntity.getFilePath());
            }

            @Override
            protected String createQuery() {
                // nullif(?, 0) writes NULL instead of an id of 0, so an entity carrying id 0 is
                // not stored under key 0.
                return "INSERT INTO `training_session_map_snapshot` (`id`,`user_id`,`date_time`,`type`,`theme`,`file_path`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        }, new EntityDeletionOrUpdateAdapter<TrainingSessionMapSnapshotEntity>(roomDatabase) {
            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingSessionMapSnapshotEntity trainingSessionMapSnapshotEntity) {
                supportSQLiteStatement.bindLong(1, trainingSessionMapSnapshotEntity.getId());
                supportSQLiteStatement.bindLong(2, trainingSessionMapSnapshotEntity.getUserId());
                supportSQLiteStatement.bindString(3, FlowDatabaseConverters.INSTANCE.dateTimeToString(trainingSessionMapSnapshotEntity.getDateTime()));
                supportSQLiteStatement.bindString(4, TrainingSessionMapSnapshotDao_Impl.this.__MapSnapshotTypeEntity_enumToString(trainingSessionMapSnapshotEntity.getType()));
                supportSQLiteStatement.bindString(5, TrainingSessionMapSnapshotDao_Impl.this.__MapSnapshotThemeEntity_enumToString(trainingSessionMapSnapshotEntity.getTheme()));
                supportSQLiteStatement.bindString(6, trainingSessionMapSnapshotEntity.getFilePath());
                // Index 7 fills the WHERE id and takes the same id as index 1, so the update
                // targets the entity's own row and leaves its id unchanged.
                supportSQLiteStatement.bindLong(7, trainingSessionMapSnapshotEntity.getId());
            }

            @Override
            protected String createQuery() {
                return "UPDATE `training_session_map_snapshot` SET `id` = ?,`user_id` = ?,`date_time` = ?,`type` = ?,`theme` = ?,`file_path` = ? WHERE `id` = ?";
            }
        });
    }

    /**
     * Returns every snapshot of one user whose stored date_time string equals dateTime after the
     * same conversion. The match is on strings, so two DateTimes match only if the converter turns
     * them into identical text.
     */
    @Override
    public Object findAll(long userId, DateTime dateTime, Continuation<? super List<TrainingSessionMapSnapshotEntity>> continuation) {
        // Taken from Room's pool of query objects with 2 arguments; it must be released after use,
        // which the Callable's finally does once the cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM training_session_map_snapshot WHERE user_id = ? AND date_time = ?", 2);
        query.bindLong(1, userId);
        query.bindString(2, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        // Handed to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
        // running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        RoomDatabase roomDatabase = this.__db;
        Callable<List<TrainingSessionMapSnapshotEntity>> callable = new Callable<List<TrainingSessionMapSnapshotEntity>>() {
            @Override
            public List<TrainingSessionMapSnapshotEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionMapSnapshotDao_Impl.this.__db, query, false, null);
                try {
                    // Column indexes are looked up by name once per query; a missing column throws
                    // rather than reading the wrong data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int themeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                    // Presized to the row count; with no matching rows the method returns an empty
                    // list, never null.
                    ArrayList<TrainingSessionMapSnapshotEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long rowUserId = cursor.getLong(userIdIndex);
                        // Each row is rebuilt through the inverse converters; an unknown type or
                        // theme string throws IllegalArgumentException and abandons the whole
                        // read.
                        DateTime stringToDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(cursor.getString(dateTimeIndex));
                        String string = cursor.getString(typeIndex);
                        MapSnapshotTypeEntity type = TrainingSessionMapSnapshotDao_Impl.this.__MapSnapshotTypeEntity_stringToEnum(string);
                        MapSnapshotThemeEntity theme = TrainingSessionMapSnapshotDao_Impl.this.__MapSnapshotThemeEntity_stringToEnum(cursor.getString(themeIndex));
                        String string2 = cursor.getString(filePathIndex);
                        arrayList.add(new TrainingSessionMapSnapshotEntity(id, rowUserId, stringToDateTime, type, theme, string2));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and then releasing the query happens in finally, so the
                    // query goes back to the pool even when a row fails to convert.
                    cursor.close();
                    query.release();
                }
            }
        };
        // false runs the read without a wrapping transaction.
        return CoroutinesRoom.execute(roomDatabase, false, cancellationSignal, callable, continuation);
    }

    /**
     * Maps rows the same way as findAll, but selects the user's rows whose date_time is strictly
     * before the given one, newest first, so a row at exactly dateTime is left out. Both the
     * comparison and the ordering act on the stored strings, so they follow time order only as far
     * as the converter's string format sorts chronologically.
     */
    @Override
    public Object findAllBefore(long userId, DateTime dateTime, Continuation<? super List<TrainingSessionMapSnapshotEntity>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM training_session_map_snapshot WHERE user_id = ? AND date_time < ? ORDER BY date_time DESC", 2);
        query.bindLong(1, userId);
        query.bindString(2, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        RoomDatabase roomDatabase = this.__db;
        Callable<List<TrainingSessionMapSnapshotEntity>> callable = new Callable<List<TrainingSessionMapSnapshotEntity>>() {
            @Override
            public List<TrainingSessionMapSnapshotEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(TrainingSessionMapSnapshotDao_Impl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int themeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                    ArrayList<TrainingSessionMapSnapshotEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long rowUserId = cursor.getLong(userIdIndex);
                        DateTime stringToDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(cursor.getString(dateTimeIndex));
                        String string = cursor.getString(typeIndex);
                        MapSnapshotTypeEntity type = TrainingSessionMapSnapshotDao_Impl.this.__MapSnapshotTypeEntity_stringToEnum(string);
                        MapSnapshotThemeEntity theme = TrainingSessionMapSnapshotDao_Impl.this.__MapSnapshotThemeEntity_stringToEnum(cursor.getString(themeIndex));
                        String string2 = cursor.getString(filePathIndex);
                        arrayList.add(new TrainingSessionMapSnapshotEntity(id, rowUserId, stringToDateTime, type, theme, string2));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(roomDatabase, false, cancellationSignal, callable, continuation);
    }

    /**
     * Deletes one user's snapshot rows at exactly the converted dateTime string; when no row
     * matches it deletes nothing and still completes with Unit.
     */
    @Override
    public Object removeAllBy(final long userId, final DateTime dateTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired here and released in the outer finally, so the shared statement goes
                // back for reuse whether the delete succeeds or throws.
                SupportSQLiteStatement statement = TrainingSessionMapSnapshotDao_Impl.this.__preparedStmtOfRemoveAllBy.acquire();
                statement.bindLong(1, userId);
                statement.bindString(2, FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime));
                try {
                    // If setTransactionSuccessful is not reached, endTransaction rolls the delete
                    // back, so an exception leaves the table unchanged.
                    TrainingSessionMapSnapshotDao_Impl.this.__db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        TrainingSessionMapSnapshotDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        TrainingSessionMapSnapshotDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    TrainingSessionMapSnapshotDao_Impl.this.__preparedStmtOfRemoveAllBy.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Upserts the entity and completes with the id that upsertAndReturnId reports. The explicit
     * transaction makes the insert attempt and any fallback update commit together or not at all.
     */
    @Override
    public Object save(final TrainingSessionMapSnapshotEntity trainingSessionMapSnapshotEntity, Continuation<? super Long> continuation) {
        // true tells Room's coroutine runner that this Callable writes inside a transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                TrainingSessionMapSnapshotDao_Impl.this.__db.beginTransaction();
                try {
                    Long valueOf = Long.valueOf(TrainingSessionMapSnapshotDao_Impl.this.__upsertionAdapterOfTrainingSessionMapSnapshotEntity.upsertAndReturnId(trainingSessionMapSnapshotEntity));
                    TrainingSessionMapSnapshotDao_Impl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    TrainingSessionMapSnapshotDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Stores each type constant under its own name; for example, SATELLITE becomes "SATELLITE". A
     * null type throws NullPointerException at the switch, and the default case fires only for a
     * constant that has no case here.
     */
    private String __MapSnapshotTypeEntity_enumToString(MapSnapshotTypeEntity mapSnapshotTypeEntity) {
        switch (mapSnapshotTypeEntity) {
            case NONE:
                return "NONE";
            case NORMAL:
                return "NORMAL";
            case SATELLITE:
                return "SATELLITE";
            case TERRAIN:
                return "TERRAIN";
            case HYBRID:
                return "HYBRID";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + mapSnapshotTypeEntity);
        }
    }

    /**
     * Inverse of the type writer. Matching is exact and case-sensitive, so a stored "satellite"
     * throws IllegalArgumentException, and a NULL column value throws NullPointerException at the
     * switch.
     */
    private MapSnapshotTypeEntity __MapSnapshotTypeEntity_stringToEnum(String str) {
        switch (str) {
            case "HYBRID":
                return MapSnapshotTypeEntity.HYBRID;
            case "NONE":
                return MapSnapshotTypeEntity.NONE;
            case "NORMAL":
                return MapSnapshotTypeEntity.NORMAL;
            case "TERRAIN":
                return MapSnapshotTypeEntity.TERRAIN;
            case "SATELLITE":
                return MapSnapshotTypeEntity.SATELLITE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Writes LIGHT or DARK under its own name; a null theme throws NullPointerException at the
     * switch.
     */
    private String __MapSnapshotThemeEntity_enumToString(MapSnapshotThemeEntity mapSnapshotThemeEntity) {
        switch (mapSnapshotThemeEntity) {
            case LIGHT:
                return "LIGHT";
            case DARK:
                return "DARK";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + mapSnapshotThemeEntity);
        }
    }

    /**
     * Reads the theme back by exact name; any other string, such as "Dark", throws
     * IllegalArgumentException and fails the whole query that read it.
     */
    private MapSnapshotThemeEntity __MapSnapshotThemeEntity_stringToEnum(String str) {
        switch (str) {
            case "DARK":
                return MapSnapshotThemeEntity.DARK;
            case "LIGHT":
                return MapSnapshotThemeEntity.LIGHT;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }
}
