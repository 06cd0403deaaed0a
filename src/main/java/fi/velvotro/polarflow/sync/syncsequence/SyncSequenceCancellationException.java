/*
 * A CancellationException that keeps the cancelAllTasks flag given at construction; only code in
 * its package can read the flag, through getCancelAll.
 */
package fi.velvotro.polarflow.sync.syncsequence;

import java.util.concurrent.CancellationException;

public class SyncSequenceCancellationException extends CancellationException {
    private final boolean mCancelAll;

    public SyncSequenceCancellationException(String message, boolean cancelAllTasks) {
        super(message);
        mCancelAll = cancelAllTasks;
    }

    boolean getCancelAll() {
        return mCancelAll;
    }
}
