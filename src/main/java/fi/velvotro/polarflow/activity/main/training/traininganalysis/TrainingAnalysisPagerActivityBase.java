/*
 * Adds Hilt injection to a TrainingAnalysisPagerActivity on top of BaseTrainingAnalysisActivity.
 * The constructor's context-available listener calls inject during ComponentActivity's onCreate.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class TrainingAnalysisPagerActivityBase extends BaseTrainingAnalysisActivity {
  private boolean injected = false;

  TrainingAnalysisPagerActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The first call passes this activity to the TrainingAnalysisPagerActivityInjector's inject;
    // later calls do nothing.
    if (!injected) {
      injected = true;
      ((TrainingAnalysisPagerActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((TrainingAnalysisPagerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
