package fi.velvotro.polarflow.notifications;

/**
 * Component that performs field injection into a DeviceSyncNotificationService.
 */
public interface DeviceSyncNotificationServiceInjector {
    void inject(DeviceSyncNotificationService deviceSyncNotificationService);
}
