package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import j5.a_2;

import n5.g_2;

import app.preconditions.c_2;
import app.preconditions.d_2;
import app.preconditions.e_2;

/**
 * Fragment base that sets up its component context and injects once on attach.
 */
public abstract class RunningTestUpdateDataFragmentBase extends Fragment implements c_2 {
  private ContextWrapper contextWrapper;

  private boolean hasContextProvider;

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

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
    // Fails when reattached to a different activity than the wrapper refers to.
    d_2.d(contextWrapper == null ||  g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  RunningTestUpdateDataFragmentBase() {}

  /**
   * Runs its body once; later calls keep the first wrapper.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =  g_2.b(super.getContext(), this);
      hasContextProvider = a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking; volatile publishes the manager safely across threads.
   */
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
    // Null only when detached without a context provider.
    if (super.getContext() == null && !hasContextProvider) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return m5.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guards against double injection from the two onAttach overloads.
    if (!injected) {
      injected = true;
      ((RunningTestUpdateDataFragmentInjector) generatedComponent())
          .inject((RunningTestUpdateDataFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the fragment's wrapped context.
    return inflater.cloneInContext( g_2.c(inflater, this));
  }
}
