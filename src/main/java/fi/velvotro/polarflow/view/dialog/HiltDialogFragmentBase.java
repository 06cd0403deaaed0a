package fi.velvotro.polarflow.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import n5.g_2;

import app.preconditions.c_2;
import app.preconditions.d_2;
import app.preconditions.e_2;

/**
 * Same Hilt wiring as HiltFragmentBase; only the injector cast in inject() differs.
 */
public abstract class HiltDialogFragmentBase extends BaseComposeInfoDialog implements c_2 {
    private ContextWrapper contextWrapper;
    private volatile g_2 componentManagerCache;
    private final Object componentManagerLock = new Object();
    private boolean injectionDone = false;
    private boolean wrapsAppContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattachment to a different Activity while the wrapper is still bound to the
        // earlier one.
        d_2.d(
            contextWrapper == null || g_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper and the app-context flag are set once, on first attach or first getContext
        // call.
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            wrapsAppContext = j5.a_2.a(super.getContext());
        }
    }

    /**
     * Creates a new component manager. Subclasses may override to provide their own managers.
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final g_2 componentManager() {
        // Double-checked locking on a volatile field so that only one manager is ever created.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null when detached, unless the wrapper is over an application context.
        if (super.getContext() == null && !wrapsAppContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injectionDone) {
            // The flag is set first so injection happens at most once per instance.
            injectionDone = true;
            ((AlertnessTrendsInfoDialog_GeneratedInjector) generatedComponent()).injectAlertnessTrendsInfoDialog(e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes inflated views use the wrapped component context.
        return localInflater.cloneInContext(g_2.c(localInflater, this));
    }
}
