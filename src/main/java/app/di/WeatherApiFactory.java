/*
 * Creates the WeatherApi from the supplied Retrofit instance through ApiServiceFactory. A null
 * result throws NullPointerException rather than being returned.
 */
package app.di;

import fi.velvotro.polarflow.data.weatherforecast.WeatherApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class WeatherApiFactory implements Factory {
  public static WeatherApi provideWeatherApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiServiceFactory.INSTANCE.createWeatherApi(retrofit));
  }
}
