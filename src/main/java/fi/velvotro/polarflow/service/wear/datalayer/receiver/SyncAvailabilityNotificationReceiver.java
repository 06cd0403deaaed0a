/*
 * Relays a peer's sync-availability message as a local broadcast carrying the sender's node ID and
 * whether sync is enabled.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.MESSAGE_SYNC_AVAILABILITY_NOTIFICATION;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.PATH_MESSAGE;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.Arrays;

public class SyncAvailabilityNotificationReceiver implements MessageEventReceiver {

    private static final String TAG = SyncAvailabilityNotificationReceiver.class.getSimpleName();

    @Override
    public String getPattern() {
        return PATH_MESSAGE + MESSAGE_SYNC_AVAILABILITY_NOTIFICATION;
    }

    @Override
    public void onReceive(Context context, String path, byte[] payload, String sourceNodeId) {
        // Read the sync availability state from the payload
        boolean syncEnabled = false;

        // A null or empty payload is logged and treated as disabled, yet the broadcast still goes
        // out.
        if ((payload != null) && (payload.length > 0)) {
            // Enabled only for a payload exactly equal to the one-byte true encoding: {1} is true,
            // while {0}, {2} and {1, 0} are all false.
            syncEnabled = Arrays.equals(payload, DataLayerUtils.getMessagePayloadBoolean(true));

        } else {
            FlowLog.e(TAG, "No payload");
        }

        FlowLog.d(TAG, "onReceive(sourceNodeId=" + sourceNodeId + ", syncEnabled=" + syncEnabled + ")");

        // Broadcast the peer's sync availability locally
        Intent intent = new Intent(WearBroadcastConstants.ACTION_PEER_SYNC_AVAILABILITY_CHANGED);
        intent.putExtra(WearBroadcastConstants.EXTRA_NODE_ID, sourceNodeId);
        intent.putExtra(WearBroadcastConstants.EXTRA_IS_SYNC_ENABLED, syncEnabled);

        // Sent even when the flag fell back to false, so listeners cannot tell a missing payload
        // from an explicit false.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
