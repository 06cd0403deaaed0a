/*
 * Static helpers that each assign one dependency directly to a package-private field of
 * CardioLoadBuildupFragment: the date formatter, the cardio load repository, the training session
 * repository and the current device provider. Each writes its value as given. The formatter and
 * both repositories are first read in onCreateView, so those setters must run before it.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import timeutil.DateFormatter;

public abstract class CardioLoadStatusFragmentMembersInjector implements MembersInjector {
  public static void injectDateFormatter(CardioLoadBuildupFragment instance,
      DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void injectCardioLoadRepository(CardioLoadBuildupFragment instance,
      CardioLoadRepository cardioLoadRepository) {
    instance.cardioLoadRepository = cardioLoadRepository;
  }

  public static void injectTrainingSessionRepository(CardioLoadBuildupFragment instance,
      TrainingSessionRepository trainingSessionRepository) {
    instance.trainingSessionRepository = trainingSessionRepository;
  }

  public static void injectCurrentDeviceProvider(CardioLoadBuildupFragment instance,
      CurrentDeviceProvider currentDeviceProvider) {
    instance.currentDeviceProvider = currentDeviceProvider;
  }
}
