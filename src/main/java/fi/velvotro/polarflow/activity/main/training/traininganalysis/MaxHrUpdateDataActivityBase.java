/*
 * Injects a MaxHrUpdateDataActivity at most once. The constructor registers a context-available
 * listener, which ComponentActivity fires during its onCreate.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MaxHrUpdateDataActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * Registering in the constructor means the listener is in place before the activity's context
   * exists.
   */
  MaxHrUpdateDataActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Casts this to GeneratedComponentManager, so the concrete class must implement it; the flag
    // makes any later call a no-op.
    if (!injected) {
      injected = true;
      ((MaxHrUpdateDataActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .visitMaxHrUpdateDataActivity((MaxHrUpdateDataActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
