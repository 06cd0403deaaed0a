package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.core.utils.Logger;

/**
 * Task for sending messages over the Data Layer and logging results for
 * debugging.
 * 
 */
public class DataLayerTask extends DataLayerTask2 {

    /**
     * The peer node ID.
     */
    String nodeId;

    /**
     * Message path.
     */
    private final String path;

    /**
     * Message payload data, may be null.
     */
    private final byte[] payload;

    public DataLayerTask(GoogleApiClient client, CapabilityApi capaApi, MessageApi msgApi, ChannelApi chanApi, String nodeId,
            String path, byte[] payload) {
        super(client, capaApi, msgApi, chanApi);
        this.nodeId = nodeId;
        this.path = path;
        // The payload is copied so later changes to the caller's array do not change what is sent;
        // null stays null.
        if (payload != null) {
            this.payload = payload.clone();
        } else {
            this.payload = null;
        }
    }

    /**
     * Send a blocking message and return the send result.
     */
    private boolean sendMessage() {
        // Blocks the calling thread until the send completes. The result is true only on a success
        // status.
        boolean success = messageApi.sendMessage(client, nodeId, path, payload).await().getStatus().isSuccess();
        Logger.debug("MessageSendTask", "sendMessage(" + nodeId + "," + path + "," + (payload != null ? payload.length : "null")
                + " bytes) result: " + success);
        return success;
    }

    @Override
    protected Boolean execute() {
        return sendMessage();
    }
}
