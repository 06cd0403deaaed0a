/*
 * Returns a network.NetworkConnectionStatusProvider obtained from
 * CoreUtilsFactory.INSTANCE.createImageCache(context), throwing NullPointerException via
 * checkNotNullFromProvides on null.
 */
package fi.velvotro.polarflow.core.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LibraryComponentProvider implements Factory {
    public static network.NetworkConnectionStatusProvider getLibraryComponent(Context context) {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.createImageCache(context));
    }
}
