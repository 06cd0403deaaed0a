/*
 * Retrofit definition of the weather forecast request, made as a suspending call.
 */
package fi.velvotro.polarflow.data.weatherforecast;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface WeatherApi {

    /**
     * The Accept header asks for a protobuf body. The lat, lon and lang query parameters come from
     * the arguments, and a PbWeatherForecast is delivered through the continuation.
     */
    @GET("v2/weather/forecast")
    @Headers({"Accept: application/x-protobuf"})
    Object fetchWeather(@Query("lat") double latitude, @Query("lon") double longitude, @Query("lang") String language, Continuation<? super fi.velvotro.remote.representation.protobuf.WeatherForecast.PbWeatherForecast> continuation);
}
