/*
 * Dagger factory that builds a BackendChangelogStatusProvider from a RemoteConfig obtained through
 * an injected Provider.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;

import javax.inject.Provider;

public final class BackendChangelogStatusProvider_Factory implements Factory<BackendChangelogStatusProvider> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public BackendChangelogStatusProvider_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Resolves the RemoteConfig on each call and builds a new BackendChangelogStatusProvider each
   * time, since this class caches nothing.
   */
  @Override
  public BackendChangelogStatusProvider get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static BackendChangelogStatusProvider_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new BackendChangelogStatusProvider_Factory(remoteConfigProvider);
  }

  /**
   * Direct path for callers that already hold a RemoteConfig, skipping the Provider.
   */
  public static BackendChangelogStatusProvider newInstance(RemoteConfig remoteConfig) {
    return new BackendChangelogStatusProvider(remoteConfig);
  }
}
