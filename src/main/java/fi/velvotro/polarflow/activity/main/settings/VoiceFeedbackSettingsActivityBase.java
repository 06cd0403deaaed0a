package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Owns its own component manager and a holder of component state that lives through configuration
 * changes and is released in onDestroy.
 */
public abstract class VoiceFeedbackSettingsActivityBase extends ComponentActivity implements p5.c_2 {
    private n5.h_2 componentState;
    private volatile n5.a_2 componentManagerInstance;

    private final Object componentLock;
    private boolean injected;

    VoiceFeedbackSettingsActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void initializeComponentState() {
        // Skipped when the application is not a component holder, which leaves componentState
        // null; onDestroy allows for that.
        if (getApplication() instanceof p5.b_2) {
            n5.h_2 holder = componentManager().b();
            this.componentState = holder;
            // Creation extras are supplied only when the holder reports that it still needs them.
            if (holder.b()) {
                this.componentState.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                VoiceFeedbackSettingsActivityBase.this.inject();
            }
        });
    }

    public final n5.a_2 componentManager() {
        // Double-checked locking on a volatile field creates the manager exactly once.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected n5.a_2 createComponentManager() {
        return new n5.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set before the call, so injection is never retried.
        this.injected = true;
        ((VoiceFeedbackSettingsListener) generatedComponent()).onVoiceFeedbackChanged((VoiceFeedbackSettingsActivity) p5.e_2.a(this));
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the creation extras are available.
        initializeComponentState();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        n5.h_2 activityComponentHolder = this.componentState;
        // Null when initialization was skipped because of the application type.
        if (activityComponentHolder != null) {
            activityComponentHolder.a();
        }
    }
}
