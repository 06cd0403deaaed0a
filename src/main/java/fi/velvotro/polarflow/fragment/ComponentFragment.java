/*
 * Base fragment that wires Hilt injection into the fragment: on attach it wraps the host context
 * in a component context and injects the fragment once through the generated component, cast to
 * FragmentInjector. The component manager is built lazily with double-checked locking and backs
 * both generatedComponent and the injection. getContext, onGetLayoutInflater and the default
 * view-model factory all go through the component context or Hilt factories, so views and view
 * models made from this fragment see the fragment's component.
 */
package fi.velvotro.polarflow.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import fi.velvotro.polarflow.view.dialog.FragmentInjector;

abstract class ComponentFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Built on the first attach from the host context and reused after that; null until then.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();

    /**
     * volatile so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to once per fragment
     * instance.
     */
    private boolean injected = false;


    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }


    public final FragmentComponentManager fragmentComponentManager() {
        // The outer check skips the lock once the manager exists; the inner check under the lock
        // stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation") // onAttach(Activity)
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A fragment reattached to a different activity would keep a wrapper around the old one,
        // so this fails fast instead.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }


    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // When detached, super returns null; unless the fix is disabled, return null too instead
        // of the wrapper kept from an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
    }


    protected void inject() {
        if (!injected) {
            // Set before injecting, so any later call returns at once; the cast below requires the
            // fragment to be a LifecycleFragment.
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject(((LifecycleFragment) IdentityHelper.identity(this)));
        }
    }


    @CallSuper
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the inflater's setup but makes inflated views see the component
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once together with the wrapper; getContext uses it to decide what a detached
            // fragment returns.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
