/*
 * Creates the InAppNotificationController from the Application through
 * AppServiceFactory.INSTANCE.createInAppNotificationService, throwing NullPointerException if that
 * call returns null.
 */
package app.di;

import android.app.Application;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class InAppNotificationProvider implements Factory {
  public static InAppNotificationController provideInAppNotification(Application app) {
    return Preconditions.checkNotNullFromProvides(
        AppServiceFactory.INSTANCE.createInAppNotificationService(app));
  }
}
