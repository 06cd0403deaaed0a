package fi.velvotro.polarflow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import java.io.File;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.core.utils.VersionUtils;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.BaseSettings;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import fi.velvotro.polarflow.util.FlowExceptionHandler;
import fi.velvotro.polarflow.util.UncaughtRxErrorHandler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import notifications.NotificationServiceManager;

/**
 * The Application: publishes itself under the static names its callers read, owns the object graph
 * ({@link AppGraph}) that the Hilt-style bases of activities, fragments, views, services and receivers ask for
 * through {@link #componentManager()}, tracks whether the app is in the foreground and does the start-up work
 * that nothing else starts.
 */
public class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    public static final String ACTION_APPLICATION_AT_FOREGROUND_CHANGED =
            "fi.velvotro.polarflow.BaseApplication.ACTION_APPLICATION_AT_FOREGROUND_CHANGED";

    /** This application, under each name its callers use. */
    public static BaseApplication context, appContext, instance, r, i, app, application, sContext, applicationContext;
    public static File imagesFolder;

    private static int startedActivities;
    private static boolean foreground;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppGraph(this));

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set first: static initialisers of other classes read them.
        context = appContext = instance = r = i = app = application = sContext = applicationContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imagesFolder = new File(getFilesDir(), "images");
        Thread.setDefaultUncaughtExceptionHandler(new FlowExceptionHandler(this, null));
        RxJavaPlugins.setErrorHandler(new UncaughtRxErrorHandler());
        // The in-app notification tracker (InAppNotificationTracker) counts activity pauses from the start.
        getComponent().get(InAppNotificationController.class);
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        try {
            BaseSettings.getInstance();
        } catch (IllegalStateException notYetInitialised) {
            BaseSettings.init(this);
        }
        // The device stack: the DeviceManager binds the Bluetooth service; the sync task factory's GPS-measurement
        // receiver starts the phone's GPS for the watch; the exercise-ongoing notification follows the watch's
        // exercise. (Notification channels are made by each notification as it is shown.)
        DeviceManager deviceManager = DeviceManager.getInstance(this);
        ((SyncTaskFactory) getComponent().get(fi.velvotro.polarflow.core.sync.SyncTaskFactory.class))
                .initDeviceManager(this, deviceManager);
        getComponent().get(NotificationServiceManager.class).registerExerciseReceiver();
        // What FlowModule sets up is left out with it (FlowModule.kt is another version's module).
    }

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /** The object graph; the locator calls of the app ({@code getService}, {@code get}, {@code getModule}) end in it. */
    public static AppGraph getComponent() {
        return (AppGraph) instance.generatedComponent();
    }

    public static AppGraph getServiceProvider() {
        return getComponent();
    }

    public static AppGraph getServiceLocator() {
        return getComponent();
    }

    public static AppGraph getModuleManager() {
        return getComponent();
    }

    public <T> T getRepository(Class<T> type) {
        return getComponent().get(type);
    }

    public <T> T getService(Class<T> type) {
        return getComponent().get(type);
    }

    public <T> T getDependency(Class<T> type) {
        return getComponent().get(type);
    }

    public RemoteConfig getRemoteConfig() {
        return getComponent().get(RemoteConfig.class);
    }

    public Analytics getAnalytics() {
        return getComponent().get(Analytics.class);
    }

    public FirebaseImageLoader getImageLoader() {
        return getComponent().get(FirebaseImageLoader.class);
    }

    public FirebaseInAppMessaging getInAppMessaging() {
        return FirebaseInAppMessaging.getInstance();
    }

    /** Whether the remote config's version check asks for an update before the app may be used. */
    public static Single<Boolean> mandatoryUpdateRequired() {
        return instance.getRemoteConfig().getVersionCheck()
                .map(versionCheck -> VersionUtils.isMandatoryUpdateRequired(instance, versionCheck));
    }

    public static Single<Boolean> checkMandatoryUpdate() {
        return mandatoryUpdateRequired();
    }

    // Getters that no source in the build calls (their callers are in build/excluded-sources.txt or gone);
    // each is getComponent().get(X.class) once a caller enters the build:
    //  getAnalyticsContext(), getRemoteConfigManager(),
    //  getConfigRepository(), getDeviceStatusReporter(), getTrainingComputerManager(),
    //  getPicasso() Picasso, getNetworkManager()/getNetworkProvider() (getHttpClient()),
    //  getIntroductionRepository(), getFeatureIntroductionRepository(), getTracker().

    public static boolean isAppInForeground() {
        return foreground;
    }

    public static boolean isAppVisible() {
        return foreground;
    }

    public static boolean isApplicationAtForeground() {
        return foreground;
    }

    public static boolean isInForeground() {
        return foreground;
    }

    public static boolean s() {
        return foreground;
    }

    public static boolean getInjector() {
        return foreground;
    }

    public static String getVersion() {
        return getVersionName();
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getBuildVersionCode() {
        return packageInfo().versionCode;
    }

    public static boolean isDebugBuild() {
        return BuildConfig.DEBUG;
    }

    public static boolean isFtuAllowed() {
        return true;
    }

    public static boolean isFirmwareUpdateAllowed() {
        return true;
    }

    public static boolean isTrainingNotificationSuppressed() {
        return false;
    }

    /**
     * Login hooks, called by LoginActivity and RegistrationFinalisationActivity before they open MainActivity. The
     * tree doesn't tell what the app did here (the Application was missing); nothing in the build waits on it.
     */
    public static void onUserLoggedIn() {
    }

    public static void onRegistrationFinalised() {
    }

    private static PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Counts started activities; the app is in the foreground while one is started. */
    private final class ForegroundTracker implements ActivityLifecycleCallbacks {
        private boolean returning;

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0 && !foreground) {
                setForeground(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
                setForeground(false);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // A screen resumed on the app's return from the background runs the checks of a new visit (mandatory update).
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).handleOnActivityResumed(returning);
            }
            returning = false;
        }

        private void setForeground(boolean value) {
            foreground = value;
            returning |= value;
            LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent(ACTION_APPLICATION_AT_FOREGROUND_CHANGED));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
