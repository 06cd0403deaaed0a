package app.di;

import fi.velvotro.polarflow.data.favourites.FavouriteApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the favourite API from the shared Retrofit instance.
 */
public abstract class FavouriteApiProvider implements e_2 {
  public static FavouriteApi provideFavouriteApi(Retrofit retrofit) {
    return (FavouriteApi) d_2.c(
        ApiServiceFactory.INSTANCE.createFavouriteApi(retrofit));
  }
}
