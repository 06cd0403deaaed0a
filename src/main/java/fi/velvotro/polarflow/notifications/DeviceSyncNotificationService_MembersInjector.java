package fi.velvotro.polarflow.notifications;

import dagger.MembersInjector;

import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

/**
 * Static setter that assigns the current device provider directly to the service field.
 */
public abstract class DeviceSyncNotificationService_MembersInjector implements MembersInjector {

    public static void injectCurrentDeviceProvider(DeviceSyncNotificationService instance, CurrentDeviceProvider currentDeviceProvider) {
        instance.currentDeviceProvider = currentDeviceProvider;
    }
}
