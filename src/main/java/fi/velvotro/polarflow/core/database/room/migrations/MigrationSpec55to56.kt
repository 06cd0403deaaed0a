/*
 * Rebuilds user_physical_information for schema 56 so that each user's data is stored as one
 * serialized PbUserPhysData blob instead of one column per value. readPhysDataEntries reads every
 * old row into memory and turns it into a user_id plus proto_bytes pair. migrate then drops the
 * old table, creates the new two-column table and inserts the saved pairs. The read has to finish
 * before the DROP, because after it the data exists only in the returned list. Rows that fail to
 * convert or insert are skipped, not retried.
 */
package fi.velvotro.polarflow.core.database.room.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import fi.velvotro.polarflow.core.database.room.migrationutils.getDouble
import fi.velvotro.polarflow.core.database.room.migrationutils.getInt
import fi.velvotro.polarflow.core.database.room.migrationutils.getLong
import fi.velvotro.polarflow.core.database.room.migrationutils.getString
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.Types
import org.joda.time.DateTime
import org.joda.time.LocalDate
import kotlin.io.use

class MigrationSpec55to56 : Migration(55, 56) {
    /**
     * Builds one ContentValues per convertible row, holding user_id and the serialized message. An
     * empty table returns an empty list before anything is logged.
     */
    private fun readPhysDataEntries(db: SupportSQLiteDatabase): List<ContentValues> {
        val entries = mutableListOf<ContentValues>()
        // use closes the cursor on every exit, including the early return for an empty result.
        db.query("SELECT * FROM user_physical_information").use { cursor ->
            if (!cursor.moveToFirst()) {
                return entries
            }

            Logger.debug("MigrationSpec53to54", "Migrating ${cursor.count} user physical information entries")
            do {
                // In a do-while, continue jumps to the moveToNext condition. So a row where any of
                // these required helper reads yields null is dropped whole, and the loop moves to
                // the next row.
                val userId = cursor.getLong("user_id") ?: continue
                val weight = cursor.getDouble("weight") ?: continue
                val weightSource = cursor.getString("weight_source") ?: continue
                val height = cursor.getDouble("height") ?: continue
                val birthday = cursor.getString("birthday") ?: continue
                val isMale = cursor.getInt("is_male") ?: continue
                val maximumHeartRate = cursor.getInt("maximum_heart_rate") ?: continue
                val maximumHeartRateSource = cursor.getString("maximum_heart_rate_source") ?: continue
                val modified = cursor.getString("modified") ?: continue
                val trainingBackground = cursor.getInt("training_background") ?: continue
                val typicalDay = cursor.getInt("typical_day") ?: continue
                val sleepGoal = cursor.getInt("sleep_goal") ?: continue
                val maximumAerobicSpeed = cursor.getDouble("maximum_aerobic_speed") ?: continue
                val maximumAerobicSpeedSource = cursor.getString("maximum_aerobic_speed_source") ?: continue
                val maximumAerobicPower = cursor.getInt("maximum_aerobic_power") ?: continue
                val maximumAerobicPowerSource = cursor.getString("maximum_aerobic_power_source") ?: continue
                val vo2max = cursor.getInt("vo2max") ?: continue
                val vo2maxSource = cursor.getString("vo2max_source") ?: continue
                val functionalThresholdPower = cursor.getInt("functional_threshold_power") ?: continue
                val functionalThresholdPowerSource = cursor.getString("functional_threshold_power_source") ?: continue
                val restingHeartRate = cursor.getInt("resting_heart_rate") ?: continue
                // The two thresholds have no continue. A null here keeps the row and only leaves
                // that field unset further down.
                val aerobicThreshold = cursor.getInt("aerobic_threshold")
                val anaerobicThreshold = cursor.getInt("anaerobic_threshold")

                // Joda's DateTime(Object) parses the modified string as ISO text, and an
                // unparseable value throws out of the migration. The one resulting timestamp
                // becomes the lastModified of every sub-message.
                val timestamp: Types.PbSystemDateTime = DateTimeUtils.toSystemDateTime(DateTime(modified))
                // Each stored source string goes through the enum's valueOf, so it must match a
                // constant name exactly, or the Java enum throws IllegalArgumentException.
                // trainingBackground and typicalDay are stored as protobuf enum numbers and are
                // mapped back with forNumber. Gender is MALE for any nonzero is_male, so 1 or 2
                // gives MALE and only 0 gives FEMALE.
                val builder = PhysData.PbUserPhysData.newBuilder()
                    .setWeight(
                        PhysData.PbUserWeight.newBuilder()
                            .setValue(weight.toFloat())
                            .setSettingSource(PhysData.PbUserWeight.WeightSettingSource.valueOf(weightSource))
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setHeight(
                        PhysData.PbUserHeight.newBuilder()
                            .setValue(height.toFloat())
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setBirthday(
                        PhysData.PbUserBirthday.newBuilder()
                            .setValue(DateTimeUtils.toPbDate(LocalDate(birthday)))
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setGender(
                        PhysData.PbUserGender.newBuilder()
                            .setValue(
                                if (isMale != 0) PhysData.PbUserGender.Gender.MALE
                                else PhysData.PbUserGender.Gender.FEMALE
                            )
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setMaximumHeartrate(
                        PhysData.PbUserHrAttribute.newBuilder()
                            .setValue(maximumHeartRate)
                            .setSettingSource(PhysData.PbUserHrAttribute.HrSettingSource.valueOf(maximumHeartRateSource))
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setTrainingBackground(
                        PhysData.PbUserTrainingBackground.newBuilder()
                            .setValue(PhysData.PbUserTrainingBackground.TrainingBackground.forNumber(trainingBackground))
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setTypicalDay(
                        PhysData.PbUserTypicalDay.newBuilder()
                            .setValue(PhysData.PbUserTypicalDay.TypicalDay.forNumber(typicalDay))
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setSleepGoal(
                        PhysData.PbSleepGoal.newBuilder()
                            .setSleepGoalMinutes(sleepGoal)
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setRunningMaximumAerobicSpeed(
                        PhysData.PbUserMaximumAerobicSpeed.newBuilder()
                            .setValue(maximumAerobicSpeed.toFloat())
                            .setSettingSource(PhysData.PbUserMaximumAerobicSpeed.MASSettingSource.valueOf(maximumAerobicSpeedSource))
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setRunningMaximumAerobicPower(
                        PhysData.PbUserMaximumAerobicPower.newBuilder()
                            .setValue(maximumAerobicPower)
                            .setSettingSource(PhysData.PbUserMaximumAerobicPower.MAPSettingSource.valueOf(maximumAerobicPowerSource))
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setVo2Max(
                        PhysData.PbUserVo2Max.newBuilder()
                            .setValue(vo2max)
                            .setSettingSource(PhysData.PbUserVo2Max.Vo2MaxSettingSource.valueOf(vo2maxSource))
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setFunctionalThresholdPower(
                        PhysData.PbUserFunctionalThresholdPower.newBuilder()
                            .setValue(functionalThresholdPower)
                            .setSettingSource(PhysData.PbUserFunctionalThresholdPower.FTPSettingSource.valueOf(functionalThresholdPowerSource))
                            .setLastModified(timestamp)
                            .build()
                    )
                    .setRestingHeartrate(
                        PhysData.PbUserHrAttribute.newBuilder()
                            .setValue(restingHeartRate)
                            .setLastModified(timestamp)
                            .build()
                    )

                // let runs only for a non-null value, so a missing threshold leaves the field
                // unset rather than setting it to zero.
                aerobicThreshold?.let { builder.setAerobicThreshold(
                    PhysData.PbUserHrAttribute.newBuilder()
                        .setValue(it)
                        .setLastModified(timestamp)
                        .build()
                ) }
                anaerobicThreshold?.let { builder.setAnaerobicThreshold(
                    PhysData.PbUserHrAttribute.newBuilder()
                        .setValue(it)
                        .setLastModified(timestamp)
                        .build()
                ) }

                // The top-level lastModified parses the same modified string again, so it equals
                // the per-field timestamp.
                val pbPhysData = builder
                    .setLastModified(DateTimeUtils.toSystemDateTime(DateTime(modified)))
                    .build()

                val contentValues = ContentValues()
                contentValues.put("user_id", userId)
                // Only these two values go into the new table; every other column of the old row
                // survives only inside the protobuf bytes.
                contentValues.put("proto_bytes", pbPhysData.toByteArray())
                entries.add(contentValues)
            } while (cursor.moveToNext())
        }

        return entries
    }

    /**
     * The order is read, drop, create, insert. Reading after the DROP would find no table, and
     * inserting before the CREATE would have nowhere to write.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        val entries = readPhysDataEntries(db)
        Logger.verbose("MigrationSpec53to54", "Migrating ${entries.size} user physical information entries")
        // The new table keys rows by user_id and cascades deletes from user(id), which matches the
        // one-entry-per-user list built above.
        db.execSQL("DROP TABLE IF EXISTS user_physical_information")
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS user_physical_information (
                user_id INTEGER NOT NULL,
                proto_bytes BLOB NOT NULL,
                PRIMARY KEY(user_id),
                FOREIGN KEY(user_id) REFERENCES user(id) ON DELETE CASCADE
            )
        """.trimIndent()
        )
        Logger.verbose("MigrationSpec53to54", "New table created and old dropped, inserting data...")

        // With CONFLICT_NONE a failing insert throws. The catch below logs it and moves on, so a
        // bad entry costs only that user's row, not the whole migration.
        for (entry in entries) {
            try {
                db.insert(
                    "user_physical_information",
                    SQLiteDatabase.CONFLICT_NONE,
                    entry
                )
            } catch (e: Exception) {
                Logger.warn("MigrationSpec53to54", "Failed to insert user physical information entry", e)
            }
        }

        Logger.verbose("MigrationSpec53to54", "Migration complete")
    }
}
