/*
 * Supplies a CurrentDeviceReceiver from DeviceDataFactory's shared INSTANCE, taking no arguments.
 */
package app.di;

import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CurrentDeviceReceiverFactory implements Factory<CurrentDeviceReceiver> {
  public static CurrentDeviceReceiver createCurrentDeviceReceiver() {
    // If createCurrentDeviceReceiver yields null, NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createCurrentDeviceReceiver());
  }
}
