/*
 * Stores and reads per-user notifications and per-user notification on/off settings in two SQLite
 * tables through Room. Writes are suspend calls through CoroutinesRoom.execute, and each runs in
 * its own transaction. A write uses either an insertion adapter or one of seven shared statements,
 * all built once in the constructor. Reads either run once as suspend calls, or return Flows that
 * query again whenever the table they watch changes. A notification row is addressed by the triple
 * of user id, notification type and date-time string, and the same conversions hold in every
 * method: enums as their constant names, Joda dates through FlowDatabaseConverters, booleans as 1
 * or 0. The enum mappings throw on names they do not list, so one such stored row makes any query
 * that reads it fail.
 */
package fi.velvotro.polarflow.core.database.domains.notification;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.MessageType;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.notifications.NotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * Implements the notification DAO over one RoomDatabase. Every field is created in the constructor
 * and then shared by all calls on this instance, so concurrent callers share the same adapters and
 * statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsRoomDao_Impl implements NotificationsRoomDao {
  // Database that every statement, transaction and Flow in this class runs against. Its
  // invalidation tracking is what makes the Flows below re-query after a write.
  private final RoomDatabase __db;

  // Inserts notification rows with INSERT OR IGNORE. An insert that conflicts with a stored row
  // under a uniqueness constraint keeps the old row and raises no error.
  private final EntityInsertionAdapter __insertionAdapterOfNotificationRoomEntity;

  // Inserts settings with INSERT OR REPLACE. A setting that conflicts with a stored row deletes
  // that row and writes the new one in its place.
  private final EntityInsertionAdapter __insertionAdapterOfNotificationSettingRoomEntity;

  // Each SharedSQLiteStatement compiles its SQL on first use and lends the same statement through
  // acquire and release. Every method below returns it in a finally block after its transaction
  // ends.
  private final SharedSQLiteStatement __preparedStmtOfSetNotificationShown;

  private final SharedSQLiteStatement __preparedStmtOfSetNotificationExpirationDate;

  private final SharedSQLiteStatement __preparedStmtOfSetNotificationRead;

  private final SharedSQLiteStatement __preparedStmtOfSetAllNotificationsOld;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotShownNotifications;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotShownNotificationByDateTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationsBefore;

  // Builds both insertion adapters and all seven UPDATE/DELETE statements without touching the
  // database. Each SQL text here must keep its placeholders in the order the methods below bind
  // them.
  public NotificationsRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationRoomEntity = new EntityInsertionAdapter<NotificationRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order of this INSERT fixes the bind positions 1 to 13 used in bind below.
        return "INSERT OR IGNORE INTO `notification` (`user_id`,`notification_type`,`notification_date_time`,`notification_intent_parameter`,`expiration_date`,`is_shown`,`is_new`,`is_read`,`message_type`,`title_text`,`body_text`,`id`,`actions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationRoomEntity value) {
        // Bind positions follow the column list, from 1 for user_id to 13 for actions. Nullable
        // columns get a null branch; the rest are bound directly.
        stmt.bindLong(1, value.getUserId());
        // The type is stored as its constant name, so FIRMWARE_UPDATE becomes the text
        // FIRMWARE_UPDATE. A null type reaches a switch and throws NullPointerException.
        stmt.bindString(2, __NotificationType_enumToString(value.getNotificationType()));
        // The date-time is stored as the converter's string. Later lookups match it by exact
        // string equality, so both sides must use the same converter.
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(value.getNotificationDateTime());
        stmt.bindString(3, _tmp);
        // The intent parameter has no null branch, so the entity must supply a non-null value.
        stmt.bindString(4, value.getNotificationIntentParameter());
        final String _tmp_1 = FlowDatabaseConverters.INSTANCE.localDateToString(value.getExpirationDate());
        // When the converter returns null, the column gets SQL NULL. The readers test for that
        // with isNull and hand null back to localDateFromString.
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Booleans are written as 1 or 0. The readers treat any non-zero value as true.
        final int _tmp_2 = value.isShown() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4 = value.isRead() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        // The message type is checked for null before the enum switch, because switching on a null
        // enum throws.
        if (value.getMessageType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __MessageType_enumToString(value.getMessageType()));
        }
        if (value.getTitleText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitleText());
        }
        if (value.getBodyText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBodyText());
        }
        // The id column is filled from the campaign id. The readers put the id column back into
        // the same constructor slot.
        if (value.getCampaignId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCampaignId());
        }
        // The action list is turned into one text column by the converter. A null result stores
        // NULL.
        final String _tmp_5 = FlowDatabaseConverters.INSTANCE.firebaseActionToString(value.getActions());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
      }
    };
    // Settings adapter, fed by insertNotificationSetting.
    this.__insertionAdapterOfNotificationSettingRoomEntity = new EntityInsertionAdapter<NotificationSettingRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `notification_setting` (`user_id`,`notification_type`,`is_enabled`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationSettingRoomEntity value) {
        // Three bind positions: user, type name, and the enabled flag as 1 or 0. A stored 0 is
        // what getDisabledNotificationsFlow selects.
        stmt.bindLong(1, value.getUserId());
        stmt.bindString(2, __NotificationType_enumToString(value.getNotificationType()));
        final int _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    // Marks one notification as shown. If no stored date-time string equals the bound one, it
    // matches zero rows without error.
    this.__preparedStmtOfSetNotificationShown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification SET is_shown = 1 WHERE user_id = ? AND notification_date_time = ? AND notification_type = ?";
        return _query;
      }
    };
    // The new date is the first placeholder because SET comes before WHERE. The method therefore
    // binds the date at index 1 and the key at 2 to 4.
    this.__preparedStmtOfSetNotificationExpirationDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification SET expiration_date = ? WHERE user_id = ? AND notification_date_time = ? AND notification_type = ?";
        return _query;
      }
    };
    // The same statement also clears is_new. A read notification thus stops counting toward
    // getNewNotificationsCountFlow.
    this.__preparedStmtOfSetNotificationRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification SET is_read = 1, is_new = 0 WHERE user_id = ? AND notification_date_time = ? AND notification_type = ?";
        return _query;
      }
    };
    // Clears is_new only on the user's shown rows. Rows not yet shown keep their flag and will
    // count once shown.
    this.__preparedStmtOfSetAllNotificationsOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification SET is_new = 0 WHERE user_id = ? AND is_shown = 1";
        return _query;
      }
    };
    // Deletes every row of one type for the user that is not yet shown. Shown rows of that type
    // are kept.
    this.__preparedStmtOfDeleteNotShownNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification WHERE user_id = ? AND notification_type = ? AND is_shown = 0";
        return _query;
      }
    };
    // Narrower form of the previous delete: one type and one exact date-time string, still limited
    // to rows with is_shown 0.
    this.__preparedStmtOfDeleteNotShownNotificationByDateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification WHERE user_id = ? AND notification_type = ? AND notification_date_time = ? AND is_shown = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotificationsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The < compares the stored text. It picks older notifications only as far as the
        // converter's string format sorts in time order.
        final String _query = "DELETE FROM notification WHERE user_id = ? AND notification_date_time < ?";
        return _query;
      }
    };
  }

  // Returns an empty list, so no converter instance has to be supplied for this DAO. The class
  // calls FlowDatabaseConverters.INSTANCE itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each MessageType to its constant name. The default branch throws IllegalArgumentException
  // for a constant not listed here.
  private String __MessageType_enumToString(MessageType _value) {
    switch (_value) {
      case MODAL:
        return "MODAL";
      case CARD:
        return "CARD";
      case BANNER:
        return "BANNER";
      case IMAGE_ONLY:
        return "IMAGE_ONLY";
      case UNSUPPORTED:
        return "UNSUPPORTED";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the mapping above, by exact case-sensitive text: "CARD" gives CARD. "card" or any
  // unlisted name throws IllegalArgumentException and aborts the query that read it.
  private MessageType __MessageType_stringToEnum(String _value) {
    switch (_value) {
      case "MODAL":
        return MessageType.MODAL;
      case "CARD":
        return MessageType.CARD;
      case "BANNER":
        return MessageType.BANNER;
      case "IMAGE_ONLY":
        return MessageType.IMAGE_ONLY;
      case "UNSUPPORTED":
        return MessageType.UNSUPPORTED;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Maps each NotificationType to its constant name. A constant not listed makes every insert,
  // update, delete or lookup with that type throw IllegalArgumentException.
  private String __NotificationType_enumToString(NotificationType _value) {
    switch (_value) {
      case ATP_PARENT_TYPE:
        return "ATP_PARENT_TYPE";
      case ATP_DISCOVERY_POP_UP:
        return "ATP_DISCOVERY_POP_UP";
      case FIRMWARE_UPDATE:
        return "FIRMWARE_UPDATE";
      case GENERAL:
        return "GENERAL";
      case ATP_WEEK_AWARD:
        return "ATP_WEEK_AWARD";
      case MARKETING:
        return "MARKETING";
      case ATP_PERIOD_AWARD:
        return "ATP_PERIOD_AWARD";
      case NEW_TRAINING_SESSION:
        return "NEW_TRAINING_SESSION";
      case INACTIVITY:
        return "INACTIVITY";
      case REMOTE_EXERCISE:
        return "REMOTE_EXERCISE";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Decodes stored type names. An unknown or differently cased name throws, so one bad row fails
  // the whole list query instead of being skipped.
  private NotificationType __NotificationType_stringToEnum(String _value) {
    switch (_value) {
      case "ATP_PARENT_TYPE":
        return NotificationType.ATP_PARENT_TYPE;
      case "ATP_DISCOVERY_POP_UP":
        return NotificationType.ATP_DISCOVERY_POP_UP;
      case "FIRMWARE_UPDATE":
        return NotificationType.FIRMWARE_UPDATE;
      case "GENERAL":
        return NotificationType.GENERAL;
      case "ATP_WEEK_AWARD":
        return NotificationType.ATP_WEEK_AWARD;
      case "MARKETING":
        return NotificationType.MARKETING;
      case "ATP_PERIOD_AWARD":
        return NotificationType.ATP_PERIOD_AWARD;
      case "NEW_TRAINING_SESSION":
        return NotificationType.NEW_TRAINING_SESSION;
      case "INACTIVITY":
        return NotificationType.INACTIVITY;
      case "REMOTE_EXERCISE":
        return NotificationType.REMOTE_EXERCISE;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Suspends until the row is inserted, running the work on Room's transaction executor because
  // execute is passed true. A conflict that is ignored still returns Unit as success.
  @Override
  public Object insertNotification(final NotificationRoomEntity notification,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful sits between insert and endTransaction. If insert throws, the
        // flag is never set and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotificationRoomEntity.insert(notification);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same steps as insertNotification. A conflicting setting is replaced, so the last enabled value
  // written for that conflict is the one stored.
  @Override
  public Object insertNotificationSetting(final NotificationSettingRoomEntity notificationSetting,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotificationSettingRoomEntity.insert(notificationSetting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Binds the three key values, runs the update in its own transaction, then returns the shared
  // statement in the outer finally once the transaction has ended, whether the update succeeded or
  // threw.
  @Override
  public Object setNotificationShown(final long userId, final DateTime dateTime,
      final NotificationType notificationType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Bind indices follow the three ? in WHERE: 1 user, 2 date-time string, 3 type name.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetNotificationShown.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime);
        _stmt.bindString(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindString(_argIndex, __NotificationType_enumToString(notificationType));
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Reached only when executeUpdateDelete returns without throwing. Otherwise
            // endTransaction rolls the update back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetNotificationShown.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets or clears the expiration date of one notification keyed by user, date-time and type. A
  // date that the converter turns into null is stored as NULL.
  @Override
  public Object setNotificationExpirationDate(final long userId, final DateTime dateTime,
      final NotificationType notificationType, final LocalDate expirationDate,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetNotificationExpirationDate.acquire();
        int _argIndex = 1;
        final String _tmp = FlowDatabaseConverters.INSTANCE.localDateToString(expirationDate);
        // A null from the converter is bound as NULL at index 1, the SET placeholder, before the
        // three WHERE values.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        final String _tmp_1 = FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime);
        _stmt.bindString(_argIndex, _tmp_1);
        _argIndex = 4;
        _stmt.bindString(_argIndex, __NotificationType_enumToString(notificationType));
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
          __preparedStmtOfSetNotificationExpirationDate.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same steps as setNotificationShown. For example, with three shown new rows, reading one sets
  // its is_read to 1 and the new count falls from 3 to 2.
  @Override
  public Object setNotificationRead(final long userId, final DateTime dateTime,
      final NotificationType notificationType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetNotificationRead.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime);
        _stmt.bindString(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindString(_argIndex, __NotificationType_enumToString(notificationType));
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
          __preparedStmtOfSetNotificationRead.release(_stmt);
        }
      }
    }, continuation);
  }

  // Binds only the user. The single update touches every shown row of that user, so once it
  // commits the new-count Flow emits 0 unless new shown rows arrive.
  @Override
  public Object setAllNotificationsOld(final long userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllNotificationsOld.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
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
          __preparedStmtOfSetAllNotificationsOld.release(_stmt);
        }
      }
    }, continuation);
  }

  // Binds the user, then the type name, in the order of the DELETE placeholders. Deleting nothing
  // is not an error.
  @Override
  public Object deleteNotShownNotifications(final long userId, final NotificationType type,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotShownNotifications.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, __NotificationType_enumToString(type));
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
          __preparedStmtOfDeleteNotShownNotifications.release(_stmt);
        }
      }
    }, continuation);
  }

  // Binds the type at 2 and the date-time at 3 to follow this WHERE, which is the reverse of the
  // UPDATE statements, where date-time comes before type.
  @Override
  public Object deleteNotShownNotificationByDateTime(final long userId,
      final NotificationType type, final DateTime dateTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotShownNotificationByDateTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, __NotificationType_enumToString(type));
        _argIndex = 3;
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime);
        _stmt.bindString(_argIndex, _tmp);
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
          __preparedStmtOfDeleteNotShownNotificationByDateTime.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes all of the user's notifications whose stored date-time string compares lower than the
  // cutoff, whatever their shown, read or type state. A row equal to the cutoff stays.
  @Override
  public Object deleteNotificationsBefore(final long userId, final DateTime dateTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationsBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime);
        _stmt.bindString(_argIndex, _tmp);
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
          __preparedStmtOfDeleteNotificationsBefore.release(_stmt);
        }
      }
    }, continuation);
  }

  // The query is bound once here and reused on every run of the Flow. createFlow runs the callable
  // again whenever a write to the notification table is reported, including writes by the methods
  // above.
  @Override
  public Flow<List<NotificationRoomEntity>> getShownNotificationsFlow(final long userId) {
    // DESC on the text column gives newest first only as far as the stored format sorts in time
    // order.
    final String _sql = "SELECT * FROM notification WHERE user_id = ? AND is_shown = 1 ORDER BY notification_date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"notification"}, new Callable<List<NotificationRoomEntity>>() {
      @Override
      public List<NotificationRoomEntity> call() throws Exception {
        // Each run opens a fresh cursor on the same bound query and closes it in finally. The
        // query itself stays alive for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if a
          // column is missing, which fails the Flow.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
          final int _cursorIndexOfNotificationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_date_time");
          final int _cursorIndexOfNotificationIntentParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_intent_parameter");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfTitleText = CursorUtil.getColumnIndexOrThrow(_cursor, "title_text");
          final int _cursorIndexOfBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "body_text");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          // The list is sized to the row count, so it never grows. No matching rows give an empty
          // list, not null.
          final List<NotificationRoomEntity> _result = new ArrayList<NotificationRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationRoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final NotificationType _tmpNotificationType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfNotificationType);
            _tmpNotificationType = __NotificationType_stringToEnum(_tmp);
            final DateTime _tmpNotificationDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationDateTime);
            _tmpNotificationDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final String _tmpNotificationIntentParameter;
            _tmpNotificationIntentParameter = _cursor.getString(_cursorIndexOfNotificationIntentParameter);
            final LocalDate _tmpExpirationDate;
            final String _tmp_2;
            // Nullable columns are tested with isNull before reading, so NULL reaches the
            // converter or enum mapping as a plain null. Type, date-time and intent parameter are
            // read without that test.
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            final boolean _tmpShown;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShown);
            // Any non-zero stored value reads as true, matching the 1 or 0 written on insert.
            _tmpShown = _tmp_3 != 0;
            final boolean _tmpNew;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNew);
            _tmpNew = _tmp_4 != 0;
            final boolean _tmpRead;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_5 != 0;
            final MessageType _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = __MessageType_stringToEnum(_cursor.getString(_cursorIndexOfMessageType));
            }
            final String _tmpTitleText;
            if (_cursor.isNull(_cursorIndexOfTitleText)) {
              _tmpTitleText = null;
            } else {
              _tmpTitleText = _cursor.getString(_cursorIndexOfTitleText);
            }
            final String _tmpBodyText;
            if (_cursor.isNull(_cursorIndexOfBodyText)) {
              _tmpBodyText = null;
            } else {
              _tmpBodyText = _cursor.getString(_cursorIndexOfBodyText);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final List<Action> _tmpActions;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActions)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfActions);
            }
            _tmpActions = FlowDatabaseConverters.INSTANCE.firebaseActionFromString(_tmp_7);
            // Argument order must match the NotificationRoomEntity constructor. The id slot
            // receives the value that was written from getCampaignId.
            _item = new NotificationRoomEntity(_tmpUserId,_tmpNotificationType,_tmpNotificationDateTime,_tmpNotificationIntentParameter,_tmpExpirationDate,_tmpShown,_tmpNew,_tmpRead,_tmpMessageType,_tmpTitleText,_tmpBodyText,_tmpId,_tmpActions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query returns to RoomSQLiteQuery's pool only when this callable is garbage-collected,
      // because every run of the Flow needs its bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits how many of the user's shown notifications are still new, and emits again after each
  // write to the notification table. For example, four shown rows with is_new 1, 1, 0, 1 emit 3.
  @Override
  public Flow<Integer> getNewNotificationsCountFlow(final long userId) {
    final String _sql = "SELECT COUNT(*) FROM notification WHERE user_id = ? AND is_new = 1 AND is_shown = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"notification"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so the 0 branch is only a guard. getInt(0) reads that
          // single unnamed column.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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

  // One-shot read of all the user's rows that are not yet shown, in the order SQLite returns them,
  // since no ORDER BY is given. The query is released after the single run rather than in
  // finalize.
  @Override
  public Object getNotShownNotifications(final long userId,
      final Continuation<? super List<NotificationRoomEntity>> continuation) {
    final String _sql = "SELECT * FROM notification WHERE user_id = ? AND is_shown = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // execute receives false for inTransaction, so this read is not wrapped in a transaction,
    // unlike the writes above.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotificationRoomEntity>>() {
      @Override
      public List<NotificationRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
          final int _cursorIndexOfNotificationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_date_time");
          final int _cursorIndexOfNotificationIntentParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_intent_parameter");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfTitleText = CursorUtil.getColumnIndexOrThrow(_cursor, "title_text");
          final int _cursorIndexOfBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "body_text");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          // No matching rows give an empty list.
          final List<NotificationRoomEntity> _result = new ArrayList<NotificationRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationRoomEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final NotificationType _tmpNotificationType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfNotificationType);
            _tmpNotificationType = __NotificationType_stringToEnum(_tmp);
            final DateTime _tmpNotificationDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationDateTime);
            _tmpNotificationDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final String _tmpNotificationIntentParameter;
            _tmpNotificationIntentParameter = _cursor.getString(_cursorIndexOfNotificationIntentParameter);
            final LocalDate _tmpExpirationDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            final boolean _tmpShown;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp_3 != 0;
            final boolean _tmpNew;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNew);
            _tmpNew = _tmp_4 != 0;
            final boolean _tmpRead;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_5 != 0;
            final MessageType _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = __MessageType_stringToEnum(_cursor.getString(_cursorIndexOfMessageType));
            }
            final String _tmpTitleText;
            if (_cursor.isNull(_cursorIndexOfTitleText)) {
              _tmpTitleText = null;
            } else {
              _tmpTitleText = _cursor.getString(_cursorIndexOfTitleText);
            }
            final String _tmpBodyText;
            if (_cursor.isNull(_cursorIndexOfBodyText)) {
              _tmpBodyText = null;
            } else {
              _tmpBodyText = _cursor.getString(_cursorIndexOfBodyText);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId) ) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final List<Action> _tmpActions;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActions) ) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfActions);
            }
            _tmpActions = FlowDatabaseConverters.INSTANCE.firebaseActionFromString(_tmp_7);
            _item = new NotificationRoomEntity(_tmpUserId,_tmpNotificationType,_tmpNotificationDateTime,_tmpNotificationIntentParameter,_tmpExpirationDate,_tmpShown,_tmpNew,_tmpRead,_tmpMessageType,_tmpTitleText,_tmpBodyText,_tmpId,_tmpActions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and query are both freed after the one run, so the query must not be used
          // again.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one notification by its key triple. Returns null when no row matches; if several rows
  // share the key, only the first the cursor yields is returned.
  @Override
  public Object getNotification(final long userId, final DateTime dateTime,
      final NotificationType type, final Continuation<? super NotificationRoomEntity> continuation) {
    final String _sql = "SELECT * FROM notification WHERE user_id = ? AND notification_type = ? AND notification_date_time = ?";
    // Three arguments are bound here on the caller's thread, before execute hands the callable to
    // Room's executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The type goes before the date-time to follow the placeholder order of this WHERE.
    _statement.bindString(_argIndex, __NotificationType_enumToString(type));
    _argIndex = 3;
    final String _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(dateTime);
    _statement.bindString(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NotificationRoomEntity>() {
      @Override
      public NotificationRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
          final int _cursorIndexOfNotificationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_date_time");
          final int _cursorIndexOfNotificationIntentParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_intent_parameter");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfTitleText = CursorUtil.getColumnIndexOrThrow(_cursor, "title_text");
          final int _cursorIndexOfBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "body_text");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final NotificationRoomEntity _result;
          // moveToFirst returns false when nothing matched, which leads to the null result below.
          if(_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final NotificationType _tmpNotificationType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfNotificationType);
            _tmpNotificationType = __NotificationType_stringToEnum(_tmp);
            final DateTime _tmpNotificationDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationDateTime);
            _tmpNotificationDateTime = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final String _tmpNotificationIntentParameter;
            _tmpNotificationIntentParameter = _cursor.getString(_cursorIndexOfNotificationIntentParameter);
            final LocalDate _tmpExpirationDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = FlowDatabaseConverters.INSTANCE.localDateFromString(_tmp_2);
            final boolean _tmpShown;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp_3 != 0;
            final boolean _tmpNew;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNew);
            _tmpNew = _tmp_4 != 0;
            final boolean _tmpRead;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_5 != 0;
            final MessageType _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = __MessageType_stringToEnum(_cursor.getString(_cursorIndexOfMessageType));
            }
            final String _tmpTitleText;
            if (_cursor.isNull(_cursorIndexOfTitleText)) {
              _tmpTitleText = null;
            } else {
              _tmpTitleText = _cursor.getString(_cursorIndexOfTitleText);
            }
            final String _tmpBodyText;
            if (_cursor.isNull(_cursorIndexOfBodyText)) {
              _tmpBodyText = null;
            } else {
              _tmpBodyText = _cursor.getString(_cursorIndexOfBodyText);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final List<Action> _tmpActions;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActions) ) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfActions);
            }
            _tmpActions = FlowDatabaseConverters.INSTANCE.firebaseActionFromString(_tmp_7);
            _result = new NotificationRoomEntity(_tmpUserId,_tmpNotificationType,_tmpNotificationDateTime,_tmpNotificationIntentParameter,_tmpExpirationDate,_tmpShown,_tmpNew,_tmpRead,_tmpMessageType,_tmpTitleText,_tmpBodyText,_tmpId,_tmpActions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Emits the types whose setting row for the user has is_enabled 0. A type with no setting row is
  // not listed. Only notification_setting is watched, so notification writes do not re-run this
  // query.
  @Override
  public Flow<List<NotificationType>> getDisabledNotificationsFlow(final long userId) {
    final String _sql = "SELECT notification_type FROM notification_setting WHERE user_id = ? AND is_enabled = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"notification_setting"}, new Callable<List<NotificationType>>() {
      @Override
      public List<NotificationType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<NotificationType> _result = new ArrayList<NotificationType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationType _item;
            final String _tmp;
            // Only one column is selected, so index 0 is the type name. An unknown name throws and
            // fails the Flow.
            _tmp = _cursor.getString(0);
            _item = __NotificationType_stringToEnum(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the other Flows, the bound query is freed only when the callable is collected, since
      // every re-run reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
