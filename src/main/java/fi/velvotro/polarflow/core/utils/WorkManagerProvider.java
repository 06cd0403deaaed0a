/*
 * Returns the WorkManager from CoreUtilsFactory.INSTANCE.getWorkManager(applicationContext),
 * throwing NullPointerException via checkNotNullFromProvides if it is null.
 */
package fi.velvotro.polarflow.core.utils;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WorkManagerProvider implements Factory {
    public static WorkManager getWorkManager(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.getWorkManager(applicationContext));
    }
}
