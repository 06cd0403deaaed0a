/*
 * Supplies TrainingSessionDataMapper instances through the javax.inject Provider interface,
 * combining seven dependencies: training sessions, calorie and MET conversion, a basal metabolic
 * rate calculator, daily activity, user physical information, devices and sports. The constructor
 * only records the providers. Each get() call resolves all seven providers and forwards the
 * results positionally to newInstance, which passes them on to the mapper constructor. The static
 * create and newInstance methods expose the same two steps, building the factory and building the
 * mapper, for callers that manage dependencies themselves.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import fi.velvotro.polarmathsmart.calories.BasalMetabolicRateCalculator;
import fi.velvotro.polarmathsmart.calories.CalorieMetConversion;

import javax.inject.Provider;

public final class TrainingSessionDataMapper_Factory implements Provider<TrainingSessionDataMapper> {
  private final Provider<TrainingSessionRepository> repositoryProvider;

  private final Provider<CalorieMetConversion> calorieMetConversionProvider;

  private final Provider<BasalMetabolicRateCalculator> bmrCalculatorProvider;

  private final Provider<DailyActivityRepository> activityRepositoryProvider;

  private final Provider<UserPhysicalInformationRepository> physicalInformationRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SportRepository> sportRepositoryProvider;

  /**
   * No provider is queried here, so building the factory has no cost and creates no dependency.
   * Resolution happens later, in get().
   */
  public TrainingSessionDataMapper_Factory(
      Provider<TrainingSessionRepository> repositoryProvider,
      Provider<CalorieMetConversion> calorieMetConversionProvider,
      Provider<BasalMetabolicRateCalculator> bmrCalculatorProvider,
      Provider<DailyActivityRepository> activityRepositoryProvider,
      Provider<UserPhysicalInformationRepository> physicalInformationRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SportRepository> sportRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.calorieMetConversionProvider = calorieMetConversionProvider;
    this.bmrCalculatorProvider = bmrCalculatorProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.physicalInformationRepositoryProvider = physicalInformationRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sportRepositoryProvider = sportRepositoryProvider;
  }

  @Override
  public TrainingSessionDataMapper get() {
    // All seven providers are queried on every call, in the same order as newInstance's
    // parameters. Each call therefore yields a new mapper, with sharing decided by the providers.
    return newInstance(repositoryProvider.get(), calorieMetConversionProvider.get(), bmrCalculatorProvider.get(), activityRepositoryProvider.get(), physicalInformationRepositoryProvider.get(), deviceRepositoryProvider.get(), sportRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor. Arguments must follow the constructor's parameter order.
   */
  public static TrainingSessionDataMapper_Factory create(
      Provider<TrainingSessionRepository> repositoryProvider,
      Provider<CalorieMetConversion> calorieMetConversionProvider,
      Provider<BasalMetabolicRateCalculator> bmrCalculatorProvider,
      Provider<DailyActivityRepository> activityRepositoryProvider,
      Provider<UserPhysicalInformationRepository> physicalInformationRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SportRepository> sportRepositoryProvider) {
    return new TrainingSessionDataMapper_Factory(repositoryProvider, calorieMetConversionProvider, bmrCalculatorProvider, activityRepositoryProvider, physicalInformationRepositoryProvider, deviceRepositoryProvider, sportRepositoryProvider);
  }

  /**
   * Argument order matches the mapper constructor. The seven parameters all have different types,
   * so the compiler rejects a swapped argument.
   */
  public static TrainingSessionDataMapper newInstance(TrainingSessionRepository repository,
      CalorieMetConversion calorieMetConversion, BasalMetabolicRateCalculator bmrCalculator,
      DailyActivityRepository activityRepository,
      UserPhysicalInformationRepository physicalInformationRepository,
      DeviceRepository deviceRepository, SportRepository sportRepository) {
    return new TrainingSessionDataMapper(repository, calorieMetConversion, bmrCalculator, activityRepository, physicalInformationRepository, deviceRepository, sportRepository);
  }
}
