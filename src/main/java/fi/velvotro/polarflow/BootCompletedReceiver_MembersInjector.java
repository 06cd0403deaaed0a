/*
 * Copies two dependencies into a BootCompletedReceiver. injectMembers takes one value from each
 * provider and passes it to the matching static inject method, which assigns the receiver's field
 * directly. The constructor and create only store the providers, and nothing is fetched until
 * injection. The receiver's two fields stay null until injectMembers has run, so injection must
 * happen before the receiver reads them.
 */
package fi.velvotro.polarflow;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.notifications.NotificationScheduler;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;

import javax.inject.Provider;

/**
 * Fills the receiver's injected fields, because Android creates broadcast receivers and
 * constructor injection is not possible.
 */
public final class BootCompletedReceiver_MembersInjector implements MembersInjector<BootCompletedReceiver> {
    /**
     * Each provider is asked again on every injectMembers call, so whether receivers share one
     * instance depends on how the provider is bound, not on this class.
     */
    private final Provider<TrainingRecordingPreferences> trainingRecordingPreferencesProvider;
    private final Provider<NotificationScheduler> notificationSchedulerProvider;

    public BootCompletedReceiver_MembersInjector(Provider<TrainingRecordingPreferences> trainingRecordingPreferencesProvider,
                                                 Provider<NotificationScheduler> notificationSchedulerProvider) {
        this.trainingRecordingPreferencesProvider = trainingRecordingPreferencesProvider;
        this.notificationSchedulerProvider = notificationSchedulerProvider;
    }

    public static MembersInjector<BootCompletedReceiver> create(Provider<TrainingRecordingPreferences> trainingRecordingPreferencesProvider,
                                                                Provider<NotificationScheduler> notificationSchedulerProvider) {
        return new BootCompletedReceiver_MembersInjector(trainingRecordingPreferencesProvider, notificationSchedulerProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BootCompletedReceiver bootCompletedReceiver) {
        // Preferences are set before the scheduler. Each value comes from a fresh get() on its
        // provider.
        injectTrainingRecordingPreferences(bootCompletedReceiver, this.trainingRecordingPreferencesProvider.get());
        injectNotificationScheduler(bootCompletedReceiver, this.notificationSchedulerProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance. It writes the field directly,
     * which needs the field visible from this package rather than private.
     */
    public static void injectTrainingRecordingPreferences(BootCompletedReceiver bootCompletedReceiver, TrainingRecordingPreferences trainingRecordingPreferences) {
        bootCompletedReceiver.trainingRecordingPreferences = trainingRecordingPreferences;
    }

    /**
     * Same direct field write as the preferences setter, for the scheduler field.
     */
    public static void injectNotificationScheduler(BootCompletedReceiver bootCompletedReceiver, NotificationScheduler notificationScheduler) {
        bootCompletedReceiver.notificationScheduler = notificationScheduler;
    }
}
