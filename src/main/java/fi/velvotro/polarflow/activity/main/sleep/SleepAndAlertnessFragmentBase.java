/*
 * Gives the sleep-and-alertness fragment its dependencies through Hilt's fragment component.
 * Attaching wraps the host context once and then injects the fragment through a component manager
 * built lazily on first use. getContext and the layout inflater return that wrapped context, which
 * lets views inflated by the fragment reach its component. View models get Hilt's fragment
 * factory, which wraps the superclass default.
 */
package fi.velvotro.polarflow.activity.main.sleep;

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

public abstract class SleepAndAlertnessFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Double-checked locking builds the manager once; volatile publishes the finished object to
     * threads that read it without the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Re-attaching to another activity would leave the wrapper pointing at the old one, so the
        // state check throws in that case. With no wrapper yet, as on the first attach, it passes.
        boolean contextFromSuperSame = wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity;
        Preconditions.checkState(contextFromSuperSame, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    SleepAndAlertnessFragmentBase() {
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later attaches reuse both.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext is null, and null is returned unless the fix is
        // disabled, so callers do not get a stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call inject, and the flag makes only the first call inject.
        if (!this.injected) {
            this.injected = true;
            ((SleepAndAlertnessFragmentComponent)this.generatedComponent()).injectSleepAndAlertnessFragment((SleepAndAlertnessFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater over a wrapper of itself makes inflated views resolve this
        // fragment's component.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }
}
