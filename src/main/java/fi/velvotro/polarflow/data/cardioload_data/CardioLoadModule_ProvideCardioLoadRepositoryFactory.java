/*
 * A Dagger factory that assembles the cardio load repository through CardioLoadModule from four
 * dependencies: the cardio load DAO, the device DAO, the cardio load status preferences provider
 * and the current device provider. get resolves each provider and then delegates to the static
 * provide method, which can also be called directly when the dependencies are already at hand.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import fi.velvotro.polarflow.data.cardioload_data.preferences.CardioLoadStatusPreferencesProvider;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardioLoadModule_ProvideCardioLoadRepositoryFactory implements Factory<CardioLoadRepository> {
  private final Provider<CardioLoadDao> daoProvider;

  private final Provider<DeviceDao> deviceDaoProvider;

  private final Provider<CardioLoadStatusPreferencesProvider> cardioLoadPreferencesProvider;

  private final Provider<CurrentDeviceProvider> currentDeviceProvider;

  public CardioLoadModule_ProvideCardioLoadRepositoryFactory(Provider<CardioLoadDao> daoProvider,
      Provider<DeviceDao> deviceDaoProvider,
      Provider<CardioLoadStatusPreferencesProvider> cardioLoadPreferencesProvider,
      Provider<CurrentDeviceProvider> currentDeviceProvider) {
    // Only the providers are kept, so the four dependencies are not built until get runs.
    this.daoProvider = daoProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.cardioLoadPreferencesProvider = cardioLoadPreferencesProvider;
    this.currentDeviceProvider = currentDeviceProvider;
  }

  @Override
  public CardioLoadRepository get() {
    // Arguments follow the module's parameter order, and because all four types differ, passing
    // them in the wrong order fails to compile.
    return provideCardioLoadRepository(daoProvider.get(), deviceDaoProvider.get(), cardioLoadPreferencesProvider.get(), currentDeviceProvider.get());
  }

  public static CardioLoadModule_ProvideCardioLoadRepositoryFactory create(
      Provider<CardioLoadDao> daoProvider, Provider<DeviceDao> deviceDaoProvider,
      Provider<CardioLoadStatusPreferencesProvider> cardioLoadPreferencesProvider,
      Provider<CurrentDeviceProvider> currentDeviceProvider) {
    return new CardioLoadModule_ProvideCardioLoadRepositoryFactory(daoProvider, deviceDaoProvider, cardioLoadPreferencesProvider, currentDeviceProvider);
  }

  public static CardioLoadRepository provideCardioLoadRepository(CardioLoadDao dao,
      DeviceDao deviceDao, CardioLoadStatusPreferencesProvider cardioLoadPreferencesProvider,
      CurrentDeviceProvider currentDeviceProvider) {
    // NullPointerException is thrown if the module returns null, so injected consumers never
    // receive a null repository.
    return Preconditions.checkNotNullFromProvides(CardioLoadModule.INSTANCE.provideCardioLoadRepository(dao, deviceDao, cardioLoadPreferencesProvider, currentDeviceProvider));
  }
}
