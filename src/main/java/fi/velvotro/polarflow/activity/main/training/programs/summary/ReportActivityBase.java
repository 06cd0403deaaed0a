package fi.velvotro.polarflow.activity.main.training.programs.summary;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

/**
 * Base for AtpReportActivity; it runs member injection once the activity context exists.
 */
public abstract class ReportActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * Registers the injection listener at construction, before any context callback can fire.
   */
  ReportActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener defers injection until a Context is available.
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        ReportActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes repeated calls inject only once.
    if (!injected) {
      injected = true;
      ((ReportInjector) ((p5.c_2) p5.e_2.a(this)).generatedComponent()).injectReportActivity((AtpReportActivity) p5.e_2.a(this));
    }
  }
}
