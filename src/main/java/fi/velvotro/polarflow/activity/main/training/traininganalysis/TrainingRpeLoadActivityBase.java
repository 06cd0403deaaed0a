/*
 * Injects a TrainingRpeLoadActivity at most once. A context-available listener set up in the
 * constructor calls inject during ComponentActivity's onCreate.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class TrainingRpeLoadActivityBase extends BaseActivity {
  private boolean injected = false;

  TrainingRpeLoadActivityBase() {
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
    // The flag stops repeat injection; the component, cast to TrainingRpeLoadInjector, fills the
    // fields through injectActivity.
    if (!injected) {
      injected = true;
      ((TrainingRpeLoadInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectActivity((TrainingRpeLoadActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
