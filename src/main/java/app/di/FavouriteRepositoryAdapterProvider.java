package app.di;

import fi.velvotro.polarflow.data.favourite.FavouriteRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter;
import q5.d_2;
import q5.e_2;

/**
 * Wraps the favourite repository in an adapter whose name marks it for Java callers. The
 * repository comes from FavouriteRepositoryProvider.
 */
public abstract class FavouriteRepositoryAdapterProvider implements e_2 {
  public static FavouriteRepositoryCoroutineJavaAdapter provideFavouriteRepositoryAdapter(
      FavouriteRepository favouriteRepository) {
    return (FavouriteRepositoryCoroutineJavaAdapter) d_2.c(
        DataModule.INSTANCE.provideFavouriteRepositoryCoroutineJavaAdapter(favouriteRepository));
  }
}
