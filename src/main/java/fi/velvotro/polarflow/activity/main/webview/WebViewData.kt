/*
 * Holds the target Uri, optional session cookie and user-agent for one page load.
 */
package fi.velvotro.polarflow.activity.main.webview

import android.net.Uri

data class WebViewData(
    val uri: Uri?,
    val cookie: String?,
    val userAgent: String
)
