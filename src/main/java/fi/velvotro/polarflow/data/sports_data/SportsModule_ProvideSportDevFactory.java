/*
 * Dagger factory that supplies a SportDev built by SportsModule's INSTANCE from a DeviceFileStore;
 * get() pulls a store from the provider and repeats the null-checked module call each time.
 */
package fi.velvotro.polarflow.data.sports_data;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SportsModule_ProvideSportDevFactory implements Factory {
    /**
     * Provider whose value get() casts to DeviceFileStore.
     */
    private final Provider polarDeviceProvider;

    public SportsModule_ProvideSportDevFactory(Provider provider) {
        this.polarDeviceProvider = provider;
    }

    public static SportsModule_ProvideSportDevFactory create(Provider provider) {
        return new SportsModule_ProvideSportDevFactory(provider);
    }

    public static SportDev provideSportDev(DeviceFileStore deviceFileStore) {
        return (SportDev) Preconditions.checkNotNullFromProvides(SportsModule.INSTANCE.provideSportDev(deviceFileStore));
    }

    @Override
    public SportDev get() {
        return provideSportDev((DeviceFileStore) this.polarDeviceProvider.get());
    }
}
