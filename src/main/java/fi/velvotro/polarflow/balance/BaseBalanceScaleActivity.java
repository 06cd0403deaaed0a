package fi.velvotro.polarflow.balance;

import V5.C_2;

import android.content.Context;

import app.context.b_2;
import fi.velvotro.polarflow.activity.BaseActivity;

abstract class BaseBalanceScaleActivity extends BaseActivity  {
  private boolean injected = false;

  /**
   * Registers the listener in the constructor so that injection happens as soon as the context
   * exists.
   */
  BaseBalanceScaleActivity() {
    this._initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new b_2() {
      @Override
      public void onContextAvailable(Context context) {
        BaseBalanceScaleActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Injects only once, even if the context becomes available again.
    if (!injected) {
      injected = true;
      ((C_2) ((p5.c_2) p5.e_2.a(this)).generatedComponent()).j0((BalanceScaleActivity) p5.e_2.a(this));
    }
  }
}
