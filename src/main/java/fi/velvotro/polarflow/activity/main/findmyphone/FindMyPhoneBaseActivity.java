package fi.velvotro.polarflow.activity.main.findmyphone;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.context.b_2;

/**
 * Base for FindMyPhoneActivity. It creates the component manager lazily and injects the activity
 * once its context is available.
 */
public abstract class FindMyPhoneBaseActivity extends AppCompatActivity implements p5.c_2 {
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked locking in componentManager() never publishes a partly built
     * manager.
     */
    private volatile n5.a_2 componentManagerCache = null;
    private n5.h_2 retainedComponent;
    private boolean injected = false;

    /**
     * The listener is registered here, so injection runs before onCreate callers use the injected
     * fields.
     */
    FindMyPhoneBaseActivity() {
        _initHiltInternal();
    }

    /**
     * Only runs when the application provides components; otherwise retainedComponent stays null
     * and onDestroy skips cleanup.
     */
    private void initActivityRetainedComponent() {
        if (getApplication() instanceof p5.b_2) {
            retainedComponent = componentManager().b();
            // Creation extras are passed only when the retained component reports that it needs
            // them.
            if (retainedComponent.b()) {
                retainedComponent.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked locking: the lock is taken only until the first manager exists, and then
     * every call returns that same instance.
     */
    public final n5.a_2 componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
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
        // Wraps the default factory so view models can be built with injected dependencies.
        return m5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes injection run once even if the context becomes available more than once.
        if (!injected) {
            injected = true;
            ((FindMyPhoneInjector) generatedComponent()).injectFindMyPhone((FindMyPhoneActivity) p5.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate must run first, because the creation extras used in the
        // retained-component setup depend on it.
        super.onCreate(bundle);
        initActivityRetainedComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a component provider, so there is nothing to release.
        if (retainedComponent != null) {
            retainedComponent.a();
        }
    }
}
