/*
 * Provides Hilt wiring for an ActivityBaseFragment subclass. On attach it wraps the host context,
 * then asks the lazily built component, cast to the FragmentInjector from the view.dialog package,
 * to inject this fragment once. getContext and the layout inflater hand out the wrapped context,
 * so views and lookups under this fragment resolve against its component.
 */
package activity;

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
import fi.velvotro.polarflow.view.dialog.FragmentInjector;

abstract class HiltComponentFragment extends Fragment implements GeneratedComponentManager {

    // Ensures that this fragment will only ever be injected once.
    private boolean injected = false;

    private ContextWrapper baseContext; // lazily initialized

    /**
     * When true, getContext keeps returning the cached wrapper after the fragment detaches.
     */
    private boolean contextChecked;

    // Lazily created in componentManager().
    private volatile FragmentComponentManager componentManagerCache;

    // Creates the fragment's context wrapper once if it hasn't been created yet.
    private void initializeComponentContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Creates the component manager on first use and returns it.
    public final FragmentComponentManager componentManager() {
        // Checking again inside the lock, on a volatile field, means concurrent first calls still
        // create at most one manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    private final Object componentLock = new Object();

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the fragment is attached again to a different activity from the one its cached
        // wrapper came from.
        Preconditions.checkState(
                baseContext == null
                        || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null, so null is returned, unless the flag read when
        // the wrapper was built says to keep serving it.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return baseContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Both onAttach overloads reach this, and the framework's onAttach(Context) also calls
     * onAttach(Activity), so the flag limits injection to one run. The cast requires the concrete
     * class to be an ActivityBaseFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject((ActivityBaseFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory with Hilt's, so view models built through the
        // default factory can receive injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
