/*
 * Base activity that wires TrainingRecordingModeSettingsActivity into Hilt. The constructor
 * registers a context-available listener, so inject runs as soon as the activity has a context;
 * inject casts the lazily built activity component to ModeSettingsInjector and passes this
 * instance. onCreate fetches the component manager's saved-state holder when the application is a
 * Hilt component manager, seeding it with the default view-model creation extras if it is invalid,
 * and onDestroy clears it. View models are created through Hilt's activity factory, which wraps
 * the default one.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltModeSettingsActivity extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
  private SavedStateHandleHolder lifecycleHelper;
  /**
   * volatile so a thread that skips the lock still sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
  private final Object componentLock = new Object();

  /**
   * Guards inject so a repeated context callback does not inject a second time.
   */
  private boolean injected = false;

  /**
   * Returns the component manager for this.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check avoids the lock once built, the inner one ensures
    // only one manager is created when two threads race.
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
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  // Component getter.

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void setupLifecycleHelper() {
    // The holder exists only for a Hilt application; otherwise lifecycleHelper stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      SavedStateHandleHolder helper = componentManager().getSavedStateHandleHolder();
      lifecycleHelper = helper;
      if (helper.isInvalid()) {
        helper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupLifecycleHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder helper = lifecycleHelper;
    if (helper != null) {
      helper.clear();
    }
  }

  /**
   * Injects the Activity.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a reentrant call returns at once.
      injected = true;
      ((ModeSettingsInjector) generatedComponent()).inject((TrainingRecordingModeSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  HiltModeSettingsActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
