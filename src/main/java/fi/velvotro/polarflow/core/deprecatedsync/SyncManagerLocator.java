package fi.velvotro.polarflow.core.deprecatedsync;

import android.content.Context;

import q5.e_2;

/**
 * Resolves the SyncManager through the provider; the result is cast, so the provider must return a
 * SyncManager.
 */
public abstract class SyncManagerLocator implements e_2 {
    public static SyncManager locate(Context context) {
        return (SyncManager) q5.d_2.c(SyncManagerProvider.INSTANCE.getSyncManager(context));
    }
}
