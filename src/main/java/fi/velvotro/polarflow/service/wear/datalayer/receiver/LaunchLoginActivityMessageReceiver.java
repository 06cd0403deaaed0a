/*
 * Opens the login screen whenever the launch-login message arrives, regardless of payload or
 * sender.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.MESSAGE_LAUNCH_LOGIN_ACTIVITY;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.PATH_MESSAGE;

import android.content.Context;
import android.content.Intent;

import fi.velvotro.polarflow.activity.login.LoginActivity;

public class LaunchLoginActivityMessageReceiver implements MessageEventReceiver {

    @Override
    public String getPattern() {
        return PATH_MESSAGE + MESSAGE_LAUNCH_LOGIN_ACTIVITY;
    }

    @Override
    public void onReceive(Context context, String path, byte[] payload, String sourceNodeId) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        // Needed because the context here need not be an Activity, and Android requires a new task
        // when an activity is started from a non-Activity context.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }

}
