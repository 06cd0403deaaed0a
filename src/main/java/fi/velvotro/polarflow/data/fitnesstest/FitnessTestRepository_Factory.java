/*
 * Dagger provider that builds a FitnessTestRepository from three injected dependencies: the remote
 * FitnessTestApi, the local FitnessTestDao and the CurrentUserProvider. The three providers are
 * read in that order inside get(), not at construction. A fresh repository is built on every get()
 * call.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FitnessTestRepository_Factory implements Factory<FitnessTestRepository> {
    private final Provider<FitnessTestApi> apiProvider;
    private final Provider<FitnessTestDao> daoProvider;
    private final Provider<CurrentUserProvider> userProvider;

    public FitnessTestRepository_Factory(Provider<FitnessTestApi> apiProvider, Provider<FitnessTestDao> daoProvider, Provider<CurrentUserProvider> userProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.userProvider = userProvider;
    }

    @Override // javax.inject.Provider
    public FitnessTestRepository get() {
        return newInstance(this.apiProvider.get(), this.daoProvider.get(), this.userProvider.get());
    }

    public static FitnessTestRepository_Factory create(Provider<FitnessTestApi> apiProvider, Provider<FitnessTestDao> daoProvider, Provider<CurrentUserProvider> userProvider) {
        return new FitnessTestRepository_Factory(apiProvider, daoProvider, userProvider);
    }

    /**
     * Lets code build a repository directly, without providers. The arguments must follow the
     * FitnessTestRepository constructor order: api, then dao, then user provider.
     */
    public static FitnessTestRepository newInstance(FitnessTestApi fitnessTestApi, FitnessTestDao fitnessTestDao, CurrentUserProvider currentUserProvider) {
        return new FitnessTestRepository(fitnessTestApi, fitnessTestDao, currentUserProvider);
    }
}
