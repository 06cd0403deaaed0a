package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils;

/**
 * Utility class for sending messages only to the local device node.
 */
public class LocalMessageSendTask extends MessageSendTask {

    /**
     * Create new task to send message to local device node.
     */
    public LocalMessageSendTask(Context context, String path, @Nullable byte[] payload) {
        // The node id is left null here and resolved only when the task runs, because the lookup
        // needs the task's client.
        super(context, null, path, payload);
    }

    @Override
    protected Boolean performOperation() {
        // Must be assigned before the parent sends, since sendMessage() reads mNodeId.
        mNodeId = DataLayerUtils.getLocalNodeId(mGoogleApiClient);
        return super.performOperation();
    }
}
