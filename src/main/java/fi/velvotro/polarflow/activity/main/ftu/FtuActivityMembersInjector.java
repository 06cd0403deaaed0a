/*
 * Static setters that each store one injected service on an FtuActivity field: a device manager, a
 * notification service manager and a flow notification manager.
 */
package fi.velvotro.polarflow.activity.main.ftu;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.notifications.FlowNotificationManager;

import notifications.NotificationServiceManager;

public abstract class FtuActivityMembersInjector implements dagger.MembersInjector {
    /**
     * Despite the method's name, this sets the deviceManager field.
     */
    public static void injectDeviceController(FtuActivity ftuActivity, DeviceManager deviceManager) {
        ftuActivity.deviceManager = deviceManager;
    }

    /**
     * Despite the method's name, this sets the notificationServiceManager field.
     */
    public static void injectStateHolder(FtuActivity ftuActivity, NotificationServiceManager notificationServiceManager) {
        ftuActivity.notificationServiceManager = notificationServiceManager;
    }

    public static void injectNotificationManager(FtuActivity ftuActivity, FlowNotificationManager flowNotificationManager) {
        ftuActivity.flowNotificationManager = flowNotificationManager;
    }
}
