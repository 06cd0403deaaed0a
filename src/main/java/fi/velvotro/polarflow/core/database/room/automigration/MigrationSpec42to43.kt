/*
 * A manual 42→43 migration that moves exercise proto blobs out of the database into files and
 * replaces each blob column with a path column. migrate first collects every old row through
 * migrateExerciseData, which writes each non-null blob with ExerciseFileManager and stores the
 * returned path. It then drops and recreates the exercise table and inserts the collected rows.
 * Reading must finish before the drop, because the old table and its blobs are gone afterwards.
 * Failures are logged per row and per insert rather than rethrown, so the migration completes with
 * the rows that got through.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import androidx.room.migration.Migration

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.sqlite.db.SupportSQLiteDatabase

import fi.velvotro.polarflow.core.database.room.migrationutils.getBlob
import fi.velvotro.polarflow.core.database.room.migrationutils.getInt
import fi.velvotro.polarflow.core.database.room.migrationutils.getLong
import fi.velvotro.polarflow.core.database.room.migrationutils.getString
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.core.utils.Logger

import org.joda.time.DateTime

internal class MigrationSpec42to43(private val context: Context) : Migration(42, 43) {
    /**
     * Drops the old table outright, so it must run only after migrateExerciseData has read every
     * row. The new schema keeps the scalar columns, replaces each blob with a nullable
     * *_proto_path TEXT column, and links training_session_date_time to training_session.date_time
     * with cascading delete.
     */
    private fun createNewExerciseTable(database: SupportSQLiteDatabase) {
        // Delete the old table and its contents
        database.execSQL("DROP TABLE exercise")

        // Recreate the new exercise table
        database.execSQL(
            "CREATE TABLE `exercise` (`training_session_date_time` TEXT NOT NULL, " +
                "`exercise_index` INTEGER NOT NULL, " +
                "`base_proto_path` TEXT, `samples_proto_path` TEXT, " +
                "`statistics_proto_path` TEXT, `laps_proto_path` TEXT, " +
                "`auto_laps_proto_path` TEXT, `zones_proto_path` TEXT, " +
                "`route_samples_proto_path` TEXT, `rr_samples_proto_path` TEXT, " +
                "`phase_repetitions_proto_path` TEXT, `swim_samples_proto_path` TEXT, " +
                "`target_info_proto_path` TEXT, `trans_route_proto_path` TEXT, " +
                "`trans_samples_proto_path` TEXT, `trans_rr_samples_proto_path` TEXT, " +
                "`exercise_start_date_time` TEXT NOT NULL, `heart_rate_samples` TEXT NOT NULL, " +
                "`samples_recording_interval_millis` INTEGER NOT NULL, " +
                "`exercise_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FOREIGN KEY(`training_session_date_time`) " +
                "REFERENCES `training_session`(`date_time`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
    }

    /**
     * Builds one ContentValues per old row in the new table's shape. For example, a row with only
     * base_proto and laps_proto set leads to two writeExerciseFile calls, with BASE.BPB and
     * LAPS.BPB. Only base_proto_path and laps_proto_path are filled; the other path keys stay
     * absent and become NULL on insert.
     */
    private fun migrateExerciseData(
        database: SupportSQLiteDatabase,
        exerciseFileManager: ExerciseFileManager,
    ): List<ContentValues> {
        val exercises = mutableListOf<ContentValues>()
        var exercisesCursor: Cursor? = null
        try {
            exercisesCursor = database.query("SELECT * FROM exercise")
            // An unreadable or empty table yields an empty list, and migrate still drops and
            // recreates the table after it.
            if (exercisesCursor == null || !exercisesCursor.moveToFirst()) return exercises

            do {
                val trainingSessionDateTime = exercisesCursor.getString("training_session_date_time")
                val exerciseIndex = exercisesCursor.getInt("exercise_index")
                // In a do-while, continue jumps to the moveToNext() condition, so a row without
                // exercise_index is skipped without ending the loop; every file write below needs
                // that index.
                if (exerciseIndex == null) continue

                val baseProto = exercisesCursor.getBlob("base_proto")
                val samplesProto = exercisesCursor.getBlob("samples_proto")
                val statisticsProto = exercisesCursor.getBlob("statistics_proto")
                val lapsProto = exercisesCursor.getBlob("laps_proto")
                val autoLapsProto = exercisesCursor.getBlob("auto_laps_proto")
                val zonesProto = exercisesCursor.getBlob("zones_proto")
                val routeSamplesProto = exercisesCursor.getBlob("route_samples_proto")
                val rrSamplesProto = exercisesCursor.getBlob("rr_samples_proto")
                val phaseRepetitionsProto = exercisesCursor.getBlob("phase_repetitions_proto")
                val swimSamplesProto = exercisesCursor.getBlob("swim_samples_proto")
                val targetInfoProto = exercisesCursor.getBlob("target_info_proto")
                val transRouteProto = exercisesCursor.getBlob("trans_route_proto")
                val transSamplesProto = exercisesCursor.getBlob("trans_samples_proto")
                val transRrSamplesProto = exercisesCursor.getBlob("trans_rr_samples_proto")
                val exerciseStartDateTime = exercisesCursor.getString("exercise_start_date_time")
                val heartRateSamples = exercisesCursor.getString("heart_rate_samples")
                val samplesRecordingIntervalMillis = exercisesCursor.getLong("samples_recording_interval_millis")
                // exercise_room_id is carried over so that rows keep their primary keys in the new
                // table.
                val exerciseRoomId = exercisesCursor.getInt("exercise_room_id")

                // Any throw while building, whether from date parsing or from a file write, drops
                // only this row, through the catch below.
                val contentValues = try {
                    ContentValues().apply {
                        put("training_session_date_time", trainingSessionDateTime)
                        put("exercise_start_date_time", exerciseStartDateTime)
                        put("heart_rate_samples", heartRateSamples)
                        put("samples_recording_interval_millis", samplesRecordingIntervalMillis)
                        put("exercise_room_id", exerciseRoomId)
                        put("exercise_index", exerciseIndex)

                        // A null or malformed session date throws here; only this row is then
                        // skipped and reading goes on.
                        val sessionDateTime = DateTime.parse(trainingSessionDateTime)
                        // Each writeExerciseFile call receives the session time, the exercise
                        // index, a fixed name for each kind of blob and the blob bytes; its return
                        // value is stored as that blob's path column.
                        baseProto?.let {
                            put("base_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "BASE.BPB", it))
                        }
                        samplesProto?.let {
                            put("samples_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "SAMPLES.BPB", it))
                        }
                        statisticsProto?.let {
                            put("statistics_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "STATS.BPB", it))
                        }
                        lapsProto?.let {
                            put("laps_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "LAPS.BPB", it))
                        }
                        autoLapsProto?.let {
                            put("auto_laps_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "ALAPS.BPB", it))
                        }
                        zonesProto?.let {
                            put("zones_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "ZONES.BPB", it))
                        }
                        routeSamplesProto?.let {
                            put("route_samples_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "ROUTE.BPB", it))
                        }
                        rrSamplesProto?.let {
                            put("rr_samples_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "RR.BPB", it))
                        }
                        phaseRepetitionsProto?.let {
                            put("phase_repetitions_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "PHASES.BPB", it))
                        }
                        swimSamplesProto?.let {
                            put("swim_samples_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "SWIMSAMP.BPB", it))
                        }
                        targetInfoProto?.let {
                            put("target_info_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "TARGET.BPB", it))
                        }
                        transRouteProto?.let {
                            put("trans_route_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "TROUTE.BPB", it))
                        }
                        transSamplesProto?.let {
                            put("trans_samples_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "TSAMPLES.BPB", it))
                        }
                        transRrSamplesProto?.let {
                            put("trans_rr_samples_proto_path", exerciseFileManager.writeExerciseFile(sessionDateTime, exerciseIndex, "TRR.BPB", it))
                        }
                    }
                } catch (e: Exception) {
                    Logger.warn(TAG, "Failed to migrate an exercise row; skipping it", e)
                    continue
                }

                exercises.add(contentValues)
            } while (exercisesCursor.moveToNext())
        } catch (e: Exception) {
            // A cursor failure ends the read early, and the partial list is returned.
            Logger.warn(TAG, "Failed to migrate exercise data", e)
        } finally {
            exercisesCursor?.close()
        }

        return exercises
    }

    /**
     * The order is: read the rows and write the files, then drop and recreate the table, then
     * insert. A read-only database returns before any of these steps and keeps the old schema.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        if (database.isReadOnly) {
            Logger.warn(TAG, "Cannot migrate exercise data; database is read-only")
            return
        }

        // Built from the Context given to the constructor; this is the only use of that context.
        val exerciseFileManager = ExerciseFileManager(context)
        val exercises = migrateExerciseData(database, exerciseFileManager)

        // The table is rebuilt even when the list is empty or partial, so old rows that were not
        // collected do not reach the new table.
        createNewExerciseTable(database)

        if (exercises.isNotEmpty()) {
            exercises.forEach {
                try {
                    // CONFLICT_REPLACE makes a row with an exercise_room_id that is already
                    // present replace the existing one. Any other failed insert is logged, and the
                    // remaining rows are still inserted.
                    database.insert(
                        "exercise",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        it,
                    )
                } catch (e: Exception) {
                    Logger.warn(TAG, "Failed to insert exercise data", e)
                }
            }
        }

        Logger.debug(TAG, "Exercise data migrated, yay!")
    }

    private companion object {
        const val TAG = "MigrationSpec42to43"
    }
}
