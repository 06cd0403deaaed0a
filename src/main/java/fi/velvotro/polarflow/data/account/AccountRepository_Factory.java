/*
 * Dagger factory for AccountRepository: get() resolves an AccountApi from the provider and passes
 * it to newInstance, which calls the constructor. It keeps no other state between calls.
 */
package fi.velvotro.polarflow.data.account;

import dagger.internal.Factory;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final javax.inject.Provider<AccountApi> apiProvider;

  public AccountRepository_Factory(javax.inject.Provider<AccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AccountRepository_Factory create(javax.inject.Provider<AccountApi> apiProvider) {
    return new AccountRepository_Factory(apiProvider);
  }

  /**
   * Builds a fresh repository on every call, so any sharing of instances must come from the
   * binding's scope.
   */
  public static AccountRepository newInstance(AccountApi api) {
    return new AccountRepository(api);
  }
}
