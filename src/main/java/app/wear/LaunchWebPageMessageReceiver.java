package app.wear;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.activity.main.settings.SettingsBrowserActivity;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;

public class LaunchWebPageMessageReceiver implements MessageReceiver {
    @Override
    public String getPath() {
        return "/MESSAGE/LAUNCH_WEB_PAGE";
    }

    @Override
    public void onMessageReceived(Context context, GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String path, byte[] data, String nodeId) {
        // The payload bytes are decoded with the platform default charset, and the prefix test
        // below is the only check on the content.
        String url = new String(data);

        Logger.debug("LaunchWebPageMsgReceiver", "onReceive() - URL: " + url);

        if (EntityManager.getCurrentUser() != null && url.startsWith("https://")) {
            Intent web = new Intent(context, SettingsBrowserActivity.class);
            web.putExtra("SettingsBrowserActivity.EXTRA_URL", url);
            // setFlags replaces any existing flags with just FLAG_ACTIVITY_NEW_TASK, which is
            // needed to start an activity from a context that may not be an Activity.
            web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }
}
