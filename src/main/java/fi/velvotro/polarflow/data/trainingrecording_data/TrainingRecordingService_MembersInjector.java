package fi.velvotro.polarflow.data.trainingrecording_data;

import bluetooth.BluetoothSensorPairingPreferences;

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

import n8.a_2;

/**
 * Sets the service's dependency fields after the service object exists, since the service receives
 * them as fields rather than through a constructor.
 */
public final class TrainingRecordingService_MembersInjector implements f5.a_2<TrainingRecordingService> {
  private final a_2<UserPhysicalInformationRepository> physicalInformationRepositoryProvider;

  private final a_2<UserPreferencesObserver> userPreferencesObserverProvider;

  private final a_2<SportRepository> sportRepositoryProvider;

  private final a_2<SportProfileRepository> sportProfileRepositoryProvider;

  private final a_2<TrainingSessionRawDataRoomDao> trainingSessionRawDataRoomDaoProvider;

  private final a_2<TrainingTargetRoomDao> trainingTargetRoomDaoProvider;

  private final a_2<TrainingSessionRepository> trainingSessionRepositoryProvider;

  private final a_2<CurrentUserProvider> currentUserProvider;

  private final a_2<TrainingRecordingPreferences> trainingRecordingPreferencesProvider;

  private final a_2<BluetoothSensorPairingPreferences> bluetoothSensorPairingPreferencesProvider;

  private final a_2<TrainingNotificationProviderInterface> trainingNotificationProviderInterfaceProvider;

  private final a_2<TrainingSessionTargetRepository> targetRepositoryProvider;

  private final a_2<TrainingRecordingVoiceFeedback> trainingRecordingVoiceFeedbackProvider;

  private final a_2<VoiceFeedbackRepository> voiceFeedbackRepositoryProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<DeviceCatalogue> deviceCatalogueProvider;

  /**
   * Each argument is stored as given; no dependency is resolved until injectMembers runs.
   */
  public TrainingRecordingService_MembersInjector(
      a_2<UserPhysicalInformationRepository> physicalInformationRepositoryProvider,
      a_2<UserPreferencesObserver> userPreferencesObserverProvider,
      a_2<SportRepository> sportRepositoryProvider,
      a_2<SportProfileRepository> sportProfileRepositoryProvider,
      a_2<TrainingSessionRawDataRoomDao> trainingSessionRawDataRoomDaoProvider,
      a_2<TrainingTargetRoomDao> trainingTargetRoomDaoProvider,
      a_2<TrainingSessionRepository> trainingSessionRepositoryProvider,
      a_2<CurrentUserProvider> currentUserProvider,
      a_2<TrainingRecordingPreferences> trainingRecordingPreferencesProvider,
      a_2<BluetoothSensorPairingPreferences> bluetoothSensorPairingPreferencesProvider,
      a_2<TrainingNotificationProviderInterface> trainingNotificationProviderInterfaceProvider,
      a_2<TrainingSessionTargetRepository> targetRepositoryProvider,
      a_2<TrainingRecordingVoiceFeedback> trainingRecordingVoiceFeedbackProvider,
      a_2<VoiceFeedbackRepository> voiceFeedbackRepositoryProvider,
      a_2<Analytics> analyticsProvider, a_2<DeviceCatalogue> deviceCatalogueProvider) {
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
   * Static factory with the same argument order as the constructor; callers must keep the sixteen
   * providers in this order, because several share no type check beyond their generic parameter.
   */
  public static f5.a_2<TrainingRecordingService> create(
      a_2<UserPhysicalInformationRepository> physicalInformationRepositoryProvider,
      a_2<UserPreferencesObserver> userPreferencesObserverProvider,
      a_2<SportRepository> sportRepositoryProvider,
      a_2<SportProfileRepository> sportProfileRepositoryProvider,
      a_2<TrainingSessionRawDataRoomDao> trainingSessionRawDataRoomDaoProvider,
      a_2<TrainingTargetRoomDao> trainingTargetRoomDaoProvider,
      a_2<TrainingSessionRepository> trainingSessionRepositoryProvider,
      a_2<CurrentUserProvider> currentUserProvider,
      a_2<TrainingRecordingPreferences> trainingRecordingPreferencesProvider,
      a_2<BluetoothSensorPairingPreferences> bluetoothSensorPairingPreferencesProvider,
      a_2<TrainingNotificationProviderInterface> trainingNotificationProviderInterfaceProvider,
      a_2<TrainingSessionTargetRepository> targetRepositoryProvider,
      a_2<TrainingRecordingVoiceFeedback> trainingRecordingVoiceFeedbackProvider,
      a_2<VoiceFeedbackRepository> voiceFeedbackRepositoryProvider,
      a_2<Analytics> analyticsProvider, a_2<DeviceCatalogue> deviceCatalogueProvider) {
    return new TrainingRecordingService_MembersInjector(physicalInformationRepositoryProvider, userPreferencesObserverProvider, sportRepositoryProvider, sportProfileRepositoryProvider, trainingSessionRawDataRoomDaoProvider, trainingTargetRoomDaoProvider, trainingSessionRepositoryProvider, currentUserProvider, trainingRecordingPreferencesProvider, bluetoothSensorPairingPreferencesProvider, trainingNotificationProviderInterfaceProvider, targetRepositoryProvider, trainingRecordingVoiceFeedbackProvider, voiceFeedbackRepositoryProvider, analyticsProvider, deviceCatalogueProvider);
  }

  /**
   * Calls get() on every provider once per injection, so each injected service receives whatever
   * instance its provider hands out at that moment. Fields are assigned in a fixed order, but none
   * of the setters reads another field, so the order has no effect on the result.
   */
  @Override
  public void injectMembers(TrainingRecordingService instance) {
    // A provider that throws stops injection here, leaving the later fields of the instance unset.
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
   * The static setters write straight to the service fields and perform no null check, so a null
   * argument is stored as is. They allow a field to be set alone, for example with a test double.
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

  public static void injectBluetoothSensorPairingPreferences(TrainingRecordingService instance,
      BluetoothSensorPairingPreferences bluetoothSensorPairingPreferences) {
    instance.bluetoothSensorPairingPreferences = bluetoothSensorPairingPreferences;
  }

  /**
   * The field holds the interface type, so any implementation may be injected here.
   */
  public static void injectTrainingNotificationProviderInterface(TrainingRecordingService instance,
      TrainingNotificationProviderInterface trainingNotificationProviderInterface) {
    instance.trainingNotificationProviderInterface = trainingNotificationProviderInterface;
  }

  /**
   * The field on the service is named targetRepository, while its type is
   * TrainingSessionTargetRepository.
   */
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

  public static void injectAnalytics(TrainingRecordingService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDeviceCatalogue(TrainingRecordingService instance,
      DeviceCatalogue deviceCatalogue) {
    instance.deviceCatalogue = deviceCatalogue;
  }
}
