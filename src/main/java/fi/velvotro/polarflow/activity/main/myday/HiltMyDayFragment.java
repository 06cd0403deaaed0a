package fi.velvotro.polarflow.activity.main.myday;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import n5.g_2;

/**
 * Hilt base for MyDayFragment. It wraps the fragment context and injects members once, on first
 * attach.
 */
public abstract class HiltMyDayFragment extends Fragment implements p5.c_2 {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private boolean disableGetContext;
    private volatile g_2 generatedComponentManager;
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
        // A fragment re-attached to a different activity would keep a component context bound to
        // the old one, so this case fails the check.
        if (contextWrapper != null && g_2.d(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        p5.d_2.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    HiltMyDayFragment() {
    }

    /**
     * The wrapper is created only once. Later attaches reuse it, and that is what makes the
     * activity check above meaningful.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContext = j5.a_2.a(super.getContext());
        }

    }

    /**
     * Double-checked locking: the volatile field plus the lock make sure only one component
     * manager is ever created, even with concurrent callers.
     */
    public final g_2 componentManager() {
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

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless disableGetContext was set at initialization.
        // Otherwise it returns the wrapped component context.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created for this fragment go through m5.a_2.
        return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag stops a second injection when both onAttach overloads run for the same attach.
        if (!this.injected) {
            this.injected = true;
            ((MyDayFragmentInjector)this.generatedComponent()).injectFragment((MyDayFragment) p5.e_2.a(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapped context so inflated views see the component
        // context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
