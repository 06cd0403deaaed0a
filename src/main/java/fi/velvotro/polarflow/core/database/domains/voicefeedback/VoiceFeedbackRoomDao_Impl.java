/*
 * Implements VoiceFeedbackRoomDao on Room's runtime for voice_feedback_settings rows selected by
 * user and source. save writes a whole row through an insertion adapter inside a transaction. load
 * binds the user id and source name into a pooled query and returns a Flow from
 * CoroutinesRoom.createFlow. That Flow reruns the query and emits a fresh entity, or null,
 * whenever the table is invalidated.
 */
package fi.velvotro.polarflow.core.database.domains.voicefeedback;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class VoiceFeedbackRoomDao_Impl implements VoiceFeedbackRoomDao {
    private final RoomDatabase __db;

    /**
     * Built once and shared by every save. Its bind fills the placeholders in the column order of
     * createQuery.
     */
    private final EntityInsertionAdapter<VoiceFeedbackSettingsEntity> __insertionAdapterOfVoiceFeedbackSettingsEntity;

    public VoiceFeedbackRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVoiceFeedbackSettingsEntity = new EntityInsertionAdapter<VoiceFeedbackSettingsEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `voice_feedback_settings` (`source`,`user_id`,`voice_feedback_on`,`phased_guidance_on`,`laps_on`,`training_zones_on`,`introduction_shown`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, VoiceFeedbackSettingsEntity entity) {
                // The enum is stored as its constant name, which load turns back into the enum
                // with valueOf. Renaming a constant therefore makes rows stored under the old name
                // fail to load.
                statement.bindString(1, entity.getSource().name());
                statement.bindLong(2, entity.getUserId());
                // Each Boolean flag is stored as INTEGER 1 or 0, and load maps any nonzero value
                // back to true.
                statement.bindLong(3, entity.getVoiceFeedbackOn() ? 1 : 0);
                statement.bindLong(4, entity.getPhasedGuidanceOn() ? 1 : 0);
                statement.bindLong(5, entity.getLapsOn() ? 1 : 0);
                statement.bindLong(6, entity.getTrainingZonesOn() ? 1 : 0);
                statement.bindLong(7, entity.getIntroductionShown() ? 1 : 0);
            }
        };
    }

    @Override
    public Object save(final VoiceFeedbackSettingsEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfVoiceFeedbackSettingsEntity.insert(entity);
                    // Without this call, endTransaction rolls the insert back, so a throwing
                    // insert leaves the table unchanged.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<VoiceFeedbackSettingsEntity> load(final long userId, final VoiceFeedbackSource source) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM voice_feedback_settings WHERE user_id = ? AND source = ?", 2);
        _statement.bindLong(1, userId);
        // The source is compared as its constant name, which matches how save stores it.
        _statement.bindString(2, source.name());
        // The flow reruns call whenever voice_feedback_settings is invalidated, so a save for any
        // user or source triggers a fresh read of this one.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"voice_feedback_settings"}, new Callable<VoiceFeedbackSettingsEntity>() {
            @Override
            public VoiceFeedbackSettingsEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // A missing matching row gives a null emission rather than an error.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Columns are looked up by name on each run. valueOf throws if the stored
                    // source text names no constant, and a stored 1 in laps_on, for example,
                    // becomes true.
                    return new VoiceFeedbackSettingsEntity(
                            VoiceFeedbackSource.valueOf(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "source"))),
                            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "voice_feedback_on")) != 0,
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "phased_guidance_on")) != 0,
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "laps_on")) != 0,
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "training_zones_on")) != 0,
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "introduction_shown")) != 0);
                } finally {
                    // Only the cursor is closed, because the statement stays bound for later
                    // reruns of this flow.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this Callable is finalized, after the
                // flow no longer references it.
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list, because the enum is stored through its name and the flags as
     * integers, so no type converter is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
