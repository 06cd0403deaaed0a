/*
 * Parses a token string into an Auth0 JWT object on each call.
 */
package fi.velvotro.polarflow.data.sso

import com.auth0.android.jwt.JWT

object JwtProvider {
    fun getJWT(token: String) = JWT(token)
}
