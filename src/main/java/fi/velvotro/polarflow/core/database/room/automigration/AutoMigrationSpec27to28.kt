/*
 * Copies activity, sample, inactivity trigger and sleep rows out of the old Sugar tables into the
 * Room tables once the 27 to 28 schema change has run, then drops the Sugar tables. Users are read
 * first, and every later row must match one of them or it is skipped. Daily activity inserts give
 * a map from Sugar activity id to new Room row id, and sample inserts give a map from Sugar sample
 * id to user and date. Those two maps are what the proto, trigger and sleep steps use to link
 * their rows. Each migrate step reads its whole Sugar table into ContentValues before writing, and
 * catches read and per-row insert failures on its own.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import fi.velvotro.polarflow.core.database.room.migrationutils.SugarQueryExecutor
import fi.velvotro.polarflow.core.database.room.migrationutils.getBlob
import fi.velvotro.polarflow.core.database.room.migrationutils.getDouble
import fi.velvotro.polarflow.core.database.room.migrationutils.getLong
import fi.velvotro.polarflow.core.database.room.migrationutils.getString
import fi.velvotro.polarflow.core.database.room.migrationutils.toFloatArray
import fi.velvotro.polarflow.core.database.room.migrationutils.toIntArray
import fi.velvotro.polarflow.core.utils.Logger
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Room calls onPostMigrate after the automatic 27 to 28 schema changes, on the same database
 * handle, so all inserts here go into the new Room tables.
 */
class AutoMigrationSpec27to28 : AutoMigrationSpec {
    /**
     * Remote user id and date of a migrated sample row; the proto rows copy both so they carry the
     * same key as their sample.
     */
    data class MigratedActivitySamplesEntry(val userId: Long, val date: LocalDate)

    /**
     * The order matters: activity ids must exist before triggers and sleep data can point at them,
     * and samples before protos. One exception inside this try skips every later step, yet the
     * Sugar tables below are still dropped.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        val LOG_TAG = "AutoMigrationSpec26to267"

        try {
            // Both lookups read the Sugar tables with SugarQueryExecutor, not with db; only the
            // writes go through db.
            val users = fetchUserMigrationData()

            // An empty user list means nothing can be matched, since every later step pairs rows
            // with a user or with rows that were matched to one.
            if (users.isNotEmpty()) {
                Logger.debug(LOG_TAG, "Migrating activity data...")
                val googleFitSyncedActivityData = getGoogleFitSyncData()
                val migratedActivityIds = migrateActivityData(db, users, googleFitSyncedActivityData)

                // Samples are matched by their list id, not through the activity map, so they are
                // migrated even when no activity row was inserted.
                val migratedSamples = migrateActivitySamples(db, users)
                migrateActivitySamplesProtos(db, migratedSamples)
                migrateInactivityTriggers(db, migratedActivityIds)
                migrateSleepData(db, migratedActivityIds)
            } else {
                Logger.debug(LOG_TAG, "No user IDs found, cannot migrate activity data")
            }
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Something went wrong during activity data migration", e)
        }

        /**
         * Each drop has its own try, so a failure on one table still lets the rest be dropped.
         */
        sugarTables.forEach {
            try {
                SugarQueryExecutor.executeQuery("DROP TABLE IF EXISTS '$it'")
            } catch (e: Exception) {
                Logger.warn(LOG_TAG, "Failed to drop table $it", e)
            }
        }
    }

    /**
     * Every Sugar table that the migration reads from, other than USER and IDENTIFIER. All are
     * dropped once the copy has been tried.
     */
    private val sugarTables = listOf(
        "ACTIVITY_DATA", "ACTIVITY_SAMPLES",
        "ACTIVITY_SAMPLES_PROTO",
        "DAILY_ACTIVITY", "DAILY_ACTIVITY_HELPER",
        "DAILY_ACTIVITY_SAMPLES", "DAILY_ACTIVITY_SAMPLES_LIST",
        "DAILY_ACTIVITY_SAMPLES_PROTO_ENTITY", "DAILY_ACTIVITY_SUMMARY",
        "INACTIVITY_TRIGGER", "IN_ACTIVITY_TRIGGER_INFO",
        "SLEEP_DATA", "GOOGLE_FIT_ACTIVITY_DATA"
    )

    /**
     * Reads every USER row as local id, remote id and samples list id. Rows where any of the three
     * is null are skipped. If the read throws partway, the rows gathered so far are still
     * returned.
     */
    private fun fetchUserMigrationData(): List<UserMigrationData> {
        val LOG_TAG = "AutoMigrationSpec26to267"

        val usersList = mutableListOf<UserMigrationData>()
        var userCursor: Cursor? = null
        try {
            Logger.debug(LOG_TAG, "Getting cursor for USER table")
            // A null cursor skips the apply block, and the empty list is returned.
            userCursor = SugarQueryExecutor.getCursor(
                "USER",
                arrayOf("ID", "REMOTE_IDENTIFIER", "DAILY_ACTIVITY_SAMPLES_LIST"),
                null, null, null, null, null
            )?.apply {
                if (moveToFirst()) {
                    do {
                        val localId = getLong(this, "ID")
                        if (localId != null) {
                            val remoteId = getLong(this, "REMOTE_IDENTIFIER")
                            if (remoteId != null) {
                                val listId = getLong(this, "DAILY_ACTIVITY_SAMPLES_LIST")
                                if (listId != null) {
                                    // The arguments are, in order, local id, remote id and samples
                                    // list id; later steps read them back as localUserId,
                                    // remoteUserId and listId.
                                    usersList.add(UserMigrationData(localId, remoteId, listId))
                                }
                            }
                        }
                    } while (moveToNext())
                }
            }
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Failed to get user ids from Sugar DB", e)
        } finally {
            userCursor?.close()
        }

        return usersList
    }

    /**
     * Collects the ACTIVITY_DATA ids listed in GOOGLE_FIT_ACTIVITY_DATA; an activity whose id is
     * in this list gets is_synced_to_google_fit set to true. Null ids are skipped, and a failed
     * read returns what was gathered so far.
     */
    private fun getGoogleFitSyncData(): List<Long> {
        val LOG_TAG = "AutoMigrationSpec26to267"

        val googleFitSyncActivityData = mutableListOf<Long>()
        var googleFitCursor: Cursor? = null
        try {
            googleFitCursor = SugarQueryExecutor.getCursor(
                "GOOGLE_FIT_ACTIVITY_DATA",
                arrayOf("ACTIVITY_DATA"),
                null, null, null, null, null
            )?.apply {
                if (moveToFirst()) {
                    do {
                        val activityDataId = getLong(this, "ACTIVITY_DATA")
                        if (activityDataId != null) {
                            googleFitSyncActivityData.add(activityDataId)
                        }
                    } while (moveToNext())
                }
            }
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Failed to get Google Fit activity data sync info", e)
        } finally {
            googleFitCursor?.close()
        }

        return googleFitSyncActivityData
    }

    /**
     * Looks up the PROTO_BYTES blob of one IDENTIFIER row by its id. It returns null for a null
     * id, for no matching row, or for a read error. The getCursor call sits outside the try, so an
     * exception thrown there reaches the caller's catch instead.
     */
    private fun getIdentifierProtoBytes(identifier: Long?): ByteArray? {
        val LOG_TAG = "AutoMigrationSpec26to267"

        if (identifier != null) {
            var identifierProtoDataResult: ByteArray? = null
            val identifierCursor = SugarQueryExecutor.getCursor(
                "IDENTIFIER", arrayOf("ID", "PROTO_BYTES"), "ID = ?", arrayOf(identifier.toString()), null, null, null
            )

            try {
                // Only the first row is used; with an ID filter there should be at most one.
                if (identifierCursor != null && identifierCursor.moveToFirst()) {
                    identifierProtoDataResult = getBlob(identifierCursor, "PROTO_BYTES")
                }
            } catch (e: Exception) {
                Logger.warn(LOG_TAG, "Failed to retrieve identifier proto bytes for id $identifier", e)
            } finally {
                identifierCursor?.close()
            }

            return identifierProtoDataResult
        } else {
            return null
        }
    }

    /**
     * Copies each non-deleted ACTIVITY_DATA row that belongs to a known user into daily_activity.
     * It returns a map from Sugar activity id to the row id that the insert gave back. Rows that
     * fail to insert are left out of the map, so their triggers and sleep data are skipped later.
     * On a read-only db nothing is written and the map is empty.
     */
    private fun migrateActivityData(
        db: SupportSQLiteDatabase,
        userDataList: List<UserMigrationData>,
        googleFitSyncedActivityData: List<Long>
    ): Map<Long, Long> {
        val LOG_TAG = "AutoMigrationSpec26to267"

        val activityDataToMigrate = mutableMapOf<Long, ContentValues>()
        val migratedActivityIds = mutableMapOf<Long, Long>()
        var activityCursor: Cursor? = null
        try {
            activityCursor = SugarQueryExecutor.getCursor(
                "ACTIVITY_DATA",
                arrayOf(
                    "ID",
                    "ACTIVITY_CLASSES_DATA",
                    "ACTIVITY_GOAL",
                    "DATE",
                    "LAST_ACTIVITY_CLASS_INDEX",
                    "LAST_MET_SAMPLE_INDEX",
                    "LAST_MODIFIED",
                    "MET_SAMPLES_DATA",
                    "MET_SAMPLES_SOURCE",
                    "STEP_SAMPLE_DATA",
                    "USER",
                    "DELETED",
                    "DEVICE_PATH",
                    "REMOTE_PATH"
                ),
                null, null, null, null, null
            )
            activityCursor?.apply {
                if (moveToFirst()) {
                    // Column indices are looked up once, before the loop, and then reused for
                    // every row.
                    val colId = getColumnIndex("ID")
                    val colClassesData = getColumnIndex("ACTIVITY_CLASSES_DATA")
                    val colGoal = getColumnIndex("ACTIVITY_GOAL")
                    val colDate = getColumnIndex("DATE")
                    val colLastActivityClassIndex = getColumnIndex("LAST_ACTIVITY_CLASS_INDEX")
                    val colLastMetSampleIndex = getColumnIndex("LAST_MET_SAMPLE_INDEX")
                    val colLastModified = getColumnIndex("LAST_MODIFIED")
                    val colMetSamplesData = getColumnIndex("MET_SAMPLES_DATA")
                    val colMetSamplesSource = getColumnIndex("MET_SAMPLES_SOURCE")
                    val colStepSampleData = getColumnIndex("STEP_SAMPLE_DATA")
                    val colUserId = getColumnIndex("USER")
                    val colDeleted = getColumnIndex("DELETED")

                    do {
                        // A null DELETED is kept as null, and the check below then drops that row
                        // just like a deleted one.
                        val deleted = if (isNull(colDeleted)) null else getInt(colDeleted)

                        if (deleted != null && deleted == 0) {
                            val activityId = getLong(colId)
                            val classesData = if (isNull(colClassesData)) null else getBlob(colClassesData)
                            val goal = getDouble(colGoal)
                            val date = getString(colDate)
                            val lastClassIdx = getLong(colLastActivityClassIndex)
                            val lastMetIdx = getLong(colLastMetSampleIndex)
                            // LAST_MODIFIED holds epoch milliseconds; Joda's LocalDateTime(long)
                            // turns them into a local date-time in the default time zone, which is
                            // then stored as text.
                            val lastModified = LocalDateTime(getLong(colLastModified))
                            val lastModifiedStr = FlowDatabaseConverters.localDateTimeToString(lastModified)

                            val metSamples = if (isNull(colMetSamplesData)) null else getBlob(colMetSamplesData)
                            // Deserialize from byte array, then convert to string
                            val metSamplesFloat = metSamples?.let { toFloatArray(it) }
                            // The raw blob is turned into a FloatArray first, so Room's own
                            // converter can write it in the string form that daily_activity
                            // expects. A null blob stays null all the way through.
                            val metSamplesStr = metSamplesFloat?.let { FlowDatabaseConverters.floatArrayToString(metSamplesFloat) }

                            val metSamplesSource = if (isNull(colMetSamplesSource)) null else getBlob(colMetSamplesSource)
                            val metSamplesSourceDecoded = metSamplesSource?.let { toIntArray(it) }
                            // MET_SAMPLES_SOURCE and STEP_SAMPLE_DATA take the same path through
                            // an IntArray, while ACTIVITY_CLASSES_DATA is copied as raw bytes.
                            val metSamplesSourceStr = metSamplesSourceDecoded?.let { FlowDatabaseConverters.intArrayToString(metSamplesSourceDecoded) }

                            val stepSamples = if (isNull(colStepSampleData)) null else getBlob(colStepSampleData)
                            // Deserialize from byte array, then convert to string
                            val stepSamplesInt = stepSamples?.let { toIntArray(it) }
                            val stepSamplesStr = stepSamplesInt?.let { FlowDatabaseConverters.intArrayToString(stepSamplesInt) }

                            val userId = getLong(colUserId)

                            // The Sugar row stores the local user id; the Room row below stores
                            // the remote id of that user. Rows whose owner is not in the user list
                            // are dropped.
                            val user = userDataList.find { it.localUserId == userId }

                            if (user != null) {
                                // This is a linear search of the synced-id list for each activity
                                // row.
                                val googleFitSyncCompleted = googleFitSyncedActivityData.contains(activityId)
                                Logger.debug(LOG_TAG, "Found activity data with id $activityId for date $date")

                                val contentValues = ContentValues().apply {
                                    put("user_id", user.remoteUserId)
                                    put("date", date)
                                    put("activity_goal", goal)
                                    put("met_samples", metSamplesStr)
                                    put("met_samples_source", metSamplesSourceStr)
                                    put("activity_classes", classesData)
                                    put("step_samples", stepSamplesStr)
                                    put("last_met_sample_index", lastMetIdx)
                                    put("last_activity_class_index", lastClassIdx)
                                    put("last_modified", lastModifiedStr)
                                    put("is_synced_to_google_fit", googleFitSyncCompleted)
                                }
                                // The map is keyed by Sugar id, so each source row gives at most
                                // one insert.
                                activityDataToMigrate[activityId] = contentValues
                            }
                        }
                    } while (moveToNext())
                }
            }
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Failed to get activity data from Sugar DB", e)
        } finally {
            activityCursor?.close()
        }

        Logger.debug(LOG_TAG, "Done reading data from Sugar DB, found ${activityDataToMigrate.size} activity entries.")

        // All reading is done and the cursor is closed before any row is written.
        if (!db.isReadOnly) {
            activityDataToMigrate.forEach { (activityId, contentValues) ->
                try {
                    // CONFLICT_ABORT makes a conflicting row throw. The catch limits the loss
                    // to that one entry.
                    val roomId = db.insert("daily_activity", SQLiteDatabase.CONFLICT_ABORT, contentValues)
                    // The Sugar id is tied to the new Room row id here, and the trigger and sleep
                    // steps use this link to set their activity column.
                    migratedActivityIds[activityId] = roomId
                } catch (e: Exception) {
                    Logger.warn(LOG_TAG, "Failed to insert daily activity entry", e)
                }
            }
        }

        return migratedActivityIds
    }

    /**
     * Copies each non-deleted ACTIVITY_SAMPLES row into daily_activity_samples when its list id
     * belongs to a known user and its IDENTIFIER proto bytes can be found. It returns, for every
     * sample that was inserted, the Sugar sample id mapped to the user and date it was written
     * with.
     */
    private fun migrateActivitySamples(
        db: SupportSQLiteDatabase,
        userDataList: List<UserMigrationData>
    ): Map<Long, MigratedActivitySamplesEntry> {
        val LOG_TAG = "AutoMigrationSpec26to267"

        val activitySamplesToMigrate = mutableMapOf<Long, ContentValues>()
        val migratedActivityIds = mutableMapOf<Long, MigratedActivitySamplesEntry>()
        var activitySamplesCursor: Cursor? = null
        try {
            activitySamplesCursor = SugarQueryExecutor.getCursor(
                "ACTIVITY_SAMPLES",
                arrayOf(
                    "ID", "DAILY_ACTIVITY_SAMPLES_LIST", "DATE", "IDENTIFIER",
                    "LAST_MODIFIED", "DELETED", "DEVICE_PATH", "REMOTE_PATH"
                ),
                null, null, null, null, null
            )
            activitySamplesCursor?.apply {
                if (moveToFirst()) {
                    do {
                        // Here DELETED is read with the helper as a Long; a null value drops the
                        // row, as it does in migrateActivityData.
                        val deleted = getLong(this, "DELETED")
                        if (deleted != null && deleted == 0L) {
                            val sampleId = getLong(this, "ID")
                            if (sampleId != null) {
                                val listId = getLong(this, "DAILY_ACTIVITY_SAMPLES_LIST")
                                if (listId != null) {
                                    val date = getString(this, "DATE")
                                    val identifier = getLong(this, "IDENTIFIER")
                                    // LAST_MODIFIED goes through the same millisecond to text
                                    // conversion as in migrateActivityData.
                                    val lastModified = LocalDateTime(getLong(this, "LAST_MODIFIED"))
                                    val lastModifiedStr = FlowDatabaseConverters.localDateTimeToString(lastModified)
                                    val remotePath = getString(this, "REMOTE_PATH")

                                    // Samples reach their user through the samples list id saved
                                    // in USER, not through a user column.
                                    val user = userDataList.firstOrNull { it.listId == listId }

                                    if (user != null) {
                                        // This runs one extra query per matching sample row, and
                                        // it uses the same Sugar connection while the samples
                                        // cursor is still open.
                                        val identifierBytes = getIdentifierProtoBytes(identifier)

                                        if (identifierBytes != null) {
                                            // The ecosystem id is the last segment of the remote path
                                            val ecosystemId = remotePath?.substringAfterLast("/")?.toLongOrNull()

                                            Logger.debug(LOG_TAG, "Found activity samples with id $sampleId for date $date")
                                            val contentValues = ContentValues().apply {
                                                put("user_id", user.remoteUserId)
                                                put("date", date)
                                                put("identifier_proto_bytes", identifierBytes)
                                                put("last_modified", lastModifiedStr)
                                                put("ecosystem_id", ecosystemId)
                                            }

                                            activitySamplesToMigrate[sampleId] = contentValues
                                        }
                                    }
                                }
                            }
                        }
                    } while (moveToNext())
                }
            }
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Failed to get activity samples data from Sugar DB", e)
        } finally {
            activitySamplesCursor?.close()
        }

        Logger.debug(LOG_TAG, "Done reading data from sugar DB, found ${activitySamplesToMigrate.size} activity sample entries.")

        if (!db.isReadOnly) {
            activitySamplesToMigrate.forEach { (activityId, contentValues) ->
                try {
                    db.insert("daily_activity_samples", SQLiteDatabase.CONFLICT_ABORT, contentValues)

                    // user_id and date are read back from the ContentValues that were just
                    // written. user_id was put as the Long remoteUserId, and date is parsed by
                    // Joda's LocalDate from its ISO text.
                    val userId = contentValues["user_id"] as Long
                    val date = LocalDate(contentValues["date"] as String)
                    // The entry is recorded only after the insert returns, so a sample that fails
                    // to insert has none of its protos migrated.
                    migratedActivityIds[activityId] = MigratedActivitySamplesEntry(userId, date)
                } catch (e: Exception) {
                    Logger.warn(LOG_TAG, "Failed to insert sample entry", e)
                }
            }
        }

        return migratedActivityIds
    }

    /**
     * Copies each non-deleted ACTIVITY_SAMPLES_PROTO row whose ACTIVITY_SAMPLES id is among the
     * migrated samples into daily_activity_samples_proto. Each row takes its user and date from
     * that sample, not from its own columns.
     */
    private fun migrateActivitySamplesProtos(
        db: SupportSQLiteDatabase,
        migratedSamplesEntries: Map<Long, MigratedActivitySamplesEntry>
    ) {
        val LOG_TAG = "AutoMigrationSpec26to267"

        val activitySamplesProtosToMigrate = mutableListOf<ContentValues>()

        var activitySamplesProtoCursor: Cursor? = null
        try {
            activitySamplesProtoCursor = SugarQueryExecutor.getCursor(
                "ACTIVITY_SAMPLES_PROTO",
                arrayOf("ID", "ACTIVITY_SAMPLES", "NUMBER", "SOURCE", "PROTO_BYTES", "DELETED"),
                null, null, null, null, null
            )?.apply {
                if (moveToFirst()) {
                    do {
                        val deleted = getLong(this, "DELETED")
                        if (deleted != null && deleted == 0L) {
                            // A null samplesId never matches a key in the map, so such rows fall
                            // into the ignoring branch below.
                            val samplesId = getLong(this, "ACTIVITY_SAMPLES")
                            val number = getLong(this, "NUMBER")
                            val source = getString(this, "SOURCE")
                            val protoBytes = getBlob(this, "PROTO_BYTES")

                            if (!migratedSamplesEntries.containsKey(samplesId)) {
                                Logger.debug(LOG_TAG, "Found activity samples proto with no matching sample; ignoring")
                            } else {
                                // The containsKey check just above means the key is present here.
                                val correspondingSample = migratedSamplesEntries[samplesId]!!

                                val contentValues = ContentValues().apply {
                                    put("user_id", correspondingSample.userId)
                                    // Joda's LocalDate.toString() gives yyyy-MM-dd, the same form
                                    // as the date column of the sample rows.
                                    put("date", correspondingSample.date.toString())
                                    put("number", number)
                                    put("source", source)
                                    put("proto_bytes", protoBytes)
                                }

                                activitySamplesProtosToMigrate.add(contentValues)
                            }
                        }
                    } while (moveToNext())
                }
            }
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Failed to get activity samples proto data from Sugar DB", e)
        } finally {
            activitySamplesProtoCursor?.close()
        }

        Logger.debug(LOG_TAG, "Done reading data from Sugar DB, found ${activitySamplesProtosToMigrate.size} sample proto entries")

        if (!db.isReadOnly) {
            Logger.debug(LOG_TAG, "DB can be written to")

            var writtenEntries = 0

            activitySamplesProtosToMigrate.forEach {
                // The counter goes up before the insert is tried, so the final count includes
                // failed inserts.
                writtenEntries += 1
                Logger.debug(LOG_TAG, "Writing... $writtenEntries")
                try {
                    db.insert("daily_activity_samples_proto", SQLiteDatabase.CONFLICT_ABORT, it)
                } catch (e: Exception) {
                    Logger.warn(LOG_TAG, "Failed to insert a sample proto entry", e)
                }
            }
            Logger.debug(LOG_TAG, "All done, wrote $writtenEntries items")
        }

        Logger.debug(LOG_TAG, "Done migrating sample proto entries.")
    }

    /**
     * Copies IN_ACTIVITY_TRIGGER_INFO rows into inactivity_trigger_info. Each one has its Sugar
     * ACTIVITY_DATA id replaced by the Room id of the migrated daily_activity row, so it only
     * takes rows whose activity was inserted and whose SECONDS_OF_DAY is not null.
     */
    private fun migrateInactivityTriggers(db: SupportSQLiteDatabase, migratedActivityIds: Map<Long, Long>) {
        val LOG_TAG = "AutoMigrationSpec26to267"

        val inactivityDataToMigrate = mutableListOf<ContentValues>()

        var inactivityCursor: Cursor? = null
        try {
            inactivityCursor = SugarQueryExecutor.getCursor(
                "IN_ACTIVITY_TRIGGER_INFO",
                arrayOf("ID", "ACTIVITY_DATA", "SECONDS_OF_DAY"),
                null, null, null, null, null
            )?.apply {
                if (moveToFirst()) {
                    do {
                        val activityDataId = getLong(this, "ACTIVITY_DATA")
                        if (activityDataId != null) {
                            val secondsOfDay = getLong(this, "SECONDS_OF_DAY")
                            if (secondsOfDay != null) {
                                if (!migratedActivityIds.containsKey(activityDataId)) {
                                    Logger.debug(LOG_TAG, "Found inactivity trigger info with no matching activity entry; ignoring")
                                } else {
                                    val contentValues = ContentValues().apply {
                                        // The value is the Room row id from migrateActivityData,
                                        // not the Sugar id.
                                        put("activity", migratedActivityIds[activityDataId])
                                        put("seconds", secondsOfDay)
                                    }

                                    inactivityDataToMigrate.add(contentValues)
                                }
                            }
                        }
                    } while (moveToNext())
                }
            }
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Failed to read inactivity trigger data from Sugar DB", e)
        } finally {
            inactivityCursor?.close()
        }

        Logger.debug(LOG_TAG, "Found ${inactivityDataToMigrate.size} inactivity trigger entries")

        // Unlike the activity and sample steps, these inserts run without a read-only check.
        inactivityDataToMigrate.forEach {
            try {
                db.insert("inactivity_trigger_info", SQLiteDatabase.CONFLICT_ABORT, it)
            } catch (e: Exception) {
                Logger.warn(LOG_TAG, "Failed to insert an inactivity trigger info entry", e)
            }
        }
    }

    /**
     * Copies SLEEP_DATA rows into sleep_data and links each one to the migrated daily_activity
     * row, as is done for inactivity triggers. A row is kept only when its activity was migrated
     * and the lay-down time, wake-up time, duration and quality are all present.
     */
    private fun migrateSleepData(db: SupportSQLiteDatabase, migratedActivityIds: Map<Long, Long>) {
        val LOG_TAG = "AutoMigrationSpec26to267"

        val sleepDataToMigrate = mutableListOf<ContentValues>()

        var sleepDataCursor: Cursor? = null
        try {
            sleepDataCursor = SugarQueryExecutor.getCursor(
                "SLEEP_DATA",
                arrayOf("ID", "ACTIVITY_DATA", "LAY_DOWN_TIME", "SLEEP_DURATION", "SLEEP_QUALITY", "WAKE_UP_TIME"),
                null, null, null, null, null
            )?.apply {
                if (moveToFirst()) {
                    do {
                        val activityDataId = getLong(this, "ACTIVITY_DATA")
                        // The activity check comes first, so rows for unmigrated activities are
                        // skipped before their other columns are read.
                        if (activityDataId != null && migratedActivityIds.containsKey(activityDataId)) {
                            val laydownTime = getLong(this, "LAY_DOWN_TIME")
                            if (laydownTime != null) {
                                val wakeupTime = getLong(this, "WAKE_UP_TIME")
                                if (wakeupTime != null) {
                                    val sleepDuration = getLong(this, "SLEEP_DURATION")
                                    if (sleepDuration != null) {
                                        val sleepQuality = getDouble(this, "SLEEP_QUALITY")
                                        if (sleepQuality != null) {
                                            val contentValues = ContentValues().apply {
                                                // This stores the Room row id of the daily_activity
                                                // entry, not the Sugar ACTIVITY_DATA id.
                                                put("activity", migratedActivityIds[activityDataId])
                                                put("laydown_time", laydownTime)
                                                put("wakeup_time", wakeupTime)
                                                put("sleep_duration", sleepDuration)
                                                put("sleep_quality", sleepQuality)
                                            }

                                            sleepDataToMigrate.add(contentValues)
                                        }
                                    }
                                }
                            }
                        }
                    } while (moveToNext())
                }
            }
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Failed to read sleep data from Sugar DB", e)
        } finally {
            sleepDataCursor?.close()
        }

        Logger.debug(LOG_TAG, "Found ${sleepDataToMigrate.size} sleep data entries")

        // Each insert failure is logged and skipped, so the rest of the sleep rows are still
        // written.
        sleepDataToMigrate.forEach {
            try {
                db.insert("sleep_data", SQLiteDatabase.CONFLICT_ABORT, it)
            } catch (e: Exception) {
                Logger.warn(LOG_TAG, "Failed to insert a sleep data entry", e)
            }
        }
    }
}
