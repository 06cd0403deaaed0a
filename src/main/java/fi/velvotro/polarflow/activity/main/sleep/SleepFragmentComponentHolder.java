package fi.velvotro.polarflow.activity.main.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the pager fragment: holds the component manager, wraps the attach context and injects
 * once.
 */
abstract class SleepFragmentComponentHolder extends Fragment implements p5.c_2 {
    private ContextWrapper _componentContext;
    private boolean canUseComponentContext;
    private volatile n5.g_2 componentManager;
    private final Object _componentManagerLock = new Object();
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
        // Attaching again with a different activity than the wrapped context's fails this check.
        p5.d_2.d(contextWrapper == null || n5.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this._componentContext == null) {
            this._componentContext = n5.g_2.b(super.getContext(), this);
            this.canUseComponentContext = j5.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected n5.g_2 createComponentManager() {
        return new n5.g_2(this);
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the flag set at first wrap allows the wrapped context.
        if (super.getContext() == null && !this.canUseComponentContext) {
            return null;
        }
        initializeComponentContext();
        return this._componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models get a factory built from this fragment and the default one.
        return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guard keeps the entry point call to one run, since both attach paths reach it.
        if (!this._injected) {
            this._injected = true;
            ((SleepPagerFragmentEntryPoint) generatedComponent()).onSleepPagerAttached((SleepPagerFragment) p5.e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(n5.g_2.c(inflater, this));
    }

    /**
     * Double-checked creation; the volatile field and lock give one manager even with racing
     * callers.
     */
    public final n5.g_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this._componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
