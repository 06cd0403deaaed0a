/*
 * Dagger factory that wraps the physical-information repository in a
 * PhysicalInformationCoroutineJavaAdapter. get takes the repository from its provider and passes
 * it to the module's provide method. The module's result goes through checkNotNullFromProvides,
 * which throws NullPointerException on null, so callers never see a null adapter.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;

public final class UserPhysicalInformationModule_ProvideUserPhysicalInformationRepositoryCoroutineJavaAdapterFactory implements Factory {
    private final Provider repositoryProvider;

    public UserPhysicalInformationModule_ProvideUserPhysicalInformationRepositoryCoroutineJavaAdapterFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static UserPhysicalInformationModule_ProvideUserPhysicalInformationRepositoryCoroutineJavaAdapterFactory create(Provider repositoryProvider) {
        return new UserPhysicalInformationModule_ProvideUserPhysicalInformationRepositoryCoroutineJavaAdapterFactory(repositoryProvider);
    }

    public static PhysicalInformationCoroutineJavaAdapter provideUserPhysicalInformationRepositoryCoroutineJavaAdapter(UserPhysicalInformationRepository userPhysicalInformationRepository) {
        return (PhysicalInformationCoroutineJavaAdapter) Preconditions.checkNotNullFromProvides(UserPhysicalInformationModule.INSTANCE.provideUserPhysicalInformationRepositoryCoroutineJavaAdapter(userPhysicalInformationRepository));
    }

    @Override
    public PhysicalInformationCoroutineJavaAdapter get() {
        // The repository is fetched on each call, and the cast requires the provider to supply a
        // UserPhysicalInformationRepository.
        return provideUserPhysicalInformationRepositoryCoroutineJavaAdapter((UserPhysicalInformationRepository) this.repositoryProvider.get());
    }
}
