/*
 * Gives SleepFragment its dependencies and a wrapped context. On either onAttach overload, it
 * builds a component context wrapper once and then injects itself once through
 * SleepFragmentEntryPoint. getContext() and the layout inflater return that wrapper instead of the
 * plain context. The Activity overload also rejects reattachment to a different activity.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fi.velvotro.polarflow.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class Hilt_SleepFragment extends BaseFragment {

  private boolean injected = false;
  private ContextWrapper componentContext;
  private boolean hasParentContext;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Remembers whether the context fix is disabled. When it is, getContext() keeps returning
      // the wrapper after the base context is gone.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, this returns null like a plain fragment, unless hasParentContext says to
    // keep returning the wrapper.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }

    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SleepFragmentEntryPoint)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSleepFragment(((SleepFragment)UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Inflates views with the fragment's component context wrapper.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This passes on a first attach, when the wrapper is still null, or when the wrapper's
    // activity is this one. Reattaching to a new activity fails here.
    Preconditions.checkState(
      componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    initializeComponentContext();
    inject();
  }

}
