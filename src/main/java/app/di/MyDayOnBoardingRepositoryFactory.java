/*
 * Gets the MyDayOnBoardingRepository from DataModule for the MyDayOnBoardingDao that
 * MyDayOnBoardingDaoFactory builds. If DataModule returns null, NullPointerException is thrown
 * instead.
 */
package app.di;

import fi.velvotro.polarflow.data.myday.MyDayOnBoardingDao;
import fi.velvotro.polarflow.data.myday.MyDayOnBoardingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MyDayOnBoardingRepositoryFactory implements Factory {
  public static MyDayOnBoardingRepository provideMyDayOnBoardingRepository(
      MyDayOnBoardingDao myDayOnBoardingAccessor) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMyDayOnBoardingRepository(myDayOnBoardingAccessor));
  }
}
