package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import app.preconditions.c_2;
import app.preconditions.e_2;

/**
 * Adds one-time injection on context availability to the shared analysis activity base.
 */
abstract class TrainingAnalysisActivityBase extends BaseTrainingAnalysisActivity {
  private boolean injected = false;

  TrainingAnalysisActivityBase() {
    // Listener added in the constructor so it fires when the context first becomes available.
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
      ((TrainingAnalysisActivityInjector) ((c_2) e_2.a(this)).generatedComponent())
          .injectActivity((TrainingAnalysisActivity) e_2.a(this));
    }
  }
}
