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
 * Same Hilt wiring as the other bases; the injector here targets SleepInfoDialog.
 */
public abstract class HiltAnalyticsFragmentBase extends BaseComposeInfoDialog implements c_2 {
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
        // Rejects reattachment to a different Activity; such an instance should not be retained.
        d_2.d(
            contextWrapper == null || g_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Lazy one-time setup, shared by onAttach and getContext.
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
        // Double-checked locking; the volatile field publishes the manager safely to other
        // threads.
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
        // With no super context and no app-context wrapper, the dialog reports no context.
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
            // Injection runs once even if both onAttach overloads fire.
            injectionDone = true;
            ((FragmentInjector) generatedComponent()).injectSleepInfoDialog(e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this dialog get the wrapped context.
        return localInflater.cloneInContext(g_2.c(localInflater, this));
    }
}
