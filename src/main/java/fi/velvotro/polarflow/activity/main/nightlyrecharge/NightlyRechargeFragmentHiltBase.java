/*
 * Hilt base for NightlyRechargeFragment. Attaching, through either onAttach overload, first builds
 * a component context wrapper around the host context and then injects the fragment once through
 * the generated component taken from this instance. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater around a fresh one, so lookups and inflated views
 * resolve against the fragment's component context.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import sleepgraph.NightlyRechargeFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;
import app.preconditions.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import fi.velvotro.polarflow.fragment.LifecycleFragment;

abstract class NightlyRechargeFragmentHiltBase extends LifecycleFragment {
  private ContextWrapper contextWrapper;

  private boolean hiltContext;

  /**
   * Set on the first inject, so the second onAttach overload or a later call does not inject
   * again.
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
    // Fails if a wrapper already exists for a different activity, i.e. when one fragment instance
    // is attached to a second host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Runs its body only once; hiltContext captures the FragmentGetContextFix setting of the
    // context present at that moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while there is no host context, unless hiltContext is set, in which case the
    // wrapper is returned or built.
    if (super.getContext() == null && !hiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NightlyRechargeFragment_GeneratedInjector) ((GeneratedComponentManager<?>) IdentityHelper.identity(this)).generatedComponent()).injectNightlyRechargeFragment((NightlyRechargeFragment) IdentityHelper.identity(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a wrapper of the inflater's own context, so inflated views see the fragment's
    // component context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
