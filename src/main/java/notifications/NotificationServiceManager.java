package notifications;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.core.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.BehaviorProcessor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Starts services and binds to them, counting references per service class so that each start is
 * matched by a stop before the service is stopped.
 */
public class NotificationServiceManager {
    private static final String TAG = "NotificationManager";

    private final Context context;
    private final ServiceClassProvider serviceClasses;
    private final ServiceStarter serviceStarter;
    // Using a map to access connections with the service class.
    private final Map<Class, ConnectionHolder> connections = new HashMap<>();

    // Provides the service classes that are started and stopped.
    public interface ServiceClassProvider {
        Class getExerciseServiceClass();
        Class getNotificationServiceClass();
        Class getBluetoothServiceClass();
    }

    public interface ServiceStarter {
        void startService(Context context, Class serviceClass);
    }

    public NotificationServiceManager(Context applicationContext, ServiceClassProvider serviceClasses, ServiceStarter serviceStarter) {
        this.serviceStarter = serviceStarter;
        this.serviceClasses = serviceClasses;
        this.context = applicationContext;
    }

    /**
     * Each broadcast starts the exercise service and schedules its release 60 seconds later, so
     * repeated broadcasts keep it alive until the last timer runs out.
     */
    public void registerExerciseReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvotro.pftp.EXERCISE_ONGOING");

        LocalBroadcastManager.getInstance(context)
                .registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent == null) {
                            return;
                        }
                        if ("com.velvotro.pftp.EXERCISE_ONGOING".equals(intent.getAction())) {
                            // Start the exercise service while an exercise is ongoing.
                            startService(context, serviceClasses.getExerciseServiceClass());
                        }
                        // Release the exercise service after 60 seconds.
                        Completable.timer(60, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> scheduleStop(context, serviceClasses.getExerciseServiceClass()));
                    }
                }, intentFilter);
    }

    public void startBluetoothService() {
        // Without BLUETOOTH_CONNECT granted, the service is never started, and a later stop finds
        // no holder and does nothing.
        if (context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Logger.warn(TAG, "No permission to show device sync notification!");
            return;
        }
        startService(context, serviceClasses.getBluetoothServiceClass());
    }

    public void startNotificationService() {
        startService(context, serviceClasses.getNotificationServiceClass());
    }

    public void stopBluetoothService() {
        scheduleStop(context, serviceClasses.getBluetoothServiceClass());
    }

    /**
     * A device sync has started: the device sync notification is shown for its duration.
     */
    public void notifySyncStarted() {
        startBluetoothService();
    }

    /**
     * The device's sync or connection state changed (sync stopped, device disconnected, its
     * notification settings changed): the sync notification started by notifySyncStarted is let
     * go. Without one running this does nothing.
     */
    public void notifyStateChanged() {
        stopBluetoothService();
    }

    public void stopNotificationService() {
        scheduleStop(context, serviceClasses.getNotificationServiceClass());
    }

    /**
     * A second start of a running class only adds a reference. On failure the holder is dropped,
     * so the next start tries again from scratch.
     */
    private synchronized void startService(Context context, Class serviceClass) {
        try {
            if (connections.containsKey(serviceClass)) {
                ConnectionHolder connection = connections.get(serviceClass);
                if (connection != null) {
                    // extra reference for the existing connection
                    connection.referenceCount += 1;
                    return;
                } else {
                    // A null value under a present key is cleared so that a fresh holder gets
                    // made.
                    connections.remove(serviceClass);
                    // continue to creating new connection / service
                }
            }
            serviceStarter.startService(context, serviceClass);
            ConnectionHolder binding = new ConnectionHolder();
            connections.put(serviceClass, binding);
            // Flag 64 is passed to bindService as it stands. The holder goes into the map before
            // binding so that callbacks find it.
            context.bindService(new Intent(context, serviceClass), binding, 64);
        } catch (Exception e) {
            Logger.error(TAG, "Error when trying to show notification!", e);
            connections.remove(serviceClass);
        }
    }

    /**
     * Calling stop on a class that was never started, or whose start failed, is a no-op.
     */
    private synchronized void scheduleStop(Context context, Class serviceClass) {
        ConnectionHolder connection = connections.get(serviceClass);
        if (connection == null) {
            // nothing to stop
            return;
        }
        // With two starts the first stop leaves the count at 1, and only the second one goes on to
        // stop the service.
        connection.referenceCount -= 1;
        if (connection.referenceCount > 0) {
            // still needed
            return;
        }
        // Wait for the connection state before stopping the service, with a 30 second timeout.
        connection.asObservable()
                .timeout(30, TimeUnit.SECONDS)
                .filter(NotificationServiceManager::isTrue)
                .take(1)
                .doFinally(() -> {
                    // Only the stop that still finds this holder unbinds it, so it is unbound once.
                    if (removeConnection(serviceClass, connection)) {
                        context.unbindService(connection);
                    }
                })
                .subscribe(connected -> stopService(context, serviceClass, connected), NotificationServiceManager::logStopError);
    }

    /**
     * Filter used while waiting for the connected state. The processor starts at false, so a
     * service that is still coming up is stopped once it has connected.
     */
    private static boolean isTrue(final Boolean given) {
        return given;
    }

    /**
     * Runs when no value arrives within 30 seconds. The holder is still removed and unbound.
     */
    private static void logStopError(final Throwable e) {
        Logger.debug(TAG, "Service never connected; couldn't stop it.");
    }

    private static void stopService(final Context context, final Class serviceClass, final Boolean connected) {
        context.stopService(new Intent(context, serviceClass));
    }

    private synchronized boolean removeConnection(Class serviceClass, ConnectionHolder connection) {
        return connections.remove(serviceClass, connection);
    }

    private static class ConnectionHolder implements ServiceConnection {
        /**
         * Replays the latest connection state to each new subscriber, starting at false.
         */
        private final BehaviorProcessor<Boolean> connectedSubject = BehaviorProcessor.createDefault(false);

        /**
         * Starts at 1 because it is created on behalf of the start that made it.
         */
        int referenceCount = 1;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connectedSubject.onNext(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connectedSubject.onNext(false);
        }

        Flowable<Boolean> asObservable() {
            return connectedSubject;
        }
    }
}
