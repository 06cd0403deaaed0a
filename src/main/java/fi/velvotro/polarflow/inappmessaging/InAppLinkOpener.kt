/*
 * Opens a URI by starting an implicit view intent from the given activity, letting the system
 * choose the handling app.
 */
package fi.velvotro.polarflow.inappmessaging

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import fi.velvotro.polarflow.core.utils.Logger

object InAppLinkOpener {
    fun openUri(activity: Activity, uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Logger.warn("InAppMessagingUtils", "Activity not found for URI: $uri")
        }
    }
}
