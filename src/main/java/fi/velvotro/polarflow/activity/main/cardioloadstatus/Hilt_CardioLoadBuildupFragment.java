/*
 * Wraps the cardio load buildup fragment's host context in a dependency-injection component
 * context and injects its dependencies on attach. Both onAttach overloads create the wrapper and
 * call inject. inject fills the CardioLoadBuildupFragment through a
 * CardioLoadStatusFragmentInjector taken from this object's component. getContext and the layout
 * inflater return wrapped contexts that lead back to that component.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fi.velvotro.polarflow.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class Hilt_CardioLoadBuildupFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextAvailable;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // A true result keeps the cached wrapper returned from getContext even after the platform
      // context turns null.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null comes back only with no host context and no retained wrapper; otherwise the wrapper is
    // built once and then reused.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, because both onAttach overloads call inject and the fragment must
      // be injected only once.
      injected = true;
      ((CardioLoadStatusFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((CardioLoadBuildupFragment) UnsafeCasts.unsafeCast(this));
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
    // An existing wrapper must come from the same activity now attaching; a different activity
    // throws, because the cached wrapper and injected fields would still point at the previous
    // one.
    Preconditions.checkState(wrappedContext == null  || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
