/*
 * Dagger factory that builds DeviceRepository through DeviceModule from five injected
 * dependencies: the DeviceDao, analytics, a coroutine dispatcher, the current-device provider and
 * the changelog sync database accessor. Each get() resolves all five and then calls the module
 * method.
 */
package fi.velvotro.polarflow.data.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceModule_ProvideDeviceRepositoryFactory implements Factory {

    private final Provider analyticsProvider;

    private final Provider changelogSynchronizerDatabaseAccessorProvider;

    private final Provider currentDeviceProvider;

    private final Provider daoProvider;

    /**
     * Supplies the CoroutineDispatcher handed to the repository; which dispatcher it is depends on
     * the binding.
     */
    private final Provider dispatcherProvider;

    /**
     * The constructor order is dao, analytics, dispatcher, current device, accessor, which is not
     * the alphabetical order of the field declarations; create must pass arguments in this same
     * order.
     */
    public DeviceModule_ProvideDeviceRepositoryFactory(Provider daoProvider, Provider analyticsProvider, Provider dispatcherProvider, Provider currentDeviceProvider, Provider changelogSynchronizerDatabaseAccessorProvider) {
        this.daoProvider = daoProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.currentDeviceProvider = currentDeviceProvider;
        this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
    }

    public static DeviceModule_ProvideDeviceRepositoryFactory create(Provider daoProvider, Provider analyticsProvider, Provider dispatcherProvider, Provider currentDeviceProvider, Provider changelogSynchronizerDatabaseAccessorProvider) {
        return new DeviceModule_ProvideDeviceRepositoryFactory(daoProvider, analyticsProvider, dispatcherProvider, currentDeviceProvider, changelogSynchronizerDatabaseAccessorProvider);
    }

    public static DeviceRepository provideDeviceRepository(DeviceDao deviceDao, Analytics analytics, CoroutineDispatcher coroutineDispatcher, CurrentDeviceProvider currentDeviceProvider, ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor) {
        // A null from the module method fails here through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceRepository(deviceDao, analytics, coroutineDispatcher, currentDeviceProvider, changelogSynchronizerDatabaseAccessor));
    }

    @Override
    public DeviceRepository get() {
        // The raw providers are cast one by one in parameter order; swapping two of them would
        // compile but fail with ClassCastException at runtime.
        return provideDeviceRepository((DeviceDao) this.daoProvider.get(), (Analytics) this.analyticsProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (CurrentDeviceProvider) this.currentDeviceProvider.get(), (ChangelogSynchronizerDatabaseAccessor) this.changelogSynchronizerDatabaseAccessorProvider.get());
    }
}
