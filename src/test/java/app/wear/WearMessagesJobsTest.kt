/*
 * Drives WearListenerService under Robolectric with hand-built MessageEvents and checks which
 * screen each message path opens. deliver creates the service, passes it the event and destroys
 * it. It then takes the next activity the application was asked to start and launches it through
 * AppLauncher, returning null when none was started. After each test, the app is stopped and the
 * local server is shut down.
 */
package app.wear

import android.app.Activity
import android.webkit.WebView
import com.google.android.gms.wearable.MessageEvent
import fi.velvotro.polarflow.activity.login.LoginActivity
import fi.velvotro.polarflow.activity.main.settings.SettingsBrowserActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest
import fi.velvotro.polarflow.host.AppLauncher
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.nio.ByteBuffer

/** A watch's messages as Google Play services delivers them to the app's Wear data layer listener. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WearMessagesJobsTest {

    // The cloud has nothing newer: the session comes from the phone's own store.
    private val server = AppLauncher.serve { it.sendResponseHeaders(404, -1); it.close() }

    @After
    fun stopServer() {
        AppLauncher.stopApp()
        AppLauncher.stopServing(server)
    }

    @Test
    fun theWatchsLoginRequestOpensTheLoginScreen() {
        AppLauncher.startApp("", "")
        AppLauncher.stopApp()
        assertEquals(LoginActivity::class.java, deliver("/MESSAGE/LAUNCH_LOGIN_ACTIVITY", ByteArray(0))!!.javaClass)
    }

    @Test
    fun theWatchsTrainingSummaryRequestOpensTheAnalysisOfTheSession() {
        val key = TrainingAnalysisJobsTest.signedInWithSession("Easy run")
        // the watch names the session by its start, as an instant, after the user's id
        val start = DateTimeZone.getDefault().convertLocalToUTC(DateTime.parse(key).millis, false)
        // ByteBuffer writes both longs big-endian into the 16 bytes, with the start at offset 8.
        val shown = deliver("/MESSAGE/LAUNCH_TRAINING_SUMMARY_ACTIVITY", ByteBuffer.allocate(16).putLong(1L).putLong(start).array())!!
        assertEquals(TrainingAnalysisActivity::class.java, shown.javaClass)
        // The analysis fills in after the screen opens, so the test waits up to 10 s for a
        // TextView reading 0:45:00.
        assertTrue(AppLauncher.idleUntil({ TrainingAnalysisJobsTest.find(android.widget.TextView::class.java, shown.window.decorView, "0:45:00") != null }, 10_000))
    }

    @Test
    fun theWatchsWebPageRequestOpensThePage() {
        AppLauncher.signedIn(1L)
        val shown = deliver("/MESSAGE/LAUNCH_WEB_PAGE", "https://127.0.0.1/support".toByteArray())!!
        assertEquals(SettingsBrowserActivity::class.java, shown.javaClass)
        // The URL reaches the screen's WebView unchanged; the WebView is found by walking the
        // screen's view tree.
        assertEquals("https://127.0.0.1/support", shadowOf(webView(shown.window.decorView)).lastLoadedUrl)
    }

    @Test
    fun aMessageOnAnotherPathChangesNothing() {
        AppLauncher.signedIn(1L)
        // An unknown path starts no activity, so deliver returns null.
        assertNull(deliver("/MESSAGE/UNKNOWN", "https://127.0.0.1/support".toByteArray()))
    }

    /** Delivers the watch's message to the listener service as Google Play services does; the screen it opened, if any. */
    private fun deliver(path: String, data: ByteArray): Activity? {
        // Each delivery builds a fresh service and destroys it after onMessageReceived returns.
        val service = Robolectric.buildService(WearListenerService::class.java).create()
        service.get().onMessageReceived(object : MessageEvent {
            override fun getRequestId() = 0
            override fun getPath() = path
            override fun getSourceNodeId() = "watch"
            override fun getData() = data
        })
        service.destroy()
        // nextStartedActivity consumes the recorded intent; when there is none, nothing was
        // opened.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        return AppLauncher.startApp(next)
    }

    /**
     * Searches depth-first for the first WebView under the view, or returns null if there is none.
     */
    private fun webView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
