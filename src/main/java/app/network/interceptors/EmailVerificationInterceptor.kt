/*
 * Checks every response for a 403 whose Location header points to an email-verification page. On a
 * match it marks the shared account data as needing verification and blocked, then notifies the
 * sync coordinator. The response is always returned unchanged.
 */
package app.network.interceptors

import coordinator.SyncManagerCoordinator
import javax.inject.Provider
import fi.velvotro.polarflow.db.runtime.AccountVerificationData
import fi.velvotro.polarflow.core.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response

class EmailVerificationInterceptor(private val syncManagerCoordinator: Provider<SyncManagerCoordinator>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 403) {
            val url = response.headers["Location"]
            // The match ignores case. A 403 without a Location header leaves all state untouched.
            if (url != null && url.contains("/email-verification", true)) {
                Logger.verbose(TAG, "403 status detected for unverified email!")
                AccountVerificationData.INSTANCE.isAccountVerifyNeeded = true
                AccountVerificationData.INSTANCE.isAccountBlocked = true
                syncManagerCoordinator.get().onEmailVerificationRequired()
            }
        }
        return response
    }

    companion object {
        private const val TAG = "EmailVerificationInterceptor"
    }
}
