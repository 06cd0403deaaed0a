/*
 * Injects CardioLoadBuildupFullscreenGraphActivity's dependencies through its Hilt component once,
 * when the activity first has a context.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_CardioLoadBuildupFullscreenGraphActivity extends BaseActivity {
  /**
   * Set before the injector runs, so repeated context callbacks or later calls to inject() do
   * nothing.
   */
  private boolean injected = false;

  Hilt_CardioLoadBuildupFullscreenGraphActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context-available callback rather than running in the constructor.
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
    ((CardioLoadBuildupFullscreenGraphActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity(((CardioLoadBuildupFullscreenGraphActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
