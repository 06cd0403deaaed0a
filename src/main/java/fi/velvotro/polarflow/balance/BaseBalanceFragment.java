package fi.velvotro.polarflow.balance;

import V5.y_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import fi.velvotro.polarflow.fragment.LifecycleFragment;
import app.preconditions.d_2;

/**
 * Builds a wrapped component context for the fragment and injects it once. This happens on
 * whichever onAttach overload runs first.
 */
abstract class BaseBalanceFragment extends LifecycleFragment  {
  private ContextWrapper componentContext;
  private boolean contextReady;
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context must exist before inject(), because the generated component is reached through
    // this fragment.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // The check fails if the fragment is re-attached to a different activity than the one already
    // wrapped.
    d_2.d(componentContext == null || n5.g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }

  private void initializeComponentContext() {
    // Runs only once. Later attaches reuse the first wrapper.
    if (this.componentContext == null) {
      componentContext = n5.g_2.b(super.getContext(), this);
      contextReady = j5.a_2.a(super.getContext());
    }

  }

  @Override
  public Context getContext() {
    // Returns null before attach. Once the context is ready, it returns the wrapped context rather
    // than the raw one.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // The guard makes repeated calls from both onAttach overloads harmless.
    if (!injected) {
      injected = true;
      ((y_2) ((p5.c_2) p5.e_2.a(this)).generatedComponent()).m((BalanceFragment) p5.e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that inflated views receive the wrapped context.
    return result.cloneInContext(n5.g_2.c(result, this));
  }
}
