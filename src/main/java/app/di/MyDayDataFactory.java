/*
 * Gathers fifteen My Day data sources and hands them to DataModule, which returns a single
 * ProviderList. The sources are repositories and providers for cardio load, daily activity,
 * fitness test, heart rate tracking, jump test, sleep, orthostatic test, training sessions and
 * their targets, alertness, sleep skin temperature, Ecg, Spo2, Atp and device information.
 */
package app.di;

import fi.velvotro.polarflow.activity.main.myday.ProviderList;
import fi.velvotro.polarflow.core.device.DeviceInformationMyDayProvider;
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository;
import fi.velvotro.polarflow.data.alertness.AlertnessRepository;
import fi.velvotro.polarflow.data.atp.AtpRepository;
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository;
import fi.velvotro.polarflow.data.ecg.EcgRepository;
import fi.velvotro.polarflow.data.heartratetracking.HeartRateTrackingMyDayProvider;
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository;
import fi.velvotro.polarflow.data.myday.FitnessTestMyDayDataProvider;
import fi.velvotro.polarflow.data.myday.SleepMyDayDataProvider;
import fi.velvotro.polarflow.data.myday.TrainingSessionMyDayDataProvider;
import fi.velvotro.polarflow.data.myday.TrainingSessionTargetMyDayDataProvider;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository;
import fi.velvotro.polarflow.data.sleepskintemperature.SleepSkinTemperatureRepository;
import fi.velvotro.polarflow.data.spo2.Spo2Repository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MyDayDataFactory implements Factory {
  /**
   * Several inputs are types produced by factories in this package:
   * HeartRateTrackingMyDayProviderFactory, JumpTestRepositoryFactory and
   * OrthostaticTestRepositoryFactory. Changing how those are built changes what reaches this list.
   */
  public static ProviderList provideMyDayData(CardioLoadRepository cardioLoadRepository,
      DailyActivityRepository dailyActivityRepository,
      FitnessTestMyDayDataProvider fitnessTestMyDayDataProvider,
      HeartRateTrackingMyDayProvider heartRateTrackingMyDayProvider,
      JumpTestRepository jumpTestRepository, SleepMyDayDataProvider sleepMyDayDataProvider,
      OrthostaticTestRepository orthostaticTestRepository,
      TrainingSessionMyDayDataProvider trainingSessionMyDayDataProvider,
      TrainingSessionTargetMyDayDataProvider trainingSessionTargetMyDayDataProvider,
      AlertnessRepository alertnessRepository,
      SleepSkinTemperatureRepository sleepSkinTemperatureRepository, EcgRepository ecgRepository,
      Spo2Repository spo2Repository, AtpRepository atpRepository,
      DeviceInformationMyDayProvider deviceInformationMyDayProvider) {
    // All fifteen arguments are forwarded in their declared order. Adding or removing a source
    // means editing this signature and the DataModule method together, and a null ProviderList
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMyDayData(cardioLoadRepository, dailyActivityRepository, fitnessTestMyDayDataProvider, heartRateTrackingMyDayProvider, jumpTestRepository, sleepMyDayDataProvider, orthostaticTestRepository, trainingSessionMyDayDataProvider, trainingSessionTargetMyDayDataProvider, alertnessRepository, sleepSkinTemperatureRepository, ecgRepository, spo2Repository, atpRepository, deviceInformationMyDayProvider));
  }
}
