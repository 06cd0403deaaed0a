package fi.velvotro.polarflow.activity.login

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.sync.FlowClientFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.velvotro.services.product.api.ProductServiceModelProto.DeviceData
import com.velvotro.services.product.api.ProductServiceModelProto.PbDate
import com.velvotro.services.product.api.ProductServiceModelProto.PbDeviceInfo
import com.velvotro.services.product.api.ProductServiceModelProto.PbSystemDateTime
import com.velvotro.services.product.api.ProductServiceModelProto.PbTime
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.training.programs.ProgramsFragment
import fi.velvotro.polarflow.activity.main.trainingrecording.TrainingRecordingSettingsActivity
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.models.useraccount.LoginState
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.time.Duration
import java.util.Base64
import java.util.Collections
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.RedirectUriReceiverActivity
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import settings.TrainingPlanRepository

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

    /** The user, who accepted the EULA earlier, opens the app with the phone's Bluetooth off: the login screen asks to turn it on. */
    @Test
    fun theLoginScreenAsksToTurnBluetoothOnWhenItIsOff() {
        // the app's first start binds its Bluetooth service
        AppLauncher.startApp("", "")
        AppLauncher.stopApp()
        val settings = BaseApplication.getComponent().get(TrainingPlanRepository::class.java)
        settings.putBoolean("eula_accepted", true)
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
            BaseActivity.resetForegroundStatus()

            val login = AppLauncher.startApp("", "") as LoginActivity
            val asked = generateSequence { shadowOf(login).nextStartedActivityForResult }.map { it.intent.action }.toList()
            assertTrue(asked.toString(), BluetoothAdapter.ACTION_REQUEST_ENABLE in asked)
            AppLauncher.stopApp()
        } finally {
            settings.putBoolean("eula_accepted", false)
            BaseActivity.resetForegroundStatus()
        }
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

    /**
     * The app's links (in-app messages' actions; `am start -a VIEW -d URI`) go through the login screen to the main
     * screen of a signed-in user with a watch: the programs tab, and the training page of the start tab with its settings.
     */
    @Test
    fun theAppsLinksOpenTheProgramsTabAndTheTrainingSettings() = LocalServer { null }.use {
        signedIn(42)
        UserDataRepository.getInstance().markPhysicalInformationChanged()
        AppLauncher.storeUserDevice("A1B2C3D4", DeviceData.newBuilder().setDeviceInfo(PbDeviceInfo.newBuilder().setModelName("Polar Grit X"))
            .setRegistered(PbSystemDateTime.newBuilder().setDate(PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                .setTime(PbTime.newBuilder().setHour(10))))

        val programs = opened("flowapp://programs") as FragmentActivity
        assertTrue(AppLauncher.idleUntil({ shown(programs.supportFragmentManager, ProgramsFragment::class.java) }, 10_000))
        AppLauncher.stopApp()
        val settings = opened("flowapp://training_recording?view=settings")
        assertEquals(TrainingRecordingSettingsActivity::class.java, settings.javaClass)
        AppLauncher.stopApp()
    }

    /**
     * Sign-in: the login button opens the sign-on page in the browser; the page sends the browser back to the app
     * (flowapp://authorize) with a code, which the app exchanges at the sign-on server for the user's token; the user's
     * app then starts.
     */
    @Test
    fun signInExchangesTheBrowsersCodeForTheUsersToken() = LocalServer { null }.use {
        SignOnServer().use { signOn ->
            val login = AppLauncher.startApp("", "") as LoginActivity
            val (request, management) = openSignOnPage(login)
            val page = shadowOf(management.get()).nextStartedActivity.data!!
            assertEquals(signOn.url + "oauth/authorize", page.buildUpon().clearQuery().build().toString())

            val redirect = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("flowapp://authorize?code=c0de&state=" + page.getQueryParameter("state")))).setup()
            management.newIntent(shadowOf(redirect.get()).nextStartedActivity).resume()
            shadowOf(login).receiveResult(request, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

            val users = BaseApplication.getComponent().get(UserRepository::class.java)
            settleUntil({ users.getUserId() == 55L }, 20_000)
            assertTrue(signOn.requests.toString(), signOn.requests.any { it.startsWith("POST /oauth/token ") && "code=c0de" in it })
            assertEquals(55L, users.getUserId())
            assertEquals(signOn.token, BaseApplication.getComponent().get(SingleSignOnManager::class.java).getAccessTokenBlocking())
            // the login screen then fetches the user's profile for the app (the sign-in's sync) and opens the main screen
            assertEquals(request.component, shadowOf(login).nextStartedActivity.component)   // appauth's, for its result
            settleUntil({ shadowOf(login).peekNextStartedActivity() != null }, 30_000)
            assertTrue(it.requests.toString(), it.requests.any { call -> call.startsWith("GET /v2/users/55 ") })
            assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity?.component?.className)
            AppLauncher.stopApp()
        }
    }

    /** The user leaves the sign-on page without signing in: the login screen offers its buttons again; no one is signed in. */
    @Test
    fun aCancelledSignInReturnsToTheLoginPage() = SignOnServer().use { signOn ->
        val login = AppLauncher.startApp("", "") as LoginActivity
        val (request, management) = openSignOnPage(login)
        // back from the browser: appauth's screen resumes with no answer and gives up
        management.pause().resume()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(management.get()).resultCode)
        shadowOf(login).receiveResult(request, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

        val model = ViewModelProvider(login)[LoginViewModel::class.java]
        assertTrue(settleUntil({ model.getLoginState().value is LoginState.LoggedOut }, 20_000))
        assertTrue(signOn.requests.toString(), signOn.requests.isEmpty())
        assertEquals(0L, BaseApplication.getComponent().get(UserRepository::class.java).getUserId())
        AppLauncher.stopApp()
    }

    /**
     * A call that the API answers 401 (the user's token has expired) gets a new token from the sign-on server with the
     * stored refresh token and is sent again with it; the new token is stored.
     */
    @Test
    fun anExpiredTokenIsRefreshedAndTheCallSentAgain() = SignOnServer().use { signOn ->
        val calls = Collections.synchronizedList(mutableListOf<String>())
        val api = AppLauncher.serve { exchange ->
            val bearer = exchange.requestHeaders.getFirst("Authorization")
            calls.add(bearer)
            exchange.sendResponseHeaders(if (bearer == "Bearer " + signOn.refreshed) 200 else 401, -1)
            exchange.close()
        }
        try {
            // the user signed in earlier and left the app: it keeps the sign-in's state with the refresh token
            AppLauncher.startApp("", "")
            AppLauncher.stopApp()
            val config = AuthorizationServiceConfiguration(Uri.parse(signOn.url + "oauth/authorize"), Uri.parse(signOn.url + "oauth/token"))
            val authorization = AuthorizationResponse.Builder(AuthorizationRequest.Builder(config, "flowapp.android",
                ResponseTypeValues.CODE, Uri.parse("flowapp://authorize")).build()).setAuthorizationCode("c0de").build()
            val tokens = TokenResponse.Builder(authorization.createTokenExchangeRequest()).setTokenType("Bearer")
                .setAccessToken(signOn.token).setRefreshToken("r1").build()
            runBlocking { BaseApplication.getComponent().get(UserRepository::class.java)
                .setCurrentUser(55, AuthState(authorization, tokens, null).jsonSerializeString()) }

            // the app's calls run off the main thread (the token request answers on it)
            val client = BaseApplication.getComponent().get(FlowClientFactory::class.java).client
            val call = client.newCall(Request.Builder().url(System.getProperty("flow.base_url") + "v2/users/55").build())
            val answered = java.util.concurrent.CompletableFuture.supplyAsync { call.execute().use { it.code } }
            AppLauncher.idleUntil({ answered.isDone }, 20_000)
            assertEquals(200, answered.getNow(0))
            assertEquals(listOf("Bearer " + signOn.token, "Bearer " + signOn.refreshed), calls.toList())
            assertTrue(signOn.requests.toString(), signOn.requests.any { it.startsWith("POST /oauth/token ") && "refresh_token=r1" in it })
            assertEquals(signOn.refreshed, BaseApplication.getComponent().get(SingleSignOnManager::class.java).getAccessTokenBlocking())
        } finally {
            AppLauncher.stopApp()
            AppLauncher.stopServing(api)
        }
    }
}

/**
 * Taps the login screen's sign-in button once its page is shown: appauth's screen, started for its result, opens the
 * sign-on page in the browser. The request and appauth's screen.
 */
private fun openSignOnPage(login: LoginActivity): Pair<Intent, ActivityController<AuthorizationManagementActivity>> {
    installBrowser()
    val model = ViewModelProvider(login)[LoginViewModel::class.java]
    settleUntil({ model.getLoginState().value is LoginState.LoggedOut }, 20_000)
    // Frames come as the clock moves on, not at once: the loading indicator that follows the tap never ends.
    ShadowChoreographer.setPaused(true)
    clickTag(login, "loginButton")
    settleUntil({ shadowOf(login).peekNextStartedActivityForResult() != null }, 10_000)
    val request = shadowOf(login).nextStartedActivityForResult.intent
    return request to Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
}

/** The screen that a link opens, the login screen routing on once it has read the login status. */
private fun opened(link: String): Activity {
    val shown = AppLauncher.startApp(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    if (shown !is LoginActivity) return shown
    assertTrue(settleUntil({ shadowOf(shown).peekNextStartedActivity() != null }, 10_000))
    return AppLauncher.startApp(shadowOf(shown).nextStartedActivity)
}

private fun shown(manager: FragmentManager, type: Class<out Fragment>): Boolean =
    manager.fragments.any { type.isInstance(it) || shown(it.childFragmentManager, type) }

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
 * none; null: 404) and records "METHOD /path body" of each request.
 */
internal class LocalServer(private val answer: (String) -> String?) : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = AppLauncher.serve { exchange ->
        val call = exchange.requestMethod + " " + exchange.requestURI.path
        requests.add(call + " " + exchange.requestBody.readBytes().decodeToString())
        val answered = answer(call)
        val body = answered?.toByteArray() ?: ByteArray(0)
        exchange.sendResponseHeaders(if (answered == null) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    override fun close() = AppLauncher.stopServing(server)
}

/** The first view of the type under [view], e.g. a row's check box. */
internal fun <T : View> firstOf(view: View, type: Class<T>, test: (T) -> Boolean = { true }): T? =
    if (type.isInstance(view) && test(type.cast(view)!!)) type.cast(view)
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { firstOf(group.getChildAt(it), type, test) } }

/**
 * The sign-on server on this machine (flow.auth_url), over https as the app requires, with a certificate made for the
 * run that the JVM trusts: its token endpoint gives user 55 a token (a JWT whose subject is the user) for any code,
 * another for a refresh token.
 */
internal class SignOnServer : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val token = jwt("x")
    /** The token that a refresh gives. */
    val refreshed = jwt("y")
    private val server: HttpsServer
    val url: String

    init {
        val store = File.createTempFile("sign-on", ".p12").apply { delete(); deleteOnExit() }
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keyalg", "RSA",
            "-alias", "server", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "password", "-keypass", "password").redirectErrorStream(true).start()
        assertEquals(keytool.inputStream.readBytes().decodeToString(), 0, keytool.waitFor())
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "password".toCharArray()) } }
        // the host's TLS (Robolectric's Conscrypt)
        val ssl = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "password".toCharArray()) }.keyManagers,
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }.trustManagers, null)
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.createContext("/") { exchange ->
            val call = exchange.requestMethod + " " + exchange.requestURI.path
            requests.add(call + " " + exchange.requestBody.readBytes().decodeToString())
            val body = if (call == "POST /oauth/token") {
                val given = if ("grant_type=refresh_token" in requests.last()) refreshed else token
                "{\"access_token\":\"$given\",\"token_type\":\"Bearer\",\"expires_in\":3600,\"refresh_token\":\"r1\"}".toByteArray()
            } else null
            if (body != null) exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> body?.let { out.write(it) } }
        }
        server.start()
        url = "https://127.0.0.1:${server.address.port}/"
        System.setProperty("flow.auth_url", url)
    }

    override fun close() {
        server.stop(0)
        System.clearProperty("flow.auth_url")
    }

    private fun jwt(signature: String) = listOf("{\"alg\":\"none\"}", "{\"sub\":\"55\",\"exp\":4102444800}", signature)
        .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
}
