/*
 * Private changelog sync limits: two requests, 4,000,000-byte outgoing batches, and a 500 ms retry
 * delay.
 */
package fi.velvotro.polarflow.data.changelogsync;

public final class ChangelogSynchronizerKt {
    private static final int MAX_REQUEST_COUNT = 2;
    private static final long OUTGOING_DATA_BATCH_MAX_SIZE_BYTES = 4000000;
    private static final long RETRY_DELAY_MS = 500;

    private static final String TAG = "ChangelogSynchronizer";
}
