package fi.velvotro.polarflow.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a companion app that a device links to from its settings.
 */
object FavouritesSection {
    private const val TAG = "FavouritesSection"

    /**
     * Starts the app of targetPackage when it is installed on the phone; otherwise the url is
     * opened (the app's store or web page), so the user can get it.
     */
    fun startExternalApp(context: Context, url: String, targetPackage: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(targetPackage)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.warn(TAG, "Nothing can open $targetPackage or $url")
        }
    }
}
