/*
 * Dagger factory that returns the InAppNotificationObserver built by the NotificationsModule
 * provider.
 */
package notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationObserver;

public abstract class InAppNotificationModule implements Factory {

    public static InAppNotificationObserver getInAppNotificationObserver() {
        // checkNotNullFromProvides throws if the provider returns null, so callers never receive
        // null.
        return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideInAppNotificationObserver());
    }
}
