/*
 * Injects the settings activity's dependencies through Hilt once its context exists. The
 * constructor registers a listener that calls inject() when the context becomes available.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_TrainingRecordingSettingsActivity
    extends RecordingSettingsBaseActivity {
  private boolean injected = false;

  Hilt_TrainingRecordingSettingsActivity() {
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
    // The flag turns repeat calls into no-ops. The casts throw at runtime unless this object is a
    // TrainingRecordingSettingsActivity and a GeneratedComponentManager.
    if (!injected) {
      injected = true;
      ((TrainingRecordingSettingsActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSettingsActivity((TrainingRecordingSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
