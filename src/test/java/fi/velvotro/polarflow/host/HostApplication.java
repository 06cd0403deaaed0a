package fi.velvotro.polarflow.host;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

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
 * the graph's objects that SportProfileLegacyAccess took, the FirebaseApp, Glance's widget state stores) goes with it. The platform's key store provider is installed
 * (stubs/androidkeystore). A bind of a service that the manifest declares creates that service and hands the connection
 * its binder, as the system does; a service that the app started, through any of its contexts, is bound as the system
 * binds a started service (see {@link #binds}) and destroyed once stopped and no longer bound with BIND_AUTO_CREATE
 * (see {@link #stop}). The manifest's content
 * providers are created (e.g. androidx.startup's, which starts WorkManager), and the phone's calendar provider
 * (PhoneCalendarProvider); the process is left unnamed, so WorkManager runs no queued work beside the tests.
 */
public class HostApplication extends BaseApplication {

    @Override
    public void onCreate() {
        ShadowServiceContext.host = this;
        try {
            forget(fi.velvotro.polarflow.core.deprecatedsync.SyncManager.class, "instance");
            forget(fi.velvotro.polarflow.data.EntityManager.class,
                    "currentUser", "currentTC", "mCurrentDeviceDisposable", "mSubscribedToDeviceDeletedFlowable");
            forget(BaseApplication.class, "startedActivities", "foreground");
            forget(com.velvotro.pftp.blescan.BleScanController.class, "instance", "bleHost");
            // the API's request queue, made with the previous Application's HTTP client
            java.lang.reflect.Field queue = providers.RemoteManager.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            if (queue.get(null) != null) {
                ((com.android.volley.RequestQueue) queue.get(null)).stop();
            }
            forget(providers.RemoteManager.class, "requestQueue", "instance");
            fi.velvotro.polarflow.core.database.room.FlowDatabase.Companion.clearInstance();
            com.google.firebase.FirebaseApp.clearInstancesForTest();
            // Glance's state stores of the widgets, each made with the Application that first read it
            java.lang.reflect.Field glanceStores = androidx.glance.state.GlanceState.class.getDeclaredField("dataStores");
            glanceStores.setAccessible(true);
            ((java.util.Map<?, ?>) glanceStores.get(null)).clear();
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
            // once its last connection unbinds, it is unbound and destroyed (Robolectric's RealBoundServices, which don't know
            // of starts: the started ones are bound here); an unbind doesn't call the connection's onServiceDisconnected.
            System.setProperty("robolectric.bindRealServices", "true");
            Shadows.shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
            ProviderInfo[] providers =
                    getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                ContentProvider created = Class.forName(provider.name).asSubclass(ContentProvider.class).newInstance();
                created.attachInfo(this, provider);
                ShadowContentResolver.registerProviderInternal(provider.authority, created);
            }
            // the phone's calendar provider (PhoneCalendarProvider)
            ProviderInfo calendar = new ProviderInfo();
            calendar.authority = android.provider.CalendarContract.AUTHORITY;
            ContentProvider calendars = new PhoneCalendarProvider();
            calendars.attachInfo(this, calendar);
            ShadowContentResolver.registerProviderInternal(calendar.authority, calendars);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * The manifest's services that the app started (through any of its contexts: host/ShadowServiceContext) and hasn't stopped, with what the system made of
     * them. As the system does, it works on them on the main thread (the app may start and bind from any thread).
     */
    private final java.util.Map<ComponentName, Started> started = java.util.Collections.synchronizedMap(new java.util.HashMap<>());

    private static final class Started {
        final java.util.List<Intent> starts = new java.util.ArrayList<>();
        final java.util.Set<ServiceConnection> connections = new java.util.LinkedHashSet<>();
        final java.util.Set<ServiceConnection> autoCreate = new java.util.HashSet<>();
        ServiceController<? extends Service> running;
        IBinder binder;
        boolean stopped;
    }

    private static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** A start of a manifest service is recorded (Robolectric creates no started service); one running takes it. */
    void starts(Intent service) {
        ComponentName name = manifestService(service);
        if (name != null) {
            Started record = started.computeIfAbsent(name, key -> new Started());
            onMain(() -> {
                record.stopped = false;
                record.starts.add(service);
                if (record.running != null) {
                    record.running.withIntent(service).startCommand(0, record.starts.size());
                }
            });
        }
    }

    /**
     * A bind of a service that the app started binds it as the system does (Robolectric's real bound services would leave
     * one without BIND_AUTO_CREATE unanswered and destroy it at its last unbind): the system brings the started service up
     * (onCreate, onStartCommand of each start), then hands the connection its onBind binder; the service runs on when its
     * connections unbind, until it is stopped (see {@link #stop}). Other binds (false) go to Robolectric.
     */
    boolean binds(Intent service, ServiceConnection connection, int flags) {
        ComponentName name = manifestService(service);
        Started record = name == null ? null : started.get(name);
        if (record == null) {
            return false;
        }
        onMain(() -> {
            if (record.running == null) {
                try {
                    record.running = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class),
                            record.starts.get(0)).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                for (int i = 0; i < record.starts.size(); i++) {
                    record.running.withIntent(record.starts.get(i)).startCommand(0, i + 1);
                }
            }
            if (record.binder == null) {
                record.binder = record.running.get().onBind(service);
            }
            record.connections.add(connection);
            if ((flags & BIND_AUTO_CREATE) != 0) {
                record.autoCreate.add(connection);
            }
            if (record.binder != null) {
                connection.onServiceConnected(name, record.binder);
            }
        });
        return true;
    }

    void unbinds(ServiceConnection connection) {
        java.util.List<java.util.Map.Entry<ComponentName, Started>> records;
        synchronized (started) {
            records = new java.util.ArrayList<>(started.entrySet());
        }
        onMain(() -> {
            for (java.util.Map.Entry<ComponentName, Started> entry : records) {
                Started record = entry.getValue();
                if (record.connections.remove(connection) && record.connections.isEmpty() && record.binder != null) {
                    record.running.get().onUnbind(record.starts.get(0));
                    record.binder = null;
                }
                if (record.autoCreate.remove(connection)) {
                    destroyIfUnused(entry.getKey(), record);
                }
            }
        });
    }

    boolean stops(Intent service) {
        ComponentName name = manifestService(service);
        Started record = name == null ? null : started.get(name);
        if (record != null) {
            stop(name, record);
        }
        return record != null;
    }

    /**
     * A started service that the host brought up stops itself (host/ShadowServiceStop): stopSelf(startId) (startId < 0:
     * stopSelf()) stops it if startId is its latest start. False if that stop doesn't count; a service of another kind
     * (true) is left to Robolectric.
     */
    boolean stopsSelf(Service service, int startId) {
        java.util.List<java.util.Map.Entry<ComponentName, Started>> records;
        synchronized (started) {
            records = new java.util.ArrayList<>(started.entrySet());
        }
        for (java.util.Map.Entry<ComponentName, Started> entry : records) {
            Started record = entry.getValue();
            if (record.running != null && record.running.get() == service) {
                if (startId >= 0 && startId != record.starts.size()) {
                    return false;
                }
                stop(entry.getKey(), record);
            }
        }
        return true;
    }

    /** A stop (stopService, stopSelf) of a started service; it goes once no BIND_AUTO_CREATE connection keeps it. */
    private void stop(ComponentName name, Started record) {
        onMain(() -> {
            record.stopped = true;
            destroyIfUnused(name, record);
        });
    }

    /**
     * A stopped service without BIND_AUTO_CREATE connections is destroyed as the system does: onUnbind and onDestroy;
     * its connections are told it went (onServiceDisconnected, onBindingDied).
     */
    private void destroyIfUnused(ComponentName name, Started record) {
        if (!record.stopped || !record.autoCreate.isEmpty() || !started.remove(name, record) || record.running == null) {
            return;
        }
        if (record.binder != null) {
            record.running.get().onUnbind(record.starts.get(0));
        }
        record.running.destroy();
        for (ServiceConnection connection : record.connections) {
            connection.onServiceDisconnected(name);
            connection.onBindingDied(name);
        }
    }

    /** The manifest service of this app that the intent names (null if none). */
    private ComponentName manifestService(Intent service) {
        ResolveInfo found = getPackageManager().resolveService(service, 0);
        return found == null || found.serviceInfo == null || !getPackageName().equals(found.serviceInfo.packageName) ? null
                : new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name);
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
