/*
 * Handles the auto-sync notification message by turning it into a local broadcast that marks the
 * sending node as needing a sync; the payload is ignored.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.MESSAGE_AUTO_SYNC_NOTIFICATION;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.PATH_MESSAGE;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AutoSyncMessageReceiver implements MessageEventReceiver {

    @Override
    public String getPattern() {
        return PATH_MESSAGE + MESSAGE_AUTO_SYNC_NOTIFICATION;
    }

    @Override
    public void onReceive(Context context, String path, byte[] payload, String sourceNodeId) {
        // Broadcast locally that the source peer needs a sync
        Intent intent = new Intent(WearBroadcastConstants.ACTION_PEER_SYNC_STATUS);
        intent.putExtra(WearBroadcastConstants.EXTRA_NODE_ID, sourceNodeId);
        intent.putExtra(WearBroadcastConstants.EXTRA_IS_SYNC_NEEDED, true);

        // LocalBroadcastManager delivers only inside this app's process, so only receivers
        // registered locally for this action see it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
