/*
 * Implements the user preferences DAO over a user_preferences table that holds the user id,
 * language, two boolean flags, a start-of-week enum and an opaque blob. save writes an entity
 * through an insert adapter inside a transaction. getPreferences and getPreferencesFlow run one
 * select by user_id and rebuild at most one entity from the first row. Booleans are stored as 1 or
 * 0 and the start day as its constant name, converted by two private switches that must accept the
 * same three names. The single-field Flow getters delegate to default bodies on
 * UserPreferencesRoomDao.DefaultImpls.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UserPreferencesRoomDao_Impl implements UserPreferencesRoomDao {
    private final RoomDatabase __db;
    /**
     * Created once in the constructor and shared by every save; it holds the insert statement and
     * maps each entity field to its parameter.
     */
    private final EntityInsertionAdapter<UserPreferencesRoomEntity> __insertionAdapterOfUserPreferencesRoomEntity;

    /**
     * Empty because the StartDayOfWeek mapping is done by the private switches in this class
     * rather than by a registered converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public UserPreferencesRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserPreferencesRoomEntity = new EntityInsertionAdapter<UserPreferencesRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // A row that conflicts on a unique constraint is replaced instead of failing the
                // insert, so saving an existing key again overwrites all six columns.
                return "INSERT OR REPLACE INTO `user_preferences` (`user_id`,`language`,`use_imperial_units`,`start_day_of_week`,`use_twelve_hour_time_format`,`proto_bytes`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserPreferencesRoomEntity entity) {
                // Indices are 1-based and match the column list in the insert statement, from
                // user_id at 1 to proto_bytes at 6.
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getLanguage());
                // Booleans become integers: true is bound as 1, false as 0.
                statement.bindLong(3, entity.getUseImperialUnits() ? 1 : 0);
                // The enum is stored by name, for example SUNDAY as the text SUNDAY; an
                // unsupported value throws here and aborts the save.
                statement.bindString(4, UserPreferencesRoomDao_Impl.this.__StartDayOfWeek_enumToString(entity.getStartDayOfWeek()));
                statement.bindLong(5, entity.getUseTwelveHourTimeFormat() ? 1 : 0);
                statement.bindBlob(6, entity.getProtoBytes());
            }
        };
    }

    @Override
    public Object save(final UserPreferencesRoomEntity entity, Continuation<? super Unit> continuation) {
        // The true flag marks the work as transactional, and the callable's own transaction makes
        // the insert commit or roll back as a unit.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserPreferencesRoomDao_Impl.this.__db.beginTransaction();
                try {
                    UserPreferencesRoomDao_Impl.this.__insertionAdapterOfUserPreferencesRoomEntity.insert(entity);
                    // Reached only when insert succeeds; otherwise endTransaction rolls the write
                    // back and the exception propagates to the caller.
                    UserPreferencesRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserPreferencesRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Only MONDAY, SATURDAY and SUNDAY map to text; any other constant throws
     * IllegalArgumentException, and a null argument makes the switch throw NullPointerException.
     */
    private String __StartDayOfWeek_enumToString(StartDayOfWeek _value) {
        switch (_value) {
            case MONDAY:
                return "MONDAY";
            case SATURDAY:
                return "SATURDAY";
            case SUNDAY:
                return "SUNDAY";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Matches the stored text exactly and case-sensitively: SATURDAY yields SATURDAY, but saturday
     * or any other string throws, and a null column value makes the switch throw
     * NullPointerException.
     */
    private StartDayOfWeek __StartDayOfWeek_stringToEnum(String _value) {
        switch (_value) {
            case "MONDAY":
                return StartDayOfWeek.MONDAY;
            case "SUNDAY":
                return StartDayOfWeek.SUNDAY;
            case "SATURDAY":
                return StartDayOfWeek.SATURDAY;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    @Override
    public Flow getLanguage(long userId) {
        // Delegates to the default body on DefaultImpls with this DAO as the receiver, so its
        // result comes from that body rather than from a query here.
        return UserPreferencesRoomDao.DefaultImpls.getLanguage(this, userId);
    }

    @Override
    public Object getPreferences(long userId, Continuation<? super UserPreferencesRoomEntity> continuation) {
        // A pooled query with one parameter; it is released in the finally below because it runs
        // only once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_preferences WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        // Runs off the caller's thread without a transaction; the cancellation signal lets a
        // cancelled coroutine abort the query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<UserPreferencesRoomEntity>() {
            @Override
            public UserPreferencesRoomEntity call() throws Exception {
                UserPreferencesRoomEntity userPreferencesRoomEntity = null;
                Cursor _cursor = DBUtil.query(UserPreferencesRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
                    int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
                    int _cursorIndexOfUseImperialUnits = CursorUtil.getColumnIndex(_cursor, "use_imperial_units");
                    int _cursorIndexOfStartDayOfWeek = CursorUtil.getColumnIndex(_cursor, "start_day_of_week");
                    int _cursorIndexOfUseTwelveHourTimeFormat = CursorUtil.getColumnIndex(_cursor, "use_twelve_hour_time_format");
                    int _cursorIndexOfProtoBytes = CursorUtil.getColumnIndex(_cursor, "proto_bytes");
                    // Only the first matching row is mapped; with no match the result stays null.
                    if (_cursor.moveToFirst()) {
                        // Any nonzero integer reads back as true, so 1 gives true and 0 gives
                        // false, mirroring how the adapter binds booleans; the stored day name is
                        // turned back into the enum and fails on unknown text.
                        userPreferencesRoomEntity = new UserPreferencesRoomEntity(_cursor.getLong(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfLanguage), _cursor.getInt(_cursorIndexOfUseImperialUnits) != 0, UserPreferencesRoomDao_Impl.this.__StartDayOfWeek_stringToEnum(_cursor.getString(_cursorIndexOfStartDayOfWeek)), _cursor.getInt(_cursorIndexOfUseTwelveHourTimeFormat) != 0, _cursor.getBlob(_cursorIndexOfProtoBytes));
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
                return userPreferencesRoomEntity;
            }
        }, continuation);
    }

    @Override
    public Flow<UserPreferencesRoomEntity> getPreferencesFlow(long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_preferences WHERE user_id = ?", 1);
        _statement.bindLong(1, userId);
        // Room runs the callable again whenever user_preferences changes, emitting the refreshed
        // entity, or null once the row is gone.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_preferences"}, new Callable<UserPreferencesRoomEntity>() {
            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public UserPreferencesRoomEntity call() throws Exception {
                UserPreferencesRoomEntity userPreferencesRoomEntity = null;
                Cursor _cursor = DBUtil.query(UserPreferencesRoomDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
                    int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
                    int _cursorIndexOfUseImperialUnits = CursorUtil.getColumnIndex(_cursor, "use_imperial_units");
                    int _cursorIndexOfStartDayOfWeek = CursorUtil.getColumnIndex(_cursor, "start_day_of_week");
                    int _cursorIndexOfUseTwelveHourTimeFormat = CursorUtil.getColumnIndex(_cursor, "use_twelve_hour_time_format");
                    int _cursorIndexOfProtoBytes = CursorUtil.getColumnIndex(_cursor, "proto_bytes");
                    if (_cursor.moveToFirst()) {
                        // Uses the same column mapping as getPreferences, so an unrecognised
                        // start_day_of_week value makes this emission throw.
                        userPreferencesRoomEntity = new UserPreferencesRoomEntity(_cursor.getLong(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfLanguage), _cursor.getInt(_cursorIndexOfUseImperialUnits) != 0, UserPreferencesRoomDao_Impl.this.__StartDayOfWeek_stringToEnum(_cursor.getString(_cursorIndexOfStartDayOfWeek)), _cursor.getInt(_cursorIndexOfUseTwelveHourTimeFormat) != 0, _cursor.getBlob(_cursorIndexOfProtoBytes));
                    }
                } finally {
                    // Only the cursor is closed per emission; the statement is kept for later
                    // runs.
                    _cursor.close();
                }
                return userPreferencesRoomEntity;
            }
        });
    }

    @Override
    public Flow getStartDayOfWeek(long userId) {
        // Delegates to the DefaultImpls body, passing this DAO, like the other single-field
        // getters.
        return UserPreferencesRoomDao.DefaultImpls.getStartDayOfWeek(this, userId);
    }

    @Override
    public Flow getUseTwelveHourTimeFormat(long userId) {
        // Follows the same delegation as getLanguage, with no query of its own.
        return UserPreferencesRoomDao.DefaultImpls.getUseTwelveHourTimeFormat(this, userId);
    }

    @Override
    public Flow getUserImperialUnits(long userId) {
        // Also resolved by the DefaultImpls body with this DAO as the receiver.
        return UserPreferencesRoomDao.DefaultImpls.getUserImperialUnits(this, userId);
    }
}
