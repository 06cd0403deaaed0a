/*
 * Drives partner connection from the general settings screen under Robolectric. A signed-in user
 * taps the connect button and confirms the dialog, and the settings screen then starts the
 * authorized web view activity. That activity loads the remote config's settings URL with the
 * app's user agent, and a navigation to the app's partner-authorized link makes it finish. After
 * each test the user is signed out, so the signed-in state does not reach later tests.
 */
package fi.velvotro.polarflow.activity.main.webview

import android.content.DialogInterface
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.config.remote.DeviceContext
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.firstOf
import fi.velvotro.polarflow.activity.login.settleUntil
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.main.settings.GeneralSettingActivity
import fi.velvotro.polarflow.host.AppLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Partner connections. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PartnersJobsTest {

    @After
    fun signOutAfterTheTest() = signOut()

    @Test
    fun connectingPartnersOpensTheirSettingsPageWhichClosesOnceAPartnerIsAuthorized() {
        signedIn(42)
        val settings = AppLauncher.startApp(GeneralSettingActivity::class.java.name, "")
        // The click shows an alert dialog whose positive button leads on to the web view screen.
        settings.findViewById<Button>(R.id.connectPartner).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the button click posted, so the started intent is recorded before it is
        // read below.
        ShadowLooper.idleMainLooper()
        // The page's spinner turns until the page has loaded, which Robolectric's WebView never reports: frames are drawn
        // only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        // The intent the settings screen started is taken through the full lifecycle, up to
        // visible, so the page builds its window and web view.
        val page = Robolectric.buildActivity(AuthorizedWebViewActivity::class.java, shadowOf(settings).nextStartedActivity)
            .create().start().resume().visible().get()
        // The web view can appear after creation, so the test idles for up to 10 s until one is
        // found in the window's view tree.
        settleUntil({ firstOf(page.window.decorView, WebView::class.java) != null }, 10_000)
        val web = firstOf(page.window.decorView, WebView::class.java)!!

        assertEquals(BaseApplication.getComponent().get(DeviceContext::class.java).settingsUrl, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.userAgentString, web.settings.userAgentString.startsWith("PolarFlow-Android/"))
        // the partner's authorization ends at the app's link
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("flowapp://partner-authorized")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(page.isFinishing)
        AppLauncher.stopApp()
    }
}
