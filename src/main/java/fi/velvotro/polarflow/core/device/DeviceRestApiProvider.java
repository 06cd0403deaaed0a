/*
 * Builds a RestApiEventDetailsParser from the given Gson through the module's
 * provideRestApiClient, throwing a NullPointerException rather than returning null.
 */
package fi.velvotro.polarflow.core.device;

import com.google.gson.Gson;

import fi.velvotro.polarflow.core.device.restapi.RestApiEventDetailsParser;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class DeviceRestApiProvider implements Provider {

  public static RestApiEventDetailsParser createRestApi(Gson gson) {
    return Preconditions.checkNotNull(DeviceModule
        .INSTANCE.provideRestApiClient(gson));
  }
}
