/*
 * Builds UserTestPreferencesSync objects for Dagger from five providers: an API accessor, a device
 * accessor, a storage accessor, a DeviceDao and a DataSynchronizer.Factory. create stores the
 * providers, and each get() call takes one value from every provider and passes them to
 * newInstance, which calls the constructor, so each call yields a new object.
 */
package fi.velvotro.polarflow.data.testpreferences.sync;

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;
import fi.velvotro.polarflow.data.device.DeviceDao;

import dagger.internal.Factory;

public final class UserTestPreferencesSync_Factory implements Factory<UserTestPreferencesSync> {
    private final javax.inject.Provider apiProvider;

    private final javax.inject.Provider daoProvider;

    private final javax.inject.Provider deviceDaoProvider;

    private final javax.inject.Provider devProvider;

    private final javax.inject.Provider dataSynchronizerFactoryProvider;

    /**
     * Arguments are passed by position into the constructor, so provider2 becomes the device
     * accessor provider and provider3 the storage accessor provider, following the constructor's
     * parameter order rather than the field declaration order.
     */
    public static UserTestPreferencesSync_Factory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        return new UserTestPreferencesSync_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static UserTestPreferencesSync newInstance(UserTestPreferencesApiAccessor userTestPreferencesApiAccessor, UserTestPreferencesdeviceaccessor userTestPreferencesdeviceaccessor, UserTestPreferencesDaoAccessor userTestPreferencesDaoAccessor, DeviceDao deviceDao, DataSynchronizer.Factory factory) {
        return new UserTestPreferencesSync(userTestPreferencesApiAccessor, userTestPreferencesdeviceaccessor, userTestPreferencesDaoAccessor, deviceDao, factory);
    }

    @Override
    public UserTestPreferencesSync get() {
        // The providers are raw types, so every value is cast here; a provider bound to the wrong
        // type fails with ClassCastException on this call, not when the factory is built.
        return newInstance((UserTestPreferencesApiAccessor)apiProvider.get(), (UserTestPreferencesdeviceaccessor)devProvider.get(), (UserTestPreferencesDaoAccessor)daoProvider.get(), (DeviceDao)deviceDaoProvider.get(), (DataSynchronizer.Factory)dataSynchronizerFactoryProvider.get());
    }

    public UserTestPreferencesSync_Factory(javax.inject.Provider apiProvider, javax.inject.Provider devProvider, javax.inject.Provider daoProvider, javax.inject.Provider deviceDaoProvider, javax.inject.Provider dataSynchronizerFactoryProvider) {

        this.apiProvider = apiProvider;
        this.devProvider = devProvider;
        this.daoProvider = daoProvider;
        this.deviceDaoProvider = deviceDaoProvider;
        this.dataSynchronizerFactoryProvider = dataSynchronizerFactoryProvider;
    }
}
