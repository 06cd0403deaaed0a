/*
 * Performs Hilt member injection for AnsRecoveryActivity: the constructor registers a
 * context-available listener, and that listener calls inject(), which takes the generated
 * component from this instance and passes the activity to its generated injector.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import sleepgraph.AnsRecoveryActivity_GeneratedInjector;

import fi.velvotro.polarflow.activity.BaseActivity;

abstract class AnsRecoveryActivityHiltBase extends BaseActivity {
  /**
   * Guards inject() so that repeated calls, from the listener or from anywhere else, inject this
   * instance only once.
   */
  private boolean injected = false;

  AnsRecoveryActivityHiltBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AnsRecoveryActivity_GeneratedInjector) ((GeneratedComponentManager<?>) IdentityHelper.identity(this)).generatedComponent()).injectAnsRecoveryActivity((AnsRecoveryActivity) IdentityHelper.identity(this));
    }
  }
}
