package fi.velvotro.polarflow.core.database;

import prefs.DatabasePreferences;

import android.content.Context;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseEncryptor;
import fi.velvotro.polarflow.core.utils.EncryptedPrefsProvider;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a FlowDatabaseEncryptor from three inputs: a Context, the database preferences and an
 * encrypted-preferences provider. The argument order in the constructor, create and
 * provideFlowDatabaseEncryptor must stay the same, since all three pass positionally.
 */
public final class DatabaseModule_ProvideFlowDatabaseEncryptorFactory implements e_2<FlowDatabaseEncryptor> {
    private final a_2<Context> contextProvider;
    private final a_2<DatabasePreferences> databasePrefsProvider;
    private final a_2<EncryptedPrefsProvider> encryptedSharedPreferencesProvider;

    public DatabaseModule_ProvideFlowDatabaseEncryptorFactory(a_2<Context> contextProvider, a_2<DatabasePreferences> databasePrefsProvider, a_2<EncryptedPrefsProvider> encryptedSharedPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.databasePrefsProvider = databasePrefsProvider;
        this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    }

    public static DatabaseModule_ProvideFlowDatabaseEncryptorFactory create(a_2<Context> contextProvider, a_2<DatabasePreferences> databasePrefsProvider, a_2<EncryptedPrefsProvider> encryptedSharedPreferencesProvider) {
        return new DatabaseModule_ProvideFlowDatabaseEncryptorFactory(contextProvider, databasePrefsProvider, encryptedSharedPreferencesProvider);
    }

    /**
     * Static path for callers that hold all three dependencies. They are forwarded unchanged to
     * DatabaseModule.INSTANCE, and the result goes through d_2.c before the cast.
     */
    public static FlowDatabaseEncryptor provideFlowDatabaseEncryptor(Context context, DatabasePreferences databasePreferences, EncryptedPrefsProvider encryptedPrefsProvider) {
        return (FlowDatabaseEncryptor) d_2.c(DatabaseModule.INSTANCE.provideFlowDatabaseEncryptor(context, databasePreferences, encryptedPrefsProvider));
    }

    @Override
    public FlowDatabaseEncryptor get() {
        // Each of the three sources is read anew on every call. Nothing is kept between calls, so
        // two get() calls make two module calls.
        return provideFlowDatabaseEncryptor(this.contextProvider.get(), this.databasePrefsProvider.get(), this.encryptedSharedPreferencesProvider.get());
    }
}
