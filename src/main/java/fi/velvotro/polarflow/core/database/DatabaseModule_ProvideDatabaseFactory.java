/*
 * Builds the FlowDatabase from four injected inputs: an Android Context, DatabasePreferences, a
 * FlowDatabaseEncryptor and an EncryptedPrefsProvider. get pulls each input from its provider,
 * casts it and passes all four to DatabaseModule.INSTANCE.provideDatabase. The DAO factories in
 * this package take a provider that must yield such a FlowDatabase.
 */
package fi.velvotro.polarflow.core.database;

import preferences.DatabasePreferences;

import android.content.Context;

import fi.velvotro.polarflow.core.database.room.FlowDatabase;
import fi.velvotro.polarflow.core.database.room.FlowDatabaseEncryptor;
import fi.velvotro.polarflow.core.utils.EncryptedPrefsProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory {
  private final Provider contextProvider;

  private final Provider databasePrefsProvider;

  private final Provider flowDatabaseEncryptorProvider;

  private final Provider encryptedSharedPreferencesProvider;

  /**
   * Only stores the four providers and calls none of them until get, so construction has no side
   * effects.
   */
  public DatabaseModule_ProvideDatabaseFactory(Provider contextProvider,
      Provider databasePrefsProvider,
      Provider flowDatabaseEncryptorProvider,
      Provider encryptedSharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.databasePrefsProvider = databasePrefsProvider;
    this.flowDatabaseEncryptorProvider = flowDatabaseEncryptorProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  /**
   * The providers are read in argument order: context, preferences, encryptor, then encrypted
   * prefs. Any provider whose value has the wrong type fails its cast with ClassCastException.
   */
  @Override
  public FlowDatabase get() {
    return provideDatabase((Context) contextProvider.get(), (DatabasePreferences) databasePrefsProvider.get(), (FlowDatabaseEncryptor) flowDatabaseEncryptorProvider.get(), (EncryptedPrefsProvider) encryptedSharedPreferencesProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider contextProvider,
      Provider databasePrefsProvider,
      Provider flowDatabaseEncryptorProvider,
      Provider encryptedSharedPreferencesProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider, databasePrefsProvider, flowDatabaseEncryptorProvider, encryptedSharedPreferencesProvider);
  }

  public static FlowDatabase provideDatabase(Context context, DatabasePreferences databasePrefs,
      FlowDatabaseEncryptor flowDatabaseEncryptor, EncryptedPrefsProvider encryptedSharedPreferences) {
    // A null database from the module ends in NullPointerException here.
    return (FlowDatabase) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context, databasePrefs, flowDatabaseEncryptor, encryptedSharedPreferences));
  }
}
