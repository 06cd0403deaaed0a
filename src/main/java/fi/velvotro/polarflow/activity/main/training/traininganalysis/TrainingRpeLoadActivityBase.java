package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

import app.preconditions.c_2;
import app.preconditions.e_2;

/**
 * Activity base for the RPE screen; injects once when a context becomes available.
 */
abstract class TrainingRpeLoadActivityBase extends BaseActivity {
  private boolean injected = false;

  TrainingRpeLoadActivityBase() {
    // Listener added in the constructor, ahead of the context becoming available.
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
    // Runs at most once per instance.
    if (!injected) {
      injected = true;
      ((TrainingRpeLoadInjector) ((c_2) e_2.a(this)).generatedComponent())
          .injectActivity((TrainingRpeLoadActivity) e_2.a(this));
    }
  }
}
