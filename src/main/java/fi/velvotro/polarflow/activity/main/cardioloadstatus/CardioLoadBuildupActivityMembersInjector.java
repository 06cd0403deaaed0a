/*
 * Static helpers that each assign one dependency directly to a field of CardioLoadBuildupActivity:
 * the user preferences repository, the current user provider, the training session repository and
 * the cardio load coroutine adapter. Each helper writes its value as given, with no checks, so the
 * caller decides which of them run and in what order.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepositoryCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;

public abstract class CardioLoadBuildupActivityMembersInjector implements MembersInjector {
  public static void injectUserPreferencesRepository(CardioLoadBuildupActivity instance,
      UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  public static void injectCurrentUserProvider(CardioLoadBuildupActivity instance,
      CurrentUserProvider currentUserProvider) {
    instance.currentUserProvider = currentUserProvider;
  }

  public static void injectTrainingSessionRepository(CardioLoadBuildupActivity instance,
      TrainingSessionRepository trainingSessionRepository) {
    instance.trainingSessionRepository = trainingSessionRepository;
  }

  /**
   * This writes the cardioLoadRepositoryAdapter field, so search by that field name rather than by
   * this method's name.
   */
  public static void injectCardioLoadAdapter(CardioLoadBuildupActivity instance,
      CardioLoadRepositoryCoroutineAdapter cardioLoadRepositoryAdapter) {
    instance.cardioLoadRepositoryAdapter = cardioLoadRepositoryAdapter;
  }
}
