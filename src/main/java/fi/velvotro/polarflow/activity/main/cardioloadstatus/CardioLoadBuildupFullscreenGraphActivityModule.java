/*
 * Holds static setters that each assign one dependency to a field of the fullscreen graph
 * activity. They write those fields directly, so the fields must stay visible within this package.
 * The class is abstract, and its only shown members are these static methods.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;

import timeutil.DateFormatter;

public abstract class CardioLoadBuildupFullscreenGraphActivityModule implements MembersInjector {
    public static void injectCardioLoadRepository(
            CardioLoadBuildupFullscreenGraphActivity activity,
            CardioLoadRepository cardioLoadRepository) {
        // Overwrites whatever the field held before. A null argument is stored as given.
        activity.cardioLoadRepository = cardioLoadRepository;
    }

    public static void injectFormatter(
            CardioLoadBuildupFullscreenGraphActivity activity,
            DateFormatter format) {
        // The formatter goes into the field named format.
        activity.format = format;
    }

    public static void injectTrainingSessionRepository(
            CardioLoadBuildupFullscreenGraphActivity activity,
            TrainingSessionRepository trainingSessionRepository) {
        activity.trainingSessionRepository = trainingSessionRepository;
    }

    public static void injectUserPreferencesRepository(
            CardioLoadBuildupFullscreenGraphActivity activity,
            UserPreferencesRepository userPreferencesRepository) {
        activity.userPreferencesRepository = userPreferencesRepository;
    }
}
