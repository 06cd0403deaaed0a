/*
 * Creates threads and keeps each one, with its runnable, in a weak map so that later requests can
 * look for hung work. A newThread call sweeps the map first, when the timeout is positive and
 * threads are already tracked. The sweep drops dead threads. Any thread alive longer than the
 * timeout is reported to analytics and logged with its stack trace, has its Future cancelled if
 * still pending, and is interrupted. Age is measured from start(), not from creation. The map and
 * the peak count are touched only inside methods synchronized on the factory.
 */
package fi.velvotro.polarflow.core.deprecatedsync.utils;

import android.os.Bundle;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.analytics.AnalyticsSink;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import fi.velvotro.polarflow.util.DateTimeUtils;

public class HangResolvingThreadFactory implements ThreadFactory {

    private final AnalyticsSink analytics;
    /**
     * Thread to runnable, as raw types; weak keys let the map drop threads nothing else
     * references, while dead threads that are still referenced leave only through
     * checkThreadStatus.
     */
    private final WeakHashMap threads = new WeakHashMap();
    /**
     * Zero or negative turns the sweep in newThread off.
     */
    private final long timeoutMillis;

    private final String threadName;
    /**
     * Largest map size seen right after a put; only shown in the debug log of checkThreadStatus.
     */
    private int highestThreadCount = 0;

    public HangResolvingThreadFactory(long timeoutMillis, AnalyticsSink analytics) {
        this.timeoutMillis = timeoutMillis;
        this.threadName = "FactoryThread";
        this.analytics = analytics;
    }

    /**
     * Maps a count to a coarse bucket named by its exclusive lower bound: 5 and 10 give "> 1", 11
     * gives "> 10", 1000 gives "> 100", 1001 gives "> 1000".
     */
    private String describeThreadCount(int threadCount) {
        String threadCountRangeDescription;
        if (threadCount == 0) {
            threadCountRangeDescription = "= 0";
        } else if (threadCount == 1) {
            threadCountRangeDescription = "= 1";
        } else if (threadCount <= 10) {
            threadCountRangeDescription = "> 1";
        } else if (threadCount <= 100) {
            threadCountRangeDescription = "> 10";
        } else if (threadCount <= 1000) {
            threadCountRangeDescription = "> 100";
        } else{
            threadCountRangeDescription = "> 1000";
        }
        return threadCountRangeDescription;
    }

    /**
     * Reports one hung thread: an issue event whose description holds the name and the bucketed
     * map size, two error logs, then cancellation and interruption. A thread that keeps running
     * stays in the map, so later sweeps report it again.
     */
    private void reportHangingThread(MonitoredThread thread, Runnable runnable, ThreadStatus threadStatus) {
        final String messageDescription = threadStatus.name + " is hanging";
        String threadCountDescription;
        /* This is an crude approximation given they we remove dead threads from the map only
           in newThread call. */
        threadCountDescription = " (thread count " + describeThreadCount(threads.size()) + ")";

        Bundle params = new Bundle();
        params.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_ACTION.getEventParam(), "MVA-5579");
        params.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_DESCRIPTION.getEventParam(), messageDescription + threadCountDescription);
        analytics.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ISSUE, params);

        Logger.error(HangResolvingThreadFactory.class.getSimpleName(), threadStatus.toString());
        Logger.error(HangResolvingThreadFactory.class.getSimpleName(),
                        threadStatus.name + " is hanging" + " -> StackTrace:\n" +
                                DateTimeUtils.getStackTrace(thread));

        // The done and cancelled flags come from the snapshot; cancel(true) is only tried on a
        // Future still pending at that moment, and may interrupt the thread running it.
        if (runnable instanceof Future && !threadStatus.isDone && !threadStatus.isCancelled) {
            boolean cancelled = ((Future) runnable).cancel(true);
            Logger.debug(HangResolvingThreadFactory.class.getSimpleName(),
                            "Cancel " + runnable.getClass().getName() + ": " +
                                    cancelled);
        }

        // A thread whose interrupt flag is already set is not interrupted again.
        if (!threadStatus.isInterrupted) {
            Logger.debug(HangResolvingThreadFactory.class.getSimpleName(),
                            "Try to interrupt " + threadStatus.name);
            thread.interrupt();
        }
    }

    /**
     * Iterate all threads and detect hanging ones based on timeout
     */
    synchronized void checkThreadStatus(long timeoutMillis) {
        Logger.debug(HangResolvingThreadFactory.class.getSimpleName(),
                "Check thread status (count=" + threads.size() + ", highestCount="+ highestThreadCount + ")");
        for (Iterator iterator = threads.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry == null) {
                continue;
            }
            MonitoredThread thread = (MonitoredThread) entry.getKey();
            Runnable runnable = (Runnable) entry.getValue();
            if (thread == null || runnable == null) {
                continue;
            }
            ThreadStatus threadStatus = new ThreadStatus(thread, runnable);
            // A thread created but not yet started is not alive either, so it is dropped here too
            // and never watched afterwards.
            if (!threadStatus.isAlive) {
                // Remove dead threads
                iterator.remove();
            } else if (threadStatus.aliveMillis > timeoutMillis) {
                reportHangingThread(thread, runnable, threadStatus);
            }
        }
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        // When a new thread is requested and there is a timeout period defined, we check
        // for hanging threads.
        if (timeoutMillis > 0 && !threads.isEmpty()) {
            checkThreadStatus(timeoutMillis);
        }
        MonitoredThread thread = new MonitoredThread(runnable, threadName);
        threads.put(thread, runnable);
        if (threads.size() > highestThreadCount) {
            highestThreadCount = threads.size();
        }
        return thread;
    }

    static class ThreadStatus {

        final String name;
        final boolean isInterrupted;
        final boolean isAlive;
        final boolean isCancelled;
        final boolean isDone;
        final long aliveMillis;

        private ThreadStatus(MonitoredThread thread, Runnable runnable) {
            name = thread.getName();
            isAlive = thread.isAlive();
            isInterrupted = thread.isInterrupted();
            // A runnable that is not a Future counts as neither cancelled nor done.
            if (runnable instanceof Future) {
                isCancelled = ((Future<?>) runnable).isCancelled();
                isDone = ((Future<?>) runnable).isDone();
            } else {
                isCancelled = false;
                isDone = false;
            }
            aliveMillis = thread.getAliveMillis();
        }

        @Override
        public String toString() {
            return "ThreadStatus{" +
                    "name='" + name + '\'' +
                    ", isInterrupted=" + isInterrupted +
                    ", isAlive=" + isAlive +
                    ", isCancelled=" + isCancelled +
                    ", isDone=" + isDone +
                    ", aliveMillis=" + aliveMillis +
                    '}';
        }
    }

    /**
     * Thread that records when start() was called, so its age leaves out the time between creation
     * and start.
     */
    private static class MonitoredThread extends Thread {

        /**
         * Stays -1 until start(); a thread alive before startTime is set reports an age of 0.
         */
        private volatile long startTime = -1;

        private MonitoredThread(Runnable runnable, String threadName) {
            super(runnable, threadName);
        }

        long getAliveMillis() {
            long start = startTime;
            // Reads startTime once so the check and the subtraction agree: started at 1000 with
            // the clock now at 61000 gives 60000, and a dead thread gives 0.
            return isAlive() && start >= 0 ? (System.currentTimeMillis() - start) : 0;
        }

        @Override
        public synchronized void start() {
            super.start();
            startTime = System.currentTimeMillis();
        }
    }
}
