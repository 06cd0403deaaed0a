/*
 * Supplies dependencies to SessionListActivity. A context-available listener set up in the
 * constructor calls inject. inject fetches this activity's component as a
 * SessionListActivityInjector and passes the activity to its onSessionListSelected.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_SessionListActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_SessionListActivity() {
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
    // The flag lets the body of inject run at most once per instance, whether the listener or
    // other code calls it.
    if (!injected) {
      injected = true;
      ((SessionListActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).onSessionListSelected((SessionListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
