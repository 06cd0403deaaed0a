/*
 * Opens the login screen for every message on the launch-login path, whatever the payload or
 * sender.
 */
package app.wear;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.activity.login.LoginActivity;

public class LaunchLoginMessageReceiver implements MessageReceiver {
    @Override
    public String getPath() {
        return "/MESSAGE/LAUNCH_LOGIN_ACTIVITY";
    }

    @Override
    public void onMessageReceived(Context context, GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String path, byte[] data, String nodeId) {
        // Start login activity unconditionally
        Intent intent = new Intent(context, LoginActivity.class);
        // The handler gets a plain Context, which may not be an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from outside one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
