/*
 * Handles a tap on a notification row that has a feed item. It requests a notification sync, puts
 * the item's feed data in a Bundle under FEED_ITEM, marks the notification read and starts
 * FeedActivity.
 */
package fi.velvotro.polarflow.activity.main.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenFeedClickListener implements View.OnClickListener
{
    final NotificationItemLayout notificationLayout;

    OpenFeedClickListener(NotificationItemLayout notificationLayout)
    {
        this.notificationLayout = notificationLayout;
    }

    @Override
    public void onClick(View v)
    {
        notificationLayout.sendStartUpdateBroadcast();

        // Open feed item
       Intent i = new Intent(v.getContext(), FeedActivity.class);
       Bundle bundle = new Bundle();
       bundle.putSerializable("FEED_ITEM", notificationLayout.notificationItem.getFeedItem());
       i.putExtras(bundle);
       // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
       // Activity.
       i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

       notificationLayout.notificationItem.markItemAsRead();
       v.getContext().startActivity(i);
    }
}
