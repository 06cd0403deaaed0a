package fi.velvotro.polarflow.activity.main.trainingrecording;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import n5.h_2;

/**
 * Base activity that injects on context availability and owns the helper that ties the lifecycle
 * to view models.
 */
public abstract class HiltModeSettingsActivity extends ComponentActivity implements p5.c_2 {
  private h_2 lifecycleHelper;
  private volatile n5.a_2 componentManagerInstance;
  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Returns the component manager for this.
   */
  public final n5.a_2 componentManager() {
    // Double-checked locking, which is correct only because the field is volatile.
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
  protected n5.a_2 createComponentManager() {
    return new n5.a_2(this);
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
    // The helper is only set up when the application implements p5.b_2. In any other case,
    // onDestroy skips it.
    if (getApplication() instanceof p5.b_2) {
      h_2 helper = componentManager().b();
      lifecycleHelper = helper;
      if (helper.b()) {
        helper.c(getDefaultViewModelCreationExtras());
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
    h_2 helper = lifecycleHelper;
    if (helper != null) {
      helper.a();
    }
  }

  /**
   * Injects the Activity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ModeSettingsInjector) generatedComponent()).inject((TrainingRecordingModeSettingsActivity) p5.e_2.a(this));
    }
  }

  HiltModeSettingsActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection runs when the context becomes available, which happens before onCreate, so fields
    // are set before the subclass uses them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return m5.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
