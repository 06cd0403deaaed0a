/*
 * Runs SyncManager's init with the context before every getInstance call.
 */
package fi.velvotro.polarflow.core.deprecatedsync

import android.content.Context

object SyncManagerProvider {

    fun getSyncManager(applicationContext: Context): SyncManager {
        SyncManager.init(applicationContext)
        return SyncManager.getInstance()
    }
}
