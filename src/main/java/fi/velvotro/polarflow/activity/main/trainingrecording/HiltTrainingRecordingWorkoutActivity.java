/*
 * Injects TrainingRecordingWorkoutActivity through Hilt. The constructor registers a
 * context-available listener that calls inject; inject runs once, casting this to a generated
 * component manager and its component to WorkoutActivityInjector. BaseActivity must therefore
 * implement the component-manager interface, or the cast throws.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class HiltTrainingRecordingWorkoutActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Injects the Activity.
   */
  @Override
  protected void inject() {
    if (!injected) {
      // Set first, so repeated context callbacks skip injection.
      injected = true;
      WorkoutActivityInjector injector = ((WorkoutActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());
      TrainingRecordingWorkoutActivity activity = (TrainingRecordingWorkoutActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast( this);
      injector.inject(activity);
    }
  }

  HiltTrainingRecordingWorkoutActivity() {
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
