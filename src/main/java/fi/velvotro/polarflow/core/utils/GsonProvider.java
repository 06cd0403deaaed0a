/*
 * Returns the Gson built by CoreUtilsFactory.INSTANCE.createGson(), throwing NullPointerException
 * via checkNotNullFromProvides if it is null.
 */
package fi.velvotro.polarflow.core.utils;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GsonProvider implements Factory {
    public static Gson getGson() {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.createGson());
    }
}
