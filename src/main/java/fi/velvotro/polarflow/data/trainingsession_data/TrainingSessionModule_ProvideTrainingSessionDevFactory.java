/*
 * Supplies a TrainingSessionDev for dependency injection: get() takes a DeviceFileStore from the
 * one stored provider and hands it to the static provideTrainingSessionDev, which delegates to the
 * TrainingSessionModule singleton. The static create and provide methods let callers build the
 * factory, or get the value without an instance.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TrainingSessionModule_ProvideTrainingSessionDevFactory implements Factory {
  /**
   * Raw provider whose value is cast to DeviceFileStore on each get(), so a value of the wrong
   * type fails only at runtime.
   */
  private final javax.inject.Provider polarDeviceProvider;

  public TrainingSessionModule_ProvideTrainingSessionDevFactory(
      javax.inject.Provider polarDeviceProvider) {
    this.polarDeviceProvider = polarDeviceProvider;
  }

  @Override
  public TrainingSessionDev get() {
    return provideTrainingSessionDev((DeviceFileStore) polarDeviceProvider.get());
  }

  public static TrainingSessionModule_ProvideTrainingSessionDevFactory create(
      javax.inject.Provider polarDeviceProvider) {
    return new TrainingSessionModule_ProvideTrainingSessionDevFactory(polarDeviceProvider);
  }

  public static TrainingSessionDev provideTrainingSessionDev(DeviceFileStore polarDevice) {
    // The module's result passes through checkNotNullFromProvides before it is returned, and only then is it cast to
    // the declared type.
    return (TrainingSessionDev) Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingSessionDev(polarDevice));
  }
}
