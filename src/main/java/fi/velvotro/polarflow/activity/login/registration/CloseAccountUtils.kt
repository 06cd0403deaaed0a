/*
 * Ends the user's session and sends them to an external account-closing web page. A static entry
 * point on the companion passes the work to a private instance method. That method logs out
 * through the single sign-on manager, records an analytics event and then launches a browser
 * intent, in that order, on the calling thread.
 */
package fi.velvotro.polarflow.activity.login.registration

import android.content.Context
import android.content.Intent
import android.net.Uri
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import kotlinx.coroutines.runBlocking

class CloseAccountUtils(
    private val singleSignOnManager: SingleSignOnManager,
    private val analytics: Analytics
) {
    companion object {
        /**
         * Logs out the current user and redirects them to
         * the account closing web service.
         */
        @JvmStatic
        fun redirectToWebCloseAccount(utils: CloseAccountUtils, context: Context) {
            utils.redirectUserToWebCloseAccountService(context)
        }
    }

    /**
     * runBlocking holds the caller until the whole block finishes, so the browser opens only after
     * logout returns. Any exception skips the remaining steps and is only logged, so the caller
     * never sees a failure.
     */
    private fun redirectUserToWebCloseAccountService(context: Context) = runBlocking {
        try {
            Logger.debug("CloseAccountUtils", "User approved account closure and is redirected to account.example")
            singleSignOnManager.logOut()
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_CLOSE_ACCOUNT)
            openCloseAccountWebsite(context)
        } catch (e: Exception) {
            Logger.error("CloseAccountUtils", "Redirecting user to account closing service at account.example failed", e)
        }
    }

    /**
     * Opens the account web service in a web browser.
     *
     * @param context needed for starting an activity (open web browser)
     */
    private fun openCloseAccountWebsite(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://account.example?utm_source=Flow_InApp_Link&utm_medium=app"))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // NEW_TASK allows starting the activity from a context that is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
