/*
 * Defers Hilt field injection for RegistrationFinalisationActivity until the activity's context is
 * available. The constructor registers a listener, and the listener calls inject(), which asks the
 * generated component to fill the activity's fields.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class RegistrationFinalisationActivityBase extends BaseActivity {
  /**
   * Makes repeated inject() calls do nothing, so injection happens at most once per instance.
   */
  private boolean injected = false;

  RegistrationFinalisationActivityBase() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            RegistrationFinalisationActivityBase.this.inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set first, so a call that re-enters returns early. The casts require this
      // instance to implement GeneratedComponentManager and its component to implement the
      // finalisation injector, or they throw ClassCastException.
      injected = true;
      ((RegistrationFinalisationActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRegistrationFinalisationActivity( UnsafeCasts.<RegistrationFinalisationActivity>unsafeCast(this));
    }
  }
}
