/*
 * Dagger factory that builds SportProfileDev from a DeviceFileStore through SportProfileModule,
 * resolving the store on each get().
 */
package fi.velvotro.polarflow.data.sportprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.sportprofile.sync.device.SportProfileDev;

import javax.inject.Provider;

public final class SportProfileModule_ProvideSportProfileDevFactory implements Factory<SportProfileDev> {
    private final Provider<DeviceFileStore> polarDeviceProvider;

    public SportProfileModule_ProvideSportProfileDevFactory(Provider<DeviceFileStore> polarDeviceProvider) {
        this.polarDeviceProvider = polarDeviceProvider;
    }

    @Override
    public SportProfileDev get() {
        // Fetches the DeviceFileStore at call time and passes it straight to the static provide
        // method.
        return provideSportProfileDev((DeviceFileStore) this.polarDeviceProvider.get());
    }

    public static SportProfileModule_ProvideSportProfileDevFactory create(Provider<DeviceFileStore> polarDeviceProvider) {
        // Only wraps the provider; nothing is resolved until get().
        return new SportProfileModule_ProvideSportProfileDevFactory(polarDeviceProvider);
    }

    public static SportProfileDev provideSportProfileDev(DeviceFileStore deviceFileStore) {
        // The module's result is null-checked; a null return throws NullPointerException rather
        // than reaching callers.
        return (SportProfileDev) Preconditions.checkNotNullFromProvides(SportProfileModule.INSTANCE.provideSportProfileDev(deviceFileStore));
    }
}
