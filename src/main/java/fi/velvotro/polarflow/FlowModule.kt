/*
 * Builds and holds the shared service graph for the app from one Android Context: cookie store,
 * HTTP client, Retrofit, the Room database, analytics, sync, location, notification and
 * image-loading helpers. The constructor creates these in a fixed order and then registers one
 * factory per repository type with repositoryManager. Each factory builds its repository from a
 * Retrofit API interface and the user settings, and many also add a local store and a device
 * accessor over deviceManager. Callers obtain repositories through getRepository. clearResources
 * is handed to LoginRepository to wipe caches, devices, sync and cookies, while release tears down
 * the helpers that were bound to a context.
 */
package fi.velvotro.polarflow

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.display.internal.FiamAnimator_Factory
import com.google.firebase.inappmessaging.display.internal.FiamImageLoader_Factory
import com.google.firebase.inappmessaging.display.internal.FiamWindowManager_Factory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.protobuf.ExtensionRegistryLite
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.tsums.androidcookiejar.PersistentCookieStore

import fi.velvotro.polarflow.blog.BlogSettings
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.User
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalApi
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalArabicaDev
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepository
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.room.DailyActivityGoalRoomAccessor
import fi.velvotro.polarflow.data.awards.AwardApi
import fi.velvotro.polarflow.data.awards.AwardArabicaDev
import fi.velvotro.polarflow.data.awards.AwardRepository
import fi.velvotro.polarflow.data.awards.room.AwardRoomAccessor
import fi.velvotro.polarflow.data.blog.BlogApi
import fi.velvotro.polarflow.data.blog.BlogImageLoader
import fi.velvotro.polarflow.data.blog_data.BlogRepository
import fi.velvotro.polarflow.data.blog.sugar.BlogSugarDao
import fi.velvotro.polarflow.data.consents.ConsentApi
import fi.velvotro.polarflow.data.consents.ConsentRepository
import fi.velvotro.polarflow.data.deviceLanguage.LanguageApi
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegistrationApi
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegistrationArabicaDev
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegistrationRepository
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegistrationSugarDao
import fi.velvotro.polarflow.data.errorlog.ErrorLogApi
import fi.velvotro.polarflow.data.errorlog.ErrorLogRepository
import fi.velvotro.polarflow.data.favourites.FavouriteApi
import fi.velvotro.polarflow.data.favourite.FavouriteArabicaDev
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.data.favourite.sugar.FavouriteSugarDao
import fi.velvotro.polarflow.data.feed.FeedApi
import fi.velvotro.polarflow.data.feed.FeedRepository
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestApi
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestArabicaDev
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.data.fitnesstest.sugar.FitnessTestSugarDao
import fi.velvotro.polarflow.data.jumptest.JumpTestApi
import fi.velvotro.polarflow.data.jumptest.JumpTestArabicaDev
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository
import fi.velvotro.polarflow.data.jumptest.sugar.JumpTestSugarDao
import fi.velvotro.polarflow.data.linkshare.LinkShareApi
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository
import fi.velvotro.polarflow.data.linkshare.TrainingSessionReferenceSource
import fi.velvotro.polarflow.data.login.LoginApi
import fi.velvotro.polarflow.data.login.LoginRepository
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeArabicaDev
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository
import fi.velvotro.polarflow.data.nightlyrecharge.sugar.NightlyRechargeSugarDao
import fi.velvotro.polarflow.data.notifications.NotificationApi
import fi.velvotro.polarflow.data.notifications.NotificationRepository
import fi.velvotro.polarflow.data.notifications.sugar.NotificationSugarDao
import fi.velvotro.polarflow.data.nps.NpsScoreApi
import fi.velvotro.polarflow.data.nps.NpsScoreRepository
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestApi
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestArabicaDev
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository
import fi.velvotro.polarflow.data.orthostatictest.sugar.OrthostaticTestSugarDao
import fi.velvotro.polarflow.data.registration.RegistrationApi
import fi.velvotro.polarflow.data.registration.RegistrationRepository
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestApi
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestArabicaDev
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestRepository
import fi.velvotro.polarflow.data.rrrecordingtest.sugar.RrRecordingTestSugarDao
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramApi
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramArabicaDev
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.sleep.room.SleepRoomAccessor
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreApi
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreArabicaDev
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepository
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeApi
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeArabicaDev
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeRepository
import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.data.sports.SportArabicaDev
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.sports.room.SportRoomAccessor
import fi.velvotro.polarflow.data.trainingrecording.SensorRegisterApi
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao
import fi.velvotro.polarflow.data.trainingrecording.sugar.SensorRegisterSugarDao
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetSugarDao
import fi.velvotro.polarflow.data.trainingsessiontarget_data.dev.TrainingSessionTargetArabicaDevice
import fi.velvotro.polarflow.data.user.UserApi
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.data.user.UserRoomAccessor
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationApi
import fi.velvotro.polarflow.data.userphysicalinformation.UserPhysicalInformationArabicaDev
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userphysicalinformation.sugar.UserPhysicalInformationSugarDao
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesApi
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.data.weatherforecast.WeatherApi
import fi.velvotro.polarflow.data.weatherforecast.WeatherArabicaDev
import fi.velvotro.polarflow.data.weatherforecast.WeatherForecastRepository
import fi.velvotro.polarflow.data.weatherforecast.WeatherSugarDao
import fi.velvotro.polarflow.core.database.room.FlowDatabase
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.device.manager.ServiceHelper
import fi.velvotro.polarflow.device.sensor.SensorHelper
import fi.velvotro.polarflow.inappmessaging.InAppMessageController
import fi.velvotro.polarflow.core.location.FusedLocationProvider
import fi.velvotro.polarflow.location.HuaweiFusedLocationClient
import fi.velvotro.polarflow.core.location.LocationProvider
import fi.velvotro.polarflow.network.ApiClient
import fi.velvotro.polarflow.notifications.NotificationActivity
import fi.velvotro.polarflow.notifications.NotificationHelper
import fi.velvotro.polarflow.notifications.NotificationNavigator
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesApi
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesRepository
import fi.velvotro.polarflow.payablefeatures.PayableFeaturesStore
import fi.velvotro.polarflow.repository.BaseRepository
import fi.velvotro.polarflow.settings.AppSettings
import fi.velvotro.polarflow.settings.SessionCache
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.util.AppLog
import fi.velvotro.polarflow.util.CacheStore
import fi.velvotro.polarflow.util.RemoteConfigManager
import fi.velvotro.polarflow.util.RepositoryManager
import fi.velvotro.polarflow.core.analytics.Analytics

import java.util.concurrent.Callable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory

/**
 * context is a plain constructor parameter, not a property, but the lazy deviceManager block and
 * the factory objects created in registerServices capture it. The Context passed here therefore
 * stays referenced for as long as those objects live.
 */
class FlowModule(context: Context) {
    /**
     * Given to UserRepository as a Callable so that each call() reads the current user from
     * EntityManager at that moment, instead of a user fixed when the repository was built.
     */
    private object CurrentUserCallable: Callable<User> {
        override fun call(): User? {
            return EntityManager.getCurrentUser()
        }
    }

    /**
     * The callback NotificationNavigator uses to open a NotificationActivity subclass. The Intent
     * carries no flags, so Android only accepts it from a context that may start activities
     * without FLAG_ACTIVITY_NEW_TASK, such as an Activity.
     */
    private object ActivityStarter: NotificationNavigator.ActivityLaunchCallback {
        override fun startActivity(context: Context, activityClass: Class<out NotificationActivity>) {
            context.startActivity(Intent(context, activityClass))
        }
    }

    /**
     * Created on first read, under Kotlin's default synchronized lazy mode. Factories that wrap
     * deviceManager create it only when one of them runs, and clearResources also forces it.
     */
    val deviceManager: DeviceManager by lazy { DeviceManager.getInstance(context) }

    /**
     * A getter, not a stored value: every read calls AppSettings.getUserData() again. Each factory
     * therefore receives the user data current when that factory runs, not the value from module
     * construction.
     */
    private val userData get() = AppSettings.getUserData()
    /**
     * This single Gson instance backs the Retrofit JSON converter and is also given to
     * UserRepository, so both share one configuration.
     */
    private val gson = Gson()
    /**
     * Set first in init because apiClient needs it. clearResources also empties it through
     * removeAll.
     */
    private val cookieStore: PersistentCookieStore

    val serviceHelper: ServiceHelper
    val notificationNavigator: NotificationNavigator
    val notificationHelper: NotificationHelper

    val sensorHelper: SensorHelper
    val locationProvider: LocationProvider
    val cacheStore: CacheStore
    val remoteConfigManager: RemoteConfigManager
    /**
     * One LocalBroadcastManager shared by the Blog, Login and Sport repositories.
     */
    private val localBroadcastManager: LocalBroadcastManager

    val remoteConfig: RemoteConfig
    val apiClient: ApiClient
    /**
     * Each repository factory creates its API interface from this one instance, so all of them
     * share the same base URL, HTTP client, call adapter and converters.
     */
    private val retrofit: Retrofit
    /**
     * The shared Room database. The Room-backed accessors for users, sleep, awards, activity goals
     * and sports are built from its DAOs, and so is trainingSessionRawDataDao.
     */
    private val database: FlowDatabase

    val analytics: Analytics
    /**
     * Passed to LoginRepository and stopped in clearResources.
     */
    private val syncManager: SyncManager
    val repositoryManager: RepositoryManager
    /**
     * Assigned only after registerServices and the analytics wiring. The BlogRepository factory
     * reads it, so BlogRepository must not be requested earlier in init.
     */
    val picasso: Picasso
    val inAppMessageController: InAppMessageController

    /**
     * The order here matters. Every value a factory reads (retrofit, database, userData,
     * locationProvider, localBroadcastManager) must be set before the first repositoryManager.get
     * at the analytics wiring. picasso comes later, so only factories that don't touch it can run
     * during construction.
     */
    init {
        // Obtained before apiClient, which takes it as a constructor argument.
        cookieStore = PersistentCookieStore.getInstance(context)

        serviceHelper = createServiceHelper()
        notificationNavigator = createNotificationNavigator()
        notificationHelper = NotificationHelper(context)
        sensorHelper = SensorHelper(context)
        // userData is read once here, so the location provider keeps the settings object from
        // construction time. The repository factories, by contrast, re-read it whenever they run.
        locationProvider = FusedLocationProvider(HuaweiFusedLocationClient(context), userData)
        cacheStore = CacheStore(context)
        remoteConfigManager = RemoteConfigManager(context)
        localBroadcastManager = LocalBroadcastManager.getInstance(context)

        // Wraps the shared FirebaseRemoteConfig instance. The wrapper is later passed to
        // BlogRepository and to remoteConfigManager in release.
        remoteConfig = RemoteConfig(FirebaseRemoteConfig.getInstance())

        // Read once and reused for both apiClient and Retrofit's baseUrl, so API calls and the
        // client resolve against the same host. getBaseUrl logs it during this call.
        val remoteUrl = getBaseUrl(context)
        apiClient = ApiClient(remoteUrl, cookieStore)

        // Retrofit uses the OkHttp client built by apiClient, so these requests go through
        // whatever that client sets up with the cookie store. Calls are returned as RxJava 2
        // types.
        retrofit = Retrofit.Builder().apply {
            client(apiClient.okHttpClient())
            baseUrl(remoteUrl)
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Retrofit tries converter factories in the order they were added. A method whose body
            // or result is a protobuf message gets the protobuf converter; any other type, such as
            // a plain data class, falls through to Gson. If Gson were added first, it would claim
            // the protobuf types as well.
            addConverterFactory(ProtoConverterFactory.createWithRegistry(ExtensionRegistryLite.newInstance()))
            addConverterFactory(GsonConverterFactory.create(gson))
        }.build()

        // A shared database instance from FlowDatabase.getInstance rather than one created per
        // module.
        database = FlowDatabase.getInstance(context)

        analytics = Analytics(context, FirebaseAnalytics.getInstance(context))
        // Analytics is handed to SyncManager before the instance is fetched on the next line, so
        // it is already in place when syncManager is obtained.
        SyncManager.setAnalytics(analytics)
        syncManager = SyncManager.getInstance()
        // Must exist before registerServices, which registers into it, and before any factory
        // runs, since some factories call repositoryManager.get themselves.
        repositoryManager = RepositoryManager()

        // This call only registers factories and builds no repository. Factories may therefore
        // depend on repositories registered later in the list, because lookups start only after
        // every registration is done.
        registerServices(context)

        // The first repository lookups happen here. They build ConsentRepository and
        // LoginRepository, and through Login's factory also UserRepository, before picasso and
        // inAppMessageController exist. None of these factories may reach a field assigned below.
        // analytics.start() runs only after both streams are set.
        analytics.setConsentFlowable(repositoryManager.get(ConsentRepository::class.java).consentFlowable)
        analytics.setLoginStatusChange(repositoryManager.get(LoginRepository::class.java).loginStatusChange)
        analytics.start()

        // Image downloads share apiClient's OkHttp client, so they use the same connection setup
        // as API calls. BlogImageLoader and the in-app messaging image loader both use this
        // instance.
        picasso = Picasso.Builder(context).downloader(OkHttp3Downloader(apiClient.okHttpClient())).build()

        // Firebase In-App Messaging display is wired with the module's picasso for images, plus
        // fresh window manager and animator instances from the generated factories.
        inAppMessageController = InAppMessageController(
                FirebaseInAppMessaging.getInstance(),
                FiamImageLoader_Factory.newInstance(picasso),
                FiamWindowManager_Factory.newInstance(),
                FiamAnimator_Factory.newInstance()
        )
    }

    /**
     * Registers one factory per repository class. Each anonymous factory captures this module and
     * context, and reads retrofit, database, userData and deviceManager only when its get() is
     * called.
     */
    private fun registerServices(context: Context) {
        repositoryManager.register(UserRepository::class.java,
                object: RepositoryManager.Factory<UserRepository> {
                    // Built from the Room user DAO. It gets the shared gson and the
                    // CurrentUserCallable, so the current user is looked up on demand.
                    override fun get(): UserRepository {
                        val userApi = retrofit.create(UserApi::class.java)
                        val userDao = UserRoomAccessor(database.userRoomDao())

                        return UserRepository(userApi, userDao, userData, CurrentUserCallable, gson)
                    }
                })
        repositoryManager.register(UserPhysicalInformationRepository::class.java,
                object: RepositoryManager.Factory<UserPhysicalInformationRepository> {
                    override fun get(): UserPhysicalInformationRepository {
                        val userPhysicalInformationApi = retrofit.create(UserPhysicalInformationApi::class.java)
                        val userPhysicalInformationSugarDao = UserPhysicalInformationSugarDao(userData)
                        // Many factories follow this pattern: an API from Retrofit, a local store
                        // taking userData, and a device accessor wrapping the lazy deviceManager.
                        // Creating the accessor forces deviceManager into existence.
                        val userPhysicalInformationArabicaDev = UserPhysicalInformationArabicaDev(deviceManager)

                        return UserPhysicalInformationRepository(userPhysicalInformationApi,
                                userPhysicalInformationSugarDao, userPhysicalInformationArabicaDev, userData)
                    }
                })

        // SleepScore, Hypnogram and SleepWake each build their own SleepRoomAccessor over the same
        // database.sleepRoomDao(). They share one underlying DAO but not one accessor.
        repositoryManager.register(SleepScoreRepository::class.java,
                object: RepositoryManager.Factory<SleepScoreRepository> {
                    override fun get(): SleepScoreRepository {
                        val sleepScoreApi = retrofit.create(SleepScoreApi::class.java)
                        val sleepScoreRoomDao = SleepRoomAccessor(database.sleepRoomDao(), userData)
                        val sleepScoreArabicaDev = SleepScoreArabicaDev(DeviceManager.getInstance(context))
                        return SleepScoreRepository(sleepScoreApi, sleepScoreRoomDao, sleepScoreArabicaDev, userData)
                    }
                })

        repositoryManager.register(HypnogramRepository::class.java,
                object: RepositoryManager.Factory<HypnogramRepository> {
                    override fun get(): HypnogramRepository {
                        val hypnogramApi = retrofit.create(HypnogramApi::class.java)
                        val hypnogramRoomDao = SleepRoomAccessor(database.sleepRoomDao(), userData)
                        val hypnogramArabicaDev = HypnogramArabicaDev(DeviceManager.getInstance(context))
                        return HypnogramRepository(hypnogramApi, hypnogramRoomDao, hypnogramArabicaDev, userData)
                    }
                })

        repositoryManager.register(SleepWakeRepository::class.java,
                object: RepositoryManager.Factory<SleepWakeRepository> {
                    override fun get(): SleepWakeRepository {
                        val sleepWakeApi = retrofit.create(SleepWakeApi::class.java)
                        val sleepWakeRoomDao = SleepRoomAccessor(database.sleepRoomDao(), userData)
                        val sleepWakeArabicaDev = SleepWakeArabicaDev(deviceManager)
                        return SleepWakeRepository(sleepWakeApi, sleepWakeRoomDao, sleepWakeArabicaDev, userData)
                    }
                })

        repositoryManager.register(TrainingSessionTargetRepository::class.java,
                object: RepositoryManager.Factory<TrainingSessionTargetRepository> {
                    override fun get(): TrainingSessionTargetRepository {
                        val trainingSessionTargetApi = retrofit.create(TrainingSessionTargetApi::class.java)
                        val trainingSessionTargetSugarDao = TrainingSessionTargetSugarDao(userData)
                        val trainingSessionTargetArabicaDevice = TrainingSessionTargetArabicaDevice(deviceManager)

                        return TrainingSessionTargetRepository(trainingSessionTargetApi, trainingSessionTargetSugarDao, trainingSessionTargetArabicaDevice, userData, userData)
                    }
                })

        // Each run of this factory creates a new PayableFeaturesStore along with the repository.
        repositoryManager.register(PayableFeaturesRepository::class.java,
            object: RepositoryManager.Factory<PayableFeaturesRepository> {
                override fun get(): PayableFeaturesRepository {
                    return PayableFeaturesRepository(
                        userData,
                        retrofit.create(PayableFeaturesApi::class.java),
                        PayableFeaturesStore())
                }
            })

        repositoryManager.register(ErrorLogRepository::class.java,
            object : RepositoryManager.Factory<ErrorLogRepository> {
                override fun get(): ErrorLogRepository {
                    return ErrorLogRepository(retrofit.create(ErrorLogApi::class.java))
                }
            })

        repositoryManager.register(NpsScoreRepository::class.java,
            object : RepositoryManager.Factory<NpsScoreRepository> {
                override fun get(): NpsScoreRepository {
                    // Resolves UserPhysicalInformationRepository through repositoryManager at the
                    // moment this factory runs. That repository's factory must be registered by
                    // then, and it is, because all registration finishes before any get.
                    return NpsScoreRepository(
                        retrofit.create(NpsScoreApi::class.java),
                        repositoryManager.get(UserPhysicalInformationRepository::class.java))
                }
            })

        repositoryManager.register(FeedRepository::class.java,
            object : RepositoryManager.Factory<FeedRepository> {
                override fun get(): FeedRepository {
                    return FeedRepository(retrofit.create(FeedApi::class.java), userData)
                }
            })

        repositoryManager.register(FitnessTestRepository::class.java,
            object: RepositoryManager.Factory<FitnessTestRepository> {
                override fun get(): FitnessTestRepository {
                    val fitnessTestApi = retrofit.create(FitnessTestApi::class.java)
                    val fitnessTestSugarDao = FitnessTestSugarDao(userData)
                    val fitnessTestArabicaDev = FitnessTestArabicaDev(deviceManager)
                    return FitnessTestRepository(fitnessTestApi, fitnessTestSugarDao, fitnessTestArabicaDev, userData)
                }
            })

        // These simpler factories pair only a Retrofit API with userData and have no local store
        // or device accessor.
        repositoryManager.register(UserPreferencesRepository::class.java, object : RepositoryManager.Factory<UserPreferencesRepository> {
            override fun get(): UserPreferencesRepository {
                val userPreferencesApi = retrofit.create(UserPreferencesApi::class.java)
                return UserPreferencesRepository(userPreferencesApi, userData)
            }
        })

        repositoryManager.register(LanguageRepository::class.java, object : RepositoryManager.Factory<LanguageRepository> {
            override fun get(): LanguageRepository {
                val languageApi = retrofit.create(LanguageApi::class.java)
                return LanguageRepository(languageApi, userData)
            }
        })

        repositoryManager.register(NightlyRechargeRepository::class.java, object : RepositoryManager.Factory<NightlyRechargeRepository> {
            override fun get(): NightlyRechargeRepository {
                val nightlyRechargeApi = retrofit.create(NightlyRechargeApi::class.java)
                val nightlyRechargeSugarDao = NightlyRechargeSugarDao(userData)
                val nightlyRechargeArabicaDev = NightlyRechargeArabicaDev(deviceManager)
                return NightlyRechargeRepository(nightlyRechargeApi, nightlyRechargeSugarDao, nightlyRechargeArabicaDev, userData)
            }
        })

        repositoryManager.register(FavouriteRepository::class.java,
            object: RepositoryManager.Factory<FavouriteRepository> {
                override fun get(): FavouriteRepository {
                    val favouriteApi = retrofit.create(FavouriteApi::class.java)
                    val favouriteSugarDao = FavouriteSugarDao(userData)
                    val favouriteArabicaDev = FavouriteArabicaDev(deviceManager)
                    return FavouriteRepository(favouriteApi, favouriteSugarDao, favouriteArabicaDev, userData)
                }
            })

        // Also pulled in by LoginRepository's factory and by analytics during init. It is
        // therefore among the first repositories built, before picasso exists.
        repositoryManager.register(ConsentRepository::class.java,
                object: RepositoryManager.Factory<ConsentRepository> {
                    override fun get(): ConsentRepository {
                        return ConsentRepository(retrofit.create(ConsentApi::class.java))
                    }
                })

        repositoryManager.register(WeatherForecastRepository::class.java,
                object: RepositoryManager.Factory<WeatherForecastRepository> {
                    override fun get(): WeatherForecastRepository {
                        // Besides the usual API, store and device accessor, it receives the
                        // module's locationProvider. release stops that provider.
                        return WeatherForecastRepository(retrofit.create(WeatherApi::class.java), WeatherSugarDao(userData), WeatherArabicaDev(deviceManager), locationProvider)
                    }
                })

        repositoryManager.register(JumpTestRepository::class.java,
            object: RepositoryManager.Factory<JumpTestRepository> {
                override fun get(): JumpTestRepository {
                    val jumpTestApi = retrofit.create(JumpTestApi::class.java)
                    val jumpTestSugarDao = JumpTestSugarDao(userData)
                    val jumpTestArabicaDev = JumpTestArabicaDev(deviceManager)
                    return JumpTestRepository(jumpTestApi, jumpTestSugarDao, jumpTestArabicaDev, userData)
                }
            })

        repositoryManager.register(OrthostaticTestRepository::class.java,
                object: RepositoryManager.Factory<OrthostaticTestRepository> {
                    override fun get(): OrthostaticTestRepository {
                        val orthostaticTestApi = retrofit.create(OrthostaticTestApi::class.java)
                        val orthostaticTestSugarDao = OrthostaticTestSugarDao(userData)
                        val orthostaticTestArabicaDev = OrthostaticTestArabicaDev(deviceManager)
                        return OrthostaticTestRepository(orthostaticTestApi, orthostaticTestSugarDao, orthostaticTestArabicaDev, userData)
                    }
                })

        repositoryManager.register(NotificationRepository::class.java,
                object: RepositoryManager.Factory<NotificationRepository> {
                    override fun get(): NotificationRepository {
                        val notificationApi = retrofit.create(NotificationApi::class.java)
                        // Unlike most stores here, this one and BlogSugarDao are built without
                        // userData.
                        val notificationSugarDao = NotificationSugarDao()
                        return NotificationRepository(notificationApi, notificationSugarDao)
                    }
                })

        repositoryManager.register(RrRecordingTestRepository::class.java,
                object: RepositoryManager.Factory<RrRecordingTestRepository> {
                    override fun get(): RrRecordingTestRepository {
                        val rrRecordingTestApi = retrofit.create(RrRecordingTestApi::class.java)
                        val rrRecordingTestSugarDao = RrRecordingTestSugarDao(userData)
                        val rrRecordingTestArabicaDev = RrRecordingTestArabicaDev(deviceManager)
                        return RrRecordingTestRepository(rrRecordingTestApi, rrRecordingTestSugarDao, rrRecordingTestArabicaDev, userData)
                    }
                })

        repositoryManager.register(BlogRepository::class.java,
                object: RepositoryManager.Factory<BlogRepository> {
                    override fun get(): BlogRepository {
                        val blogApi = retrofit.create(BlogApi::class.java)
                        val blogSugarDao = BlogSugarDao()
                        // Uses the module's picasso. If BlogRepository were requested before
                        // picasso is assigned in init, this line would read an uninitialized
                        // property.
                        val blogImageLoader = BlogImageLoader(picasso, context)
                        return BlogRepository(blogApi, blogSugarDao, blogImageLoader, userData, localBroadcastManager, remoteConfig, BlogSettings())
                    }
                })

        repositoryManager.register(RegistrationRepository::class.java,
                object: RepositoryManager.Factory<RegistrationRepository> {
                    override fun get(): RegistrationRepository {
                        // Goes through getRepository, which is the same repositoryManager lookup,
                        // to obtain UserRepository when this factory runs.
                        return RegistrationRepository(retrofit.create(RegistrationApi::class.java), getRepository(UserRepository::class.java))
                    }
                })

        repositoryManager.register(SensorRegisterRepository::class.java,
                object: RepositoryManager.Factory<SensorRegisterRepository> {
                    override fun get(): SensorRegisterRepository {
                        val sensorRegisterApi = retrofit.create(SensorRegisterApi::class.java)
                        val sensorRegisterSugarDao = SensorRegisterSugarDao(userData)
                        return SensorRegisterRepository(sensorRegisterApi, sensorRegisterSugarDao, userData)
                    }
                })

        // Depends on UserRepository and ConsentRepository and holds syncManager and
        // localBroadcastManager. Analytics requests it during init, so all of these must be ready
        // by then.
        repositoryManager.register(LoginRepository::class.java,
            object: RepositoryManager.Factory<LoginRepository> {
                override fun get(): LoginRepository {
                    val loginApi = retrofit.create(LoginApi::class.java)
                    return LoginRepository(
                            loginApi,
                            getRepository(UserRepository::class.java),
                            getRepository(ConsentRepository::class.java),
                            syncManager,
                            localBroadcastManager,
                            ::clearResources
                    )
                }
            })

        repositoryManager.register(AwardRepository::class.java,
                object : RepositoryManager.Factory<AwardRepository> {
                    override fun get(): AwardRepository {
                        val api = retrofit.create(AwardApi::class.java)
                        // Room-backed variant of the API, store and device pattern. The accessor
                        // takes the award DAO and userData.
                        val dao = AwardRoomAccessor(database.awardRoomDao(), userData)
                        val dev = AwardArabicaDev(deviceManager)
                        return AwardRepository(api, dao, dev, userData)
                    }
                })

        repositoryManager.register(DailyActivityGoalRepository::class.java,
                object : RepositoryManager.Factory<DailyActivityGoalRepository> {
                    override fun get(): DailyActivityGoalRepository {
                        val api = retrofit.create(DailyActivityGoalApi::class.java)
                        val dao = DailyActivityGoalRoomAccessor(database.dailyActivityGoalRoomDao(), userData)
                        val dev = DailyActivityGoalArabicaDev(deviceManager)
                        return DailyActivityGoalRepository(api, dao, dev, userData)
                    }
                 })

        repositoryManager.register(SportRepository::class.java,
            object : RepositoryManager.Factory<SportRepository> {
                override fun get(): SportRepository {
                    val sportApi = retrofit.create(SportApi::class.java)
                    // The sport accessor wraps only the Room DAO and gets no userData. userData
                    // goes straight to SportRepository together with localBroadcastManager.
                    val sportRoomDao = SportRoomAccessor(database.sportRoomDao())
                    val sportArabicaDev = SportArabicaDev(deviceManager)

                    return SportRepository(sportApi, sportRoomDao, sportArabicaDev, userData, localBroadcastManager)
                }
            })

        repositoryManager.register(DeviceRegistrationRepository::class.java,
                object : RepositoryManager.Factory<DeviceRegistrationRepository> {
                    override fun get(): DeviceRegistrationRepository {
                        val deviceRegistrationApi = retrofit.create(DeviceRegistrationApi::class.java)
                        val deviceRegistrationSugarDao = DeviceRegistrationSugarDao(userData)
                        val deviceRegistrationArabicaDev = DeviceRegistrationArabicaDev(deviceManager)
                        return DeviceRegistrationRepository(deviceRegistrationApi, deviceRegistrationSugarDao, deviceRegistrationArabicaDev, userData)
                    }
                })

        repositoryManager.register(LinkShareRepository::class.java,
                object : RepositoryManager.Factory<LinkShareRepository> {
                    override fun get(): LinkShareRepository {
                        val linkShareApi = retrofit.create(LinkShareApi::class.java)
                        val trainingSessionReferenceSource = TrainingSessionReferenceSource()
                        // Resolved inside the factory, so the link share base URL is computed and
                        // logged each time this factory runs, not once at construction.
                        val baseUrl = resolveLinkShareBaseUrl(context)
                        return LinkShareRepository(linkShareApi, userData, trainingSessionReferenceSource, baseUrl)
                    }
                })
    }

    /**
     * Wipes per-session state in this sequence: the cache store, the device manager's known
     * devices and connections, the sync manager, stored cookies, and finally SessionCache.
     * Repositories, Retrofit and the database are left in place.
     */
    private fun clearResources() {
        AppLog.log("FlowModule", "clear resources")
        cacheStore.clear()
        // Reading deviceManager here creates it through lazy if nothing has read it yet.
        deviceManager.clearDevices()
        deviceManager.disconnectAll()
        syncManager.stop()
        // Removing every cookie from the shared store affects the HTTP client built with it, and
        // through it Retrofit and Picasso.
        cookieStore.removeAll()

        SessionCache.clear()
    }

    /**
     * Releases the context-bound helpers and stops location updates. The repositories, database
     * and HTTP stack built in init are left as they are.
     */
    fun release(context: Context) {
        serviceHelper.release(context)
        notificationNavigator.release(context)
        remoteConfigManager.init(remoteConfig)
        locationProvider.stop()
    }

    /**
     * Returns a fixed base URL and logs it on every call. Retrofit rejects a base URL whose path
     * doesn't end with a slash, so any replacement value must end with one.
     */
    fun getBaseUrl(context: Context): String {
        return "https://api.example/".also { AppLog.log("FlowModule", "Base URL: $it") }
    }

    /**
     * Returns a fixed share base URL and logs it. It is called from the LinkShareRepository
     * factory, so it logs once per factory run.
     */
    private fun resolveLinkShareBaseUrl(context: Context): String {
        return "https://share.example/shared/".also { AppLog.log("FlowModule", "Link share base URL: $it") }
    }

    /**
     * A computed property: each read asks the database for the DAO again instead of caching it in
     * a field.
     */
    val trainingSessionRawDataDao: TrainingSessionRawDataRoomDao get() {
        return database.trainingSessionRawDataDao()
    }

    /**
     * Called from init before any other helper is created. It takes no arguments, so the helper
     * gets its context later, through calls such as release(context).
     */
    private fun createServiceHelper(): ServiceHelper {
        return ServiceHelper()
    }

    /**
     * Wires the navigator to ActivityStarter, so notification navigation opens activities through
     * a plain Intent on the given context.
     */
    private fun createNotificationNavigator(): NotificationNavigator {
        return NotificationNavigator(ActivityStarter)
    }

    /**
     * Delegates to repositoryManager. S must extend BaseRepository, and repositoryClass must be
     * one of the classes registered in registerServices for a factory to exist.
     */
    fun <S: BaseRepository> getRepository(repositoryClass: Class<S>): S {
        return repositoryManager.get(repositoryClass)
    }
}
