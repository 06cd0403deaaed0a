/*
 * Component hook through which the receiver's base class injects a ScheduledNotificationReceiver.
 */
package fi.velvotro.polarflow.data.notifications;

public interface ScheduledNotificationReceiver_GeneratedInjector {
    void injectScheduledNotificationReceiver(ScheduledNotificationReceiver scheduledNotificationReceiver);
}
