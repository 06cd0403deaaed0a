/*
 * Sets the notificationManager field of a ScheduledNotificationReceiver. The injectMembers method
 * resolves the provider on each call and hands the value to the static setter.
 */
package fi.velvotro.polarflow.data.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduledNotificationReceiver_MembersInjector implements MembersInjector<ScheduledNotificationReceiver> {
    private final Provider<FlowNotificationManager> notificationManagerProvider;

    public ScheduledNotificationReceiver_MembersInjector(Provider<FlowNotificationManager> notificationManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static MembersInjector<ScheduledNotificationReceiver> create(Provider<FlowNotificationManager> notificationManagerProvider) {
        return new ScheduledNotificationReceiver_MembersInjector(notificationManagerProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ScheduledNotificationReceiver scheduledNotificationReceiver) {
        injectNotificationManager(scheduledNotificationReceiver, this.notificationManagerProvider.get());
    }

    public static void injectNotificationManager(ScheduledNotificationReceiver scheduledNotificationReceiver, FlowNotificationManager flowNotificationManager) {
        // Writes the field directly, so it has to stay accessible from this package.
        scheduledNotificationReceiver.notificationManager = flowNotificationManager;
    }
}
