package fi.velvotro.polarflow.data.device;

import app.dispatch.DispatcherProvider2;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Needs only a DispatcherProvider2; a new instance is requested from the module on every get().
 */
public final class DeviceModule_ProvideFirmwareUpdateInfoBroadcasterFactory implements e_2 {
  private final a_2 dispatcherProvider;

  public DeviceModule_ProvideFirmwareUpdateInfoBroadcasterFactory(
      a_2 dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FirmwareUpdateInfoBroadcaster get() {
    return provideFirmwareUpdateInfoBroadcaster((DispatcherProvider2) dispatcherProvider.get());
  }

  public static DeviceModule_ProvideFirmwareUpdateInfoBroadcasterFactory create(
      a_2 dispatcherProvider) {
    return new DeviceModule_ProvideFirmwareUpdateInfoBroadcasterFactory(dispatcherProvider);
  }

  public static FirmwareUpdateInfoBroadcaster provideFirmwareUpdateInfoBroadcaster(
      DispatcherProvider2 dispatcher) {
    // Result goes through d_2.c before the cast, as in the other module factories.
    return (FirmwareUpdateInfoBroadcaster) d_2.c(DeviceModule.INSTANCE.provideFirmwareUpdateInfoBroadcaster(dispatcher));
  }
}
