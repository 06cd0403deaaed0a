/*
 * Handles taps on the allow and deny glyphs of a follow-request row. The tapped view decides
 * whether the request is accepted or refused, then a notification sync is requested and the row is
 * hidden.
 */
package fi.velvotro.polarflow.activity.main.notifications;

import android.view.View;

import fi.velvotro.polarflow.util.FlowLog;

class AllowDenyClickListener implements View.OnClickListener
{
    final NotificationItemLayout notificationLayout;

    AllowDenyClickListener(NotificationItemLayout notificationLayout)
    {
        this.notificationLayout = notificationLayout;
    }


    @Override
    public void onClick(View v)
    {
        FlowLog.i(NotificationItemLayout.TAG, "on click");
        if (v == notificationLayout.allow)
        {
            notificationLayout.notificationItem.followRequestChanged(true);
        }
        else if (v == notificationLayout.deny)
        {
            notificationLayout.notificationItem.followRequestChanged(false);
        }
        // Runs after either answer, so the sync is requested before the row disappears.
        notificationLayout.sendStartUpdateBroadcast();
        notificationLayout.view.setVisibility(View.GONE);
    }
}
