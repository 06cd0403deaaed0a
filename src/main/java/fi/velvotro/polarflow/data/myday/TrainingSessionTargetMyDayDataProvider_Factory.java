/*
 * Creates TrainingSessionTargetMyDayDataProvider instances for injection from five repositories
 * and services. Each get resolves every provider again and passes the results to the constructor,
 * so no instance is cached here. The static create and newInstance methods let callers build the
 * factory, or the provider itself, without going through get.
 */
package fi.velvotro.polarflow.data.myday;

import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.data.atp.AtpRepository;
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TrainingSessionTargetMyDayDataProvider_Factory implements Factory<TrainingSessionTargetMyDayDataProvider> {
  /**
   * The fields hold providers rather than instances, so dependencies are only obtained when get
   * runs.
   */
  private final Provider<AtpRepository> atpRepositoryProvider;

  private final Provider<FeatureStatusProvider> featureStatusProvider;

  private final Provider<SportProfileRepository> sportProfileRepositoryProvider;

  private final Provider<TrainingSessionRepository> trainingSessionRepositoryProvider;

  private final Provider<TrainingSessionTargetRepository> trainingSessionTargetRepositoryProvider;

  /**
   * The parameter order differs from the field declaration order. The constructor and create both
   * take the target repository first, then the training session, ATP, feature status and sport
   * profile dependencies.
   */
  public TrainingSessionTargetMyDayDataProvider_Factory(
      Provider<TrainingSessionTargetRepository> trainingSessionTargetRepositoryProvider,
      Provider<TrainingSessionRepository> trainingSessionRepositoryProvider,
      Provider<AtpRepository> atpRepositoryProvider,
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<SportProfileRepository> sportProfileRepositoryProvider) {
    this.trainingSessionTargetRepositoryProvider = trainingSessionTargetRepositoryProvider;
    this.trainingSessionRepositoryProvider = trainingSessionRepositoryProvider;
    this.atpRepositoryProvider = atpRepositoryProvider;
    this.featureStatusProvider = featureStatusProvider;
    this.sportProfileRepositoryProvider = sportProfileRepositoryProvider;
  }

  @Override
  public TrainingSessionTargetMyDayDataProvider get() {
    // Each call builds a new provider object, so any scoping must come from the injection setup
    // that wraps this factory.
    return newInstance(trainingSessionTargetRepositoryProvider.get(), trainingSessionRepositoryProvider.get(), atpRepositoryProvider.get(), featureStatusProvider.get(), sportProfileRepositoryProvider.get());
  }

  public static TrainingSessionTargetMyDayDataProvider_Factory create(
      Provider<TrainingSessionTargetRepository> trainingSessionTargetRepositoryProvider,
      Provider<TrainingSessionRepository> trainingSessionRepositoryProvider,
      Provider<AtpRepository> atpRepositoryProvider,
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<SportProfileRepository> sportProfileRepositoryProvider) {
    return new TrainingSessionTargetMyDayDataProvider_Factory(trainingSessionTargetRepositoryProvider, trainingSessionRepositoryProvider, atpRepositoryProvider, featureStatusProvider, sportProfileRepositoryProvider);
  }

  public static TrainingSessionTargetMyDayDataProvider newInstance(
      TrainingSessionTargetRepository trainingSessionTargetRepository,
      TrainingSessionRepository trainingSessionRepository, AtpRepository atpRepository,
      FeatureStatusProvider featureStatusProvider,
      SportProfileRepository sportProfileRepository) {
    // newInstance does no null checks, unlike the module-based factories, so any null argument
    // reaches the constructor as is.
    return new TrainingSessionTargetMyDayDataProvider(trainingSessionTargetRepository, trainingSessionRepository, atpRepository, featureStatusProvider, sportProfileRepository);
  }
}
