/*
 * Wraps a FavouriteRepository, the type FavouriteRepositoryProvider returns, into a
 * FavouriteRepositoryCoroutineJavaAdapter through DataModule.INSTANCE. The repository therefore
 * has to exist before this call, and a null adapter throws NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.favourite.FavouriteRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FavouriteRepositoryAdapterProvider implements Factory {
  public static FavouriteRepositoryCoroutineJavaAdapter provideFavouriteRepositoryAdapter(
      FavouriteRepository favouriteRepository) {
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideFavouriteRepositoryCoroutineJavaAdapter(favouriteRepository));
  }
}
