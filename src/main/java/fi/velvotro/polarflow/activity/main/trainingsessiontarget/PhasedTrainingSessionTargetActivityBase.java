/*
 * Base activity that injects its members once, from a listener registered in the constructor that
 * fires when the activity's context is available. It keeps no component manager of its own: inject
 * casts this to GeneratedComponentManager, asks it for the component, and passes this activity to
 * injectPhasedActivity.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class PhasedTrainingSessionTargetActivityBase extends BaseActivity {
  PhasedTrainingSessionTargetActivityBase() {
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
  private boolean injected = false;
  /**
   * Overrides the superclass inject; the injected flag stops a second call from injecting again.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PhasedTrainingSessionTargetActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) (UnsafeCasts.unsafeCast(this))).generatedComponent()).injectPhasedActivity(((PhasedTrainingSessionTargetActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
