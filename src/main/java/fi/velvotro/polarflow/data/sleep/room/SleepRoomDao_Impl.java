/*
 * Stores and reads three kinds of per-user, per-date sleep records through Room. The hypnogram and
 * sleep_score tables hold an ecosystem id, last_modified text, a soft-delete flag and two byte
 * blobs each. The detailed_sleep_data table holds one wide row of array and scalar columns per
 * date. Each write method runs one statement inside its own transaction from a Callable passed to
 * CoroutinesRoom.execute. The read methods bind a pooled RoomSQLiteQuery, map cursor columns into
 * entities by name, then close the cursor and release the query. All date and array values pass
 * through one shared FlowDatabaseConverters instance on the way in and out.
 */
package fi.velvotro.polarflow.data.sleep.room;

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

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;

import fi.velvotro.polarflow.data.sleep.room.entity.DetailedSleepDataRoomEntity;
import fi.velvotro.polarflow.data.sleep.room.entity.HypnogramRoomEntity;
import fi.velvotro.polarflow.data.sleep.room.entity.SleepScoreRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

/**
 * Room DAO implementation of SleepRoomDao, built around a single RoomDatabase. Suspend methods
 * return Object because each one hands its Continuation to CoroutinesRoom and returns whatever
 * that call returns, following the Kotlin suspend calling convention.
 * getDetailedSleepDataFlowInRange is the only non-suspend member. It returns a Flow and does not
 * touch the database until that Flow is collected.
 */
public final class SleepRoomDao_Impl implements SleepRoomDao {
    /**
     * Shared by every bind and every cursor read in this class, so a date is written and compared
     * as the same text. The equality and BETWEEN filters below only match rows whose stored date
     * text equals what dateToString produces for the argument. Changing the converter's output
     * format would make existing rows unreachable by these queries.
     */
    private final FlowDatabaseConverters __flowDatabaseConverters = new FlowDatabaseConverters();
    /**
     * Database that every adapter, shared statement, query and transaction in this class runs
     * against. It is passed to each adapter's constructor so that they all share its connection
     * and transaction state.
     */
    private final RoomDatabase __db;
    /**
     * Writes a DetailedSleepDataRoomEntity with the 57-column INSERT OR REPLACE built in the
     * constructor. It is used only by insertDetailedSleepData.
     */
    private final EntityInsertionAdapter<DetailedSleepDataRoomEntity> __insertionAdapterOfDetailedSleepDataRoomEntity;
    /**
     * Writes a HypnogramRoomEntity with INSERT OR REPLACE. It is used only by insertHypnogram.
     */
    private final EntityInsertionAdapter<HypnogramRoomEntity> __insertionAdapterOfHypnogramRoomEntity;
    /**
     * Writes a SleepScoreRoomEntity with INSERT OR REPLACE. It is used only by insertSleepScore.
     */
    private final EntityInsertionAdapter<SleepScoreRoomEntity> __insertionAdapterOfSleepScoreRoomEntity;
    /**
     * The six SharedSQLiteStatement fields from here down each hold one parameterized UPDATE or
     * DELETE. Callers acquire the statement, bind it, execute it and release it, so the compiled
     * statement is reused across calls instead of being prepared again each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDetailedSleepDataByDate;
    private final SharedSQLiteStatement __preparedStmtOfDeleteHypnogramByDate;
    private final SharedSQLiteStatement __preparedStmtOfSetHypnogramDeleted;
    private final SharedSQLiteStatement __preparedStmtOfSetHypnogramIdentifier;
    private final SharedSQLiteStatement __preparedStmtOfSetSleepScoreDeleted;
    private final SharedSQLiteStatement __preparedStmtOfSetSleepScoreIdentifier;
    /**
     * Runs the full-row UPDATE OR ABORT on hypnogram for updateHypnogram. It binds eight
     * parameters: seven column values and one WHERE value.
     */
    private final EntityDeletionOrUpdateAdapter<HypnogramRoomEntity> __updateAdapterOfHypnogramRoomEntity;

    /**
     * Builds every adapter and shared statement up front from the given database. Each anonymous
     * subclass supplies only its SQL text and, for entity adapters, the bind order. Room prepares
     * the statement when it is used. Because the bind methods read the converters field through
     * SleepRoomDao_Impl.this, that field is initialized before these adapters can run.
     */
    public SleepRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHypnogramRoomEntity = new EntityInsertionAdapter<HypnogramRoomEntity>(__db) {
            // Binds a hypnogram entity to the seven placeholders of the INSERT below, in the same
            // order as the column list. Index 1 is user_id and index 7 is identifier_proto_bytes.
            // Reordering the columns in createQuery without reordering these calls would put
            // values in the wrong columns without any error.
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, HypnogramRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getEcosystemId());
                // The date goes through the converter before binding. A null text result binds SQL
                // NULL instead of calling bindString with null.
                String dateToString = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(entity.getDate());
                if (dateToString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateToString);
                }
                // last_modified is stored as the entity's string as-is. When the getter returns
                // null, NULL is bound so the column stays empty.
                if (entity.getLastModified() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastModified());
                }
                // The boolean is stored as 1 or 0. The read paths turn any nonzero integer back
                // into true, and the filtered queries compare against 0 to hide rows flagged as
                // deleted.
                statement.bindLong(5, entity.isDeleted() ? 1L : 0L);
                // The analysis result bytes are stored unchanged as a BLOB. A null array binds
                // NULL, and the readers return null again for that column.
                if (entity.getSleepAnalysisResultBytes() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, entity.getSleepAnalysisResultBytes());
                }
                if (entity.getIdentifierBytes() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, entity.getIdentifierBytes());
                }
            }

            // Column list for the hypnogram insert. With OR REPLACE, a new row that conflicts with
            // an existing row on a primary key or unique constraint deletes the old row and
            // inserts this one instead of failing. The seven placeholders must stay equal in
            // number to the binds above.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `hypnogram` (`user_id`,`ecosystem_id`,`date`,`last_modified`,`is_deleted`,`sleep_analysis_result_proto_bytes`,`identifier_proto_bytes`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Same seven-slot layout as the hypnogram adapter. The difference is that slot 6 carries
        // the sleep score blob into sleep_score_proto_bytes.
        this.__insertionAdapterOfSleepScoreRoomEntity = new EntityInsertionAdapter<SleepScoreRoomEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, SleepScoreRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getEcosystemId());
                // The date text produced here is what getSleepScoreByDate and the sleep_score
                // UPDATE/DELETE statements later compare against with equality.
                String dateToString = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(entity.getDate());
                if (dateToString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateToString);
                }
                if (entity.getLastModified() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastModified());
                }
                // Soft-delete flag stored as 1 or 0. setSleepScoreDeleted later sets it to 1
                // without removing the row.
                statement.bindLong(5, entity.isDeleted() ? 1L : 0L);
                if (entity.getSleepScoreBytes() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, entity.getSleepScoreBytes());
                }
                if (entity.getIdentifierBytes() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, entity.getIdentifierBytes());
                }
            }

            // Insert into sleep_score. A conflicting row is replaced whole, so a later insert for
            // the same key overwrites the blob, the identifier and the deleted flag together.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sleep_score` (`user_id`,`ecosystem_id`,`date`,`last_modified`,`is_deleted`,`sleep_score_proto_bytes`,`identifier_proto_bytes`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Binds all 57 detailed_sleep_data columns. The order here starts with date, then user_id,
        // and has no ecosystem id, which differs from the other two adapters. Each bind index must
        // match the position of its column in createQuery below.
        this.__insertionAdapterOfDetailedSleepDataRoomEntity = new EntityInsertionAdapter<DetailedSleepDataRoomEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, DetailedSleepDataRoomEntity entity) {
                // The date is slot 1 here rather than slot 3, because date is the first column in
                // this table's insert list.
                String dateToString = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(entity.getDate());
                if (dateToString == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dateToString);
                }
                statement.bindLong(2, entity.getUserId());
                // The recording device model is the only plain nullable text column in this table.
                // A null getter result binds NULL.
                if (entity.getRecordingDeviceModel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRecordingDeviceModel());
                }
                // The converter turns each int array into a single text value. A null result binds
                // NULL and is turned back into an array by stringToIntArray on read. The three raw
                // arrays and their three *ForUi counterparts are stored in separate columns.
                String intArrayToString = SleepRoomDao_Impl.this.__flowDatabaseConverters.intArrayToString(entity.getPhases());
                if (intArrayToString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, intArrayToString);
                }
                String intArrayToString2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.intArrayToString(entity.getDurations());
                if (intArrayToString2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, intArrayToString2);
                }
                // Start times are double arrays and use the separate doubleArrayToString
                // converter. That converter's text form is read back with stringToDoubleArray.
                String doubleArrayToString = SleepRoomDao_Impl.this.__flowDatabaseConverters.doubleArrayToString(entity.getStartTimes());
                if (doubleArrayToString == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, doubleArrayToString);
                }
                String intArrayToString3 = SleepRoomDao_Impl.this.__flowDatabaseConverters.intArrayToString(entity.getPhasesForUi());
                if (intArrayToString3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, intArrayToString3);
                }
                String intArrayToString4 = SleepRoomDao_Impl.this.__flowDatabaseConverters.intArrayToString(entity.getDurationsForUi());
                if (intArrayToString4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, intArrayToString4);
                }
                String doubleArrayToString2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.doubleArrayToString(entity.getStartTimesForUi());
                if (doubleArrayToString2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, doubleArrayToString2);
                }
                // The four millisecond timestamps are bound as longs. The read side uses getLong
                // for these same columns, so they round-trip at full width.
                statement.bindLong(10, entity.getSleepStartTimeMs());
                statement.bindLong(11, entity.getSleepEndTimeMs());
                statement.bindLong(12, entity.getOriginalStartTimeMs());
                statement.bindLong(13, entity.getOriginalEndTimeMs());
                // From here to slot 30, each value is bound with bindLong, and the readers fetch
                // these columns with getInt. A value stored outside the int range would therefore
                // not come back unchanged.
                statement.bindLong(14, entity.getTimezoneOffsetMinutes());
                statement.bindLong(15, entity.getSleepDuration());
                statement.bindLong(16, entity.getSleepGoal());
                statement.bindLong(17, entity.getSleepQualityRate());
                statement.bindLong(18, entity.getSleepStartOffset());
                statement.bindLong(19, entity.getSleepEndOffset());
                statement.bindLong(20, entity.getSleepCyclesCount());
                // Continuity is bound as a double and read back with getDouble.
                statement.bindDouble(21, entity.getSleepContinuity());
                statement.bindLong(22, entity.getSleepContinuityIndexClass());
                statement.bindLong(23, entity.getSleepFeedbackIndex());
                statement.bindLong(24, entity.getSleepSpan());
                statement.bindLong(25, entity.getTimeSleptDuration());
                statement.bindLong(26, entity.getInterruptionsDuration());
                statement.bindLong(27, entity.getLightSleepDuration());
                statement.bindLong(28, entity.getRemSleepDuration());
                statement.bindLong(29, entity.getDeepSleepDuration());
                statement.bindLong(30, entity.getUnknownSleepDuration());
                // Slots 31 to 57 are bound with bindDouble. The readers fetch most of them with
                // getFloat and only sleep_efficiency with getDouble. For example, a value of 0.1
                // stored as a double comes back as the float nearest 0.1.
                statement.bindDouble(31, entity.getSleepScore());
                statement.bindDouble(32, entity.getSleepScoreBaseline());
                statement.bindDouble(33, entity.getScoreRate());
                statement.bindDouble(34, entity.getScoreSleepTimeBaseline());
                statement.bindDouble(35, entity.getSleepTimeAverage());
                // long_interruptions_duration sits in the middle of the score group but is an
                // integer, bound with bindLong and read back with getInt.
                statement.bindLong(36, entity.getLongInterruptionsDuration());
                statement.bindDouble(37, entity.getScoreTimeLongInterruptions());
                statement.bindDouble(38, entity.getScoreTimeLongInterruptionsBaseline());
                statement.bindDouble(39, entity.getSleepTimeLongInterruptionsAverage());
                statement.bindDouble(40, entity.getScoreContinuity());
                statement.bindDouble(41, entity.getScoreContinuityBaseline());
                statement.bindDouble(42, entity.getSleepContinuityAverage());
                statement.bindDouble(43, entity.getScoreEfficiency());
                statement.bindDouble(44, entity.getScoreEfficiencyBaseline());
                statement.bindDouble(45, entity.getSleepEfficiency());
                statement.bindDouble(46, entity.getSleepEfficiencyAverage());
                statement.bindDouble(47, entity.getScoreGroupDuration());
                statement.bindDouble(48, entity.getScoreGroupSolidity());
                statement.bindDouble(49, entity.getScoreGroupSolidityBaseline());
                statement.bindDouble(50, entity.getScoreGroupRefresh());
                statement.bindDouble(51, entity.getScoreGroupRefreshBaseline());
                statement.bindDouble(52, entity.getScoreRem());
                statement.bindDouble(53, entity.getScoreRemBaseline());
                statement.bindDouble(54, entity.getScoreRemPercentAverage());
                statement.bindDouble(55, entity.getScoreN3());
                statement.bindDouble(56, entity.getScoreN3Baseline());
                statement.bindDouble(57, entity.getScoreN3PercentAverage());
            }

            // The column list and the VALUES list must both have 57 entries in the same order as
            // the bind indices above. Adding a column means updating all three together.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `detailed_sleep_data` (`date`,`user_id`,`recording_device_model`,`phases`,`durations`,`start_times`,`phases_for_ui`,`durations_for_ui`,`start_times_for_ui`,`sleep_start_time_ms`,`sleep_end_time_ms`,`original_start_time_ms`,`original_end_time_ms`,`timezone_offset_minutes`,`sleep_duration`,`sleep_goal`,`sleep_quality_rate`,`sleep_start_offset`,`sleep_end_offset`,`sleep_cycles_count`,`sleep_continuity`,`sleep_continuity_index_class`,`sleep_feedback_index`,`sleep_span`,`time_slept_duration`,`interruptions_duration`,`light_sleep_duration`,`rem_sleep_duration`,`deep_sleep_duration`,`unknown_sleep_duration`,`sleep_score`,`sleep_score_baseline`,`score_rate`,`score_sleep_time_baseline`,`sleep_time_average`,`long_interruptions_duration`,`score_time_long_interruptions`,`score_time_long_interruptions_baseline`,`sleep_time_long_interruptions_average`,`score_continuity`,`score_continuity_baseline`,`sleep_continuity_average`,`score_efficiency`,`score_efficiency_baseline`,`sleep_efficiency`,`sleep_efficiency_average`,`score_group_duration`,`score_group_solidity`,`score_group_solidity_baseline`,`score_group_refresh`,`score_group_refresh_baseline`,`score_rem`,`score_rem_baseline`,`score_rem_percent_average`,`score_n3`,`score_n3_baseline`,`score_n3_percent_average`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Update adapter for hypnogram rows, used by updateHypnogram.
        // EntityDeletionOrUpdateAdapter.handle binds the entity with this method and runs the
        // UPDATE below.
        this.__updateAdapterOfHypnogramRoomEntity = new EntityDeletionOrUpdateAdapter<HypnogramRoomEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, HypnogramRoomEntity entity) {
                // Slots 1 to 7 set every column, including user_id and date, to the entity's
                // values, in the same order as the insert adapter.
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getEcosystemId());
                String dateToString = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(entity.getDate());
                if (dateToString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateToString);
                }
                if (entity.getLastModified() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastModified());
                }
                statement.bindLong(5, entity.isDeleted() ? 1L : 0L);
                if (entity.getSleepAnalysisResultBytes() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, entity.getSleepAnalysisResultBytes());
                }
                if (entity.getIdentifierBytes() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, entity.getIdentifierBytes());
                }
                // The date is converted a second time for slot 8, the WHERE value. Because it is
                // the same entity date as slot 3, the update targets the rows whose date equals
                // the entity's own date.
                String dateToString2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(entity.getDate());
                if (dateToString2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, dateToString2);
                }
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // UPDATE OR ABORT stops this statement and undoes its changes if a constraint is
                // violated. The WHERE clause compares date only and has no user_id term.
                return "UPDATE OR ABORT `hypnogram` SET `user_id` = ?,`ecosystem_id` = ?,`date` = ?,`last_modified` = ?,`is_deleted` = ?,`sleep_analysis_result_proto_bytes` = ?,`identifier_proto_bytes` = ? WHERE `date` = ?";
            }
        };
        // Rewrites only the sync-related columns of one user's hypnogram for one date, leaving the
        // analysis bytes and deleted flag untouched. Binding order is ecosystem id, last_modified,
        // identifier bytes, user_id, then date.
        this.__preparedStmtOfSetHypnogramIdentifier = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE hypnogram SET ecosystem_id = ?, last_modified = ?, identifier_proto_bytes = ? WHERE user_id = ? AND date = ?";
            }
        };
        // Same column update as the hypnogram identifier statement, applied to sleep_score.
        this.__preparedStmtOfSetSleepScoreIdentifier = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE sleep_score SET ecosystem_id = ?, last_modified = ?, identifier_proto_bytes = ? WHERE user_id = ? AND date = ?";
            }
        };
        // Soft delete. It sets is_deleted to 1 for matching rows and keeps the row data.
        // getHypnogramByDate then stops returning the row, but the identifier, ecosystem-id,
        // proto-bytes and range reads still see it.
        this.__preparedStmtOfSetHypnogramDeleted = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE hypnogram SET is_deleted = 1 WHERE user_id = ? AND date = ?";
            }
        };
        // Soft delete for sleep_score. getSleepScoreByDate and getSleepScoreProtoBytes skip rows
        // flagged this way.
        this.__preparedStmtOfSetSleepScoreDeleted = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE sleep_score SET is_deleted = 1 WHERE user_id = ? AND date = ?";
            }
        };
        // Hard delete of one user's hypnogram rows for one date. Unlike the soft delete, the row
        // is gone from every query afterwards.
        this.__preparedStmtOfDeleteHypnogramByDate = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM hypnogram WHERE user_id = ? AND date = ?";
            }
        };
        // Hard delete for detailed_sleep_data. This table has no soft-delete flag, so this is the
        // only way the file removes its rows.
        this.__preparedStmtOfDeleteDetailedSleepDataByDate = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM detailed_sleep_data WHERE user_id = ? AND date = ?";
            }
        };
    }

    /**
     * Returns no converter classes. The only converter this DAO uses is created directly by the
     * field initializer rather than supplied by the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts or replaces one hypnogram row. The work runs in the Callable passed to
     * CoroutinesRoom.execute with inTransaction set to true, and the method completes with Unit
     * once the transaction ends.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object insertHypnogram(final HypnogramRoomEntity hypnogramEntity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The transaction begins inside the Callable so it runs on whatever thread Room
                // executes the Callable on. If the insert throws, setTransactionSuccessful is
                // skipped, endTransaction in finally rolls back, and the exception reaches the
                // caller.
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    SleepRoomDao_Impl.this.__insertionAdapterOfHypnogramRoomEntity.insert(hypnogramEntity);
                    // Marking success must come after the insert and before endTransaction.
                    // Without this call, endTransaction would roll the insert back.
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always reached, so the transaction is closed whether the insert succeeded or
                    // threw.
                    SleepRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Inserts or replaces one sleep score row inside a transaction, the same way insertHypnogram
     * does.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object insertSleepScore(final SleepScoreRoomEntity sleepScoreEntity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    SleepRoomDao_Impl.this.__insertionAdapterOfSleepScoreRoomEntity.insert(sleepScoreEntity);
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SleepRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Inserts or replaces one detailed sleep row. All 57 columns are bound by the adapter inside
     * the same transaction.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object insertDetailedSleepData(final DetailedSleepDataRoomEntity detailedSleepDataEntity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    SleepRoomDao_Impl.this.__insertionAdapterOfDetailedSleepDataRoomEntity.insert(detailedSleepDataEntity);
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SleepRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Overwrites every column of the hypnogram rows matching the entity's date. handle returns the
     * number of updated rows, but it is discarded and the method completes with Unit. When no row
     * has that date, nothing changes and no error is raised.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object updateHypnogram(final HypnogramRoomEntity hypnogramEntity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // The update adapter binds the entity with the eight-slot method in the
                    // constructor before running the statement.
                    SleepRoomDao_Impl.this.__updateAdapterOfHypnogramRoomEntity.handle(hypnogramEntity);
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SleepRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Sets the ecosystem id, last_modified and identifier bytes on the hypnogram row for one user
     * and date, and completes with the number of rows changed. For example, it returns 1 when that
     * row exists and 0 when there is none. Callers can use 0 to tell that there was no row to tag.
     * It does not insert a row.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object setHypnogramIdentifier(final long userId, final LocalDate date, final long ecosystemId, final String modified, final byte[] identifierBytes, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                // The shared statement is acquired and fully bound before the transaction starts.
                // Slot numbers follow the SET list and then the WHERE list of the SQL in the
                // constructor.
                SupportSQLiteStatement _stmt = SleepRoomDao_Impl.this.__preparedStmtOfSetHypnogramIdentifier.acquire();
                _stmt.bindLong(1, ecosystemId);
                String str = modified;
                // A null last_modified or identifier binds NULL, which clears that column on the
                // matched row.
                if (str == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, str);
                }
                byte[] bArr = identifierBytes;
                if (bArr == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindBlob(3, bArr);
                }
                // Slots 4 and 5 are the WHERE values. A null date text binds NULL, and since date
                // = NULL is never true in SQL, no row is updated and the result is 0.
                _stmt.bindLong(4, userId);
                String _tmp = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, _tmp);
                }
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the count of rows this UPDATE changed. It is
                    // boxed here so the Callable can return it through the coroutine.
                    Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    SleepRoomDao_Impl.this.__db.endTransaction();
                    // Release follows endTransaction in the same finally block, so the statement
                    // goes back to the shared slot even when the update throws. A later call can
                    // then acquire it again.
                    SleepRoomDao_Impl.this.__preparedStmtOfSetHypnogramIdentifier.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Sleep score twin of setHypnogramIdentifier. It uses the same binding order and completes
     * with the changed-row count, which is 0 when no sleep_score row matches the user and date.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object setSleepScoreIdentifier(final long userId, final LocalDate date, final long ecosystemId, final String modified, final byte[] identifierBytes, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                // Bound before the transaction begins and released after it ends, in the same
                // order as the hypnogram variant.
                SupportSQLiteStatement _stmt = SleepRoomDao_Impl.this.__preparedStmtOfSetSleepScoreIdentifier.acquire();
                _stmt.bindLong(1, ecosystemId);
                String str = modified;
                if (str == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, str);
                }
                byte[] bArr = identifierBytes;
                if (bArr == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindBlob(3, bArr);
                }
                _stmt.bindLong(4, userId);
                String _tmp = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, _tmp);
                }
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    SleepRoomDao_Impl.this.__db.endTransaction();
                    SleepRoomDao_Impl.this.__preparedStmtOfSetSleepScoreIdentifier.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Flags the hypnogram row for this user and date as deleted without removing it. The
     * affected-row count is discarded, so a missing row completes normally with Unit.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object setHypnogramDeleted(final long userId, final LocalDate date, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Two placeholders, user_id then date. The date goes through the same converter as
                // the insert so that equality matches.
                SupportSQLiteStatement _stmt = SleepRoomDao_Impl.this.__preparedStmtOfSetHypnogramDeleted.acquire();
                _stmt.bindLong(1, userId);
                String _tmp = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp);
                }
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // The result is ignored. Calling this on a row that is already flagged sets
                    // is_deleted to 1 again, with no other effect.
                    _stmt.executeUpdateDelete();
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SleepRoomDao_Impl.this.__db.endTransaction();
                    SleepRoomDao_Impl.this.__preparedStmtOfSetHypnogramDeleted.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Soft-deletes the sleep score row for this user and date. Afterwards getSleepScoreByDate and
     * getSleepScoreProtoBytes return null for it, while getSleepScoreIdentifier and
     * getSleepScoresInRange still return it.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object setSleepScoreDeleted(final long userId, final LocalDate date, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Acquired, bound with user_id and date, executed inside a transaction, then
                // released in finally, following the same order as the other shared statements.
                SupportSQLiteStatement _stmt = SleepRoomDao_Impl.this.__preparedStmtOfSetSleepScoreDeleted.acquire();
                _stmt.bindLong(1, userId);
                String _tmp = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp);
                }
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SleepRoomDao_Impl.this.__db.endTransaction();
                    SleepRoomDao_Impl.this.__preparedStmtOfSetSleepScoreDeleted.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes the hypnogram rows for this user and date outright. Completes with Unit whether or
     * not any row matched.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object deleteHypnogramByDate(final long userId, final LocalDate date, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = SleepRoomDao_Impl.this.__preparedStmtOfDeleteHypnogramByDate.acquire();
                _stmt.bindLong(1, userId);
                String _tmp = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp);
                }
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // The number of deleted rows is discarded.
                    _stmt.executeUpdateDelete();
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SleepRoomDao_Impl.this.__db.endTransaction();
                    SleepRoomDao_Impl.this.__preparedStmtOfDeleteHypnogramByDate.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes the detailed sleep rows for this user and date. Detailed rows have no deleted flag,
     * so this is the only removal path for them in this file.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object deleteDetailedSleepDataByDate(final long userId, final LocalDate date, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = SleepRoomDao_Impl.this.__preparedStmtOfDeleteDetailedSleepDataByDate.acquire();
                _stmt.bindLong(1, userId);
                String _tmp = SleepRoomDao_Impl.this.__flowDatabaseConverters.dateToString(date);
                if (_tmp == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp);
                }
                SleepRoomDao_Impl.this.__db.beginTransaction();
                try {
                    // A change to detailed_sleep_data like this delete is what makes Room re-run
                    // the Flow returned by getDetailedSleepDataFlowInRange.
                    _stmt.executeUpdateDelete();
                    SleepRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SleepRoomDao_Impl.this.__db.endTransaction();
                    SleepRoomDao_Impl.this.__preparedStmtOfDeleteDetailedSleepDataByDate.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns the hypnogram for one user and date, or null when no row matches or the matching row
     * is flagged deleted. The query is bound on the calling thread before the Callable runs.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getHypnogramByDate(long userId, LocalDate date, Continuation<? super HypnogramRoomEntity> $completion) {
        // The second argument to acquire is the number of placeholders and must equal the count of
        // ? in the SQL. The query object comes from a pool and is handed back by release in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hypnogram WHERE user_id = ? AND date = ? AND is_deleted = 0", 2);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(date);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        // The cancellation signal lets CoroutinesRoom cancel the running SQLite query if the
        // calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // inTransaction is false because this is a single read and needs no write transaction.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<HypnogramRoomEntity>() {
            @Override // java.util.concurrent.Callable
            public HypnogramRoomEntity call() throws Exception {
                long _tmpUserId;
                long _tmpEcosystemId;
                LocalDate _tmpDate;
                String _tmpLastModified;
                boolean _tmpIsDeleted;
                byte[] _tmpSleepAnalysisResultBytes;
                byte[] _tmpIdentifierBytes;
                // The false argument asks DBUtil not to copy the cursor into memory first. The
                // null argument passes no cancellation signal to the query itself, so only the
                // coroutine-side signal is in effect.
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the column order of SELECT * does
                    // not matter. getColumnIndexOrThrow throws if a column is missing from the
                    // result.
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    int _cursorIndexOfSleepAnalysisResultBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_analysis_result_proto_bytes");
                    int _cursorIndexOfIdentifierBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto_bytes");
                    HypnogramRoomEntity _result = null;
                    // Only the first row is read. If more than one row matched, the rest are
                    // ignored. If none matched, _result stays null.
                    if (_cursor.moveToFirst()) {
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
                        // A NULL date column is passed to stringToDate as null, and whatever the
                        // converter returns for null becomes the entity's date.
                        String _tmpDate2 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        _tmpDate = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDate(_tmpDate2);
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _tmpLastModified = null;
                        } else {
                            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
                        }
                        // Nonzero means deleted. The WHERE clause already requires is_deleted = 0,
                        // so this always yields false for rows returned here.
                        if (_cursor.getInt(_cursorIndexOfIsDeleted) != 0) {
                            _tmpIsDeleted = true;
                        } else {
                            _tmpIsDeleted = false;
                        }
                        if (_cursor.isNull(_cursorIndexOfSleepAnalysisResultBytes)) {
                            _tmpSleepAnalysisResultBytes = null;
                        } else {
                            _tmpSleepAnalysisResultBytes = _cursor.getBlob(_cursorIndexOfSleepAnalysisResultBytes);
                        }
                        if (_cursor.isNull(_cursorIndexOfIdentifierBytes)) {
                            _tmpIdentifierBytes = null;
                        } else {
                            _tmpIdentifierBytes = _cursor.getBlob(_cursorIndexOfIdentifierBytes);
                        }
                        // Constructor arguments follow the same order as the columns in the insert
                        // adapter.
                        _result = new HypnogramRoomEntity(_tmpUserId, _tmpEcosystemId, _tmpDate, _tmpLastModified, _tmpIsDeleted, _tmpSleepAnalysisResultBytes, _tmpIdentifierBytes);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released on every path, including
                    // a missing column or a converter exception.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the identifier blob for one user and date, or null when there is no row or the
     * column is NULL. There is no is_deleted filter, so rows flagged as deleted still return their
     * identifier.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getHypnogramIdentifier(long userId, LocalDate date, Continuation<? super byte[]> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT identifier_proto_bytes FROM hypnogram WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(date);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override // java.util.concurrent.Callable
            public byte[] call() throws Exception {
                byte[] _result = null;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    // The query selects one column, so index 0 is used directly instead of a
                    // lookup by name.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = _cursor.getBlob(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the hypnogram's ecosystem id as a boxed Long. Null means no matching row. Because
     * the column is checked with isNull, a NULL value also yields null rather than 0.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getHypnogramEcosystemId(long userId, LocalDate date, Continuation<? super Long> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ecosystem_id FROM hypnogram WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(date);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                Long _result = null;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            // Boxed so the null case stays distinct from an ecosystem id of 0.
                            _result = Long.valueOf(_cursor.getLong(0));
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the hypnogram's analysis result blob for one user and date. This query does not
     * check is_deleted, so a soft-deleted hypnogram still returns its bytes here while
     * getHypnogramByDate returns null for it.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getHypnogramProtoBytes(long userId, LocalDate date, Continuation<? super byte[]> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sleep_analysis_result_proto_bytes FROM hypnogram WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(date);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override // java.util.concurrent.Callable
            public byte[] call() throws Exception {
                byte[] _result = null;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = _cursor.getBlob(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns every hypnogram for the user whose stored date text lies between the two bounds,
     * inclusive at both ends, in ascending date order. Soft-deleted rows are included, with
     * isDeleted set to true. If startDate equals endDate, the result holds at most the rows for
     * that single date.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getHypnogramsInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<HypnogramRoomEntity>> $completion) {
        // BETWEEN and ORDER BY compare the stored text, not calendar dates, so the range and the
        // order depend on dateToString producing text that sorts in date order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hypnogram WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC", 3);
        _statement.bindLong(1, userId);
        // Each bound is converted separately. A null bound binds NULL, and BETWEEN with a NULL
        // bound matches nothing, so the list comes back empty.
        String _tmp = this.__flowDatabaseConverters.dateToString(startDate);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        String _tmp2 = this.__flowDatabaseConverters.dateToString(endDate);
        if (_tmp2 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp2);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<HypnogramRoomEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<HypnogramRoomEntity> call() throws Exception {
                long _tmpUserId;
                long _tmpEcosystemId;
                LocalDate _tmpDate;
                String _tmpLastModified;
                boolean _tmpIsDeleted;
                byte[] _tmpSleepAnalysisResultBytes;
                byte[] _tmpIdentifierBytes;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    int _cursorIndexOfSleepAnalysisResultBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_analysis_result_proto_bytes");
                    int _cursorIndexOfIdentifierBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto_bytes");
                    // Presized to the row count. A query with no matches returns an empty list,
                    // never null.
                    List<HypnogramRoomEntity> _result = new ArrayList<>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each returned row
                    // exactly once.
                    while (_cursor.moveToNext()) {
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
                        String _tmpDate2 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        _tmpDate = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDate(_tmpDate2);
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _tmpLastModified = null;
                        } else {
                            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
                        }
                        // Unlike getHypnogramByDate, this path does see rows flagged as deleted,
                        // so the flag can come back true here.
                        boolean z = false;
                        if (_cursor.getInt(_cursorIndexOfIsDeleted) != 0) {
                            z = true;
                        }
                        _tmpIsDeleted = z;
                        if (_cursor.isNull(_cursorIndexOfSleepAnalysisResultBytes)) {
                            _tmpSleepAnalysisResultBytes = null;
                        } else {
                            _tmpSleepAnalysisResultBytes = _cursor.getBlob(_cursorIndexOfSleepAnalysisResultBytes);
                        }
                        if (_cursor.isNull(_cursorIndexOfIdentifierBytes)) {
                            _tmpIdentifierBytes = null;
                        } else {
                            _tmpIdentifierBytes = _cursor.getBlob(_cursorIndexOfIdentifierBytes);
                        }
                        // A new entity is built per row. Since each blob is fetched from the
                        // cursor per row, no row's arrays end up in another row's entity.
                        _result.add(new HypnogramRoomEntity(_tmpUserId, _tmpEcosystemId, _tmpDate, _tmpLastModified, _tmpIsDeleted, _tmpSleepAnalysisResultBytes, _tmpIdentifierBytes));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the sleep score row for one user and date, or null when no row matches or the row is
     * soft-deleted. This is the sleep_score counterpart of getHypnogramByDate.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getSleepScoreByDate(long userId, LocalDate date, Continuation<? super SleepScoreRoomEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sleep_score WHERE user_id = ? AND date = ? AND is_deleted = 0", 2);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(date);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<SleepScoreRoomEntity>() {
            @Override // java.util.concurrent.Callable
            public SleepScoreRoomEntity call() throws Exception {
                long _tmpUserId;
                long _tmpEcosystemId;
                LocalDate _tmpDate;
                String _tmpLastModified;
                boolean _tmpIsDeleted;
                byte[] _tmpSleepScoreBytes;
                byte[] _tmpIdentifierBytes;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    // Slot 6 of this table is sleep_score_proto_bytes, not the hypnogram analysis
                    // column, so the lookup name differs from the hypnogram readers.
                    int _cursorIndexOfSleepScoreBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_proto_bytes");
                    int _cursorIndexOfIdentifierBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto_bytes");
                    SleepScoreRoomEntity _result = null;
                    // Only the first matching row becomes the result. Null is returned when the
                    // cursor is empty.
                    if (_cursor.moveToFirst()) {
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
                        String _tmpDate2 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        _tmpDate = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDate(_tmpDate2);
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _tmpLastModified = null;
                        } else {
                            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
                        }
                        if (_cursor.getInt(_cursorIndexOfIsDeleted) != 0) {
                            _tmpIsDeleted = true;
                        } else {
                            _tmpIsDeleted = false;
                        }
                        if (_cursor.isNull(_cursorIndexOfSleepScoreBytes)) {
                            _tmpSleepScoreBytes = null;
                        } else {
                            _tmpSleepScoreBytes = _cursor.getBlob(_cursorIndexOfSleepScoreBytes);
                        }
                        if (_cursor.isNull(_cursorIndexOfIdentifierBytes)) {
                            _tmpIdentifierBytes = null;
                        } else {
                            _tmpIdentifierBytes = _cursor.getBlob(_cursorIndexOfIdentifierBytes);
                        }
                        // Built with the same seven-argument order used by the sleep score insert
                        // adapter.
                        _result = new SleepScoreRoomEntity(_tmpUserId, _tmpEcosystemId, _tmpDate, _tmpLastModified, _tmpIsDeleted, _tmpSleepScoreBytes, _tmpIdentifierBytes);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the identifier blob for one user's sleep score on one date, or null. Soft-deleted
     * rows are still matched, the same as the hypnogram identifier read.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getSleepScoreIdentifier(long userId, LocalDate date, Continuation<? super byte[]> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT identifier_proto_bytes FROM sleep_score WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(date);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override // java.util.concurrent.Callable
            public byte[] call() throws Exception {
                byte[] _result = null;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = _cursor.getBlob(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the sleep score blob only for rows not flagged as deleted. For example, after
     * setSleepScoreDeleted runs for a date, this returns null for that date while
     * getSleepScoreIdentifier still returns the identifier.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getSleepScoreProtoBytes(long userId, LocalDate date, Continuation<? super byte[]> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sleep_score_proto_bytes FROM sleep_score WHERE user_id = ? AND date = ? AND is_deleted = 0", 2);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(date);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<byte[]>() {
            @Override // java.util.concurrent.Callable
            public byte[] call() throws Exception {
                byte[] _result = null;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = _cursor.getBlob(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the user's sleep score rows between the two dates, both inclusive, in ascending
     * stored-text order. Soft-deleted rows are included and carry isDeleted true.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getSleepScoresInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<SleepScoreRoomEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sleep_score WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC", 3);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(startDate);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        String _tmp2 = this.__flowDatabaseConverters.dateToString(endDate);
        if (_tmp2 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp2);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<SleepScoreRoomEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<SleepScoreRoomEntity> call() throws Exception {
                long _tmpUserId;
                long _tmpEcosystemId;
                LocalDate _tmpDate;
                String _tmpLastModified;
                boolean _tmpIsDeleted;
                byte[] _tmpSleepScoreBytes;
                byte[] _tmpIdentifierBytes;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfEcosystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecosystem_id");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    int _cursorIndexOfSleepScoreBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_proto_bytes");
                    int _cursorIndexOfIdentifierBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier_proto_bytes");
                    // Sized from the cursor count. An empty range yields an empty list.
                    List<SleepScoreRoomEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpEcosystemId = _cursor.getLong(_cursorIndexOfEcosystemId);
                        String _tmpDate2 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        _tmpDate = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDate(_tmpDate2);
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _tmpLastModified = null;
                        } else {
                            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
                        }
                        boolean z = false;
                        if (_cursor.getInt(_cursorIndexOfIsDeleted) != 0) {
                            z = true;
                        }
                        _tmpIsDeleted = z;
                        if (_cursor.isNull(_cursorIndexOfSleepScoreBytes)) {
                            _tmpSleepScoreBytes = null;
                        } else {
                            _tmpSleepScoreBytes = _cursor.getBlob(_cursorIndexOfSleepScoreBytes);
                        }
                        if (_cursor.isNull(_cursorIndexOfIdentifierBytes)) {
                            _tmpIdentifierBytes = null;
                        } else {
                            _tmpIdentifierBytes = _cursor.getBlob(_cursorIndexOfIdentifierBytes);
                        }
                        // One entity per row, with columns mapped by the indices looked up before
                        // the loop.
                        _result.add(new SleepScoreRoomEntity(_tmpUserId, _tmpEcosystemId, _tmpDate, _tmpLastModified, _tmpIsDeleted, _tmpSleepScoreBytes, _tmpIdentifierBytes));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the detailed sleep row for one user and date, or null when none exists. This table
     * has no deleted flag, so only the user and date filter applies.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getDetailedSleepDataByDate(long userId, LocalDate date, Continuation<? super DetailedSleepDataRoomEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM detailed_sleep_data WHERE user_id = ? AND date = ?", 2);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(date);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<DetailedSleepDataRoomEntity>() {
            @Override // java.util.concurrent.Callable
            public DetailedSleepDataRoomEntity call() throws Exception {
                LocalDate _tmpDate;
                String _tmpRecordingDeviceModel;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    // All 57 columns are looked up by name once, before reading. A column missing
                    // from the table makes getColumnIndexOrThrow throw before any row is read.
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfRecordingDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device_model");
                    int _cursorIndexOfPhases = CursorUtil.getColumnIndexOrThrow(_cursor, "phases");
                    int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
                    int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times");
                    int _cursorIndexOfPhasesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "phases_for_ui");
                    int _cursorIndexOfDurationsForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "durations_for_ui");
                    int _cursorIndexOfStartTimesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times_for_ui");
                    int _cursorIndexOfSleepStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
                    int _cursorIndexOfSleepEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
                    int _cursorIndexOfOriginalStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start_time_ms");
                    int _cursorIndexOfOriginalEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_end_time_ms");
                    int _cursorIndexOfTimezoneOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset_minutes");
                    int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_duration");
                    int _cursorIndexOfSleepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_goal");
                    int _cursorIndexOfSleepQualityRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_quality_rate");
                    int _cursorIndexOfSleepStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_offset");
                    int _cursorIndexOfSleepEndOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_offset");
                    int _cursorIndexOfSleepCyclesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_cycles_count");
                    int _cursorIndexOfSleepContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity");
                    int _cursorIndexOfSleepContinuityIndexClass = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_index_class");
                    int _cursorIndexOfSleepFeedbackIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_feedback_index");
                    int _cursorIndexOfSleepSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_span");
                    int _cursorIndexOfTimeSleptDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slept_duration");
                    int _cursorIndexOfInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptions_duration");
                    int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
                    int _cursorIndexOfRemSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_sleep_duration");
                    int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
                    int _cursorIndexOfUnknownSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_sleep_duration");
                    int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
                    int _cursorIndexOfSleepScoreBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_baseline");
                    int _cursorIndexOfScoreRate = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rate");
                    int _cursorIndexOfScoreSleepTimeBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_sleep_time_baseline");
                    int _cursorIndexOfSleepTimeAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_average");
                    int _cursorIndexOfLongInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "long_interruptions_duration");
                    int _cursorIndexOfScoreTimeLongInterruptions = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions");
                    int _cursorIndexOfScoreTimeLongInterruptionsBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions_baseline");
                    int _cursorIndexOfSleepTimeLongInterruptionsAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_long_interruptions_average");
                    int _cursorIndexOfScoreContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity");
                    int _cursorIndexOfScoreContinuityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity_baseline");
                    int _cursorIndexOfSleepContinuityAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_average");
                    int _cursorIndexOfScoreEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency");
                    int _cursorIndexOfScoreEfficiencyBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency_baseline");
                    int _cursorIndexOfSleepEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency");
                    int _cursorIndexOfSleepEfficiencyAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency_average");
                    int _cursorIndexOfScoreGroupDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_duration");
                    int _cursorIndexOfScoreGroupSolidity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity");
                    int _cursorIndexOfScoreGroupSolidityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity_baseline");
                    int _cursorIndexOfScoreGroupRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh");
                    int _cursorIndexOfScoreGroupRefreshBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh_baseline");
                    int _cursorIndexOfScoreRem = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem");
                    int _cursorIndexOfScoreRemBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_baseline");
                    int _cursorIndexOfScoreRemPercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_percent_average");
                    int _cursorIndexOfScoreN3 = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3");
                    int _cursorIndexOfScoreN3Baseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_baseline");
                    int _cursorIndexOfScoreN3PercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_percent_average");
                    DetailedSleepDataRoomEntity _result = null;
                    // Only the first matching row is mapped.
                    if (_cursor.moveToFirst()) {
                        String _tmpDate2 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        _tmpDate = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDate(_tmpDate2);
                        long _tmpUserId2 = _cursor.getLong(_cursorIndexOfUserId);
                        if (_cursor.isNull(_cursorIndexOfRecordingDeviceModel)) {
                            _tmpRecordingDeviceModel = null;
                        } else {
                            String _tmpRecordingDeviceModel2 = _cursor.getString(_cursorIndexOfRecordingDeviceModel);
                            _tmpRecordingDeviceModel = _tmpRecordingDeviceModel2;
                        }
                        // Each array column is read as text, with NULL kept as null, and passed to
                        // its converter. What a null produces is decided by
                        // FlowDatabaseConverters.
                        String _tmp2 = _cursor.isNull(_cursorIndexOfPhases) ? null : _cursor.getString(_cursorIndexOfPhases);
                        int[] _tmpPhases2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp2);
                        String _tmp3 = _cursor.isNull(_cursorIndexOfDurations) ? null : _cursor.getString(_cursorIndexOfDurations);
                        int[] _tmpDurations2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp3);
                        String _tmp4 = _cursor.isNull(_cursorIndexOfStartTimes) ? null : _cursor.getString(_cursorIndexOfStartTimes);
                        double[] _tmpStartTimes2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDoubleArray(_tmp4);
                        String _tmp5 = _cursor.isNull(_cursorIndexOfPhasesForUi) ? null : _cursor.getString(_cursorIndexOfPhasesForUi);
                        int[] _tmpPhasesForUi2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp5);
                        String _tmp6 = _cursor.isNull(_cursorIndexOfDurationsForUi) ? null : _cursor.getString(_cursorIndexOfDurationsForUi);
                        int[] _tmpDurationsForUi2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp6);
                        String _tmp7 = _cursor.isNull(_cursorIndexOfStartTimesForUi) ? null : _cursor.getString(_cursorIndexOfStartTimesForUi);
                        double[] _tmpStartTimesForUi2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDoubleArray(_tmp7);
                        // The millisecond timestamps are read with getLong, matching the bindLong
                        // used on insert.
                        long _tmpSleepStartTimeMs2 = _cursor.getLong(_cursorIndexOfSleepStartTimeMs);
                        long _tmpSleepEndTimeMs2 = _cursor.getLong(_cursorIndexOfSleepEndTimeMs);
                        long _tmpOriginalStartTimeMs2 = _cursor.getLong(_cursorIndexOfOriginalStartTimeMs);
                        long _tmpOriginalEndTimeMs2 = _cursor.getLong(_cursorIndexOfOriginalEndTimeMs);
                        // These integer columns are read with getInt. Values written with bindLong
                        // outside the int range would be truncated here.
                        int _tmpTimezoneOffsetMinutes2 = _cursor.getInt(_cursorIndexOfTimezoneOffsetMinutes);
                        int _tmpSleepDuration2 = _cursor.getInt(_cursorIndexOfSleepDuration);
                        int _tmpSleepGoal2 = _cursor.getInt(_cursorIndexOfSleepGoal);
                        int _tmpSleepQualityRate2 = _cursor.getInt(_cursorIndexOfSleepQualityRate);
                        int _tmpSleepStartOffset2 = _cursor.getInt(_cursorIndexOfSleepStartOffset);
                        int _tmpSleepEndOffset2 = _cursor.getInt(_cursorIndexOfSleepEndOffset);
                        int _tmpSleepCyclesCount2 = _cursor.getInt(_cursorIndexOfSleepCyclesCount);
                        // sleep_continuity and sleep_efficiency are the only score-area columns
                        // read with getDouble. The other fractional columns use getFloat.
                        double _tmpSleepContinuity2 = _cursor.getDouble(_cursorIndexOfSleepContinuity);
                        int _tmpSleepContinuityIndexClass2 = _cursor.getInt(_cursorIndexOfSleepContinuityIndexClass);
                        int _tmpSleepFeedbackIndex2 = _cursor.getInt(_cursorIndexOfSleepFeedbackIndex);
                        int _tmpSleepSpan2 = _cursor.getInt(_cursorIndexOfSleepSpan);
                        int _tmpTimeSleptDuration2 = _cursor.getInt(_cursorIndexOfTimeSleptDuration);
                        int _tmpInterruptionsDuration2 = _cursor.getInt(_cursorIndexOfInterruptionsDuration);
                        int _tmpLightSleepDuration2 = _cursor.getInt(_cursorIndexOfLightSleepDuration);
                        int _tmpRemSleepDuration2 = _cursor.getInt(_cursorIndexOfRemSleepDuration);
                        int _tmpDeepSleepDuration2 = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
                        int _tmpUnknownSleepDuration2 = _cursor.getInt(_cursorIndexOfUnknownSleepDuration);
                        // getFloat narrows the stored double to the entity's float field, so a
                        // round trip keeps only float precision.
                        float _tmpSleepScore2 = _cursor.getFloat(_cursorIndexOfSleepScore);
                        float _tmpSleepScoreBaseline2 = _cursor.getFloat(_cursorIndexOfSleepScoreBaseline);
                        float _tmpScoreRate2 = _cursor.getFloat(_cursorIndexOfScoreRate);
                        float _tmpScoreSleepTimeBaseline2 = _cursor.getFloat(_cursorIndexOfScoreSleepTimeBaseline);
                        float _tmpSleepTimeAverage2 = _cursor.getFloat(_cursorIndexOfSleepTimeAverage);
                        int _tmpLongInterruptionsDuration2 = _cursor.getInt(_cursorIndexOfLongInterruptionsDuration);
                        float _tmpScoreTimeLongInterruptions2 = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptions);
                        float _tmpScoreTimeLongInterruptionsBaseline2 = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptionsBaseline);
                        float _tmpSleepTimeLongInterruptionsAverage2 = _cursor.getFloat(_cursorIndexOfSleepTimeLongInterruptionsAverage);
                        float _tmpScoreContinuity2 = _cursor.getFloat(_cursorIndexOfScoreContinuity);
                        float _tmpScoreContinuityBaseline2 = _cursor.getFloat(_cursorIndexOfScoreContinuityBaseline);
                        float _tmpSleepContinuityAverage2 = _cursor.getFloat(_cursorIndexOfSleepContinuityAverage);
                        float _tmpScoreEfficiency2 = _cursor.getFloat(_cursorIndexOfScoreEfficiency);
                        float _tmpScoreEfficiencyBaseline2 = _cursor.getFloat(_cursorIndexOfScoreEfficiencyBaseline);
                        double _tmpSleepEfficiency2 = _cursor.getDouble(_cursorIndexOfSleepEfficiency);
                        float _tmpSleepEfficiencyAverage2 = _cursor.getFloat(_cursorIndexOfSleepEfficiencyAverage);
                        float _tmpScoreGroupDuration2 = _cursor.getFloat(_cursorIndexOfScoreGroupDuration);
                        float _tmpScoreGroupSolidity2 = _cursor.getFloat(_cursorIndexOfScoreGroupSolidity);
                        float _tmpScoreGroupSolidityBaseline2 = _cursor.getFloat(_cursorIndexOfScoreGroupSolidityBaseline);
                        float _tmpScoreGroupRefresh2 = _cursor.getFloat(_cursorIndexOfScoreGroupRefresh);
                        float _tmpScoreGroupRefreshBaseline2 = _cursor.getFloat(_cursorIndexOfScoreGroupRefreshBaseline);
                        float _tmpScoreRem2 = _cursor.getFloat(_cursorIndexOfScoreRem);
                        float _tmpScoreRemBaseline2 = _cursor.getFloat(_cursorIndexOfScoreRemBaseline);
                        float _tmpScoreRemPercentAverage2 = _cursor.getFloat(_cursorIndexOfScoreRemPercentAverage);
                        float _tmpScoreN32 = _cursor.getFloat(_cursorIndexOfScoreN3);
                        float _tmpScoreN3Baseline2 = _cursor.getFloat(_cursorIndexOfScoreN3Baseline);
                        float _tmpScoreN3PercentAverage2 = _cursor.getFloat(_cursorIndexOfScoreN3PercentAverage);
                        // Argument order must follow the entity constructor exactly. Every
                        // argument from 10 on is a primitive, so swapping two neighbours of the
                        // same type would compile and silently swap the values.
                        _result = new DetailedSleepDataRoomEntity(_tmpDate, _tmpUserId2, _tmpRecordingDeviceModel, _tmpPhases2, _tmpDurations2, _tmpStartTimes2, _tmpPhasesForUi2, _tmpDurationsForUi2, _tmpStartTimesForUi2, _tmpSleepStartTimeMs2, _tmpSleepEndTimeMs2, _tmpOriginalStartTimeMs2, _tmpOriginalEndTimeMs2, _tmpTimezoneOffsetMinutes2, _tmpSleepDuration2, _tmpSleepGoal2, _tmpSleepQualityRate2, _tmpSleepStartOffset2, _tmpSleepEndOffset2, _tmpSleepCyclesCount2, _tmpSleepContinuity2, _tmpSleepContinuityIndexClass2, _tmpSleepFeedbackIndex2, _tmpSleepSpan2, _tmpTimeSleptDuration2, _tmpInterruptionsDuration2, _tmpLightSleepDuration2, _tmpRemSleepDuration2, _tmpDeepSleepDuration2, _tmpUnknownSleepDuration2, _tmpSleepScore2, _tmpSleepScoreBaseline2, _tmpScoreRate2, _tmpScoreSleepTimeBaseline2, _tmpSleepTimeAverage2, _tmpLongInterruptionsDuration2, _tmpScoreTimeLongInterruptions2, _tmpScoreTimeLongInterruptionsBaseline2, _tmpSleepTimeLongInterruptionsAverage2, _tmpScoreContinuity2, _tmpScoreContinuityBaseline2, _tmpSleepContinuityAverage2, _tmpScoreEfficiency2, _tmpScoreEfficiencyBaseline2, _tmpSleepEfficiency2, _tmpSleepEfficiencyAverage2, _tmpScoreGroupDuration2, _tmpScoreGroupSolidity2, _tmpScoreGroupSolidityBaseline2, _tmpScoreGroupRefresh2, _tmpScoreGroupRefreshBaseline2, _tmpScoreRem2, _tmpScoreRemBaseline2, _tmpScoreRemPercentAverage2, _tmpScoreN32, _tmpScoreN3Baseline2, _tmpScoreN3PercentAverage2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns all detailed sleep rows for the user whose stored date lies in the inclusive range,
     * in ascending order, as a one-shot suspend read. The Flow variant below uses the same SQL and
     * mapping.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Object getDetailedSleepDataInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<DetailedSleepDataRoomEntity>> $completion) {
        // BETWEEN and ORDER BY work on the stored date text, so both depend on the converter's
        // text sorting the same way as the dates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM detailed_sleep_data WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC", 3);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(startDate);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        String _tmp2 = this.__flowDatabaseConverters.dateToString(endDate);
        if (_tmp2 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp2);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<DetailedSleepDataRoomEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<DetailedSleepDataRoomEntity> call() throws Exception {
                LocalDate _tmpDate;
                String _tmpRecordingDeviceModel;
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfRecordingDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device_model");
                    int _cursorIndexOfPhases = CursorUtil.getColumnIndexOrThrow(_cursor, "phases");
                    int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
                    int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times");
                    int _cursorIndexOfPhasesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "phases_for_ui");
                    int _cursorIndexOfDurationsForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "durations_for_ui");
                    int _cursorIndexOfStartTimesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times_for_ui");
                    int _cursorIndexOfSleepStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
                    int _cursorIndexOfSleepEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
                    int _cursorIndexOfOriginalStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start_time_ms");
                    int _cursorIndexOfOriginalEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_end_time_ms");
                    int _cursorIndexOfTimezoneOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset_minutes");
                    int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_duration");
                    int _cursorIndexOfSleepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_goal");
                    int _cursorIndexOfSleepQualityRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_quality_rate");
                    int _cursorIndexOfSleepStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_offset");
                    int _cursorIndexOfSleepEndOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_offset");
                    int _cursorIndexOfSleepCyclesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_cycles_count");
                    int _cursorIndexOfSleepContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity");
                    int _cursorIndexOfSleepContinuityIndexClass = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_index_class");
                    int _cursorIndexOfSleepFeedbackIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_feedback_index");
                    int _cursorIndexOfSleepSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_span");
                    int _cursorIndexOfTimeSleptDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slept_duration");
                    int _cursorIndexOfInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptions_duration");
                    int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
                    int _cursorIndexOfRemSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_sleep_duration");
                    int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
                    int _cursorIndexOfUnknownSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_sleep_duration");
                    int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
                    int _cursorIndexOfSleepScoreBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_baseline");
                    int _cursorIndexOfScoreRate = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rate");
                    int _cursorIndexOfScoreSleepTimeBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_sleep_time_baseline");
                    int _cursorIndexOfSleepTimeAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_average");
                    int _cursorIndexOfLongInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "long_interruptions_duration");
                    int _cursorIndexOfScoreTimeLongInterruptions = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions");
                    int _cursorIndexOfScoreTimeLongInterruptionsBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions_baseline");
                    int _cursorIndexOfSleepTimeLongInterruptionsAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_long_interruptions_average");
                    int _cursorIndexOfScoreContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity");
                    int _cursorIndexOfScoreContinuityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity_baseline");
                    int _cursorIndexOfSleepContinuityAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_average");
                    int _cursorIndexOfScoreEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency");
                    int _cursorIndexOfScoreEfficiencyBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency_baseline");
                    int _cursorIndexOfSleepEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency");
                    int _cursorIndexOfSleepEfficiencyAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency_average");
                    int _cursorIndexOfScoreGroupDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_duration");
                    int _cursorIndexOfScoreGroupSolidity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity");
                    int _cursorIndexOfScoreGroupSolidityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity_baseline");
                    int _cursorIndexOfScoreGroupRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh");
                    int _cursorIndexOfScoreGroupRefreshBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh_baseline");
                    int _cursorIndexOfScoreRem = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem");
                    int _cursorIndexOfScoreRemBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_baseline");
                    int _cursorIndexOfScoreRemPercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_percent_average");
                    int _cursorIndexOfScoreN3 = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3");
                    int _cursorIndexOfScoreN3Baseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_baseline");
                    int _cursorIndexOfScoreN3PercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_percent_average");
                    // Presized list. It is returned empty when no rows fall in the range.
                    List<DetailedSleepDataRoomEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The per-row mapping is the same as in getDetailedSleepDataByDate. A
                        // column change must be applied to every copy of this mapping.
                        String _tmpDate2 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        _tmpDate = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDate(_tmpDate2);
                        long _tmpUserId2 = _cursor.getLong(_cursorIndexOfUserId);
                        if (_cursor.isNull(_cursorIndexOfRecordingDeviceModel)) {
                            _tmpRecordingDeviceModel = null;
                        } else {
                            String _tmpRecordingDeviceModel2 = _cursor.getString(_cursorIndexOfRecordingDeviceModel);
                            _tmpRecordingDeviceModel = _tmpRecordingDeviceModel2;
                        }
                        String _tmp2 = _cursor.isNull(_cursorIndexOfPhases) ? null : _cursor.getString(_cursorIndexOfPhases);
                        int[] _tmpPhases2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp2);
                        String _tmp3 = _cursor.isNull(_cursorIndexOfDurations) ? null : _cursor.getString(_cursorIndexOfDurations);
                        int[] _tmpDurations2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp3);
                        String _tmp4 = _cursor.isNull(_cursorIndexOfStartTimes) ? null : _cursor.getString(_cursorIndexOfStartTimes);
                        double[] _tmpStartTimes2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDoubleArray(_tmp4);
                        String _tmp5 = _cursor.isNull(_cursorIndexOfPhasesForUi) ? null : _cursor.getString(_cursorIndexOfPhasesForUi);
                        int[] _tmpPhasesForUi2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp5);
                        String _tmp6 = _cursor.isNull(_cursorIndexOfDurationsForUi) ? null : _cursor.getString(_cursorIndexOfDurationsForUi);
                        int[] _tmpDurationsForUi2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp6);
                        String _tmp7 = _cursor.isNull(_cursorIndexOfStartTimesForUi) ? null : _cursor.getString(_cursorIndexOfStartTimesForUi);
                        double[] _tmpStartTimesForUi2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDoubleArray(_tmp7);
                        long _tmpSleepStartTimeMs2 = _cursor.getLong(_cursorIndexOfSleepStartTimeMs);
                        long _tmpSleepEndTimeMs2 = _cursor.getLong(_cursorIndexOfSleepEndTimeMs);
                        long _tmpOriginalStartTimeMs2 = _cursor.getLong(_cursorIndexOfOriginalStartTimeMs);
                        long _tmpOriginalEndTimeMs2 = _cursor.getLong(_cursorIndexOfOriginalEndTimeMs);
                        int _tmpTimezoneOffsetMinutes2 = _cursor.getInt(_cursorIndexOfTimezoneOffsetMinutes);
                        int _tmpSleepDuration2 = _cursor.getInt(_cursorIndexOfSleepDuration);
                        int _tmpSleepGoal2 = _cursor.getInt(_cursorIndexOfSleepGoal);
                        int _tmpSleepQualityRate2 = _cursor.getInt(_cursorIndexOfSleepQualityRate);
                        int _tmpSleepStartOffset2 = _cursor.getInt(_cursorIndexOfSleepStartOffset);
                        int _tmpSleepEndOffset2 = _cursor.getInt(_cursorIndexOfSleepEndOffset);
                        int _tmpSleepCyclesCount2 = _cursor.getInt(_cursorIndexOfSleepCyclesCount);
                        double _tmpSleepContinuity2 = _cursor.getDouble(_cursorIndexOfSleepContinuity);
                        int _tmpSleepContinuityIndexClass2 = _cursor.getInt(_cursorIndexOfSleepContinuityIndexClass);
                        int _tmpSleepFeedbackIndex2 = _cursor.getInt(_cursorIndexOfSleepFeedbackIndex);
                        int _tmpSleepSpan2 = _cursor.getInt(_cursorIndexOfSleepSpan);
                        int _tmpTimeSleptDuration2 = _cursor.getInt(_cursorIndexOfTimeSleptDuration);
                        int _tmpInterruptionsDuration2 = _cursor.getInt(_cursorIndexOfInterruptionsDuration);
                        int _tmpLightSleepDuration2 = _cursor.getInt(_cursorIndexOfLightSleepDuration);
                        int _tmpRemSleepDuration2 = _cursor.getInt(_cursorIndexOfRemSleepDuration);
                        int _tmpDeepSleepDuration2 = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
                        int _tmpUnknownSleepDuration2 = _cursor.getInt(_cursorIndexOfUnknownSleepDuration);
                        float _tmpSleepScore2 = _cursor.getFloat(_cursorIndexOfSleepScore);
                        float _tmpSleepScoreBaseline2 = _cursor.getFloat(_cursorIndexOfSleepScoreBaseline);
                        float _tmpScoreRate2 = _cursor.getFloat(_cursorIndexOfScoreRate);
                        float _tmpScoreSleepTimeBaseline2 = _cursor.getFloat(_cursorIndexOfScoreSleepTimeBaseline);
                        float _tmpSleepTimeAverage2 = _cursor.getFloat(_cursorIndexOfSleepTimeAverage);
                        int _tmpLongInterruptionsDuration2 = _cursor.getInt(_cursorIndexOfLongInterruptionsDuration);
                        float _tmpScoreTimeLongInterruptions2 = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptions);
                        float _tmpScoreTimeLongInterruptionsBaseline2 = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptionsBaseline);
                        float _tmpSleepTimeLongInterruptionsAverage2 = _cursor.getFloat(_cursorIndexOfSleepTimeLongInterruptionsAverage);
                        float _tmpScoreContinuity2 = _cursor.getFloat(_cursorIndexOfScoreContinuity);
                        float _tmpScoreContinuityBaseline2 = _cursor.getFloat(_cursorIndexOfScoreContinuityBaseline);
                        float _tmpSleepContinuityAverage2 = _cursor.getFloat(_cursorIndexOfSleepContinuityAverage);
                        float _tmpScoreEfficiency2 = _cursor.getFloat(_cursorIndexOfScoreEfficiency);
                        float _tmpScoreEfficiencyBaseline2 = _cursor.getFloat(_cursorIndexOfScoreEfficiencyBaseline);
                        double _tmpSleepEfficiency2 = _cursor.getDouble(_cursorIndexOfSleepEfficiency);
                        float _tmpSleepEfficiencyAverage2 = _cursor.getFloat(_cursorIndexOfSleepEfficiencyAverage);
                        float _tmpScoreGroupDuration2 = _cursor.getFloat(_cursorIndexOfScoreGroupDuration);
                        float _tmpScoreGroupSolidity2 = _cursor.getFloat(_cursorIndexOfScoreGroupSolidity);
                        float _tmpScoreGroupSolidityBaseline2 = _cursor.getFloat(_cursorIndexOfScoreGroupSolidityBaseline);
                        float _tmpScoreGroupRefresh2 = _cursor.getFloat(_cursorIndexOfScoreGroupRefresh);
                        float _tmpScoreGroupRefreshBaseline2 = _cursor.getFloat(_cursorIndexOfScoreGroupRefreshBaseline);
                        float _tmpScoreRem2 = _cursor.getFloat(_cursorIndexOfScoreRem);
                        float _tmpScoreRemBaseline2 = _cursor.getFloat(_cursorIndexOfScoreRemBaseline);
                        float _tmpScoreRemPercentAverage2 = _cursor.getFloat(_cursorIndexOfScoreRemPercentAverage);
                        float _tmpScoreN32 = _cursor.getFloat(_cursorIndexOfScoreN3);
                        float _tmpScoreN3Baseline2 = _cursor.getFloat(_cursorIndexOfScoreN3Baseline);
                        float _tmpScoreN3PercentAverage2 = _cursor.getFloat(_cursorIndexOfScoreN3PercentAverage);
                        // Each row's values go into a new entity in constructor order and are
                        // appended, so the list keeps the ORDER BY date ASC order.
                        _result.add(new DetailedSleepDataRoomEntity(_tmpDate, _tmpUserId2, _tmpRecordingDeviceModel, _tmpPhases2, _tmpDurations2, _tmpStartTimes2, _tmpPhasesForUi2, _tmpDurationsForUi2, _tmpStartTimesForUi2, _tmpSleepStartTimeMs2, _tmpSleepEndTimeMs2, _tmpOriginalStartTimeMs2, _tmpOriginalEndTimeMs2, _tmpTimezoneOffsetMinutes2, _tmpSleepDuration2, _tmpSleepGoal2, _tmpSleepQualityRate2, _tmpSleepStartOffset2, _tmpSleepEndOffset2, _tmpSleepCyclesCount2, _tmpSleepContinuity2, _tmpSleepContinuityIndexClass2, _tmpSleepFeedbackIndex2, _tmpSleepSpan2, _tmpTimeSleptDuration2, _tmpInterruptionsDuration2, _tmpLightSleepDuration2, _tmpRemSleepDuration2, _tmpDeepSleepDuration2, _tmpUnknownSleepDuration2, _tmpSleepScore2, _tmpSleepScoreBaseline2, _tmpScoreRate2, _tmpScoreSleepTimeBaseline2, _tmpSleepTimeAverage2, _tmpLongInterruptionsDuration2, _tmpScoreTimeLongInterruptions2, _tmpScoreTimeLongInterruptionsBaseline2, _tmpSleepTimeLongInterruptionsAverage2, _tmpScoreContinuity2, _tmpScoreContinuityBaseline2, _tmpSleepContinuityAverage2, _tmpScoreEfficiency2, _tmpScoreEfficiencyBaseline2, _tmpSleepEfficiency2, _tmpSleepEfficiencyAverage2, _tmpScoreGroupDuration2, _tmpScoreGroupSolidity2, _tmpScoreGroupSolidityBaseline2, _tmpScoreGroupRefresh2, _tmpScoreGroupRefreshBaseline2, _tmpScoreRem2, _tmpScoreRemBaseline2, _tmpScoreRemPercentAverage2, _tmpScoreN32, _tmpScoreN3Baseline2, _tmpScoreN3PercentAverage2));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns a Flow that emits the list of detailed sleep rows in the range when collected, and
     * emits again after Room sees writes to detailed_sleep_data. The arguments are bound once,
     * here, and every emission re-runs the same bound query.
     */
    @Override // fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
    public Flow<List<DetailedSleepDataRoomEntity>> getDetailedSleepDataFlowInRange(long userId, LocalDate startDate, LocalDate endDate) {
        // The query is acquired and bound when this method is called, not when the Flow is
        // collected, so the range is fixed for the Flow's lifetime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM detailed_sleep_data WHERE user_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC", 3);
        _statement.bindLong(1, userId);
        String _tmp = this.__flowDatabaseConverters.dateToString(startDate);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        String _tmp2 = this.__flowDatabaseConverters.dateToString(endDate);
        if (_tmp2 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp2);
        }
        // The table array tells Room which invalidations re-run the Callable. Only
        // detailed_sleep_data is listed, so writes to hypnogram or sleep_score do not cause new
        // emissions. The false argument means the query runs outside a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"detailed_sleep_data"}, new Callable<List<DetailedSleepDataRoomEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<DetailedSleepDataRoomEntity> call() throws Exception {
                LocalDate _tmpDate;
                String _tmpRecordingDeviceModel;
                // Each emission opens a new cursor on the same bound query, so rows inserted or
                // deleted since the last run are reflected.
                Cursor _cursor = DBUtil.query(SleepRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfRecordingDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_device_model");
                    int _cursorIndexOfPhases = CursorUtil.getColumnIndexOrThrow(_cursor, "phases");
                    int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
                    int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times");
                    int _cursorIndexOfPhasesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "phases_for_ui");
                    int _cursorIndexOfDurationsForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "durations_for_ui");
                    int _cursorIndexOfStartTimesForUi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_times_for_ui");
                    int _cursorIndexOfSleepStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time_ms");
                    int _cursorIndexOfSleepEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_time_ms");
                    int _cursorIndexOfOriginalStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start_time_ms");
                    int _cursorIndexOfOriginalEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "original_end_time_ms");
                    int _cursorIndexOfTimezoneOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset_minutes");
                    int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_duration");
                    int _cursorIndexOfSleepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_goal");
                    int _cursorIndexOfSleepQualityRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_quality_rate");
                    int _cursorIndexOfSleepStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_offset");
                    int _cursorIndexOfSleepEndOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_end_offset");
                    int _cursorIndexOfSleepCyclesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_cycles_count");
                    int _cursorIndexOfSleepContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity");
                    int _cursorIndexOfSleepContinuityIndexClass = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_index_class");
                    int _cursorIndexOfSleepFeedbackIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_feedback_index");
                    int _cursorIndexOfSleepSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_span");
                    int _cursorIndexOfTimeSleptDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slept_duration");
                    int _cursorIndexOfInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptions_duration");
                    int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
                    int _cursorIndexOfRemSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_sleep_duration");
                    int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
                    int _cursorIndexOfUnknownSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_sleep_duration");
                    int _cursorIndexOfSleepScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score");
                    int _cursorIndexOfSleepScoreBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_score_baseline");
                    int _cursorIndexOfScoreRate = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rate");
                    int _cursorIndexOfScoreSleepTimeBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_sleep_time_baseline");
                    int _cursorIndexOfSleepTimeAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_average");
                    int _cursorIndexOfLongInterruptionsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "long_interruptions_duration");
                    int _cursorIndexOfScoreTimeLongInterruptions = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions");
                    int _cursorIndexOfScoreTimeLongInterruptionsBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_time_long_interruptions_baseline");
                    int _cursorIndexOfSleepTimeLongInterruptionsAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time_long_interruptions_average");
                    int _cursorIndexOfScoreContinuity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity");
                    int _cursorIndexOfScoreContinuityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_continuity_baseline");
                    int _cursorIndexOfSleepContinuityAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_continuity_average");
                    int _cursorIndexOfScoreEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency");
                    int _cursorIndexOfScoreEfficiencyBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_efficiency_baseline");
                    int _cursorIndexOfSleepEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency");
                    int _cursorIndexOfSleepEfficiencyAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_efficiency_average");
                    int _cursorIndexOfScoreGroupDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_duration");
                    int _cursorIndexOfScoreGroupSolidity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity");
                    int _cursorIndexOfScoreGroupSolidityBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_solidity_baseline");
                    int _cursorIndexOfScoreGroupRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh");
                    int _cursorIndexOfScoreGroupRefreshBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_group_refresh_baseline");
                    int _cursorIndexOfScoreRem = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem");
                    int _cursorIndexOfScoreRemBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_baseline");
                    int _cursorIndexOfScoreRemPercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_rem_percent_average");
                    int _cursorIndexOfScoreN3 = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3");
                    int _cursorIndexOfScoreN3Baseline = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_baseline");
                    int _cursorIndexOfScoreN3PercentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_n3_percent_average");
                    // A new list is built for every emission. Earlier emitted lists are not
                    // modified by later runs.
                    List<DetailedSleepDataRoomEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpDate2 = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        _tmpDate = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDate(_tmpDate2);
                        long _tmpUserId2 = _cursor.getLong(_cursorIndexOfUserId);
                        if (_cursor.isNull(_cursorIndexOfRecordingDeviceModel)) {
                            _tmpRecordingDeviceModel = null;
                        } else {
                            String _tmpRecordingDeviceModel2 = _cursor.getString(_cursorIndexOfRecordingDeviceModel);
                            _tmpRecordingDeviceModel = _tmpRecordingDeviceModel2;
                        }
                        String _tmp2 = _cursor.isNull(_cursorIndexOfPhases) ? null : _cursor.getString(_cursorIndexOfPhases);
                        int[] _tmpPhases2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp2);
                        String _tmp3 = _cursor.isNull(_cursorIndexOfDurations) ? null : _cursor.getString(_cursorIndexOfDurations);
                        int[] _tmpDurations2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp3);
                        String _tmp4 = _cursor.isNull(_cursorIndexOfStartTimes) ? null : _cursor.getString(_cursorIndexOfStartTimes);
                        double[] _tmpStartTimes2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDoubleArray(_tmp4);
                        String _tmp5 = _cursor.isNull(_cursorIndexOfPhasesForUi) ? null : _cursor.getString(_cursorIndexOfPhasesForUi);
                        int[] _tmpPhasesForUi2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp5);
                        String _tmp6 = _cursor.isNull(_cursorIndexOfDurationsForUi) ? null : _cursor.getString(_cursorIndexOfDurationsForUi);
                        int[] _tmpDurationsForUi2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToIntArray(_tmp6);
                        String _tmp7 = _cursor.isNull(_cursorIndexOfStartTimesForUi) ? null : _cursor.getString(_cursorIndexOfStartTimesForUi);
                        double[] _tmpStartTimesForUi2 = SleepRoomDao_Impl.this.__flowDatabaseConverters.stringToDoubleArray(_tmp7);
                        long _tmpSleepStartTimeMs2 = _cursor.getLong(_cursorIndexOfSleepStartTimeMs);
                        long _tmpSleepEndTimeMs2 = _cursor.getLong(_cursorIndexOfSleepEndTimeMs);
                        long _tmpOriginalStartTimeMs2 = _cursor.getLong(_cursorIndexOfOriginalStartTimeMs);
                        long _tmpOriginalEndTimeMs2 = _cursor.getLong(_cursorIndexOfOriginalEndTimeMs);
                        int _tmpTimezoneOffsetMinutes2 = _cursor.getInt(_cursorIndexOfTimezoneOffsetMinutes);
                        int _tmpSleepDuration2 = _cursor.getInt(_cursorIndexOfSleepDuration);
                        int _tmpSleepGoal2 = _cursor.getInt(_cursorIndexOfSleepGoal);
                        int _tmpSleepQualityRate2 = _cursor.getInt(_cursorIndexOfSleepQualityRate);
                        int _tmpSleepStartOffset2 = _cursor.getInt(_cursorIndexOfSleepStartOffset);
                        int _tmpSleepEndOffset2 = _cursor.getInt(_cursorIndexOfSleepEndOffset);
                        int _tmpSleepCyclesCount2 = _cursor.getInt(_cursorIndexOfSleepCyclesCount);
                        double _tmpSleepContinuity2 = _cursor.getDouble(_cursorIndexOfSleepContinuity);
                        int _tmpSleepContinuityIndexClass2 = _cursor.getInt(_cursorIndexOfSleepContinuityIndexClass);
                        int _tmpSleepFeedbackIndex2 = _cursor.getInt(_cursorIndexOfSleepFeedbackIndex);
                        int _tmpSleepSpan2 = _cursor.getInt(_cursorIndexOfSleepSpan);
                        int _tmpTimeSleptDuration2 = _cursor.getInt(_cursorIndexOfTimeSleptDuration);
                        int _tmpInterruptionsDuration2 = _cursor.getInt(_cursorIndexOfInterruptionsDuration);
                        int _tmpLightSleepDuration2 = _cursor.getInt(_cursorIndexOfLightSleepDuration);
                        int _tmpRemSleepDuration2 = _cursor.getInt(_cursorIndexOfRemSleepDuration);
                        int _tmpDeepSleepDuration2 = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
                        int _tmpUnknownSleepDuration2 = _cursor.getInt(_cursorIndexOfUnknownSleepDuration);
                        float _tmpSleepScore2 = _cursor.getFloat(_cursorIndexOfSleepScore);
                        float _tmpSleepScoreBaseline2 = _cursor.getFloat(_cursorIndexOfSleepScoreBaseline);
                        float _tmpScoreRate2 = _cursor.getFloat(_cursorIndexOfScoreRate);
                        float _tmpScoreSleepTimeBaseline2 = _cursor.getFloat(_cursorIndexOfScoreSleepTimeBaseline);
                        float _tmpSleepTimeAverage2 = _cursor.getFloat(_cursorIndexOfSleepTimeAverage);
                        int _tmpLongInterruptionsDuration2 = _cursor.getInt(_cursorIndexOfLongInterruptionsDuration);
                        float _tmpScoreTimeLongInterruptions2 = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptions);
                        float _tmpScoreTimeLongInterruptionsBaseline2 = _cursor.getFloat(_cursorIndexOfScoreTimeLongInterruptionsBaseline);
                        float _tmpSleepTimeLongInterruptionsAverage2 = _cursor.getFloat(_cursorIndexOfSleepTimeLongInterruptionsAverage);
                        float _tmpScoreContinuity2 = _cursor.getFloat(_cursorIndexOfScoreContinuity);
                        float _tmpScoreContinuityBaseline2 = _cursor.getFloat(_cursorIndexOfScoreContinuityBaseline);
                        float _tmpSleepContinuityAverage2 = _cursor.getFloat(_cursorIndexOfSleepContinuityAverage);
                        float _tmpScoreEfficiency2 = _cursor.getFloat(_cursorIndexOfScoreEfficiency);
                        float _tmpScoreEfficiencyBaseline2 = _cursor.getFloat(_cursorIndexOfScoreEfficiencyBaseline);
                        double _tmpSleepEfficiency2 = _cursor.getDouble(_cursorIndexOfSleepEfficiency);
                        float _tmpSleepEfficiencyAverage2 = _cursor.getFloat(_cursorIndexOfSleepEfficiencyAverage);
                        float _tmpScoreGroupDuration2 = _cursor.getFloat(_cursorIndexOfScoreGroupDuration);
                        float _tmpScoreGroupSolidity2 = _cursor.getFloat(_cursorIndexOfScoreGroupSolidity);
                        float _tmpScoreGroupSolidityBaseline2 = _cursor.getFloat(_cursorIndexOfScoreGroupSolidityBaseline);
                        float _tmpScoreGroupRefresh2 = _cursor.getFloat(_cursorIndexOfScoreGroupRefresh);
                        float _tmpScoreGroupRefreshBaseline2 = _cursor.getFloat(_cursorIndexOfScoreGroupRefreshBaseline);
                        float _tmpScoreRem2 = _cursor.getFloat(_cursorIndexOfScoreRem);
                        float _tmpScoreRemBaseline2 = _cursor.getFloat(_cursorIndexOfScoreRemBaseline);
                        float _tmpScoreRemPercentAverage2 = _cursor.getFloat(_cursorIndexOfScoreRemPercentAverage);
                        float _tmpScoreN32 = _cursor.getFloat(_cursorIndexOfScoreN3);
                        float _tmpScoreN3Baseline2 = _cursor.getFloat(_cursorIndexOfScoreN3Baseline);
                        float _tmpScoreN3PercentAverage2 = _cursor.getFloat(_cursorIndexOfScoreN3PercentAverage);
                        _result.add(new DetailedSleepDataRoomEntity(_tmpDate, _tmpUserId2, _tmpRecordingDeviceModel, _tmpPhases2, _tmpDurations2, _tmpStartTimes2, _tmpPhasesForUi2, _tmpDurationsForUi2, _tmpStartTimesForUi2, _tmpSleepStartTimeMs2, _tmpSleepEndTimeMs2, _tmpOriginalStartTimeMs2, _tmpOriginalEndTimeMs2, _tmpTimezoneOffsetMinutes2, _tmpSleepDuration2, _tmpSleepGoal2, _tmpSleepQualityRate2, _tmpSleepStartOffset2, _tmpSleepEndOffset2, _tmpSleepCyclesCount2, _tmpSleepContinuity2, _tmpSleepContinuityIndexClass2, _tmpSleepFeedbackIndex2, _tmpSleepSpan2, _tmpTimeSleptDuration2, _tmpInterruptionsDuration2, _tmpLightSleepDuration2, _tmpRemSleepDuration2, _tmpDeepSleepDuration2, _tmpUnknownSleepDuration2, _tmpSleepScore2, _tmpSleepScoreBaseline2, _tmpScoreRate2, _tmpScoreSleepTimeBaseline2, _tmpSleepTimeAverage2, _tmpLongInterruptionsDuration2, _tmpScoreTimeLongInterruptions2, _tmpScoreTimeLongInterruptionsBaseline2, _tmpSleepTimeLongInterruptionsAverage2, _tmpScoreContinuity2, _tmpScoreContinuityBaseline2, _tmpSleepContinuityAverage2, _tmpScoreEfficiency2, _tmpScoreEfficiencyBaseline2, _tmpSleepEfficiency2, _tmpSleepEfficiencyAverage2, _tmpScoreGroupDuration2, _tmpScoreGroupSolidity2, _tmpScoreGroupSolidityBaseline2, _tmpScoreGroupRefresh2, _tmpScoreGroupRefreshBaseline2, _tmpScoreRem2, _tmpScoreRemBaseline2, _tmpScoreRemPercentAverage2, _tmpScoreN32, _tmpScoreN3Baseline2, _tmpScoreN3PercentAverage2));
                    }
                    // Returning the list hands it to the Flow as the next emission.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused on every emission of the flow, so it is released only when the callable is collected.
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
