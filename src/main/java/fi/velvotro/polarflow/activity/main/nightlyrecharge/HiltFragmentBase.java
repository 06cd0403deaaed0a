/*
 * Hilt base for NightlyRechargePagerFragment that also acts as its own component manager.
 * componentManager lazily creates one FragmentComponentManager, generatedComponent delegates to
 * it, and inject casts that component to the pager fragment's injector. Attaching builds a context
 * wrapper and injects once. getContext, the layout inflater and the default ViewModel factory all
 * route through these Hilt pieces.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import sleepgraph.NightlyRechargePagerFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;
import app.preconditions.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean hiltContext;

  /**
   * Created lazily by componentManager. volatile ensures that a thread seeing it non-null also
   * sees it fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Set on the first inject, so re-entering onAttach never injects twice.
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
    // Fails when a cached wrapper belongs to a different activity, meaning the same instance was
    // attached to a new host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The wrapper and the hiltContext flag are fixed on first call and reused afterwards.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the second null check inside the lock stops two threads that both
      // saw null from creating two managers.
      synchronized (lock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * componentManager calls this at most once per instance, so an override decides which manager
   * every later generatedComponent call uses.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context this returns null unless hiltContext is set, in which case it falls
    // through to the wrapper.
    if (super.getContext() == null && !hiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The casts require the generated component to be the pager fragment's injector and the
      // target to be a NightlyRechargePagerFragment; any other combination fails with a
      // ClassCastException.
      injected = true;
      ((NightlyRechargePagerFragment_GeneratedInjector) generatedComponent()).injectNightlyRechargePagerFragment((NightlyRechargePagerFragment) IdentityHelper.identity(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component wrapper of its own context, so views inflated through
    // it see the fragment's component context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
