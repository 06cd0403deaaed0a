package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import fi.velvotro.polarflow.fragment.LifecycleFragment;

import n5.g_2;

import app.preconditions.c_2;
import app.preconditions.d_2;
import app.preconditions.e_2;

/**
 * Fragment base that wraps its context and injects once on attach; the component comes from the
 * object returned by e_2.a, not from a manager held here.
 */
abstract class TrainingAnalysisFragmentBase extends LifecycleFragment {
  private ContextWrapper contextWrapper;

  private boolean hasContextProvider;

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
    // Fails if the fragment is reattached to a different activity than the stored wrapper refers
    // to.
    d_2.d(contextWrapper == null ||  g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Runs its body once; the wrapper and provider flag keep their first values.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =  g_2.b(super.getContext(), this);
      hasContextProvider = j5.a_2.a(super.getContext());
    }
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
  protected void inject() {
    // Guards against double injection from the two onAttach overloads.
    if (!injected) {
      injected = true;
      ((AnalysisItemInjector) ((c_2) e_2.a(this)).generatedComponent())
          .inject((TrainingAnalysisFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the wrapped context.
    return inflater.cloneInContext( g_2.c(inflater, this));
  }
}
