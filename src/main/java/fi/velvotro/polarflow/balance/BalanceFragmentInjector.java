/*
 * Static setters, each copying one dependency straight into a package-visible field of a
 * BalanceFragment, with no checks, conversion or required call order. The class is abstract and
 * holds no state, so it is only used through these static calls. A null argument is stored as is,
 * replacing whatever the field held.
 */
package fi.velvotro.polarflow.balance;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesRepositoryAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository;

/**
 * Field injection helpers for {@link BalanceFragment}.
 */
public abstract class BalanceFragmentInjector implements dagger.MembersInjector {
  /**
   * Writes the field dailyActivityGoalAdapter, not a field named after the repository.
   */
  public static void injectDailyActivityGoalRepository(BalanceFragment fragment, DailyActivityGoalRepositoryCoroutineJavaAdapter adapter) {
    fragment.dailyActivityGoalAdapter = adapter;
  }

  public static void injectDeviceRepository(BalanceFragment fragment, DeviceRepository deviceRepository) {
    fragment.deviceRepository = deviceRepository;
  }

  /**
   * The provider is stored in connectivityChecker.
   */
  public static void injectNetworkConnectionStatusProvider(BalanceFragment fragment, network.NetworkConnectionStatusProvider provider) {
    fragment.connectivityChecker = provider;
  }

  /**
   * The payable-features adapter is stored in calendarWeightSource, so fragment code that reads
   * that field gets this adapter.
   */
  public static void injectPayableFeaturesRepository(BalanceFragment fragment, PayableFeaturesRepositoryAdapter payableFeaturesRepository) {
    fragment.calendarWeightSource = payableFeaturesRepository;
  }

  /**
   * The sync manager and its coroutine adapter live in two separate fields, and each needs its own
   * call.
   */
  public static void injectRemoteSyncManager(BalanceFragment fragment, RemoteSyncManager manager) {
    fragment.remoteSyncManager = manager;
  }

  public static void injectRemoteSyncManagerCoroutineAdapter(BalanceFragment fragment, RemoteSyncManagerCoroutineAdapter adapter) {
    fragment.remoteSyncAdapter = adapter;
  }

  public static void injectPhysicalInformationAdapter(BalanceFragment fragment, PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter) {
    fragment.physicalInformationAdapter = physicalInformationAdapter;
  }

  public static void injectUserProfileRepository(BalanceFragment fragment, UserProfileRepository userProfileRepository) {
    fragment.userProfileRepository = userProfileRepository;
  }

  public static void injectUserPreferencesObserver(BalanceFragment fragment, UserPreferencesObserver observer) {
    fragment.userPreferencesObserver = observer;
  }
}
