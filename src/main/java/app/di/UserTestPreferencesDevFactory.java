package app.di;

import fi.velvotro.polarflow.data.testpreferences.device.UserTestPreferencesDev;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for UserTestPreferencesDev; DeviceManager is referenced by its full name.
 */
public abstract class UserTestPreferencesDevFactory implements Factory<UserTestPreferencesDev> {
  public static UserTestPreferencesDev createUserTestPreferencesDev(
      fi.velvotro.polarflow.core.device.DeviceManager deviceManager) {
    return Preconditions.c(DeviceDataFactory.INSTANCE.createUserTestPreferencesDev(deviceManager));
  }
}
