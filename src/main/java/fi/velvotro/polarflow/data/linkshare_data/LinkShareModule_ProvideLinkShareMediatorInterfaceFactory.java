/*
 * Dagger factory that exposes the link-share repository under the LinkStatusRepository type. get
 * pulls a LinkShareRepository from its provider and passes it to the module singleton's
 * provideLinkShareMediatorInterface, which decides the object returned.
 */
package fi.velvotro.polarflow.data.linkshare_data;

import app.repository.LinkStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkShareModule_ProvideLinkShareMediatorInterfaceFactory implements Factory<LinkStatusRepository> {
    private final Provider<LinkShareRepository> linkShareRepositoryProvider;

    @Override
    public LinkStatusRepository get() {
        // Each call asks the provider for the repository again. The provider's scope decides
        // whether callers share one repository.
        return provideLinkShareMediatorInterface(this.linkShareRepositoryProvider.get());
    }

    public LinkShareModule_ProvideLinkShareMediatorInterfaceFactory(Provider<LinkShareRepository> linkShareRepositoryProvider) {
        this.linkShareRepositoryProvider = linkShareRepositoryProvider;
    }

    public static LinkShareModule_ProvideLinkShareMediatorInterfaceFactory create(Provider<LinkShareRepository> linkShareRepositoryProvider) {
        return new LinkShareModule_ProvideLinkShareMediatorInterfaceFactory(linkShareRepositoryProvider);
    }

    public static LinkStatusRepository provideLinkShareMediatorInterface(LinkShareRepository linkShareRepository) {
        // A null module result raises a NullPointerException here instead of being injected as
        // null.
        return (LinkStatusRepository) Preconditions.checkNotNullFromProvides(LinkShareModule.INSTANCE.provideLinkShareMediatorInterface(linkShareRepository));
    }
}
