/*
 * Builds the auth server's change-password URI with the Android client id, sign-in redirect and
 * mobile flag.
 */
package fi.velvotro.polarflow.data.sso

import android.net.Uri

class AuthServerUtils(private val baseUrl: String) {

    fun getChangePasswordUri(): Uri {
        // baseUrl is joined without a separator, so it needs a trailing slash.
        return Uri.parse("${baseUrl}change-password").buildUpon()
            .appendQueryParameter("client_id", "flowapp.android")
            .appendQueryParameter("sign_in_uri", "flowapp://authorize-sign-in")
            .appendQueryParameter("mobile", "true").build()
    }
}
