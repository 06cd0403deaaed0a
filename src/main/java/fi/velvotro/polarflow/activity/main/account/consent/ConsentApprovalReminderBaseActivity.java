/*
 * Hilt base for ConsentApprovalReminderActivity. The constructor registers a context-available
 * listener, and when that fires the activity is injected through ConsentApprovalReminderComponent,
 * which fills its package-private fields. The injected flag makes injection happen once, even if
 * inject is called again.
 */
package fi.velvotro.polarflow.activity.main.account.consent;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivityKotlin;

import components.ConsentApprovalReminderComponent;

abstract class ConsentApprovalReminderBaseActivity extends BaseActivityKotlin {
      private boolean injected = false;
      ConsentApprovalReminderBaseActivity() {
        super();
        _initHiltInternal();
      }

      private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            ConsentApprovalReminderBaseActivity.this.inject();
          }
        });
      }

      @Override
      protected void inject() {
        // Set before injecting, so a re-entrant or repeated call returns without injecting a
        // second time.
        if (!injected) {
          injected = true;
          ((ConsentApprovalReminderComponent)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
              .inject(((ConsentApprovalReminderActivity) UnsafeCasts.unsafeCast(this)));
        }
      }
    }
