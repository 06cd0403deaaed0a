/*
 * Forwards a device-changed notification from a peer as a local ACTION_PEER_CHANGED broadcast
 * carrying only the source node ID; the message path and payload are ignored.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Training computer changed receiver
 */
public class TrainingComputerChangedReceiver implements MessageEventReceiver {

    @Override
    public String getPattern() {
        return "/MESSAGE/DEVICE_CHANGED_NOTIFICATION";
    }

    @Override
    public void onReceive(Context context, String messageEventPath, byte[] data, String sourceNodeId) {
        // Listeners get nothing about the change except the node under EXTRA_NODE_ID.
        final Intent intent = new Intent(WearBroadcastConstants.ACTION_PEER_CHANGED);
        intent.putExtra(WearBroadcastConstants.EXTRA_NODE_ID, sourceNodeId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
