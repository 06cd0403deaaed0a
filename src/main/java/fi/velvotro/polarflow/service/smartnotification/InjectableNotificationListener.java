/*
 * Lazily creates one Hilt service component manager per listener and injects dependencies into the
 * service when it is created. The cast in inject only succeeds when the concrete instance is a
 * PolarNotificationService.
 */
package fi.velvotro.polarflow.service.smartnotification;

import android.service.notification.NotificationListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import injection.NotificationServiceComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import app.preconditions.IdentityHelper;

abstract class InjectableNotificationListener extends NotificationListenerService implements GeneratedComponentManager {
    private volatile ServiceComponentManager component;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Double-checked locking: the volatile field lets readers skip the lock once it is set, and
     * the second null check inside the lock stops two racing threads from each creating a manager.
     */
    public final ServiceComponentManager getComponent() {
        if (component == null) {
            synchronized(componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        // The flag stops a second call from injecting again into the same instance.
        if (!injected) {
            injected = true;
            NotificationServiceComponent serviceComponent = (NotificationServiceComponent) generatedComponent();
            PolarNotificationService polarNotificationService = (PolarNotificationService) IdentityHelper.identity(this);
            serviceComponent.injectService(polarNotificationService);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // creation logic runs.
        inject();
        super.onCreate();
    }
}
