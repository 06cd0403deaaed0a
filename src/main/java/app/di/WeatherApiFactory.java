package app.di;

import fi.velvotro.polarflow.data.weatherforecast.WeatherApi;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;
import retrofit2.Retrofit;

/**
 * Static-only holder that builds the WeatherApi from a supplied Retrofit instance.
 */
public abstract class WeatherApiFactory implements Factory {
  public static WeatherApi provideWeatherApi(Retrofit retrofit) {
    // Creation is delegated to ApiServiceFactory, with the result checked by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ApiServiceFactory.INSTANCE.createWeatherApi(retrofit));
  }
}
