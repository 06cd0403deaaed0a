/*
 * Returns the CoreCache from CoreUtilsFactory.INSTANCE.createCoreCache(context), and Dagger's
 * checkNotNullFromProvides throws NullPointerException on null.
 */
package fi.velvotro.polarflow.core.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextStorageProvider implements Factory {
    public static CoreCache getContextStorage(Context context) {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.createCoreCache(context));
    }
}
