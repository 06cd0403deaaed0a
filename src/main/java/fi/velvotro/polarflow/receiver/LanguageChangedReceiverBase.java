/*
 * Base broadcast receiver that uses Hilt to inject a LanguageChangedReceiver's fields before
 * handling a broadcast. onReceive calls injectDependencies first, and double-checked locking makes
 * injection happen only once, even when broadcasts arrive on different threads.
 */
package fi.velvotro.polarflow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import app.preconditions.IdentityHelper;

public abstract class LanguageChangedReceiverBase extends BroadcastReceiver {
  /**
   * Volatile, so the unsynchronized check sees a true written by another thread.
   */
  private volatile boolean injected = false;
  private final Object lock = new Object();

  // Injects dependencies once, on the first received broadcast.
  protected void injectDependencies(Context context) {
    if (!injected) {
      synchronized (lock) {
        // Checked again under the lock, because a second thread may have injected while this one
        // waited.
        if (!injected) {
          ((ReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((LanguageChangedReceiver) IdentityHelper.identity(this));
          // Set only after inject returns, so if injection throws, the next broadcast tries again.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectDependencies(context);
  }

}
