/*
 * Wraps the blog fragment's host context in a dependency-injection component context and injects
 * the fragment's dependencies when it attaches. Both onAttach overloads build the wrapper from the
 * host context and then call inject. inject asks the component behind this object's
 * GeneratedComponentManager for a BlogFragmentInjector, which fills the BlogFragment. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so views inflated here reach the same
 * component.
 */
package fi.velvotro.polarflow.activity.main.blog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fi.velvotro.polarflow.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BlogFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextAvailable;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When the fix flag reports disabled, this is true and getContext keeps returning the cached
      // wrapper even after the platform context becomes null.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null comes back only when there is no host context and the flag did not keep the wrapper
    // available; otherwise the wrapper is created on first use and then reused.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the second onAttach call, or any later call, does not inject
      // again.
      injected = true;
      ((BlogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((BlogFragment) UnsafeCasts.unsafeCast(this));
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
    ContextWrapper wrappedContext = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity; otherwise an
    // IllegalStateException is thrown, since the cached wrapper and injected fields would still
    // refer to the old activity.
    Preconditions.checkState(wrappedContext == null  || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
