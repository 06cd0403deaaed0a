package activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import n5.g_2;

import app.preconditions.c_2;
import app.preconditions.d_2;
import app.preconditions.e_2;
import fi.velvotro.polarflow.view.dialog.FragmentInjector;

/**
 * Hilt-style base that wraps the context, builds the component and injects an ActivityBaseFragment
 * once per instance.
 */
abstract class HiltComponentFragment extends Fragment implements c_2 {

    // Ensures that this fragment will only ever be injected once.
    private boolean injected = false;

    private ContextWrapper baseContext; // lazily initialized

    private boolean contextChecked;

    // Lazily created in componentManager().
    private volatile g_2 componentManagerCache;

    // Creates the fragment's context wrapper once if it hasn't been created yet.
    private void initializeComponentContext() {
        if (baseContext == null) {
            baseContext = g_2.b(super.getContext(), this);
            // Records whether a null host context may still be wrapped; getContext relies on it.
            contextChecked = j5.a_2.a(super.getContext());
        }
    }

    // Creates the component manager on first use and returns it.
    public final g_2 componentManager() {
        // Double-checked locking: the volatile field makes the unlocked read safe and the lock
        // lets only one thread create the manager.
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

    protected g_2 createComponentManager() {
        return new g_2(this);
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
        // Fails when the fragment is attached again to a different activity, as happens with a
        // retained fragment, since the wrapper and injections belong to the first one.
        d_2.d(
                baseContext == null
                        || g_2.d(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless the earlier check allowed wrapping.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return baseContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views are inflated with the component-aware context, so view injection resolves against
        // this fragment.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject((ActivityBaseFragment) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
