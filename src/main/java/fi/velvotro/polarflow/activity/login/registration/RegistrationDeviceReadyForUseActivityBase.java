/*
 * Defers Hilt field injection for RegistrationDeviceReadyForUseActivity until the activity's
 * context becomes available. The constructor registers a listener, and the listener calls
 * inject(), which asks the generated component to fill the activity's fields.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class RegistrationDeviceReadyForUseActivityBase extends BaseActivity {
  /**
   * Makes repeated inject() calls do nothing, so each instance is injected at most once.
   */
  private boolean injected = false;

  RegistrationDeviceReadyForUseActivityBase() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // Runs once androidx dispatches context availability, which happens from onCreate.
            RegistrationDeviceReadyForUseActivityBase.this.inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a call that re-enters returns early. The
      // casts require this instance to implement GeneratedComponentManager and its component to
      // implement the injector; if either does not hold, a ClassCastException is thrown.
      injected = true;
      ((RegistrationDeviceReadyForUseActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRegistrationDeviceReadyForUseActivity( UnsafeCasts.<RegistrationDeviceReadyForUseActivity>unsafeCast(this));
    }
  }
}
