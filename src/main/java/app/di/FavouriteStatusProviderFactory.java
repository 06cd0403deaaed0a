/*
 * Fetches the FavouriteStatusProvider from DataModule.INSTANCE without inputs and rejects null
 * with NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.favourite.FavouriteStatusProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FavouriteStatusProviderFactory implements Factory {
  public static FavouriteStatusProvider provideFavouriteStatusProvider() {
    // The cast narrows the module's result, so a value of another type would throw
    // ClassCastException after the null check passes.
    return (FavouriteStatusProvider) Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideFavouriteStatusProvider());
  }
}
