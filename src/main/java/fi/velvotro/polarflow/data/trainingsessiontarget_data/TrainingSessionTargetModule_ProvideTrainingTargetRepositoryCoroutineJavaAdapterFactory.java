/*
 * Supplies TrainingTargetRepositoryCoroutineJavaAdapter for dependency injection by handing a
 * TrainingSessionTargetRepository from its Provider to the module singleton, so the adapter is
 * built over that repository. Preconditions.checkNotNullFromProvides throws if the module yields
 * null, and this factory caches nothing between get() calls.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrainingSessionTargetModule_ProvideTrainingTargetRepositoryCoroutineJavaAdapterFactory implements Factory<TrainingTargetRepositoryCoroutineJavaAdapter> {
    private final Provider<TrainingSessionTargetRepository> repositoryProvider;

    public TrainingSessionTargetModule_ProvideTrainingTargetRepositoryCoroutineJavaAdapterFactory(Provider<TrainingSessionTargetRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static TrainingSessionTargetModule_ProvideTrainingTargetRepositoryCoroutineJavaAdapterFactory create(Provider<TrainingSessionTargetRepository> repositoryProvider) {
        return new TrainingSessionTargetModule_ProvideTrainingTargetRepositoryCoroutineJavaAdapterFactory(repositoryProvider);
    }

    public static TrainingTargetRepositoryCoroutineJavaAdapter provideTrainingTargetRepositoryCoroutineJavaAdapter(TrainingSessionTargetRepository trainingSessionTargetRepository) {
        return (TrainingTargetRepositoryCoroutineJavaAdapter) Preconditions.checkNotNullFromProvides(TrainingSessionTargetModule.INSTANCE.provideTrainingTargetRepositoryCoroutineJavaAdapter(trainingSessionTargetRepository));
    }

    @Override
    public TrainingTargetRepositoryCoroutineJavaAdapter get() {
        // Each call resolves the repository Provider anew, so whether adapters share one
        // repository depends on how that Provider is scoped.
        return provideTrainingTargetRepositoryCoroutineJavaAdapter(this.repositoryProvider.get());
    }
}
