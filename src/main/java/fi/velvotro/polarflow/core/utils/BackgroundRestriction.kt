/*
 * Reports whether the user has background-restricted the app, giving false below API 28 (P) or
 * when ActivityManager is unavailable.
 */
package fi.velvotro.polarflow.core.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build

object BackgroundRestriction {

    @JvmStatic
    fun isBackgroundRestricted(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.let {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && it.isBackgroundRestricted
        } ?: false
}
