/*
 * Starts the mandatory update check for an activity inside that activity's lifecycle scope, so the
 * check is cancelled with it. Activities that aren't lifecycle owners are skipped.
 */
package fi.velvotro.polarflow.update

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

object MandatoryUpdateBridge {
    fun launchIfNeeded(activity: Activity, handler: fi.velvotro.polarflow.update.MandatoryUpdateHandler) {
        val lifecycleOwner = activity as? LifecycleOwner ?: return
        lifecycleOwner.lifecycleScope.launch {
            handler.checkAndLaunchIfNeeded(activity)
        }
    }
}
