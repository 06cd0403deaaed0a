/*
 * Serves as the base for BlogFragment: it wraps the host context in a component context and
 * injects the fragment's members once. Both onAttach overloads create the wrapper lazily and then
 * inject. getContext returns that wrapper instead of the raw host context. Layout inflaters are
 * cloned onto a wrapper so that inflated views see it too. The wrapper and the injected flag are
 * per-instance state, so repeated attaches reuse them.
 */
package fi.velvotro.polarflow.activity.main.blog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.fragment.LifecycleFragment;

public abstract class HiltBlogFragmentBase extends LifecycleFragment {
  private ContextWrapper componentContext;

  /**
   * When {@code true}, {@link #getContext()} keeps returning the component context even if the
   * fragment has no host context.
   */
  private boolean disableGetContextFix;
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
    // A second attach to a different activity would leave the cached wrapper pointing at the first
    // one, so that case fails the state check; a first attach or the same activity passes.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be reta"
            + "ined.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // When detached and the fix is on, this returns null. When the fix is disabled, it falls
    // through and returns the cached wrapper, or builds one from the current host context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Creates the component context wrapper once and keeps it for the lifetime of this fragment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // The flag limits injection to the first call, even though both onAttach paths call this.
    if (!injected) {
      injected = true;
      ((BlogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectFragment((BlogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
