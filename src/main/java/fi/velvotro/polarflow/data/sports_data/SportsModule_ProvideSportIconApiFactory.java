/*
 * Dagger factory that supplies a SportIconApi built by SportsModule's INSTANCE from a
 * FlowClientFactory; each get() repeats the module call, and checkNotNullFromProvides rejects a
 * null result.
 */
package fi.velvotro.polarflow.data.sports_data;

import app.sync.FlowClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SportsModule_ProvideSportIconApiFactory implements Factory {
    /**
     * Provider whose value get() casts to FlowClientFactory.
     */
    private final Provider flowHttpClientProvider;

    public SportsModule_ProvideSportIconApiFactory(Provider provider) {
        this.flowHttpClientProvider = provider;
    }

    public static SportsModule_ProvideSportIconApiFactory create(Provider provider) {
        return new SportsModule_ProvideSportIconApiFactory(provider);
    }

    public static SportIconApi provideSportIconApi(FlowClientFactory flowClientFactory) {
        return (SportIconApi) Preconditions.checkNotNullFromProvides(SportsModule.INSTANCE.provideSportIconApi(flowClientFactory));
    }

    @Override
    public SportIconApi get() {
        return provideSportIconApi((FlowClientFactory) this.flowHttpClientProvider.get());
    }
}
