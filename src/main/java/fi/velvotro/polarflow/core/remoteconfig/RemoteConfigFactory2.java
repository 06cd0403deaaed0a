/*
 * Dagger factory that builds a RemoteConfig by passing a Context, a Gson and a DispatcherSet to
 * RemoteConfigFactory.INSTANCE, and throws through checkNotNullFromProvides if the result is null.
 */
package fi.velvotro.polarflow.core.remoteconfig;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.dispatch.DispatcherSet;

public abstract class RemoteConfigFactory2 implements Factory<RemoteConfig> {
  public static RemoteConfig createRemoteConfig(Context context, Gson gson, DispatcherSet dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(RemoteConfigFactory.INSTANCE.createRemoteConfig(context, gson, dispatcherProvider));
  }
}
