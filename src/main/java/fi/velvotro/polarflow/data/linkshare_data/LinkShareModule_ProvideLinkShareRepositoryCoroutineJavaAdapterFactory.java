/*
 * Dagger factory for LinkShareRepositoryCoroutineJavaAdapter: get takes a LinkShareRepository from
 * its provider and passes it to the module singleton's
 * provideLinkShareRepositoryCoroutineJavaAdapter.
 */
package fi.velvotro.polarflow.data.linkshare_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkShareModule_ProvideLinkShareRepositoryCoroutineJavaAdapterFactory implements Factory<LinkShareRepositoryCoroutineJavaAdapter> {
    private final Provider<LinkShareRepository> repositoryProvider;

    @Override
    public LinkShareRepositoryCoroutineJavaAdapter get() {
        // The repository is resolved at each get, not in the constructor, so building the factory
        // does not create the repository.
        return provideLinkShareRepositoryCoroutineJavaAdapter(this.repositoryProvider.get());
    }

    public LinkShareModule_ProvideLinkShareRepositoryCoroutineJavaAdapterFactory(Provider<LinkShareRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static LinkShareModule_ProvideLinkShareRepositoryCoroutineJavaAdapterFactory create(Provider<LinkShareRepository> repositoryProvider) {
        return new LinkShareModule_ProvideLinkShareRepositoryCoroutineJavaAdapterFactory(repositoryProvider);
    }

    public static LinkShareRepositoryCoroutineJavaAdapter provideLinkShareRepositoryCoroutineJavaAdapter(LinkShareRepository linkShareRepository) {
        // The result goes through checkNotNullFromProvides, so a null from the module fails with a
        // NullPointerException at injection time.
        return (LinkShareRepositoryCoroutineJavaAdapter) Preconditions.checkNotNullFromProvides(LinkShareModule.INSTANCE.provideLinkShareRepositoryCoroutineJavaAdapter(linkShareRepository));
    }
}
