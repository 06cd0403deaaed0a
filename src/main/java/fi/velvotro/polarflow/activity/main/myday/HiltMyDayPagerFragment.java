/*
 * Attaches Hilt injection to a MyDayPagerFragment subclass. On attach it creates a context wrapper
 * once and injects once through MyDayPagerInjector. The component manager is built lazily under a
 * lock. The wrapper is reused by getContext and by the layout inflater.
 */
package fi.velvotro.polarflow.activity.main.myday;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltMyDayPagerFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private boolean disableGetContext;
    /**
     * Volatile, which the double-checked locking in componentManager depends on.
     */
    private volatile FragmentComponentManager generatedComponentManager;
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
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // The check fails only when an existing wrapper belongs to a different activity than the
        // new one. A first attach, with a null wrapper, always passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    /**
     * Package-private constructor: subclasses must live in this package.
     */
    HiltMyDayPagerFragment() {
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Skipped once componentContext is set, so disableGetContext also keeps its first
            // value.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager componentManager() {
        // The fast path avoids locking after creation, and the second null check stops a racing
        // thread from building another manager.
        if (this.generatedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.generatedComponentManager;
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
        // Mirrors Fragment.getContext returning null when detached. When disableGetContext is
        // true, the kept wrapper is returned instead.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Setting the flag first means later calls from either onAttach overload do nothing. The
        // casts fail unless this is a MyDayPagerFragment.
        if (!this.injected) {
            this.injected = true;
            ((MyDayPagerInjector)this.generatedComponent()).injectPagerFragment((MyDayPagerFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the superclass inflater's context so inflated views are tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
