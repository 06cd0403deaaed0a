/*
 * Builds a MyDaySettingsDao through DaoFactory from the MyDaySettingsRoomDao and the current user
 * provider. MyDaySettingsRepositoryFactory takes this Dao as input, and a null result throws
 * NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao;
import fi.velvotro.polarflow.data.myday.room.MyDaySettingsDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MyDaySettingsDaoFactory implements Factory {
  public static MyDaySettingsDao provideMyDaySettingsDao(MyDaySettingsRoomDao roomDao,
      CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createMyDaySettingsDao(roomDao,currentUserProvider));
  }
}
