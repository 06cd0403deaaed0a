/*
 * Rewrites a 302 response to a 200 for requests whose encoded path contains
 * training-sessions/create, and logs each such response code. All other requests pass through
 * untouched.
 */
package app.network.interceptors

import fi.velvotro.polarflow.core.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response

class TrainingSessionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (request.url.encodedPath.contains("training-sessions/create")) {
            Logger.verbose(TAG, "Encountered training-sessions/create; intercepting the response")
            val response = chain.proceed(request)
            Logger.verbose(TAG, "Got response: ${response.code}")
            // A redirect is reported as a plain success
            if (response.code == 302) {
                // Only the status code changes. Headers and body, including any Location header,
                // stay as received.
                return response.newBuilder().code(200).build()
            }
            response
        } else {
            chain.proceed(chain.request())
        }
    }

    companion object {
        private const val TAG = "TrainingSessionInterceptor"
    }
}
