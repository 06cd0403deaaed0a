/*
 * Builds the FavouriteSync through DataModule.INSTANCE. Its inputs are the favourite API, the
 * favourite dao, the FavouriteDev, the device dao, the current device and current user providers,
 * the sync preferences and the favourite status provider.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.favourite.FavouriteDao;
import fi.velvotro.polarflow.data.favourite.FavouriteDev;
import fi.velvotro.polarflow.data.favourite.FavouriteStatusProvider;
import fi.velvotro.polarflow.data.favourite.FavouriteSync;
import fi.velvotro.polarflow.data.favourites.FavouriteApi;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import preferences.SyncPreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FavouriteSyncProvider implements Factory {
  public static FavouriteSync provideFavouriteSync(FavouriteApi favouriteApi,
      FavouriteDao favouriteDao, FavouriteDev favouriteDev, DeviceDao deviceDao,
      CurrentDeviceProvider currentDeviceProvider, CurrentUserProvider currentUserProvider,
      SyncPreferences syncPreferences, FavouriteStatusProvider favouriteStatusProvider) {
    // The eight arguments pass through unchecked in declaration order. This method shares the
    // FavouriteApi and FavouriteStatusProvider types with FavouriteRepositoryProvider, its result
    // feeds FavouriteSyncAdapterProvider, and a null sync throws.
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideFavouriteSync(favouriteApi, favouriteDao, favouriteDev,
            deviceDao, currentDeviceProvider, currentUserProvider, syncPreferences,
            favouriteStatusProvider));
  }
}
