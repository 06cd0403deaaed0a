/*
 * Supplies dependencies to MaxHrUpdateDataActivity. The constructor registers a context-available
 * listener that calls inject. inject takes this activity's component as a
 * MaxHrUpdateDataActivityInjector and calls its visitMaxHrUpdateDataActivity with the activity.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_MaxHrUpdateDataActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MaxHrUpdateDataActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Registered in the constructor so that inject runs when the activity is first given its context
   * rather than during construction.
   */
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
      ((MaxHrUpdateDataActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).visitMaxHrUpdateDataActivity((MaxHrUpdateDataActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
