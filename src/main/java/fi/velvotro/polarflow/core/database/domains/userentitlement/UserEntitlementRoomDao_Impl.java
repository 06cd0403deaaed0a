/*
 * Maps two entity types to SQLite rows and back: user capabilities, keyed by user id plus
 * capability, and subscription plans, keyed by user id plus plan name. Each write is a suspend
 * call that runs through CoroutinesRoom.execute inside an explicit transaction and goes through
 * one of three adapters built once in the constructor. Reads build a bound query and turn each
 * cursor row into an entity, using FlowDatabaseConverters for date-time strings and 1/0 for
 * booleans. One capability read blocks and returns a list at once. The other two reads return
 * Flows that run the query again when their table changes.
 */
package fi.velvotro.polarflow.core.database.domains.userentitlement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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

import kotlin.coroutines.Continuation;

public final class UserEntitlementRoomDao_Impl implements UserEntitlementRoomDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transactions and the
   * change tracking used by the Flows.
   */
  private final RoomDatabase __db;

  /**
   * Deletes one capability row, matched only on user_id and capability, so expiry and
   * acknowledgement values in the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<UserCapabilityEntity> __deletionAdapterOfUserCapabilityEntity;

  /**
   * Insert-or-update for capabilities: it inserts first and, if the insert hits a key conflict,
   * runs the UPDATE built alongside it on the same entity.
   */
  private final EntityUpsertionAdapter<UserCapabilityEntity> __upsertionAdapterOfUserCapabilityEntity;

  /**
   * Insert-or-update for subscription plans; the UPDATE half finds the existing row by user_id and
   * name.
   */
  private final EntityUpsertionAdapter<UserEntitlementSubscriptionPlanEntity> __upsertionAdapterOfUserEntitlementSubscriptionPlanEntity;

  /**
   * Builds every adapter up front so the write methods only bind values and run prepared SQL.
   */
  public UserEntitlementRoomDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binding order must match the two placeholders in the DELETE below: user id first, then
    // capability.
    this.__deletionAdapterOfUserCapabilityEntity = new EntityDeletionOrUpdateAdapter<UserCapabilityEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UserCapabilityEntity entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getCapability());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `user_capability` WHERE `user_id` = ? AND `capability` = ?";
      }
    };
    // The INSERT half of the capability upsert. For example, entity (42, "offline_maps", null,
    // true) binds 42, "offline_maps", NULL and 1.
    this.__upsertionAdapterOfUserCapabilityEntity = new EntityUpsertionAdapter<UserCapabilityEntity>(new EntityInsertionAdapter<UserCapabilityEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UserCapabilityEntity entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getCapability());
        final String _tmp;
        // expires_at is optional here: a null DateTime is stored as SQL NULL rather than passed to
        // the converter.
        if (entity.getExpiresAt() == null) {
          _tmp = null;
        } else {
          _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(entity.getExpiresAt());
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // Booleans are stored as 1 or 0; reads treat any nonzero value as true.
        final int _tmp_1 = entity.isPendingAcknowledgement() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }

      @Override
      protected String createQuery() {
        return "INSERT INTO `user_capability` (`user_id`,`capability`,`expires_at`,`is_pending_acknowledgement`) VALUES (?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<UserCapabilityEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UserCapabilityEntity entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getCapability());
        final String _tmp;
        if (entity.getExpiresAt() == null) {
          _tmp = null;
        } else {
          _tmp = FlowDatabaseConverters.INSTANCE.dateTimeToString(entity.getExpiresAt());
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final int _tmp_1 = entity.isPendingAcknowledgement() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // Slots 5 and 6 fill the WHERE clause from the same entity, so the update rewrites the row
        // whose key equals the entity's own user id and capability.
        statement.bindLong(5, entity.getUserId());
        statement.bindString(6, entity.getCapability());
      }

      @Override
      protected String createQuery() {
        return "UPDATE `user_capability` SET `user_id` = ?,`capability` = ?,`expires_at` = ?,`is_pending_acknowledgement` = ? WHERE `user_id` = ? AND `capability` = ?";
      }
    });
    // The INSERT half of the plan upsert; its nine placeholders follow the column list in the SQL.
    this.__upsertionAdapterOfUserEntitlementSubscriptionPlanEntity = new EntityUpsertionAdapter<UserEntitlementSubscriptionPlanEntity>(new EntityInsertionAdapter<UserEntitlementSubscriptionPlanEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UserEntitlementSubscriptionPlanEntity entity) {
        statement.bindLong(1, entity.getUserId());
        final FlowDatabaseConverters converters2 = FlowDatabaseConverters.INSTANCE;
        // Both dates are turned into text by the shared converter and bound with bindString,
        // unlike the capability expiry, which has a null check.
        statement.bindString(2, converters2.dateTimeToString(entity.getPurchasedAt()));
        final String _tmp = converters2.dateTimeToString(entity.getExpiresAt());
        statement.bindString(3, _tmp);
        statement.bindLong(4, entity.getStatus());
        final int _tmp_1 = entity.isFreeTrial() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindString(6, entity.getName());
        statement.bindLong(7, entity.getStore());
        statement.bindString(8, entity.getDuration());
        statement.bindString(9, entity.getProductId());
      }

      @Override
      protected String createQuery() {
        return "INSERT INTO `user_entitlement_subscription_plan` (`user_id`,`purchased_at`,`expires_at`,`status`,`is_free_trial`,`name`,`store`,`duration`,`product_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<UserEntitlementSubscriptionPlanEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UserEntitlementSubscriptionPlanEntity entity) {
        statement.bindLong(1, entity.getUserId());
        final FlowDatabaseConverters converters2 = FlowDatabaseConverters.INSTANCE;
        statement.bindString(2, converters2.dateTimeToString(entity.getPurchasedAt()));
        final String _tmp = converters2.dateTimeToString(entity.getExpiresAt());
        statement.bindString(3, _tmp);
        statement.bindLong(4, entity.getStatus());
        final int _tmp_1 = entity.isFreeTrial() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindString(6, entity.getName());
        statement.bindLong(7, entity.getStore());
        statement.bindString(8, entity.getDuration());
        statement.bindString(9, entity.getProductId());
        // Slots 10 and 11 fill the WHERE clause from the same entity's user id and name, the key
        // used to find the existing plan row.
        statement.bindLong(10, entity.getUserId());
        statement.bindString(11, entity.getName());
      }

      @Override
      protected String createQuery() {
        return "UPDATE `user_entitlement_subscription_plan` SET `user_id` = ?,`purchased_at` = ?,`expires_at` = ?,`status` = ?,`is_free_trial` = ?,`name` = ?,`store` = ?,`duration` = ?,`product_id` = ? WHERE `user_id` = ? AND `name` = ?";
      }
    });
  }

  /**
   * Suspend delete; CoroutinesRoom.execute is told the work is transactional and hands the result
   * to the continuation.
   */
  @Override
  public Object deleteUserCapability(final UserCapabilityEntity capability,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction wraps the adapter call so a thrown exception skips the success
        // mark and the change is rolled back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfUserCapabilityEntity.handle(capability);
          // Must come before endTransaction in the finally block; otherwise the delete is rolled
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking read of all capabilities for one user, returned as a list that is empty when the user
   * has none.
   */
  @Override
  public List<UserCapabilityEntity> getUserCapabilities(final long userId) {
    final String _sql = "SELECT * FROM user_capability WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Rejects a call made while a suspending transaction is open on this thread; this read must
    // run outside such transactions.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndex(_cursor, "capability");
      final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndex(_cursor, "expires_at");
      final int _cursorIndexOfIsPendingAcknowledgement = CursorUtil.getColumnIndex(_cursor, "is_pending_acknowledgement");
      // The list is presized to the cursor's row count, so it grows no further while the rows are
      // read.
      final List<UserCapabilityEntity> _result = new ArrayList<UserCapabilityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserCapabilityEntity _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpCapability;
        _tmpCapability = _cursor.getString(_cursorIndexOfCapability);
        final DateTime _tmpExpiresAt;
        final String _tmp;
        // A NULL expires_at stays a null DateTime and never reaches stringToDateTime.
        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpiresAt);
        }
        _tmpExpiresAt = _tmp == null ? null : FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
        final boolean _tmpIsPendingAcknowledgement;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPendingAcknowledgement);
        _tmpIsPendingAcknowledgement = _tmp_1 != 0;
        _item = new UserCapabilityEntity(_tmpUserId,_tmpCapability,_tmpExpiresAt,_tmpIsPendingAcknowledgement);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released only after the cursor closes, on success and on exception
      // alike.
      _statement.release();
    }
  }

  /**
   * Same mapping as getUserCapabilities, but the result is wrapped in a Flow that emits a fresh
   * list after each change to user_capability.
   */
  @Override
  public Flow<List<UserCapabilityEntity>> getUserCapabilitiesFlow(final long userId) {
    final String _sql = "SELECT * FROM user_capability WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The table name given here decides which writes make the Flow query again; writes to other
    // tables do not trigger it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_capability"}, new Callable<List<UserCapabilityEntity>>() {
      @Override
      public List<UserCapabilityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
          final int _cursorIndexOfCapability = CursorUtil.getColumnIndex(_cursor, "capability");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndex(_cursor, "expires_at");
          final int _cursorIndexOfIsPendingAcknowledgement = CursorUtil.getColumnIndex(_cursor, "is_pending_acknowledgement");
          final List<UserCapabilityEntity> _result = new ArrayList<UserCapabilityEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserCapabilityEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpCapability;
            _tmpCapability = _cursor.getString(_cursorIndexOfCapability);
            final DateTime _tmpExpiresAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = _tmp == null ? null : FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final boolean _tmpIsPendingAcknowledgement;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPendingAcknowledgement);
            _tmpIsPendingAcknowledgement = _tmp_1 != 0;
            _item = new UserCapabilityEntity(_tmpUserId,_tmpCapability,_tmpExpiresAt,_tmpIsPendingAcknowledgement);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query must outlive every run of call(), so it is released only when the callable
      // itself is finalized, not in the finally block.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow of one plan chosen by user id and plan name; it emits null while no such row exists.
   */
  @Override
  public Flow<UserEntitlementSubscriptionPlanEntity> getUserEntitlementSubscription(
      final long userId, final String subscriptionName) {
    final String _sql = "SELECT * FROM user_entitlement_subscription_plan WHERE user_id = ? AND name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, subscriptionName);
    // Runs again after each change to user_entitlement_subscription_plan, including changes to
    // other users' plans, and each run re-reads the row.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_entitlement_subscription_plan"}, new Callable<UserEntitlementSubscriptionPlanEntity>() {
      @Override
      public UserEntitlementSubscriptionPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
          final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndex(_cursor, "purchased_at");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndex(_cursor, "expires_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfIsFreeTrial = CursorUtil.getColumnIndex(_cursor, "is_free_trial");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfStore = CursorUtil.getColumnIndex(_cursor, "store");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "product_id");
          final UserEntitlementSubscriptionPlanEntity _result;
          // Only the first row is mapped; a second row with the same user id and name would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final DateTime _tmpPurchasedAt;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPurchasedAt);
            // Both dates go to stringToDateTime with no NULL check, unlike the capability expiry
            // in the capability reads.
            _tmpPurchasedAt = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp);
            final DateTime _tmpExpiresAt;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExpiresAt);
            _tmpExpiresAt = FlowDatabaseConverters.INSTANCE.stringToDateTime(_tmp_1);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final boolean _tmpIsFreeTrial;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeTrial);
            _tmpIsFreeTrial = _tmp_2 != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpStore;
            _tmpStore = _cursor.getInt(_cursorIndexOfStore);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            _result = new UserEntitlementSubscriptionPlanEntity(_tmpUserId,_tmpPurchasedAt,_tmpExpiresAt,_tmpStatus,_tmpIsFreeTrial,_tmpName,_tmpStore,_tmpDuration,_tmpProductId);
          } else {
            // No matching row gives a null result, which the Flow emits as it is.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared bound query once the callable is finalized, since every run of call()
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspend upsert of one capability; when the user id and capability already exist, all four
   * columns are overwritten.
   */
  @Override
  public Object upsertUserCapability(final UserCapabilityEntity capability,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Both statements of the upsert run inside this one transaction, so a failed update also
          // undoes nothing it did not do.
          __upsertionAdapterOfUserCapabilityEntity.upsert(capability);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspend upsert of one plan; when the user id and name already exist, every column of that row
   * is overwritten with the entity's values.
   */
  @Override
  public Object upsertUserEntitlementSubscriptionPlan(
      final UserEntitlementSubscriptionPlanEntity subscription,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The upsert and its possible UPDATE fallback share this transaction and commit
          // together.
          __upsertionAdapterOfUserEntitlementSubscriptionPlanEntity.upsert(subscription);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empty list: this code calls FlowDatabaseConverters.INSTANCE directly, and this method asks for
   * no converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
