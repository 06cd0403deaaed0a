/*
 * Schedules a sync for one user device, given a context, the notification and device managers, a
 * sync type code, and the flags force and notify.
 */
package fi.velvotro.polarflow.sync;

import android.content.Context;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.notifications.FlowNotificationManager;
import fi.velvotro.polarflow.models.device.UserDevice;

import notifications.NotificationServiceManager;

public interface SyncScheduler {
    void scheduleSync(Context context, UserDevice userDevice, NotificationServiceManager notificationServiceManager, FlowNotificationManager flowNotificationManager, DeviceManager deviceManager, int syncType, boolean force, boolean notify);
}
