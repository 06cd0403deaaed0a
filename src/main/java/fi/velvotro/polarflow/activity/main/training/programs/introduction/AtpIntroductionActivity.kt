/*
 * Shows a two-screen Compose flow: an introduction page, then a completion page reached by
 * navigating to the "atp_purchase_completed_view" route. Both screens only report user choices
 * through callbacks, and the activity turns each one into an action. Links open in Custom Tabs,
 * the dismiss choices close the activity, and continuing starts AtpSetUpActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.AtpIntroductionViewModel
import fi.velvotro.polarflow.activity.main.training.programs.setup.AtpSetUpActivity
import fi.velvotro.polarflow.core.utils.TermsUrlProvider
import javax.inject.Inject

/**
 * Hilt fills webUtils here; it is read only when the terms link is tapped, well after onCreate.
 */
@AndroidEntryPoint
class AtpIntroductionActivity : IntroductionActivityBase() {

    @Inject
    lateinit var webUtils: TermsUrlProvider

    /**
     * viewModels() ties this view model to the activity, so introductionPage gets the same
     * instance across recompositions and configuration changes.
     */
    val viewModel by viewModels<AtpIntroductionViewModel>()

    override fun shouldShowToolBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ActivityScaffold {
                AtpIntroductionNavigation()
            }
        }
    }

    /**
     * The tab opens over this activity, so returning from it leaves the navigation state as it
     * was.
     */
    private fun launchCustomTab(url: String) {
        val customTabActivityHelper = CustomTabsIntent.Builder().build()

        customTabActivityHelper.launchUrl(this, Uri.parse(url))
    }

    /**
     * Finishing after the start removes this activity from the back stack, so Back from setup does
     * not return here.
     */
    private fun startSetUpActivity() {
        startActivity(Intent(this, AtpSetUpActivity::class.java))
        finish()
    }

    @Composable
    private fun AtpIntroductionNavigation() {
        val navController = rememberNavController()
        // startDestination must match the route string declared below, or the host has no first
        // screen to show.
        NavHost(
            navController = navController,
            startDestination = "atp_introduction_view"
        ) {
            composable("atp_introduction_view") {
                // navigate() pushes the completion route without popping, so system Back from it
                // returns to this page.
                introductionPage(
                    introductionViewModel = viewModel,
                    onGetProgram = { navController.navigate("atp_purchase_completed_view") },
                    onOpenProductDescription = {
                        launchCustomTab("https://support.vendor.example/en/fitness-program?blredir&utm_source=App_InApp_Link&utm_medium=in-app")
                    },
                    openTermsOfUse = { launchCustomTab(webUtils.getTermsOfUseUrl()) },
                    onNoThanksSelected = { finish() }
                )
            }

            composable("atp_purchase_completed_view") {
                // Continue leaves the flow for setup, while closing simply ends the activity.
                AtpPurchaseCompletedPage(
                    onContinueClick = { startSetUpActivity() },
                    onCloseView = { finish() }
                )
            }
        }
    }
}
