/*
 * Starts and stops battery notifications for a Context, and uses DeviceBatteryNotificationData to
 * decide whether a notification should be shown or is due.
 */
package fi.velvotro.polarflow.core.devicebattery;

import android.content.Context;

import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryNotificationData;

public interface BatteryNotificationHandler {
    void startBatteryNotifications(Context context);
    void stopBatteryNotifications(Context context);
    boolean shouldShowNotification(Context context, DeviceBatteryNotificationData data);
    boolean isNotificationDue(Context context, DeviceBatteryNotificationData data);
}
