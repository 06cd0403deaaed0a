package app.di;

import fi.velvotro.polarflow.data.favourite.FavouriteStatusProvider;
import q5.d_2;
import q5.e_2;

/**
 * Provides the favourite status provider from DataModule with no inputs.
 */
public abstract class FavouriteStatusProviderFactory implements e_2 {
  public static FavouriteStatusProvider provideFavouriteStatusProvider() {
    return (FavouriteStatusProvider) d_2.c(
        DataModule.INSTANCE.provideFavouriteStatusProvider());
  }
}
