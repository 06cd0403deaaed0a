/*
 * Dagger factory for RemoteExerciseNotificationManager, which takes only a
 * FlowNotificationManager. The get method resolves that provider and constructs a new manager on
 * each call.
 */
package fi.velvotro.polarflow.data.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteExerciseNotificationManager_Factory implements Factory<RemoteExerciseNotificationManager> {
    private final Provider<FlowNotificationManager> flowNotificationManagerProvider;

    public RemoteExerciseNotificationManager_Factory(Provider<FlowNotificationManager> flowNotificationManagerProvider) {
        this.flowNotificationManagerProvider = flowNotificationManagerProvider;
    }

    @Override // javax.inject.Provider
    public RemoteExerciseNotificationManager get() {
        return newInstance(this.flowNotificationManagerProvider.get());
    }

    public static RemoteExerciseNotificationManager_Factory create(Provider<FlowNotificationManager> flowNotificationManagerProvider) {
        return new RemoteExerciseNotificationManager_Factory(flowNotificationManagerProvider);
    }

    public static RemoteExerciseNotificationManager newInstance(FlowNotificationManager flowNotificationManager) {
        return new RemoteExerciseNotificationManager(flowNotificationManager);
    }
}
