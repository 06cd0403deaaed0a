/*
 * Assigns each dependency of DeviceFavouriteTargetsActivity to its field, with one static setter
 * per dependency that takes the instance first and the value second. The setters are independent
 * of each other, so they can run in any order. They assign the fields directly, so those fields
 * cannot be private.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteRepository;
import fi.velvotro.polarflow.data.partners.PartnersRepository;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;

import preferences.SyncPreferences;

/**
 * Field setters of DeviceFavouriteTargetsActivity.
 */
public final class DeviceFavouriteTargetsActivityMembersInjector {
  /**
   * No instances are made; only the static setters are used.
   */
  private DeviceFavouriteTargetsActivityMembersInjector() {
  }

  /**
   * Each setter overwrites its field, so a second call replaces the earlier value.
   */
  public static void injectSyncPreferences(DeviceFavouriteTargetsActivity instance, SyncPreferences syncPreferences) {
    instance.syncPreferences = syncPreferences;
  }

  public static void injectPartnersRepository(DeviceFavouriteTargetsActivity instance, PartnersRepository partnersRepository) {
    instance.partnersRepository = partnersRepository;
  }

  public static void injectDeviceRepository(DeviceFavouriteTargetsActivity instance, DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectRemoteSyncManager(DeviceFavouriteTargetsActivity instance, RemoteSyncManager remoteSyncManager) {
    instance.remoteSyncManager = remoteSyncManager;
  }

  public static void injectTrainingSessionTargetRepository(DeviceFavouriteTargetsActivity instance, TrainingSessionTargetRepository trainingSessionTargetRepository) {
    instance.trainingSessionTargetRepository = trainingSessionTargetRepository;
  }

  public static void injectFavouriteRepository(DeviceFavouriteTargetsActivity instance, FavouriteRepository favouriteRepository) {
    instance.favouriteRepository = favouriteRepository;
  }
}
