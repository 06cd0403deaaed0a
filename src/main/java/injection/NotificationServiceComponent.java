package injection;

import fi.velvotro.polarflow.service.smartnotification.PolarNotificationService;

/**
 * Entry point that sets a PolarNotificationService's injected fields.
 */
public interface NotificationServiceComponent {
    void injectService(PolarNotificationService polarNotificationService);
}
