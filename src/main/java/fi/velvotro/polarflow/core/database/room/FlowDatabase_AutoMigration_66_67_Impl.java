/*
 * Moves the schema from version 66 to 67 by creating two user-owned tables, each with a unique
 * index that repeats its primary key columns. user_capability holds at most one row per user and
 * capability. user_entitlement_subscription_plan holds one row per user, plan name and purchase
 * time. Rows in both tables are deleted when their user is deleted.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_66_67_Impl extends Migration {
    public FlowDatabase_AutoMigration_66_67_Impl() {
        super(66, 67);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // expires_at is nullable here, while in the subscription plan table it is NOT NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_capability` (`user_id` INTEGER NOT NULL, `capability` TEXT NOT NULL, `expires_at` TEXT, `is_pending_acknowledgement` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `capability`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_capability_user_id_capability` ON `user_capability` (`user_id`, `capability`)");
        // status and store are stored as integers, while purchased_at, expires_at and duration are
        // stored as text. A second purchase of the same plan name only fits if its purchased_at
        // text differs.
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_entitlement_subscription_plan` (`user_id` INTEGER NOT NULL, `purchased_at` TEXT NOT NULL, `expires_at` TEXT NOT NULL, `status` INTEGER NOT NULL, `is_free_trial` INTEGER NOT NULL, `name` TEXT NOT NULL, `store` INTEGER NOT NULL, `duration` TEXT NOT NULL, `product_id` TEXT NOT NULL, PRIMARY KEY(`user_id`, `name`, `purchased_at`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_entitlement_subscription_plan_user_id_name_purchased_at` ON `user_entitlement_subscription_plan` (`user_id`, `name`, `purchased_at`)");
    }
}
