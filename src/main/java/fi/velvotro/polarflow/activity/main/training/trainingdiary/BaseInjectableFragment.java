package fi.velvotro.polarflow.activity.main.training.trainingdiary;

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
 * Injecting base for CalendarTabFragment; the subclass must be that type, or the cast in inject
 * fails.
 */
public abstract class BaseInjectableFragment extends Fragment implements c_2 {
  private ContextWrapper contextWrapper;

  private boolean hasBaseContext;

  /**
   * Volatile with double-checked locking so that only one manager is created even across threads.
   */
  private volatile g_2 componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Guards against injecting again when both onAttach overloads run.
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
    ContextWrapper wrapper = contextWrapper;
    // Re-attaching to another activity fails this check; the fragment must not be retained.
    d_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  BaseInjectableFragment() {
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // The wrapper is built only once, on first attach, and kept for the fragment's life.
      contextWrapper = g_2.b(super.getContext(), this);
      hasBaseContext = a_2.a(super.getContext());
    }
  }

  public final g_2 componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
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
    // Returns null only before any attach; after that the wrapper is returned even once detached.
    if (super.getContext() == null && !hasBaseContext) {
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
    if (!injected) {
      // The flag is set before the call, so an exception during injection is not retried.
      injected = true;
      ((TrainingDiaryFragmentInjector2) generatedComponent()).inject((CalendarTabFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Pages inflate with the wrapped context so that their views can reach the component.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
