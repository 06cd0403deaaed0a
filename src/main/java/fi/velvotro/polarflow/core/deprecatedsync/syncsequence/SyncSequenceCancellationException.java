/*
 * A CancellationException that carries, besides its message, one boolean fixed at construction and
 * handed back unchanged by getCancelAll.
 */
package fi.velvotro.polarflow.core.deprecatedsync.syncsequence;

import java.util.concurrent.CancellationException;

public class SyncSequenceCancellationException extends CancellationException {

    private final boolean mCancelAll;

    public SyncSequenceCancellationException(String message, boolean cancelAll) {
        super(message);
        mCancelAll = cancelAll;
    }

    public boolean getCancelAll() {
        return mCancelAll;
    }
}
