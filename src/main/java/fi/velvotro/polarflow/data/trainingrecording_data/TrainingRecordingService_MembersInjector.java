/*
 * Copies sixteen dependencies into a TrainingRecordingService that already exists, rather than
 * passing them through its constructor. Each dependency is held as a javax.inject Provider in a
 * final field. injectMembers calls get() on every provider in a fixed order and hands each result
 * to a matching static inject method, which makes one field assignment. The static methods can
 * also be called alone to set a single field. Nothing is read back from the service, so the only
 * state this class keeps is the set of providers fixed at construction.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import sensor.info.SensorInfoCallback;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingTargetRoomDao;
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedback;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository;

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector for one target type. Apart from its providers it keeps no
 * state, so one injector can fill any number of service instances.
 */
public final class TrainingRecordingService_MembersInjector implements dagger.MembersInjector<TrainingRecordingService> {
  /**
   * Each Provider field is a deferred source. No value is fetched until injectMembers runs, so a
   * dependency only has to be obtainable at injection time, not when the injector is built.
   */
  private final Provider<UserPhysicalInformationRepository> physicalInformationRepositoryProvider;

  private final Provider<UserPreferencesObserver> userPreferencesObserverProvider;

  private final Provider<SportRepository> sportRepositoryProvider;

  private final Provider<SportProfileRepository> sportProfileRepositoryProvider;

  private final Provider<TrainingSessionRawDataRoomDao> trainingSessionRawDataRoomDaoProvider;

  private final Provider<TrainingTargetRoomDao> trainingTargetRoomDaoProvider;

  private final Provider<TrainingSessionRepository> trainingSessionRepositoryProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, but it is still a Provider; its
   * get() yields the CurrentUserProvider object that is stored on the service.
   */
  private final Provider<CurrentUserProvider> currentUserProvider;

  private final Provider<TrainingRecordingPreferences> trainingRecordingPreferencesProvider;

  /**
   * The type is SensorInfoCallback, and the value goes into the service field
   * bluetoothSensorPairingPreferences. Changing this binding therefore means supplying a
   * SensorInfoCallback, not a preferences type.
   */
  private final Provider<SensorInfoCallback> bluetoothSensorPairingPreferencesProvider;

  private final Provider<TrainingNotificationProviderInterface> trainingNotificationProviderInterfaceProvider;

  private final Provider<TrainingSessionTargetRepository> targetRepositoryProvider;

  private final Provider<TrainingRecordingVoiceFeedback> trainingRecordingVoiceFeedbackProvider;

  private final Provider<VoiceFeedbackRepository> voiceFeedbackRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DeviceCatalogue> deviceCatalogueProvider;

  /**
   * Stores the sixteen providers exactly as given and calls get() on none of them. Building the
   * injector creates no dependencies and checks nothing for null; a null provider fails only when
   * injectMembers reaches its get() call.
   */
  public TrainingRecordingService_MembersInjector(
      Provider<UserPhysicalInformationRepository> physicalInformationRepositoryProvider,
      Provider<UserPreferencesObserver> userPreferencesObserverProvider,
      Provider<SportRepository> sportRepositoryProvider,
      Provider<SportProfileRepository> sportProfileRepositoryProvider,
      Provider<TrainingSessionRawDataRoomDao> trainingSessionRawDataRoomDaoProvider,
      Provider<TrainingTargetRoomDao> trainingTargetRoomDaoProvider,
      Provider<TrainingSessionRepository> trainingSessionRepositoryProvider,
      Provider<CurrentUserProvider> currentUserProvider,
      Provider<TrainingRecordingPreferences> trainingRecordingPreferencesProvider,
      Provider<SensorInfoCallback> bluetoothSensorPairingPreferencesProvider,
      Provider<TrainingNotificationProviderInterface> trainingNotificationProviderInterfaceProvider,
      Provider<TrainingSessionTargetRepository> targetRepositoryProvider,
      Provider<TrainingRecordingVoiceFeedback> trainingRecordingVoiceFeedbackProvider,
      Provider<VoiceFeedbackRepository> voiceFeedbackRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<DeviceCatalogue> deviceCatalogueProvider) {
    this.physicalInformationRepositoryProvider = physicalInformationRepositoryProvider;
    this.userPreferencesObserverProvider = userPreferencesObserverProvider;
    this.sportRepositoryProvider = sportRepositoryProvider;
    this.sportProfileRepositoryProvider = sportProfileRepositoryProvider;
    this.trainingSessionRawDataRoomDaoProvider = trainingSessionRawDataRoomDaoProvider;
    this.trainingTargetRoomDaoProvider = trainingTargetRoomDaoProvider;
    this.trainingSessionRepositoryProvider = trainingSessionRepositoryProvider;
    this.currentUserProvider = currentUserProvider;
    this.trainingRecordingPreferencesProvider = trainingRecordingPreferencesProvider;
    this.bluetoothSensorPairingPreferencesProvider = bluetoothSensorPairingPreferencesProvider;
    this.trainingNotificationProviderInterfaceProvider = trainingNotificationProviderInterfaceProvider;
    this.targetRepositoryProvider = targetRepositoryProvider;
    this.trainingRecordingVoiceFeedbackProvider = trainingRecordingVoiceFeedbackProvider;
    this.voiceFeedbackRepositoryProvider = voiceFeedbackRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.deviceCatalogueProvider = deviceCatalogueProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor by position. Every parameter has a
   * different Provider type argument, so swapping two of them fails to compile instead of sending
   * a dependency to the wrong field.
   */
  public static dagger.MembersInjector<TrainingRecordingService> create(
      Provider<UserPhysicalInformationRepository> physicalInformationRepositoryProvider,
      Provider<UserPreferencesObserver> userPreferencesObserverProvider,
      Provider<SportRepository> sportRepositoryProvider,
      Provider<SportProfileRepository> sportProfileRepositoryProvider,
      Provider<TrainingSessionRawDataRoomDao> trainingSessionRawDataRoomDaoProvider,
      Provider<TrainingTargetRoomDao> trainingTargetRoomDaoProvider,
      Provider<TrainingSessionRepository> trainingSessionRepositoryProvider,
      Provider<CurrentUserProvider> currentUserProvider,
      Provider<TrainingRecordingPreferences> trainingRecordingPreferencesProvider,
      Provider<SensorInfoCallback> bluetoothSensorPairingPreferencesProvider,
      Provider<TrainingNotificationProviderInterface> trainingNotificationProviderInterfaceProvider,
      Provider<TrainingSessionTargetRepository> targetRepositoryProvider,
      Provider<TrainingRecordingVoiceFeedback> trainingRecordingVoiceFeedbackProvider,
      Provider<VoiceFeedbackRepository> voiceFeedbackRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<DeviceCatalogue> deviceCatalogueProvider) {
    // Returns the interface type, so callers depend only on MembersInjector and not on this class.
    return new TrainingRecordingService_MembersInjector(physicalInformationRepositoryProvider, userPreferencesObserverProvider, sportRepositoryProvider, sportProfileRepositoryProvider, trainingSessionRawDataRoomDaoProvider, trainingTargetRoomDaoProvider, trainingSessionRepositoryProvider, currentUserProvider, trainingRecordingPreferencesProvider, bluetoothSensorPairingPreferencesProvider, trainingNotificationProviderInterfaceProvider, targetRepositoryProvider, trainingRecordingVoiceFeedbackProvider, voiceFeedbackRepositoryProvider, analyticsProvider, deviceCatalogueProvider);
  }

  /**
   * Overwrites all sixteen fields of instance on every call. A second call fetches from each
   * provider again, and whether that returns the same object or a new one depends on how that
   * provider is bound.
   */
  @Override
  public void injectMembers(TrainingRecordingService instance) {
    // The call order is fixed and follows the field declarations. Each argument is evaluated
    // before its static method runs, so with a null instance this first get() still executes and
    // only then does the assignment throw NullPointerException. If any get() throws, fields
    // earlier in this list are already set and later ones keep their previous values.
    injectPhysicalInformationRepository(instance, physicalInformationRepositoryProvider.get());
    injectUserPreferencesObserver(instance, userPreferencesObserverProvider.get());
    injectSportRepository(instance, sportRepositoryProvider.get());
    injectSportProfileRepository(instance, sportProfileRepositoryProvider.get());
    injectTrainingSessionRawDataRoomDao(instance, trainingSessionRawDataRoomDaoProvider.get());
    injectTrainingTargetRoomDao(instance, trainingTargetRoomDaoProvider.get());
    injectTrainingSessionRepository(instance, trainingSessionRepositoryProvider.get());
    injectCurrentUserProvider(instance, currentUserProvider.get());
    injectTrainingRecordingPreferences(instance, trainingRecordingPreferencesProvider.get());
    injectBluetoothSensorPairingPreferences(instance, bluetoothSensorPairingPreferencesProvider.get());
    injectTrainingNotificationProviderInterface(instance, trainingNotificationProviderInterfaceProvider.get());
    injectTargetRepository(instance, targetRepositoryProvider.get());
    injectTrainingRecordingVoiceFeedback(instance, trainingRecordingVoiceFeedbackProvider.get());
    injectVoiceFeedbackRepository(instance, voiceFeedbackRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDeviceCatalogue(instance, deviceCatalogueProvider.get());
  }

  /**
   * Each static inject method is a single unchecked field write: a null value is stored as it is,
   * and any existing value is replaced. Because these methods write
   * instance.physicalInformationRepository directly from another class in the same package, that
   * field on the service cannot be private.
   */
  public static void injectPhysicalInformationRepository(TrainingRecordingService instance,
      UserPhysicalInformationRepository physicalInformationRepository) {
    instance.physicalInformationRepository = physicalInformationRepository;
  }

  public static void injectUserPreferencesObserver(TrainingRecordingService instance,
      UserPreferencesObserver userPreferencesObserver) {
    instance.userPreferencesObserver = userPreferencesObserver;
  }

  public static void injectSportRepository(TrainingRecordingService instance,
      SportRepository sportRepository) {
    instance.sportRepository = sportRepository;
  }

  public static void injectSportProfileRepository(TrainingRecordingService instance,
      SportProfileRepository sportProfileRepository) {
    instance.sportProfileRepository = sportProfileRepository;
  }

  public static void injectTrainingSessionRawDataRoomDao(TrainingRecordingService instance,
      TrainingSessionRawDataRoomDao trainingSessionRawDataRoomDao) {
    instance.trainingSessionRawDataRoomDao = trainingSessionRawDataRoomDao;
  }

  public static void injectTrainingTargetRoomDao(TrainingRecordingService instance,
      TrainingTargetRoomDao trainingTargetRoomDao) {
    instance.trainingTargetRoomDao = trainingTargetRoomDao;
  }

  public static void injectTrainingSessionRepository(TrainingRecordingService instance,
      TrainingSessionRepository trainingSessionRepository) {
    instance.trainingSessionRepository = trainingSessionRepository;
  }

  public static void injectCurrentUserProvider(TrainingRecordingService instance,
      CurrentUserProvider currentUserProvider) {
    instance.currentUserProvider = currentUserProvider;
  }

  public static void injectTrainingRecordingPreferences(TrainingRecordingService instance,
      TrainingRecordingPreferences trainingRecordingPreferences) {
    instance.trainingRecordingPreferences = trainingRecordingPreferences;
  }

  /**
   * Takes a SensorInfoCallback despite the preferences-style parameter name, so the service field
   * must be declared with a type that SensorInfoCallback can be assigned to.
   */
  public static void injectBluetoothSensorPairingPreferences(TrainingRecordingService instance,
      SensorInfoCallback bluetoothSensorPairingPreferences) {
    instance.bluetoothSensorPairingPreferences = bluetoothSensorPairingPreferences;
  }

  public static void injectTrainingNotificationProviderInterface(TrainingRecordingService instance,
      TrainingNotificationProviderInterface trainingNotificationProviderInterface) {
    instance.trainingNotificationProviderInterface = trainingNotificationProviderInterface;
  }

  public static void injectTargetRepository(TrainingRecordingService instance,
      TrainingSessionTargetRepository targetRepository) {
    instance.targetRepository = targetRepository;
  }

  public static void injectTrainingRecordingVoiceFeedback(TrainingRecordingService instance,
      TrainingRecordingVoiceFeedback trainingRecordingVoiceFeedback) {
    instance.trainingRecordingVoiceFeedback = trainingRecordingVoiceFeedback;
  }

  public static void injectVoiceFeedbackRepository(TrainingRecordingService instance,
      VoiceFeedbackRepository voiceFeedbackRepository) {
    instance.voiceFeedbackRepository = voiceFeedbackRepository;
  }

  /**
   * Follows the same single-assignment pattern as the other inject methods and can be called on
   * its own to replace the analytics object on an existing service.
   */
  public static void injectAnalytics(TrainingRecordingService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Its call runs last in injectMembers, so this field stays unset if any provider's get() throws
   * during that pass.
   */
  public static void injectDeviceCatalogue(TrainingRecordingService instance,
      DeviceCatalogue deviceCatalogue) {
    instance.deviceCatalogue = deviceCatalogue;
  }
}
