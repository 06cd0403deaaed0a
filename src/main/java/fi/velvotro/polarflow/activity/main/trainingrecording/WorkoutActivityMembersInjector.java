/*
 * Static helpers, one per dependency, that write injected objects straight into fields of
 * TrainingRecordingWorkoutActivity, so those fields must be visible from this package. Each helper
 * only assigns, reads no other field and does no null check, so they can run in any order and a
 * null argument is stored as null.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import app.dispatch.DispatcherSet;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;

public abstract class WorkoutActivityMembersInjector implements dagger.MembersInjector {
  /**
   * Overwrites any earlier value; a second call leaves the last instance in place.
   */
  public static void injectAnalytics(TrainingRecordingWorkoutActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSessionHelper(TrainingRecordingWorkoutActivity instance,
      DispatcherSet sessionHelper) {
    // The DispatcherSet goes into the dispatcherProvider field.
    instance.dispatcherProvider = sessionHelper;
  }

  /**
   * Stores the sport profile repository on the activity.
   */
  public static void injectSportProfileRepository(TrainingRecordingWorkoutActivity instance,
      SportProfileRepository sportProfileRepository) {
    instance.sportProfileRepository = sportProfileRepository;
  }

  /**
   * Stores the sport repository on the activity, separate from the profile repository.
   */
  public static void injectSportRepository(TrainingRecordingWorkoutActivity instance,
      SportRepository sportRepository) {
    instance.sportRepository = sportRepository;
  }

  /**
   * The recording preferences argument goes into trainingRecordingPreferences unchanged.
   */
  public static void injectTrainingRecordingPreferences(TrainingRecordingWorkoutActivity instance,
      TrainingRecordingPreferences trainingRecordingPreferences4) {
    instance.trainingRecordingPreferences = trainingRecordingPreferences4;
  }

  /**
   * Stores the user physical information repository on the activity.
   */
  public static void injectUserPhysicalInformationRepository(TrainingRecordingWorkoutActivity instance,
      UserPhysicalInformationRepository userPhysicalInformationRepository) {
    instance.userPhysicalInformationRepository = userPhysicalInformationRepository;
  }

  /**
   * Stores the user preferences repository on the activity.
   */
  public static void injectUserPreferencesRepository(TrainingRecordingWorkoutActivity instance,
      UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }
}
