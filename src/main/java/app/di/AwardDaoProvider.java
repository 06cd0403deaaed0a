package app.di;

import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao;
import fi.velvotro.polarflow.data.awards.AwardDao;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import q5.d_2;
import q5.e_2;

/**
 * Builds the award dao from the Room dao, current user and device dao. It goes through
 * DaoFactory.instance rather than INSTANCE.
 */
public abstract class AwardDaoProvider implements e_2 {
  public static AwardDao provideAwardDao(AwardRoomDao awardRoomDao,
      CurrentUserProvider currentUserProvider, DeviceDao deviceDao) {
    return (AwardDao) d_2.c(
        DaoFactory.instance.createAwardDao(awardRoomDao, currentUserProvider, deviceDao));
  }
}
