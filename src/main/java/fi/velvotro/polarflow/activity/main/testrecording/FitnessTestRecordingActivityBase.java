/*
 * Hooks dependency injection into the fitness test recording activity. The constructor registers a
 * listener that calls inject() as soon as a Context is available, and inject() casts the activity
 * to GeneratedComponentManager, takes its component as a FitnessTestRecordingActivityInjector and
 * injects the concrete FitnessTestRecordingActivity.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class FitnessTestRecordingActivityBase extends BaseActivity {
  private boolean injected = false;

  FitnessTestRecordingActivityBase() {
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
    // The flag is set before injecting, so later or nested calls to inject() return without
    // running the injector again.
    if (!injected) {
      injected = true;
      ((FitnessTestRecordingActivityInjector) ((GeneratedComponentManager) IdentityHelper.identity(this)).generatedComponent()).inject((FitnessTestRecordingActivity) IdentityHelper.identity(this));
    }
  }
}
