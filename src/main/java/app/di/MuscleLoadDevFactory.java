package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.muscleload.MuscleLoadDev;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for MuscleLoadDev, built by DeviceDataFactory from the DeviceManager.
 */
public abstract class MuscleLoadDevFactory implements Factory<MuscleLoadDev> {
  public static MuscleLoadDev createMuscleLoadDev(DeviceManager deviceManager) {
    return Preconditions.c(DeviceDataFactory.INSTANCE.createMuscleLoadDev(deviceManager));
  }
}
