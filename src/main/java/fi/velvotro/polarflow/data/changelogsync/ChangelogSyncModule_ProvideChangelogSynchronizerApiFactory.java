/*
 * Dagger factory that obtains a ChangelogSynchronizerApi from the ChangelogSyncModule singleton,
 * using a Retrofit instance drawn from an injected Provider.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangelogSyncModule_ProvideChangelogSynchronizerApiFactory implements Factory<ChangelogSynchronizerApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ChangelogSyncModule_ProvideChangelogSynchronizerApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Pulls Retrofit from its provider on every call and delegates to the static method, with no
   * caching here.
   */
  @Override
  public ChangelogSynchronizerApi get() {
    return provideChangelogSynchronizerApi(retrofitProvider.get());
  }

  public static ChangelogSyncModule_ProvideChangelogSynchronizerApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ChangelogSyncModule_ProvideChangelogSynchronizerApiFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so callers never receive a
   * null API.
   */
  public static ChangelogSynchronizerApi provideChangelogSynchronizerApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ChangelogSyncModule.INSTANCE.provideChangelogSynchronizerApi(retrofit));
  }
}
