/*
 * Upgrades from schema version 25 to 26 by dropping the training_recording_raw_data_entity table
 * and its rows, then runs the spec callback.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec25to26;

final class FlowDatabase_AutoMigration_25_26_Impl extends Migration {
    private final AutoMigrationSpec callback;

    public FlowDatabase_AutoMigration_25_26_Impl() {
        super(25, 26);
        this.callback = new AutoMigrationSpec25to26();
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // There is no IF EXISTS, so the migration throws if the table is absent at version 25.
        db.execSQL("DROP TABLE `training_recording_raw_data_entity`");
        this.callback.onPostMigrate(db);
    }
}
