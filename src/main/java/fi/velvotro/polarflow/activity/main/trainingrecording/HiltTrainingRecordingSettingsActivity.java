/*
 * Injects TrainingRecordingSettingsActivity through Hilt. The constructor registers a
 * context-available listener that calls inject, and inject runs once, casting this to a generated
 * component manager and its component to TrainingRecordingSettingsActivityInjector. The superclass
 * chain must therefore implement the component-manager interface, or the cast throws.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class HiltTrainingRecordingSettingsActivity extends RecordingSettingsBaseActivity {
  private boolean injected = false;

  /**
   * Injects the Activity.
   */
  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so later context callbacks return without injecting again.
      injected = true;
      TrainingRecordingSettingsActivityInjector injector = ((TrainingRecordingSettingsActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());
      TrainingRecordingSettingsActivity activity = (TrainingRecordingSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast( this);
      injector.injectSettingsActivity(activity);
    }
  }

  HiltTrainingRecordingSettingsActivity() {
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
}
