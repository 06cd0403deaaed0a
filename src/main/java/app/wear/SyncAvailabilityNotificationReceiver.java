/*
 * Forwards a watch's sync-availability flag to WearService for the sending node. The payload
 * counts as enabled only when it equals the DataLayerUtils encoding of true byte for byte. A null
 * or empty payload is logged and reported as disabled, and any other content also reads as
 * disabled.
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

public class SyncAvailabilityNotificationReceiver implements MessageReceiver {
    @Override
    public String getPath() {
        return "/MESSAGE/SYNC_AVAILABILITY_NOTIFICATION";
    }

    @Override
    public void onMessageReceived(Context context, GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String path, byte[] data, String nodeId) {
        boolean enabled = false;
        if (data != null && data.length > 0) {
            // Comparison is exact: same-length but different bytes, or extra trailing bytes, give
            // false.
            enabled = Arrays.equals(data, DataLayerUtils.getMessagePayloadBoolean(true));
        } else {
            Logger.warn("SyncAvailabilityNotificationReceiver", "No payload");
        }

        ((WearService) EntryPointAccessors.fromApplication(context, ComponentProvider.class).getComponent()).setDeviceSyncEnabled(nodeId, enabled);
    }
}
