/*
 * Member-injection helper whose static method assigns the given RemoteExerciseNotificationManager
 * directly to the service's remoteExerciseNotificationManager field, so that field must be visible
 * from this package.
 */
package fi.velvotro.polarflow.core.deviceexerciserecording;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.notifications.RemoteExerciseNotificationManager;

public abstract class RemoteExerciseNotificationInjector implements MembersInjector<RemoteExerciseNotificationService> {
    public static void injectNotificationManager(final RemoteExerciseNotificationService service, final RemoteExerciseNotificationManager notificationManager) {
        service.remoteExerciseNotificationManager = notificationManager;
    }
}
