/*
 * Lets a MyDayFragment subclass receive Hilt field injection when it attaches. Each onAttach
 * overload builds one context wrapper, then injects through the component from a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out wrappers tied to this
 * fragment.
 */
package fi.velvotro.polarflow.activity.main.myday;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltMyDayFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private boolean disableGetContext;
    /**
     * Volatile, so that the unlocked read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager generatedComponentManager;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // With no wrapper yet, the check passes. For example, a wrapper built for activity A
        // followed by an attach to activity B makes sameActivity false, and checkState fails.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltMyDayFragment() {
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // This runs only on the first call. Callers run super.onAttach first, so
            // super.getContext() is the host context here.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager componentManager() {
        // The re-check inside the lock makes createComponentManager run at most once, even when
        // threads race.
        if (this.generatedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.generatedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the fix is disabled; in that case the stored
        // wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag keeps injection to one run when both onAttach overloads fire. The casts require
        // a MyDayFragment instance and a component implementing MyDayFragmentInjector.
        if (!this.injected) {
            this.injected = true;
            ((MyDayFragmentInjector)this.generatedComponent()).injectFragment((MyDayFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone get a context wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
