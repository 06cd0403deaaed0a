/*
 * Dagger factory for the physical-information repository, built from the local DAO and the sport
 * profile repository. Unlike the sync factory, it takes no API or current-user provider. Each get
 * fetches both dependencies and calls the constructor through newInstance, so every call returns a
 * new repository.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPhysicalInformationRepository_Factory implements Factory {
    private final Provider daoProvider;
    private final Provider sportProfileRepositoryProvider;

    /**
     * The argument order is DAO, then sport profile repository. The raw Providers would accept
     * them swapped and fail only at the casts in get.
     */
    public UserPhysicalInformationRepository_Factory(Provider daoProvider, Provider sportProfileRepositoryProvider) {
        this.daoProvider = daoProvider;
        this.sportProfileRepositoryProvider = sportProfileRepositoryProvider;
    }

    public static UserPhysicalInformationRepository_Factory create(Provider daoProvider, Provider sportProfileRepositoryProvider) {
        return new UserPhysicalInformationRepository_Factory(daoProvider, sportProfileRepositoryProvider);
    }

    public static UserPhysicalInformationRepository newInstance(UserPhysicalInformationDao userPhysicalInformationDao, SportProfileRepository sportProfileRepository) {
        return new UserPhysicalInformationRepository(userPhysicalInformationDao, sportProfileRepository);
    }

    @Override
    public UserPhysicalInformationRepository get() {
        return newInstance((UserPhysicalInformationDao) this.daoProvider.get(), (SportProfileRepository) this.sportProfileRepositoryProvider.get());
    }
}
