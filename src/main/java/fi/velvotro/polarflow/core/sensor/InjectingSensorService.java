/*
 * Service base that lazily builds a ServiceComponentManager and uses its component to inject the
 * concrete BluetoothSensorService once. Injection happens in onCreate, before the framework's
 * onCreate runs.
 */
package fi.velvotro.polarflow.core.sensor;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingSensorService extends Service implements GeneratedComponentManager {
    /**
     * volatile lets the double-checked read outside the lock see a fully assigned manager that
     * another thread published.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager, double-checked under the lock
    public final ServiceComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate() {
        // Injecting first means dependencies are set before Service.onCreate, and before a
        // subclass's own onCreate body continues past its super call.
        injectOnce();
        super.onCreate();
    }

    protected void injectOnce() {
        // The flag prevents a second injection if injectOnce is called again.
        if (!this.injected) {
            this.injected = true;
            ((BluetoothSensorServiceInjector) generatedComponent()).injectService((BluetoothSensorService) UnsafeCasts.unsafeCast(this));
        }
    }
}
