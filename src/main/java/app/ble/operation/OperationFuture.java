/*
 * A FutureTask that carries a PftpOperation and its priority, and lets a completion handler decide
 * whether a finished result is published to get().
 */
package app.ble.operation;

import fi.velvotro.polarflow.core.utils.Logger;

import java.util.concurrent.FutureTask;

public class OperationFuture extends FutureTask {

    public int priority;

    private OperationRunner.ResponseHandler completionHandler;

    OperationFuture(PftpOperation operation, int priority) {
        super(operation);
        this.priority = priority;

        Logger.debug("OperationFuture", "OperationFuture");
    }

    @Override
    protected void set(Object v) {
        // FutureTask.run passes call()'s return value here. Sending it through onResult means the
        // future only completes when the handler agrees.
        onResult((byte[]) v);
    }

    protected void onResult(byte[] result) {
        // The handler must be set before the future runs, or this throws NullPointerException. If
        // it returns false, the future stays incomplete.
        if (completionHandler.handleResponse(this, result)) {

            Logger.debug("OperationFuture", "set operation end");
            super.set(result);
        }
    }

    void setCompletionHandler(OperationRunner.ResponseHandler handler) {
        completionHandler = handler;
    }
}
