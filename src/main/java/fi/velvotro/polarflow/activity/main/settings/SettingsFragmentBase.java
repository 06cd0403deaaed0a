/*
 * Injects a DeviceSettingsFragment when it attaches. The context is wrapped once; then the
 * fragment is cast to a generated component manager, its component is cast to FragmentEntryPoint,
 * and the fragment is passed in. No component manager is built here, so the concrete fragment must
 * be a GeneratedComponentManager and a DeviceSettingsFragment, or inject throws
 * ClassCastException.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import fi.velvotro.polarflow.fragment.LifecycleFragment;

abstract class SettingsFragmentBase extends LifecycleFragment {
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext hands out the wrapper even while the fragment is detached.
     */
    private boolean hasBaseContext;
    private boolean injected;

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
        // Reattaching to another activity fails here, because the wrapper is bound to the first
        // one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    SettingsFragmentBase() {
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    /**
     * Both onAttach overrides run on one attach, because Fragment's onAttach(Context) calls
     * onAttach(Activity); the flag turns the second call into a no-op.
     */
    @Override // fi.velvotro.polarflow.fragment.LifecycleFragment
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentEntryPoint) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMembers((DeviceSettingsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment see the wrapped context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
