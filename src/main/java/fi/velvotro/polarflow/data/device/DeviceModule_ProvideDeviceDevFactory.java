/*
 * Dagger factory that builds DeviceDev through DeviceModule from a DeviceFileStore.
 */
package fi.velvotro.polarflow.data.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.device.sync.DeviceDev;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceDevFactory implements Factory {

    /**
     * The field name differs from its content: the value is cast to DeviceFileStore in get().
     */
    private final Provider polarDeviceProvider;

    public DeviceModule_ProvideDeviceDevFactory(Provider polarDeviceProvider) {
        this.polarDeviceProvider = polarDeviceProvider;
    }

    public static DeviceModule_ProvideDeviceDevFactory create(Provider polarDeviceProvider) {
        return new DeviceModule_ProvideDeviceDevFactory(polarDeviceProvider);
    }

    public static DeviceDev provideDeviceDev(DeviceFileStore deviceFileStore) {
        // Fails immediately if the module returns null instead of passing a null on.
        return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceDev(deviceFileStore));
    }

    @Override
    public DeviceDev get() {
        return provideDeviceDev((DeviceFileStore) this.polarDeviceProvider.get());
    }
}
