package notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationManagerModule implements Factory {

    /**
     * Dagger factory for NotificationServiceManager. Preconditions rejects a null result from the
     * provider, so callers always get an instance.
     */
    public static NotificationServiceManager getNotificationManager(
            Context context,
            NotificationServiceManager.ServiceClassProvider serviceClassProvider
    ) {
        return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideNotificationManager(context, serviceClassProvider));
    }
}
