/*
 * Runs the post-registration flow as three Compose pages: a success page, physical information,
 * then activity level. The last two pages share one activity-scoped view model. Navigation moves
 * forward through a NavHost. The last page's next click closes the activity and sends the user
 * either back into the FTU or on to MainActivity, depending on an intent extra.
 */
package fi.velvotro.polarflow.activity.login.registration

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.ftu.FtuActivity
import fi.velvotro.polarflow.core.utils.Logger

class RegistrationFinalisationActivity :
    RegistrationFinalisationActivityBase() {
  /**
   * Scoped to the activity, so the physical-information and activity-level pages read and write
   * the same instance.
   */
  val viewModel: RegistrationFinalisationViewModel by viewModels()

  override fun allowSyncOnResume() = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      ActivityScaffold {
        renderNavigation()
      }
    }
  }

  override fun shouldShowToolBar() = false

  override fun shouldShowSyncProgressView() = false

  @Composable
  private fun renderNavigation() {
    // rememberNavController keeps the same controller and back stack across recompositions.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = "registration_finalisation_main_view"
    ) {
      composable(
          route = "registration_finalisation_main_view"
      ) {
        // An enabled empty handler keeps Back from closing the activity on the success page.
        BackHandler(enabled = true) {}
        RegistrationSuccessfulPage {
          // Navigating pushes onto the back stack, so Back from the physical settings page returns
          // here, where Back is then blocked.
          navController.navigate("registration_finalisation_physical_settings_view")
        }
      }

      composable(
          route = "registration_finalisation_physical_settings_view"
      ) {
        RegistrationPhysicalInformationPage(
            onContinueClick = {
              navController.navigate("registration_finalisation_activity_goal_settings_view")
            },
            viewModel = viewModel
        )
      }

      composable(
          route = "registration_finalisation_activity_goal_settings_view"
      ) {
        RegistrationActivityLevelPage(
            onNextClick = { routeAfterRegistration() },
            viewModel = viewModel
        )
      }
    }
  }

  private fun routeAfterRegistration() {
    // A missing extras bundle or a missing key both give false, which leads to MainActivity.
    val ftuOngoing = intent.extras
        ?.getBoolean(
            "fi.velvotro.polarflow.activity.login.registration.EXTRA_REGISTRATION_FTU_ONGOING"
        ) ?: false

    if (ftuOngoing) {
      openFtuActivity()
    } else {
      openMainActivity()
    }
  }

  private fun openFtuActivity() {
    val intent = Intent(this, FtuActivity::class.java)
    // This flag is the only extra passed; the original intent's data and extras are not forwarded
    // on this path.
    intent.putExtra("fi.velvotro.polarflow.activity.main.ftu.EXTRA_SKIP_TO_SETTING_UP_VIEW", true)
    startActivity(intent)
    finish()
  }

  private fun openMainActivity() {
    val intent = Intent(this, MainActivity::class.java)

    // Copies the incoming data URI and every incoming extra, including the FTU flag, before adding
    // the get-started flag on top.
    intent.data = getIntent().data
    getIntent().extras?.let(intent::putExtras)
    intent.putExtra("fi.velvotro.polarflow.activity.main.EXTRA_START_GET_STARTED_ACTIVITY", true)

    // Called only on the MainActivity path, never when returning to the FTU, and before the new
    // activity starts.
    BaseApplication.onRegistrationFinalised()

    this.startActivity(intent)
    Logger.debug(TAG, "Opening MainActivity")
    this.finish()
  }

  companion object {
    private const val TAG = "RegistrationFinalisationActivity"
  }
}
