package fi.velvotro.polarflow.activity.main.trainingsessiontarget.views;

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

/**
 * Hilt-style base for the fragment: it wraps the host context, lazily builds one component manager
 * and injects fields once on attach.
 */
public abstract class TrainingSessionTargetBaseFragment extends Fragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile g_2 cachedComponentManager;
    private final Object componentLock = new Object();
    private boolean hasHiltContext;
    private boolean injected = false;

    TrainingSessionTargetBaseFragment() {
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Computed only once per fragment, so a later attach to another activity would keep
            // the old wrapper; the Activity overload checks for that.
            this.componentContext = g_2.b(super.getContext(), this);
            this.hasHiltContext = j5.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking on the volatile field means createComponentManager runs at most once
     * even across threads.
     */
    public final g_2 componentManager() {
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
        // The check passes on first attach, or when the wrapped context still unwraps to the same
        // activity.
        if (!(contextWrapper == null || g_2.d(contextWrapper) == activity)) {
            z = false;
        }
        d_2.d(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless a Hilt context was seen at first attach, in which
        // case the cached wrapper is returned.
        if (super.getContext() != null || this.hasHiltContext) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment.
        return result.cloneInContext(g_2.c(result, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The injected flag makes repeated onAttach calls harmless; fields are set only on the first
     * one.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TargetPhasesFragmentInjector) generatedComponent()).inject((TargetPhasesRecyclerViewFragment) e_2.a(this));
        }
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }
}
