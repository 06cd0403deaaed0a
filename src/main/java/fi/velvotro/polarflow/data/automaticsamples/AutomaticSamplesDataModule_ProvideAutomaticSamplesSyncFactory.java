/*
 * Builds an AutomaticSamplesSync for dependency injection by handing six dependencies to
 * AutomaticSamplesDataModule.INSTANCE.provideAutomaticSamplesSync. The constructor and create
 * store one Provider per dependency. Nothing is resolved until get is called, and get then pulls a
 * value from every provider and passes them through the static provideAutomaticSamplesSync. The
 * static method can also be called directly with ready-made instances, which skips the providers
 * entirely.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutomaticSamplesDataModule_ProvideAutomaticSamplesSyncFactory implements Factory<AutomaticSamplesSync> {
    /**
     * The fields are declared alphabetically, but the constructor, create and both provide paths
     * take them in the order api, dao, dev, user, status, device, so callers must follow the
     * parameter order rather than the field order.
     */
    private final Provider<AutomaticSamplesApi> apiProvider;
    private final Provider<CurrentDeviceProvider> currentDeviceProvider;
    private final Provider<AutomaticSamplesDao> daoProvider;
    private final Provider<AutomaticSamplesDev> devProvider;
    private final Provider<AutomaticSamplesStatusProvider> statusProvider;
    private final Provider<CurrentUserProvider> userProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory never creates any
     * dependency.
     */
    public AutomaticSamplesDataModule_ProvideAutomaticSamplesSyncFactory(
            Provider<AutomaticSamplesApi> apiProvider,
            Provider<AutomaticSamplesDao> daoProvider,
            Provider<AutomaticSamplesDev> devProvider,
            Provider<CurrentUserProvider> userProvider,
            Provider<AutomaticSamplesStatusProvider> statusProvider,
            Provider<CurrentDeviceProvider> currentDeviceProvider
    ) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.devProvider = devProvider;
        this.userProvider = userProvider;
        this.statusProvider = statusProvider;
        this.currentDeviceProvider = currentDeviceProvider;
    }

    /**
     * Static entry point that is equivalent to the constructor; the six providers must be passed
     * in the same order the constructor expects.
     */
    public static AutomaticSamplesDataModule_ProvideAutomaticSamplesSyncFactory create(
            Provider<AutomaticSamplesApi> apiProvider,
            Provider<AutomaticSamplesDao> daoProvider,
            Provider<AutomaticSamplesDev> devProvider,
            Provider<CurrentUserProvider> userProvider,
            Provider<AutomaticSamplesStatusProvider> statusProvider,
            Provider<CurrentDeviceProvider> currentDeviceProvider
    ) {
        return new AutomaticSamplesDataModule_ProvideAutomaticSamplesSyncFactory(
                apiProvider, daoProvider, devProvider, userProvider, statusProvider, currentDeviceProvider
        );
    }

    /**
     * Argument order here must match the module method exactly, because each argument is forwarded
     * to the same position in provideAutomaticSamplesSync.
     */
    public static AutomaticSamplesSync provideAutomaticSamplesSync(
            AutomaticSamplesApi automaticSamplesApi,
            AutomaticSamplesDao automaticSamplesDao,
            AutomaticSamplesDev automaticSamplesDev,
            CurrentUserProvider currentUserProvider,
            AutomaticSamplesStatusProvider automaticSamplesStatusProvider,
            CurrentDeviceProvider currentDeviceProvider
    ) {
        // checkNotNullFromProvides wraps the module result so that a null from the module method fails here
        // instead of reaching injection sites.
        return (AutomaticSamplesSync) Preconditions.checkNotNullFromProvides(
                AutomaticSamplesDataModule.INSTANCE.provideAutomaticSamplesSync(
                        automaticSamplesApi,
                        automaticSamplesDao,
                        automaticSamplesDev,
                        currentUserProvider,
                        automaticSamplesStatusProvider,
                        currentDeviceProvider
                )
        );
    }

    /**
     * Calls get on each of the six providers every time it runs, in the order api, dao, dev, user,
     * status, device, so any scoping or caching depends on those providers and on the module, not
     * on this class.
     */
    @Override
    public AutomaticSamplesSync get() {
        return provideAutomaticSamplesSync(
                this.apiProvider.get(),
                this.daoProvider.get(),
                this.devProvider.get(),
                this.userProvider.get(),
                this.statusProvider.get(),
                this.currentDeviceProvider.get()
        );
    }
}
