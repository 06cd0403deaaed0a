/*
 * Builds the FavouriteRepository via DataModule.INSTANCE from the favourite API, the favourite and
 * device daos, the current user provider and the favourite status provider.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.favourite.FavouriteDao;
import fi.velvotro.polarflow.data.favourite.FavouriteRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteStatusProvider;
import fi.velvotro.polarflow.data.favourites.FavouriteApi;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FavouriteRepositoryProvider implements Factory {
  public static FavouriteRepository provideFavouriteRepository(FavouriteApi favouriteApi,
      FavouriteDao favouriteDao, DeviceDao deviceDao, CurrentUserProvider currentUserProvider,
      FavouriteStatusProvider favouriteStatusProvider) {
    // The FavouriteStatusProvider argument is the type FavouriteStatusProviderFactory produces,
    // and FavouriteSyncProvider takes it too. The result feeds FavouriteRepositoryAdapterProvider,
    // and a null repository throws.
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideFavouriteRepository(favouriteApi, favouriteDao, deviceDao,
            currentUserProvider, favouriteStatusProvider));
  }
}
