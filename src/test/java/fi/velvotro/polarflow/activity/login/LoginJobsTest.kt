package fi.velvotro.polarflow.activity.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginJobsTest {

    @After
    fun signOutAfterTheTest() {
        signOut()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    @Test
    fun physicalReminderStoresTheConfirmedHeightAndWeightAndCloses() {
        signedIn(42)
        runBlocking { BaseApplication.getComponent().get(UserPreferencesRepository::class.java).setIsImperial(false) }
        val reminder = AppLauncher.startApp(PhysicalReminderActivity::class.java.name, "")
        val submit = reminder.findViewById<Button>(R.id.physical_reminder_dialog_continue)
        AppLauncher.idleUntil({ submit.isEnabled }, 10_000)

        reminder.findViewById<EditText>(R.id.physical_reminder_dialog_height).setText("181")
        reminder.findViewById<EditText>(R.id.physical_reminder_dialog_weight).setText("72.5")
        submit.performClick()
        AppLauncher.idleUntil({ reminder.isFinishing }, 10_000)

        assertTrue(reminder.isFinishing)
        val stored = BaseApplication.getComponent().get(PhysicalInformationCoroutineJavaAdapter::class.java).getLocalPhysicalInformation()
        assertEquals(181f, stored.height, 0.01f)
        assertEquals(72.5f, stored.weight, 0.01f)
        AppLauncher.stopApp()
    }

    /** The user returns to the app while the remote minimum is above this version: the screen shown opens the update gate, which opens the store. */
    @Test
    fun aVersionBelowTheServersMinimumAsksForTheUpdateWhichOpensTheStore() {
        AppLauncher.startApp("", "")
        // the remote configuration asks for a version above this one
        val versions = "{\"min_allowed_version\":\"99.0.0\",\"min_recommended_version_v2\":\"0.0.0\"}"
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("application_update_android_versions" to versions))
        AppLauncher.stopApp()

        // the user comes back: the screen shown leaves for the update gate
        val shown = AppLauncher.startApp("", "")
        assertEquals(MandatoryUpdateActivity::class.java, shown.javaClass)
        shown.findViewById<View>(R.id.mandatory_update_button).performClick()
        val store = shadowOf(shown).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=fi.velvotro.polarflow", store.dataString)
        AppLauncher.stopApp()
    }
}

/** Signs the user out as the app does, so that no signed-in user is left for the next test. */
internal fun signOut() {
    runBlocking { BaseApplication.getComponent().get(SingleSignOnManager::class.java).logOut() }
}

/** A phone's web browser (the app opens web pages in one). */
internal fun installBrowser() {
    val browser = ComponentName("org.test.browser", "org.test.browser.Browser")
    val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    packages.installPackage(PackageInfo().apply {
        packageName = browser.packageName
        signatures = arrayOf(Signature("0102"))
        applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
    })
    packages.addActivityIfNotPresent(browser)
    packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("http")
        addDataScheme("https")
    })
}

/** Runs the main looper, its clock moving on (Compose draws frames by it), until the condition holds. */
internal fun settleUntil(condition: () -> Boolean, millis: Long): Boolean =
    AppLauncher.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }, millis)

/** Taps the Compose element with the test tag, as a user does, and lets the screen settle. */
internal fun clickTag(activity: Activity, tag: String) {
    val target = find(tagged(activity, tag)) { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: error("$tag takes no click")
    assertTrue(target.config[SemanticsActions.OnClick].action!!.invoke())
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
}

/** The text that the Compose element with the test tag shows. */
internal fun textOfTag(activity: Activity, tag: String): String =
    find(tagged(activity, tag)) { it.config.getOrNull(SemanticsProperties.Text) != null }
        ?.config?.get(SemanticsProperties.Text)?.joinToString("") ?: error("$tag shows no text")

private fun tagged(activity: Activity, tag: String): SemanticsNode {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    val root = composeRoot(activity.window.decorView) ?: error("no Compose content")
    return find(root.semanticsOwner.unmergedRootSemanticsNode) {
        it.config.getOrNull(SemanticsProperties.TestTag) == tag
    } ?: error("no element tagged $tag in " + tags(root.semanticsOwner.unmergedRootSemanticsNode))
}

private fun composeRoot(view: View): RootForTest? = view as? RootForTest
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

private fun tags(node: SemanticsNode): List<String> =
    listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag)) + node.children.flatMap { tags(it) }

private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
    if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }

/**
 * The app's API server on this machine (flow.base_url): answers each "METHOD /path" with the body [answer] gives (empty:
 * none) and records "METHOD /path body" of each request.
 */
internal class LocalServer(private val answer: (String) -> String) : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = AppLauncher.serve { exchange ->
        val call = exchange.requestMethod + " " + exchange.requestURI.path
        requests.add(call + " " + exchange.requestBody.readBytes().decodeToString())
        val body = answer(call).toByteArray()
        exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    override fun close() = AppLauncher.stopServing(server)
}

/** The first view of the type under [view], e.g. a row's check box. */
internal fun <T : View> firstOf(view: View, type: Class<T>, test: (T) -> Boolean = { true }): T? =
    if (type.isInstance(view) && test(type.cast(view)!!)) type.cast(view)
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { firstOf(group.getChildAt(it), type, test) } }
