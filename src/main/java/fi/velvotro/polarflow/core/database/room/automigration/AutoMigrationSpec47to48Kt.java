/*
 * Holds only a private log tag string; the class declares nothing else.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec47to48Kt {
    private static final String TAG = "AutoMigrationSpec47to48";
}
