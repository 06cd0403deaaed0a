package fi.velvotro.polarflow.activity.main.training.programs.summary;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

/**
 * Base for AtpPeriodAwardPopUpActivity; it runs member injection once the activity context exists.
 */
public abstract class PeriodAwardPopUpActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * Registers the injection listener at construction, before any context callback can fire.
   */
  PeriodAwardPopUpActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener defers injection until a Context is available.
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        PeriodAwardPopUpActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes repeated calls run injection only once, so the two injected fields are not
    // reassigned.
    if (!injected) {
      injected = true;
      ((PeriodAwardPopUpInjector) ((p5.c_2) p5.e_2.a(this)).generatedComponent()).injectPeriodAwardPopUpActivity((AtpPeriodAwardPopUpActivity) p5.e_2.a(this));
    }
  }
}
