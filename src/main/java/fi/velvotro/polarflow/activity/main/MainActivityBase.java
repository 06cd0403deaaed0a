/*
 * Defers Hilt field injection for MainActivity until the activity's context is available. The
 * constructor registers a listener whose call to inject() makes MainActivityComponent fill the
 * activity's fields once.
 */
package fi.velvotro.polarflow.activity.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivityKotlin;

import injection.MainActivityComponent;

abstract class MainActivityBase extends BaseActivityKotlin {
  /**
   * Makes repeated inject() calls do nothing, so injection happens at most once per instance.
   */
  private boolean injected = false;

  MainActivityBase() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            MainActivityBase.this.inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting. The casts require this instance to be a
      // GeneratedComponentManager whose component is a MainActivityComponent, or they throw
      // ClassCastException.
      injected = true;
      ((MainActivityComponent) (((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())).injectMainActivity( UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
