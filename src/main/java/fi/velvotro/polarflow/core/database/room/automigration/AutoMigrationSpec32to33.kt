/*
 * Copies sleep skin temperature results out of generic_changelog_data into the
 * sleep_skin_temperature table after the 32 to 33 auto-migration. Rows are selected by domain_id,
 * and each data_bytes blob is parsed as a protobuf Any whose payload is unpacked into
 * PbSleepSkinTemperatureResult. The user ID, the row id used as ecosystem_id, the temperature
 * deviation and the sleep date form each new row. A row that fails to parse is logged and skipped.
 * Inserts use ABORT, so the first conflicting insert throws and ends the remaining inserts.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.protobuf.Any
import com.google.protobuf.Internal
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import com.velvotro.services.datamodels.protobuf.SleepSkinTemperatureResult
import com.velvotro.services.datamodels.protobuf.Types
import com.velvotro.sync.transport_messages.SyncTransportProto

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import fi.velvotro.polarflow.core.utils.Logger

import org.joda.time.LocalDate

class AutoMigrationSpec32to33 : AutoMigrationSpec {
    /**
     * Reads through the same Room database it later writes to. Column indexes are looked up once,
     * before the row loop.
     */
    private fun getSleepSkinTempContentValues(database: SupportSQLiteDatabase): List<ContentValues> {
        val contentValuesList = mutableListOf<ContentValues>()
        var cursor: Cursor? = null

        try {
            val query = "SELECT * FROM $TABLE_GENERIC_CHANGELOG_DATA WHERE $COLUMN_DOMAIN_ID = $FEATURE_ID_SLEEP_SKIN_TEMPERATURE"
            cursor = database.query(query)

            if ((cursor != null) && (cursor.moveToFirst())) {
                val userIdColumnIndex = cursor.getColumnIndex(TABLE_COLUMN_USER_ID)
                val ecosystemIdIndex = cursor.getColumnIndex(TABLE_COLUMN_ID)
                val dataBytesIndex = cursor.getColumnIndex(COLUMN_DATA_BYTES)

                do {
                    try {
                        // continue in this do-while goes on to moveToNext(), so null or empty
                        // blobs just skip that row.
                        val dataBytes = cursor.getBlob(dataBytesIndex) ?: continue

                        if (dataBytes.isEmpty()) continue

                        val ecosystemId = cursor.getString(ecosystemIdIndex)
                        val userId = cursor.getLong(userIdColumnIndex)
                        // The blob holds a serialized protobuf Any; unpack below parses its
                        // payload.
                        val dataContainer = SyncTransportProto.DataContainer.newBuilder()
                                .setData(Any.parseFrom(dataBytes))
                                .build()
                        val sleepResultProto = dataContainer.data
                                .unpack(SleepSkinTemperatureResult.PbSleepSkinTemperatureResult::class.java)

                        contentValuesList.add(
                                ContentValues().apply {
                                    put("ecosystem_id", ecosystemId)
                                    put(
                                            "sleep_skin_temperature_deviation_from_baseline_celsius",
                                            sleepResultProto.deviationFromBaselineCelsius
                                    )
                                    put(TABLE_COLUMN_USER_ID, userId)
                                    put(
                                            "sleep_date",
                                            FlowDatabaseConverters.localDateToString(sleepResultProto.sleepDate.toLocalDate())
                                    )
                                }
                        )
                    } catch (e: Exception) {
                        Logger.warn(TAG, "Error when reading values from generic changelog table", e)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // If the query itself fails, the rows collected so far are still returned.
            Logger.debug(TAG, "Failed to get content values list", e)
        } finally {
            cursor?.close()
        }

        return contentValuesList
    }

    /**
     * Interpolates year, month and day without zero padding and parses the result with Joda. A
     * value that fails to parse throws, and the per-row catch handles it.
     */
    private fun Types.PbDateProto3.toLocalDate(): LocalDate {
        val isoString = "$year-$month-$day"
        return LocalDate.parse(isoString)
    }

    /**
     * Parses the Any's value bytes with the parser of the requested message type. The type URL is
     * not compared, and the cast to T is unchecked.
     */
    @Throws(InvalidProtocolBufferException::class)
    private fun <T : MessageLite> Any.unpack(proto: Class<T>): T {
        return Internal.getDefaultInstance(proto)
                .parserForType
                .parseFrom(value) as T
    }

    /**
     * Reading happens before the read-only check, so a read-only database only skips the inserts.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            val values = getSleepSkinTempContentValues(db)

            if (db.isReadOnly) return

            values.forEach {
                // ABORT makes a constraint conflict throw SQLiteException. The catch below then
                // ends the loop, and later rows are not inserted.
                db.insert(
                        table = "sleep_skin_temperature",
                        conflictAlgorithm = SQLiteDatabase.CONFLICT_ABORT,
                        values = it
                )
                Logger.debug(TAG, "Migrated Sleep skin temperature for user ${it[TABLE_COLUMN_USER_ID]}")
            }
        } catch (e: SQLiteException) {
            // Only SQLiteException is caught, so other exception types from the inserts propagate
            // out of onPostMigrate.
            Logger.error(TAG, "onPostMigrate error", e)
        }
    }

    companion object {
        private const val TAG = "AutoMigrationSpec32to33"
        /**
         * Value matched against domain_id to select the changelog rows to copy.
         */
        private const val FEATURE_ID_SLEEP_SKIN_TEMPERATURE = 9
        private const val COLUMN_DATA_BYTES = "data_bytes"
        private const val TABLE_COLUMN_ID = "id"
        private const val TABLE_COLUMN_USER_ID = "user_id"
        private const val TABLE_GENERIC_CHANGELOG_DATA = "generic_changelog_data"
        private const val COLUMN_DOMAIN_ID = "domain_id"
    }
}
