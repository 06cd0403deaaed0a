/*
 * Injects dependencies into an AtpProgramSummaryActivity: the constructor registers a context
 * listener, and that listener calls inject once the activity's Context is available.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class ProgramSummaryActivityBase extends BaseActivity {
  /**
   * Set on the first inject call, so any later call returns without injecting again.
   */
  private boolean injected = false;

  ProgramSummaryActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ProgramSummaryActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The component must implement ProgramSummaryInjector and this instance must be an
    // AtpProgramSummaryActivity, or a cast throws.
    if (!injected) {
      injected = true;
      ((ProgramSummaryInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectProgramSummaryActivity((AtpProgramSummaryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
