/*
 * Dagger factory for NewTrainingSessionNotificationManager, whose only dependency is a
 * FlowNotificationManager. The get method resolves that provider and newInstance calls the
 * constructor.
 */
package fi.velvotro.polarflow.data.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewTrainingSessionNotificationManager_Factory implements Factory<NewTrainingSessionNotificationManager> {
    private final Provider<FlowNotificationManager> flowNotificationManagerProvider;

    public NewTrainingSessionNotificationManager_Factory(Provider<FlowNotificationManager> flowNotificationManagerProvider) {
        this.flowNotificationManagerProvider = flowNotificationManagerProvider;
    }

    @Override // javax.inject.Provider
    public NewTrainingSessionNotificationManager get() {
        // Every call constructs a new manager, though the FlowNotificationManager it receives
        // depends on how that provider is scoped.
        return newInstance(this.flowNotificationManagerProvider.get());
    }

    public static NewTrainingSessionNotificationManager_Factory create(Provider<FlowNotificationManager> flowNotificationManagerProvider) {
        return new NewTrainingSessionNotificationManager_Factory(flowNotificationManagerProvider);
    }

    public static NewTrainingSessionNotificationManager newInstance(FlowNotificationManager flowNotificationManager) {
        return new NewTrainingSessionNotificationManager(flowNotificationManager);
    }
}
