package fi.velvotro.polarflow.activity.main.sleep.week;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import j5.a_2;

import n5.g_2;

/**
 * Base fragment that sets up the injection component and a wrapped context before
 * SleepWeekFragment uses its injected fields.
 */
public abstract class Hilt_SleepWeekFragment extends Fragment implements p5.c_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile g_2 componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The component context is set up first because inject() uses it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        boolean contextMatches;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A retained fragment re-attached to a different activity would keep a stale component, so
        // a context mismatch fails the check below.
        if (contextWrapper != null && g_2.d(contextWrapper) != activity) {
            contextMatches = false;
        } else {
            contextMatches = true;
        }
        p5.d_2.d(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    Hilt_SleepWeekFragment() {
    }

    /**
     * Runs only once; later attaches reuse the first wrapped context.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking on a volatile field makes sure only one component manager is ever
     * created, even across threads.
     */
    public final g_2 componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, null is returned unless the flag read at initialisation turns this
        // behaviour off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be built through the injection component.
        return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag makes injection happen once even though both onAttach overloads call it.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SleepWeekFragment_GeneratedInjector) generatedComponent()).injectSleepWeekFragment((SleepWeekFragment) p5.e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that views inflated here see the component context.
        return onGetLayoutInflater.cloneInContext(g_2.c(onGetLayoutInflater, this));
    }
}
