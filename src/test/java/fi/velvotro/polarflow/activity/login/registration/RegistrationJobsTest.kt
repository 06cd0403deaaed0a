/*
 * Drives the registration and introduction screens under Robolectric, from a signed-in state
 * through to the main screen or to stored physical information. View-based screens are stepped by
 * clicking buttons, and the next screen is launched by hand from the intent the previous one
 * recorded. Compose pages are read and filled through their semantics tree by test tag, using the
 * typeInto helper at the end. Each test signs in first and stops the app at its end.
 */
package fi.velvotro.polarflow.activity.login.registration

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.featureintroduction.FeatureIntroductionActivity
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import app.messaging.BackgroundExecutor
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import fi.velvotro.polarflow.activity.login.clickTag
import fi.velvotro.polarflow.activity.login.settleUntil
import fi.velvotro.polarflow.activity.login.textOfTag
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegistrationJobsTest {

    /**
     * Runs even when a test fails, so a session left by one test never reaches the next.
     */
    @After
    fun signOutAfterTheTest() = signOut()

    @Test
    fun theIntroductionsOfANewWatchLeadToTheReadyScreenAndOnToTheMainScreen() {
        signedIn(42)
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // as the watch set-up (FtuActivity) opens it: heart rate and sleep pages, then the device is ready
        val intro = instrumentation.startActivitySync(Intent(instrumentation.targetContext, FeatureIntroductionActivity::class.java)
            .putExtra("ACTION_LIST", intArrayOf(2, 1, 5, 0))
            .putExtra("fi.velvotro.polarflow.activity.login.registration.FTU_STARTED_BEFORE_LOGIN", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        // Each click moves on one page, and the second leaves the last introduction page.
        intro.findViewById<Button>(R.id.feature_introduction_next_button).performClick()
        intro.findViewById<Button>(R.id.feature_introduction_next_button).performClick()
        // Robolectric only records started activities, so the ready screen is launched from that
        // recorded intent; the instrumentation context is not an activity, hence the new-task
        // flag.
        val ready = instrumentation.startActivitySync(shadowOf(intro).nextStartedActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        assertEquals(RegistrationDeviceReadyForUseActivity::class.java, ready.javaClass)
        ready.findViewById<Button>(R.id.secondary_button).performClick()

        // nextStartedActivity hands back the recorded intent instead of opening the main screen,
        // so only its target class can be checked.
        assertEquals(MainActivity::class.java.name, shadowOf(ready).nextStartedActivity.component!!.className)
        assertTrue(ready.isFinishing)
        AppLauncher.stopApp()
    }

    @Test
    fun leavingTheSleepIntroductionBeforeItsSettingsHaveLoadedClosesItCleanly() {
        signedIn(42)
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // the app's background threads are busy a while, so the sleep page's load of the user's settings waits
        val busy = CountDownLatch(1)
        // Five tasks block on the latch and occupy the background threads, so the page's settings
        // load queues behind them and is still pending when the page closes.
        repeat(5) { BackgroundExecutor.getInstance().execute { busy.await() } }
        try {
            // Starts the page while the threads are blocked.
            val intro = AppLauncher.startApp(Intent(instrumentation.targetContext, FeatureIntroductionActivity::class.java)
                .putExtra("ACTION_LIST", intArrayOf(1)))
            // A second of main-thread time lets the page lay out; its field is there although its
            // value has not loaded yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertNotNull(intro.findViewById<TextView>(R.id.sleep_introduction_preferred_time_value))
            // the user leaves the page before the load has finished
            AppLauncher.stopApp()
        } finally {
            // Releases the blocked tasks even if an assertion above failed, so the threads are not
            // left waiting for later tests.
            busy.countDown()
        }
        // all five threads free again: the load has finished and handed its result to the main thread, which takes it
        val free = CountDownLatch(5)
        // Each task counts down and then waits, so the latch reaches zero only when five tasks run
        // at once, meaning the earlier queued work, the load included, has run.
        repeat(5) { BackgroundExecutor.getInstance().execute { free.countDown(); free.await() } }
        assertTrue(free.await(10, TimeUnit.SECONDS))
        // Runs the result the load posted to the main thread after its page has stopped; the test
        // passes if that raises nothing.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aNewUserFinishesRegistrationThroughItsPagesAndTheirAnswersAreStoredForTheSync() {
        signedIn(42)
        // Frames follow the clock: the success page's check mark animates and the pages slide.
        ShadowChoreographer.setPaused(true)
        // as the login screen opens it for a user who has just registered (no watch set-up going on)
        val page = AppLauncher.startApp(RegistrationFinalisationActivity::class.java.name, "")
        // textOfTag throws until the tagged node exists, so runCatching turns it into a plain true
        // or false for polling.
        settleUntil({ runCatching { textOfTag(page, "successText") }.isSuccess }, 10_000)
        assertEquals(page.getString(R.string.registration_successful), textOfTag(page, "successText"))
        clickTag(page, "continueButton")

        val physical = page.getString(R.string.title_basic_physical_information)
        // The title check waits for the new page, since the old one can still be in the tree while
        // it slides away.
        settleUntil({ runCatching { textOfTag(page, "titleText") }.getOrNull() == physical }, 10_000)
        assertEquals(physical, textOfTag(page, "titleText"))
        typeInto(page, "heightTextInput", "178")
        typeInto(page, "weightTextInput", "71.5")
        clickTag(page, "continueButton")

        // the previous page slides away
        val almostDone = page.getString(R.string.you_re_almost_done)
        settleUntil({ runCatching { textOfTag(page, "titleText") }.getOrNull() == almostDone }, 10_000)
        assertEquals(almostDone, textOfTag(page, "titleText"))
        clickTag(page, "nextButton")
        // peek leaves the intent in place so it can be taken again further down.
        settleUntil({ shadowOf(page).peekNextStartedActivity() != null }, 10_000)

        // Read once the next screen has been started, so the answers have been saved by then.
        val stored = runBlocking {
            BaseApplication.getComponent().get(UserPhysicalInformationRepository::class.java).getLocalPhysicalInformation()
        }
        assertEquals(178f, stored.height, 0.01f)
        assertEquals(71.5f, stored.weight, 0.01f)
        // Sex and typical day were not entered on any page, so these are the values the pages keep
        // when left untouched.
        assertTrue(stored.isMale)
        assertEquals(1, stored.typicalDay)
        // then the main screen, which starts the get-started guide
        val main = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("fi.velvotro.polarflow.activity.main.EXTRA_START_GET_STARTED_ACTIVITY", false))
        assertTrue(page.isFinishing)
        AppLauncher.stopApp()
    }

    @Test
    fun imperialHeightIsTakenInFeetAndInchesAndCheckedInCentimetres() {
        // Here the view model is obtained with the login activity as its owner, without opening
        // the finalisation screen.
        val login = AppLauncher.startApp("", "") as ComponentActivity
        AppLauncher.signIn(42)
        // Set before the view model is created, so that its first loaded state already uses
        // imperial units.
        runBlocking { BaseApplication.getComponent().get(UserPreferencesRepository::class.java).setIsImperial(true) }
        // the screen's own view model, from the app's factory
        val model = ViewModelProvider(login)[RegistrationFinalisationViewModel::class.java]
        // The state starts null until the view model has loaded the settings.
        AppLauncher.idleUntil({ model.physicalSettingsState.value != null }, 10_000)
        assertFalse(model.physicalSettingsState.value!!.useMetricUnits)

        model.onHeightChanged("5")
        model.onInchesChanged("11")
        model.onWeightChanged("160")
        assertTrue(model.physicalSettingsState.value!!.isContinueEnabled)
        // Returns true when the values were stored.
        assertTrue(runBlocking { model.savePhysicalInformation() })
        val stored = runBlocking {
            BaseApplication.getComponent().get(UserPhysicalInformationRepository::class.java).getLocalPhysicalInformation()
        }
        // 5 ft 11 in is 71 in, times 2.54 is 180.34 cm; 160 lb times 0.4536 is 72.57 kg.
        assertEquals(180.3f, stored.height, 0.1f)
        assertEquals(72.6f, stored.weight, 0.1f)

        // 2 ft 11 in is 89 cm, below the shortest height taken
        model.onHeightChanged("2")
        assertFalse(model.physicalSettingsState.value!!.isValidHeight)
        // Nothing is stored, so the values checked above stay in place.
        assertFalse(runBlocking { model.savePhysicalInformation() })
        AppLauncher.stopApp()
    }
}

/** Types the text into the Compose text field with the test tag, as a user does. */
private fun typeInto(activity: Activity, tag: String, text: String) {
    // Depth-first search of the view tree for the first view that hosts Compose content; the
    // double-bang below fails if the window has none.
    fun rootOf(view: android.view.View): androidx.compose.ui.node.RootForTest? = view as? androidx.compose.ui.node.RootForTest
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { rootOf(group.getChildAt(it)) } }
    // The unmerged tree keeps the tagged node and its text-taking child as separate nodes.
    val root = rootOf(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    // Pre-order depth-first search that returns the first matching node, the starting node
    // included.
    fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }
    val field = find(root) { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: error("no field tagged $tag")
    // The tagged node can be a wrapper, so the node that takes text is looked for inside it.
    val input = find(field) { it.config.getOrNull(SemanticsActions.SetText) != null } ?: error("$tag takes no text")
    // The action returns whether the field accepted the text.
    assertTrue(input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)))
    // The condition never holds, so this only lets 300 ms pass for the new text to reach the
    // page's state.
    settleUntil({ false }, 300)
}
