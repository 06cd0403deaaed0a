/*
 * Holds one private string constant, a log tag named for the 15-to-16 migration step.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec15to16Kt {
    private static final String TAG = "FlowDatabaseAutoMigration15to16";
}
