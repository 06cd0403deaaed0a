/*
 * Contract for Wearable message handlers: each one reports the path it serves and receives the
 * sender's node ID, the raw payload and the API handles. ComponentProvider is the Hilt entry point
 * that receivers use to reach the app's listener component.
 */
package app.wear;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import app.notification.listener.InAppNotificationListener;

public interface MessageReceiver {
    String getPath();

    interface ComponentProvider {
        InAppNotificationListener getComponent();
    }

    void onMessageReceived(Context context, GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String path, byte[] data, String nodeId);
}
