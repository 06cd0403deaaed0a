/*
 * Creates the FavouriteApi from Retrofit via ApiServiceFactory.INSTANCE. Both
 * FavouriteRepositoryProvider and FavouriteSyncProvider take this type, and a null result throws.
 */
package app.di;

import fi.velvotro.polarflow.data.favourites.FavouriteApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class FavouriteApiProvider implements Factory {
  public static FavouriteApi provideFavouriteApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createFavouriteApi(retrofit));
  }
}
