/*
 * Gives the full-screen graph activity its dependency component: a lazily created
 * ActivityComponentManager, injection once a context is available, and a view-model factory
 * wrapped by ViewModelFactories. In onCreate, if the application is a generated component manager,
 * the component's SavedStateHandleHolder is fetched and, when invalid, given the default
 * view-model creation extras. onDestroy clears that holder. The injected flag lets inject() run
 * the injector only once.
 */
package fi.velvotro.polarflow.activity.main.training;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class TrainingFullScreenGraphActivityBase extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Stays null when onCreate finds no generated application component, which is why onDestroy
   * checks it before clearing.
   */
  private SavedStateHandleHolder componentHolder;

  /**
   * Volatile so the double-checked read in componentManager() sees a fully built manager without
   * locking on every call.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Only the first caller builds the manager under the lock; later callers get the cached
   * instance.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initializeHiltComponent() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHolder = componentManager().getSavedStateHandleHolder();

      // Extras are supplied only when the holder reports itself invalid, so a holder that is
      // already valid keeps its existing state.
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  TrainingFullScreenGraphActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so later calls from the context listener or elsewhere do
      // nothing.
      injected = true;
      ((TrainingFullScreenGraphActivityInjector) generatedComponent()).inject((TrainingFullScreenGraphActivity) IdentityHelper.identity(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeHiltComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
