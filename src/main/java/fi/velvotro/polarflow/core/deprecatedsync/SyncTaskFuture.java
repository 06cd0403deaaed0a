/*
 * FutureTask that wraps one SyncTask, adding completion listeners and analytics tracking. run
 * starts the tracker and names the thread. cancel also asks the SyncTask to stop. done tells each
 * registered listener once, clears them, and reports success to the tracker if the result is
 * valid. SyncExecutor registers itself as a listener, which is how finished futures leave its
 * bookkeeping. combineResults blocks on a group of futures and combines their results into one.
 */
package fi.velvotro.polarflow.core.deprecatedsync;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncTaskAnalyticsEvent;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import threading.ThreadNaming;

public class SyncTaskFuture extends FutureTask {
    /**
     * Guarded by its own monitor and emptied once done has notified every listener.
     */
    private final List listeners = new ArrayList();
    /**
     * Analytics event for this task: run starts it and done completes it with the success flag.
     */
    SyncTaskAnalyticsEvent tracker;
    final SyncTask syncTask;

    public interface CompletionListener {
        void onFutureCompleted(SyncTaskFuture syncTaskFuture);
    }

    public SyncTaskFuture(SyncTask syncTask, CompletionListener completionListener, AnalyticsSink analytics) {
        this(syncTask, analytics);
        addListener(completionListener);
    }

    /**
     * Starts from Skipped and folds each result in with the and method, skipping null futures. An
     * empty collection gives Skipped. Each get waits up to 600 seconds. A timeout, interruption or
     * failure sets the running value to Failed, and later results are combined with that Failed
     * value.
     */
    public static SyncTaskResult combineResults(Collection collection) {
        SyncTaskResult combination = SyncTaskResult.Skipped.INSTANCE;
        for (Object obj : collection) {
            SyncTaskFuture syncTaskFuture = (SyncTaskFuture) obj;
            if (syncTaskFuture != null) {
                try {
                    combination = ((SyncTaskResult) syncTaskFuture.get(600L, TimeUnit.SECONDS)).and(combination);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    Logger.error("SyncTaskFuture", "Failed to get result", e);
                    combination = SyncTaskResult.Failed.INSTANCE;
                }
            }
        }
        return combination;
    }

    /**
     * Returns false for a null listener or a future that is already complete. Such a listener is
     * never called, so the caller has to handle completion itself. Holding the lock keeps
     * additions from overlapping the notification loop in done.
     */
    public boolean addListener(CompletionListener completionListener) {
        synchronized (this.listeners) {
            if (completionListener == null || isDone() || isCancelled()) {
                return false;
            }
            this.listeners.add(completionListener);
            return true;
        }
    }

    public SyncTask getSyncTask() {
        return this.syncTask;
    }

    public SyncTaskFuture(SyncTask syncTask, AnalyticsSink analytics) {
        super(syncTask);
        this.tracker = new SyncTaskAnalyticsEvent(analytics, syncTask.getName());
        this.syncTask = syncTask;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!isDone() && !this.syncTask.isCancelled()) {
            this.syncTask.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    protected void done() {
        // A run counts as successful only if it was not cancelled and its result is valid. get is
        // not called on a cancelled future, so it cannot throw a CancellationException here.
        boolean successful = false;
        try {
            if (!isCancelled() && ((SyncTaskResult) get()).isValid()) {
                successful = true;
            }
        } catch (InterruptedException | ExecutionException e) {
            // Result is unavailable, completion is reported as unsuccessful
        } catch (Throwable e) {
            synchronized (this.listeners) {
                Iterator iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    CompletionListener listener = (CompletionListener) iterator.next();
                    listener.onFutureCompleted(this);
                }
                this.listeners.clear();
            }
            tracker.complete(false);
            throw e;
        }
        // Listeners run while the list's lock is held, so a listener that calls addListener on
        // this future from another thread would wait until the loop ends.
        synchronized (this.listeners) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                CompletionListener listener = (CompletionListener) iterator.next();
                listener.onFutureCompleted(this);
            }
            this.listeners.clear();
        }
        tracker.complete(successful);
    }

    @Override
    public void run() {
        this.tracker.start();
        if (!ThreadNaming.isDisabled()) {
            Thread.currentThread().setName(this.syncTask.getName() + "Thread");
        }
        super.run();
    }
}
