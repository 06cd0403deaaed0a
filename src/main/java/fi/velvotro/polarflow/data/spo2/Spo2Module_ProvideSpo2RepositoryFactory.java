/*
 * Dagger factory that assembles the Spo2Repository using the held Spo2Module. It takes three
 * dependencies: the Spo2Dao, a changelog synchronizer database accessor and a
 * SessionDeletionHandler. get resolves each provider and forwards the results to the static
 * provideSpo2Repository. That method delegates to the module.
 */
package fi.velvotro.polarflow.data.spo2;

import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;

import app.repository.SessionDeletionHandler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Spo2Module_ProvideSpo2RepositoryFactory implements Factory {
    private final Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider;
    private final Provider<Spo2Dao> daoProvider;
    /**
     * Supplies the SessionDeletionHandler given to the module as the third repository argument.
     */
    private final Provider<SessionDeletionHandler> healthConnectMediatorProvider;
    private final Spo2Module module;

    public Spo2Module_ProvideSpo2RepositoryFactory(Spo2Module module, Provider<Spo2Dao> daoProvider, Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider, Provider<SessionDeletionHandler> healthConnectMediatorProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
        this.healthConnectMediatorProvider = healthConnectMediatorProvider;
    }

    @Override
    public Spo2Repository get() {
        // Providers are resolved left to right in argument order: dao, changelog accessor, then
        // deletion handler. If one throws, the later ones are not resolved and the module is never
        // called.
        return provideSpo2Repository(this.module, this.daoProvider.get(), this.changelogSynchronizerDatabaseAccessorProvider.get(), this.healthConnectMediatorProvider.get());
    }

    /**
     * Stores the module and providers only; nothing is resolved until get.
     */
    public static Spo2Module_ProvideSpo2RepositoryFactory create(Spo2Module module, Provider<Spo2Dao> daoProvider, Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider, Provider<SessionDeletionHandler> healthConnectMediatorProvider) {
        return new Spo2Module_ProvideSpo2RepositoryFactory(module, daoProvider, changelogSynchronizerDatabaseAccessorProvider, healthConnectMediatorProvider);
    }

    /**
     * checkNotNullFromProvides rejects a null repository from the module before the cast.
     */
    public static Spo2Repository provideSpo2Repository(Spo2Module module, Spo2Dao dao, ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor, SessionDeletionHandler healthConnectMediator) {
        return (Spo2Repository) Preconditions.checkNotNullFromProvides(module.provideSpo2Repository(dao, changelogSynchronizerDatabaseAccessor, healthConnectMediator));
    }
}
