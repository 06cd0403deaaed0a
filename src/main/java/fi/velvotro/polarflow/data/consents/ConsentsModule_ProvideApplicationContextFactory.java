/*
 * Supplies an Android Context by passing the injected Context through
 * ConsentsModule.provideApplicationContext. get and the static method share that path, and a null
 * result fails with a NullPointerException from Preconditions.checkNotNull instead of being
 * injected.
 */
package fi.velvotro.polarflow.data.consents;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentsModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public ConsentsModule_ProvideApplicationContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(contextProvider.get());
  }

  public static ConsentsModule_ProvideApplicationContextFactory create(
      Provider<Context> contextProvider) {
    return new ConsentsModule_ProvideApplicationContextFactory(contextProvider);
  }

  public static Context provideApplicationContext(Context context) {
    return Preconditions.checkNotNull(ConsentsModule.INSTANCE.provideApplicationContext(context));
  }
}
