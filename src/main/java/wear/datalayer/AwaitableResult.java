/*
 * Presents a Play services Result that runs the subclass compute() on a background worker and
 * waits for it with a time limit. await() signals failure by returning null and by changing
 * getStatus(). An interruption maps to status code 14, an exception from compute() to 13 and a
 * timeout to 15.
 */
package wear.datalayer;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import fi.velvotro.polarflow.core.utils.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AwaitableResult implements Result {
    private ExecutorService executor;
    private Status status;

    public AwaitableResult() {
        // A single worker thread, so compute() calls from repeated await() run one at a time; it
        // ends after 60 s idle.
        this.executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // The status starts at code 0 and changes only when an await() fails.
        this.status = new Status(0);
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    protected abstract Object compute() throws ExecutionException;

    // Runs compute() on the executor and waits at most the given time for its result
    public Object await(long timeout, TimeUnit unit) {
        Future<Object> future = this.executor.submit(new Callable<Object>() {
            public Object call() throws ExecutionException {
                return AwaitableResult.this.compute();
            }
        });
        try {
            // A timeout leaves the Future running, so compute() keeps the single worker busy and a
            // later await() queues behind it.
            return future.get(timeout, unit);
        } catch (InterruptedException e) {
            Logger.warn("AwaitableResult", "Got interrupted", e);
            // This restores the interrupt flag that get() cleared, so callers further up still see
            // the interrupt.
            Thread.currentThread().interrupt();
            this.status = new Status(14);
            return null;
        } catch (ExecutionException e2) {
            // The status is set only on failure; a successful await() leaves the previous status
            // in place.
            Logger.error("AwaitableResult", "", e2);
            this.status = new Status(13);
            return null;
        } catch (TimeoutException e3) {
            Logger.error("AwaitableResult", "", e3);
            this.status = new Status(15);
            return null;
        }
    }
}
