/*
 * Builds the FavouriteDao through DaoFactory from five collaborators: the current user provider,
 * user preferences, routes, devices and a training-target helper.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.favourite.FavouriteDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesDao;
import fi.velvotro.polarflow.models.favourites.favouriteslibrary.TrainingTargetHelper;
import route.RouteDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FavouriteDaoFactory implements Factory {
  /**
   * Arguments are forwarded unchanged, and in this order, to createFavouriteDao. Preconditions
   * makes a null result throw NullPointerException instead of reaching callers that inject
   * FavouriteDao.
   */
  public static FavouriteDao provideFavouriteDao(CurrentUserProvider accessorCurrentUserProvider,
      UserPreferencesDao userPreferencesAccessor, RouteDao routeDao, DeviceDao deviceAccessor,
      TrainingTargetHelper trainingTargetHelper) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createFavouriteDao(accessorCurrentUserProvider,userPreferencesAccessor,routeDao,deviceAccessor,trainingTargetHelper));
  }
}
