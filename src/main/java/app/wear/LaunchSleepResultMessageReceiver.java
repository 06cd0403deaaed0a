/*
 * Turns a watch request into the detailed sleep screen for one day. Checks run in a fixed order: a
 * logged-in user, then a payload of at least 18 bytes, then a matching user ID. If there is no
 * user, the login screen opens. If either of the other two checks fails, the message is dropped
 * with only a debug log. The date text is read only after all three pass.
 */
package app.wear;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.activity.login.LoginActivity;
import fi.velvotro.polarflow.activity.main.sleep.DetailedSleepLauncherActivity;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import java.nio.ByteBuffer;

/**
 * Opens the detailed sleep view for the date in the message data payload
 * when the user ID matches.
 * If no current user exists, starts Login activity.
 * Format: User ID as long:        8 bytes
 *         Date string:            10 chars
 */
public class LaunchSleepResultMessageReceiver implements MessageReceiver {
    /**
     * Supplies the local user ID that the payload's ID must equal.
     */
    private final CurrentUserProvider userProvider;

    public LaunchSleepResultMessageReceiver(CurrentUserProvider userProvider) {
        this.userProvider = userProvider;
    }

    @Override
    public String getPath() {
        return "/MESSAGE/LAUNCH_SLEEP_RESULT_ACTIVITY";
    }

    @Override
    public void onMessageReceived(Context context, GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String path, byte[] data, String nodeId) {
        Logger.debug("LaunchSleepResultMsgReceiver", "onReceive: " + path + " " + data.length);
        Intent intent;

        if (EntityManager.getCurrentUser() == null) {
            Logger.debug("LaunchSleepResultMsgReceiver", "No registered user, start login activity.");
            intent = new Intent(context, LoginActivity.class);
            startActivityWithFlags(context, intent);
            return;
        }

        // 18 is 8 bytes of user ID plus 10 date bytes. A 17-byte payload is dropped before either
        // field is read, and bytes past 18 are ignored.
        if (data.length < 18) {
            Logger.debug("LaunchSleepResultMsgReceiver", "Payload length too short!");
            return;
        }

        long peerUserID = extractUserId(data);
        if (userProvider.getUserId() != peerUserID) {
            Logger.debug("LaunchSleepResultMsgReceiver", "User ID not matching, ignoring message.");
            return;
        }

        String dateString = extractDateString(data);

        intent = new Intent(context, DetailedSleepLauncherActivity.class);
        intent.putExtra("detailed_sleep_date", dateString);

        startActivityWithFlags(context, intent);
    }

    private long extractUserId(byte[] data) {
        // ByteBuffer reads big-endian by default, so bytes 0 to 7 form the ID with the most
        // significant byte first.
        return ByteBuffer.wrap(data).getLong();
    }

    private String extractDateString(byte[] data) {
        // Takes bytes 8 to 17 and decodes them with the platform default charset. The date text
        // itself is not checked.
        return new String(data, 8, 10);
    }

    private void startActivityWithFlags(Context context, Intent intent) {
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
