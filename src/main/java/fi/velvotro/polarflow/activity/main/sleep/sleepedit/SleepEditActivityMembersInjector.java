/*
 * Static setters that each write one dependency straight into a SleepEditActivity field. The
 * fields are reached directly, so they cannot be private, and each call overwrites the previous
 * value, null included.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import network.NetworkConnectionStatusProvider;

/**
 * The class is left abstract, so the interface's injectMembers need not be defined here, and only
 * the static setters are used.
 */
public abstract class SleepEditActivityMembersInjector implements MembersInjector {

    /**
     * The value is stored in connectionStatusProvider, not in a field named after this method.
     */
    public static void injectPreferences(SleepEditActivity sleepEditActivity, NetworkConnectionStatusProvider preferences) {
        sleepEditActivity.connectionStatusProvider = preferences;
    }

    public static void injectCurrentDeviceProvider(SleepEditActivity sleepEditActivity, CurrentDeviceProvider currentDeviceProvider) {
        sleepEditActivity.currentDeviceProvider = currentDeviceProvider;
    }

    public static void injectHypnogramRepository(SleepEditActivity sleepEditActivity, HypnogramRepository hypnogramRepository) {
        sleepEditActivity.hypnogramRepository = hypnogramRepository;
    }

    public static void injectSleepWakeRepository(SleepEditActivity sleepEditActivity, SleepWakeRepository sleepWakeRepository) {
        sleepEditActivity.sleepWakeRepository = sleepWakeRepository;
    }

    public static void injectTrainingSessionRepository(SleepEditActivity sleepEditActivity, TrainingSessionRepository trainingSessionRepository) {
        sleepEditActivity.trainingSessionRepository = trainingSessionRepository;
    }
}
