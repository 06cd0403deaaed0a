/*
 * Static helpers that write injected dependencies straight into the fields of a SleepAddActivity,
 * one field per method. Each call replaces whatever the field held, so calling a setter twice
 * keeps only the last value. They assign the fields directly, so those fields must be visible to
 * this package and cannot be private.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import network.NetworkConnectionStatusProvider;

public abstract class SleepAddActivityInjector implements dagger.MembersInjector {
    public static void injectSleepSettingsProvider(SleepAddActivity arg, NetworkConnectionStatusProvider connectionStatusProvider) {
        arg.connectionStatusProvider = connectionStatusProvider;
    }

    public static void injectCurrentDeviceProvider(SleepAddActivity arg, CurrentDeviceProvider currentDeviceProvider) {
        arg.currentDeviceProvider = currentDeviceProvider;
    }

    public static void injectHypnogramRepository(SleepAddActivity arg, HypnogramRepository hypnogramRepository) {
        arg.hypnogramRepository = hypnogramRepository;
    }

    public static void injectTrainingSessionRepository(SleepAddActivity arg, TrainingSessionRepository trainingSessionRepository) {
        arg.trainingSessionRepository = trainingSessionRepository;
    }
}
