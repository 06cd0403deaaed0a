/*
 * Registers, in the application-wide component, how to build the Room database and how to hand out
 * each of its DAOs. provideDatabase creates one FlowDatabase using a singleton
 * FlowDatabaseEncryptor, and both receive the same kinds of inputs: DatabasePreferences and
 * EncryptedPrefsProvider. Every DAO provider takes that database and returns one of its
 * properties. Dagger keys each binding by its return type, so only one provider may exist per DAO
 * type and the function names play no part in resolution. A singleton user shared-preferences
 * provider, also built on the encrypted preferences provider, completes the module.
 */
package fi.velvotro.polarflow.core.database

import preferences.DatabasePreferences
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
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
import fi.velvotro.polarflow.core.database.room.FlowDatabase
import fi.velvotro.polarflow.core.database.room.FlowDatabaseEncryptor
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.DefaultUserSharedPreferencesProvider
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider
import fi.velvotro.polarflow.core.utils.EncryptedPrefsProvider
import javax.inject.Singleton

/**
 * Being a Kotlin object, the module needs no instance, and InstallIn ties every binding here to
 * the application-lifetime component.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * DAO providers carry no scope, so Dagger calls them again on each injection. Each call still
     * reads a property of the one singleton FlowDatabase, so the database they belong to is
     * shared.
     */
    @Provides
    fun provideUserDao(database: FlowDatabase): UserRoomDao = database.userRoomDao

    @Provides
    fun provideUserProfileRoomDao(database: FlowDatabase): UserProfileRoomDao =
        database.userProfileRoomDao

    @Provides
    fun provideDailyActivityDao(database: FlowDatabase): DailyActivityRoomDao =
        database.dailyActivityRoomDao

    @Provides
    fun provideDailyActivityGoalDao(database: FlowDatabase): DailyActivityGoalRoomDao =
        database.dailyActivityGoalRoomDao

    @Provides
    fun provideCurrentUserDao(database: FlowDatabase): CurrentUserRoomDao =
        database.currentUserRoomDao

    @Provides
    fun providePartnersRoomDao(database: FlowDatabase): PartnersRoomDao =
        database.partnersRoomDao

    @Provides
    fun provideAlertnessDao(database: FlowDatabase): AlertnessRoomDao =
        database.alertnessRoomDao

    /**
     * The property read here is named blogRoomDatabase. Injection still resolves by the
     * BlogRoomDao return type.
     */
    @Provides
    fun provideBlogDao(database: FlowDatabase): BlogRoomDao = database.blogRoomDatabase

    /**
     * CardioLoadRoomDao comes from a different package than the other DAOs, but it is still read
     * off the same database instance and so shares its lifetime.
     */
    @Provides
    fun provideCardioLoadDao(database: FlowDatabase): CardioLoadRoomDao =
        database.cardioLoadRoomDao

    /**
     * The bound type is SleepSkinTemperatureRoomDao while the property is skinTemperatureRoomDao.
     * Only the types must match for the binding to compile.
     */
    @Provides
    fun provideSkinTemperatureDao(database: FlowDatabase): SleepSkinTemperatureRoomDao =
        database.skinTemperatureRoomDao

    /**
     * Singleton scope means Dagger calls this function once per application component. Without the
     * scope, getInstance would be called again for every DAO request.
     */
    @Singleton
    @Provides
    fun provideDatabase(
        @ApplicationContext context: Context,
        databasePrefs: DatabasePreferences,
        flowDatabaseEncryptor: FlowDatabaseEncryptor,
        encryptedSharedPreferencesProvider: EncryptedPrefsProvider
    ): FlowDatabase {
        // The encryptor argument comes from provideFlowDatabaseEncryptor below, so the database is
        // always built with the one scoped encryptor instance.
        return FlowDatabase.getInstance(
            context = context,
            databasePrefs = databasePrefs,
            flowDatabaseEncryptor = flowDatabaseEncryptor,
            encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider,
            isAlternateVersion = false
        )
    }

    /**
     * Scoped so that any other class injecting FlowDatabaseEncryptor gets the same instance the
     * database was built with.
     */
    @Singleton
    @Provides
    fun provideFlowDatabaseEncryptor(
        @ApplicationContext context: Context,
        databasePrefs: DatabasePreferences,
        encryptedSharedPreferencesProvider: EncryptedPrefsProvider
    ): FlowDatabaseEncryptor {
        // The encryptor is constructed directly here. Any new dependency it needs must be added to
        // this function's parameters.
        return FlowDatabaseEncryptor(context, databasePrefs, encryptedSharedPreferencesProvider)
    }

    @Provides
    fun provideAtpRoomDao(database: FlowDatabase): AtpRoomDao = database.atpRoomDao

    @Provides
    fun provideEcgRoomDao(database: FlowDatabase): EcgRoomDao = database.ecgRoomDao

    @Provides
    fun provideTrainingSessionDao(database: FlowDatabase): TrainingSessionRoomDao =
        database.trainingSessionRoomDao

    /**
     * The training session, training target and raw recording DAOs are three separate types. A
     * class that needs several of them must inject each one.
     */
    @Provides
    fun provideTrainingTargetDao(database: FlowDatabase): TrainingTargetRoomDao =
        database.trainingTargetRoomDao

    @Provides
    fun provideTrainingSessionRawDataDao(database: FlowDatabase): TrainingSessionRawDataRoomDao =
        database.trainingSessionRawDataRoomDao

    /**
     * The binding type is MovementRoomDao but the database property is movementLibraryRoomDao.
     * Resolution depends only on the type.
     */
    @Provides
    fun provideMovementLibraryDao(database: FlowDatabase): MovementRoomDao =
        database.movementLibraryRoomDao

    @Provides
    fun provideSpo2RoomDao(database: FlowDatabase): Spo2RoomDao =
        database.spo2RoomDao

    @Provides
    fun provideMyDayOnBoardingDao(database: FlowDatabase): MyDayOnBoardingRoomDao =
        database.myDayOnBoardingRoomDao

    @Provides
    fun provideMyDaySettingsDao(database: FlowDatabase): MyDaySettingsRoomDao =
        database.myDaySettingsRoomDao

    @Provides
    fun provideNotificationsRoomDao(database: FlowDatabase): NotificationsRoomDao =
        database.notificationsRoomDao

    /**
     * The property name here is automaticSamplesDao, but callers still inject
     * AutomaticSamplesRoomDao.
     */
    @Provides
    fun provideAutomaticSamplesDao(database: FlowDatabase): AutomaticSamplesRoomDao =
        database.automaticSamplesDao

    @Provides
    fun provideSleepDao(database: FlowDatabase): SleepRoomDao = database.sleepRoomDao

    @Provides
    fun provideDeviceCacheDao(database: FlowDatabase): DeviceCacheRoomDao =
        database.deviceCacheRoomDao

    @Provides
    fun provideInactivityAlertSettingsDao(database: FlowDatabase): InactivityAlertSettingsRoomDao =
        database.inactivityAlertSettingsRoomDao

    @Provides
    fun provideRouteDao(database: FlowDatabase): RouteRoomDao = database.routeRoomDao

    /**
     * Like the automatic samples binding, the property name here differs from the bound
     * ExecutedSyncsRoomDao type.
     */
    @Provides
    fun provideExecutedSyncsDao(database: FlowDatabase): ExecutedSyncsRoomDao =
        database.executedSyncsDao

    @Provides
    fun provideUserPreferencesDao(database: FlowDatabase): UserPreferencesRoomDao =
        database.userPreferencesRoomDao

    /**
     * Bound as a singleton, so every injection of UserSharedPreferencesProvider gets the same
     * object. That object wraps the EncryptedPrefsProvider binding that the database and encryptor
     * also receive.
     */
    @Singleton
    @Provides
    fun provideUserSharedPreferencesProvider(
        encryptedSharedPreferencesProvider: EncryptedPrefsProvider,
    ): UserSharedPreferencesProvider =
        DefaultUserSharedPreferencesProvider(encryptedSharedPreferencesProvider)

    @Provides
    fun providePayableFeaturesDao(database: FlowDatabase): PayableFeaturesRoomDao =
        database.payableFeaturesRoomDao

    @Provides
    fun provideAwardDao(database: FlowDatabase): AwardRoomDao = database.awardRoomDao

    @Provides
    fun provideDeviceRoomDao(database: FlowDatabase): DeviceRoomDao = database.deviceRoomDao

    @Provides
    fun provideUserEntitlementRoomDao(database: FlowDatabase): UserEntitlementRoomDao =
        database.userEntitlementRoomDao

    @Provides
    fun provideFitnessTestDao(database: FlowDatabase): FitnessTestRoomDao =
        database.fitnessTestRoomDao

    /**
     * Phone settings and device settings come from the same findmyphone package but are distinct
     * DAO types, each bound to its own database property.
     */
    @Provides
    fun provideFindMyPhoneRoomDao(database: FlowDatabase): FindMyPhoneSettingsRoomDao =
        database.findMyPhoneRoomDao

    @Provides
    fun provideFindMyDeviceRoomDao(database: FlowDatabase): FindMyDeviceSettingsRoomDao =
        database.findMyDeviceRoomDao

    @Provides
    fun provideSportDao(database: FlowDatabase): SportRoomDao = database.sportRoomDao

    /**
     * The parameter is named db rather than database; Dagger matches parameters by type, so the
     * name has no effect.
     */
    @Provides
    fun provideSportProfileRoomDao(db: FlowDatabase): SportProfileRoomDao = db.sportProfileRoomDao

    @Provides
    fun provideUserPhysicalInformationDao(database: FlowDatabase): UserPhysicalInformationRoomDao =
        database.userPhysicalInformationRoomDao

    @Provides
    fun provideVoiceFeedbackDao(database: FlowDatabase): VoiceFeedbackRoomDao =
        database.voiceFeedbackRoomDao

    @Provides
    fun provideHealthConnectRoomDao(database: FlowDatabase): HealthConnectRoomDao =
        database.healthConnectRoomDao

    /**
     * The changelog synchronizer and generic changelog data DAOs are separate bindings, but both
     * are read from the one database instance.
     */
    @Provides
    fun provideChangelogSynchronizerDao(database: FlowDatabase): ChangelogSynchronizerRoomDao =
        database.changelogSynchronizerRoomDao

    @Provides
    fun provideGenericChangelogDataRoomDao(db: FlowDatabase): GenericChangelogDataRoomDao =
        db.genericChangelogDataRoomDao

    /**
     * The function name says Accessor, but Dagger keys on the UserTestPreferencesRoomDao return
     * type, so the name has no effect.
     */
    @Provides
    fun provideUserTestPreferencesRoomAccessor(database: FlowDatabase): UserTestPreferencesRoomDao =
        database.userTestPreferencesRoomDao

    @Provides
    fun provideSmartNotificationAppDao(database: FlowDatabase): SmartNotificationAppRoomDao =
        database.smartNotificationAppRoomDao

    @Provides
    fun provideDeviceBatteryNotificationRoomDao(database: FlowDatabase): DeviceBatteryNotificationRoomDao =
        database.deviceBatteryNotificationRoomDao
    /**
     * Adding a DAO takes a matching FlowDatabase property and a new function here. A second
     * function returning an already-bound type would fail at compile time as a duplicate binding.
     */
    @Provides
    fun provideSyncPreferencesDao(database: FlowDatabase): SyncPreferencesRoomDao =
        database.syncPreferencesRoomDao
}
