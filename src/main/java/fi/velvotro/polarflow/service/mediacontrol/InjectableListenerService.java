/*
 * A notification listener service base that lazily builds a Hilt ServiceComponentManager and uses
 * it to inject the concrete MediaControlService once, in onCreate, before the parent's own
 * onCreate runs. getComponent uses double-checked locking on a volatile field, so concurrent first
 * calls share a single manager. generatedComponent delegates to that manager, and inject casts its
 * result to MediaControlServiceComponent to fill the service's members.
 */
package fi.velvotro.polarflow.service.mediacontrol;

import android.service.notification.NotificationListenerService;

public abstract class InjectableListenerService extends NotificationListenerService implements
        dagger.hilt.internal.GeneratedComponentManager {

    private final Object componentLock = new Object();
    private volatile dagger.hilt.android.internal.managers.ServiceComponentManager component;
    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ServiceComponentManager getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected dagger.hilt.android.internal.managers.ServiceComponentManager createComponent() {
        return new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
    }

    protected void inject() {
        // The injected flag turns every call after the first into a no-op, so members are filled
        // at most once per service instance.
        if (!injected) {
            injected = true;
            MediaControlServiceComponent hiltEntryPoint = (MediaControlServiceComponent) generatedComponent();
            hiltEntryPoint.injectService((MediaControlService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
