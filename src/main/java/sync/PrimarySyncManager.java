/*
 * Keeps at most one primary sync running and arbitrates by priority: startSync checks login, then
 * either accepts the new sequence, preempting a running task whose priority is not higher, or
 * skips it. It tracks the launched future in currentTask, and registers itself so
 * onFutureCompleted clears that field. Cancel and query methods work on the same field under the
 * instance lock.
 */
package sync;

import dagger.hilt.android.EntryPointAccessors;
import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;

public class PrimarySyncManager implements SyncTaskFuture.CompletionListener {
  public CurrentUserProvider userProvider = null;
  /**
   * Only startSync assigns a task here, always one wrapping a PrimarySyncTask, which
   * getRunningTask relies on for its cast.
   */
  private SyncTaskFuture currentTask = null;

  private PrimarySyncTask getRunningTask() {
    return currentTask != null ? (PrimarySyncTask) currentTask.getSyncTask() : null;
  }

  public synchronized void cancelSync() {
    if (currentTask != null) {
      Logger.debug("PrimarySyncManager", "Cancel " + currentTask.getSyncTask());
      currentTask.cancel(true);
    }
  }

  public synchronized void cancelTasksOf(Class providerClass,
      Class remove) {
    PrimarySyncTask runningTask = getRunningTask();
    if (runningTask != null) {
      // The exact class is compared, so a subclass of providerClass does not match.
      if (runningTask.sequence.getClass() == providerClass && runningTask.sequence.cancelSyncTasks(
          remove)) {
        Logger.debug("PrimarySyncManager", remove.getName() + " cancelled");
      }
    }
  }

  public synchronized boolean isRunning() {
    return currentTask != null && !currentTask.isCancelled() && !currentTask.isDone();
  }

  public synchronized boolean isRunningFor(Class providerClass) {
    PrimarySyncTask runningTask = getRunningTask();
    return runningTask != null && runningTask.sequence.getClass() == providerClass;
  }

  public boolean canStartSync() {
    CurrentUserProvider provider = userProvider;
    if (provider == null) {
      // When no provider was injected into the field, one is looked up through the Hilt entry
      // point on every call.
      provider = EntryPointAccessors.fromApplication(BaseApplication.context, UserProviderSource.class).getCurrentUserProvider();
    }
    return provider.isUserLoggedIn();
  }

  public synchronized boolean startSync(AbstractSyncSequence sequence, int priority,
      boolean resetProtocol, boolean autoRetry) {
    boolean userValid = canStartSync();
    if (!userValid) {
      Logger.debug("PrimarySyncManager", "UserData not valid -> do not start " + sequence.getName());
      // An invalid user also stops whatever sync is in progress, so no sync continues after
      // logout.
      if (currentTask != null) {
        Logger.debug("PrimarySyncManager", "Cancel " + currentTask.getSyncTask());
        currentTask.cancel(true);
      }
      currentTask = null;
      return false;
    }

    boolean accepted = currentTask == null || currentTask.isDone() || currentTask.isCancelled();
    if (!accepted) {
      PrimarySyncTask runningTask = (PrimarySyncTask) currentTask.getSyncTask();
      // Equal priority preempts: with a running task at priority 2, a new request at 2 cancels and
      // replaces it, while one at 1 is skipped.
      if (priority >= runningTask.priority) {
        Logger.debug("PrimarySyncManager", "Cancel " + runningTask);
        currentTask.cancel(true);
        accepted = true;
      }
    }
    if (accepted) {
      PrimarySyncTask syncTask = new PrimarySyncTask(sequence, priority);
      Logger.debug("PrimarySyncManager", "Start " + syncTask);
      currentTask = LegacySyncManager.launchSyncSingle(syncTask, resetProtocol, autoRetry);
      // Without the listener, onFutureCompleted would never clear the field, so the future is
      // dropped from tracking and the call reports false.
      if (currentTask != null && !currentTask.addListener(this)) {
        Logger.warn("PrimarySyncManager", "Could not add completion listener");
        currentTask = null;
      }
      return currentTask != null;
    } else {
      Logger.debug("PrimarySyncManager", "Skip starting of " + sequence.getName());
      return false;
    }
  }

  @Override
  public synchronized void onFutureCompleted(SyncTaskFuture future) {
    Logger.debug("PrimarySyncManager", future.getSyncTask() + " completed");
    // The identity check keeps a late completion of an earlier, preempted future from clearing the
    // newer task.
    if (future == currentTask) {
      currentTask = null;
    }
  }

  public interface UserProviderSource {
    CurrentUserProvider getCurrentUserProvider();
  }
}
