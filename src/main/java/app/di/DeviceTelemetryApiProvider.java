/*
 * Creates the DeviceTelemetryApi from a Retrofit instance via ApiServiceFactory.INSTANCE.
 * DeviceTelemetrySyncProvider takes this type, and a null result is rejected with
 * NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class DeviceTelemetryApiProvider implements Factory {
  public static DeviceTelemetryApi provideDeviceTelemetryApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createDeviceTelemetryApi(retrofit));
  }
}
