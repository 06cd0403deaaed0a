/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.weatherforecast;

public final class WeatherForecastSyncKt {
    private static final String TAG = "WeatherForecastSync";
}
