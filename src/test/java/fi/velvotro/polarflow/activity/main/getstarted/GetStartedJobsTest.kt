/*
 * A Robolectric test that starts the get-started screen for a signed-in user, taps its support
 * button and checks that the next started activity views the support page. The user is signed out
 * after each test.
 */
package fi.velvotro.polarflow.activity.main.getstarted

import android.content.Intent
import fi.velvotro.polarflow.activity.login.clickTag
import fi.velvotro.polarflow.activity.login.installBrowser
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GetStartedJobsTest {

    @After
    fun signOutAfterTheTest() = signOut()

    @Test
    fun theGuidesSupportLinkOpensTheSupportPageInTheBrowser() {
        signedIn(42)
        installBrowser()
        val guide = AppLauncher.startApp(GetStartedActivity::class.java.name, "")

        clickTag(guide, "supportButton")

        val page = shadowOf(guide).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // Only the start of the URL is compared, so anything after this path still passes. The
        // actual data string is the message, so a mismatch prints the real URL.
        assertTrue(page.dataString, page.dataString!!.startsWith("https://support.example/en/support/app_and_compatible_devices"))
        AppLauncher.stopApp()
    }
}
