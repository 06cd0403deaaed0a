/*
 * Checks that the consent approval reminder sends the accepted mandatory consent to the server and
 * closes. A local server answers the one GET for the user's current consents and records each
 * request, so the test can find the save request afterwards and read its body.
 */
package fi.velvotro.polarflow.activity.main.account.consent

import android.widget.Button
import android.widget.CheckBox
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.LocalServer
import fi.velvotro.polarflow.activity.login.firstOf
import fi.velvotro.polarflow.activity.main.account.consent.view.ConsentLayout
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConsentJobsTest {

    @After
    fun signOutAfterTheTest() = signOut()

    @Test
    fun approvalReminderSendsTheAcceptedRequiredConsentAndCloses() {
        // One mandatory consent, not yet accepted, so the reminder has one box to tick.
        val consents = """{"consentDefinitions":[{"consentUrl":"https://consent.test/pid","mandatoryConsent":true,
            "consentId":{"type":"PID","version":"2"},"applicationName":"flow","name":"Personal data","description":"Needed"}],
            "consentStates":[{"consentId":{"type":"PID","version":"2"},"accepted":false}],"allMandatoryApproved":false}"""
        // Any other call gets an empty answer; use closes the server when the block ends, even on
        // failure.
        LocalServer { call -> if (call == "GET /v2/users/42/consents/view-current-consents") consents else "" }.use { server ->
            signedIn(42)
            val reminder = AppLauncher.startApp(ConsentApprovalReminderActivity::class.java.name, "")
            AppLauncher.idleUntil({ firstOf(reminder.window.decorView, ConsentLayout::class.java) != null }, 10_000)

            // Ticks the first check box inside the consent layout, the one mandatory consent.
            firstOf(firstOf(reminder.window.decorView, ConsentLayout::class.java)!!, CheckBox::class.java)!!.performClick()
            reminder.findViewById<Button>(R.id.third_button).performClick()
            AppLauncher.idleUntil({ reminder.isFinishing }, 10_000)

            assertTrue(reminder.isFinishing)
            // single fails if there is no save request or more than one; the trailing space
            // matches only that exact path.
            val saved = server.requests.single { it.startsWith("POST /v2/users/42/consents/save ") }
            assertTrue(saved, saved.contains("\"type\":\"PID\"") && saved.contains("\"accepted\":true"))
            // Stops the app inside the block, before the server closes.
            AppLauncher.stopApp()
        }
    }
}
