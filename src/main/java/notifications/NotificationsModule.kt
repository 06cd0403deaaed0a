package notifications

import android.content.Context
import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationObserver

/**
 * Provides the notification pieces of the application graph: the NotificationServiceManager that starts
 * the foreground notification services, and the observer of in-app notifications.
 */
abstract class NotificationsModule {

    companion object {
        /**
         * The manager gets the application context, so it never holds on to an activity; its
         * services are started as foreground services.
         */
        fun provideNotificationManager(
            context: Context,
            serviceClassProvider: NotificationServiceManager.ServiceClassProvider
        ): NotificationServiceManager =
            NotificationServiceManager(context.applicationContext, serviceClassProvider, ForegroundNotificationServiceStarter())

        fun provideInAppNotificationObserver(): InAppNotificationObserver = InAppNotificationObserver()
    }
}
