/*
 * A Dagger factory for the cardio load history operation executor, which CardioLoadModule builds
 * from the remote API, the CardioLoadDev writer, the current user provider and the device DAO. get
 * resolves all four providers in constructor order and passes the results to the static provide
 * method, which rejects a null module result.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadHistoryOperationExecutor;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardioLoadModule_ProvideCardioLoadHistoryOperationExecutorFactory implements Factory<CardioLoadHistoryOperationExecutor> {
  /**
   * Each field is a lazy source, and nothing is resolved until get is called.
   */
  private final Provider<CardioLoadApi> apiProvider;

  private final Provider<CardioLoadDev> devProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  private final Provider<DeviceDao> deviceDaoProvider;

  public CardioLoadModule_ProvideCardioLoadHistoryOperationExecutorFactory(
      Provider<CardioLoadApi> apiProvider, Provider<CardioLoadDev> devProvider,
      Provider<CurrentUserProvider> currentUserProvider, Provider<DeviceDao> deviceDaoProvider) {
    // The constructor only stores the providers and never calls them, so building the factory has
    // no side effects on its dependencies.
    this.apiProvider = apiProvider;
    this.devProvider = devProvider;
    this.currentUserProvider = currentUserProvider;
    this.deviceDaoProvider = deviceDaoProvider;
  }

  @Override
  public CardioLoadHistoryOperationExecutor get() {
    return provideCardioLoadHistoryOperationExecutor(apiProvider.get(), devProvider.get(), currentUserProvider.get(), deviceDaoProvider.get());
  }

  public static CardioLoadModule_ProvideCardioLoadHistoryOperationExecutorFactory create(
      Provider<CardioLoadApi> apiProvider, Provider<CardioLoadDev> devProvider,
      Provider<CurrentUserProvider> currentUserProvider, Provider<DeviceDao> deviceDaoProvider) {
    return new CardioLoadModule_ProvideCardioLoadHistoryOperationExecutorFactory(apiProvider, devProvider, currentUserProvider, deviceDaoProvider);
  }

  public static CardioLoadHistoryOperationExecutor provideCardioLoadHistoryOperationExecutor(
      CardioLoadApi api, CardioLoadDev dev, CurrentUserProvider currentUser, DeviceDao deviceDao) {
    // A null from the module throws NullPointerException here, which surfaces wiring errors at
    // injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(CardioLoadModule.INSTANCE.provideCardioLoadHistoryOperationExecutor(api, dev, currentUser, deviceDao));
  }
}
