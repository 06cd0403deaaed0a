package fi.velvotro.polarflow.activity.main.spo2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import fi.velvotro.polarflow.activity.main.common.BaseAnalysisActivity;

import n5.h_2;

/**
 * Base activity that injects members and keeps a view model component holder for the activity's
 * lifetime.
 */
public abstract class Hilt_Spo2Activity extends BaseAnalysisActivity implements p5.c_2 {
    private h_2 viewModelComponent;
    private volatile n5.a_2 componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_Spo2Activity() {
        _initHiltInternal();
    }

    /**
     * Runs only when the application implements p5.b_2; otherwise viewModelComponent stays null
     * and onDestroy skips cleanup.
     */
    private void initViewModelComponent() {
        h_2 holder;
        if (getApplication() instanceof p5.b_2) {
            holder = componentManager().b();
            this.viewModelComponent = holder;
            // Creation extras are passed only when the holder reports it needs them.
            if (holder.b()) {
                this.viewModelComponent.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_Spo2Activity.this.inject();
            }
        });
    }

    /**
     * Double-checked locking on a volatile field creates a single component manager.
     */
    public final n5.a_2 componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag keeps injection to a single run.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((Spo2Activity_GeneratedInjector) generatedComponent()).injectSpo2Activity((Spo2Activity) p5.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run after super.onCreate so the default creation extras are available.
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is released only if it was created in onCreate.
        h_2 activityComponentHolder = this.viewModelComponent;
        if (activityComponentHolder != null) {
            activityComponentHolder.a();
        }
    }
}
