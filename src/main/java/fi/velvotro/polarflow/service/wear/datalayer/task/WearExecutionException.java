/*
 * Wraps a Google Play services Status in an ExecutionException; no message is passed to the
 * superclass, so getMessage reports the status's own message instead.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.ExecutionException;

public class WearExecutionException extends ExecutionException {
    private static final long serialVersionUID = 2717552785749563732L;

    private final Status mErrorStatus;

    public WearExecutionException(Status status) {
        mErrorStatus = status;
    }

    @Override
    public String getMessage() {
        return mErrorStatus.getStatusMessage();
    }
}
