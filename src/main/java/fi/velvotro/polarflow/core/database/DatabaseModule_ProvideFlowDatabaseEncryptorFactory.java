/*
 * Creates a FlowDatabaseEncryptor from three injected dependencies: an Android Context,
 * DatabasePreferences and an EncryptedPrefsProvider. get() resolves each provider and forwards the
 * values in that fixed order to DatabaseModule.INSTANCE through the static
 * provideFlowDatabaseEncryptor, which rejects a null result.
 */
package fi.velvotro.polarflow.core.database;

import preferences.DatabasePreferences;

import android.content.Context;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseEncryptor;
import fi.velvotro.polarflow.core.utils.EncryptedPrefsProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideFlowDatabaseEncryptorFactory implements Factory<FlowDatabaseEncryptor> {
    private final Provider<Context> contextProvider;
    private final Provider<DatabasePreferences> databasePrefsProvider;
    /**
     * Third dependency; its value goes in as the encryptedPrefsProvider argument.
     */
    private final Provider<EncryptedPrefsProvider> encryptedSharedPreferencesProvider;

    /**
     * The constructor only stores the providers and calls none of them until get(), so creating
     * the factory does not touch the Context or the preferences.
     */
    public DatabaseModule_ProvideFlowDatabaseEncryptorFactory(Provider<Context> contextProvider, Provider<DatabasePreferences> databasePrefsProvider, Provider<EncryptedPrefsProvider> encryptedSharedPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.databasePrefsProvider = databasePrefsProvider;
        this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    }

    public static DatabaseModule_ProvideFlowDatabaseEncryptorFactory create(Provider<Context> contextProvider, Provider<DatabasePreferences> databasePrefsProvider, Provider<EncryptedPrefsProvider> encryptedSharedPreferencesProvider) {
        return new DatabaseModule_ProvideFlowDatabaseEncryptorFactory(contextProvider, databasePrefsProvider, encryptedSharedPreferencesProvider);
    }

    /**
     * Static path for callers that hold all three dependencies. They are forwarded unchanged to
     * DatabaseModule.INSTANCE, and the result goes through checkNotNullFromProvides before the cast.
     */
    public static FlowDatabaseEncryptor provideFlowDatabaseEncryptor(Context context, DatabasePreferences databasePreferences, EncryptedPrefsProvider encryptedPrefsProvider) {
        return (FlowDatabaseEncryptor) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFlowDatabaseEncryptor(context, databasePreferences, encryptedPrefsProvider));
    }

    @Override
    public FlowDatabaseEncryptor get() {
        // Java evaluates the arguments left to right, so the Context provider is resolved first,
        // then the preferences, then the encrypted-preferences provider; an exception from one
        // stops the later ones.
        return provideFlowDatabaseEncryptor(this.contextProvider.get(), this.databasePrefsProvider.get(), this.encryptedSharedPreferencesProvider.get());
    }
}
