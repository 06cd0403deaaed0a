/*
 * Keeps private string constants for one schema step: a log tag, an executed-syncs table with its
 * feature and last-sync columns, one feature value, an epoch timestamp string and three uppercase
 * planned-route table names.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec37to38Kt {
    private static final String TAG = "AutoMigrationSpec37to38";
    private static final String EXECUTED_SYNCS_TABLE = "executed_syncs_room_entity";
    private static final String POLAR_FEATURE_COLUMN = "polar_feature";
    private static final String FAVOURITE_FEATURE = "FAVOURITE";
    private static final String LAST_SYNC_EXECUTED_COLUMN = "last_sync_executed";
    /**
     * The Unix epoch written as an ISO-8601 local date-time with milliseconds and no zone offset.
     */
    private static final String EPOCH_DATETIME = "1970-01-01T00:00:00.000";
    private static final String SUGAR_TABLE_PLANNED_ROUTE_ENTITY = "PLANNED_ROUTE_ENTITY";
    private static final String SUGAR_TABLE_PLANNED_ROUTE_PROTO = "PLANNED_ROUTE_PROTO";
    private static final String SUGAR_TABLE_PLANNED_ROUTE_INSTRUCTIONS_PROTO = "PLANNED_ROUTE_INSTRUCTIONS_PROTO";
}
