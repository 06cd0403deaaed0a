/*
 * Copies sport profile data from the legacy tables read through SugarQueryExecutor into the Room
 * tables default_sport_profile and sport_profile, then drops those legacy tables. onPostMigrate
 * first loads every proto blob into a map keyed by row ID, and both copy steps resolve their proto
 * references through that map. The second step also needs the USER rows, which link each profile
 * list ID to a remote user identifier. Reads go through SugarQueryExecutor, while inserts go into
 * the database Room passes in. Each helper catches and logs its own exceptions, so a failed read
 * means fewer copied rows but does not stop the drops at the end.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

import fi.velvotro.polarflow.core.database.room.migrationutils.SugarQueryExecutor
import fi.velvotro.polarflow.core.database.room.migrationutils.getBlob
import fi.velvotro.polarflow.core.database.room.migrationutils.getLong
import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec30to31 : AutoMigrationSpec {

    /**
     * Tables that onPostMigrate drops after copying; the drop does not depend on whether the
     * copies succeeded.
     */
    private val sugarTables = listOf("SPORT_PROFILE",
            "SPORT_PROFILE_LIST",
            "SPORT_PROFILE_PROTO",
            "DEFAULT_SPORT_PROFILE")

    /**
     * Builds the shared lookup from SPORT_PROFILE_PROTO ID to proto bytes, skipping rows with a
     * null ID or null bytes. On an exception it returns whatever was collected before the failure,
     * which may be an empty map.
     */
    private fun getSportProfileProtos(): Map<Long, ByteArray> {
        val sportProfileProtos = mutableMapOf<Long, ByteArray>()
        var cursor: Cursor? = null

        try {
            cursor = SugarQueryExecutor.getCursor(
                    tableName = "SPORT_PROFILE_PROTO",
                    projection = arrayOf("ID", "PROTO_BYTES"),
                    selection = null,
                    selectionArgs = null,
                    groupBy = null,
                    having = null,
                    orderBy = null
            )

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // In a do-while loop, continue jumps to the moveToNext() condition, so a
                    // skipped row does not end the loop.
                    val id = cursor.getLong("ID") ?: continue
                    val protoBytes: ByteArray = cursor.getBlob("PROTO_BYTES") ?: continue

                    sportProfileProtos[id] = protoBytes
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to fetch sport prorile proto", e)
        } finally {
            // Closing in finally releases the cursor even when a read throws part way through.
            cursor?.close()
        }

        return sportProfileProtos
    }

    /**
     * Maps sport profile list IDs to user IDs by reading the "USER" table
     * columns: "ID," "REMOTE_IDENTIFIER," and "SPORT_PROFILE_LIST".
     *
     * @return a list of [UserMigrationData]
     */
    private fun mapSportProfileListsToUserIds(): List<UserMigrationData> {
        val mappedUserData = mutableListOf<UserMigrationData>()
        var cursor: Cursor? = null

        try {
            cursor = SugarQueryExecutor.getCursor(
                    tableName = "USER",
                    projection = arrayOf("ID", "REMOTE_IDENTIFIER", "SPORT_PROFILE_LIST"),
                    selection = null,
                    selectionArgs = null,
                    groupBy = null,
                    having = null,
                    orderBy = null
            )

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val localUserId: Long = cursor.getLong("ID") ?: continue
                    val remoteUserId: Long = cursor.getLong("REMOTE_IDENTIFIER") ?: continue
                    // A user row with a null list ID is left out entirely, so its profiles can
                    // never be matched in migrateSportProfiles.
                    val listId: Long = cursor.getLong("SPORT_PROFILE_LIST") ?: continue

                    mappedUserData.add(
                            UserMigrationData(
                                    localUserId = localUserId,
                                    remoteUserId = remoteUserId,
                                    listId = listId
                            )
                    )
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to read user IDs and sport profile list IDs from sugar", e)
        } finally {
            cursor?.close()
        }

        return mappedUserData
    }

    /**
     * Joins DEFAULT_SPORT_PROFILE.PROFILE_PROTO to the proto map. For example, a row with SPORT_ID
     * 1 and PROFILE_PROTO 7 becomes (sport_id 1, sport_profile_proto = bytes of proto 7), and it
     * is skipped if 7 is not in the map.
     */
    private fun migrateDefaultSportProfiles(
            database: SupportSQLiteDatabase,
            sportProfileProtos: Map<Long, ByteArray>
    ) {
        val contentValuesList = mutableListOf<ContentValues>()
        var cursor: Cursor? = null

        try {
            cursor = SugarQueryExecutor.getCursor(
                    tableName = "DEFAULT_SPORT_PROFILE",
                    projection = arrayOf("ID", "PROFILE_PROTO", "SPORT_ID"),
                    selection = null,
                    selectionArgs = null,
                    groupBy = null,
                    having = null,
                    orderBy = null
            )

            if ((cursor != null && cursor.moveToFirst())) {
                do {
                    val sportId: Long = cursor.getLong("SPORT_ID") ?: continue
                    val protoId: Long = cursor.getLong("PROFILE_PROTO") ?: continue
                    val protoBytes = sportProfileProtos[protoId] ?: continue

                    contentValuesList.add(ContentValues().apply {
                        put("sport_id", sportId)
                        put("sport_profile_proto", protoBytes)
                    })
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to migrate default sport profiles", e)
        } finally {
            cursor?.close()
        }

        // All reading is already done at this point, so a read-only database simply discards the
        // collected rows.
        if (database.isReadOnly) return

        // Each insert has its own try, so one failing row does not stop the rest.
        contentValuesList.forEach {
            try {
                database.insert(
                        table = "default_sport_profile",
                        conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE,
                        values = it
                )
            } catch (e: Exception) {
                Logger.warn(TAG, "Failed to insert default sport profile", e)
            }
        }
    }

    /**
     * Builds sport_profile rows and takes the user from the profile's list ID. A row is kept only
     * if all six read columns are non-null, its list ID belongs to a mapped user and its SP_PROTO
     * ID is in the proto map.
     */
    private fun migrateSportProfiles(
            database: SupportSQLiteDatabase,
            mappedUserData: List<UserMigrationData>,
            sportProfileProtos: Map<Long, ByteArray>
    ): Map<Long, Long> {
        val contentValuesList = mutableListOf<ContentValues>()
        val initialIdMap = mutableMapOf<Long, Long>()

        val columns = arrayOf(
                "ID",
                "PROFILE_INDEX",
                "REFERENCE_ID",
                "SP_PROTO",
                "SPORT_ID",
                "SPORT_PROFILE_LIST",
                "DELETED",
                "DEVICE_PATH",
                "REMOTE_PATH"
        )
        try {
            // use closes the cursor even on an exception. A null cursor skips the whole block, so
            // nothing is collected.
            SugarQueryExecutor.getCursor(
                    tableName = "SPORT_PROFILE",
                    projection = columns,
                    selection = null,
                    selectionArgs = null,
                    groupBy = null,
                    having = null,
                    orderBy = null
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return@use

                do {
                    val profileIndex: Long = cursor.getLong("PROFILE_INDEX") ?: continue
                    val referenceId: Long = cursor.getLong("REFERENCE_ID") ?: continue
                    val spProtoId: Long = cursor.getLong("SP_PROTO") ?: continue
                    val listId: Long = cursor.getLong("SPORT_PROFILE_LIST") ?: continue
                    val sportId: Long = cursor.getLong("SPORT_ID") ?: continue
                    val deleted: Long = cursor.getLong("DELETED") ?: continue

                    // This is a linear search. If several users share a list ID, the first one in
                    // USER read order gets the profile.
                    val matchedUserData = mappedUserData.firstOrNull { it.listId == listId }
                    matchedUserData ?: continue

                    val protoBytes = sportProfileProtos[spProtoId] ?: continue

                    contentValuesList.add(ContentValues().apply {
                        // The stored user_id is the remote identifier, not the local USER row ID.
                        put("user_id", matchedUserData.remoteUserId)
                        put("profile_index", profileIndex)
                        put("sport_profile_proto_bytes", protoBytes)
                        put("sport_id", sportId)
                        put("reference_id", referenceId)
                        put("deleted", deleted)
                    })
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to read sport profiles from sugar", e)
        }

        if (!database.isReadOnly) {
            contentValuesList.forEach {
                try {
                    database.insert(
                            table = "sport_profile",
                            conflictAlgorithm = SQLiteDatabase.CONFLICT_IGNORE,
                            values = it
                    )
                } catch (e: Exception) {
                    Logger.warn(TAG, "Failed to insert sport profile entry", e)
                }
            }
        }

        return initialIdMap
    }

    /**
     * The proto map is loaded once and shared by both copy steps. Default profiles are copied
     * whether or not any user maps.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            val sportProfileProtos = getSportProfileProtos()

            migrateDefaultSportProfiles(
                    database = db,
                    sportProfileProtos = sportProfileProtos
            )

            val mappedUserData = mapSportProfileListsToUserIds()

            // With no mapped users no profile could match, so the sport profile step is skipped.
            if (mappedUserData.isNotEmpty()) {
                migrateSportProfiles(
                        database = db,
                        mappedUserData = mappedUserData,
                        sportProfileProtos = sportProfileProtos
                )
            }

            // Drop the sugar tables whose data has been migrated above
            sugarTables.forEach { table ->
                SugarQueryExecutor.executeQuery("DROP TABLE IF EXISTS '$table'")
            }
        } catch (e: Exception) {
            // The helpers catch their own errors, so this catch mainly sees errors from the drops.
            // Catching here keeps them from failing the Room migration.
            Logger.warn(TAG, "Something went wrong in sport profile migration", e)
        }
    }

    private companion object {
        const val TAG = "AutoMigrationSpec30to31"
    }
}
