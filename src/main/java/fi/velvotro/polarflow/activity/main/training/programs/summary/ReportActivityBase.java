/*
 * Injects dependencies into an AtpReportActivity: the constructor registers a context listener,
 * and that listener calls inject once the activity's Context is available.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class ReportActivityBase extends BaseActivity {
  /**
   * Set on the first inject call, so any repeat call does nothing.
   */
  private boolean injected = false;

  ReportActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ReportActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The component must implement ReportInjector and this instance must be an AtpReportActivity,
    // or a cast throws.
    if (!injected) {
      injected = true;
      ((ReportInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReportActivity((AtpReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
