/*
 * Wraps a FavouriteSync, the type FavouriteSyncProvider returns, into a
 * FavouriteSyncCoroutineJavaAdapter through DataModule.INSTANCE, throwing NullPointerException
 * when the module returns null.
 */
package app.di;

import fi.velvotro.polarflow.data.favourite.FavouriteSync;
import fi.velvotro.polarflow.data.favourite.FavouriteSyncCoroutineJavaAdapter;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FavouriteSyncAdapterProvider implements Factory {
  public static FavouriteSyncCoroutineJavaAdapter provideFavouriteSyncAdapter(
      FavouriteSync favouriteSync) {
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideFavouriteSyncCoroutineJavaAdapter(favouriteSync));
  }
}
