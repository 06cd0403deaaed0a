package fi.velvotro.polarflow.activity.main.skintemp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import n5.g_2;

/** Fragment base that injects SleepSkinTemperatureFragment when it is attached */
public abstract class InjectableFragment extends Fragment implements p5.c_2 {
    private ContextWrapper componentContext;

    private boolean contextInitialized;

    private volatile g_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        p5.d_2.d(
                componentContext == null
                        || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    InjectableFragment() {
    }

    /**
     * Keeps the first wrapper, so one fragment instance cannot move to another activity.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            contextInitialized = j5.a_2.a(super.getContext());
        }
    }

    /** Returns the component manager, creating it on first use. */
    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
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
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag stops a second injection when both attach overloads run.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SleepSkinTemperatureCallback) generatedComponent()).onSkinTemperatureBound((SleepSkinTemperatureFragment) p5.e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
