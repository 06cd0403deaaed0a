package fi.velvotro.polarflow.core.database.room.automigration;

import androidx.room.migration.AutoMigrationSpec;

/**
 * Implements AutoMigrationSpec from the migration package and declares no members of its own.
 */
public final class AutoMigrationSpec25to26 implements AutoMigrationSpec {
}
