package fi.velvotro.polarflow.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app store: an app's page, or the subscription of a product of this app. The store app
 * is asked first and the store web page is the fallback.
 */
object AppStoreLauncher {

    /** Given this app's package name, opens its store page; given a product id, its subscription. */
    fun launch(id: String, context: Context) {
        if (id == context.packageName) openStorePage(id, context) else openSubscription(id, context)
    }

    fun openStorePage(packageName: String, context: Context) {
        open(context, "market://details?id=$packageName", "https://play.google.com/store/apps/details?id=$packageName")
    }

    fun openSubscription(productId: String, context: Context) {
        val query = "sku=$productId&package=${context.packageName}"
        open(context, "https://play.google.com/store/account/subscriptions?$query", null)
    }

    private fun open(context: Context, uri: String, fallbackUri: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            if (fallbackUri != null) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
