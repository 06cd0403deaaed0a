/*
 * Base Service that lazily creates one ServiceComponentManager per service instance and uses its
 * component to inject fields into the TrainingRecordingService subclass. onCreate injects before
 * calling super.onCreate, and the injected flag turns repeat inject calls into no-ops, so fields
 * are set once and are ready for subclass code running after its own super.onCreate call.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TrainingRecordingService extends Service implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager assigned inside the lock is seen fully built by threads reading it
     * without the lock.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManagerInternal().generatedComponent();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public final ServiceComponentManager getComponentManagerInternal() {
        // Double-checked locking: the inner null check keeps two threads that both saw null from
        // each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public GeneratedComponentManager componentManager() {
        return getComponentManagerInternal();
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set before injecting so later calls return early; the cast below requires this object to
        // be a TrainingRecordingService.
        this.injected = true;
        ((TrainingRecordingService_GeneratedInjector) generatedComponent()).injectTrainingRecordingService((TrainingRecordingService) UnsafeCasts.unsafeCast(this));
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injection comes before super.onCreate, so fields are set before the platform's onCreate
        // work and the subclass's own setup.
        inject();
        super.onCreate();
    }
}
