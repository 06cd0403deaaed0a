/*
 * Assembles an AssistedGpsSync from its network API, device-side access, current-user provider and
 * device DAO by delegating to DataModule.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.gps.AssistedGpsApi;
import fi.velvotro.polarflow.data.gps.AssistedGpsDev;
import fi.velvotro.polarflow.data.gps.AssistedGpsSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AssistedGpsSyncFactory implements Factory<AssistedGpsSync> {
  /**
   * Dependencies go to provideAssistedGpsSync in parameter order; a null result throws
   * NullPointerException, so no null is returned.
   */
  public static AssistedGpsSync createAssistedGpsSync(AssistedGpsApi assistedGpsApi,
      AssistedGpsDev assistedGpsDev, CurrentUserProvider currentUserProvider, DeviceDao deviceDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAssistedGpsSync(assistedGpsApi, assistedGpsDev, currentUserProvider, deviceDao));
  }
}
