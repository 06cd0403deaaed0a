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
    // Runs only once, even if the context callback fires again.
    if (!injected) {
      injected = true;
      WorkoutActivityInjector injector = ((WorkoutActivityInjector) ((p5.c_2) p5.e_2.a(this)).generatedComponent());
      TrainingRecordingWorkoutActivity activity = (TrainingRecordingWorkoutActivity) p5.e_2.a( this);
      injector.inject(activity);
    }
  }

  HiltTrainingRecordingWorkoutActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection runs when the context becomes available, which happens before onCreate, so the
    // injected fields are ready there.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
