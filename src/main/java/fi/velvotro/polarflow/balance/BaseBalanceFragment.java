/*
 * Attaches Hilt injection to BalanceFragment. On attach it creates a context wrapper tied to this
 * fragment, then injects the fragment's fields once through BalanceFragment_GeneratedInjector. The
 * fields componentContext, contextReady and injected are shared by both onAttach overloads,
 * getContext and inject, and each is set at most once, so a repeated attach reuses the first
 * wrapper.
 */
package fi.velvotro.polarflow.balance;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import fi.velvotro.polarflow.fragment.LifecycleFragment;
import dagger.hilt.internal.Preconditions;

abstract class BaseBalanceFragment extends LifecycleFragment  {
  private ContextWrapper componentContext;
  private boolean contextReady;
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // With an Activity host, androidx Fragment.onAttach(Context) calls onAttach(Activity), so the
    // wrapper and injection are done inside super.onAttach and the two calls below find nothing
    // left to do.
    super.onAttach(context);
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails with the quoted message when a wrapper already exists for a different activity.
    Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public Context getContext() {
    // Returns null only while there is no base context and contextReady is false; otherwise it
    // returns the wrapper, not the plain context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so repeat calls do nothing and an injection that
      // throws is not retried.
      injected = true;
      ((BalanceFragment_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBalanceFragment((BalanceFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }
}
