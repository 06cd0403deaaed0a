/*
 * Adds dependency injection to VoiceFeedbackSettingsActivity on top of a plain ComponentActivity.
 * The constructor registers a listener that injects the activity once its context is available,
 * going through a lazily built activity component manager. onCreate then attaches the saved-state
 * holder from that manager, and onDestroy clears it. View models get a factory backed by the same
 * component.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class VoiceFeedbackSettingsActivityBase extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentState;
    /**
     * Volatile so that componentManager's double-checked creation is seen fully built by other
     * threads; componentLock guards the creation.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

    private final Object componentLock;
    private boolean injected;

    VoiceFeedbackSettingsActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void initializeComponentState() {
        // Skipped when the application is not a generated component manager, which leaves
        // componentState null; onDestroy checks for that.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.componentState = holder;
            // Only an invalid holder receives the activity's default view model creation extras; a
            // valid one keeps what it has.
            if (holder.isInvalid()) {
                this.componentState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VoiceFeedbackSettingsActivityBase.this.inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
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

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Guarded by the flag so that a repeated context-available callback does not inject twice.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((VoiceFeedbackSettingsActivity_GeneratedInjector) generatedComponent()).injectVoiceFeedbackSettingsActivity((VoiceFeedbackSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        // Runs after super.onCreate, by which point ComponentActivity has fired the context
        // listener and the activity is injected.
        super.onCreate(savedInstanceState);
        initializeComponentState();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // componentState is cleared after super.onDestroy; it stays null if onCreate never set it.
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder activityComponentHolder = this.componentState;
        if (activityComponentHolder != null) {
            activityComponentHolder.clear();
        }
    }
}
