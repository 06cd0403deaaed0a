/*
 * Dagger factory that builds device-side physical-information access from a DeviceFileStore and
 * hands it to the module's provideUserPhysicalInformationDev. A null result is rejected with
 * NullPointerException.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPhysicalInformationModule_ProvideUserPhysicalInformationDevFactory implements Factory {
    /**
     * Whatever its name, get casts what this provider supplies to DeviceFileStore, so it must
     * yield that type.
     */
    private final Provider polarDeviceProvider;

    public UserPhysicalInformationModule_ProvideUserPhysicalInformationDevFactory(Provider polarDeviceProvider) {
        this.polarDeviceProvider = polarDeviceProvider;
    }

    public static UserPhysicalInformationModule_ProvideUserPhysicalInformationDevFactory create(Provider polarDeviceProvider) {
        return new UserPhysicalInformationModule_ProvideUserPhysicalInformationDevFactory(polarDeviceProvider);
    }

    public static UserPhysicalInformationDev provideUserPhysicalInformationDev(DeviceFileStore deviceFileStore) {
        return (UserPhysicalInformationDev) Preconditions.checkNotNullFromProvides(UserPhysicalInformationModule.INSTANCE.provideUserPhysicalInformationDev(deviceFileStore));
    }

    @Override
    public UserPhysicalInformationDev get() {
        // Each call fetches the store again before delegating to the static method.
        return provideUserPhysicalInformationDev((DeviceFileStore) this.polarDeviceProvider.get());
    }
}
