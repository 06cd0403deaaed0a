package fi.velvotro.polarflow.util

import android.content.ActivityNotFoundException
import android.view.View
import com.google.android.material.snackbar.Snackbar
import fi.velvotro.polarflow.R

object BrowserLauncher {
    @JvmStatic
    fun launchBrowser(rootView: View, browserLaunchAction: () -> Unit) {
        launchBrowserOrShowError(rootView, browserLaunchAction = browserLaunchAction)
    }

    @JvmStatic
    fun launchBrowserOrShowError(rootView: View, onError: () -> Unit = ::doNothing, browserLaunchAction: () -> Unit) {
        try {
            // Only ActivityNotFoundException is caught; any other exception from the action
            // propagates to the caller.
            browserLaunchAction()
        } catch (activityNotFound: ActivityNotFoundException) {
            // onError runs before the snackbar, and the default does nothing.
            onError()
            Snackbar.make(rootView.context, rootView, rootView.context.getString(R.string.no_browser_error), Snackbar.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun launch(rootView: View, browserLaunchAction: () -> Unit) {
        launchBrowser(rootView, browserLaunchAction)
    }

    /**
     * Opens the page where an app that needs updating (e.g. the Health Connect provider) is
     * updated; a missing browser or store is reported the same way as for [launchBrowser].
     */
    @JvmStatic
    fun showUpdateRequired(rootView: View, openUpdatePageAction: () -> Unit) {
        launchBrowserOrShowError(rootView, browserLaunchAction = openUpdatePageAction)
    }

    private fun doNothing() {
        // No operation
    }
}
