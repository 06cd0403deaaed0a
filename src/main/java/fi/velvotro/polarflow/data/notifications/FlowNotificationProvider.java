/*
 * Turns stored notification data into a displayable FlowNotification, given the current device
 * provider, an Android context and the user's chosen first day of the week.
 */
package fi.velvotro.polarflow.data.notifications;

import android.content.Context;

import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.notifications.NotificationData;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;

public interface FlowNotificationProvider {
    FlowNotification getNotification(NotificationData notificationData, CurrentDeviceProvider currentDeviceProvider, Context context, StartDayOfWeek startDayOfWeek);
}
