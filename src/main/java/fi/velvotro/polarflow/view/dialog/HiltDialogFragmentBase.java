/*
 * Adds Hilt injection to a BaseComposeInfoDialog subclass. On attach it creates a component-aware
 * ContextWrapper once and builds a FragmentComponentManager lazily. It then injects this object a
 * single time through AlertnessTrendsInfoDialog_GeneratedInjector.injectAlertnessTrendsInfoDialog,
 * using an unchecked cast. getContext, the layout inflater and the default view-model factory are
 * all routed through the same component.
 */
package fi.velvotro.polarflow.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDialogFragmentBase extends BaseComposeInfoDialog implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject. This flag means a single injection happens even when
     * both run.
     */
    private boolean injectionDone = false;
    /**
     * Recorded with the wrapper. When true, getContext returns the wrapper even after the base
     * context is gone.
     */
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
        // The wrapper is kept across attaches. Attaching to a different activity fails here rather
        // than reusing a wrapper built for the previous one.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Created once; every later call returns the same wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wrapsAppContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates a new component manager. Subclasses may override to provide their own managers.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // The volatile field and the lock together make sure concurrent first callers all receive
        // one manager instance.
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
        // Returns null while detached, unless the Hilt flag says the context fix is disabled.
        if (super.getContext() == null && !wrapsAppContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Setting the flag before injecting keeps a nested inject call from repeating the work.
        if (!injectionDone) {
            injectionDone = true;
            ((AlertnessTrendsInfoDialog_GeneratedInjector) generatedComponent()).injectAlertnessTrendsInfoDialog(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapped context so views inflated with it can look up the
        // component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
