/*
 * Stores My Day settings in two tables: one row per user in my_day_settings with two sorting
 * modes, and per-user, per-data-type rows in my_day_data_type_settings with an enabled flag and a
 * sort index. Enum-like values are turned into strings and back through
 * FlowDatabaseConverters.INSTANCE on every write and read. Writes are suspend calls inside a
 * transaction. The four single-field updates reuse shared compiled statements and all pass through
 * executeUpdate, which ends the transaction and hands the statement back. Reads are either a
 * one-shot suspend query or Flows that Room reruns whenever the table they name changes.
 */
package fi.velvotro.polarflow.core.database.domains.myday;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.myday.MyDayDataType;
import fi.velvotro.polarflow.models.myday.MyDaySortingMode;
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class MyDaySettingsRoomDao_Impl implements MyDaySettingsRoomDao {
    /**
     * Every statement is compiled against this database, and every transaction here begins and
     * ends on it.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole my_day_settings row with INSERT OR REPLACE, so a conflicting row for the same
     * key is replaced instead of failing.
     */
    private final EntityInsertionAdapter<MyDaySettingsRoomEntity> __insertionAdapterOfMyDaySettingsRoomEntity;

    /**
     * Writes a whole data-type row with INSERT OR REPLACE. This is the only way such a row comes
     * into existence, because the update statements below never insert.
     */
    private final EntityInsertionAdapter<MyDaySettingsDataTypeEntity> __insertionAdapterOfMyDaySettingsDataTypeEntity;

    /**
     * Each shared statement is reused across calls. Every acquire has to be matched by a release,
     * which executeUpdate does in its outer finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateEnabledStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSortIndex;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTimebasedSortingMode;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSortingMode;

    /**
     * Only SQL text and binding code are set up here. No query runs until one of the methods below
     * is called.
     */
    public MyDaySettingsRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMyDaySettingsRoomEntity = new EntityInsertionAdapter<MyDaySettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `my_day_settings` (`user_id`,`sorting_mode`,`timebased_sorting_mode`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MyDaySettingsRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                // One converter instance serves both sorting-mode columns of the row.
                final FlowDatabaseConverters _tmpConverters = FlowDatabaseConverters.INSTANCE;
                statement.bindString(2, _tmpConverters.myDaySortingModeToString(entity.getSortingMode()));
                statement.bindString(3, _tmpConverters.myDayTimeBasedSortingModeToString(entity.getTimebasedSortingMode()));
            }
        };
        this.__insertionAdapterOfMyDaySettingsDataTypeEntity = new EntityInsertionAdapter<MyDaySettingsDataTypeEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `my_day_data_type_settings` (`data_type`,`is_data_type_enabled`,`sort_index`,`user_id`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MyDaySettingsDataTypeEntity entity) {
                statement.bindString(1, FlowDatabaseConverters.INSTANCE.myDayDataTypeToString(entity.getDataType()));
                // The boolean is stored as 1 or 0. Reads treat any non-zero value as enabled, and
                // getEnabledTypes matches exactly 1.
                statement.bindLong(2, entity.isDataTypeEnabled() ? 1 : 0);
                statement.bindLong(3, entity.getSortIndex());
                statement.bindLong(4, entity.getUserId());
            }
        };
        // Matches on user_id and data_type together. If no row exists for that pair, the update
        // changes nothing, so insertSettingsForDataType must have run first.
        this.__preparedStmtOfUpdateEnabledStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE my_day_data_type_settings SET is_data_type_enabled = ? WHERE user_id = ? AND data_type = ?";
            }
        };
        this.__preparedStmtOfUpdateSortIndex = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE my_day_data_type_settings SET sort_index = ? WHERE user_id = ? AND data_type = ?";
            }
        };
        // Changes only the time-based mode of an existing my_day_settings row. A user without a
        // row is left without one.
        this.__preparedStmtOfUpdateTimebasedSortingMode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE my_day_settings SET timebased_sorting_mode = ? WHERE user_id = ?";
            }
        };
        this.__preparedStmtOfUpdateSortingMode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE my_day_settings SET sorting_mode = ? WHERE user_id = ?";
            }
        };
    }

    @Override
    public Object insertMyDaySettings(final MyDaySettingsRoomEntity settingsRoomEntity, Continuation<? super Unit> $completion) {
        // Executed on Room's write path. A throwing insert skips setTransactionSuccessful, so
        // endTransaction rolls it back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMyDaySettingsRoomEntity.insert(settingsRoomEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertSettingsForDataType(final MyDaySettingsDataTypeEntity dataTypeEntity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMyDaySettingsDataTypeEntity.insert(dataTypeEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateEnabledStatus(final long userId, final MyDayDataType dataType, final boolean enabled, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnabledStatus.acquire();
                _stmt.bindLong(1, enabled ? 1 : 0);
                _stmt.bindLong(2, userId);
                _stmt.bindString(3, FlowDatabaseConverters.INSTANCE.myDayDataTypeToString(dataType));
                return executeUpdate(__preparedStmtOfUpdateEnabledStatus, _stmt);
            }
        }, $completion);
    }

    @Override
    public Object updateSortIndex(final long userId, final MyDayDataType dataType, final int sortOrder, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSortIndex.acquire();
                _stmt.bindLong(1, sortOrder);
                _stmt.bindLong(2, userId);
                _stmt.bindString(3, FlowDatabaseConverters.INSTANCE.myDayDataTypeToString(dataType));
                return executeUpdate(__preparedStmtOfUpdateSortIndex, _stmt);
            }
        }, $completion);
    }

    @Override
    public Object updateTimebasedSortingMode(final long userId, final MyDayTimeBasedSortingMode timeBasedSortingMode, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimebasedSortingMode.acquire();
                _stmt.bindString(1, FlowDatabaseConverters.INSTANCE.myDayTimeBasedSortingModeToString(timeBasedSortingMode));
                _stmt.bindLong(2, userId);
                return executeUpdate(__preparedStmtOfUpdateTimebasedSortingMode, _stmt);
            }
        }, $completion);
    }

    @Override
    public Object updateSortingMode(final long userId, final MyDaySortingMode sorting_mode, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSortingMode.acquire();
                _stmt.bindString(1, FlowDatabaseConverters.INSTANCE.myDaySortingModeToString(sorting_mode));
                _stmt.bindLong(2, userId);
                return executeUpdate(__preparedStmtOfUpdateSortingMode, _stmt);
            }
        }, $completion);
    }

    /**
     * Shared tail of the four updates. The inner finally ends the transaction, committing only if
     * the update returned. The outer finally returns the statement for reuse even when the update
     * throws. The count of changed rows is dropped, so callers cannot tell whether any row
     * matched.
     */
    private Unit executeUpdate(final SharedSQLiteStatement statement, final SupportSQLiteStatement _stmt) {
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
            statement.release(_stmt);
        }
    }

    @Override
    public Object getMyDaySettingsForUser(final long userId, Continuation<? super List<MyDaySettingsRoomEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM my_day_settings WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyDaySettingsRoomEntity>>() {
            @Override
            public List<MyDaySettingsRoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfSortingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting_mode");
                    final int _cursorIndexOfTimebasedSortingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timebased_sorting_mode");
                    // A user with no settings row gets an empty list, never null.
                    final List<MyDaySettingsRoomEntity> _result = new ArrayList<MyDaySettingsRoomEntity>(_cursor.getCount());
                    final FlowDatabaseConverters _tmpConverters = FlowDatabaseConverters.INSTANCE;
                    while (_cursor.moveToNext()) {
                        // Both stored strings are turned back into their mode types. Argument
                        // order follows the entity constructor: user, sorting mode, time-based
                        // mode.
                        _result.add(new MyDaySettingsRoomEntity(
                                _cursor.getLong(_cursorIndexOfUserId),
                                _tmpConverters.myDaySortingModeFromString(_cursor.getString(_cursorIndexOfSortingMode)),
                                _tmpConverters.myDayTimeBasedSortingModeFromString(_cursor.getString(_cursorIndexOfTimebasedSortingMode))));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<MyDaySettingsDataTypeEntity>> getMyDaySettingsForDataTypes(final long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM my_day_data_type_settings WHERE user_id = ? ORDER BY sort_index", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"my_day_data_type_settings"}, new Callable<List<MyDaySettingsDataTypeEntity>>() {
            @Override
            public List<MyDaySettingsDataTypeEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
                    final int _cursorIndexOfIsDataTypeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_data_type_enabled");
                    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final List<MyDaySettingsDataTypeEntity> _result = new ArrayList<MyDaySettingsDataTypeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new MyDaySettingsDataTypeEntity(
                                FlowDatabaseConverters.INSTANCE.myDayDataTypeFromString(_cursor.getString(_cursorIndexOfDataType)),
                                _cursor.getInt(_cursorIndexOfIsDataTypeEnabled) != 0,
                                _cursor.getInt(_cursorIndexOfSortIndex),
                                _cursor.getLong(_cursorIndexOfUserId)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<MyDaySortingMode> getSortingMode(final long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sorting_mode FROM my_day_settings WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"my_day_settings"}, new Callable<MyDaySortingMode>() {
            @Override
            public MyDaySortingMode call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Yields null when the user has no row or the column is null. If several rows
                    // match, only the first is read.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return FlowDatabaseConverters.INSTANCE.myDaySortingModeFromString(_cursor.getString(0));
                    }
                    return null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<MyDayTimeBasedSortingMode> getTimebasedSortingMode(final long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT timebased_sorting_mode FROM my_day_settings WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"my_day_settings"}, new Callable<MyDayTimeBasedSortingMode>() {
            @Override
            public MyDayTimeBasedSortingMode call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return FlowDatabaseConverters.INSTANCE.myDayTimeBasedSortingModeFromString(_cursor.getString(0));
                    }
                    return null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<MyDayDataType>> getEnabledTypes(final long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT data_type FROM my_day_data_type_settings WHERE user_id = ? AND is_data_type_enabled = 1 ORDER BY sort_index", 1);
        _statement.bindLong(1, userId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"my_day_data_type_settings"}, new Callable<List<MyDayDataType>>() {
            @Override
            public List<MyDayDataType> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<MyDayDataType> _result = new ArrayList<MyDayDataType>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column 0 is data_type because it is the only column selected.
                        _result.add(FlowDatabaseConverters.INSTANCE.myDayDataTypeFromString(_cursor.getString(0)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reports no converter classes for the database to supply. The conversions here call
     * FlowDatabaseConverters.INSTANCE directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
