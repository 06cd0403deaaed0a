/*
 * Hilt base for the device settings fragment. On attach it wraps the host context so the
 * fragment's component can be reached from it, then injects dependencies into the fragment once.
 * getContext and the layout inflater hand out that wrapped context instead of the plain one.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fi.velvotro.polarflow.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class Hilt_DeviceSettingsFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private boolean contextReady;

    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the library's getContext fix is disabled, contextReady becomes true, and
            // getContext keeps returning the wrapper even after the fragment loses its host.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // The component manager is created on the first request and reused after that.
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    protected void inject() {
        // The flag keeps injection to one pass even though both attach callbacks call inject.
        if (!injected) {
            injected = true;
            ((DeviceSettingsFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDeviceSettingsFragment((DeviceSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated by this fragment reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws if a wrapper already exists for a different activity, which happens when the same
        // fragment instance is attached to a second host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
