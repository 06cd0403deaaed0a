/*
 * Dagger provider that builds the FitnessTestDao by passing the CurrentUserProvider and the
 * FitnessTestRoomDao to the FitnessTestModule singleton. That singleton returns the FitnessTestDao
 * the rest of the code uses. Each get() resolves both providers and calls the module afresh, so
 * nothing is cached here.
 */
package fi.velvotro.polarflow.data.fitnesstest.di;

import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomDao;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FitnessTestModule_ProvideFitnessTestDaoFactory implements Factory<FitnessTestDao> {
    private final Provider<FitnessTestRoomDao> daoProvider;
    private final Provider<CurrentUserProvider> userProvider;

    /**
     * Takes the user provider first and the Room DAO provider second, the reverse of the field
     * order. create and get() keep this same order, and swapping the arguments would not compile
     * because the two provider types differ.
     */
    public FitnessTestModule_ProvideFitnessTestDaoFactory(Provider<CurrentUserProvider> userProvider, Provider<FitnessTestRoomDao> daoProvider) {
        this.userProvider = userProvider;
        this.daoProvider = daoProvider;
    }

    @Override // javax.inject.Provider
    public FitnessTestDao get() {
        return provideFitnessTestDao(this.userProvider.get(), this.daoProvider.get());
    }

    public static FitnessTestModule_ProvideFitnessTestDaoFactory create(
            Provider<CurrentUserProvider> userProvider,
            Provider<FitnessTestRoomDao> daoProvider
    ) {
        return new FitnessTestModule_ProvideFitnessTestDaoFactory(userProvider, daoProvider);
    }

    public static FitnessTestDao provideFitnessTestDao(
            CurrentUserProvider currentUserProvider,
            FitnessTestRoomDao fitnessTestRoomDao
    ) {
        FitnessTestDao provideFitnessTestDao = FitnessTestModule.INSTANCE.provideFitnessTestDao(
                currentUserProvider,
                fitnessTestRoomDao
        );
        Preconditions.checkNotNullFromProvides(provideFitnessTestDao);
        return provideFitnessTestDao;
    }
}
