/*
 * Hooks Vo2MaxUpdateFragment into Hilt. Each onAttach overload first wraps the host context, then
 * injects the fragment's members once through its component. The component manager is built lazily
 * under a lock and cached in a volatile field that all callers share. getContext and
 * onGetLayoutInflater both return contexts wrapped by FragmentComponentManager. The default
 * view-model factory is wrapped by ViewModelFactories.fragmentFactory.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;
import app.preconditions.Preconditions;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class GeneratedVo2MaxFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Built on the first attach and then reused; getContext hands it out in place of the raw host
     * context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds isFragmentGetContextFixDisabled for the host context; when true, getContext returns
     * the cached wrapper even with no host context.
     */
    private boolean contextChecked;
    /**
     * Volatile so an unlocked read sees either null or a fully constructed manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    /**
     * Stops a second injection when both onAttach overloads run for one attach.
     */
    private boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when the wrapper is null; otherwise the new activity must
        // match the one the wrapper was built from, or checkState fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Package-private, which limits subclassing to this package.
     */
    GeneratedVo2MaxFragmentBase() {
    }

    private void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the flag; later attaches leave them
        // unchanged.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the fast path avoids the lock once the manager exists, and the
        // check under the lock keeps a second thread from building another.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Overridable hook; componentManager calls it at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context and the flag false this returns null, as a detached fragment does.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Setting the flag first makes any further call a no-op, even one after a failed
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((Vo2MaxUpdateFragmentInjector) generatedComponent()).inject((Vo2MaxUpdateFragment) IdentityHelper.identity(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context gives inflated views the same wrapped
        // context that getContext returns.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
