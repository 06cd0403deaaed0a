/*
 * Base activity that wires Hilt injection into a ComponentActivity. The constructor registers a
 * context-available listener, so inject runs once when the activity's context becomes available.
 * inject gets the activity component from a lazily built ActivityComponentManager and hands this
 * activity to the TrainingTargetSelectionInjector. onCreate then takes the SavedStateHandleHolder
 * from the same manager, and onDestroy clears it.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableTrainingTargetSelectionActivity extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder componentHolder;
    /**
     * Registers the injection hook at construction, so it is in place before any lifecycle
     * callback runs.
     */
    InjectableTrainingTargetSelectionActivity() {
        _initHiltInternal();
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the manager exists, and the
     * lock keeps createComponentManager to a single call.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeHilt();
    }

    /**
     * Does its work only when the Application implements GeneratedComponentManager; otherwise
     * componentHolder stays null. A holder that reports itself invalid is given this activity's
     * default ViewModel creation extras.
     */
    private void initializeHilt() {
        Application application = getApplication();
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            ActivityComponentManager componentManager = componentManager();
            this.componentHolder = componentManager.getSavedStateHandleHolder();
            if (this.componentHolder.isInvalid()) {
                this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // The null check covers activities whose application is not a component manager, where
        // initializeHilt never set a holder.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }

        });
    }
    /**
     * Guard so that the listener, and any direct call, inject at most once.
     */
    private boolean injected = false;
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TrainingTargetSelectionInjector) generatedComponent()).inject((TrainingTargetSelectionActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
