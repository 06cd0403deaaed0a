/*
 * Returns the CoreStorage from CoreUtilsFactory.INSTANCE.createCoreStorage(context), and Dagger's
 * checkNotNullFromProvides throws NullPointerException on null.
 */
package fi.velvotro.polarflow.core.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextServiceProvider implements Factory {
    public static CoreStorage getContextService(Context context) {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.createCoreStorage(context));
    }
}
