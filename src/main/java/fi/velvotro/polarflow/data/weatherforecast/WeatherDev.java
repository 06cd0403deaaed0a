/*
 * Suspending save of raw forecast bytes that reports success as a Boolean.
 */
package fi.velvotro.polarflow.data.weatherforecast;

import kotlin.coroutines.Continuation;

public interface WeatherDev {
    Object saveWeatherForecast(byte[] data, Continuation<? super Boolean> continuation);
}
