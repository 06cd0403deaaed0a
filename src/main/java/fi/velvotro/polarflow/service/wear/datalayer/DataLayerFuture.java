/*
 * A FutureTask whose get never throws checked exceptions: failures are logged and turn into a null
 * result, so callers must treat null as failure.
 */
package fi.velvotro.polarflow.service.wear.datalayer;

import fi.velvotro.polarflow.util.FlowLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class DataLayerFuture<T> extends FutureTask<T> {

    private static final String TAG = DataLayerFuture.class.getSimpleName();

    public DataLayerFuture(Callable<T> callable) {
        super(callable);
    }

    @Override
    public T get() {
        T result = null;

        try {
            result = super.get();

        } catch (InterruptedException e) {
            FlowLog.e(TAG, "DataLayerTask interrupted", e);
            // Restores the interrupt flag that the caught exception cleared, so code further up
            // this thread still sees the interruption.
            Thread.currentThread().interrupt();

        } catch (ExecutionException e) {
            FlowLog.e(TAG, "DataLayerTask threw Execution Exception", e);
        }

        return result;
    }

}
