/*
 * Injects dependencies into an AtpWorkoutPreviewActivity: the constructor registers a context
 * listener, and that listener calls inject once the activity's Context is available.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class WorkoutPreviewActivityBase extends BaseActivity {
  /**
   * Set on the first inject call, so any later call returns without injecting again.
   */
  private boolean injected = false;

  WorkoutPreviewActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        WorkoutPreviewActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The component must implement WorkoutPreviewInjector and this instance must be an
    // AtpWorkoutPreviewActivity, or a cast throws.
    if (!injected) {
      injected = true;
      ((WorkoutPreviewInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWorkoutPreviewActivity((AtpWorkoutPreviewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
