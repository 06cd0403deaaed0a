/*
 * Dagger factory that adapts a TrainingSessionRepository into a TrainingSessionReferenceSource.
 * get resolves the repository from its provider and passes it to the module singleton's
 * provideTrainingSessionReferenceSource. The result then feeds the LinkShareRepository factory's
 * session-source provider.
 */
package fi.velvotro.polarflow.data.linkshare_data;

import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import fi.velvotro.polarflow.data.linkshare.TrainingSessionReferenceSource;

public final class LinkShareModule_ProvideTrainingSessionReferenceSourceFactory implements Factory<TrainingSessionReferenceSource> {
    private final Provider<TrainingSessionRepository> trainingSessionRepositoryProvider;

    @Override
    public TrainingSessionReferenceSource get() {
        // The repository is fetched per call, so scoping is left to the provider.
        return provideTrainingSessionReferenceSource(this.trainingSessionRepositoryProvider.get());
    }

    public LinkShareModule_ProvideTrainingSessionReferenceSourceFactory(Provider<TrainingSessionRepository> trainingSessionRepositoryProvider) {
        this.trainingSessionRepositoryProvider = trainingSessionRepositoryProvider;
    }

    public static LinkShareModule_ProvideTrainingSessionReferenceSourceFactory create(Provider<TrainingSessionRepository> trainingSessionRepositoryProvider) {
        return new LinkShareModule_ProvideTrainingSessionReferenceSourceFactory(trainingSessionRepositoryProvider);
    }

    public static TrainingSessionReferenceSource provideTrainingSessionReferenceSource(TrainingSessionRepository trainingSessionRepository) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException at
        // injection time.
        return (TrainingSessionReferenceSource) Preconditions.checkNotNullFromProvides(LinkShareModule.INSTANCE.provideTrainingSessionReferenceSource(trainingSessionRepository));
    }
}
