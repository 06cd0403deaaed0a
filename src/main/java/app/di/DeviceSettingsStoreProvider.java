package app.di;

import app.repository.DeviceSettingsStore;
import fi.velvotro.polarflow.db.UserDataRepository;
import q5.d_2;
import q5.e_2;

/**
 * Provides DeviceSettingsStore through the factory method createUserDataMediator, passing the user
 * data repository.
 */
public abstract class DeviceSettingsStoreProvider implements e_2 {
  public static DeviceSettingsStore provideDeviceSettingsStore(UserDataRepository userDataRepository) {
    return (DeviceSettingsStore) d_2.c(
        AppServiceFactory.INSTANCE.createUserDataMediator(userDataRepository));
  }
}
