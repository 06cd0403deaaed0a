/*
 * After the 26 to 27 auto-migration, drops a fixed list of Sugar tables holding exercise and
 * training session data, one statement per table through SugarQueryExecutor.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import fi.velvotro.polarflow.core.database.room.migrationutils.SugarQueryExecutor
import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec26to27 : AutoMigrationSpec {
    /**
     * Tables are dropped in this order. A name that is not in the database does no harm, because
     * each statement uses IF EXISTS.
     */
    private val sugarTables = listOf(
        "AUTO_LAPS_PROTO",
        "BASE_PROTO",
        "EXERCISE",
        "LAPS_PROTO",
        "PHASES_REPS_PROTO",
        "ROUTE_SAMPLES_PROTO",
        "SAMPLES_PROTO",
        "STATISTICS_PROTO",
        "SWIMMING_SAMPLES_PROTO",
        "TARGET_INFO_PROTO",
        "TRANSITION_ROUTE_SAMPLES_PROTO",
        "TRANSITION_RR_SAMPLES_PROTO",
        "TRANSITION_SAMPLES_PROTO",
        "ZONES_PROTO",
        "TRAINING_SESSION",
        "TRAINING_SESSION_PROTO",
        "TRAINING_SESSION_LIST",
        "TRAINING_SESSION_REFERENCE"
    )

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        Logger.verbose("AutoMigrationSpec26to267", "Starting to clean Training session and exercise related sugar tables.")
        sugarTables.forEach { sugarTable ->
            try {
                val deleteQuery = "DROP TABLE IF EXISTS '${sugarTable}'"
                SugarQueryExecutor.executeQuery(deleteQuery)
                Logger.verbose("AutoMigrationSpec26to267", "Dropped table: $sugarTable")
            } catch (exception: Exception) {
                Logger.warn("AutoMigrationSpec26to267", "Error when cleaning Training session and exercise sugar related table: $sugarTable", exception)
            }
        }
        Logger.verbose("AutoMigrationSpec26to267", "Finished cleaning Training session and exercise related sugar tables.")
    }
}
