/*
 * A Dagger factory that builds the cardio load status preferences provider from an Android Context
 * and the user repository through CardioLoadModule.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import android.content.Context;

import fi.velvotro.polarflow.data.cardioload_data.preferences.CardioLoadStatusPreferencesProvider;
import fi.velvotro.polarflow.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardioLoadModule_ProvideCardioLoadStatusPreferencesProviderFactory implements Factory<CardioLoadStatusPreferencesProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CardioLoadModule_ProvideCardioLoadStatusPreferencesProviderFactory(
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    // Only the providers are stored; no Context is held until get runs.
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CardioLoadStatusPreferencesProvider get() {
    // Both providers are queried on every get call, and the factory itself keeps no instance
    // between calls.
    return provideCardioLoadStatusPreferencesProvider(contextProvider.get(), userRepositoryProvider.get());
  }

  public static CardioLoadModule_ProvideCardioLoadStatusPreferencesProviderFactory create(
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new CardioLoadModule_ProvideCardioLoadStatusPreferencesProviderFactory(contextProvider, userRepositoryProvider);
  }

  public static CardioLoadStatusPreferencesProvider provideCardioLoadStatusPreferencesProvider(
      Context context, UserRepository userRepository) {
    // A null return from the module triggers NullPointerException here instead of a failure later,
    // during preference reads.
    return Preconditions.checkNotNullFromProvides(CardioLoadModule.INSTANCE.provideCardioLoadStatusPreferencesProvider(context, userRepository));
  }
}
