/*
 * Exposes the module's exercise query handler as a DeviceCommandSender through a static call,
 * throwing a NullPointerException if the module returns null.
 */
package fi.velvotro.polarflow.core.device;

import fi.velvotro.polarflow.core.deviceaccess.DeviceCommandSender;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class DeviceAccessProvider implements Provider {
  public static DeviceCommandSender getDeviceAccess() {
    return Preconditions.checkNotNull(DeviceModule.INSTANCE.provideExerciseQueryHandler());
  }
}
