/*
 * Gives a fragment its own lazily built dependency component and ties injection to attachment.
 * Both onAttach overloads wrap the host context through FragmentComponentManager and then call
 * inject(), which casts the generated component to TestRecordingTestWaitFragmentInjector and
 * injects the concrete fragment once. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups and inflated views go through the component-aware wrapper. The view-model
 * factory is likewise wrapped by ViewModelFactories.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;
import app.preconditions.Preconditions;
import app.viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class TestRecordingTestWaitFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked read in componentManager() sees a fully built manager without
   * taking the lock on every call.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Wrapper around the host context, created once on first attach or getContext call and then
   * reused.
   */
  private ContextWrapper baseContext;

  private boolean hasParentHiltContext;

  private boolean injected = false;

  TestRecordingTestWaitFragmentBase() {
  }

  /**
   * Double-checked locking: only the first caller builds the manager, and later callers return the
   * cached one without locking.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attachment super.getContext() is null and null is returned, unless the flag was set
    // to true during an earlier initialization; in that case the cached wrapper is still returned.
    if (super.getContext() == null && !hasParentHiltContext) {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed only once, together with the wrapper, from the same host context.
      hasParentHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context is wrapped before inject() runs, so the component is built against the wrapped
    // context.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = baseContext;
    if (wrappedActivity != null) {
      // A second attach to a different activity fails this state check, because the wrapper cached
      // from the first attach still points at the old activity.
      Preconditions.checkState(
          FragmentComponentManager.findActivity(wrappedActivity) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be"
              + " retained.");
    }
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      // Set first so the injector runs at most once even though both onAttach overloads call
      // inject().
      injected = true;
      ((TestRecordingTestWaitFragmentInjector) generatedComponent()).inject((TestRecordingTestWaitFragment) IdentityHelper.identity(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so views inflated for this fragment also see the
    // component-aware context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
