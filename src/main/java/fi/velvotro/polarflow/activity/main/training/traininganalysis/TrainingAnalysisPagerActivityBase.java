package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import app.preconditions.c_2;
import app.preconditions.e_2;

/**
 * Adds one-time injection on context availability to the shared analysis activity base.
 */
abstract class TrainingAnalysisPagerActivityBase extends BaseTrainingAnalysisActivity {
  private boolean injected = false;

  TrainingAnalysisPagerActivityBase() {
    // Listener added in the constructor so it is registered before the context becomes available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Injection runs at most once per instance.
    if (!injected) {
      injected = true;
      ((TrainingAnalysisPagerActivityInjector) ((c_2) e_2.a(this)).generatedComponent())
          .inject((TrainingAnalysisPagerActivity) e_2.a(this));
    }
  }
}
