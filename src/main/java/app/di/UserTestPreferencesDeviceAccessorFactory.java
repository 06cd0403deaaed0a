package app.di;

import fi.velvotro.polarflow.data.testpreferences.device.UserTestPreferencesDev;
import fi.velvotro.polarflow.data.testpreferences.sync.UserTestPreferencesdeviceaccessor;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for UserTestPreferencesdeviceaccessor, which wraps UserTestPreferencesDev.
 */
public abstract class UserTestPreferencesDeviceAccessorFactory implements Factory<UserTestPreferencesdeviceaccessor> {
  public static UserTestPreferencesdeviceaccessor createUserTestPreferencesDeviceAccessor(
      UserTestPreferencesDev userTestPreferencesDev) {
    return Preconditions.c(DataModule.INSTANCE.provideUserTestPreferencesDeviceAccessor(userTestPreferencesDev));
  }
}
