/*
 * Injects BalanceScaleActivity's fields once the activity's context becomes available, through a
 * listener registered in the constructor.
 */
package fi.velvotro.polarflow.balance;


import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import fi.velvotro.polarflow.activity.BaseActivity;

abstract class BaseBalanceScaleActivity extends BaseActivity  {
  private boolean injected = false;

  BaseBalanceScaleActivity() {
    this._initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity fires context-available listeners inside its onCreate, so the fields are
    // filled by the time super.onCreate returns.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        BaseBalanceScaleActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Guarded so that any later call to inject does nothing.
    if (!injected) {
      injected = true;
      ((BalanceScaleActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBalanceScaleActivity((BalanceScaleActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
