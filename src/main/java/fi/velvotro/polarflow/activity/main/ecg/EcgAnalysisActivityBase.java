/*
 * Wires dependency injection into the ECG analysis activity: a listener added in the constructor
 * injects the activity once its context is available, and a lazily built component manager
 * supplies the component and a saved-state holder that onCreate sets up and onDestroy clears.
 */
package fi.velvotro.polarflow.activity.main.ecg;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import fi.velvotro.polarflow.activity.main.common.BaseAnalysisActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class EcgAnalysisActivityBase extends BaseAnalysisActivity implements dagger.hilt.internal.GeneratedComponentManager {
    private SavedStateHandleHolder viewModelComponent;
    /**
     * Built on first use by componentManager; volatile so that method's unlocked null check sees a
     * fully published instance.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so the fields are injected at most once, even if the context listener fires
     * again.
     */
    private boolean injected = false;

    EcgAnalysisActivityBase() {
        _initHiltInternal();
    }

    private void initViewModelComponent() {
        SavedStateHandleHolder holder;
        // The holder is taken only when the application provides the component; otherwise
        // viewModelComponent stays null and onDestroy clears nothing. An invalid holder gets this
        // activity's default creation extras.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            holder = componentManager().getSavedStateHandleHolder();
            this.viewModelComponent = holder;
            if (holder.isInvalid()) {
                this.viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Injection runs from the context-available callback, so fields are set during
                // super.onCreate, before code after it in subclasses.
                EcgAnalysisActivityBase.this.inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The lock is taken only while the manager is unset, and the second check keeps two
        // threads from each creating one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the activity's default factory so view models can come from the component's
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EcgAnalysisActivity_GeneratedInjector) generatedComponent()).injectEcgAnalysisActivity((EcgAnalysisActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the holder taken in onCreate.
        SavedStateHandleHolder activityComponentHolder = this.viewModelComponent;
        if (activityComponentHolder != null) {
            activityComponentHolder.clear();
        }
    }
}
