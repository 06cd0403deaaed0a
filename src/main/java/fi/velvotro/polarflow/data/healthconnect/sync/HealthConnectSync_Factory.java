/*
 * Builds a HealthConnectSync for Dagger from a HealthConnectRepository provider and a DeviceInfo
 * provider. get() resolves both and passes them to newInstance, which calls the constructor.
 * create() wraps the two providers in a new factory.
 */
package fi.velvotro.polarflow.data.healthconnect.sync;

import fi.velvotro.polarflow.core.utils.DeviceInfo;
import fi.velvotro.polarflow.data.healthconnect.HealthConnectRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HealthConnectSync_Factory implements Factory<HealthConnectSync> {
    private final Provider<DeviceInfo> deviceInfoAccessorProvider;
    private final Provider<HealthConnectRepository> repositoryProvider;

    /**
     * Repository comes first and device info second, the order shared with create() and
     * newInstance.
     */
    public HealthConnectSync_Factory(Provider<HealthConnectRepository> repositoryProvider, Provider<DeviceInfo> deviceInfoAccessorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.deviceInfoAccessorProvider = deviceInfoAccessorProvider;
    }

    @Override
    public HealthConnectSync get() {
        // Both providers are resolved on every call, so each call builds a new HealthConnectSync.
        return newInstance(this.repositoryProvider.get(), this.deviceInfoAccessorProvider.get());
    }

    public static HealthConnectSync_Factory create(Provider<HealthConnectRepository> repositoryProvider, Provider<DeviceInfo> deviceInfoAccessorProvider) {
        return new HealthConnectSync_Factory(repositoryProvider, deviceInfoAccessorProvider);
    }

    /**
     * Builds the sync object straight from ready dependencies, without the Provider wrappers.
     */
    public static HealthConnectSync newInstance(HealthConnectRepository repository, DeviceInfo deviceInfoAccessor) {
        return new HealthConnectSync(repository, deviceInfoAccessor);
    }
}
