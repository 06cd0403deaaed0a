/*
 * Static setters that each copy one dependency into a field of a
 * TrainingRecordingSettingsActivity, one field per method. The assignments are direct and
 * unchecked: null is stored as given, and calling a setter again overwrites the field. Method
 * names do not always match their field, so the mapping comes from each method body, not its name.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import dagger.MembersInjector;
import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.CurrentDeviceManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository;
import sensor.info.SensorInfoCallback;
import uievent.UiEventPreferences;

public abstract class TrainingRecordingSettingsActivityMembersInjector implements MembersInjector {
    public static void injectAnalytics(TrainingRecordingSettingsActivity instance,
                                       Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * Puts the SensorInfoCallback into bluetoothSensorPairingPreferences.
     */
    public static void injectSessionProvider(TrainingRecordingSettingsActivity instance,
                                             SensorInfoCallback bluetoothSensorPairingPreferences) {
        instance.bluetoothSensorPairingPreferences = bluetoothSensorPairingPreferences;
    }

    /**
     * Sets currentUserProvider.
     */
    public static void injectCurrentUserProvider(TrainingRecordingSettingsActivity instance,
                                                 CurrentUserProvider currentUserProvider) {
        instance.currentUserProvider = currentUserProvider;
    }

    /**
     * Writes the DeviceCatalogue to deviceCatalogue.
     */
    public static void injectSettingsProvider(TrainingRecordingSettingsActivity instance,
                                              DeviceCatalogue deviceCatalogue) {
        instance.deviceCatalogue = deviceCatalogue;
    }

    /**
     * The CurrentDeviceManager goes to deviceManager.
     */
    public static void injectDeviceProvider(TrainingRecordingSettingsActivity instance,
                                            CurrentDeviceManager deviceManager) {
        instance.deviceManager = deviceManager;
    }

    public static void injectDeviceRepository(TrainingRecordingSettingsActivity instance,
                                              DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    /**
     * Stores the SensorRegisterRepository in sensorRegisterRepository.
     */
    public static void injectSensorRepository(TrainingRecordingSettingsActivity instance,
                                              SensorRegisterRepository sensorRegisterRepository) {
        instance.sensorRegisterRepository = sensorRegisterRepository;
    }

    /**
     * Sets sessionManager from a TrainingTargetSessionManager.
     */
    public static void injectTargetSessionManager(TrainingRecordingSettingsActivity instance,
                                                  TrainingTargetSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectSportRepository(TrainingRecordingSettingsActivity instance,
                                             SportRepository sportRepository) {
        instance.sportRepository = sportRepository;
    }

    public static void injectRecordingPreferences(TrainingRecordingSettingsActivity instance,
                                                  TrainingRecordingPreferences trainingRecordingPreferences) {
        instance.trainingRecordingPreferences = trainingRecordingPreferences;
    }

    /**
     * Writes UiEventPreferences to uiEventPreferences.
     */
    public static void injectSecondaryProvider(TrainingRecordingSettingsActivity instance,
                                               UiEventPreferences uiEventPreferences) {
        instance.uiEventPreferences = uiEventPreferences;
    }

    /**
     * Sets userPrefs.
     */
    public static void injectUserPreferencesRepository(TrainingRecordingSettingsActivity instance,
                                                       UserPreferencesRepository userPrefs) {
        instance.userPrefs = userPrefs;
    }

    /**
     * Sets voiceFeedbackRepository.
     */
    public static void injectVoiceFeedbackRepository(TrainingRecordingSettingsActivity instance,
                                                     VoiceFeedbackRepository voiceFeedbackRepository) {
        instance.voiceFeedbackRepository = voiceFeedbackRepository;
    }
}
