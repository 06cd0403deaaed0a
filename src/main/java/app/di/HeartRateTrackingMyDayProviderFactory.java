/*
 * Creates the HeartRateTrackingMyDayProvider through DataModule from the automatic samples,
 * training session and hypnogram repositories.
 */
package app.di;

import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepository;
import fi.velvotro.polarflow.data.heartratetracking.HeartRateTrackingMyDayProvider;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HeartRateTrackingMyDayProviderFactory implements Factory {
  /**
   * The three repositories pass straight through to
   * DataModule.provideHeartRateTrackingMyDayProvider. The returned type is also a parameter of
   * MyDayDataFactory.provideMyDayData, and a null result throws NullPointerException here.
   */
  public static HeartRateTrackingMyDayProvider provideHeartRateTrackingMyDayProvider(
      AutomaticSamplesRepository automaticSamplesRepository,
      TrainingSessionRepository trainingSessionRepository,
      HypnogramRepository hypnogramRepository) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideHeartRateTrackingMyDayProvider(
        automaticSamplesRepository, trainingSessionRepository, hypnogramRepository));
  }
}
