package fi.velvotro.polarflow.data.weatherforecast;

import fi.velvotro.remote.representation.protobuf.WeatherForecast.PbWeatherForecast;

import kotlin.coroutines.Continuation;

/**
 * Both lookups are keyed by device id and suspend until the stored value is read.
 */
public interface WeatherDao {
    Object getDeviceLanguageCode(String deviceId, Continuation<? super String> continuation);

    Object getDeviceSupportsWeather(String deviceId, Continuation<? super Boolean> continuation);

    /**
     * A forecast carrying only the given error code, written to the device in place of a real one.
     */
    static byte[] errorForecast(PbWeatherForecast.PbErrorCode errorCode) {
        return PbWeatherForecast.newBuilder().setErrorCode(errorCode).build().toByteArray();
    }

    default byte[] getWeatherForecastWithLocationError() {
        return errorForecast(PbWeatherForecast.PbErrorCode.LOCATION_NOT_AVAILABLE_ERROR);
    }

    default byte[] getWeatherForecastWithUnknownError() {
        return errorForecast(PbWeatherForecast.PbErrorCode.UNKNOWN_ERROR);
    }
}
