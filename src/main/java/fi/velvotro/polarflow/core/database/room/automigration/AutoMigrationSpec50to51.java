/*
 * An empty AutoMigrationSpec; because it overrides nothing, Room runs the interface's default
 * no-op onPostMigrate.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

import androidx.room.migration.AutoMigrationSpec;

public final class AutoMigrationSpec50to51 implements AutoMigrationSpec {
}
