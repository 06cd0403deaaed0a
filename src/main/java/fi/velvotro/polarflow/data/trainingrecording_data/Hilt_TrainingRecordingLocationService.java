/*
 * Base Service that lazily creates one ServiceComponentManager per service instance and uses the
 * component it exposes to inject fields into the TrainingRecordingLocationService subclass.
 * onCreate injects before calling super.onCreate, and the injected flag makes later inject calls
 * return at once, so fields are set a single time and are ready for subclass code that runs after
 * its own super.onCreate call.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TrainingRecordingLocationService extends Service implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager published inside the lock is seen fully built by threads that read it
     * on the unlocked path.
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
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both saw null from each creating a manager.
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
        // The flag is set before injecting so any later call returns at the check above; the call
        // below casts this object to TrainingRecordingLocationService, so it must be that
        // subclass.
        this.injected = true;
        ((TrainingRecordingLocationService_GeneratedInjector) generatedComponent()).injectTrainingRecordingLocationService((TrainingRecordingLocationService) UnsafeCasts.unsafeCast(this));
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injection runs before super.onCreate, so dependencies are in place before the platform's
        // onCreate work and before the subclass continues.
        inject();
        super.onCreate();
    }
}
