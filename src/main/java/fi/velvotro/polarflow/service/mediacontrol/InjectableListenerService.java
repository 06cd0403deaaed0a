package fi.velvotro.polarflow.service.mediacontrol;

import android.service.notification.NotificationListenerService;

public abstract class InjectableListenerService extends NotificationListenerService implements
        p5.c_2 {

    private final Object componentLock = new Object();
    private volatile n5.i_2 component;
    private boolean injected = false;

    /**
     * Lazily creates the component once, with double-checked locking on a volatile field so
     * concurrent callers share one instance.
     */
    public final n5.i_2 getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected n5.i_2 createComponent() {
        return new n5.i_2(this);
    }

    /**
     * The injected flag makes repeated calls a no-op, so fields are set only once per service
     * instance.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            MediaControlServiceComponent hiltEntryPoint = (MediaControlServiceComponent) generatedComponent();
            hiltEntryPoint.injectService((MediaControlService) p5.e_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so injected fields are ready for any setup the
        // superclass triggers.
        inject();
        super.onCreate();
    }
}
