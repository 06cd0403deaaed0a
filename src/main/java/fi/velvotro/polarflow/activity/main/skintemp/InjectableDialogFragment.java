/*
 * Hilt-style base for a Compose info dialog: on attach, it wraps the host context in a fragment
 * component context and injects SleepSkinTempInfoDialog once through SleepSkinTempComponent.
 * componentManager lazily creates one FragmentComponentManager, and generatedComponent, and so
 * inject, gets the component from it. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups made through them reach this fragment's component. ViewModels are built
 * through Hilt's fragment factory. Only a SleepSkinTempInfoDialog should extend this class, since
 * inject casts this to that type.
 */
package fi.velvotro.polarflow.activity.main.skintemp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fi.velvotro.polarflow.view.dialog.BaseComposeInfoDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Dialog base that injects the sleep skin temperature info dialog when it is attached */
public abstract class InjectableDialogFragment extends BaseComposeInfoDialog implements dagger.hilt.internal.GeneratedComponentManager {
    // Context wrapper created on first use by initializeComponentContext()
    private ContextWrapper componentContext;

    /**
     * Copied from the Hilt flag when the wrapper is first built; if it is set, getContext keeps
     * returning the wrapper even after the host context becomes null.
     */
    private boolean contextInitialized;

    // The lazily-initialized component manager; call componentManager() instead of using this directly.
    private volatile FragmentComponentManager componentManager;

    // Lock for the double-checked creation in componentManager()
    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject, and both may run for one attach, so this flag keeps the
     * members from being injected twice.
     */
    private boolean injected = false;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper already exists for a different activity, so an instance can't be
        // reattached to a new host.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component manager, creating it on first use. */
    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the volatile read skips the lock once the manager exists, and
        // the second check under the lock keeps two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment is detached and the flag is clear; otherwise it
        // returns the wrapper, building it if needed.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SleepSkinTempComponent) generatedComponent()).inject((SleepSkinTempInfoDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component wrapper so that views inflated for this dialog see
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
