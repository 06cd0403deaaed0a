/*
 * Sends one message to a node on a path with an optional payload, blocking until Play services
 * reports the send status, and returns true on success. Unlike MessageTransactionTask, it adds no
 * transaction ID and waits for no reply. The fields are protected and non-final so a subclass can
 * set them before sending; LocalMessageSendTask fills mNodeId inside performOperation.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.util.FlowLog;

/**
 * Task to send messages via Data Layer Message API from one node to another.
 */
public class MessageSendTask extends AbstractDataLayerTask<Boolean> {

    private static final String TAG = MessageSendTask.class.getSimpleName();

    /**
     * Read only when sendMessage runs, not at construction.
     */
    protected String mNodeId;
    protected String mPath;
    protected byte[] mPayload;

    /**
     * Create new task to send message to remote node.
     */
    public MessageSendTask(Context context, String nodeId, String path, @Nullable byte[] payload) {
        super(context);
        initialize(nodeId, path, payload);
    }

    /**
     * Create new task to send message to remote node.
     */
    public MessageSendTask(GoogleApiClient client, String nodeId, String path, @Nullable byte[] payload) {
        super(client);
        initialize(nodeId, path, payload);
    }

    /**
     * The payload is cloned, so later changes to the caller's array do not alter the message; null
     * stays null.
     */
    void initialize(String nodeId, String path, @Nullable byte[] payload) {
        mNodeId = nodeId;
        mPath = path;

        if (payload != null) {
            mPayload = payload.clone();
        } else {
            mPayload = null;
        }
    }

    @Override
    protected Boolean performOperation() {
        return sendMessage();
    }

    private boolean sendMessage() {
        // await has no timeout, so this blocks until Play services returns a status.
        final MessageApi.SendMessageResult result = mMessageApi.sendMessage(
                mGoogleApiClient, mNodeId, mPath, mPayload).await();

        final boolean success = result.getStatus().isSuccess();
        // Logs the payload length, or "null" when there is no payload.
        FlowLog.d(TAG, "sendMessage(" + mNodeId + "," + mPath + ","
                + (mPayload != null ? mPayload.length : "null") + " bytes) result: " + success);

        return success;
    }
}
