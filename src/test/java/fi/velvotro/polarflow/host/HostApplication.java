package fi.velvotro.polarflow.host;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.sportprofile.SportProfileDao;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncTracker;

/**
 * The manifest's Application as the host's system starts its process (robolectric.properties names it): first what a
 * phone has in place before Application.onCreate and Robolectric leaves out, then the app's own onCreate, which starts the
 * device stack. Each Application is a new process on a phone: what an earlier one in this JVM kept once a process (the
 * sync manager of SyncManager.init, the entity manager's user and device, the started activities, the Room database,
 * the graph's objects that SportProfileLegacyAccess took, the FirebaseApp) goes with it. The platform's key store provider is installed
 * (stubs/androidkeystore). A bind of a service that the manifest declares creates that service and hands the connection
 * its binder, as the system does. The manifest's content
 * providers are created (e.g. androidx.startup's, which starts WorkManager); the process is left unnamed, so WorkManager
 * runs no queued work beside the tests.
 */
public class HostApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            forget(fi.velvotro.polarflow.core.deprecatedsync.SyncManager.class, "instance");
            forget(fi.velvotro.polarflow.data.EntityManager.class,
                    "currentUser", "currentTC", "mCurrentDeviceDisposable", "mSubscribedToDeviceDeletedFlowable");
            forget(BaseApplication.class, "startedActivities", "foreground");
            forget(com.velvotro.pftp.blescan.BleScanController.class, "instance", "bleHost");
            fi.velvotro.polarflow.core.database.room.FlowDatabase.Companion.clearInstance();
            com.google.firebase.FirebaseApp.clearInstancesForTest();
            // A process starts with its runtime's handler of uncaught exceptions under the ones that the app and Crashlytics
            // chain on; the JVM's prints the trace. The handlers that earlier Applications chained go with them (Firebase's
            // background threads outlive them here, and Crashlytics exits the JVM when it finds no handler under its own).
            Thread.setDefaultUncaughtExceptionHandler((thread, thrown) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                thrown.printStackTrace();
            });
            SportProfileLegacyAccess.INSTANCE.setSportProfileRepository(kotlin.LazyKt.lazy(() -> getComponent().get(SportProfileRepository.class)));
            SportProfileLegacyAccess.INSTANCE.setDao(kotlin.LazyKt.lazy(() -> getComponent().get(SportProfileDao.class)));
            SportProfileLegacyAccess.INSTANCE.setSportProfileSyncTracker(kotlin.LazyKt.lazy(() -> getComponent().get(SportProfileSyncTracker.class)));
            androidkeystore.AndroidKeyStoreProvider.install();
            // A bind of a service of the manifest creates it (onCreate) and hands its onBind binder to the connection;
            // once its last connection unbinds, it is unbound and destroyed (Robolectric's RealBoundServices); an unbind
            // doesn't call the connection's onServiceDisconnected.
            System.setProperty("robolectric.bindRealServices", "true");
            Shadows.shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
            ProviderInfo[] providers =
                    getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                ContentProvider created = Class.forName(provider.name).asSubclass(ContentProvider.class).newInstance();
                created.attachInfo(this, provider);
                ShadowContentResolver.registerProviderInternal(provider.authority, created);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void forget(Class<?> type, String... fields) throws ReflectiveOperationException {
        for (String name : fields) {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            Class<?> kind = field.getType();
            field.set(null, kind == int.class ? (Object) 0 : kind == boolean.class || kind == Boolean.class ? Boolean.FALSE : null);
        }
    }
}
