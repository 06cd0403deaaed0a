/*
 * Sets BootCompletedReceiver's injected fields from the Hilt component the first time a broadcast
 * arrives, locking with a second check so that concurrent broadcasts inject each instance once.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.BootCompletedReceiver;
import fi.velvotro.polarflow.BootCompletedReceiver_GeneratedInjector;

/**
 * Injects BootCompletedReceiver's fields from the application component when a broadcast arrives.
 */
public abstract class InjectedBroadcastReceiver extends BroadcastReceiver {

    private final Object injectedLock = new Object();
    /**
     * Volatile so that the check outside the lock sees a value set inside it.
     */
    private volatile boolean injected = false;

    protected void inject(Context context) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                // Checked again under the lock, since another thread may have injected while this
                // one waited.
                if (!this.injected) {
                    ((BootCompletedReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBootCompletedReceiver((BootCompletedReceiver) UnsafeCasts.unsafeCast(this));
                    // Set only after injection returns, so a throwing injection is retried on the
                    // next broadcast.
                    this.injected = true;
                }
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // An overriding onReceive has to call this first, or its injected fields stay unset.
        inject(context);
    }
}
