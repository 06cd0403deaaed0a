/*
 * Dagger factory that assembles LinkShareRepository from four dependencies: the HTTP API, the
 * current-user source, the training-session reference source and a base URL string. get resolves
 * each provider on demand and forwards the values to the module singleton's
 * provideLinkShareRepository. The result is null-checked before it is injected.
 */
package fi.velvotro.polarflow.data.linkshare_data;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import fi.velvotro.polarflow.data.linkshare.LinkShareApi;
import fi.velvotro.polarflow.data.linkshare.TrainingSessionReferenceSource;

public final class LinkShareModule_ProvideLinkShareRepositoryFactory implements Factory<LinkShareRepository> {
    private final Provider<LinkShareApi> apiProvider;
    /**
     * A plain String binding. Which string it resolves to is decided by the binding graph, not by
     * this class.
     */
    private final Provider<String> baseUrlProvider;
    private final Provider<TrainingSessionReferenceSource> sessionReferenceSourceProvider;
    private final Provider<CurrentUserProvider> userProvider;

    @Override
    public LinkShareRepository get() {
        // Arguments go in the order API, user, session source, base URL. This matches
        // provideLinkShareRepository, not the order the fields are declared in.
        return provideLinkShareRepository(this.apiProvider.get(), this.userProvider.get(), this.sessionReferenceSourceProvider.get(), this.baseUrlProvider.get());
    }

    /**
     * Parameter order here and in create is what wiring code relies on. Each provider is stored
     * without being resolved.
     */
    public LinkShareModule_ProvideLinkShareRepositoryFactory(Provider<LinkShareApi> apiProvider, Provider<CurrentUserProvider> userProvider, Provider<TrainingSessionReferenceSource> sessionReferenceSourceProvider, Provider<String> baseUrlProvider) {
        this.apiProvider = apiProvider;
        this.userProvider = userProvider;
        this.sessionReferenceSourceProvider = sessionReferenceSourceProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static LinkShareModule_ProvideLinkShareRepositoryFactory create(Provider<LinkShareApi> apiProvider, Provider<CurrentUserProvider> userProvider, Provider<TrainingSessionReferenceSource> sessionReferenceSourceProvider, Provider<String> baseUrlProvider) {
        return new LinkShareModule_ProvideLinkShareRepositoryFactory(apiProvider, userProvider, sessionReferenceSourceProvider, baseUrlProvider);
    }

    public static LinkShareRepository provideLinkShareRepository(LinkShareApi linkShareApi, CurrentUserProvider currentUserProvider, TrainingSessionReferenceSource trainingSessionReferenceSource, String baseUrl) {
        // A null repository from the module raises a NullPointerException rather than reaching
        // consumers.
        return (LinkShareRepository) Preconditions.checkNotNullFromProvides(LinkShareModule.INSTANCE.provideLinkShareRepository(linkShareApi, currentUserProvider, trainingSessionReferenceSource, baseUrl));
    }
}
