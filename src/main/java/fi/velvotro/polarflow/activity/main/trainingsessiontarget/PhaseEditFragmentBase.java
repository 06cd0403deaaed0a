/*
 * Base fragment that wires Hilt injection into attach and gives its views a component-aware
 * context. Both onAttach variants build a ContextWrapper around the host context and then call
 * inject. inject fetches the component from a component manager created on first demand, and
 * passes this fragment, cast to PhaseEditFragment, to injectPhaseEditFragment. The same wrapper
 * backs getContext and the layout inflater, and default ViewModels come from Hilt's fragment
 * factory.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.preconditions.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PhaseEditFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null only when super.getContext() is null and contextFixEnabled is false; otherwise
     * returns the lazily built wrapper.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return this.hiltContext;
    }

    /**
     * Initialises once: later calls see a non-null hiltContext and change nothing.
     * contextFixEnabled takes the value of isFragmentGetContextFixDisabled for the first host
     * context.
     */
    private void initializeComponentContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper parentContext = this.hiltContext;
        // A fragment reattached to another activity makes this false, because the old wrapper
        // still resolves to the previous activity, and checkState then fails.
        boolean check = parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity;
        Preconditions.checkState(check, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    PhaseEditFragmentBase() {
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Replaces the inflater's context with a component wrapper, so views inflated through it
        // can reach this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    private volatile FragmentComponentManager componentManager;
    private ContextWrapper hiltContext;
    private boolean contextFixEnabled;

    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so both onAttach paths and any later call inject only once.
     */
    private boolean injected = false;
    /**
     * Volatile read first, then a locked re-check, so concurrent callers share one manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((PhaseEditFragmentInjector) generatedComponent()).injectPhaseEditFragment(((PhaseEditFragment) UnsafeCasts.unsafeCast(this)));
        }
    }
}
