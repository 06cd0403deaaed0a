/*
 * Gives SleepEditFragment a wrapped context and one-time member injection. On attach, it wraps the
 * base context once through FragmentComponentManager, then injects through the component that
 * componentManager() builds lazily. getContext() and the layout inflater hand out wrapped
 * contexts, and view models come from the factory that DefaultViewModelFactories derives from the
 * fragment's default one.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit;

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
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SleepEditFragment extends Fragment implements GeneratedComponentManager {

    /**
     * This field is volatile so that the double-checked lock in componentManager() publishes a
     * fully built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A second attach is allowed only if the existing wrapper belongs to the same activity;
        // otherwise the check fails with the message below.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    Hilt_SleepEditFragment() {
    }

    private void initializeComponentContext() {
        // The wrapper is built on the first attach only, so it and the fix flag are both taken
        // from the first base context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once the base context is gone, this returns null unless the fix is disabled, in which
        // case the saved wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag means that when both onAttach overloads run, injection still happens only once.
        if (!injected) {
            injected = true;
            ((SleepEditFragmentComponent) generatedComponent()).injectFragment((SleepEditFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a wrapper around the inflater's context that is tied
        // to this fragment.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
