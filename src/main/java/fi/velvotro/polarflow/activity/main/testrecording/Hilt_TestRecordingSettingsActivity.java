/*
 * Injects dependencies into TestRecordingSettingsActivity, which is built on
 * RecordingSettingsBaseActivity. The constructor registers a listener that runs inject once the
 * activity has a context. inject casts this activity to a GeneratedComponentManager, takes its
 * component as a TestRecordingSettingsActivityInjector and passes the activity to it.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.main.trainingrecording.RecordingSettingsBaseActivity;

public abstract class Hilt_TestRecordingSettingsActivity extends RecordingSettingsBaseActivity {
  /**
   * Set on the first inject call, so every later call does nothing.
   */
  private boolean injected = false;

  Hilt_TestRecordingSettingsActivity() {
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
      ((TestRecordingSettingsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TestRecordingSettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
