/*
 * Injects dependencies into TrainingAnalysisFragment and gives the fragment a context wrapped by
 * FragmentComponentManager. Either onAttach overload first creates the wrapper and then calls
 * inject, which fetches the component as an AnalysisItemInjector and injects the fragment once.
 * getContext returns the cached wrapper. onGetLayoutInflater builds an inflater from a fresh
 * wrapper around the superclass inflater.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.fragment.BaseFragment;

abstract class Hilt_TrainingAnalysisFragment extends BaseFragment {
  /**
   * Created lazily on first need and never cleared by this class, so every later getContext
   * returns the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Records FragmentGetContextFix's flag from the first initialization. getContext uses it to
   * decide whether to return null when the superclass has no context.
   */
  private boolean hasBaseContext;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no superclass context and the flag false, this returns null instead of building a
    // wrapper around a missing context.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AnalysisItemInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TrainingAnalysisFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A cached wrapper is never rebuilt, so attaching again to a different activity must fail
    // here.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }
}
