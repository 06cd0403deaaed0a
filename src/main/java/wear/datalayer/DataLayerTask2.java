/*
 * Base for Wearable data-layer jobs run as a Callable. call() makes sure the GoogleApiClient is
 * connected, blocking up to five seconds if it is not, and then runs the subclass execute().
 * Subclasses report failure through setStatus. call() returns the execute() result only while the
 * status is a success and otherwise throws WearExecutionException carrying it. A failed connect
 * sets code 17 and skips execute().
 */
package wear.datalayer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.service.wear.datalayer.task.WearExecutionException;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public abstract class DataLayerTask2 implements Callable {
    protected final GoogleApiClient client;
    /**
     * This is set false in the constructor, so the client stays connected after each call.
     */
    private final boolean disconnectAfter;
    final CapabilityApi capabilityApi;
    final MessageApi messageApi;
    final ChannelApi channelApi;
    /**
     * Subclasses write this through setStatus. It starts at code 0 and call() does not reset it,
     * so a failure left by one call also makes later calls on the same task throw.
     */
    private Status status;

    DataLayerTask2(GoogleApiClient googleApiClient, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi) {
        client = googleApiClient;
        disconnectAfter = false;
        this.capabilityApi = capabilityApi;
        this.messageApi = messageApi;
        this.channelApi = channelApi;
        status = new Status(0);
    }

    private boolean connect() {
        ConnectionResult connectionResult = client.blockingConnect(5000, TimeUnit.MILLISECONDS);
        boolean success = connectionResult.isSuccess();
        if (!success) {
            Logger.error("AbstractDataLayerTask", "Cannot connect to google api client, reason: " + connectionResult.getErrorCode());
        }
        return success;
    }

    private void disconnect() {
        client.disconnect();
    }

    protected abstract Object execute();

    @Override
    public Object call() throws WearExecutionException {
        Object obj = null;
        // Because of short-circuiting, connect() runs only when the client is not already
        // connected.
        if (client.isConnected() || connect()) {
            Object result = execute();
            if (disconnectAfter) {
                disconnect();
            }
            obj = result;
        } else {
            Logger.error("AbstractDataLayerTask", "Google API Client is not connected");
            status = new Status(17);
        }
        if (status.isSuccess()) {
            return obj;
        }
        throw new WearExecutionException(status);
    }

    void setStatus(Status status) {
        this.status = status;
    }
}
