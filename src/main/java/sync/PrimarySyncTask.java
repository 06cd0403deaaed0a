/*
 * Wraps one sync sequence with a priority for PrimarySyncManager; call launches the sequence,
 * waits for its result, maps cancellation to failure, and hands the outcome to the sequence's
 * logResults on every path.
 */
package sync;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

class PrimarySyncTask extends LegacySyncTask {
  final AbstractSyncSequence sequence;
  final int priority;

  PrimarySyncTask(AbstractSyncSequence sequence, int priority) {
    this.sequence = sequence;
    this.priority = priority;
  }

  private void logResults(SyncTaskResult results) {
    try {
      sequence.logResults(results);
    } catch (Exception e) {
      Logger.error("PrimarySyncTask", "Failed to log results", e);
    }
  }

  @Override public String getName() {
    return "PrimarySyncTask";
  }

  @Override public boolean overlapsWith(SyncTask other) {
    // Any two primary tasks overlap regardless of sequence or priority.
    return other instanceof PrimarySyncTask;
  }

  @Override public SyncTaskResult call() {
    // Starting from Failed means an exception, a timeout, or cancellation before launch all report
    // failure.
    SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;
    try {
      if (!isCancelled()) {
        FutureTask task = launchSyncTask(sequence);
        // The wait is capped at 120 minutes; a timeout throws, is caught below, and leaves Failed
        // as the result, while a null task yields a null result.
        result = task != null
            ? (SyncTaskResult) task.get(120, TimeUnit.MINUTES)
            : null;
        // a cancelled run still logs the sequence's own result but reports failure
        if (isCancelled()) {
          return SyncTaskResult.Failed.INSTANCE;
        }
        return result;
      }
    } catch (Exception e) {
      Logger.error("PrimarySyncTask", sequence.getName() + " failed", e);
    } finally {
      // Logging errors are caught inside logResults, so they cannot replace the returned result or
      // a thrown exception.
      logResults(result);
    }
    return result;
  }

  @Override public String toString() {
    return "PrimarySyncTask{" +
        "sequence=" + sequence.getName() +
        '}';
  }
}
