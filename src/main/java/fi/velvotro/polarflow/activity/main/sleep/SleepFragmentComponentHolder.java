/*
 * Fragment base that builds a component manager on demand and injects the fragment as a
 * SleepPagerFragment once it attaches. Either onAttach overload first wraps the host context in a
 * component-aware context and then calls inject, which is guarded so injection runs at most once
 * per instance. getContext and onGetLayoutInflater hand out that wrapped context, so lookups and
 * inflated views see the fragment's component. The explicit cast in inject means the concrete
 * class must be a SleepPagerFragment.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

abstract class SleepFragmentComponentHolder extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper _componentContext;
    private boolean canUseComponentContext;
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object _componentManagerLock = new Object();
    /**
     * One-shot flag: both onAttach overloads call inject, and this keeps the fields from being
     * injected twice.
     */
    private boolean _injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this._componentContext;
        // A wrapper that already exists must belong to the same activity; a retained fragment
        // reattached to a new activity fails here with an IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper is built only once and later attaches reuse it, which is why the activity
        // check above is needed.
        if (this._componentContext == null) {
            this._componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once from the host context. When true, getContext keeps returning the cached
            // wrapper even after the fragment has detached.
            this.canUseComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The component comes from the lazily created manager; inject casts it to the entry point
        // it needs.
        return componentManager().generatedComponent();
    }

    /**
     * Called at most once, from componentManager, under its lock.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // After detach the super context is null, and null is returned unless the flag allows the
        // cached wrapper.
        if (super.getContext() == null && !this.canUseComponentContext) {
            return null;
        }
        initializeComponentContext();
        return this._componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the injection call, so a repeated onAttach finds it true and
        // skips.
        if (!this._injected) {
            this._injected = true;
            ((SleepPagerFragmentEntryPoint) generatedComponent()).injectSleepPagerFragment((SleepPagerFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component-aware wrapper lets views inflated by this fragment
        // reach its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The volatile check avoids locking once the manager exists, and the second check inside
        // the lock keeps two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this._componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
