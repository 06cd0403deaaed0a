/*
 * FlowDatabase is the app's Room database; its companion builds and caches a single process-wide
 * instance. getInstance stores the injected preferences, encryptor and prefs provider, then
 * buildDatabase loads native libraries, registers every migration, configures encryption through
 * handleDatabaseEncryption and hands the built database to verifyDatabase. verifyDatabase runs one
 * query, and on failure it closes the database and rebuilds once after a one second pause. If the
 * build still throws, getInstance deletes the database file, clears DatabasePreferences, records
 * databaseWipedOnInitialization and builds again without catching. The lateinit dependencies must
 * be assigned before buildDatabase runs, which getInstance does first.
 */
package fi.velvotro.polarflow.core.database.room

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.google.firebase.crashlytics.FirebaseCrashlytics

import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao
import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao
import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao
import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao
import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao
import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao
import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao
import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomDao
import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao
import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao
import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomDao
import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao
import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao
import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao
import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao
import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeaturesRoomDao
import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao
import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao
import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomDao
import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomDao
import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao
import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao
import fi.velvotro.polarflow.core.database.domains.sync.SyncPreferencesRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingTargetRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao
import fi.velvotro.polarflow.core.database.domains.userentitlement.UserEntitlementRoomDao
import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomDao
import fi.velvotro.polarflow.core.database.domains.userpreferences.UserPreferencesRoomDao
import fi.velvotro.polarflow.core.database.domains.userprofile.UserProfileRoomDao
import fi.velvotro.polarflow.core.database.domains.usertestpreferences.UserTestPreferencesRoomDao
import fi.velvotro.polarflow.core.database.domains.voicefeedback.VoiceFeedbackRoomDao
import fi.velvotro.polarflow.core.database.room.automigration.MigrationSpec42to43
import fi.velvotro.polarflow.core.database.room.migrations.FlowDatabaseMigration29to30
import fi.velvotro.polarflow.core.database.room.migrations.MigrationSpec55to56
import fi.velvotro.polarflow.core.database.room.migrations.MigrationSpec56to57
import fi.velvotro.polarflow.core.database.room.migrations.MigrationSpec68to69
import fi.velvotro.polarflow.core.database.room.migrations.UserDataMigration
import fi.velvotro.polarflow.core.database.room.migrationutils.SugarDatabaseAccessor
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.EncryptedPrefsProvider

import kotlinx.coroutines.runBlocking

import net.sqlcipher.database.SQLiteDatabase

import preferences.DatabasePreferences

/**
 * Room generates the concrete subclass, which implements each abstract DAO property below.
 */
abstract class FlowDatabase : RoomDatabase() {
    abstract val deviceRoomDao: DeviceRoomDao
    abstract val sportRoomDao: SportRoomDao
    abstract val executedSyncsDao: ExecutedSyncsRoomDao
    abstract val atpRoomDao: AtpRoomDao
    abstract val alertnessRoomDao: AlertnessRoomDao
    abstract val dailyActivityRoomDao: DailyActivityRoomDao
    abstract val awardRoomDao: AwardRoomDao
    abstract val dailyActivityGoalRoomDao: DailyActivityGoalRoomDao
    abstract val notificationsRoomDao: NotificationsRoomDao
    abstract val syncPreferencesRoomDao: SyncPreferencesRoomDao
    abstract val deviceCacheRoomDao: DeviceCacheRoomDao
    abstract val automaticSamplesDao: AutomaticSamplesRoomDao
    abstract val sleepRoomDao: SleepRoomDao
    abstract val routeRoomDao: RouteRoomDao
    abstract val userRoomDao: UserRoomDao
    abstract val fitnessTestRoomDao: FitnessTestRoomDao
    abstract val blogRoomDatabase: BlogRoomDao
    abstract val smartNotificationAppRoomDao: SmartNotificationAppRoomDao
    abstract val changelogSynchronizerRoomDao: ChangelogSynchronizerRoomDao
    abstract val genericChangelogDataRoomDao: GenericChangelogDataRoomDao
    abstract val movementLibraryRoomDao: MovementRoomDao
    abstract val trainingSessionRoomDao: TrainingSessionRoomDao
    abstract val trainingSessionRawDataRoomDao: TrainingSessionRawDataRoomDao
    abstract val trainingTargetRoomDao: TrainingTargetRoomDao
    abstract val findMyPhoneRoomDao: FindMyPhoneSettingsRoomDao
    abstract val findMyDeviceRoomDao: FindMyDeviceSettingsRoomDao
    abstract val currentUserRoomDao: CurrentUserRoomDao
    abstract val sportProfileRoomDao: SportProfileRoomDao
    abstract val inactivityAlertSettingsRoomDao: InactivityAlertSettingsRoomDao
    abstract val voiceFeedbackRoomDao: VoiceFeedbackRoomDao
    abstract val cardioLoadRoomDao: CardioLoadRoomDao
    abstract val skinTemperatureRoomDao: SleepSkinTemperatureRoomDao
    abstract val userPreferencesRoomDao: UserPreferencesRoomDao
    abstract val userPhysicalInformationRoomDao: UserPhysicalInformationRoomDao
    abstract val partnersRoomDao: PartnersRoomDao
    abstract val spo2RoomDao: Spo2RoomDao
    abstract val ecgRoomDao: EcgRoomDao
    abstract val myDaySettingsRoomDao: MyDaySettingsRoomDao
    abstract val myDayOnBoardingRoomDao: MyDayOnBoardingRoomDao
    abstract val deviceBatteryNotificationRoomDao: DeviceBatteryNotificationRoomDao
    abstract val payableFeaturesRoomDao: PayableFeaturesRoomDao
    abstract val userEntitlementRoomDao: UserEntitlementRoomDao
    abstract val userProfileRoomDao: UserProfileRoomDao
    abstract val userTestPreferencesRoomDao: UserTestPreferencesRoomDao
    abstract val healthConnectRoomDao: HealthConnectRoomDao

    companion object {
        private const val logTag: String = "FlowDatabase"

        /**
         * Volatile so a reference written inside the lock is visible to threads that read it on
         * the unlocked fast path of getInstance.
         */
        @Volatile
        private var instance: FlowDatabase? = null
        /**
         * These three are assigned only in getInstance; handleDatabaseEncryption, addEncryption
         * and the migrations read them, so calling addEncryption before any getInstance call
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var flowDatabaseEncryptor: FlowDatabaseEncryptor
        private lateinit var encryptedSharedPreferencesProvider: EncryptedPrefsProvider
        private lateinit var databasePrefs: DatabasePreferences
        /**
         * The same name is used both to create the database and to delete its file on a failed
         * build.
         */
        const val DATABASE_NAME = "flow_database.db"
        /**
         * Set to true only on the wipe path of getInstance; nothing here sets it back to false.
         */
        var databaseWipedOnInitialization = false
        /**
         * Holds the result of the last ensureEncryption call and stays null when no build has
         * added encryption.
         */
        var encryptionStatus: EncryptionStatus? = null

        /**
         * Only drops the cached reference; the next getInstance call builds and verifies a new
         * database.
         */
        fun clearInstance() {
            instance = null
        }

        fun getInstance(
            context: Context,
            databasePrefs: DatabasePreferences,
            flowDatabaseEncryptor: FlowDatabaseEncryptor,
            encryptedSharedPreferencesProvider: EncryptedPrefsProvider,
            isAlternateVersion: Boolean = false,
        ): FlowDatabase {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // read inside the lock stops two threads from both building.
            return instance ?: synchronized(this) {
                instance ?: try {
                    // The dependencies are stored before building because buildDatabase reads
                    // them; arguments from later calls are ignored once an instance exists.
                    this.databasePrefs = databasePrefs
                    this.flowDatabaseEncryptor = flowDatabaseEncryptor
                    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider
                    buildDatabase(context, isAlternateVersion).also { instance = it }
                } catch (e: Exception) {
                    // The flag is raised before the second build, so it stays true even if that
                    // build also throws.
                    databaseWipedOnInitialization = true
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Logger.error(logTag, "Building database threw exception! Deleting database and starting over. $e")
                    // Removing the file means the rebuild below starts from an empty database, and
                    // its exceptions propagate to the caller.
                    context.deleteDatabase(DATABASE_NAME)
                    // also clear stored DatabasePreferences on error
                    this.databasePrefs.clear()
                    buildDatabase(context, isAlternateVersion).also { instance = it }
                }
            }
        }

        /**
         * Returns null until a getInstance call succeeds, or again after clearInstance.
         */
        fun getInstanceIfInitialized(): FlowDatabase? {
            return instance
        }

        private fun buildDatabase(
            context: Context,
            isAlternateVersion: Boolean,
            retryCount: Int = 1,
        ): FlowDatabase {
            // Inside getInstance the lock is already held and instance is still null, so this
            // block always runs; the monitor is reentrant, so the recursive call from
            // verifyDatabase can enter it again.
            val databaseInstance = instance ?: synchronized(this) {
                SugarDatabaseAccessor.initializeSugarDb(context)
                // SQLCipher's native libraries must be loaded before an encrypted database can be
                // opened.
                SQLiteDatabase.loadLibs(context)
                val appContext: Context = context.applicationContext
                val builder: RoomDatabase.Builder<FlowDatabase> =
                    Room.databaseBuilder(appContext, FlowDatabase::class.java, DATABASE_NAME)

                // The shared list is registered first and the specific migrations after it; Room
                // picks among them by their start and end versions when the stored schema is
                // older.
                FlowDatabaseMigrations.migrations.forEach {
                    builder.addMigrations(it)
                }
                builder.addMigrations(FlowDatabaseMigration29to30())
                builder.addMigrations(UserDataMigration(encryptedSharedPreferencesProvider))
                builder.addMigrations(MigrationSpec42to43(context))
                builder.addMigrations(MigrationSpec55to56())
                builder.addMigrations(MigrationSpec56to57(context))
                builder.addMigrations(MigrationSpec68to69())
                // Encryption must be configured on the builder before build, because the open
                // helper factory is fixed when the database is created.
                handleDatabaseEncryption(builder, isAlternateVersion)
                val db = builder.build()
                // The value is either this database or the database from a retry, whichever
                // verifyDatabase returns.
                verifyDatabase(db, context, retryCount, isAlternateVersion)
            }
            return databaseInstance
        }

        /**
         * Room opens the database lazily, so migration or passphrase errors only show up on the
         * first query; the lookup of user id 0 forces that open, and its result is ignored.
         */
        fun verifyDatabase(
            flowDatabase: FlowDatabase,
            context: Context,
            retryCount: Int,
            isAlternateVersion: Boolean,
        ): FlowDatabase {

            return try {
                runBlocking {
                    flowDatabase.userRoomDao.getUserById(0L)
                }
                Logger.debug(logTag, "Database verified to be OK!")
                flowDatabase
            } catch (e: Exception) {
                Logger.warn(logTag, "Exception when verifying database! retryCount $retryCount", e)
                // The failed database is closed before any rebuild so its connection is released.
                flowDatabase.close()
                // With the default retryCount of 1, the first failure waits 1000 ms and rebuilds
                // with 0, and a second failure rethrows to getInstance, whose wipe path builds
                // again starting from 1.
                if (retryCount >= 1) {
                    Thread.sleep(1000)
                    buildDatabase(context, isAlternateVersion, retryCount - 1)
                } else {
                    throw e
                }
            }
        }

        /**
         * Chooses among four cases: alternate build over an encrypted database adds encryption,
         * alternate build over a plain one records that no encryption is needed, and the regular
         * build adds encryption only when the preferences ask for it.
         */
        private fun handleDatabaseEncryption(builder: RoomDatabase.Builder<FlowDatabase>, isAlternateVersion: Boolean) {
            // When no migration path exists for the stored version, Room drops and recreates the
            // tables instead of failing the open.
            builder.fallbackToDestructiveMigration()
            Logger.verbose(logTag, "Use fallbackToDestructiveMigration")
            if (isAlternateVersion) {
                if (flowDatabaseEncryptor.isDatabaseEncrypted()) {
                    Logger.info(logTag, "Internal version was installed over global version.")
                    addEncryption(builder)
                } else {
                    Logger.info(logTag, "Building internal version of the Room database.")
                    // Recording false means a later regular build over this plain database also
                    // skips encryption.
                    databasePrefs.setNeedsEncryption(false)
                }
            } else {
                if (databasePrefs.needsEncryption()) {
                    addEncryption(builder)
                } else {
                    Logger.info(logTag, "Global version was installed over internal version. No Room database encryption is required.")
                }
            }
        }

        /**
         * The passphrase is replaced first, then encryption is brought into the expected state,
         * and only then is the factory read, so the factory is created after any passphrase
         * change.
         */
        fun addEncryption(builder: RoomDatabase.Builder<FlowDatabase>) {
            Logger.info(logTag, "Building encrypted version of the Room database.")
            if (flowDatabaseEncryptor.isWrongPassphraseUsed()) {
                Logger.warn(logTag, "Wrong (hard-coded) passphrase was used! Migrating to securely generated passphrase...")
                flowDatabaseEncryptor.replacePassphrase()
            }
            // make sure encryption is in correct state
            Logger.verbose(logTag, "Ensuring encryption...")
            // The status is stored in the companion so other code can read the outcome after the
            // build.
            encryptionStatus = flowDatabaseEncryptor.ensureEncryption()
            Logger.verbose(logTag, "Encryption status: $encryptionStatus")
            // Replaces Room's default SQLite open helper with the one supplied by the encryptor,
            // so every connection opens through it.
            builder.openHelperFactory(flowDatabaseEncryptor.getSupportFactory())
        }
    }
}
