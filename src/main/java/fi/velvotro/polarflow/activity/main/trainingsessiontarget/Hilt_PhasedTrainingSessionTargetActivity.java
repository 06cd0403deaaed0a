/*
 * Injects the phased target activity's dependencies through Hilt once its context exists. The
 * constructor registers a listener that calls inject() when the context becomes available.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_PhasedTrainingSessionTargetActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_PhasedTrainingSessionTargetActivity() {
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
    // PhasedTrainingSessionTargetActivity and a GeneratedComponentManager.
    if (!injected) {
      injected = true;
      ((PhasedTrainingSessionTargetActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPhasedActivity((PhasedTrainingSessionTargetActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
