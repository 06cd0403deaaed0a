package app.di;

import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for CurrentDeviceReceiver, built by DeviceDataFactory.INSTANCE.
 */
public abstract class CurrentDeviceReceiverFactory implements Factory<CurrentDeviceReceiver> {
  public static CurrentDeviceReceiver createCurrentDeviceReceiver() {
    // Takes no inputs, so every call goes straight to the provider.
    return Preconditions.c(DeviceDataFactory.INSTANCE.createCurrentDeviceReceiver());
  }
}
