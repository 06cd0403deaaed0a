/*
 * Marks a local notification as read on its first tap and swaps its icon to the read variant for
 * types 101, 102 and 103, so the row changes at once without waiting for setContent. A tap on an
 * item that is already read does nothing.
 */
package fi.velvotro.polarflow.activity.main.notifications;

import android.view.View;

import fi.velvotro.polarflow.R;

class LocalNotificationClickListener implements View.OnClickListener
{
    final NotificationItemLayout notificationLayout;

    LocalNotificationClickListener(NotificationItemLayout notificationLayout)
    {
        this.notificationLayout = notificationLayout;
    }

    @Override
    public void onClick(View v)
    {
         // LOCAL NOTIFICATION CLICKED
         if (!notificationLayout.notificationItem.isRead())
         {
             // Mark item as read and instantly change the icon
             notificationLayout.notificationItem.markItemAsRead();

             // Types 2 and 3 also get this listener, but they match no branch here, so they are
             // marked read and keep their image.
             if (notificationLayout.notificationItem.getNotificationType() == 102)
                notificationLayout.image.setImageResource(R.drawable.notifications_icon_trophy_old);
             else if (notificationLayout.notificationItem.getNotificationType() == 103)
                notificationLayout.image.setImageResource(R.drawable.notifications_icon_hr_old);
            else if (notificationLayout.notificationItem.getNotificationType() == 101)
                notificationLayout.image.setImageResource(R.drawable.notifications_icon_inactivity_old);
         }
    }
}
