/*
 * Setters through which the injection component assigns each dependency of a
 * TrainingAnalysisActivity. Each one writes its argument straight into a field of the instance,
 * with no null check. A null argument therefore leaves the field null, and a second call
 * overwrites the first. Every setter touches a different field, so they can run in any order, and
 * those fields must be visible to this package.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import catalogue.DeviceCatalogue;
import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.movementlibrary_data.MovementRepository;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import network.NetworkConnectionStatusProvider;

// Static field setters used by the injection component.
public abstract class TrainingAnalysisActivityInjections implements MembersInjector {
  public static void setAnalytics(TrainingAnalysisActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The setter and parameter are named for a training data source, but the value is stored in
   * networkConnectionStatusProvider.
   */
  public static void setTrainingDataSource(TrainingAnalysisActivity instance,
      NetworkConnectionStatusProvider trainingDataSource) {
    instance.networkConnectionStatusProvider = trainingDataSource;
  }

  public static void setDailyActivitySync(TrainingAnalysisActivity instance,
      DailyActivitySync dailyActivitySync) {
    instance.dailyActivitySync = dailyActivitySync;
  }

  /**
   * The argument is a DeviceCatalogue and is stored in deviceCatalogue.
   */
  public static void setCoreDependency(TrainingAnalysisActivity instance, DeviceCatalogue coreDependency) {
    instance.deviceCatalogue = coreDependency;
  }

  public static void setDeviceDao(TrainingAnalysisActivity instance, DeviceDao deviceDao) {
    instance.deviceDao = deviceDao;
  }

  public static void setLinkShareRepository(TrainingAnalysisActivity instance,
      LinkShareRepository linkShareRepository) {
    instance.linkShareRepository = linkShareRepository;
  }

  /**
   * Stores the coroutine adapter in linkShareRepositoryAdapter, separate from the repository set
   * by setLinkShareRepository.
   */
  public static void setLinkShareAdapter(TrainingAnalysisActivity instance,
      LinkShareRepositoryCoroutineJavaAdapter linkShareAdapter) {
    instance.linkShareRepositoryAdapter = linkShareAdapter;
  }

  public static void setMovementRepository(TrainingAnalysisActivity instance,
      MovementRepository movementRepository) {
    instance.movementRepository = movementRepository;
  }

  /**
   * The activity's field is named physicalInformationRepository, without the user prefix.
   */
  public static void setUserPhysicalInformationRepository(TrainingAnalysisActivity instance,
      UserPhysicalInformationRepository userPhysicalInformationRepository) {
    instance.physicalInformationRepository = userPhysicalInformationRepository;
  }

  public static void setUserPreferencesRepository(TrainingAnalysisActivity instance,
      UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  public static void setSportRepository(TrainingAnalysisActivity instance,
      SportRepository sportRepository) {
    instance.sportRepository = sportRepository;
  }

  public static void setTrainingSessionRepository(TrainingAnalysisActivity instance,
      TrainingSessionRepository trainingSessionRepository) {
    instance.trainingSessionRepository = trainingSessionRepository;
  }

  /**
   * Kept in trainingSessionRepositoryAdapter, alongside the plain repository set by
   * setTrainingSessionRepository.
   */
  public static void setTrainingSessionAdapter(TrainingAnalysisActivity instance,
      TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionAdapter) {
    instance.trainingSessionRepositoryAdapter = trainingSessionAdapter;
  }

  public static void setTrainingSessionTargetRepository(TrainingAnalysisActivity instance,
      TrainingSessionTargetRepository trainingSessionTargetRepository) {
    instance.trainingSessionTargetRepository = trainingSessionTargetRepository;
  }
}
