/*
 * Tracks how many requests a service has in flight and derives a busy status from that count.
 * Subclasses call setBusy when a request starts and requestReady when it ends, and callers read
 * isBusy or getRequestCount.
 */
package fi.velvotro.polarflow.service;

import android.content.Context;

import fi.velvotro.polarflow.util.FlowLog;
import app.messaging.EventBus;

public abstract class BaseService {
    private final String TAG = "BaseService";

    public enum BusyStatus {
        AVAILABLE,
        BUSY,
    }

    /**
     * Starts as null rather than AVAILABLE, and isBusy treats null as not busy.
     */
    private BusyStatus status;
    private Context context;
    protected final EventBus eb = EventBus.getInstance();
    private int ongoingRequests = 0;

    protected BaseService(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Returns false until the first request marks the service busy.
     * 
     * @return Is the service currently busy.
     */
    public boolean isBusy() {
        return status == BusyStatus.BUSY;
    }
    
    public int getRequestCount() {
        return ongoingRequests;
    }

    protected BusyStatus getStatus() {
        return status;
    }

    protected void setBusy() {
        ongoingRequests++;
        status = BusyStatus.BUSY;
    }

    /**
     * Must pair with an earlier setBusy, because the status returns to AVAILABLE only when the
     * count lands exactly on zero. For example, two starts followed by two completions go from 2
     * to 1 to 0.
     */
    protected void requestReady() {
        ongoingRequests--;
        FlowLog.d(TAG, "Service [" + getClass().getName() + "] has (" + ongoingRequests + ") ongoing requests.");
        if (ongoingRequests == 0)
            status = BusyStatus.AVAILABLE;
    }
}
