/*
 * Hilt base class for DeviceSyncNotificationService that injects the service in onCreate before
 * the superclass's onCreate runs. The component manager is created lazily, at most once, through
 * double-checked locking on a private lock. generatedComponent delegates to that manager, and
 * injectIfNeeded casts the component to the service's injector.
 */
package fi.velvotro.polarflow.notifications;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import notifications.BaseForegroundNotificationService;

public abstract class Hilt_DeviceSyncNotificationService extends BaseForegroundNotificationService implements GeneratedComponentManager {
    /**
     * Marked volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_DeviceSyncNotificationService() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected so a subclass can supply a different manager.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated call skips injection.
            this.injected = true;
            ((DeviceSyncNotificationServiceInjector) generatedComponent()).inject((DeviceSyncNotificationService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes first so injected fields are ready when the superclass's onCreate runs.
        injectIfNeeded();
        super.onCreate();
    }
}
