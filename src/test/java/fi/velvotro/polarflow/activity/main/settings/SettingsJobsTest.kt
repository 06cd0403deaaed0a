/*
 * Drives the settings screens end to end under Robolectric: a user is signed in, a screen is
 * started through AppLauncher, and its views are tapped or filled. Each test waits with idleUntil
 * for the stored or sent result and then stops the app. The consent and profile tests run inside a
 * LocalServer that returns fixed bodies for the calls they match and records every request.
 * Activities that a tap starts are taken from the shadow's next started intent. Some are launched
 * through AppLauncher, and the licence test drives one with its own controller to rotate it. A
 * sign-out after every test keeps user state from leaking between tests.
 */
package fi.velvotro.polarflow.activity.main.settings

import android.app.Activity
import android.view.View
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.ComponentActivity
import android.widget.TextView
import app.binding.FormLayoutBinding
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.LocalServer
import fi.velvotro.polarflow.activity.login.LoginActivity
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest
import fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest
import android.webkit.WebView
import fi.velvotro.polarflow.activity.login.firstOf
import fi.velvotro.polarflow.activity.main.account.consent.view.ConsentLayout
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.useraccount.LoginStatusChange
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsJobsTest {

    /**
     * Runs after each test, whatever its outcome, so the next test starts signed out.
     */
    @After
    fun signOutAfterTheTest() = signOut()

    /** The main menu's help: the user guide, the sync help and the licence, each from the support menu. */
    @Test
    fun theSupportMenuOpensTheGuideTheSyncHelpAndTheLicence() {
        MyDayJobsTest.signIn()
        val main = AppLauncher.startApp(MainActivity::class.java.name, "")
        // Reopens the help menu for each item, retrying for up to 10 seconds until the opening
        // succeeds. It then taps the item in the latest dialog and launches the activity that main
        // asked to start, returning it.
        val pick = { item: Int ->
            assertTrue(AppLauncher.idleUntil({ NotificationScreensJobsTest.openMenuItem(main, R.string.menuHelp) }, 10_000))
            ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
            AppLauncher.startApp(shadowOf(main).nextStartedActivity)
        }

        val guide = pick(R.id.settings_support_product_support)
        // The guide is a web view whose shadow records the last URL loaded.
        assertEquals("https://support.vendor.example/en/", shadowOf(guide.findViewById<WebView>(R.id.settings_browser_web_view)).lastLoadedUrl)
        // The sync help is its own activity, so its class alone is checked.
        assertEquals(HowToSyncSettingsActivity::class.java, pick(R.id.settings_support_how_to_sync).javaClass)
        val licence = pick(R.id.settings_support_show_Licences)
        // The licence is shown as text in a text view, not loaded in the web view.
        assertTrue(licence.findViewById<TextView>(R.id.settings_browser_text).text.startsWith("End-user licence agreement"))
        AppLauncher.stopApp()
    }

    /** The licence, opened from the support menu, is shown again once the phone turns and the screen is made anew. */
    @Test
    fun theLicenceStaysShownWhenThePhoneTurns() {
        MyDayJobsTest.signIn()
        val main = AppLauncher.startApp(MainActivity::class.java.name, "")
        assertTrue(AppLauncher.idleUntil({ NotificationScreensJobsTest.openMenuItem(main, R.string.menuHelp) }, 10_000))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.settings_support_show_Licences).performClick()
        // Building the activity from the intent main started gives a controller that can drive its
        // lifecycle and configuration by hand.
        val screen = Robolectric.buildActivity(SettingsLicenseAndTermsActivity::class.java, shadowOf(main).nextStartedActivity).setup()

        // Adding the land qualifier and calling configurationChange recreates the activity unless
        // it declares that it handles the change itself; get() returns the new instance.
        RuntimeEnvironment.setQualifiers("+land")
        val turned = screen.configurationChange().get()

        assertEquals("the licence text is shown", View.VISIBLE, turned.findViewById<View>(R.id.settings_browser_text_scroll).visibility)
        assertTrue(turned.findViewById<TextView>(R.id.settings_browser_text).text.startsWith("End-user licence agreement"))
        // A hidden loader means the recreated screen shows the text without a pending load.
        assertEquals(View.GONE, turned.findViewById<View>(R.id.settings_browser_loader).visibility)
        // This activity came from the controller, so its lifecycle is ended here before the app
        // stops.
        screen.pause().stop().destroy()
        AppLauncher.stopApp()
    }

    @Test
    fun generalSettingsStoresTheUnitsTheUserPicks() {
        // User 42 matches the paths the local servers in this class answer.
        signedIn(42)
        val settings = AppLauncher.startApp(GeneralSettingActivity::class.java.name, "")
        val preferences = BaseApplication.getComponent().get(UserPreferencesRepository::class.java)

        val imperial = settings.getString(R.string.Units_Imperial)
        // a tap before the screen has shown the stored units is undone when they arrive: tapped again, as a user would
        AppLauncher.idleUntil({
            // The predicate is true once the imperial choice is stored. Until then it taps the
            // imperial label and returns false, so idleUntil calls it again. The wait's own result
            // is not checked; the assertion below is.
            runBlocking { preferences.isImperial() } || run {
                // If the selector holds no text view with the imperial label, the !! fails the
                // test at once.
                firstOf(settings.findViewById(R.id.Units_selector), TextView::class.java) { it.text.toString() == imperial }!!.performClick()
                false
            }
        }, 10_000)

        assertTrue(runBlocking { preferences.isImperial() })
        AppLauncher.stopApp()
    }

    @Test
    fun privacyConsentsSendsTheChoiceTheUserChanged() {
        // One optional marketing consent at version 3, currently not accepted.
        val consents = """{"consentDefinitions":[{"consentUrl":"https://consent.test/marketing","mandatoryConsent":false,
            "consentId":{"type":"MARKETING","version":"3"},"applicationName":"flow","name":"News","description":"Offers"}],
            "consentStates":[{"consentId":{"type":"MARKETING","version":"3"},"accepted":false}],"allMandatoryApproved":true}"""
        // Only the consents GET gets a body and every other call gets an empty string. The server
        // records each request, and use closes it when the block ends.
        LocalServer { call -> if (call == "GET /v2/users/42/consents/view-current-consents") consents else "" }.use { server ->
            signedIn(42)
            val screen = AppLauncher.startApp(PrivacyConsentsSettingActivity::class.java.name, "")
            // The consent layout exists only once the response has been turned into views.
            AppLauncher.idleUntil({ firstOf(screen.window.decorView, ConsentLayout::class.java) != null }, 10_000)

            // Tapping the first check box in the layout flips the single consent from not accepted
            // to accepted.
            firstOf(firstOf(screen.window.decorView, ConsentLayout::class.java)!!, CheckBox::class.java)!!.performClick()
            screen.findViewById<Button>(R.id.third_button).performClick()
            AppLauncher.idleUntil({ screen.isFinishing }, 10_000)

            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // single() requires exactly one save POST. The space after save keeps longer paths
            // from matching.
            val saved = server.requests.single { it.startsWith("POST /v2/users/42/consents/save ") }
            // On failure the assertion message shows the whole recorded request.
            assertTrue(saved, saved.contains("\"type\":\"MARKETING\"") && saved.contains("\"accepted\":true"))
            AppLauncher.stopApp()
        }
    }

    @Test
    fun theProfileStoresTheWeightTheUserChanged() {
        LocalServer { call -> if (call == "GET /v2/users/42") """{"firstName":"Anna","lastName":"Virtanen"}""" else "" }.use {
            signedIn(42)
            val graph = BaseApplication.getComponent()
            // Metric units make the typed 81 a weight in kilograms.
            runBlocking { graph.get(UserPreferencesRepository::class.java).setIsImperial(false) }
            val profile = AppLauncher.startApp(ProfileActivity::class.java.name, "") as ComponentActivity
            val weight = profile.findViewById<EditText>(R.id.fifth_input)
            // The test waits until the weight and the first name fields have been filled from the
            // loaded data before it types.
            AppLauncher.idleUntil({ weight.text.isNotEmpty() && profile.findViewById<EditText>(R.id.emoji_edit_text_1).text.isNotEmpty() }, 10_000)
            // The fifth label must read as the user's weight, so the fifth input is the weight
            // field.
            assertEquals(profile.getString(R.string.string_profile_user_weight), profile.findViewById<TextView>(R.id.fifth_label).text.toString())

            weight.setText("81")
            // Going back saves the form and finishes the screen; the stored weight is polled for
            // up to 10 seconds.
            profile.onBackPressedDispatcher.onBackPressed()
            val physical = graph.get(UserPhysicalInformationRepository::class.java)
            AppLauncher.idleUntil({ runBlocking { physical.getLocalPhysicalInformation().weight } == 81f }, 10_000)

            assertTrue(profile.isFinishing)
            assertEquals(81f, runBlocking { physical.getLocalPhysicalInformation().weight })
            AppLauncher.stopApp()
        }
    }

    /** The profile's form binds each of its inputs, the seventh too. */
    @Test
    fun theProfileFormBindsItsSeventhInput() {
        LocalServer { call -> if (call == "GET /v2/users/42") """{"firstName":"Anna","lastName":"Virtanen"}""" else "" }.use {
            signedIn(42)
            val profile = AppLauncher.startApp(ProfileActivity::class.java.name, "") as ComponentActivity
            // A view binding's bind fails if a required child id is missing. The test also needs
            // the seventh input itself to be non-null.
            assertNotNull(FormLayoutBinding.bind(profile.findViewById<View>(R.id.ota_firmware)).seventhInput)
            AppLauncher.stopApp()
        }
    }

    /**
     * The change-password page sends the user back to the app (flowapp://authorize-sign-in): the profile signs them out,
     * and the signed-out user is shown the login screen.
     */
    @Test
    fun theChangePasswordRedirectSignsTheUserOut() {
        // Every call is answered with null, since this test needs no server data.
        LocalServer { null }.use {
            signedIn(42)
            val users = BaseApplication.getComponent().get(UserRepository::class.java)
            // A VIEW intent with the app's sign-in scheme is started as the user's return from the
            // password page. startApp returns the activity that is shown.
            val shown = AppLauncher.startApp(Intent(Intent.ACTION_VIEW, Uri.parse("flowapp://authorize-sign-in")))
            // The redirect must change the login status to signed out, and the activity shown must
            // be the login screen.
            assertTrue(AppLauncher.idleUntil({ users.loginStatus.value == LoginStatusChange.SIGNED_OUT }, 10_000))
            assertEquals(LoginActivity::class.java, shown.javaClass)
            AppLauncher.stopApp()
        }
    }
}
