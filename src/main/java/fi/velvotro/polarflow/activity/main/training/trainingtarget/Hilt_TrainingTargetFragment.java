/*
 * Base class for the training target fragment that gives it a Hilt-wrapped context and performs
 * its dependency injection. The wrapper is created lazily from the fragment's own context and then
 * returned by getContext. The same wrapper kind is applied to the layout inflater, so views
 * inflated by the fragment see the component context too. Both onAttach overloads create the
 * wrapper first and then inject; the injected flag limits injection to the first attach.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fi.velvotro.polarflow.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class Hilt_TrainingTargetFragment extends BaseFragment {
  /**
   * Created on the first attach or getContext call and reused afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * True when FragmentGetContextFix is disabled; getContext then keeps returning the wrapper even
   * after the fragment is detached.
   */
  private boolean contextInjected;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment (super context null) reports null, as a plain
    // Fragment does.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so re-entry during injection does not inject twice.
      injected = true;
      ((injection.TrainingTargetFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTrainingTargetFragment((TrainingTargetFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must belong to the activity being attached; reattaching to another
    // activity would leave the wrapper pointing at the old one, so it throws instead.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
