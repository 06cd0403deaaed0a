/*
 * Service base that lazily builds a Hilt ServiceComponentManager and injects dependencies into
 * itself through ExerciseServiceComponent.injectService. The injection assumes the concrete
 * service is a RemoteExerciseNotificationService. generatedComponent delegates to that manager.
 */
package fi.velvotro.polarflow.core.deviceexerciserecording;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GeneratedExerciseService extends Service implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return component().generatedComponent();
    }

    public final ServiceComponentManager component() {
        // Double-checked locking on componentLock, where the volatile field lets later readers see
        // a fully created manager without taking the lock.
        if (component == null) {
            synchronized(componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public void onCreate() {
        // Injection runs first so that fields are populated before the base onCreate logic
        // proceeds.
        injectIfNecessary();
        super.onCreate();
    }

    protected void injectIfNecessary() {
        // The flag makes repeated calls inject only once.
        if (!injected) {
            injected = true;
            ((ExerciseServiceComponent) generatedComponent())
                    .injectService(UnsafeCasts.unsafeCast(this));
        }
    }
}
