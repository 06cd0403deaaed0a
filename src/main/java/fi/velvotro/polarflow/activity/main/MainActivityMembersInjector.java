/*
 * Static setters, each of which writes one dependency into a package-visible field of MainActivity
 * and does nothing else: no null check, no copy, no ordering between calls. A field keeps its
 * default until its setter runs, and a later call overwrites an earlier one. Method names, field
 * names and parameter types do not always match, for example injectOnboardingManager sets
 * blogLocaleProvider, so trace each setter by the field it writes. The class is abstract and only
 * its static methods are usable.
 */
package fi.velvotro.polarflow.activity.main;

import catalogue.DeviceCatalogue;

import app.scan.ConnectionStateListener;

import dagger.MembersInjector;

import app.repository.DeviceSettingsStore;

import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationObserver;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusRxProvider;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer;
import fi.velvotro.polarflow.data.atp.AtpRateDataJavaAdapter;
import fi.velvotro.polarflow.data.atp.AtpRepository;
import fi.velvotro.polarflow.data.blog_data.BlogRepository;
import fi.velvotro.polarflow.data.blog_data.sharedpreferences.BlogPreferences;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository;
import fi.velvotro.polarflow.data.notifications.NotificationsCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.notifications.NotificationsRepository;
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesRepositoryAdapter;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.FtuSnackbarHelper;

import locale.PhoneLocaleProvider;

import network.NetworkConnectionStatusProvider;


public abstract class MainActivityMembersInjector implements MembersInjector {
  /**
   * Writes the physical-information coroutine adapter into physicalInformationAdapter.
   */
  public static void injectPhysicalInformationCoroutineJavaAdapter(MainActivity instance,
      PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter) {
    instance.physicalInformationAdapter = physicalInformationAdapter;
  }

  /**
   * Writes the remote-sync coroutine adapter into remoteSyncAdapter.
   */
  public static void injectRemoteSyncManagerCoroutineAdapter(MainActivity instance,
      RemoteSyncManagerCoroutineAdapter remoteSyncAdapter) {
    instance.remoteSyncAdapter = remoteSyncAdapter;
  }

  /**
   * Writes into the field named trainingRecordingPreferences2, with the suffix kept.
   */
  public static void injectTrainingRecordingPreferences(MainActivity instance,
      TrainingRecordingPreferences trainingRecordingPreferences2) {
    instance.trainingRecordingPreferences2 = trainingRecordingPreferences2;
  }

  /**
   * Writes a DeviceSettingsStore into consentStatusChecker; the method name refers to neither the
   * type nor the field.
   */
  public static void injectActivityDataProvider(MainActivity instance, DeviceSettingsStore consentStatusChecker) {
    instance.consentStatusChecker = consentStatusChecker;
  }

  /**
   * Writes a ConnectionStateListener into the ftuStateProvider field.
   */
  public static void injectMainActivityNavigationProvider(MainActivity instance,
      ConnectionStateListener ftuStateProvider) {
    instance.ftuStateProvider = ftuStateProvider;
  }

  /**
   * Writes the user preferences provider into userPreferencesProvider.
   */
  public static void injectUserSharedPreferencesProvider(MainActivity instance,
      UserSharedPreferencesProvider userPreferencesProvider) {
    instance.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Writes the user profile repository into userProfileRepository.
   */
  public static void injectUserProfileRepository(MainActivity instance,
      UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }

  /**
   * Writes the voice feedback repository into voiceFeedbackRepository.
   */
  public static void injectVoiceFeedbackRepository(MainActivity instance,
      VoiceFeedbackRepository voiceFeedbackRepository) {
    instance.voiceFeedbackRepository = voiceFeedbackRepository;
  }

  /**
   * Writes the voice feedback coroutine adapter into voiceFeedbackAdapter, a separate field from
   * the repository above.
   */
  public static void injectVoiceFeedbackCoroutineJavaAdapter(MainActivity instance,
      VoiceFeedbackCoroutineJavaAdapter voiceFeedbackAdapter) {
    instance.voiceFeedbackAdapter = voiceFeedbackAdapter;
  }

  /**
   * Writes the ATP rate data adapter into atpRateDataAdapter.
   */
  public static void injectAtpRateDataJavaAdapter(MainActivity instance, AtpRateDataJavaAdapter atpRateDataAdapter) {
    instance.atpRateDataAdapter = atpRateDataAdapter;
  }

  /**
   * Writes the ATP repository into atpRepository, a separate field from the adapter above.
   */
  public static void injectAtpRepository(MainActivity instance, AtpRepository atpRepository) {
    instance.atpRepository = atpRepository;
  }

  /**
   * Writes the blog preferences into blogPreferences.
   */
  public static void injectBlogPreferences(MainActivity instance, BlogPreferences blogPreferences) {
    instance.blogPreferences = blogPreferences;
  }

  /**
   * Writes the blog repository into blogRepository.
   */
  public static void injectBlogRepository(MainActivity instance, BlogRepository blogRepository) {
    instance.blogRepository = blogRepository;
  }

  /**
   * Writes a NetworkConnectionStatusProvider into npsEligibility. injectRemoteFeatureToggles takes
   * the same type into networkStatus, and whether the two share an instance depends on the caller.
   */
  public static void injectFeatureToggles(MainActivity instance,
      NetworkConnectionStatusProvider nrsBlocker) {
    instance.npsEligibility = nrsBlocker;
  }

  /**
   * Writes the consent repository into consentRepository.
   */
  public static void injectConsentRepository(MainActivity instance, ConsentRepository consentRepository) {
    instance.consentRepository = consentRepository;
  }

  /**
   * Writes into the field named currentDeviceProvider3, with the suffix kept.
   */
  public static void injectCurrentDeviceProvider(MainActivity instance,
      CurrentDeviceProvider currentDeviceProvider3) {
    instance.currentDeviceProvider3 = currentDeviceProvider3;
  }

  /**
   * Writes the current device receiver into currentDeviceReceiver.
   */
  public static void injectCurrentDeviceReceiver(MainActivity instance,
      CurrentDeviceReceiver currentDeviceReceiver) {
    instance.currentDeviceReceiver = currentDeviceReceiver;
  }

  /**
   * Writes the current user provider into currentUserProvider.
   */
  public static void injectCurrentUserProvider(MainActivity instance, CurrentUserProvider currentUserProvider) {
    instance.currentUserProvider = currentUserProvider;
  }

  /**
   * Writes a DeviceCatalogue into deviceCatalogue, even though the parameter is named
   * subscriptionRepository.
   */
  public static void injectSubscriptionRepository(MainActivity instance,
      DeviceCatalogue subscriptionRepository) {
    instance.deviceCatalogue = subscriptionRepository;
  }

  /**
   * Writes the FTU device repository into ftuDeviceRepository.
   */
  public static void injectDeviceFtuRepository(MainActivity instance,
      DeviceFtuRepository ftuDeviceRepository) {
    instance.ftuDeviceRepository = ftuDeviceRepository;
  }

  /**
   * Writes a DeviceManager into deviceManager.
   */
  public static void injectDeviceCoreManager(MainActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  /**
   * Writes into the field named deviceRepository2, with the suffix kept.
   */
  public static void injectDeviceRepository(MainActivity instance,
      DeviceRepository deviceRepository2) {
    instance.deviceRepository2 = deviceRepository2;
  }

  /**
   * Writes the devices adapter into devicesAdapter.
   */
  public static void injectDevicesJavaAdapter(MainActivity instance, DevicesJavaAdapter devicesAdapter) {
    instance.devicesAdapter = devicesAdapter;
  }

  /**
   * Writes the executed-syncs container into executedSyncsContainer.
   */
  public static void injectExecutedSyncsContainer(MainActivity instance,
      ExecutedSyncsContainer executedSyncsContainer) {
    instance.executedSyncsContainer = executedSyncsContainer;
  }

  /**
   * Writes a FeatureStatusRxProvider into the remoteConfigProvider field.
   */
  public static void injectRemoteConfigProvider(MainActivity instance,
      FeatureStatusRxProvider remoteConfigProvider) {
    instance.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Writes the firmware update broadcaster into firmwareUpdateBroadcaster.
   */
  public static void injectFirmwareUpdateInfoBroadcaster(MainActivity instance,
      FirmwareUpdateInfoBroadcaster firmwareUpdateBroadcaster) {
    instance.firmwareUpdateBroadcaster = firmwareUpdateBroadcaster;
  }

  /**
   * Writes the FTU snackbar helper into ftuSnackbarHelper.
   */
  public static void injectFtuSnackbarHelper(MainActivity instance, FtuSnackbarHelper ftuSnackbarHelper) {
    instance.ftuSnackbarHelper = ftuSnackbarHelper;
  }

  /**
   * Writes the in-app notification observer into inAppNotificationObserver.
   */
  public static void injectInAppNotificationObserver(MainActivity instance,
      InAppNotificationObserver inAppNotificationObserver) {
    instance.inAppNotificationObserver = inAppNotificationObserver;
  }

  /**
   * Writes a FusedLocationProvider into the locationProvider field.
   */
  public static void injectFusedLocationProvider(MainActivity instance,
      FusedLocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  /**
   * Writes a NetworkConnectionStatusProvider into networkStatus, the second field of that type
   * next to npsEligibility.
   */
  public static void injectRemoteFeatureToggles(MainActivity instance,
      NetworkConnectionStatusProvider periodAwardEligibility) {
    instance.networkStatus = periodAwardEligibility;
  }

  /**
   * Writes an InAppNotificationController into the field named navigationDrawerAnimator.
   */
  public static void injectInAppNotificationPresenter(MainActivity instance,
      InAppNotificationController navigationDrawerAnimator) {
    instance.navigationDrawerAnimator = navigationDrawerAnimator;
  }

  /**
   * Writes the notifications coroutine adapter into notificationsAdapter.
   */
  public static void injectNotificationsCoroutineJavaAdapter(MainActivity instance,
      NotificationsCoroutineJavaAdapter notificationsAdapter) {
    instance.notificationsAdapter = notificationsAdapter;
  }

  /**
   * Writes the notifications repository into notificationsRepository.
   */
  public static void injectNotificationsRepository(MainActivity instance,
      NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }

  /**
   * Writes the payable features adapter into payableFeaturesAdapter.
   */
  public static void injectPayableFeaturesRepositoryAdapter(MainActivity instance,
      PayableFeaturesRepositoryAdapter payableFeaturesAdapter) {
    instance.payableFeaturesAdapter = payableFeaturesAdapter;
  }

  /**
   * Writes a PhoneLocaleProvider into blogLocaleProvider.
   */
  public static void injectOnboardingManager(MainActivity instance,
      PhoneLocaleProvider blogLocaleProvider) {
    instance.blogLocaleProvider = blogLocaleProvider;
  }
}
