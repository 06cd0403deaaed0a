/*
 * Lets this fragment take part in Hilt injection. Attaching wraps the host context a single time
 * and then runs inject. inject fetches the lazily created component, casts it to
 * MaxHrUpdateDataFragmentInjector and calls visitMaxHrUpdateDataFragment with this fragment, so
 * subclasses must be MaxHrUpdateDataFragment. Inflated views and getContext callers see the
 * wrapped context, and view models are created through Hilt's fragment factory.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MaxHrUpdateDataFragmentBase extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  /**
   * Records whether FragmentGetContextFix is disabled; if so, getContext returns the wrapper
   * instead of null once detached.
   */
  private boolean hasContextProvider;

  private volatile FragmentComponentManager componentManager;

  /**
   * Guards creation of componentManager; the re-check inside the lock stops two threads from each
   * building one.
   */
  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject, and onAttach(Context) calls onAttach(Activity) when an
   * activity hosts the fragment, so this flag keeps injection to one pass.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the fragment was already wrapped for another activity, because the once-built
    // wrapper cannot follow it to a new host.
    Preconditions.checkState(contextWrapper == null ||  FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Package-private, so only classes in this package can extend it.
   */
  MaxHrUpdateDataFragmentBase() {}

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =  FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextProvider = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasContextProvider) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MaxHrUpdateDataFragmentInjector) generatedComponent())
          .visitMaxHrUpdateDataFragment((MaxHrUpdateDataFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
