/*
 * A Dagger factory that builds the CardioLoadDev implementation from a DeviceFileStore through
 * CardioLoadModule.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardioLoadModule_ProvideCardioLoadDevFactory implements Factory<CardioLoadDev> {
  private final Provider<DeviceFileStore> polarDeviceProvider;

  public CardioLoadModule_ProvideCardioLoadDevFactory(
      Provider<DeviceFileStore> polarDeviceProvider) {
    this.polarDeviceProvider = polarDeviceProvider;
  }

  @Override
  public CardioLoadDev get() {
    // Asks the provider for a DeviceFileStore on each call before delegating to the static provide
    // method.
    return provideCardioLoadDev(polarDeviceProvider.get());
  }

  public static CardioLoadModule_ProvideCardioLoadDevFactory create(
      Provider<DeviceFileStore> polarDeviceProvider) {
    return new CardioLoadModule_ProvideCardioLoadDevFactory(polarDeviceProvider);
  }

  public static CardioLoadDev provideCardioLoadDev(DeviceFileStore polarDevice) {
    // A null result from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(CardioLoadModule.INSTANCE.provideCardioLoadDev(polarDevice));
  }
}
