/*
 * Injects dependencies into TestResultActivity once its context is available. The constructor adds
 * a context-available listener that calls inject. inject looks up this activity's component as a
 * TestResultActivityInjector and injects the activity.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_TestResultActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_TestResultActivity() {
    super();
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
    if (!injected) {
      // Set before injecting, so any later call returns without injecting again.
      injected = true;
      ((TestResultActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TestResultActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
