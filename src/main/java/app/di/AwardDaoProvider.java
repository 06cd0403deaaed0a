package app.di;

import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao;
import fi.velvotro.polarflow.data.awards.AwardDao;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Builds the award dao from the Room dao, current user and device dao through DaoFactory.
 */
public abstract class AwardDaoProvider implements Factory {
  public static AwardDao provideAwardDao(AwardRoomDao awardRoomDao,
      CurrentUserProvider currentUserProvider, DeviceDao deviceDao) {
    return Preconditions.checkNotNullFromProvides(
        DaoFactory.INSTANCE.createAwardDao(awardRoomDao, currentUserProvider, deviceDao));
  }
}
