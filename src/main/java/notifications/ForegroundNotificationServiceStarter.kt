package notifications

import android.content.Context
import android.content.Intent
import fi.velvotro.polarflow.core.utils.ForegroundServiceStarter
import fi.velvotro.polarflow.core.utils.Logger

/**
 * Starts NotificationServiceManager's notification services as foreground services. A start the
 * system refuses (background restriction, or not allowed from the background on Android 12+) is
 * logged and skipped; the manager still binds to the service.
 */
class ForegroundNotificationServiceStarter : NotificationServiceManager.ServiceStarter {

    override fun startService(context: Context, serviceClass: Class<*>) {
        val started = ForegroundServiceStarter.startForegroundServiceSafely(context, false, Intent(context, serviceClass))
        if (!started) {
            Logger.warn(TAG, "Foreground service ${serviceClass.simpleName} was not allowed to start")
        }
    }

    private companion object {
        const val TAG = "ForegroundNotificationServiceStarter"
    }
}
