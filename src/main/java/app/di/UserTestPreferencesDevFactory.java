/*
 * Builds the UserTestPreferencesDev over a DeviceManager via DeviceDataFactory's
 * createUserTestPreferencesDev.
 */
package app.di;

import fi.velvotro.polarflow.data.testpreferences.device.UserTestPreferencesDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserTestPreferencesDevFactory implements Factory<UserTestPreferencesDev> {
  /**
   * DeviceManager is named by its full package because it is not imported here; a null result
   * throws NullPointerException.
   */
  public static UserTestPreferencesDev createUserTestPreferencesDev(
      fi.velvotro.polarflow.core.device.DeviceManager deviceManager) {
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createUserTestPreferencesDev(deviceManager));
  }
}
