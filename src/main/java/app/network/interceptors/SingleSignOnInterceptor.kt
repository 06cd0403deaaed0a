/*
 * Adds a bearer token to requests aimed under the base URL and retries once after a 401. Without a
 * token the request goes out unchanged. Refresh runs under the lock of the shared client factory,
 * so concurrent 401s are handled one at a time.
 */
package app.network.interceptors

import app.repository.AccessTokenProvider
import app.sync.FlowClientFactory
import okhttp3.internal.closeQuietly
import fi.velvotro.polarflow.core.utils.Logger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SingleSignOnInterceptor(private val baseUrl: String, private val singleSignOnManagerMediatorInterface: AccessTokenProvider, private val flowHttpClient: FlowClientFactory) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val accessToken = singleSignOnManagerMediatorInterface.getAccessTokenBlocking()

        if (accessToken == null) {
            return chain.proceed(requestBuilder.build())
        }

        addAuthHeader(requestBuilder, accessToken, request.url)
        val response = chain.proceed(requestBuilder.build())
        if (response.code == 401) {
            Logger.debug(TAG, "Unauthorized response received.")
            // Token refresh is serialized on the shared client
            synchronized(this@SingleSignOnInterceptor.flowHttpClient) {
                var updatedAccessToken = singleSignOnManagerMediatorInterface.getAccessTokenBlocking()
                if (updatedAccessToken == null) {
                    // Leaving the synchronized block falls through to return the original 401
                    // response.
                    return@synchronized
                }

                // A token that differs from the one sent means another call already refreshed it
                // while this one waited. That token is reused instead of re-authenticating again.
                if (updatedAccessToken == accessToken) {
                    Logger.debug(TAG, "Current access token is the same as the one in the request. Re-authenticating.")
                    updatedAccessToken = singleSignOnManagerMediatorInterface.reAuthenticate()
                } else {
                   Logger.debug(TAG, "Current access token has been updated. Retrying request.")
                }

                if (updatedAccessToken == null) {
                    Logger.debug(TAG, "New token is null!")
                    return@synchronized
                }

                // The 401 response is closed before the retry so it is not left open. The retried
                // response is returned from inside the lock.
                response.closeQuietly()
                Logger.debug(TAG, "Retrying request with new token.")

                addAuthHeader(requestBuilder, updatedAccessToken, request.url)
                return chain.proceed(requestBuilder.build())
            }
        }
        return response
    }

    private fun addAuthHeader(builder: Request.Builder, newToken: String, url: HttpUrl) {
        // Only requests whose URL is under the base URL get the bearer token, so it is not sent to
        // other hosts.
        if (matchesBaseUrl(url.toString())) {
            builder.header("Authorization", "Bearer $newToken")
        }
    }

    private fun matchesBaseUrl(url: String): Boolean {
        val base = this.baseUrl.toHttpUrlOrNull() ?: return false
        val target = url.toHttpUrlOrNull() ?: return false
        return target.scheme == base.scheme && target.host == base.host && target.port == base.port &&
            target.encodedPath.startsWith(base.encodedPath)
    }

    companion object {
        private const val TAG = "SingleSignOnInterceptor"
    }
}
