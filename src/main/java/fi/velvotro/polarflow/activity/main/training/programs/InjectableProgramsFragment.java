/*
 * Hilt base for ProgramsFragment. On attach, it wraps the host context in a component-aware
 * ContextWrapper and injects the fragment's members once through the generated component. The
 * wrapper is created on first use and reused by getContext and the layout inflater. The component
 * manager is created lazily under a lock, and view models come from Hilt's factory layered over
 * the default one.
 */
package fi.velvotro.polarflow.activity.main.training.programs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.preconditions.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class that injects the members of ProgramsFragment. */
public abstract class InjectableProgramsFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  /**
   * True when the getContext fix is disabled; getContext then returns the wrapper even after
   * super.getContext() becomes null.
   */
  private boolean hiltContext;
  // Cached component manager, created on the first componentManager() call.
  private volatile FragmentComponentManager managerInstance;
  private final Object lock = new Object();
  /**
   * Prevents a second injection, since both onAttach overloads call inject().
   */
  private boolean injected = false;
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  InjectableProgramsFragment() {
    super();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Attaching to a different activity fails, because the wrapper and component stay bound to the
    // first activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock once the manager
    // is set.
    if (managerInstance == null) {
      synchronized (lock) {
        if (managerInstance == null) {
          managerInstance = createComponentManager();
        }
      }
    }
    return managerInstance;
  }

  /**
   * Creates a new component manager; {@link #componentManager()} caches the one it creates.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, null is returned unless the fix is disabled, in which case the existing
    // wrapper is returned.
    if (super.getContext() == null && !hiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject(){

    if(!injected){
      // Inject the members of ProgramsFragment
      injected = true;
      ((ProgramsFragmentComponent) this.generatedComponent()).injectFragment((ProgramsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here receive the wrapper context, so they can reach the fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
