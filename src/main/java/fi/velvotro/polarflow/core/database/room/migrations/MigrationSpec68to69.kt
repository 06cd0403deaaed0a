/*
 * Rebuilds user_entitlement_subscription_plan for schema 69 so it keeps only each user's most
 * recently purchased rows, keyed by user_id and name. migrate creates a temp table, copies the
 * newest rows into it, drops the original and renames the temp table into its place. If any step
 * throws, both tables are dropped and an empty table is created, so the subscription rows are lost
 * but the migration still completes.
 */
package fi.velvotro.polarflow.core.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import fi.velvotro.polarflow.core.utils.Logger

class MigrationSpec68to69 : Migration(68, 69) {
    /**
     * Both the temp table and the fallback table get the same column order and composite key. The
     * copy below relies on that column order.
     */
    private fun createTable(
        database: SupportSQLiteDatabase,
        tableName: String
    ) {
        Logger.info("MigrationSpec68to69", "Creating table for $tableName")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $tableName" +
                " (`user_id` INTEGER NOT NULL, `purchased_at` TEXT NOT NULL, `expires_at` TEXT NOT NULL," +
                " `status` INTEGER NOT NULL, `is_free_trial` INTEGER NOT NULL, `name` TEXT NOT NULL," +
                " `store` INTEGER NOT NULL, `duration` TEXT NOT NULL, `product_id` TEXT NOT NULL," +
                " PRIMARY KEY(`user_id`, `name`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`)" +
                " ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        database.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_entitlement_subscription_plan_user_id_name`" +
                " ON $tableName (`user_id`, `name`)"
        )
    }

    private fun dropTable(
        database: SupportSQLiteDatabase,
        tableName: String
    ) {
        Logger.info("MigrationSpec68to69", "Dropping table $tableName")
        database.execSQL("DROP TABLE IF EXISTS $tableName")
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            Logger.info("MigrationSpec68to69", "Starting migration")
            createTable(db, "user_entitlement_subscription_plan_temp")
            Logger.info("MigrationSpec68to69", "Copying latest subscriptions from user_entitlement_subscription_plan to user_entitlement_subscription_plan_temp")
            // The self-join keeps a row t1 only when no row t2 of the same user has a later
            // purchased_at, which is compared as TEXT in string order. For example, with user 7
            // rows at "a" and "b", "a" matches "b" and is dropped, while "b" matches nothing and
            // is kept. SELECT t1.* fills the columns by position.
            db.execSQL(
                "INSERT INTO user_entitlement_subscription_plan_temp SELECT t1.* FROM user_entitlement_subscription_plan t1" +
                    " LEFT OUTER JOIN user_entitlement_subscription_plan t2 ON t1.user_id = t2.user_id AND t1.purchased_at <" +
                    " t2.purchased_at WHERE t2.user_id IS NULL"
            )
            dropTable(db, "user_entitlement_subscription_plan")
            Logger.info("MigrationSpec68to69", "Changing user_entitlement_subscription_plan_temp name to user_entitlement_subscription_plan")
            // The rename runs only after the original is dropped, since the new name must be free.
            db.execSQL("ALTER TABLE user_entitlement_subscription_plan_temp RENAME TO user_entitlement_subscription_plan")
        } catch (e: Exception) {
            Logger.warn("MigrationSpec68to69", "Failed to migrate user_entitlement_subscription_plan", e)
            // Cleanup failures are only logged, and the recreate below still runs.
            try {
                dropTable(db, "user_entitlement_subscription_plan_temp")
                dropTable(db, "user_entitlement_subscription_plan")
            } catch (e: Exception) {
                Logger.warn("MigrationSpec68to69", "Failed to clean up after failed migration", e)
            }
            // This recreate is outside the inner try, so an exception here propagates out of
            // migrate.
            createTable(db, "user_entitlement_subscription_plan")
        }
        Logger.info("MigrationSpec68to69", "Migration completed")
    }
}
