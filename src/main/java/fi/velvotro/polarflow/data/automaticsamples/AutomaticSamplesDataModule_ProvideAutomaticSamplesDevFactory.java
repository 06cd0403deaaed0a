/*
 * Supplies AutomaticSamplesDev to Dagger by passing the DeviceFileStore from its Provider to the
 * module's provide method on every get() call.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;

import javax.inject.Provider;

public final class AutomaticSamplesDataModule_ProvideAutomaticSamplesDevFactory implements Factory {
  private final Provider polarDeviceProvider;

  public AutomaticSamplesDataModule_ProvideAutomaticSamplesDevFactory(
      Provider polarDeviceProvider) {
    this.polarDeviceProvider = polarDeviceProvider;
  }

  public static AutomaticSamplesDataModule_ProvideAutomaticSamplesDevFactory create(
      Provider polarDeviceProvider) {
    return new AutomaticSamplesDataModule_ProvideAutomaticSamplesDevFactory(polarDeviceProvider);
  }

  /**
   * Wrapping the module call in checkNotNull makes a null result fail when the object is created,
   * not when it is first used.
   */
  public static AutomaticSamplesDev provideAutomaticSamplesDev(DeviceFileStore polarDevice) {
    return Preconditions.checkNotNull(AutomaticSamplesDataModule.INSTANCE.provideAutomaticSamplesDev(polarDevice));
  }

  @Override
  public AutomaticSamplesDev get() {
    return provideAutomaticSamplesDev((DeviceFileStore) polarDeviceProvider.get());
  }
}
