/*
 * A Dagger factory that builds the cardio load DAO from a Room DAO and the current user provider
 * through CardioLoadModule. Each get pulls fresh values from both providers before it delegates.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardioLoadModule_ProvideCardioLoadDaoFactory implements Factory<CardioLoadDao> {
  private final Provider<CardioLoadRoomDao> roomDaoProvider;

  private final Provider<CurrentUserProvider> userProvider;

  public CardioLoadModule_ProvideCardioLoadDaoFactory(Provider<CardioLoadRoomDao> roomDaoProvider,
      Provider<CurrentUserProvider> userProvider) {
    this.roomDaoProvider = roomDaoProvider;
    this.userProvider = userProvider;
  }

  @Override
  public CardioLoadDao get() {
    // Both providers are queried on every call, so whether instances are shared depends on how
    // those providers are scoped.
    return provideCardioLoadDao(roomDaoProvider.get(), userProvider.get());
  }

  public static CardioLoadModule_ProvideCardioLoadDaoFactory create(
      Provider<CardioLoadRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider) {
    return new CardioLoadModule_ProvideCardioLoadDaoFactory(roomDaoProvider, userProvider);
  }

  public static CardioLoadDao provideCardioLoadDao(CardioLoadRoomDao roomDao,
      CurrentUserProvider user) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(CardioLoadModule.INSTANCE.provideCardioLoadDao(roomDao, user));
  }
}
