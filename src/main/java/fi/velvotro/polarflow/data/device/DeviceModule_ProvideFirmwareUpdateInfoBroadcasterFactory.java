package fi.velvotro.polarflow.data.device;

import app.dispatch.DispatcherSet;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Needs only a DispatcherSet; a new instance is requested from the module on every get().
 */
public final class DeviceModule_ProvideFirmwareUpdateInfoBroadcasterFactory implements Factory {
  private final Provider dispatcherProvider;

  public DeviceModule_ProvideFirmwareUpdateInfoBroadcasterFactory(
      Provider dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FirmwareUpdateInfoBroadcaster get() {
    return provideFirmwareUpdateInfoBroadcaster((DispatcherSet) dispatcherProvider.get());
  }

  public static DeviceModule_ProvideFirmwareUpdateInfoBroadcasterFactory create(
      Provider dispatcherProvider) {
    return new DeviceModule_ProvideFirmwareUpdateInfoBroadcasterFactory(dispatcherProvider);
  }

  public static FirmwareUpdateInfoBroadcaster provideFirmwareUpdateInfoBroadcaster(
      DispatcherSet dispatcher) {
    // Result goes through checkNotNullFromProvides before the cast, as in the other module factories.
    return (FirmwareUpdateInfoBroadcaster) Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideFirmwareUpdateInfoBroadcaster(dispatcher));
  }
}
