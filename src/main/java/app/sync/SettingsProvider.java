/*
 * Static provider obtaining a DeviceContext from SyncProviders.INSTANCE using the Context and
 * ComponentProvider; checkNotNull turns a null result into a NullPointerException instead of
 * returning it.
 */
package app.sync;

import android.content.Context;

import app.config.remote.DeviceContext;
import fi.velvotro.polarflow.core.utils.ComponentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsProvider implements Factory {
    public static DeviceContext provideSettings(Context context, ComponentProvider componentProvider) {
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideSettings(context, componentProvider));
    }
}
