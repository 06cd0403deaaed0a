/*
 * Base fragment that injects its members through Hilt on attach. Attaching wraps the host context,
 * then inject casts this fragment to PhasedTrainingSessionTargetFragment and passes it to
 * injectPhasedFragment on the component. The component manager that supplies the component is
 * created lazily under a lock. getContext, the layout inflater and the ViewModel factory all route
 * through the fragment's component.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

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

public abstract class PhasedTrainingSessionTargetFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Null only when there is no host context and contextFixEnabled is false; otherwise it makes
   * sure the wrapper exists and returns it.
   */
  public Context getContext() {
    if (super.getContext() == null && !this.contextFixEnabled) {
      return null;
    }
    initializeComponentContext();
    return this.hiltContext;
  }

  /**
   * Does nothing once hiltContext is set, so the first host context fixes the wrapper;
   * contextFixEnabled receives isFragmentGetContextFixDisabled's answer.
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
    // Passes if nothing has been wrapped yet or the wrapper's activity is the one being attached;
    // a different activity fails checkState.
    boolean check = parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity;
    Preconditions.checkState(check, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  PhasedTrainingSessionTargetFragmentBase() {
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The returned inflater is a clone whose context is a component wrapper around the original
    // inflater.
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  /**
   * Volatile so the double-checked read in componentManager() outside the lock sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper hiltContext;
  private boolean contextFixEnabled;

  private final Object componentManagerLock = new Object();
  /**
   * Once true, inject() does nothing, which keeps injection to a single run per instance.
   */
  private boolean injected = false;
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
      ((PhasedTrainingSessionTargetFragmentInjector) generatedComponent()).injectPhasedFragment(((PhasedTrainingSessionTargetFragment) UnsafeCasts.unsafeCast(this)));
    }
  }
}
