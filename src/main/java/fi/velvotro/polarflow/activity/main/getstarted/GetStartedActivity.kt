/*
 * Runs a three-screen Compose onboarding flow: a main page with watch and sensor cards, plus one
 * page for each. Every page sits in a background scaffold and a pull-to-sync container that uses
 * the default sync features. An animated nav controller links the cards to their pages through
 * string routes, while the support buttons open external links through BrowserLauncher. In
 * onCreate the activity collects two boolean flows from GetStartedViewModel: one finishes with
 * result code 2, the other dispatches a back press. The view model loads device state on resume
 * and applies it on pause.
 */
package fi.velvotro.polarflow.activity.main.getstarted

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.compose.TransparentScaffoldingWithBackgroundImage
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.core.ui.pulltosync.PullToSync
import fi.velvotro.polarflow.util.BrowserLauncher
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import sync.SyncRequestFactory

@OptIn(ExperimentalAnimationApi::class)
class GetStartedActivity : GetStartedActivityBase() {

    /**
     * viewModels() scopes the view model to this activity, so its flows and device state survive
     * configuration changes.
     */
    private val viewModel: GetStartedViewModel by viewModels()

    /**
     * Base-class hooks hide the toolbar and the sync progress view but still allow a sync when the
     * screen resumes.
     */
    override fun shouldShowToolBar(): Boolean {
        return false
    }

    override fun shouldShowSyncProgressView(): Boolean {
        return false
    }

    override fun allowSyncOnResume(): Boolean {
        return true
    }

    @Composable
    private fun GetStartedNavigation() {
        val navController = rememberAnimatedNavController()
        // startDestination must match one of the routes registered in addNavGraph.
        AnimatedNavHost(
            navController = navController,
            startDestination = "get_started_main_view"
        ) {
            addNavGraph(navController, this)
        }
    }

    private fun addNavGraph(navController: NavHostController, builder: NavGraphBuilder) {
        with(builder) {
            // The main page's back action goes through the activity dispatcher. At the start
            // destination this reaches the callback from onCreate, which ends in finishOnBack.
            composable(route = "get_started_main_view") {
                // 2131231597: background drawable resource
                TransparentScaffoldingWithBackgroundImage(
                    2131231597,
                    ::goBack
                ) {
                    // The date lambdas are called when a sync runs, so each returns the current
                    // date at that moment rather than the date at composition.
                    PullToSync(
                        modifier = Modifier.fillMaxSize(),
                        { LocalDate.now() },
                        { LocalDate.now() },
                        features = SyncRequestFactory.defaultFeatures()
                    ) {

                        // The cards push routes onto the back stack, while Continue leaves the
                        // flow entirely through openMainScreen.
                        GetStartedMainPage(
                            onWatchCardClick = {
                                navController.navigate("get_started_watch_view")
                            },
                            onSensorCardClick = {
                                navController.navigate("get_started_sensor_view")
                            },
                            onContinueClick = ::openMainScreen,
                            onSupportClick = ::openSupportPage
                        )
                    }
                }
            }
            composable("get_started_watch_view") {

                // Sub-pages navigate up instead of dispatching back, so they return to the main
                // page without finishing the activity.
                TransparentScaffoldingWithBackgroundImage(
                    2131231597,
                    { navController.navigateUp() }
                ) {
                    PullToSync(
                        modifier = Modifier.fillMaxSize(),
                        { LocalDate.now() },
                        { LocalDate.now() },
                        features = SyncRequestFactory.defaultFeatures()
                    ) {
                        GetStartedWatchPage(
                            onSupportClick = ::openPairingWatchGuide
                        )
                    }
                }
            }
            composable("get_started_sensor_view") {

                TransparentScaffoldingWithBackgroundImage(
                    2131231597,
                    { navController.navigateUp() }
                ) {
                    PullToSync(
                        modifier = Modifier.fillMaxSize(),
                        { LocalDate.now() },
                        { LocalDate.now() },
                        features = SyncRequestFactory.defaultFeatures()
                    ) {
                        GetStartedSensorPage(
                            onSupportClick = ::openPairingSensorGuide
                        )
                    }
                }
            }
        }
    }

    private fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun openPairingWatchGuide() =
        openUrl(URL_PAIRING_WATCH_GUIDE)

    private fun openPairingSensorGuide() =
        openUrl(URL_PAIRING_SENSOR_GUIDE)

    private fun openMainScreen() =
        openMainActivity()

    private fun openSupportPage() =
        openUrl(URL_SUPPORT_PAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any back press that reaches this callback clears the get-started flag before finishing.
        onBackPressedDispatcher.addCallback {
            finishOnBack()
        }

        lifecycleScope.launch {
            // Only true emissions act and false ones are ignored. Collection runs in
            // lifecycleScope, so it is cancelled when the activity is destroyed.
            viewModel.pageStateFlow.collect {
                if (it) {
                    finishFromFlag()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.finishRequestedFlow.collect {
                if (it) {
                    // This is routed through the dispatcher rather than calling finish directly,
                    // so the registered back callback runs and clears the flag.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        setContent {
            ActivityScaffold {
                GetStartedNavigation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with loadCurrentDevice in onResume, so changes made while the screen was
        // visible are applied each time it leaves the foreground.
        viewModel.applyCurrentDevice()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadCurrentDevice()
    }

    private companion object {
        private const val URL_SUPPORT_PAGE =
            "https://support.example/en/support/app_and_compatible_devices" +
                "?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        private const val URL_PAIRING_WATCH_GUIDE =
            "https://support.example/en/pairing-watch?blredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
        private const val URL_PAIRING_SENSOR_GUIDE =
            "https://support.example/en/pairing-sensor?blredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
    }

    /**
     * BrowserLauncher receives the root view and a lambda that starts the intent, so it decides
     * whether the browser is launched or an error is shown.
     */
    private fun openUrl(url: String) =
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }.let { intent ->
            BrowserLauncher.launchBrowserOrShowError(mRootView) { startIntent(intent) }
        }

    private fun startIntent(intent: Intent) =
        startActivity(intent)

    private fun openMainActivity() {
        // The flag is cleared before launching. NEW_TASK combined with CLEAR_TASK replaces the
        // whole task, so back from MainActivity cannot return here, and the extra asks it to open
        // its start fragment.
        MainActivity.setGetStartedFlag(false)
        Intent(applicationContext, MainActivity::class.java).apply {
            putExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.let { intent ->
            startActivity(intent)
        }
    }

    private fun finishFromFlag() {
        // Unlike finishOnBack, this path leaves the get-started flag untouched.
        setResult(2)
        finish()
    }

    private fun finishOnBack() {
        MainActivity.setGetStartedFlag(false)
        finish()
    }
}
