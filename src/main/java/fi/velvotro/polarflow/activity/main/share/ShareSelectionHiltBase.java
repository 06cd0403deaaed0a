/*
 * Runs member injection for ShareSelectionActivity once its context becomes available. The
 * constructor registers a context-available listener that calls inject(). inject() obtains this
 * activity's component through its component manager and passes the activity to
 * ShareSelectionInjector.inject.
 */
package fi.velvotro.polarflow.activity.main.share;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import fi.velvotro.polarflow.activity.BaseActivity;

abstract class ShareSelectionHiltBase extends BaseActivity {
  private boolean injected = false;

  ShareSelectionHiltBase() {
    super();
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
    // Because the flag is set before injecting, repeat calls return without doing anything.
    if (!injected) {
      injected = true;
      ((ShareSelectionInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .inject((ShareSelectionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
