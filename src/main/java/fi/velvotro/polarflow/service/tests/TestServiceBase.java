/*
 * Android service base that builds its dependency component lazily and injects the concrete
 * TestService once, in onCreate before the superclass callback runs. The cast means only a
 * TestService subclass can get through injection.
 */
package fi.velvotro.polarflow.service.tests;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class TestServiceBase extends Service implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside it stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectService() {
        // The flag keeps a repeated call from injecting the fields twice.
        if (!injected) {
            injected = true;
            ((TestServiceComponent) generatedComponent()).injectTestService(
                    (TestService) IdentityHelper.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectService();
        super.onCreate();
    }
}
