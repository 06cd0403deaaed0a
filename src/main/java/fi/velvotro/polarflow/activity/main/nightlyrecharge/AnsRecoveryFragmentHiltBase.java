/*
 * Hilt base for AnsRecoveryFragment. Both onAttach overloads build a component context wrapper
 * around the host context and then inject the fragment once. getContext and onGetLayoutInflater
 * hand out Hilt wrappers, so lookups and inflated views go through the fragment's component
 * context. The context wrapper is built on first need and kept afterwards.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import sleepgraph.AnsRecoveryFragment_GeneratedInjector;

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

abstract class AnsRecoveryFragmentHiltBase extends LifecycleFragment {
  private ContextWrapper contextWrapper;

  private boolean hiltContext;

  /**
   * Set on the first inject, so a second onAttach call does not inject again.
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
    // Fails when a cached wrapper belongs to a different activity, that is, when the same fragment
    // instance is attached to a new host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Builds the wrapper only once. hiltContext records the FragmentGetContextFix setting read
    // from the host context at that moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the host context is null, and this returns null unless hiltContext is set. In
    // that case it falls through to the cached or a newly built wrapper.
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
      ((AnsRecoveryFragment_GeneratedInjector) ((GeneratedComponentManager<?>) IdentityHelper.identity(this)).generatedComponent()).injectAnsRecoveryFragment((AnsRecoveryFragment) IdentityHelper.identity(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context, so views inflated through it see the fragment's component
    // context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
