/*
 * Runs the login screen. A splash stays up while the view model reports the starting state, and
 * coroutines collect view-model flows to show the EULA dialog and FTU snackbars and to open
 * reminder or FTU screens. The Compose content maps the login state to the next activity: main,
 * FTU or registration finalisation. When the state leaves the user on this screen, it draws the
 * login UI. The resume and stop callbacks start and stop device scanning, and a local broadcast
 * receiver lives from onCreate to onDestroy.
 */
package fi.velvotro.polarflow.activity.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.login.registration.RegistrationFinalisationActivity
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.account.AccountVerificationReminderActivity
import fi.velvotro.polarflow.activity.main.account.consent.ConsentApprovalReminderActivity
import fi.velvotro.polarflow.activity.main.ftu.FtuActivity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.db.LocationPermissionStore
import fi.velvotro.polarflow.models.useraccount.FtuSnackbarState
import fi.velvotro.polarflow.models.useraccount.LoginState
import fi.velvotro.polarflow.models.useraccount.LoginViewEvent
import fi.velvotro.polarflow.util.FtuSnackbarHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.text.isNullOrBlank

private const val TAG = "LoginActivity"

class LoginActivity : LoginActivityHiltBase() {

    @Inject
    lateinit var ftuSnackbarHelper: FtuSnackbarHelper

    private val viewModel: LoginViewModel by viewModels()

    override fun shouldShowToolBar(): Boolean = false

    override fun shouldShowSyncProgressView(): Boolean = false

    override fun observeLoginState(): Boolean = false

    override fun allowSyncOnResume(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The splash library checks this condition until it returns false, so the splash hides as
        // soon as the state is anything other than Starting.
        installSplashScreen().setKeepOnScreenCondition {
            viewModel.getLoginState().value == LoginState.Starting
        }

        lifecycleScope.launch {
            viewModel.getEulaText().collect { eulaString ->
                Logger.debug(TAG, "Received EULA string")
                // A null or blank EULA string shows nothing. Each non-blank emission opens another
                // dialog, so repeated emissions stack dialogs.
                if (!eulaString.isNullOrBlank()) {
                    Logger.debug(TAG, "EULA string is not null or blank")
                    showEulaInputDialog(eulaString)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.getFtuSnackbarState().collect { state ->
                when (state) {
                    is FtuSnackbarState.Show ->
                        ftuSnackbarHelper.showSnackbar(state.deviceUuid, mRootView, this@LoginActivity)
                    is FtuSnackbarState.Hide ->
                        ftuSnackbarHelper.dismissForDevice(state.deviceUuid)
                    // A null state means no snackbar change is pending.
                    null -> { /* idle */ }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.getFtuConnected().collect { shouldOpenFtu ->
                if (shouldOpenFtu) {
                    // Passing false leaves this activity alive under the FTU screen, unlike the
                    // manual-login path, which finishes it.
                    openFtuScreen(false)
                }
            }
        }

        lifecycleScope.launch {
            // Only true emissions get through the filter. Each one starts a new reminder activity,
            // so repeated true values open it repeatedly.
            viewModel.getAccountLocked().filter { it }.collect {
                openAccountVerificationReminderScreen()
            }
        }

        lifecycleScope.launch {
            viewModel.getMissingConsents().filter { it }.collect {
                openConsentApprovalReminderScreen()
            }
        }

        setContent {
            val loginState by viewModel.getLoginState().collectAsState()
            val isLoading by viewModel.getLoadingState().collectAsState()
            // The two snackbar hosts are kept apart so the loading effect can dismiss global
            // snackbars without touching the FTU messages shown through the second host.
            val globalSnackbarState = remember { androidx.compose.material.SnackbarHostState() }
            val ftuSnackbarComposeState = remember { androidx.compose.material.SnackbarHostState() }

            // Keyed on Unit, so collection starts once while this composition lives. Because
            // showSnackbar suspends until its snackbar is dismissed, later events wait and are
            // shown one at a time.
            LaunchedEffect(Unit) {
                viewModel.getLoginViewEvents().collect { message ->
                    ftuSnackbarComposeState.showSnackbar(message.localizedMessage ?: message.toString())
                }
            }

            // This re-runs on every change of isLoading. Only the change to true dismisses the
            // current global snackbar, and a false value does nothing.
            LaunchedEffect(isLoading) {
                if (isLoading) {
                    globalSnackbarState.currentSnackbarData?.dismiss()
                }
            }

            // The screen-opening calls run in effects keyed on the state, so a recomposition while
            // the state holds does not open the next screen again.
            when (loginState) {
                LoginState.LoggedInAutomatically -> {
                    LaunchedEffect(loginState) {
                        Logger.debug(TAG, "User is logged in automatically -> opening MainActivity")
                        openMainScreen(true)
                    }
                    // Returning here skips the scaffold, so the login UI is not drawn while the
                    // main screen is being opened.
                    return@setContent
                }
                is LoginState.LoggedInManually -> {
                    // An explicit cast is needed because a `by` delegated property cannot be
                    // smart-cast after the `is` check.
                    val loggedIn = loginState as LoginState.LoggedInManually
                    LaunchedEffect(loggedIn) {
                        Logger.debug(TAG, "User is logged in manually")
                        // With FTU ongoing, openFtuScreen(true) finishes this activity. Otherwise
                        // the main screen opens, with the get-started extra when the account has
                        // no training computers.
                        if (loggedIn.ftuOngoing) {
                            Logger.debug(TAG, "FTU ongoing -> opening RegistrationDeviceSettingsActivity")
                            openFtuScreen(true)
                        } else {
                            openMainScreen(loggedIn.hasTrainingComputers)
                        }
                    }
                    return@setContent
                }
                is LoginState.Registered -> {
                    // Unlike the logged-in branches, this branch does not return, so the login UI
                    // is still composed while the registration screen starts and this activity
                    // finishes.
                    val registered = loginState as LoginState.Registered
                    LaunchedEffect(registered) {
                        Logger.debug(TAG, "User is registered -> opening RegistrationFinalisationActivity")
                        openRegistrationScreen(registered.ftuOngoing)
                    }
                }
                else -> { /* Show Login UI */ }
            }

            ActivityScaffold {
                LoginContent(
                    globalSnackbarState = globalSnackbarState,
                    ftuSnackbarState = ftuSnackbarComposeState,
                    hostActivity = this@LoginActivity,
                    isRegistered = loginState,
                )
            }
        }

        // The receiver field is initialised when the activity is constructed, so it exists here.
        // It is unregistered in onDestroy, which pairs it with this registration.
        val intentFilter = IntentFilter()
        intentFilter.addAction("fi.velvotro.polarflow.activity.BaseActivity.ACTION_EXTERNAL_ACTIVITY_STARTED")
        LocalBroadcastManager.getInstance(this).registerReceiver(externalActivityReceiver, intentFilter)
    }

    private val externalActivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "fi.velvotro.polarflow.activity.BaseActivity.ACTION_EXTERNAL_ACTIVITY_STARTED") {
                Logger.debug(TAG, "External activity started")
                // Only this exact action reaches the view model. Any other action delivered to the
                // receiver is ignored.
                viewModel.suppressNextResume()
            }
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(externalActivityReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The resume event goes to the view model before checkBluetoothAndLocation asks
        // shouldProcessResume, so the view model has seen the resume by the time that check runs.
        viewModel.onLoginViewEvent(LoginViewEvent.ACTIVITY_RESUMED)
        checkBluetoothAndLocation()
        viewModel.startDeviceScan()
    }

    override fun onStop() {
        // Scanning started in onResume is stopped here, so it only runs while the activity is
        // visible.
        viewModel.stopDeviceScan()
        super.onStop()
    }

    private fun copyLaunchExtras(intent: Intent) {
        // The next screen gets the launching intent's data URI and, when present, all its extras.
        // A null bundle is skipped because there is nothing to copy.
        intent.data = this.intent.data
        val bundle = this.intent.extras
        if (bundle != null) {
            intent.putExtras(bundle)
        }
    }

    private fun checkBluetoothAndLocation() {
        Logger.debug(TAG, "handleBluetoothAndLocationEnabling")
        // Permission requests and Bluetooth and location prompts run only when the view model
        // allows this resume to be processed. The EULA accept path calls this method again after
        // accepting.
        if (viewModel.shouldProcessResume()) {
            // True is passed only when the location permission has never been asked before, as
            // recorded in LocationPermissionStore.
            requestBluetoothScanPermissionIfNeeded(!LocationPermissionStore.hasLocationPermissionAsked())
            showEnableLocationDialogIfNeeded()
            if (!viewModel.isBluetoothEnabled()) {
                Logger.debug(TAG, "Bluetooth is not enabled -> showEnableBluetoothStatus")
                showEnableBluetoothStatus(false, false)
            }
        }
    }

    private fun openAccountVerificationReminderScreen() {
        val intent = Intent(this, AccountVerificationReminderActivity::class.java).apply {
            putExtra("fi.velvotro.polarflow.activity.main.account.ACCOUNT_BLOCKED", true)
        }
        startActivity(intent)
        Logger.debug(TAG, "Opening AccountVerificationReminderActivity")
    }

    private fun openConsentApprovalReminderScreen() {
        startActivity(Intent(this, ConsentApprovalReminderActivity::class.java))
        Logger.debug(TAG, "Opening ConsentApprovalReminderActivity")
    }

    private fun openFtuScreen(skipToSettingUpView: Boolean) {
        val intent = Intent(this, FtuActivity::class.java).apply {
            if (skipToSettingUpView) {
                putExtra("fi.velvotro.polarflow.activity.main.ftu.EXTRA_SKIP_TO_SETTING_UP_VIEW", true)
            }
        }
        startActivity(intent)
        // Without the skip flag this activity stays on the back stack under the FTU screen.
        if (skipToSettingUpView) {
            finish()
        }
    }

    private fun openMainScreen(hasTrainingComputers: Boolean) {
        val intent = Intent(this, MainActivity::class.java).apply {
            copyLaunchExtras(this)
            // Automatic login always passes true, so only a manual login with no training
            // computers adds the get-started extra.
            if (!hasTrainingComputers) {
                putExtra("fi.velvotro.polarflow.activity.main.EXTRA_START_GET_STARTED_ACTIVITY", true)
            }
        }
        // BaseApplication is notified before MainActivity starts, and this activity then finishes
        // so back navigation does not return to login.
        BaseApplication.onUserLoggedIn()
        startActivity(intent)
        Logger.debug(TAG, "Opening MainActivity")
        finish()
    }

    private fun openRegistrationScreen(ftuOngoing: Boolean) {
        val intent = Intent(this, RegistrationFinalisationActivity::class.java).apply {
            copyLaunchExtras(this)
            if (ftuOngoing) {
                putExtra("fi.velvotro.polarflow.activity.login.registration.EXTRA_REGISTRATION_FTU_ONGOING", true)
            }
        }
        startActivity(intent)
        Logger.debug(TAG, "Opening RegistrationFinalisationActivity, FTU ongoing: $ftuOngoing")
        finish()
    }

    fun openTestUiScreen() {
        try {
            // The class is resolved by name at runtime. When it is absent, the error is only
            // logged and no screen opens. All extras of the launching intent are copied to it.
            val intent = Intent(this, Class.forName("fi.velvotro.polarflow.activity.login.TestUIActivity")).apply {
                putExtras(this@LoginActivity.intent)
            }
            startActivity(intent)
        } catch (e: ClassNotFoundException) {
            Logger.error(TAG, "Test UI activity not found")
        }
    }

    private fun showEulaInputDialog(eulaString: String) {
        // Accepting records the EULA in the view model and then runs the Bluetooth and location
        // checks. Declining dismisses the dialog and finishes the activity.
        val acceptListener = DialogInterface.OnClickListener { dialogInterface, _ ->
            viewModel.onEulaAccepted()
            checkBluetoothAndLocation()
            dialogInterface.dismiss()
        }
        val declineListener = DialogInterface.OnClickListener { dialogInterface, _ ->
            dialogInterface.dismiss()
            finish()
        }
        makeInputDialogEULA(
            null,
            eulaString,
            getString(R.string.login_eula_dialog_accept),
            acceptListener,
            getString(R.string.login_eula_dialog_reject),
            declineListener,
        )
    }
}
