package app.di;

import fi.velvotro.polarflow.data.favourite.FavouriteSync;
import fi.velvotro.polarflow.data.favourite.FavouriteSyncCoroutineJavaAdapter;
import q5.d_2;
import q5.e_2;

/**
 * Wraps FavouriteSync in an adapter whose name marks it for Java callers.
 */
public abstract class FavouriteSyncAdapterProvider implements e_2 {
  public static FavouriteSyncCoroutineJavaAdapter provideFavouriteSyncAdapter(
      FavouriteSync favouriteSync) {
    return (FavouriteSyncCoroutineJavaAdapter) d_2.c(
        DataModule.INSTANCE.provideFavouriteSyncCoroutineJavaAdapter(favouriteSync));
  }
}
