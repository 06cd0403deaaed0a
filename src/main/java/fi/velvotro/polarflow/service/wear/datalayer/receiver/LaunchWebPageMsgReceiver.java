package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.MESSAGE_LAUNCH_WEB_PAGE;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.PATH_MESSAGE;

import android.content.Context;
import android.content.Intent;

import fi.velvotro.polarflow.activity.main.settings.SettingsBrowserActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.util.FlowLog;

public class LaunchWebPageMsgReceiver implements MessageEventReceiver {

    private static final String TAG = LaunchWebPageMsgReceiver.class.getSimpleName();

    @Override
    public String getPattern() {
        return PATH_MESSAGE + MESSAGE_LAUNCH_WEB_PAGE;
    }

    @Override
    public void onReceive(Context context, String path, byte[] payload, String sourceNodeId) {
        // Decodes the payload bytes with the platform default charset.
        String url = new String(payload);

        FlowLog.d(TAG, "onReceive() - URL: " + url);

        if ((EntityManager.getCurrentUser() != null) && url.startsWith("https://")) {
            Intent intent = new Intent(context, SettingsBrowserActivity.class);
            intent.putExtra(SettingsBrowserActivity.EXTRA_URL , url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
