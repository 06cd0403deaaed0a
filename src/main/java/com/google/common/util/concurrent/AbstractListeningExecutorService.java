/*
 * Builds the bulk and submit operations of a listening executor on top of the single execute
 * method that subclasses supply. Each task is wrapped in a ListenableFutureTask and handed to
 * execute, and that same task is returned as the future, so callers can attach listeners to it.
 * Both invokeAll forms wait on the futures in submission order and leave task failures inside the
 * futures. Both invokeAny forms delegate to MoreExecutors.invokeAnyImpl.
 */
package com.google.common.util.concurrent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

abstract class AbstractListeningExecutorService implements ListeningExecutorService {
    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        if (tasks == null) {
            throw new NullPointerException();
        }
        // Each future is recorded before execute runs, so a failure part way through still leaves
        // every submitted task in the list for the cancel loop below.
        List<Future<T>> futures = new ArrayList(tasks.size());
        try {
            for (Callable<T> t : tasks) {
                Future<T> f = ListenableFutureTask.create(t);
                futures.add(f);
                execute((Runnable) f);
            }
            for (Future<T> future : futures) {
                if (!future.isDone()) {
                    try {
                        // A task's own failure or cancellation stays in its future for the caller
                        // to read. Only interruption or an unexpected throwable leaves this loop.
                        future.get();
                    } catch (CancellationException e) {
                    } catch (ExecutionException e) {
                    }
                }
            }
            return futures;
        } catch (Throwable e) {
            // On any throwable, such as interruption while waiting, all futures are cancelled
            // before the rethrow.
            for (Future<T> future : futures) {
                future.cancel(true);
            }
            throw e;
        }
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        try {
            // With timing turned off and a zero budget, a TimeoutException is treated as
            // impossible and becomes an AssertionError.
            return MoreExecutors.invokeAnyImpl(this, tasks, false, 0);
        } catch (TimeoutException e) {
            throw new AssertionError();
        }
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return MoreExecutors.invokeAnyImpl(this, tasks, true, unit.toNanos(timeout));
    }

    @Override
    public ListenableFuture<?> submit(Runnable task) {
        ListenableFutureTask<Void> ftask = ListenableFutureTask.create(task, null);
        execute(ftask);
        return ftask;
    }

    @Override
    public <T> ListenableFuture<T> submit(Runnable task, T result) {
        ListenableFutureTask<T> ftask = ListenableFutureTask.create(task, result);
        execute(ftask);
        return ftask;
    }

    @Override
    public <T> ListenableFuture<T> submit(Callable<T> task) {
        ListenableFutureTask<T> ftask = ListenableFutureTask.create(task);
        execute(ftask);
        return ftask;
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        long nanos;
        if (tasks == null || unit == null) {
            throw new NullPointerException();
        }
        nanos = unit.toNanos(timeout);
        List<Future<T>> futures = new ArrayList(tasks.size());
        // Unless every task finished in time, all futures get cancelled on the way out.
        boolean done = false;
        Iterator iterator;
        try {
            for (Callable<T> t : tasks) {
                futures.add(ListenableFutureTask.create(t));
            }
            long startTime = System.nanoTime();
            iterator = futures.iterator();
            while (iterator.hasNext()) {
                execute((Runnable) (Future) iterator.next());
                long now = System.nanoTime();
                // Each execute call is charged against the budget. With a one-second timeout and
                // 200 ms spent submitting, about 800 ms remain for the waits.
                nanos -= now - startTime;
                // Once the budget reaches zero, submission stops, and the tasks not yet executed
                // are only ever cancelled.
                if (((nanos > 0 ? 1 : (nanos == 0 ? 0 : -1)) <= 0 ? 1 : null) != null) {
                    break;
                }
                startTime = now;
            }
            iterator = futures.iterator();
            while (iterator.hasNext()) {
                Future<T> f = (Future) iterator.next();
                if (!f.isDone()) {
                    if (nanos <= 0) {
                        break;
                    }
                    try {
                        // Each wait gets only what is left of the shared budget, and the finally
                        // block charges the elapsed time even when the wait throws.
                        f.get(nanos, TimeUnit.NANOSECONDS);
                    } catch (CancellationException e) {
                    } catch (ExecutionException e) {
                    } catch (TimeoutException e) {
                        // This return passes through the outer finally with done still false, so
                        // every future is cancelled first.
                        return futures;
                    } finally {
                        long now = System.nanoTime();
                        nanos -= now - startTime;
                        startTime = now;
                    }
                }
            }
            // Every exit path cancels all futures. Cancelling one that already finished has no
            // effect, so completed results survive.
            done = true;
            iterator = futures.iterator();
            while (iterator.hasNext()) {
                ((Future) iterator.next()).cancel(true);
            }
            return futures;
        } finally {
            if (!done) {
                iterator = futures.iterator();
                while (iterator.hasNext()) {
                    ((Future) iterator.next()).cancel(true);
                }
            }
        }
    }
}
