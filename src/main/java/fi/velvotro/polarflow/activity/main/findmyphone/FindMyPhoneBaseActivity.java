/*
 * Wires Hilt dependency injection into FindMyPhoneActivity. The constructor registers a
 * context-available listener that calls inject, which gets the generated component from a lazily
 * built ActivityComponentManager and passes the activity to FindMyPhoneInjector. onCreate then
 * fetches the retained SavedStateHandleHolder and onDestroy clears it. The default view model
 * factory is wrapped by Hilt's activity factory so injected view models can be created.
 */
package fi.velvotro.polarflow.activity.main.findmyphone;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class FindMyPhoneBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked locking in componentManager hands other threads a fully built
     * manager; stays null until the first call.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache = null;
    /**
     * Set only in onCreate, and only when the Application is a generated component manager;
     * otherwise it stays null, which onDestroy checks before clearing.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder retainedComponent;
    private boolean injected = false;

    FindMyPhoneBaseActivity() {
        _initHiltInternal();
    }

    private void initActivityRetainedComponent() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            retainedComponent = componentManager().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet, so it is given the activity's default
            // view model extras.
            if (retainedComponent.isInvalid()) {
                retainedComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void _initHiltInternal() {
        // ComponentActivity dispatches this listener early in onCreate, so fields are injected
        // inside super.onCreate, before code that follows that call.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes inject run once, so a repeated context-available dispatch or an explicit
        // call injects nothing more.
        if (!injected) {
            injected = true;
            ((FindMyPhoneInjector) generatedComponent()).injectFindMyPhone((FindMyPhoneActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initActivityRetainedComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retainedComponent != null) {
            retainedComponent.clear();
        }
    }
}
