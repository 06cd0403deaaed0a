package app.di;

import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the device telemetry API from the shared Retrofit.
 */
public abstract class DeviceTelemetryApiProvider implements e_2 {
  public static DeviceTelemetryApi provideDeviceTelemetryApi(Retrofit retrofit) {
    return (DeviceTelemetryApi) d_2.c(
        ApiServiceFactory.INSTANCE.createDeviceTelemetryApi(retrofit));
  }
}
