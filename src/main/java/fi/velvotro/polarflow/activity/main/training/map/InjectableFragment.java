/*
 * Hilt base for CustomMapFragment. On attach it wraps the fragment's context in a component
 * context and injects CustomMapFragment's members once. The component manager is built lazily on
 * first use. Both onAttach overloads run the same initialise-then-inject sequence. getContext and
 * onGetLayoutInflater hand out the wrapped context, so lookups and inflated views resolve through
 * the fragment component. inject casts to CustomMapFragment, so any other subclass would fail that
 * cast.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.preconditions.IdentityHelper;
import app.preconditions.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import shared.CustomMapFragment_GeneratedInjector;

/**
 * Abstract base class for HMS map fragments.
 * Uses Hilt dependency injection.
 */
abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Created once on the first attach and kept afterwards, so later calls return the same
     * wrapper.
     */
    private ContextWrapper componentContext;
    private boolean contextInjected;
    /**
     * Volatile, together with the lock in componentManager, means the manager is created only once
     * even under concurrent calls.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads can run for one attach; this flag makes the second injection do
     * nothing.
     */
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

        // A reattach must come from the same activity; a retained fragment moved to another
        // activity fails this check.
        Preconditions.checkState(
            componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained."
        );

        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Decides whether getContext keeps returning the wrapper after the platform context is
            // gone.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Create the FragmentComponentManager.
     *
     * Subclasses can override this method to return customized
     * FragmentComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a platform context, this returns null unless contextInjected is set, in which
        // case the existing wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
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
        if (!injected) {
            injected = true;
            CustomMapFragment_GeneratedInjector injector =
                (CustomMapFragment_GeneratedInjector) generatedComponent();
            CustomMapFragment customMapFragment = (CustomMapFragment) IdentityHelper.identity(this);
            injector.injectCustomMapFragment(customMapFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context so that views inflated for this fragment
        // can reach its Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
