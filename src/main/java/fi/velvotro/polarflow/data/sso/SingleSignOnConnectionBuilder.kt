/*
 * Opens HTTP connections for AppAuth requests, refusing anything but https and setting fixed
 * timeouts with redirects off.
 */
package fi.velvotro.polarflow.data.sso

import net.openid.appauth.Preconditions
import net.openid.appauth.connectivity.ConnectionBuilder

import android.net.Uri

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class SingleSignOnConnectionBuilder : ConnectionBuilder {
    @Throws(IOException::class)
    override fun openConnection(uri: Uri): HttpURLConnection {
        // A non-https URI fails here, before any connection is opened.
        Preconditions.checkArgument("https" == uri.scheme, "Only https connections are permitted")
        val url = URL(uri.toString())
        return (url.openConnection() as HttpURLConnection).apply {
            // Timeouts are in milliseconds: 10 s to connect, 30 s to read.
            connectTimeout = 10_000
            readTimeout = 30_000
            // Redirect responses come back to the caller instead of being followed.
            instanceFollowRedirects = false
        }
    }
}
