/*
 * Dagger factory for the LinkShareApi binding: get hands a Retrofit instance from its provider to
 * the link-share module singleton's provideLinkShareApi.
 */
package fi.velvotro.polarflow.data.linkshare_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import fi.velvotro.polarflow.data.linkshare.LinkShareApi;

public final class LinkShareModule_ProvideLinkShareApiFactory implements Factory<LinkShareApi> {
    private final Provider<Retrofit> retrofitProvider;

    @Override
    public LinkShareApi get() {
        // Asks the provider for Retrofit on every get. Whether that is one shared instance depends
        // on the provider's scope.
        return provideLinkShareApi(this.retrofitProvider.get());
    }

    public LinkShareModule_ProvideLinkShareApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static LinkShareModule_ProvideLinkShareApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new LinkShareModule_ProvideLinkShareApiFactory(retrofitProvider);
    }

    public static LinkShareApi provideLinkShareApi(Retrofit retrofit) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // consumers never receive a null API.
        return (LinkShareApi) Preconditions.checkNotNullFromProvides(LinkShareModule.INSTANCE.provideLinkShareApi(retrofit));
    }
}
