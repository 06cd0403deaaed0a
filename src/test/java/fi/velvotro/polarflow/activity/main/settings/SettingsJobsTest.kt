package fi.velvotro.polarflow.activity.main.settings

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.LocalServer
import fi.velvotro.polarflow.activity.login.firstOf
import fi.velvotro.polarflow.activity.main.account.consent.view.ConsentLayout
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher
import kotlinx.coroutines.runBlocking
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
class SettingsJobsTest {

    @After
    fun signOutAfterTheTest() = signOut()

    @Test
    fun generalSettingsStoresTheUnitsTheUserPicks() {
        signedIn(42)
        val settings = AppLauncher.startApp(GeneralSettingActivity::class.java.name, "")
        val preferences = BaseApplication.getComponent().get(UserPreferencesRepository::class.java)

        val imperial = settings.getString(R.string.Units_Imperial)
        firstOf(settings.findViewById(R.id.Units_selector), TextView::class.java) { it.text.toString() == imperial }!!.performClick()
        AppLauncher.idleUntil({ runBlocking { preferences.isImperial() } }, 10_000)

        assertTrue(runBlocking { preferences.isImperial() })
        AppLauncher.stopApp()
    }

    @Test
    fun privacyConsentsSendsTheChoiceTheUserChanged() {
        val consents = """{"consentDefinitions":[{"consentUrl":"https://consent.test/marketing","mandatoryConsent":false,
            "consentId":{"type":"MARKETING","version":"3"},"applicationName":"flow","name":"News","description":"Offers"}],
            "consentStates":[{"consentId":{"type":"MARKETING","version":"3"},"accepted":false}],"allMandatoryApproved":true}"""
        LocalServer { call -> if (call == "GET /v2/users/42/consents/view-current-consents") consents else "" }.use { server ->
            signedIn(42)
            val screen = AppLauncher.startApp(PrivacyConsentsSettingActivity::class.java.name, "")
            AppLauncher.idleUntil({ firstOf(screen.window.decorView, ConsentLayout::class.java) != null }, 10_000)

            firstOf(firstOf(screen.window.decorView, ConsentLayout::class.java)!!, CheckBox::class.java)!!.performClick()
            screen.findViewById<Button>(R.id.third_button).performClick()
            AppLauncher.idleUntil({ screen.isFinishing }, 10_000)

            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val saved = server.requests.single { it.startsWith("POST /v2/users/42/consents/save ") }
            assertTrue(saved, saved.contains("\"type\":\"MARKETING\"") && saved.contains("\"accepted\":true"))
            AppLauncher.stopApp()
        }
    }
}
