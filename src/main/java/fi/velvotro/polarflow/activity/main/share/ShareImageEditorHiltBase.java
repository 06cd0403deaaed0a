/*
 * Runs member injection for ShareImageEditorActivity once its context becomes available. The
 * constructor registers a context-available listener that calls inject(). inject() asks this
 * activity's component manager for its component and hands the activity to
 * ShareImageEditorComponent.inject.
 */
package fi.velvotro.polarflow.activity.main.share;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import fi.velvotro.polarflow.activity.BaseActivity;

abstract class ShareImageEditorHiltBase extends BaseActivity {
  private boolean injected = false;

  ShareImageEditorHiltBase() {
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
    // The flag is set before injecting, so any later call is a no-op and members are injected once
    // per instance.
    if (!injected) {
      injected = true;
      ((ShareImageEditorComponent) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .inject((ShareImageEditorActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
