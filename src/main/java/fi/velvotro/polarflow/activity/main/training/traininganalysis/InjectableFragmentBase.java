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
 * Fragment base that sets up its component context and injects once on attach; the cast in
 * inject() means the concrete fragment must be a WalkingTestUpdateDataFragment.
 */
public abstract class InjectableFragmentBase extends Fragment implements c_2 {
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

  InjectableFragmentBase() {}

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
   * Double-checked locking; volatile makes the created manager visible to other threads.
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
    // At most one injection despite both onAttach overloads calling this.
    if (!injected) {
      injected = true;
      ((UserDataVisitor) generatedComponent())
          .visitUserData((WalkingTestUpdateDataFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see the fragment's wrapped context.
    return inflater.cloneInContext( g_2.c(inflater, this));
  }
}
