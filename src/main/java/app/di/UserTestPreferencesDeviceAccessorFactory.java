/*
 * Produces a UserTestPreferencesdeviceaccessor from the UserTestPreferencesDev via DataModule's
 * provideUserTestPreferencesDeviceAccessor.
 */
package app.di;

import fi.velvotro.polarflow.data.testpreferences.device.UserTestPreferencesDev;
import fi.velvotro.polarflow.data.testpreferences.sync.UserTestPreferencesdeviceaccessor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserTestPreferencesDeviceAccessorFactory implements Factory<UserTestPreferencesdeviceaccessor> {
  /**
   * Its input is the type UserTestPreferencesDevFactory supplies; the value is forwarded unchanged
   * and a null accessor throws NullPointerException.
   */
  public static UserTestPreferencesdeviceaccessor createUserTestPreferencesDeviceAccessor(
      UserTestPreferencesDev userTestPreferencesDev) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserTestPreferencesDeviceAccessor(userTestPreferencesDev));
  }
}
