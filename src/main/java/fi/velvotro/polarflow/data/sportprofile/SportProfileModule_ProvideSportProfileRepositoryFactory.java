/*
 * Dagger factory that creates SportProfileRepository from a SportProfileDao, so the repository
 * binding depends on the DAO binding.
 */
package fi.velvotro.polarflow.data.sportprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SportProfileModule_ProvideSportProfileRepositoryFactory implements Factory<SportProfileRepository> {
    private final Provider<SportProfileDao> daoProvider;

    public SportProfileModule_ProvideSportProfileRepositoryFactory(Provider<SportProfileDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public SportProfileRepository get() {
        // Resolves the DAO provider on each call, then delegates to the static method.
        return provideSportProfileRepository((SportProfileDao) this.daoProvider.get());
    }

    public static SportProfileModule_ProvideSportProfileRepositoryFactory create(Provider<SportProfileDao> daoProvider) {
        // Wraps the provider without resolving it.
        return new SportProfileModule_ProvideSportProfileRepositoryFactory(daoProvider);
    }

    public static SportProfileRepository provideSportProfileRepository(SportProfileDao sportProfileDao) {
        // A null from the module method becomes a NullPointerException.
        return (SportProfileRepository) Preconditions.checkNotNullFromProvides(SportProfileModule.INSTANCE.provideSportProfileRepository(sportProfileDao));
    }
}
