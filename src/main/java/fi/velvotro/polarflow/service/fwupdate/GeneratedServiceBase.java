/*
 * Lazily creates one Hilt ServiceComponentManager for the service and uses its component to inject
 * FwUpdateService's fields once, from onCreate, before Service.onCreate runs.
 */
package fi.velvotro.polarflow.service.fwupdate;

import android.app.Service;

import di.FwUpdateServiceComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

abstract class GeneratedServiceBase extends Service implements GeneratedComponentManager {
    // Generated component manager
    private volatile ServiceComponentManager component;

    /**
     * Together with the volatile field, guards creation in componentManager so concurrent first
     * calls still create just one manager.
     */
    private final Object componentLock = new Object();

    /**
     * Set before inject is called, so any later injectOnce call does nothing.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        if (this.component == null) {
            synchronized (componentLock) {
                if (this.component == null) {
                    this.component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // The cast requires this object to be a FwUpdateService; any other subclass would fail
            // here with a ClassCastException.
            injected = true;
            ((FwUpdateServiceComponent) generatedComponent())
                    .inject((FwUpdateService) IdentityHelper.identity(this));
        }
    }

    @Override
    public void onCreate() {
        injectOnce();
        super.onCreate();
    }
}
