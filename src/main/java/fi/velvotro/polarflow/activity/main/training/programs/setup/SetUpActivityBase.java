/*
 * Injects dependencies into an AtpSetUpActivity: the constructor registers a context listener,
 * which calls inject once the activity's Context is available.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class SetUpActivityBase extends BaseActivity {
  /**
   * Set on the first inject call, so any repeat call does nothing.
   */
  private boolean injected = false;

  SetUpActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        SetUpActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The component must implement SetUpInjector and this instance must be an AtpSetUpActivity, or
    // a cast throws.
    if (!injected) {
      injected = true;
      ((SetUpInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSetUpActivity((AtpSetUpActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
