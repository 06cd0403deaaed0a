/*
 * Runs the first-time setup flow for a newly found device as a Compose navigation graph of five
 * routes, all sharing one FtuViewModel. onCreate picks the start route from an intent extra and
 * records whether setup began before login. Each page gets callbacks that either move to another
 * route inside the NavHost or start a separate activity and finish this one. The before-login flag
 * is forwarded to the feature introduction, update and registration-ready activities, but not to
 * MainActivity. onResume asks again for watch location permission whenever the view model's
 * registration result holds a device.
 */
package fi.velvotro.polarflow.activity.main.ftu

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.login.registration.RegistrationDeviceReadyForUseActivity
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.featureintroduction.FeatureIntroductionActivity
import fi.velvotro.polarflow.activity.main.ftu.settings.distinct.FtuAtdSettingsPage
import fi.velvotro.polarflow.activity.main.ftu.settings.FtuCommonDeviceSettingsPage
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel
import fi.velvotro.polarflow.activity.main.fwupdate.TrainingComputerUpdateActivity
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.notifications.FlowNotificationManager
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDevice
import fi.velvotro.polarflow.util.RequestPermissionUtils
import javax.inject.Inject
import notifications.NotificationServiceManager
import app.background.DeviceToasts

/**
 * Main FTU flow activity.
 * Uses Jetpack Compose Navigation to manage navigation between screens.
 */
class FtuActivity : FtuBaseActivity() {

    /**
     * These three injected managers are used only to hand them to
     * TrainingComputerUpdateActivity.startUpdateActivity.
     */
    @Inject
    lateinit var notificationServiceManager: NotificationServiceManager

    @Inject
    lateinit var flowNotificationManager: FlowNotificationManager

    @Inject
    lateinit var deviceManager: DeviceManager

    /**
     * Written only in onCreate: it is true only when the skip-to-setting-up extra is present and
     * true, otherwise false.
     */
    private var setUpFtuBeforeLogin = false
    /**
     * Because viewModels() scopes the instance to the activity, every route below gets the same
     * FtuViewModel and its state.
     */
    val viewModel: FtuViewModel by viewModels()

    @Composable
    private fun FtuNavigation(startDestination: String) {
        // The controller lives only inside this composition, so each navigate call below stacks
        // routes within this activity's back stack.
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = startDestination
        ) {
            // Device Found View
            composable(route = "ftu_device_found_view") {
                // Leaving this page for the setting-up page is the only in-graph transition it
                // triggers; closing ends the whole activity.
                FtuDeviceFoundPage(
                    viewModel = viewModel,
                    onCloseView = { finish() },
                    showEnableLocationDialog = { showEnableLocationDialogIfNeeded() },
                    openSettingUpPage = {
                        navController.navigate("ftu_setting_up_view")
                    }
                )
            }

            // Setting Up View
            composable(route = "ftu_setting_up_view") {
                // This page can branch to four other activities, two further routes, or finish.
                FtuSettingUpPage(
                    viewModel = viewModel,
                    onShowFeatureIntroduction = { openFeatureIntroductionActivity(it) },
                    onNavigateToRegistrationReady = { device -> startRegistrationDeviceReadyActivity(device) },
                    onShowTrainingComputerUpdate = { openTrainingComputerUpdateActivity(it) },
                    onNavigateToMain = {
                        DeviceToasts.showDeviceName(this@FtuActivity, it)
                        startMainActivity()
                    },
                    onNavigateToWearDeviceSetUpDone = { navController.navigate("ftu_wear_device_set_up_done_view") },
                    onHandleDeviceSelected = { device ->
                        navController.navigate("ftu_common_device_settings_view")
                        requestDevicePermissions(device)
                    },
                    onCloseView = { finish() }
                )
            }

            // Wear Device Set Up Done View
            composable(route = "ftu_wear_device_set_up_done_view") {
                FtuWearDeviceSetUpDonePage(
                    viewModel = viewModel,
                    onShowFeatureIntroduction = { openFeatureIntroductionActivity(it) },
                    onNavigateToMain = { startMainActivity() },
                    onCloseView = { finish() }
                )
            }

            // Common Device Settings View
            composable(route = "ftu_common_device_settings_view") {
                FtuCommonDeviceSettingsPage(
                    viewModel = viewModel,
                    onShowFeatureIntroduction = { openFeatureIntroductionActivity(it) },
                    onNavigateToRegistrationReady = { device -> startRegistrationDeviceReadyActivity(device) },
                    onShowTrainingComputerUpdate = { openTrainingComputerUpdateActivity(it) },
                    onNavigateToMain = {
                        DeviceToasts.showDeviceName(this@FtuActivity, it)
                        startMainActivity()
                    },
                    onNavigateToAtdDeviceSetting = { navController.navigate("ftu_atd_device_setting_view") }
                )
            }

            // ATD Device Setting View
            composable(route = "ftu_atd_device_setting_view") {
                FtuAtdSettingsPage(
                    viewModel = viewModel,
                    onShowFeatureIntroduction = { openFeatureIntroductionActivity(it) },
                    onNavigateToRegistrationReady = { device -> startRegistrationDeviceReadyActivity(device) },
                    onShowTrainingComputerUpdate = { openTrainingComputerUpdateActivity(it) },
                    onNavigateToMain = {
                        DeviceToasts.showDeviceName(this@FtuActivity, it)
                        startMainActivity()
                    }
                )
            }
        }
    }

    /**
     * The list becomes an IntArray because Intent extras carry primitive arrays, not List<Int>;
     * finishing afterwards keeps Back from returning into the setup flow.
     */
    private fun openFeatureIntroductionActivity(actionList: List<Int>) {
        Logger.debug("FtuActivity", "Opening FeatureIntroductionActivity")
        val intent = Intent(this, FeatureIntroductionActivity::class.java).apply {
            putExtra("ACTION_LIST", actionList.toIntArray())
            putExtra("fi.velvotro.polarflow.activity.login.registration.FTU_STARTED_BEFORE_LOGIN", setUpFtuBeforeLogin)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Passes the before-login flag through to the update flow and then finishes, like the other
     * exits here.
     */
    private fun openTrainingComputerUpdateActivity(userDevice: UserDevice) {
        Logger.debug("FtuActivity", "Opening TrainingComputerUpdateActivity")
        TrainingComputerUpdateActivity.startUpdateActivity(
            this,
            userDevice,
            notificationServiceManager,
            flowNotificationManager,
            deviceManager,
            0,
            true,
            setUpFtuBeforeLogin
        )
        finish()
    }

    private fun startMainActivity() {
        Logger.debug("FtuActivity", "Opening MainActivity")
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * The parcelable goes into a Bundle, and that Bundle is stored as the extra under the same
     * key, so the receiver must read a Bundle first and then unwrap the device from it; a null
     * introduceDevice is stored as a null entry.
     */
    private fun startRegistrationDeviceReadyActivity(introduceDevice: IntroductionDevice?) {
        Logger.debug("FtuActivity", "Opening RegistrationDeviceReadyForUseActivity")
        val bundle = Bundle().apply {
            putParcelable("fi.velvotro.polarflow.activity.login.registration.FEATURE_INTRODUCTION_CONTENT", introduceDevice)
        }
        val intent = Intent(this, RegistrationDeviceReadyForUseActivity::class.java).apply {
            putExtra("fi.velvotro.polarflow.activity.login.registration.FEATURE_INTRODUCTION_CONTENT", bundle)
            putExtra("fi.velvotro.polarflow.activity.login.registration.FTU_STARTED_BEFORE_LOGIN", setUpFtuBeforeLogin)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Does nothing when no device is known, so callers can pass a nullable result directly.
     */
    private fun requestDevicePermissions(device: UserDevice?) {
        device?.let {
            RequestPermissionUtils.requestWatchLocationPermission(this@FtuActivity, it, true)
        }
    }

    /**
     * All four hooks return false, switching off the base activity's sync progress view, sync on
     * resume, login-state observation and toolbar for this screen.
     */
    override fun shouldShowSyncProgressView(): Boolean = false
    override fun allowSyncOnResume(): Boolean = false
    override fun observeLoginState(): Boolean = false
    override fun shouldShowToolBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extras bundle falls back to the device-found route while leaving the flag at
        // its default false. With the extra set to true, the flow starts on "ftu_setting_up_view"
        // and the flag becomes true.
        val startDestination = intent.extras?.let {
            if (it.getBoolean("fi.velvotro.polarflow.activity.main.ftu.EXTRA_SKIP_TO_SETTING_UP_VIEW")) {
                setUpFtuBeforeLogin = true
                "ftu_setting_up_view"
            } else {
                setUpFtuBeforeLogin = false
                "ftu_device_found_view"
            }
        } ?: "ftu_device_found_view"

        // startDestination is computed once here; the NavHost uses it only to build the graph, so
        // later changes to the intent do not move the flow.
        setContent {
            ActivityScaffold {
                FtuNavigation(startDestination = startDestination)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This reads a one-time snapshot of the state rather than observing it, so the permission
        // request is repeated on every resume while a registration result with a device exists,
        // and is skipped while there is none.
        val currentState = viewModel.state.value
        requestDevicePermissions(currentState.deviceRegistrationResult?.device)
    }
}
