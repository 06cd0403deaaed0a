/*
 * Dagger provider that builds the FitnessTestDev from a DeviceFileStore by delegating to the
 * FitnessTestModule singleton. Each get() asks the provider for the store and calls the module
 * again, so every call returns whatever the module gives for that store.
 */
package fi.velvotro.polarflow.data.fitnesstest.di;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDev;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FitnessTestModule_ProvideFitnessTestDevFactory implements Factory<FitnessTestDev> {
    private final Provider<DeviceFileStore> deviceManagerProvider;

    public FitnessTestModule_ProvideFitnessTestDevFactory(Provider<DeviceFileStore> provider) {
        this.deviceManagerProvider = provider;
    }

    @Override // javax.inject.Provider
    public FitnessTestDev get() {
        return provideFitnessTestDev(this.deviceManagerProvider.get());
    }

    public static FitnessTestModule_ProvideFitnessTestDevFactory create(Provider<DeviceFileStore> provider) {
        return new FitnessTestModule_ProvideFitnessTestDevFactory(provider);
    }

    public static FitnessTestDev provideFitnessTestDev(DeviceFileStore deviceFileStore) {
        FitnessTestDev provideFitnessTestDev = FitnessTestModule.INSTANCE.provideFitnessTestDev(deviceFileStore);
        // Rejects a null result from the module with a NullPointerException, since this binding is
        // not nullable.
        Preconditions.checkNotNullFromProvides(provideFitnessTestDev);
        return provideFitnessTestDev;
    }
}
