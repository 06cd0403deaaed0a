/*
 * Dagger factory for UserPreferencesSync, which UserPreferencesModule assembles from three
 * accessors (local database, remote API and device), a DataSynchronizer factory and a WidgetSync.
 * On each get all five providers are resolved and handed over in a single call, and a null result
 * is rejected.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesDatabaseAccessor;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesDeviceAccessor;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesRemoteAccessor;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesSync;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import widget.WidgetSync;

public final class UserPreferencesModule_ProvideUserPreferencesSyncFactory implements Factory {
    /**
     * The fields are declared alphabetically. The order for the constructor and create is database
     * accessor, remote accessor, device accessor, synchronizer factory, widget sync.
     */
    private final Provider apiAccessorProvider;
    private final Provider daoAccessorProvider;
    /**
     * Supplies a DataSynchronizer.Factory, which is passed to the module unchanged.
     */
    private final Provider dataSynchronizerFactoryProvider;
    private final Provider deviceaccessorProvider;
    private final Provider widgetSyncProvider;

    @Override
    public UserPreferencesSync get() {
        // Arguments follow the module signature: database accessor, remote accessor, device
        // accessor, synchronizer factory, widget sync.
        return provideUserPreferencesSync((UserPreferencesDatabaseAccessor) this.daoAccessorProvider.get(), (UserPreferencesRemoteAccessor) this.apiAccessorProvider.get(), (UserPreferencesDeviceAccessor) this.deviceaccessorProvider.get(), (DataSynchronizer.Factory) this.dataSynchronizerFactoryProvider.get(), (WidgetSync) this.widgetSyncProvider.get());
    }

    /**
     * Each provider must yield the type it is cast to in get; a mismatch surfaces as a
     * ClassCastException only when get runs.
     */
    public UserPreferencesModule_ProvideUserPreferencesSyncFactory(Provider daoAccessorProvider, Provider apiAccessorProvider, Provider deviceaccessorProvider, Provider dataSynchronizerFactoryProvider, Provider widgetSyncProvider) {
        this.daoAccessorProvider = daoAccessorProvider;
        this.apiAccessorProvider = apiAccessorProvider;
        this.deviceaccessorProvider = deviceaccessorProvider;
        this.dataSynchronizerFactoryProvider = dataSynchronizerFactoryProvider;
        this.widgetSyncProvider = widgetSyncProvider;
    }

    /**
     * Uses the same parameter order as the constructor.
     */
    public static UserPreferencesModule_ProvideUserPreferencesSyncFactory create(Provider daoAccessorProvider, Provider apiAccessorProvider, Provider deviceaccessorProvider, Provider dataSynchronizerFactoryProvider, Provider widgetSyncProvider) {
        return new UserPreferencesModule_ProvideUserPreferencesSyncFactory(daoAccessorProvider, apiAccessorProvider, deviceaccessorProvider, dataSynchronizerFactoryProvider, widgetSyncProvider);
    }

    public static UserPreferencesSync provideUserPreferencesSync(UserPreferencesDatabaseAccessor accessor, UserPreferencesRemoteAccessor remoteAccessor, UserPreferencesDeviceAccessor deviceAccessor, DataSynchronizer.Factory dataSynchronizerFactory, WidgetSync widgetSync) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException.
        return (UserPreferencesSync) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesSync(accessor, remoteAccessor, deviceAccessor, dataSynchronizerFactory, widgetSync));
    }
}
