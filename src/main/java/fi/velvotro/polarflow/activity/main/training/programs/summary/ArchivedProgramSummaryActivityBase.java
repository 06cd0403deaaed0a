/*
 * Injects dependencies into an AtpArchivedProgramSummaryActivity: the constructor registers a
 * context listener, and that listener calls inject once the activity's Context is available.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class ArchivedProgramSummaryActivityBase extends BaseActivity {
  /**
   * Set on the first inject call, so any later call returns without injecting again.
   */
  private boolean injected = false;

  ArchivedProgramSummaryActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ArchivedProgramSummaryActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The component must implement ArchivedProgramSummaryInjector, named here by its full package
    // path, and this instance must be an AtpArchivedProgramSummaryActivity, or a cast throws.
    if (!injected) {
      injected = true;
      ((fi.velvotro.polarflow.activity.main.training.programs.summary.ArchivedProgramSummaryInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectArchivedProgramSummaryActivity((AtpArchivedProgramSummaryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
