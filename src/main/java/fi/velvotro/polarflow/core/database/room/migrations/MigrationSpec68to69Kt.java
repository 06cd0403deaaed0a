/*
 * Private names for the subscription plan table, a temporary table with the same name plus the
 * suffix _temp, and a log tag.
 */
package fi.velvotro.polarflow.core.database.room.migrations;

public final class MigrationSpec68to69Kt {
    private static final String SUBSCRIPTION_TABLE = "user_entitlement_subscription_plan";
    private static final String SUBSCRIPTION_TABLE_TEMP = "user_entitlement_subscription_plan_temp";
    private static final String TAG = "MigrationSpec68to69";
}
