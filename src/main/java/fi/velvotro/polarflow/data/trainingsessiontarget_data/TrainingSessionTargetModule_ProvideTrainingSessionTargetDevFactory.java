/*
 * Supplies TrainingSessionTargetDev for dependency injection by passing a DeviceFileStore from its
 * Provider to the module singleton; a null result from the module makes
 * Preconditions.checkNotNullFromProvides throw. Nothing is cached, so each get() builds through
 * the module again.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.dev.TrainingSessionTargetDev;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrainingSessionTargetModule_ProvideTrainingSessionTargetDevFactory implements Factory<TrainingSessionTargetDev> {
    /**
     * Despite its name, this holds a Provider of DeviceFileStore, the only input the module method
     * needs.
     */
    private final Provider<DeviceFileStore> polarDeviceProvider;

    public TrainingSessionTargetModule_ProvideTrainingSessionTargetDevFactory(Provider<DeviceFileStore> polarDeviceProvider) {
        this.polarDeviceProvider = polarDeviceProvider;
    }

    public static TrainingSessionTargetModule_ProvideTrainingSessionTargetDevFactory create(Provider<DeviceFileStore> polarDeviceProvider) {
        return new TrainingSessionTargetModule_ProvideTrainingSessionTargetDevFactory(polarDeviceProvider);
    }

    public static TrainingSessionTargetDev provideTrainingSessionTargetDev(DeviceFileStore deviceFileStore) {
        return (TrainingSessionTargetDev) Preconditions.checkNotNullFromProvides(TrainingSessionTargetModule.INSTANCE.provideTrainingSessionTargetDev(deviceFileStore));
    }

    @Override
    public TrainingSessionTargetDev get() {
        return provideTrainingSessionTargetDev(this.polarDeviceProvider.get());
    }
}
