/*
 * Maps training-recording sessions and their sample snapshots to two SQLite tables through Room,
 * and maps them back. Sessions live in training_recording_session_entity. Each snapshot row points
 * to its session by storing the session's start-time text in recording_session_start_time. Writes
 * reuse adapters and a delete statement built once in the constructor. Reads first query session
 * rows and collect their start times, then load the matching snapshots with one IN query and
 * attach them as lists. Every public call runs through CoroutinesRoom.execute. All but
 * getTrainingRecordingSession wrap their steps in a transaction, so paired reads and writes see or
 * make one consistent state.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.RelationUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.CalorieDataSample;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DistanceDataSample;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DurationDataSample;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateDataSample;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationDataSample;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedDataSample;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TemperatureDataSample;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.joda.time.LocalDateTime;

import kotlin.coroutines.Continuation;

/**
 * Each write path owns a prepared adapter or statement that is reused across calls rather than
 * rebuilt per call.
 */
public final class TrainingSessionRawDataRoomDao_Impl implements TrainingSessionRawDataRoomDao {

    /**
     * The database every adapter is bound to and on which each method begins and ends its
     * transactions.
     */
    private final RoomDatabase __db;

    /**
     * Its SQL uses INSERT OR REPLACE, so inserting a session that clashes with an existing row on
     * a unique key overwrites that row instead of failing.
     */
    private final EntityInsertionAdapter<TrainingRecordingSessionEntity> __insertionAdapterOfTrainingRecordingSessionEntity;

    private final EntityInsertionAdapter<TrainingRecordingRecordedDataSnapshot> __insertionAdapterOfTrainingRecordingRecordedDataSnapshot;

    /**
     * Its WHERE clause matches on training_recording_start_time, so the entity's start time
     * chooses which row is changed.
     */
    private final EntityDeletionOrUpdateAdapter<TrainingRecordingSessionEntity> __updateAdapterOfTrainingRecordingSessionEntity;

    /**
     * A single DELETE statement that callers must acquire before use and release afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTrainingRecordingSession;

    /**
     * The database supplies no converters, because FlowDatabaseConverters is called directly
     * through its INSTANCE object.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TrainingSessionRawDataRoomDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfTrainingRecordingSessionEntity = new EntityInsertionAdapter<TrainingRecordingSessionEntity>(database) {
            @Override
            protected String createQuery() {
                // The column order here fixes bind indices 1 to 4 in bind below.
                return "INSERT OR REPLACE INTO `training_recording_session_entity` (`user_id`,`training_recording_start_time`,`is_session_finished`,`sport_id`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingRecordingSessionEntity entity) {
                supportSQLiteStatement.bindLong(1, entity.getUserId());
                // The start time is stored as converter text. That same text is the key that
                // snapshot rows match on, so writing and parsing must give one string per time
                // value.
                supportSQLiteStatement.bindString(2, FlowDatabaseConverters.INSTANCE.localDateTimeToString(entity.getRecordingStartTime()));
                // SQLite has no boolean type, so true is stored as 1 and false as 0. Reads turn
                // any non-zero value back into true.
                supportSQLiteStatement.bindLong(3, entity.isSessionFinished() ? 1 : 0);
                supportSQLiteStatement.bindLong(4, (long) entity.getSportId());
            }
        };
        // Adapter for snapshot rows; like the session adapter, it replaces a conflicting row
        // instead of failing.
        this.__insertionAdapterOfTrainingRecordingRecordedDataSnapshot = new EntityInsertionAdapter<TrainingRecordingRecordedDataSnapshot>(database) {
            @Override
            protected String createQuery() {
                // There are eleven columns. Bind indices 1 to 11 follow this order, and the fetch
                // helper later reads cursor positions 0 to 10 in the same order.
                return "INSERT OR REPLACE INTO `training_recording_data_snapshot_entity` (`save_time`,`recording_session_start_time`,`duration_samples`,`distance_samples`,`speed_samples`,`heart_rate_samples`,`location_samples`,`temperature_samples`,`accumulated_calories`,`accumulated_hr_zone_data`,`accumulated_speed_zone_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingRecordingRecordedDataSnapshot entity) {
                FlowDatabaseConverters converters = FlowDatabaseConverters.INSTANCE;
                supportSQLiteStatement.bindString(1, converters.localDateTimeToString(entity.getSaveTime()));
                supportSQLiteStatement.bindString(2, converters.localDateTimeToString(entity.getRecordingSessionStartTime()));
                // The sample lists are each serialized into one text column. They are bound with
                // bindString and have no null branch, unlike the three optional columns below.
                supportSQLiteStatement.bindString(3, converters.fromDurationDataSamples(entity.getDurationSamples()));
                supportSQLiteStatement.bindString(4, converters.fromDistanceDataSamples(entity.getDistanceSamples()));
                supportSQLiteStatement.bindString(5, converters.fromSpeedDataSamples(entity.getSpeedSamples()));
                supportSQLiteStatement.bindString(6, converters.fromHeartRateDataSamples(entity.getHeartRateSamples()));
                supportSQLiteStatement.bindString(7, converters.fromLocationDataSamples(entity.getLocationSamples()));
                supportSQLiteStatement.bindString(8, converters.fromTemperatureDataSamples(entity.getTemperatureSamples()));
                // Accumulated calories are optional. A null converter result is stored as SQL
                // NULL, and reads check isNull before converting back.
                String calories = converters.fromCalorieDataSample(entity.getAccumulatedCalories());
                if (calories == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, calories);
                }
                String hrZones = converters.fromZoneDataSample(entity.getAccumulatedHrZoneData());
                if (hrZones == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, hrZones);
                }
                // Heart-rate zones and speed zones share the fromZoneDataSample converter; only
                // the target column differs.
                String speedZones = converters.fromZoneDataSample(entity.getAccumulatedSpeedZoneData());
                if (speedZones == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, speedZones);
                }
            }
        };
        this.__updateAdapterOfTrainingRecordingSessionEntity = new EntityDeletionOrUpdateAdapter<TrainingRecordingSessionEntity>(database) {
            @Override
            protected String createQuery() {
                // With OR ABORT, a constraint violation raises an error. Inside update's
                // transaction, that error skips setTransactionSuccessful and the change is rolled
                // back.
                return "UPDATE OR ABORT `training_recording_session_entity` SET `user_id` = ?,`training_recording_start_time` = ?,`is_session_finished` = ?,`sport_id` = ? WHERE `training_recording_start_time` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingRecordingSessionEntity entity) {
                supportSQLiteStatement.bindLong(1, entity.getUserId());
                FlowDatabaseConverters converters = FlowDatabaseConverters.INSTANCE;
                supportSQLiteStatement.bindString(2, converters.localDateTimeToString(entity.getRecordingStartTime()));
                supportSQLiteStatement.bindLong(3, entity.isSessionFinished() ? 1 : 0);
                supportSQLiteStatement.bindLong(4, (long) entity.getSportId());
                // Parameter 5 is the WHERE key and equals parameter 2. A row therefore keeps its
                // start time, and only user_id, is_session_finished and sport_id can change.
                supportSQLiteStatement.bindString(5, converters.localDateTimeToString(entity.getRecordingStartTime()));
            }
        };
        this.__preparedStmtOfDeleteTrainingRecordingSession = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every session row with that user id, whether there are none, one or
                // several.
                return "DELETE FROM training_recording_session_entity WHERE user_id = ?";
            }
        };
    }

    /**
     * Inserts the session first, then the snapshot, inside one transaction. Either both rows are
     * written or neither is.
     */
    @Override
    public Object insert(TrainingRecordingSessionEntity trainingRecordingSessionEntity, TrainingRecordingRecordedDataSnapshot trainingRecordingRecordedDataSnapshot, Continuation<? super Unit> continuation) {
        final TrainingRecordingSessionEntity trainingRecordingSessionEntity2 = trainingRecordingSessionEntity;
        final TrainingRecordingRecordedDataSnapshot trainingRecordingRecordedDataSnapshot2 = trainingRecordingRecordedDataSnapshot;
        // The true flag tells Room the callable is transactional. The caller suspends until the
        // callable returns or throws.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTrainingRecordingSessionEntity.insert(trainingRecordingSessionEntity2);
                    __insertionAdapterOfTrainingRecordingRecordedDataSnapshot.insert(trainingRecordingRecordedDataSnapshot2);
                    // This line is reached only if both inserts succeed. An exception jumps to
                    // finally without marking success, so endTransaction rolls back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on every path and commits or rolls back depending on whether success
                    // was marked.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Saves one more snapshot. The read methods find it only when its recording_session_start_time
     * equals a session's start time text.
     */
    @Override
    public Object insert(TrainingRecordingRecordedDataSnapshot trainingRecordingRecordedDataSnapshot, Continuation<? super Unit> continuation) {
        final TrainingRecordingRecordedDataSnapshot trainingRecordingRecordedDataSnapshot2 = trainingRecordingRecordedDataSnapshot;
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTrainingRecordingRecordedDataSnapshot.insert(trainingRecordingRecordedDataSnapshot2);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Rewrites the session row whose start time equals the entity's. If no row has that time,
     * nothing changes and no error is raised.
     */
    @Override
    public Object update(TrainingRecordingSessionEntity trainingRecordingSessionEntity, Continuation<? super Unit> continuation) {
        final TrainingRecordingSessionEntity trainingRecordingSessionEntity2 = trainingRecordingSessionEntity;
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of rows changed, and that count is discarded here.
                    __updateAdapterOfTrainingRecordingSessionEntity.handle(trainingRecordingSessionEntity2);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes all session rows for the given user id in a transaction.
     */
    @Override
    public Object deleteTrainingRecordingSession(long userId, Continuation<? super Unit> continuation) {
        final long userId2 = userId;
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction starts. The
                // outer finally returns it to the pool even when the delete throws.
                SupportSQLiteStatement statement = __preparedStmtOfDeleteTrainingRecordingSession.acquire();
                statement.bindLong(1, userId2);
                try {
                    // The inner try/finally ends the transaction. The outer try/finally releases
                    // the statement afterwards, so the transaction always ends before the
                    // statement is released.
                    __db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteTrainingRecordingSession.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Builds the result from the user's first session row and all snapshots with that row's start
     * time. Returns null when the user has no session row.
     */
    @Override
    public Object getTrainingSessionWithRawData(long userId, Continuation<? super TrainingRecordingSessionWithRawData> continuation) {
        // The query object is pooled. The callable releases it on both the success path and the
        // error path.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM training_recording_session_entity WHERE user_id = ?", 1);
        query.bindLong(1, userId);
        return CoroutinesRoom.execute(this.__db, true, DBUtil.createCancellationSignal(), new Callable<TrainingRecordingSessionWithRawData>() {
            @Override
            public TrainingRecordingSessionWithRawData call() throws Exception {
                TrainingRecordingSessionWithRawData data;
                // The transaction makes the session query and the snapshot query inside the fetch
                // helper read the same database state.
                __db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(__db, query, true, (CancellationSignal) null);
                    try {
                        int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                        int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_recording_start_time");
                        int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_session_finished");
                        int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                        // Keys are session start-time strings. Each value list starts empty and is
                        // filled by the fetch helper.
                        ArrayMap<String, ArrayList<TrainingRecordingRecordedDataSnapshot>> snapshotsByStartTime = new ArrayMap<>();
                        // The first pass only gathers distinct start times, so two rows with the
                        // same time share one list.
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(startTimeIndex);
                            if (!snapshotsByStartTime.containsKey(string)) {
                                snapshotsByStartTime.put(string, new ArrayList<>());
                            }
                        }
                        // Rewinds the cursor after the key pass so the rows can be read again
                        // below.
                        cursor.moveToPosition(-1);
                        // Loads snapshot rows for every collected start time and appends them to
                        // the matching lists.
                        __fetchRelationshiptrainingRecordingDataSnapshotEntityAsfiPolarPolarflowCoreDatabaseDomainsTrainingrecordingTrainingRecordingRecordedDataSnapshot(snapshotsByStartTime);
                        // Only the first returned row becomes the result. When the user has
                        // several session rows, the query's first row decides which one is used.
                        if (cursor.moveToFirst()) {
                            // For example, a session with start time T and three snapshot rows for
                            // T yields the entity plus a list of three. With no snapshot rows, the
                            // list is empty rather than null, because the key pass already put T
                            // in the map.
                            data = new TrainingRecordingSessionWithRawData(new TrainingRecordingSessionEntity(cursor.getLong(userIdIndex), FlowDatabaseConverters.INSTANCE.localDateTimeFromString(cursor.getString(startTimeIndex)), cursor.getInt(finishedIndex) != 0, cursor.getInt(sportIdIndex)), snapshotsByStartTime.get(cursor.getString(startTimeIndex)));
                        } else {
                            // No session row exists for this user id.
                            data = null;
                        }
                        // Success is marked before closing, so the transaction ends normally. If
                        // an error is thrown, the catch closes the cursor and query and rethrows,
                        // and finally ends the transaction unmarked.
                        __db.setTransactionSuccessful();
                        cursor.close();
                        query.release();
                        return data;
                    } catch (Throwable throwable) {
                        cursor.close();
                        query.release();
                        throw throwable;
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads only the session row, without snapshots. A single query needs no transaction, hence
     * the false flag and no begin or end.
     */
    @Override
    public Object getTrainingRecordingSession(long userId, Continuation<? super TrainingRecordingSessionEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM training_recording_session_entity WHERE user_id = ?", 1);
        query.bindLong(1, userId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<TrainingRecordingSessionEntity>() {
            @Override
            public TrainingRecordingSessionEntity call() throws Exception {
                Cursor cursor = DBUtil.query(__db, query, false, (CancellationSignal) null);
                try {
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_recording_start_time");
                    int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_session_finished");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                    TrainingRecordingSessionEntity trainingRecordingSessionEntity = null;
                    // Takes the first row only. Returns null when the user has no session row.
                    if (cursor.moveToFirst()) {
                        trainingRecordingSessionEntity = new TrainingRecordingSessionEntity(cursor.getLong(userIdIndex), FlowDatabaseConverters.INSTANCE.localDateTimeFromString(cursor.getString(startTimeIndex)), cursor.getInt(finishedIndex) != 0, cursor.getInt(sportIdIndex));
                    }
                    return trainingRecordingSessionEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Selects the user's session through its newest snapshot. It then builds the result exactly as
     * getTrainingSessionWithRawData does.
     */
    @Override
    public Object getLastSavedRawData(long userId, Continuation<? super TrainingRecordingSessionWithRawData> continuation) {
        // The JOIN yields one row per snapshot, and ORDER BY save_time DESC LIMIT 1 keeps a single
        // row. A session with no snapshots produces no joined row, so the result is null even when
        // the session row exists.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM training_recording_session_entity JOIN training_recording_data_snapshot_entity ON training_recording_start_time = recording_session_start_time WHERE user_id = ? ORDER BY save_time DESC LIMIT 1", 1);
        query.bindLong(1, userId);
        // Both the join query and the follow-up snapshot query run inside one transaction.
        return CoroutinesRoom.execute(this.__db, true, DBUtil.createCancellationSignal(), new Callable<TrainingRecordingSessionWithRawData>() {
            @Override
            public TrainingRecordingSessionWithRawData call() throws Exception {
                TrainingRecordingSessionWithRawData data;
                __db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(__db, query, true, (CancellationSignal) null);
                    try {
                        int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                        int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "training_recording_start_time");
                        int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_session_finished");
                        int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
                        ArrayMap<String, ArrayList<TrainingRecordingRecordedDataSnapshot>> snapshotsByStartTime = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(startTimeIndex);
                            if (!snapshotsByStartTime.containsKey(string)) {
                                snapshotsByStartTime.put(string, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        // The chosen row came from one snapshot, but the helper loads every
                        // snapshot with the same start time. The returned list therefore holds all
                        // of that session's snapshots, not only the newest.
                        __fetchRelationshiptrainingRecordingDataSnapshotEntityAsfiPolarPolarflowCoreDatabaseDomainsTrainingrecordingTrainingRecordingRecordedDataSnapshot(snapshotsByStartTime);
                        // As in getTrainingSessionWithRawData, only the first cursor row is turned
                        // into the result.
                        if (cursor.moveToFirst()) {
                            data = new TrainingRecordingSessionWithRawData(new TrainingRecordingSessionEntity(cursor.getLong(userIdIndex), FlowDatabaseConverters.INSTANCE.localDateTimeFromString(cursor.getString(startTimeIndex)), cursor.getInt(finishedIndex) != 0, cursor.getInt(sportIdIndex)), snapshotsByStartTime.get(cursor.getString(startTimeIndex)));
                        } else {
                            data = null;
                        }
                        __db.setTransactionSuccessful();
                        cursor.close();
                        query.release();
                        return data;
                    } catch (Throwable throwable) {
                        cursor.close();
                        query.release();
                        throw throwable;
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Fills the map's lists with snapshot rows whose recording_session_start_time equals a key. It
     * never adds or removes keys, so keys without rows keep an empty list. It queries through the
     * database without starting a transaction itself and relies on the caller's transaction.
     */
    private void __fetchRelationshiptrainingRecordingDataSnapshotEntityAsfiPolarPolarflowCoreDatabaseDomainsTrainingrecordingTrainingRecordingRecordedDataSnapshot(ArrayMap<String, ArrayList<TrainingRecordingRecordedDataSnapshot>> snapshotsByStartTime) {
        String caloriesValue;
        String hrZoneValue;
        Set<String> keySet = snapshotsByStartTime.keySet();
        // An empty map means there are no start times to match, so no query is issued.
        if (!keySet.isEmpty()) {
            // 999 is SQLite's long-standing default limit on bound parameters. Larger maps are
            // split by RelationUtil into smaller maps, and each is handed back to this method.
            if (snapshotsByStartTime.size() > 999) {
                // Large key sets are fetched in batches
                RelationUtil.recursiveFetchArrayMap(snapshotsByStartTime, true, batch -> {
                    // Each batch holds the same list objects as the full map. Rows added while
                    // handling a batch therefore appear in the caller's map.
                    __fetchRelationshiptrainingRecordingDataSnapshotEntityAsfiPolarPolarflowCoreDatabaseDomainsTrainingrecordingTrainingRecordingRecordedDataSnapshot((ArrayMap<String, ArrayList<TrainingRecordingRecordedDataSnapshot>>) batch);
                    return Unit.INSTANCE;
                });
            } else {
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("SELECT `save_time`,`recording_session_start_time`,`duration_samples`,`distance_samples`,`speed_samples`,`heart_rate_samples`,`location_samples`,`temperature_samples`,`accumulated_calories`,`accumulated_hr_zone_data`,`accumulated_speed_zone_data` FROM `training_recording_data_snapshot_entity` WHERE `recording_session_start_time` IN (");
                int size = keySet.size();
                // Adds one placeholder per key. For example, three keys give "IN (?,?,?)", and the
                // query is then acquired for three arguments.
                StringUtil.appendPlaceholders(builder, size);
                builder.append(")");
                String sql = builder.toString();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size);
                // SQL parameter indices start at 1, so the first key binds to index 1.
                int index = 1;
                // Keys are bound in key-set order; the order has no effect on an IN match.
                for (String key : keySet) {
                    query.bindString(index, key);
                    index++;
                }
                Cursor cursor = DBUtil.query(this.__db, query, false, (CancellationSignal) null);
                try {
                    // getColumnIndex returns -1 instead of throwing when the column is missing. In
                    // that case no rows are read and every list stays empty.
                    int startTimeIndex = CursorUtil.getColumnIndex(cursor, "recording_session_start_time");
                    if (startTimeIndex != -1) {
                        while (cursor.moveToNext()) {
                            // Looks up the list by the exact stored string. A row whose start time
                            // is not a key gets null here and is skipped.
                            ArrayList<TrainingRecordingRecordedDataSnapshot> snapshots = snapshotsByStartTime.get(cursor.getString(startTimeIndex));
                            if (snapshots != null) {
                                // Columns are read by position 0 to 10, which relies on the
                                // explicit SELECT list above rather than on column names.
                                String string = cursor.getString(0);
                                FlowDatabaseConverters converters = FlowDatabaseConverters.INSTANCE;
                                LocalDateTime localDateTime = converters.localDateTimeFromString(string);
                                LocalDateTime localDateTime2 = converters.localDateTimeFromString(cursor.getString(1));
                                List<DurationDataSample> durationDataSamples = converters.toDurationDataSamples(cursor.getString(2));
                                List<DistanceDataSample> distanceDataSamples = converters.toDistanceDataSamples(cursor.getString(3));
                                List<SpeedDataSample> speedDataSamples = converters.toSpeedDataSamples(cursor.getString(4));
                                List<HeartRateDataSample> heartRateDataSamples = converters.toHeartRateDataSamples(cursor.getString(5));
                                List<LocationDataSample> locationDataSamples = converters.toLocationDataSamples(cursor.getString(6));
                                List<TemperatureDataSample> temperatureDataSamples = converters.toTemperatureDataSamples(cursor.getString(7));
                                // Optional columns are checked for SQL NULL first. The converter
                                // then receives null instead of a string for missing calorie or
                                // zone data.
                                if (cursor.isNull(8)) {
                                    caloriesValue = null;
                                } else {
                                    caloriesValue = cursor.getString(8);
                                }
                                CalorieDataSample calorieDataSample = converters.toCalorieDataSample(caloriesValue);
                                if (cursor.isNull(9)) {
                                    hrZoneValue = null;
                                } else {
                                    hrZoneValue = cursor.getString(9);
                                }
                                // The final argument handles column 10, the speed zones, with the
                                // same null check used for calories and heart-rate zones.
                                snapshots.add(new TrainingRecordingRecordedDataSnapshot(localDateTime, localDateTime2, durationDataSamples, distanceDataSamples, speedDataSamples, heartRateDataSamples, locationDataSamples, temperatureDataSamples, calorieDataSample, converters.toZoneDataSample(hrZoneValue), converters.toZoneDataSample(cursor.isNull(10) ? null : cursor.getString(10))));
                            }
                        }
                    }
                } finally {
                    // Closes the cursor even when a converter throws partway through the rows.
                    cursor.close();
                }
            }
        }
    }
}
