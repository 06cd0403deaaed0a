/*
 * Hooks a TrainingAnalysisFragment, built on LifecycleFragment, into Hilt. Unlike the other
 * fragment bases here, it keeps no component manager of its own. inject casts this to
 * GeneratedComponentManager, so the concrete class must implement it, and then passes itself to
 * AnalysisItemInjector.inject. Context wrapping, the reattach check and the wrapped inflater work
 * as in those bases, but no view model factory is overridden.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import fi.velvotro.polarflow.fragment.LifecycleFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class TrainingAnalysisFragmentBase extends LifecycleFragment {
  private ContextWrapper contextWrapper;

  private boolean hasContextProvider;

  /**
   * Keeps inject from running twice when onAttach(Context) forwards to onAttach(Activity).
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
    Preconditions.checkState(contextWrapper == null ||  FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =  FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextProvider = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when the fragment is detached and FragmentGetContextFix is enabled;
    // otherwise it returns the wrapper, created on demand.
    if (super.getContext() == null && !hasContextProvider) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  /**
   * Replaces LifecycleFragment's inject without calling super.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AnalysisItemInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((TrainingAnalysisFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
