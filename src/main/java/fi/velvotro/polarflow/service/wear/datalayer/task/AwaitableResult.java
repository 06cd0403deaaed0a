package fi.velvotro.polarflow.service.wear.datalayer.task;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import fi.velvotro.polarflow.util.FlowLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Simple implementation which provides await for Result implementors. Implementors should provide
 * the operation in <code>performOperation()</code>
 */
public abstract class AwaitableResult<T> implements Result {

    private static final String TAG = AwaitableResult.class.getSimpleName();

    private ExecutorService mExecutor;

    private Status mStatus;

    public AwaitableResult() {
        // Each instance owns its own executor; its idle threads end on their own after a while.
        mExecutor = Executors.newCachedThreadPool();
        mStatus = new Status(0);
    }

    /**
     * Returns null on interrupt (status 14), execution failure (13) or timeout (15); the task is
     * not cancelled on timeout, so it may keep running.
     */
    public T await(long timeout, TimeUnit unit) {
        Future<T> future = mExecutor.submit(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return performOperation();
            }
        });
        T returnValue = null;
        try {
            returnValue = future.get(timeout, unit);
        } catch (InterruptedException e) {
            FlowLog.e(TAG, "", e);
            // The status stays at success (0) unless one of these catches replaces it.
            mStatus = new Status(14);
        } catch (ExecutionException e) {
            FlowLog.e(TAG, "", e);
            mStatus = new Status(13);
        } catch (TimeoutException e) {
            FlowLog.e(TAG, "", e);
            mStatus = new Status(15);
        }
        return returnValue;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    /**
     * Operation which will be executed when calling <code>await()</code>
     * @return Result of the operation
     */
    protected abstract T performOperation() throws ExecutionException;

    /**
     * Replaces the executor used by await.
     */
    void setExecutor(ExecutorService executorService) {
        mExecutor = executorService;
    }
}
