/*
 * Assembles a WeatherForecastSync from the weather API, device DAO, weather device access, fused
 * location provider, network connection status provider and quick-sync config provider, delegating
 * construction to DataModule.
 */
package app.di;

import network.NetworkConnectionStatusProvider;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.remoteconfig.QuickSyncConfigProvider;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.weatherforecast.WeatherApi;
import fi.velvotro.polarflow.data.weatherforecast.WeatherDev;
import fi.velvotro.polarflow.data.weatherforecast.WeatherForecastSync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeatherForecastSyncFactory implements Factory<WeatherForecastSync> {
  /**
   * Its WeatherDev input is the type WeatherDevFactory supplies; all six arguments keep parameter
   * order, and a null sync throws NullPointerException.
   */
  public static WeatherForecastSync createWeatherForecastSync(WeatherApi weatherApi,
      DeviceDao deviceDao, WeatherDev weatherDev, FusedLocationProvider fusedLocationProvider,
      NetworkConnectionStatusProvider networkConnectionStatusProvider,
      QuickSyncConfigProvider quickSyncConfigProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideWeatherForecastSync(weatherApi, deviceDao, weatherDev, fusedLocationProvider, networkConnectionStatusProvider, quickSyncConfigProvider));
  }
}
