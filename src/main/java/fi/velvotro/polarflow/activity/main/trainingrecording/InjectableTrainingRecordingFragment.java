/*
 * Base fragment that runs Hilt member injection on attach and makes its views resolve dependencies
 * from the fragment component. Either onAttach overload first wraps the host context through
 * FragmentComponentManager, then calls inject. inject runs once and passes this fragment to the
 * TrainingRecordingFragmentInjector, which it gets from a lazily built component manager.
 * getContext and onGetLayoutInflater hand out that wrapper, and ViewModel creation goes through
 * Hilt's fragment factory layered over the default one.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.preconditions.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableTrainingRecordingFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Gives null only while there is no host context and contextFixEnabled is false; in every
     * other case it builds the wrapper if needed and returns it.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return this.hiltContext;
    }

    /**
     * Builds the wrapper only while hiltContext is null, so the wrapper and contextFixEnabled keep
     * the values from the first call; contextFixEnabled stores the result of
     * isFragmentGetContextFixDisabled.
     */
    private void initializeComponentContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper parentContext = this.hiltContext;
        // True on the first attach, or when the wrapped context leads back to this same activity;
        // attaching to a different activity fails checkState.
        boolean check = parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity;
        Preconditions.checkState(check, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    InjectableTrainingRecordingFragment() {
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component wrapper, so inflated views get a context tied to
        // this fragment.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    private volatile FragmentComponentManager componentManager;
    private ContextWrapper hiltContext;
    private boolean contextFixEnabled;

    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Double-checked creation: the volatile field lets the unlocked read see a complete instance,
     * and the lock makes createComponentManager run once.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((TrainingRecordingFragmentInjector) generatedComponent()).inject(( (MapFragment) UnsafeCasts.unsafeCast(this) ));
        }
    }
}
