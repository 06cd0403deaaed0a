/*
 * Runs sync tasks on an unbounded thread pool and decides, for each request, whether to reuse,
 * replace or hold back work. launchFrom checks whether an equal task is already queued or
 * launched, or an overlapping one is running. It then returns the existing future, cancels the
 * running one and starts the new one, or puts the new one in a queue. When a future finishes,
 * onFutureCompleted removes it and starts any queued futures that no longer overlap a running one.
 * Three shared collections, each guarded by its own monitor, track queued futures, launched
 * futures and the child futures of each parent task, so that a parent can be cancelled together
 * with all of its children.
 */
package fi.velvotro.polarflow.core.deprecatedsync;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;
import fi.velvotro.polarflow.core.deprecatedsync.utils.HangResolvingThreadFactory;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class SyncExecutor implements SyncTaskFuture.CompletionListener, TaskRunner {
    private final AnalyticsSink analytics;
    /**
     * The highest active-thread count seen so far. It is used only in log messages.
     */
    private int highestActiveCount;
    private final ThreadPoolExecutor executor;
    private final ThreadFactory threadFactory;

    /**
     * Maps a parent SyncTask to the list of futures that were launched or queued with it as their
     * parent. Cancelling the parent through cancelTask or removeFinished cancels everything in
     * this list.
     */
    private final HashMap tasksByKey = new HashMap();
    /**
     * Futures that have been handed to the pool and have not yet completed. findOverlapping checks
     * new tasks against this list.
     */
    private final List launchedTasks = new ArrayList();
    /**
     * Futures that are waiting because their task overlapped a running one. They are kept in
     * insertion order, which is the order launchQueued tries them.
     */
    private final List queuedTasks = new ArrayList();

    SyncExecutor(AnalyticsSink analytics) {
        this.highestActiveCount = 0;
        this.threadFactory = new HangResolvingThreadFactory(7200000L, analytics);
        // With core size 0, a SynchronousQueue and no real upper limit, each execute call either
        // reuses an idle thread or creates a new one, and never waits in a queue. Idle threads end
        // after 1 second. The only limit on concurrency is the overlap rule in launchFrom.
        this.executor = new ThreadPoolExecutor(0, 2147483647, 1L, TimeUnit.SECONDS, new SynchronousQueue(), this.threadFactory);
        this.analytics = analytics;
    }

    /**
     * Registers this executor as the completion listener, so the queued future is removed and the
     * next one launched when it ends. The future does not run until launchQueued finds that
     * nothing launched overlaps it.
     */
    private SyncTaskFuture enqueue(SyncTask parentTask, SyncTask task) {
        SyncTaskFuture taskFuture = new SyncTaskFuture(task, this, analytics);
        synchronized (this.queuedTasks) {
            this.queuedTasks.add(taskFuture);
        }
        if (parentTask != null) {
            addChild(parentTask, taskFuture);
        }
        Logger.debug("SyncExecutor", task + " added to queue");
        return taskFuture;
    }

    /**
     * The list is copied and cleared while its lock is held. The cancellations then run on a pool
     * thread, so their done callbacks, which lock these same lists again through removeFinished,
     * are not run by the thread that called this method.
     */
    private void cancelListAsync(List list) {
        ArrayList copyList;
        synchronized (list) {
            copyList = new ArrayList(list);
            list.clear();
        }
        this.executor.execute(() -> {
            cancelEach(copyList);
        });
    }

    /**
     * Removes the future from every collection and cancels it, then calls itself on each child
     * that was recorded for its task. Cancelling a parent therefore cancels its whole subtree,
     * with recursion as deep as the tree. A second cancel call on a queued future has no further
     * effect, because FutureTask ignores a cancel once the future is cancelled.
     */
    private void cancelTask(SyncTaskFuture taskFuture) {
        if (taskFuture == null) {
            return;
        }
        SyncTask syncTask = taskFuture.getSyncTask();
        List list;
        synchronized (this.tasksByKey) {
            list = (List) this.tasksByKey.get(syncTask);
            this.tasksByKey.remove(syncTask);
        }
        synchronized (this.launchedTasks) {
            this.launchedTasks.remove(taskFuture);
        }
        synchronized (this.queuedTasks) {
            if (this.queuedTasks.contains(taskFuture)) {
                taskFuture.cancel(true);
                this.queuedTasks.remove(taskFuture);
            }
        }
        taskFuture.cancel(true);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                cancelTask((SyncTaskFuture) it.next());
            }
        }
    }

    /**
     * getActiveCount is an estimate from the pool, so the peak value here is only a rough figure
     * for the log.
     */
    private void executeTask(SyncTaskFuture taskFuture, boolean fromQueue) {
        this.executor.execute(taskFuture);
        int activeCount = this.executor.getActiveCount();
        if (activeCount > this.highestActiveCount) {
            this.highestActiveCount = activeCount;
        }
        Logger.debug("SyncExecutor", taskFuture.getSyncTask().getName() + " executed" + (fromQueue ? " from queue" : "") + ", activeTaskCount=" + activeCount + ", highestCount=" + this.highestActiveCount);
    }

    /**
     * Lock order is queuedTasks first, then launchedTasks, which findOverlapping takes. Each
     * started future is added to launchedTasks before the next queued one is checked. So if queued
     * tasks A and B overlap each other and nothing is running, one pass starts A and leaves B
     * queued.
     */
    private void launchQueued() {
        synchronized (queuedTasks) {
            Iterator iterator = queuedTasks.iterator();
            while (iterator.hasNext()) {
                SyncTaskFuture syncTaskFuture = (SyncTaskFuture) iterator.next();
                if (findOverlapping(syncTaskFuture.getSyncTask()) == null) {
                    iterator.remove();
                    synchronized (this.launchedTasks) {
                        this.launchedTasks.add(syncTaskFuture);
                    }
                    executeTask(syncTaskFuture, true);
                }
            }
        }
    }

    /**
     * Adds the future to launchedTasks before it starts, so that it counts as running in overlap
     * checks even before its thread picks it up.
     */
    private SyncTaskFuture launchNow(SyncTask parentTask, SyncTask task) {
        SyncTaskFuture taskFuture = new SyncTaskFuture(task, this, analytics);
        synchronized (this.launchedTasks) {
            this.launchedTasks.add(taskFuture);
        }
        addChild(parentTask, taskFuture);
        executeTask(taskFuture, false);
        return taskFuture;
    }

    /**
     * Matches by SyncTask.equals, so a different but equal instance finds the running future.
     * launchFrom then uses == to tell the same instance apart from an equal one.
     */
    private SyncTaskFuture findLaunched(SyncTask task) {
        synchronized (this.launchedTasks) {
            for (Object o : this.launchedTasks) {
                SyncTaskFuture syncTaskFuture = (SyncTaskFuture) o;
                if (task.equals(syncTaskFuture.getSyncTask())) {
                    return syncTaskFuture;
                }
            }
            return null;
        }
    }

    private SyncTaskFuture findQueued(SyncTask task) {
        synchronized (this.queuedTasks) {
            for (Object o : this.queuedTasks) {
                SyncTaskFuture syncTaskFuture = (SyncTaskFuture) o;
                if (task.equals(syncTaskFuture.getSyncTask())) {
                    return syncTaskFuture;
                }
            }
            return null;
        }
    }

    /**
     * Called from a future's done callback. If the future was cancelled, its children are copied
     * while the map is locked and cancelled outside the lock. The future's entry and its launched
     * record are then dropped, and launchQueued starts any waiting work that this future had been
     * blocking.
     */
    private void removeFinished(SyncTaskFuture taskFuture) {
        SyncTask syncTask = taskFuture.getSyncTask();
        if (taskFuture.isCancelled()) {
            ArrayList list = new ArrayList();
            synchronized (this.tasksByKey) {
                List children = (List) this.tasksByKey.get(syncTask);
                if (children != null) {
                    list.addAll(children);
                }
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((SyncTaskFuture) it.next()).cancel(true);
            }
        }
        synchronized (this.tasksByKey) {
            this.tasksByKey.remove(syncTask);
        }
        synchronized (this.launchedTasks) {
            List launched = this.launchedTasks;
            launched.remove(taskFuture);
        }
        launchQueued();
    }

    private static void cancelEach(List list) {
        for (Object o : list) {
            ((SyncTaskFuture) o).cancel(true);
        }
    }

    /**
     * The argument is ignored. computeIfAbsent only needs a new empty list for each new parent.
     */
    private static List newTaskList(SyncTask syncTask) {
        ArrayList list = new ArrayList();
        return list;
    }

    /**
     * Returns only the first launched future that overlaps the task, in launch order.
     */
    private SyncTaskFuture findOverlapping(SyncTask task) {
        synchronized (launchedTasks) {
            for (Object o : launchedTasks) {
                SyncTaskFuture next = (SyncTaskFuture) o;
                if (task.overlapsWith(next.getSyncTask())) {
                    return next;
                }
            }
            return null;
        }
    }

    /**
     * A null parent records nothing, so top-level launches have no parent entry.
     */
    private void addChild(SyncTask parent, SyncTaskFuture taskFuture) {
        if (parent != null) {
            synchronized (this.tasksByKey) {
                ((List) this.tasksByKey.computeIfAbsent(parent, (Function<SyncTask, List>) key -> newTaskList(key))).add(taskFuture);
            }
        }
    }

    /**
     * Starts the runnable on its own new thread from the factory. This bypasses the pool and all
     * of the queue, overlap and child bookkeeping.
     */
    @Override
    public void execute(Runnable runnable) {
        this.threadFactory.newThread(runnable).start();
    }

    /**
     * The parent-to-children map is cleared first, so the cancellations that follow trigger no
     * child cascade in removeFinished. Every future is cancelled directly anyway. The counts in
     * the log line are read without locks.
     */
    synchronized void cancelAll() {
        synchronized (this.tasksByKey) {
            this.tasksByKey.clear();
        }
        Logger.debug("SyncExecutor", "Cancel all: QueuedFutureCount=" + this.queuedTasks.size() + ", LaunchedFutureCount=" + this.launchedTasks.size());
        cancelListAsync(this.queuedTasks);
        cancelListAsync(this.launchedTasks);
    }

    @Override
    public void onFutureCompleted(SyncTaskFuture syncTaskFuture) {
        Logger.debug("SyncExecutor", syncTaskFuture.getSyncTask().getName() + " completed, activeTaskCount=" + this.executor.getActiveCount());
        removeFinished(syncTaskFuture);
    }

    public synchronized SyncTaskFuture launch(SyncTask syncTask) {
        return launchFrom(null, syncTask);
    }

    /**
     * Rules, in order: if an equal task is queued, its future is returned. If an equal task is
     * launched and it is the same instance, that future is returned. Otherwise, if the new task's
     * cancelCurrent is true, the match is cancelled and the new task started, and if not, the new
     * task is queued. If nothing equal exists, a task that overlaps nothing starts now. An
     * overlapping task either cancels the first overlap found and starts, or is queued. Other
     * futures that also overlap keep running.
     */
    public synchronized SyncTaskFuture launchFrom(SyncTask parentTask, SyncTask task) {
        SyncTaskFuture findOverlapping;
        Logger.debug("SyncExecutor", "Handle launching of " + task.getName() + (parentTask != null ? " launched from " + parentTask.getName() : "") + " (deviceAvailable=" + task.deviceAvailable + ", remoteAvailable=" + task.isRemoteAvailable + ")");
        SyncTaskFuture findLaunched = findLaunched(task);
        SyncTaskFuture findQueued = findQueued(task);
        if (findQueued != null) {
            Logger.debug("SyncExecutor", "Already in queue");
            return findQueued;
        } else if (findLaunched != null) {
            Logger.debug("SyncExecutor", "Already launched (total count=" + this.launchedTasks.size() + ")");
            if (findLaunched.getSyncTask() == task) {
                Logger.debug("SyncExecutor", "Wait result from current");
                return findLaunched;
            } else if (task.cancelCurrent()) {
                Logger.debug("SyncExecutor", "Override " + findLaunched.getSyncTask() + " with " + task);
                cancelTask(findLaunched);
                return launchNow(parentTask, task);
            } else {
                return enqueue(parentTask, task);
            }
        } else {
            findOverlapping = findOverlapping(task);
            if (findOverlapping == null) {
                return launchNow(parentTask, task);
            } else if (task.cancelCurrent()) {
                Logger.debug("SyncExecutor", "Override " + findOverlapping.getSyncTask() + " with " + task);
                cancelTask(findOverlapping);
                return launchNow(parentTask, task);
            } else {
                return enqueue(parentTask, task);
            }
        }
    }
}
