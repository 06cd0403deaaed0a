package fi.velvotro.polarflow.data.weatherforecast;

import kotlin.coroutines.Continuation;

/**
 * Both lookups are keyed by device id and suspend until the stored value is read.
 */
public interface WeatherDao {
    Object getDeviceLanguageCode(String deviceId, Continuation<? super String> continuation);

    Object getDeviceSupportsWeather(String deviceId, Continuation<? super Boolean> continuation);
}
