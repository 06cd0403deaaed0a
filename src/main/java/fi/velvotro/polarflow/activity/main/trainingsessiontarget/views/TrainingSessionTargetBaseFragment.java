/*
 * Adds Hilt dependency injection to a fragment base class. On attach it builds a component-aware
 * context wrapper and injects the fragment once through TargetPhasesFragmentInjector.
 * generatedComponent delegates to a lazily created FragmentComponentManager. getContext, the
 * layout inflater and the default view-model factory are all routed through Hilt wrappers. inject
 * casts this to TargetPhasesRecyclerViewFragment, so it only works when the runtime object is that
 * subclass.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TrainingSessionTargetBaseFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unsynchronized first null check in componentManager sees a fully
     * published manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    /**
     * Set from the fragment-get-context flag; when true, getContext returns the wrapper even after
     * super.getContext() becomes null.
     */
    private boolean hasHiltContext;
    private boolean injected = false;

    TrainingSessionTargetBaseFragment() {
    }

    private void initializeComponentContext() {
        // The wrapper is created once and reused on later attaches, which is why
        // onAttach(Activity) rejects a different activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes when no wrapper exists yet, or when the wrapper's activity is this same
        // activity; any other activity fails it.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null once the fragment is detached, unless hasHiltContext is set.
        if (super.getContext() != null || this.hasHiltContext) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper so that views inflated by this fragment resolve to
        // its Hilt component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // Both onAttach overloads call inject, so this flag keeps injection to a single run.
        if (!this.injected) {
            this.injected = true;
            ((TargetPhasesFragmentInjector) generatedComponent()).inject((TargetPhasesRecyclerViewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
