/*
 * Dagger factory for DailyActivityDao, which the module builds from a Room DAO, the current user
 * provider, the user physical information repository, an activity percent calculator, the
 * ActivityDataCalculations and a calorie MET conversion. Each input comes from its own Provider;
 * get() resolves all six in a fixed order and passes them to
 * ActivityModule.INSTANCE.provideDailyActivityDao. The calculator, calculations and conversion are
 * themselves supplied by the no-argument factories in this package, so this DAO is where those
 * pieces meet. The module's result is null-checked before it is returned.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import fi.velvotro.polarmathsmart.activity.ActivityPercentCalculator;
import fi.velvotro.polarmathsmart.calories.CalorieMetConversionAndroidImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDailyActivityDaoFactory implements Factory<DailyActivityDao> {
  /**
   * Supplies the Room-level DAO, a different type from the DailyActivityDao this factory returns.
   */
  private final javax.inject.Provider<DailyActivityRoomDao> daoProvider;

  private final javax.inject.Provider<CurrentUserProvider> userProvider;

  /**
   * Supplies the repository for the user's physical information, passed third to the module.
   */
  private final javax.inject.Provider<UserPhysicalInformationRepository> physicalInformationRepositoryProvider;

  private final javax.inject.Provider<ActivityPercentCalculator> activityPercentCalculatorProvider;

  /**
   * Supplies the ActivityDataCalculations interface instead of a concrete class, so the module
   * receives whatever implementation that binding yields.
   */
  private final javax.inject.Provider<ActivityDataCalculations> activityDataCalculationsProvider;

  private final javax.inject.Provider<CalorieMetConversionAndroidImpl> metConversionAndroidImplProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, and the parameter order must
   * match create() and the static provider.
   */
  public ActivityModule_ProvideDailyActivityDaoFactory(
      javax.inject.Provider<DailyActivityRoomDao> daoProvider,
      javax.inject.Provider<CurrentUserProvider> userProvider,
      javax.inject.Provider<UserPhysicalInformationRepository> physicalInformationRepositoryProvider,
      javax.inject.Provider<ActivityPercentCalculator> activityPercentCalculatorProvider,
      javax.inject.Provider<ActivityDataCalculations> activityDataCalculationsProvider,
      javax.inject.Provider<CalorieMetConversionAndroidImpl> metConversionAndroidImplProvider) {
    this.daoProvider = daoProvider;
    this.userProvider = userProvider;
    this.physicalInformationRepositoryProvider = physicalInformationRepositoryProvider;
    this.activityPercentCalculatorProvider = activityPercentCalculatorProvider;
    this.activityDataCalculationsProvider = activityDataCalculationsProvider;
    this.metConversionAndroidImplProvider = metConversionAndroidImplProvider;
  }

  @Override
  public DailyActivityDao get() {
    // Resolves all six providers on every call, in declaration order; an exception from any one
    // stops the call before the module runs.
    return provideDailyActivityDao(daoProvider.get(), userProvider.get(), physicalInformationRepositoryProvider.get(), activityPercentCalculatorProvider.get(), activityDataCalculationsProvider.get(), metConversionAndroidImplProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityDaoFactory create(
      javax.inject.Provider<DailyActivityRoomDao> daoProvider,
      javax.inject.Provider<CurrentUserProvider> userProvider,
      javax.inject.Provider<UserPhysicalInformationRepository> physicalInformationRepositoryProvider,
      javax.inject.Provider<ActivityPercentCalculator> activityPercentCalculatorProvider,
      javax.inject.Provider<ActivityDataCalculations> activityDataCalculationsProvider,
      javax.inject.Provider<CalorieMetConversionAndroidImpl> metConversionAndroidImplProvider) {
    return new ActivityModule_ProvideDailyActivityDaoFactory(daoProvider, userProvider, physicalInformationRepositoryProvider, activityPercentCalculatorProvider, activityDataCalculationsProvider, metConversionAndroidImplProvider);
  }

  public static DailyActivityDao provideDailyActivityDao(DailyActivityRoomDao dao,
      CurrentUserProvider userProvider, UserPhysicalInformationRepository physicalInformationRepository,
      ActivityPercentCalculator activityPercentCalculator,
      ActivityDataCalculations activityDataCalculations,
      CalorieMetConversionAndroidImpl metConversionAndroidImpl) {
    // checkNotNull throws NullPointerException if the module returns null, so callers never
    // receive a null DAO.
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideDailyActivityDao(dao, userProvider, physicalInformationRepository, activityPercentCalculator, activityDataCalculations, metConversionAndroidImpl));
  }
}
