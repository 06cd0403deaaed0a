/*
 * A Dagger factory that builds a CardioLoadRepositoryCoroutineAdapter around the cardio load
 * repository through CardioLoadModule.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardioLoadModule_ProvideCardioLoadRepositoryCoroutineJavaAdapterFactory implements Factory<CardioLoadRepositoryCoroutineAdapter> {
  private final Provider<CardioLoadRepository> repositoryProvider;

  public CardioLoadModule_ProvideCardioLoadRepositoryCoroutineJavaAdapterFactory(
      Provider<CardioLoadRepository> repositoryProvider) {
    // The repository is not resolved here; get fetches it from the provider each time.
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardioLoadRepositoryCoroutineAdapter get() {
    return provideCardioLoadRepositoryCoroutineJavaAdapter(repositoryProvider.get());
  }

  public static CardioLoadModule_ProvideCardioLoadRepositoryCoroutineJavaAdapterFactory create(
      Provider<CardioLoadRepository> repositoryProvider) {
    // The static create and provide methods let callers wire the factory, or build the adapter
    // directly from an existing repository, without going through a provider.
    return new CardioLoadModule_ProvideCardioLoadRepositoryCoroutineJavaAdapterFactory(repositoryProvider);
  }

  public static CardioLoadRepositoryCoroutineAdapter provideCardioLoadRepositoryCoroutineJavaAdapter(
      CardioLoadRepository repository) {
    // The module's result is checked for null, and NullPointerException is thrown if it is
    // missing.
    return Preconditions.checkNotNullFromProvides(CardioLoadModule.INSTANCE.provideCardioLoadRepositoryCoroutineJavaAdapter(repository));
  }
}
