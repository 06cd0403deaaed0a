/*
 * Injects dependencies into FitnessTestRecordingActivity through Hilt. The constructor registers a
 * context-available listener that calls inject. inject then takes this activity's component as a
 * FitnessTestRecordingActivityInjector and hands it the activity.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_FitnessTestRecordingActivity extends BaseActivity {
  /**
   * Guards inject so that repeated calls, whether from the listener or a subclass, inject at most
   * once.
   */
  private boolean injected = false;

  Hilt_FitnessTestRecordingActivity() {
    super();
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
      ((FitnessTestRecordingActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((FitnessTestRecordingActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
