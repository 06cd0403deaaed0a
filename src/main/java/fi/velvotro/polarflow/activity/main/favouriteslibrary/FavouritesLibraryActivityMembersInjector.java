/*
 * Static setters for the six injected fields of FavouritesLibraryActivity. Each setter writes one
 * dependency straight into the instance. They must all have run before onCreate builds the view
 * model, because its factory reads every one of these fields. A setter that is not called leaves
 * its lateinit field unset, and the first read then throws.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteRepository;
import fi.velvotro.polarflow.data.partners.PartnersRepository;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;

import preferences.SyncPreferences;

/**
 * Field setters of FavouritesLibraryActivity.
 */
public final class FavouritesLibraryActivityMembersInjector {
  private FavouritesLibraryActivityMembersInjector() {
  }

  public static void injectSyncPreferences(FavouritesLibraryActivity instance, SyncPreferences syncPreferences) {
    // Java can assign the Kotlin property directly, because an injected lateinit property exposes
    // its backing field with the property's own visibility.
    instance.syncPreferences = syncPreferences;
  }

  public static void injectPartnersRepository(FavouritesLibraryActivity instance, PartnersRepository partnersRepository) {
    instance.partnersRepository = partnersRepository;
  }

  public static void injectDeviceRepository(FavouritesLibraryActivity instance, DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectRemoteSyncManager(FavouritesLibraryActivity instance, RemoteSyncManager remoteSyncManager) {
    instance.remoteSyncManager = remoteSyncManager;
  }

  public static void injectTrainingSessionTargetRepository(FavouritesLibraryActivity instance, TrainingSessionTargetRepository trainingSessionTargetRepository) {
    instance.trainingSessionTargetRepository = trainingSessionTargetRepository;
  }

  /**
   * This one also reaches the view model only. The activity never reads it itself.
   */
  public static void injectFavouriteRepository(FavouritesLibraryActivity instance, FavouriteRepository favouriteRepository) {
    instance.favouriteRepository = favouriteRepository;
  }
}
