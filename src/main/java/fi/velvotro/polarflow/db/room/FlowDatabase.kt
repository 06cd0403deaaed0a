/*
 * Declares the Room database that exposes one DAO per data domain and hands out a single
 * process-wide instance. getDatabase checks the volatile INSTANCE first, then rechecks it inside a
 * lock before building, so concurrent first calls end up sharing one database. Building registers
 * every migration from RoomMigrations and, when the app version requires it, installs an
 * encrypting open-helper factory before build() is called.
 */
package fi.velvotro.polarflow.db.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import appdata.AppVersionInfo
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.room.DailyActivityGoalRoomDao
import fi.velvotro.polarflow.data.automaticsamples.room.AutomaticSamplesRoomDao
import fi.velvotro.polarflow.data.awards.room.AwardRoomDao
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao
import fi.velvotro.polarflow.data.myday.room.MyDayOnBoardingRoomDao
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao
import fi.velvotro.polarflow.data.sleep.room.SleepRoomDao
import fi.velvotro.polarflow.data.sports.room.SportRoomDao
import fi.velvotro.polarflow.data.trainingrecording.room.TrainingSessionRawDataRoomDao
import fi.velvotro.polarflow.data.trainingsession.room.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao
import fi.velvotro.polarflow.data.devicecache.DeviceCacheDao
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao
import fi.velvotro.polarflow.util.AppLogger
import roomconfig.DatabaseEncryption
import roomconfig.RoomMigrations

abstract class FlowDatabase : androidx.room.RoomDatabase() {

    /**
     * Each getter supplies one domain's DAO backed by the same database instance, so callers
     * should reach them through getDatabase.
     */
    abstract fun getUserDao(): UserRoomDao
    abstract fun getTrainingSessionDao(): TrainingSessionRoomDao
    abstract fun getSportDao(): SportRoomDao
    abstract fun getTrainingSessionRawDataDao(): TrainingSessionRawDataRoomDao
    abstract fun getDailyActivityGoalDao(): DailyActivityGoalRoomDao
    abstract fun getCardioLoadDao(): CardioLoadRoomDao
    abstract fun getAutomaticSamplesDao(): AutomaticSamplesRoomDao
    abstract fun getMyDaySettingsDao(): MyDaySettingsRoomDao
    abstract fun getMyDayOnBoardingDao(): MyDayOnBoardingRoomDao
    abstract fun getAwardDao(): AwardRoomDao
    abstract fun getSleepDao(): SleepRoomDao
    abstract fun getDeviceCacheDao(): DeviceCacheDao
    abstract fun getExecutedSyncsDao(): ExecutedSyncsRoomDao

    companion object {
        @Volatile
        private var INSTANCE: FlowDatabase? = null

        fun getDatabase(context: Context): FlowDatabase {
            // Once built, the instance returns without locking; the second check inside
            // synchronized stops a thread that waited on the lock from building a second database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context, i: Int = 2): FlowDatabase {
            return INSTANCE ?: synchronized(this) {
                // The application context is used so the long-lived singleton does not hold on to
                // a shorter-lived context such as an Activity.
                Room.databaseBuilder(
                    context.applicationContext,
                    FlowDatabase::class.java,
                    "flow_database.db"
                ).apply {
                    // Migrations must be added before build(); if no matching migration is
                    // registered, opening a database at an older schema version fails.
                    for (migration in RoomMigrations.getMigrations()) {
                        addMigrations(migration)
                    }
                    // This must run before build(), because the open-helper factory is fixed when
                    // the database is built.
                    encryptIfNeeded(this)
                }.build().also { INSTANCE = it }
            }
        }

        private fun encryptIfNeeded(builder: RoomDatabase.Builder<FlowDatabase>) {
            if (AppVersionInfo.isDatabaseEncryptionRequired()) {
                encryptDatabase(builder)
            } else {
                AppLogger.d("FlowDatabase", "Global version was installed over internal version. No Room database encryption is required.")
            }
        }

        private fun encryptDatabase(builder: RoomDatabase.Builder<FlowDatabase>) {
            AppLogger.d("FlowDatabase", "Building encrypted version of the Room database.")
            // Replaces the default open helper so that the database file is opened through the
            // factory supplied by DatabaseEncryption.
            builder.openHelperFactory(DatabaseEncryption.getHelperFactory())
        }
    }
}
