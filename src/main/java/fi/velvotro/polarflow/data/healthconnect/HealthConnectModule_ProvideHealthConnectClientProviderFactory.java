/*
 * Supplies the HealthConnectClientProvider that HealthConnectModule builds from an Android
 * Context. On each call, get() fetches the Context from its provider, passes it to the module
 * method and rejects a null result.
 */
package fi.velvotro.polarflow.data.healthconnect;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthConnectModule_ProvideHealthConnectClientProviderFactory implements Factory<HealthConnectClientProvider> {
  private final HealthConnectModule module;

  private final Provider<Context> contextProvider;

  public HealthConnectModule_ProvideHealthConnectClientProviderFactory(HealthConnectModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HealthConnectClientProvider get() {
    // The Context is resolved before the module method runs, so a provider failure stops the call
    // before the module is reached.
    return provideHealthConnectClientProvider(module, contextProvider.get());
  }

  public static HealthConnectModule_ProvideHealthConnectClientProviderFactory create(
      HealthConnectModule module, Provider<Context> contextProvider) {
    return new HealthConnectModule_ProvideHealthConnectClientProviderFactory(module, contextProvider);
  }

  public static HealthConnectClientProvider provideHealthConnectClientProvider(
      HealthConnectModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null for this
    // Context.
    return Preconditions.checkNotNullFromProvides(instance.provideHealthConnectClientProvider(context));
  }
}
