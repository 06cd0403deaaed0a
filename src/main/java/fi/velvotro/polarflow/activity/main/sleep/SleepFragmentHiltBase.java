/*
 * Fragment base on LifecycleFragment that gives a SleepFragment a component-aware context and
 * injects it once on attach. There is no component manager here: inject gets the component by
 * casting this to GeneratedComponentManager, so the concrete class must implement that interface
 * and be a SleepFragment, or the casts fail. getContext and onGetLayoutInflater return the same
 * cached wrapper that onAttach sets up.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import fi.velvotro.polarflow.fragment.LifecycleFragment;

abstract class SleepFragmentHiltBase extends LifecycleFragment {
    private ContextWrapper _componentContext;
    private boolean canUseComponentContext;
    /**
     * One-shot guard shared by both onAttach paths.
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
        // Rejects a second attach to a different activity than the one the cached wrapper was
        // built for, with an IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this._componentContext == null) {
            // Built only on the first call; every later attach or getContext reuses this wrapper.
            this._componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this flag is true, getContext still returns the wrapper after detach instead of
            // null.
            this.canUseComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A null super context means the fragment is detached, so null is returned unless the flag
        // above was set.
        if (super.getContext() == null && !this.canUseComponentContext) {
            return null;
        }
        initializeComponentContext();
        return this._componentContext;
    }

    @Override
    protected void inject() {
        // Setting the flag first makes any later inject call a no-op.
        if (!this._injected) {
            this._injected = true;
            ((SleepFragmentEntryPoint) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSleepFragment((SleepFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the wrapper so inflated views can reach the fragment's
        // component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
