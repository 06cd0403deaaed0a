/*
 * Holds only a private log tag string; no other members are declared.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec54to55Kt {
    private static final String TAG = "AutoMigrationSpec54to55";
}
