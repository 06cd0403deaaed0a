/*
 * Returns the String from CoreUtilsFactory.INSTANCE.getAppVersionName(applicationContext), so a
 * null version name makes Dagger's checkNotNullFromProvides throw NullPointerException.
 */
package fi.velvotro.polarflow.core.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextStringProvider implements Factory {
    public static String getContextString(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.getAppVersionName(applicationContext));
    }
}
