/*
 * Builds a MyDayOnBoardingDao through DaoFactory from the MyDayOnBoardingRoomDao and the current
 * user provider. It is the sole input type of MyDayOnBoardingRepositoryFactory, and a null result
 * throws NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao;
import fi.velvotro.polarflow.data.myday.MyDayOnBoardingDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MyDayOnBoardingDaoFactory implements Factory {
  public static MyDayOnBoardingDao provideMyDayOnBoardingDao(MyDayOnBoardingRoomDao roomDao,
      CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createMyDayOnBoardingDao(roomDao,currentUserProvider));
  }
}
