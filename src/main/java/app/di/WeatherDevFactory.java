/*
 * Builds the WeatherDev over the DeviceManager via DeviceDataFactory's createWeatherDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.weatherforecast.WeatherDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeatherDevFactory implements Factory<WeatherDev> {
  public static WeatherDev createWeatherDev(DeviceManager deviceManager) {
    // A null WeatherDev throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createWeatherDev(deviceManager));
  }
}
