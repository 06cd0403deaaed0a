/*
 * Turns a UserDataRepository into a DeviceSettingsStore through
 * AppServiceFactory.INSTANCE.createUserDataMediator. AppServiceProvider takes this store type, and
 * a null result throws NullPointerException.
 */
package app.di;

import app.repository.DeviceSettingsStore;
import fi.velvotro.polarflow.db.UserDataRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DeviceSettingsStoreProvider implements Factory {
  public static DeviceSettingsStore provideDeviceSettingsStore(UserDataRepository userDataRepository) {
    return Preconditions.checkNotNullFromProvides(
        AppServiceFactory.INSTANCE.createUserDataMediator(userDataRepository));
  }
}
