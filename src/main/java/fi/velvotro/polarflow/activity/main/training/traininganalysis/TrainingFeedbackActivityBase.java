package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

import app.preconditions.c_2;
import app.preconditions.e_2;

/**
 * Activity base that injects once when a context becomes available.
 */
abstract class TrainingFeedbackActivityBase extends BaseActivity {
  private boolean injected = false;

  TrainingFeedbackActivityBase() {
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
    // Injection runs at most once per instance.
    if (!injected) {
      injected = true;
      ((FeedbackCallback) ((c_2) e_2.a(this)).generatedComponent())
          .onFeedbackReceived((TrainingFeedbackActivity) e_2.a(this));
    }
  }
}
