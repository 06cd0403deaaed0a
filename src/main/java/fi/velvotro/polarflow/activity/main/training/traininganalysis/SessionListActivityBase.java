/*
 * Injects a SessionListActivity at most once. The constructor registers a listener that runs
 * inject when ComponentActivity signals, during onCreate, that the context is available.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SessionListActivityBase extends BaseActivity {
  private boolean injected = false;

  SessionListActivityBase() {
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
    // The concrete class must implement GeneratedComponentManager for this cast; its component, as
    // SessionListActivityInjector, receives this activity through onSessionListSelected.
    if (!injected) {
      injected = true;
      ((SessionListActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .onSessionListSelected((SessionListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
