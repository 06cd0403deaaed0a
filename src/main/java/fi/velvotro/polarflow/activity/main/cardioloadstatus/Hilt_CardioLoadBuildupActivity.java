/*
 * Injects the cardio load buildup activity's dependencies once its context becomes available. The
 * constructor registers a listener for that moment, and the listener calls inject, which fills the
 * activity through the component's CardioLoadBuildupActivityInjector.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_CardioLoadBuildupActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CardioLoadBuildupActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registering in the constructor lets injection happen as soon as a context exists, without
    // waiting for any subclass code.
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
      // The flag is set before injecting, so repeat calls, from the listener or from the base
      // class, become no-ops.
      injected = true;
      ((CardioLoadBuildupActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CardioLoadBuildupActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
