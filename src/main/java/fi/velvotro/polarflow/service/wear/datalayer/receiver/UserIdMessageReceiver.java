/*
 * Forwards a user-ID-received notification from a peer as a local ACTION_PEER_USER_ID_MODIFIED
 * broadcast carrying the source node ID.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.util.FlowLog;

/**
 * User ID received message receiver
 */
public class UserIdMessageReceiver implements MessageEventReceiver {

    private static final String TAG = UserIdMessageReceiver.class.getSimpleName();

    @Override
    public String getPattern() {
        return "/MESSAGE/USERID_RECEIVED_NOTIFICATION";
    }

    @Override
    public void onReceive(Context context, String messageEventPath, byte[] data, String sourceNodeId) {
        FlowLog.d(TAG, "onReceive(sourceNode=" + sourceNodeId + ")");

        final Intent intent = new Intent(WearBroadcastConstants.ACTION_PEER_USER_ID_MODIFIED);
        intent.putExtra(WearBroadcastConstants.EXTRA_NODE_ID, sourceNodeId);
        // Always true here: the payload is never read, so receiving this message alone marks the
        // node as registered for listeners.
        intent.putExtra(WearBroadcastConstants.EXTRA_IS_REGISTERED, true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
