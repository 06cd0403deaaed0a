/*
 * Turns a sync response message from a peer node into a local broadcast. The payload counts as
 * sync enabled only when it matches, byte for byte, what DataLayerUtils produces for true. Any
 * other payload reports false, including a null or empty one, and the broadcast is sent with the
 * source node ID in every case.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.Arrays;

/**
 * Sync Response message receiver
 */
public class SyncResponseMessageReceiver implements MessageEventReceiver {

    private static final String TAG = SyncResponseMessageReceiver.class.getSimpleName();

    @Override
    public String getPattern() {
        return "/MESSAGE/SYNC_RESPONSE";
    }

    @Override
    public void onReceive(Context context, String messageEventPath, byte[] data, String sourceNodeId) {
        boolean isSyncEnabled = false;
        // A missing payload is logged as an error but still yields a broadcast with syncEnabled
        // false.
        if (data != null && data.length > 0) {
            isSyncEnabled = Arrays.equals(data, DataLayerUtils.getMessagePayloadBoolean(true));
        } else {
            FlowLog.e(TAG, "No payload");
        }
        FlowLog.d(TAG, "onReceive(sourceNodeId=" + sourceNodeId + ", syncEnabled=" + isSyncEnabled + ")");

        final Intent intent = new Intent(WearBroadcastConstants.ACTION_PEER_SYNC_RESPONSE);
        intent.putExtra(WearBroadcastConstants.EXTRA_NODE_ID, sourceNodeId);
        intent.putExtra(WearBroadcastConstants.EXTRA_IS_SYNC_ENABLED, isSyncEnabled);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }
}
