/*
 * Builds the MuscleLoadDev over the DeviceManager via DeviceDataFactory's createMuscleLoadDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.muscleload.MuscleLoadDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MuscleLoadDevFactory implements Factory<MuscleLoadDev> {
  public static MuscleLoadDev createMuscleLoadDev(DeviceManager deviceManager) {
    // A null MuscleLoadDev throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createMuscleLoadDev(deviceManager));
  }
}
