/*
 * A cancellation flag that, on the first cancel call, runs a registered listener and a platform
 * CancellationSignal once. The object's monitor guards the state, but the callbacks run outside
 * it. inProgress, together with wait and notifyAll, keeps setListener from swapping the listener
 * while a cancel is running its callbacks.
 */
package app.compat.core;

import android.os.CancellationSignal;

public final class CancelSignal {
    private CancelListener cancelListener;
    private Object cancellationSignalObj;
    private boolean canceled;
    private boolean inProgress;

    private void waitWhileInProgress() {
        while (this.inProgress) {
            try {
                wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Later calls return at once; the callbacks are read under the lock and invoked after it is
     * released.
     */
    public void cancel() {
        CancelListener cancelListener;
        Object obj;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.inProgress = true;
            cancelListener = this.cancelListener;
            obj = this.cancellationSignalObj;
        }
        try {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            if (obj != null) {
                ((CancellationSignal) obj).cancel();
            }
        } finally {
            // Clearing inProgress in finally wakes waiting setListener calls even when a callback
            // throws.
            synchronized (this) {
                this.inProgress = false;
                notifyAll();
            }
        }
    }

    public void setListener(CancelListener cancelListener) {
        synchronized (this) {
            waitWhileInProgress();
            if (this.cancelListener == cancelListener) {
                return;
            }
            this.cancelListener = cancelListener;
            // A listener set after cancellation is called right away, outside the lock, so it
            // still learns of the cancel.
            if (!this.canceled || cancelListener == null) {
                return;
            }
        }
        cancelListener.onCancel();
    }

    public interface CancelListener {
        void onCancel();
    }
}
