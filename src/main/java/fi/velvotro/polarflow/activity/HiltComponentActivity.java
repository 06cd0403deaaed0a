package fi.velvotro.polarflow.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import n5.h_2;

public abstract class HiltComponentActivity
        extends androidx.appcompat.app.d_2
        implements p5.c_2 {

    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager.
     * createComponentManager then runs at most once per instance.
     */
    private volatile n5.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private h_2 savedStateHandleHolder;

    public p5.b_2 componentManager() {
        return getComponentManager();
    }

    public final n5.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    HiltComponentActivity() {
        _initHiltInternal();
    }

    /**
     * Runs after super.onCreate. When the application is not a p5.b_2 the holder stays null, and
     * onDestroy then skips it.
     */
    private void initSavedStateHandleHolder() {
        if (!(getApplication() instanceof p5.b_2)) {
            return;
        }

        savedStateHandleHolder = getComponentManager().b();

        if (savedStateHandleHolder.b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                HiltComponentActivity.this.inject();
            }
        });
    }

    /**
     * Called from the context-available callback registered by the constructor.
     */
    protected abstract void inject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    /**
     * Overriding this changes what getComponentManager caches. It runs while componentManagerLock
     * is held.
     */
    protected n5.a_2 createComponentManager() {
        return new n5.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
