/*
 * Handles the auto-sync notification path. It reaches the application's component through a Hilt
 * entry point, casts that component to WearService, and tells it that the sync status of the
 * sending node changed. The payload and the Wearable API handles are not used.
 */
package app.wear;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import dagger.hilt.android.EntryPointAccessors;

import wear.WearService;

public class AutoSyncNotificationReceiver implements MessageReceiver {
    @Override
    public String getPath() {
        return "/MESSAGE/AUTO_SYNC_NOTIFICATION";
    }

    @Override
    public void onMessageReceived(Context context, GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String path, byte[] data, String nodeId) {
        ((WearService) EntryPointAccessors.fromApplication(context, ComponentProvider.class).getComponent()).onSyncStatusChanged(nodeId);
    }
}
