/*
 * Defers Hilt field injection for AccountVerificationReminderActivity until the activity's context
 * is available. The constructor registers a listener whose call to inject() makes the generated
 * component fill the activity's fields, such as closeAccountUtils and featureToggles, once.
 */
package fi.velvotro.polarflow.activity.main.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivityKotlin;

abstract class AccountVerificationReminderBase extends BaseActivityKotlin {
  /**
   * Makes repeated inject() calls do nothing, so injection happens at most once per instance.
   */
  private boolean injected = false;

  AccountVerificationReminderBase() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            AccountVerificationReminderBase.this.inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting. The casts require a GeneratedComponentManager whose
      // component implements AccountVerificationReminderInjector, or they throw
      // ClassCastException.
      injected = true;
      ((AccountVerificationReminderInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountVerificationReminderActivity( UnsafeCasts.<AccountVerificationReminderActivity>unsafeCast(this));
    }
  }
}
