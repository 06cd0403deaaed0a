/*
 * Ties this fragment to a Hilt component and fills its fields when it attaches. Either onAttach
 * overload wraps the host context once, then calls inject. inject fetches the lazily built
 * component, casts it to CyclingTestUpdateDataFragmentInjector and passes in this fragment, which
 * must therefore be a CyclingTestUpdateDataFragment. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and view models are created through Hilt's fragment factory.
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

public abstract class CyclingTestUpdateDataFragmentBase extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  /**
   * True when FragmentGetContextFix is disabled; getContext then keeps returning the wrapper even
   * after the fragment detaches.
   */
  private boolean hasContextProvider;

  private volatile FragmentComponentManager componentManager;

  /**
   * Lock for the double-checked creation in componentManager; volatile on the field makes the
   * finished manager visible to other threads.
   */
  private final Object componentLock = new Object();

  /**
   * AndroidX's onAttach(Context) also calls onAttach(Activity) when an activity hosts the
   * fragment, so inject can run twice per attach; this flag makes later calls no-ops.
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
    // The wrapper is built only once, so reattaching to a different activity would leave it
    // pointing at the old one; checkState throws instead.
    Preconditions.checkState(contextWrapper == null ||  FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  CyclingTestUpdateDataFragmentBase() {}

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
      ((CyclingTestUpdateDataFragmentInjector) generatedComponent())
          .injectFragment((CyclingTestUpdateDataFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
