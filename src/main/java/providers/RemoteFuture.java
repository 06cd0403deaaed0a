/*
 * A Future completed by a signal rather than a value: succeed, complete or fail put a marker into
 * a one-slot queue, and get waits on that queue. Only the first signal is kept. fail also records
 * an exception, which the untimed get rethrows wrapped in an ExecutionException. Cancellation is
 * not supported.
 */
package providers;

import fi.velvotro.polarflow.core.utils.Logger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RemoteFuture implements Future {
    private BlockingQueue resultQueue = new ArrayBlockingQueue(1);
    private long timestamp = 0L;
    private Exception error = null;

    /**
     * Waits up to five minutes. A null poll means no signal came and becomes a logged
     * ExecutionException, as does a recorded error.
     */
    public Object get() throws InterruptedException, ExecutionException {
        try {
            Object obj = this.get(5L, TimeUnit.MINUTES);
            if (obj == null) { throw new TimeoutException("No result within 5 minutes"); }
            if(this.error != null) { throw new ExecutionException("Error in web request", this.error); }
            return obj;
        } catch(TimeoutException exception) {
            Logger.errorWithCause("RemoteManager", "Future timed out ", exception);
            throw new ExecutionException("Web future timed out", exception);
        }
    }

    /**
     * Takes the marker out of the queue, so a second get waits again and isDone turns false.
     */
    public Object get(long timeout, TimeUnit unit) throws InterruptedException { return this.resultQueue.poll(timeout, unit); }

    public boolean cancel(boolean mayInterruptIfRunning) { return false; }

    public boolean isCancelled() { return false; }

    public boolean isDone() { return !this.resultQueue.isEmpty(); }

    private boolean offerResult(Object result) {
        if (this.resultQueue.isEmpty()) { return this.resultQueue.add(result); }
        Logger.warn("RemoteManager", "Already has result: " + this);
        return false;
    }

    /**
     * The exception is recorded before the offer, whether or not the offer is accepted.
     */
    public boolean fail(Exception e) {
        this.error = e;
        return this.offerResult(new Object());
    }

    public boolean succeed() { return this.offerResult(new Object()); }

    public boolean complete() { return succeed(); }
}
