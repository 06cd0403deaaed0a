/*
 * Injects dependencies into an AtpPeriodAwardPopUpActivity: the constructor registers a context
 * listener, and that listener calls inject once the activity's Context is available.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class PeriodAwardPopUpActivityBase extends BaseActivity {
  /**
   * Set on the first inject call, so any later call returns without injecting again.
   */
  private boolean injected = false;

  PeriodAwardPopUpActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PeriodAwardPopUpActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The component must implement PeriodAwardPopUpInjector and this instance must be an
    // AtpPeriodAwardPopUpActivity, or a cast throws.
    if (!injected) {
      injected = true;
      ((PeriodAwardPopUpInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPeriodAwardPopUpActivity((AtpPeriodAwardPopUpActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
