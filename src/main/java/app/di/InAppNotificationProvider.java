package app.di;

import android.app.Application;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationService;
import q5.d_2;
import q5.e_2;

/**
 * Provides the in-app notification service created from the Application.
 */
public abstract class InAppNotificationProvider implements e_2 {
  public static InAppNotificationService provideInAppNotification(Application app) {
    return (InAppNotificationService) d_2.c(
        AppServiceFactory.INSTANCE.createInAppNotificationService(app));
  }
}
