/*
 * Base fragment that connects TrainingRecordingExeWaitFragment to Hilt. On attach it wraps the
 * host context in a Hilt context wrapper and then injects once through the fragment component,
 * cast to TrainingRecordingExeWaitFragmentInjector. getContext and onGetLayoutInflater both hand
 * out wrapped contexts, so views and lookups made from the fragment resolve against the fragment
 * component. The component manager is built lazily under a lock, and view models come from Hilt's
 * fragment factory.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltTrainingRecordingFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
  // Created lazily on first access.
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Holds Hilt's flag: when the getContext fix is disabled, getContext keeps returning the wrapper
   * even while super.getContext() is null.
   */
  private boolean contextInitialized;

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to one pass.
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
    // The wrapper is built once and never rebuilt, so an attach to a different activity would
    // leave it pointing at the earlier one; the check throws in that case.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  HiltTrainingRecordingFragment() {
    super();
  }

  private void initializeComponentContext() {
    // Built on the first attach or getContext call; later calls reuse it.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager for this.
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

  /**
   * Creates the component manager. This method can be overridden to change the behavior of the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */ this);
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, with the fix enabled, this returns null like a plain fragment; otherwise the
    // wrapper is built on demand and returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        /* fragment= */ this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Fragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      // The generated fragment component must implement TrainingRecordingExeWaitFragmentInjector,
      // or this cast throws.
      TrainingRecordingExeWaitFragmentInjector injector = ((TrainingRecordingExeWaitFragmentInjector) generatedComponent());
      TrainingRecordingExeWaitFragment fragment = (TrainingRecordingExeWaitFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast( this);
      injector.injectExeWaitFragment(fragment);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapped context, so views inflated by the fragment can reach
    // the fragment component.
    result = result.cloneInContext(FragmentComponentManager.createContextWrapper(result, /* fragment= */ this));
    return result;
  }
}
