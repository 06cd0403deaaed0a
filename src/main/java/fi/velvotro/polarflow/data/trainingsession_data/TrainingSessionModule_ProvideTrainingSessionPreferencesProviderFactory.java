/*
 * Supplies a TrainingSessionPreferencesProvider for dependency injection. get() pulls a Context
 * and a UserRepository from the two stored providers and passes both to the static provide method,
 * which delegates to the TrainingSessionModule singleton. Nothing is cached, so each get() asks
 * both providers again and returns whatever the module builds.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import android.content.Context;

import fi.velvotro.polarflow.data.trainingsession_data.preferences.TrainingSessionPreferencesProvider;
import fi.velvotro.polarflow.data.user.UserRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TrainingSessionModule_ProvideTrainingSessionPreferencesProviderFactory implements Factory {
  /**
   * Raw provider whose value is cast to Context in get(); it and userRepositoryProvider must be
   * supplied through the constructor or create before get() runs.
   */
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider userRepositoryProvider;

  public TrainingSessionModule_ProvideTrainingSessionPreferencesProviderFactory(
      javax.inject.Provider contextProvider, javax.inject.Provider userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TrainingSessionPreferencesProvider get() {
    // The context comes first and the user repository second, matching the module method's
    // parameter order; a provider yielding another type throws ClassCastException here.
    return provideTrainingSessionPreferencesProvider((Context) contextProvider.get(), (UserRepository) userRepositoryProvider.get());
  }

  public static TrainingSessionModule_ProvideTrainingSessionPreferencesProviderFactory create(
      javax.inject.Provider contextProvider, javax.inject.Provider userRepositoryProvider) {
    return new TrainingSessionModule_ProvideTrainingSessionPreferencesProviderFactory(contextProvider, userRepositoryProvider);
  }

  public static TrainingSessionPreferencesProvider provideTrainingSessionPreferencesProvider(
      Context context, UserRepository userRepository) {
    // The value from the module passes through checkNotNullFromProvides before the cast to the declared return type.
    return (TrainingSessionPreferencesProvider) Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingSessionPreferencesProvider(context, userRepository));
  }
}
