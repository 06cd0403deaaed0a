/*
 * Tells WearService whether a watch has answered that it is ready for sync, keyed by the sender's
 * node ID. Only a payload identical to the DataLayerUtils encoding of true counts as true. Null,
 * empty or other bytes give false, and the null or empty case also logs a warning.
 */
package app.wear;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.core.utils.Logger;

import dagger.hilt.android.EntryPointAccessors;

import fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils;

import wear.WearService;

import java.util.Arrays;

public class SyncResponseMessageReceiver implements MessageReceiver {

    @Override
    public String getPath() {
        return "/MESSAGE/SYNC_RESPONSE";
    }

    @Override
    public void onMessageReceived(Context context, GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String path, byte[] data, String nodeId) {
        boolean upToDate = false;
        if (data != null && data.length > 0) {
            // Arrays.equals is also false when the lengths differ, so a payload with extra bytes
            // reads as not ready.
            upToDate = Arrays.equals(data, DataLayerUtils.getMessagePayloadBoolean(true));
        } else {
            Logger.warn("SyncResponseMessageReceiver", "No payload");
        }

        Logger.debug("SyncResponseMessageReceiver", "onReceive(sourceNodeId=" + nodeId + ", syncEnabled=" + upToDate + ")");

        ((WearService) EntryPointAccessors.fromApplication(context, ComponentProvider.class).getComponent()).setDeviceReadyForSync(nodeId, upToDate);
    }
}
