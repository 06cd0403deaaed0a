/*
 * Dagger factory that builds an AutoMigrationSpec21to22 from the Context its stored provider
 * yields; create wraps a provider, and get asks it for a Context on each call.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoMigrationSpec21to22_Factory implements Factory {
    private final Provider contextProvider;

    public AutoMigrationSpec21to22_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AutoMigrationSpec21to22 get() {
        // The raw Provider is cast to Context, so a provider yielding another type fails here with
        // ClassCastException; each call returns a new instance.
        return newInstance((Context) this.contextProvider.get());
    }

    public static AutoMigrationSpec21to22_Factory create(Provider contextProvider) {
        return new AutoMigrationSpec21to22_Factory(contextProvider);
    }

    public static AutoMigrationSpec21to22 newInstance(Context context) {
        return new AutoMigrationSpec21to22(context);
    }
}
