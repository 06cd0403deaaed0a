/*
 * A Dagger factory for CardioLoadSync, which CardioLoadModule builds from the cardio load
 * repository, the user preferences repository, the training session repository mediator and the
 * history operation executor. Calling get resolves all four providers in constructor order and
 * hands the instances to the static provide method. That method wraps the module call in a null
 * check that throws NullPointerException.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadHistoryOperationExecutor;
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;

import app.repository.TrainingSessionRepositoryMediator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardioLoadModule_ProvideCardioLoadSyncFactory implements Factory<CardioLoadSync> {
  private final Provider<CardioLoadRepository> cardioLoadRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<TrainingSessionRepositoryMediator> trainingSessionRepositoryMediatorProvider;

  /**
   * This is the same executor type that another factory in this package builds from the API, the
   * dev writer, the current user and the device DAO.
   */
  private final Provider<CardioLoadHistoryOperationExecutor> executorProvider;

  public CardioLoadModule_ProvideCardioLoadSyncFactory(
      Provider<CardioLoadRepository> cardioLoadRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<TrainingSessionRepositoryMediator> trainingSessionRepositoryMediatorProvider,
      Provider<CardioLoadHistoryOperationExecutor> executorProvider) {
    // The fields keep providers only, so assigning them triggers no construction.
    this.cardioLoadRepositoryProvider = cardioLoadRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.trainingSessionRepositoryMediatorProvider = trainingSessionRepositoryMediatorProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public CardioLoadSync get() {
    // All four dependencies are resolved before the module runs, so a failure in any provider
    // aborts the construction of the sync.
    return provideCardioLoadSync(cardioLoadRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), trainingSessionRepositoryMediatorProvider.get(), executorProvider.get());
  }

  public static CardioLoadModule_ProvideCardioLoadSyncFactory create(
      Provider<CardioLoadRepository> cardioLoadRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<TrainingSessionRepositoryMediator> trainingSessionRepositoryMediatorProvider,
      Provider<CardioLoadHistoryOperationExecutor> executorProvider) {
    return new CardioLoadModule_ProvideCardioLoadSyncFactory(cardioLoadRepositoryProvider, userPreferencesRepositoryProvider, trainingSessionRepositoryMediatorProvider, executorProvider);
  }

  public static CardioLoadSync provideCardioLoadSync(CardioLoadRepository cardioLoadRepository,
      UserPreferencesRepository userPreferencesRepository,
      TrainingSessionRepositoryMediator trainingSessionRepositoryMediator,
      CardioLoadHistoryOperationExecutor executor) {
    // The null check turns a missing module result into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(CardioLoadModule.INSTANCE.provideCardioLoadSync(cardioLoadRepository, userPreferencesRepository, trainingSessionRepositoryMediator, executor));
  }
}
