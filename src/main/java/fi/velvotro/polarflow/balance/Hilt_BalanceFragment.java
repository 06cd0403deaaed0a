package fi.velvotro.polarflow.balance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import c9.c_2;
import c9.d_2;
import c9.e_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fi.velvotro.polarflow.fragment.BaseFragment;

/**
 * Wraps the fragment's context so it can reach its component, and injects fields on attach.
 */
abstract class Hilt_BalanceFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean usesDeviceContext;

  private boolean injected = false;

  private void initializeComponentContext() {
    // Built once and kept for the fragment's lifetime, so later attaches reuse the first wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesDeviceContext = x8.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless a device context was recorded, matching the plain
    // fragment contract.
    if(super.getContext() == null && !usesDeviceContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call this, so the flag keeps injection to one run.
    if (!injected) {
      injected = true;
      ((BalanceFragmentComponent) ((c_2) e_2.a(this)).generatedComponent()).inject((BalanceFragment) e_2.a(this));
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
    // Inflated views get the wrapped context as well, so they can reach the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Attaching again to a different activity is rejected, since the kept wrapper would still
    // point at the first one.
    d_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
