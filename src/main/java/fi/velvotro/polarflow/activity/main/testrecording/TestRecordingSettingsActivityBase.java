/*
 * Hooks dependency injection into the test recording settings activity. The constructor registers
 * a listener that calls inject() once a Context is available, and inject() casts the activity to
 * GeneratedComponentManager, takes its component as a TestRecordingSettingsActivityInjector and
 * injects the concrete TestRecordingSettingsActivity.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import fi.velvotro.polarflow.activity.main.trainingrecording.RecordingSettingsBaseActivity;

public abstract class TestRecordingSettingsActivityBase extends RecordingSettingsBaseActivity {
  private boolean injected = false;

  TestRecordingSettingsActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so a repeated or nested call to inject() does nothing.
      injected = true;
      ((TestRecordingSettingsActivityInjector) ((GeneratedComponentManager) IdentityHelper.identity(this)).generatedComponent()).inject((TestRecordingSettingsActivity) IdentityHelper.identity(this));
    }
  }
}
