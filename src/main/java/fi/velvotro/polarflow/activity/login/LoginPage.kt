/*
 * Draws the Compose login screen and starts the authorization flow from it. LoginPage gets an
 * activity-result launcher and a lifecycle check from authorizationResultLauncher, then builds
 * login and register callbacks that pass the launcher to the view model. renderLoginContent draws
 * a full-screen background, then picks the rest by LoginState: a centered loading indicator, or
 * the logged-out view with either paired-device details or the logo above two buttons. The
 * authorization activity's returned Intent goes back to model.handleAuthorizationResponse.
 */
package fi.velvotro.polarflow.activity.login

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.LoadingIndicator
import fi.velvotro.polarflow.activity.compose.TopBar
import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton
import fi.velvotro.polarflow.activity.compose.whiteRoundedCornerRedTextButton
import fi.velvotro.polarflow.models.useraccount.FtuDeviceInformation
import fi.velvotro.polarflow.models.useraccount.LoginState

/**
 * Entry point for the screen; loginState is supplied by the caller rather than read from the view
 * model here.
 */
@Composable
fun LoginPage(
    modifier: Modifier,
    model: LoginViewModel = viewModel(),
    loginState: LoginState,
    onTestUiClick: () -> Unit
) {
    // The destructured pair is the launcher plus a lambda that reports whether the lifecycle is
    // RESUMED; the launcher's result Intent, possibly null, is handed straight to
    // handleAuthorizationResponse.
    val (launcher, isResumed) = authorizationResultLauncher { model.handleAuthorizationResponse(it) }
    // isResumed is evaluated at click time, so it reads the latest lifecycle state; a click while
    // not RESUMED does nothing, with no feedback.
    val onLoginClick: () -> Unit = {
        if (isResumed()) {
            model.login(launcher)
        }
    }
    val onRegisterClick: () -> Unit = {
        if (isResumed()) {
            model.register(launcher)
        }
    }
    renderLoginContent(
        modifier = modifier,
        loginState = loginState,
        onLoginClick = onLoginClick,
        onRegisterClick = onRegisterClick,
        onTestUiClick = onTestUiClick
    )
}

/**
 * Box stacks its children, so the background image is drawn first and everything after it sits on
 * top.
 */
@Composable
private fun renderLoginContent(
    modifier: Modifier,
    loginState: LoginState,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onTestUiClick: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.polarflow_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().testTag("backgroundImage"),
            contentScale = ContentScale.FillBounds
        )
        // Any state other than Loading or LoggedOut shows only the background.
        when (loginState) {
            is LoginState.Loading -> {
                LoadingIndicator(
                    Modifier.align(Alignment.Center)
                )
            }
            is LoginState.LoggedOut -> {
                // With device information present, a top bar and the device details replace the
                // centered logo; otherwise only the logo is shown.
                if (loginState.ftuDeviceInformation != null) {
                    loginState.ftuDeviceInformation?.let { ftuDeviceInformation ->
                        TopBar(
                            title = "",
                            showBackButton = true,
                            backgroundColor = Color.LightGray
                        )
                        renderFtuDeviceInformation(
                            modifier = Modifier.align(Alignment.TopCenter).padding(top = 84.dp),
                            information = ftuDeviceInformation
                        )
                    }
                } else {
                    Image(
                        painterResource(R.drawable.polarlogocolor),
                        null,
                        modifier = Modifier.size(150.dp).align(Alignment.Center)
                            .testTag("polarLogo")
                    )
                }
                // Both logged-out layouts get the same buttons; loginDisabled disables login and
                // register together.
                renderRegistrationButtons(
                    modifier = Modifier.padding(bottom = 20.dp)
                        .align(Alignment.BottomCenter),
                    enabled = !loginState.loginDisabled,
                    onLoginClick = onLoginClick,
                    onRegisterClick = onRegisterClick
                )
            }
            else -> {}
        }
    }
}

/**
 * Stacks the two full-width buttons with 10dp between them, login first.
 */
@Composable
private fun renderRegistrationButtons(
    modifier: Modifier,
    enabled: Boolean,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        redRoundedCornerTextButton(
            Modifier.fillMaxWidth().testTag("loginButton"),
            stringResource(R.string.ok_next),
            enabled = enabled,
            onClick = onLoginClick
        )
        whiteRoundedCornerRedTextButton(
            Modifier.fillMaxWidth().testTag("registrationButton"),
            stringResource(R.string.register), enabled = enabled,
            onClick = onRegisterClick
        )
    }
}

/**
 * Shows the paired device's image, a paired message, an optional device ID line and a help text,
 * centered horizontally.
 */
@Composable
private fun renderFtuDeviceInformation(
    modifier: Modifier,
    information: FtuDeviceInformation
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(information.imageResource),
            contentDescription = null,
            modifier = Modifier.size(200.dp).testTag("deviceImage")
        )
        // pairedTextResource is a format string that takes modelName as its argument.
        Text(
            text = stringResource(information.pairedTextResource, information.modelName),
            modifier = Modifier
                .padding(top = 30.dp)
                .testTag("pairedText"),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )
        // The device ID line appears only when deviceId is non-null; otherwise the help text
        // follows the paired text directly.
        information.deviceId?.let { deviceId ->
            Text(
                text = stringResource(R.string.device_id, deviceId),
                modifier = Modifier.testTag("deviceIdText"),
                color = MaterialTheme.colors.primary,
                fontSize = 16.sp, fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = stringResource(R.string.sign_in_help_text),
            modifier = Modifier.padding(vertical = 16.dp)
                .testTag("signInHelpText"),
            color = MaterialTheme.colors.primary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

// Returns the launcher for the authorization activity and a check whether the lifecycle is resumed.
@Composable
fun authorizationResultLauncher(
    onResult: (Intent?) -> Unit
): Pair<ManagedActivityResultLauncher<Intent, ActivityResult>, () -> Boolean> {
    // Uses the hosting ComponentActivity as the lifecycle owner when the context is one, otherwise
    // the composition's LocalLifecycleOwner.
    val lifeCycleOwner = LocalContext.current as? ComponentActivity ?: LocalLifecycleOwner.current
    // Turns the lifecycle's state flow into Compose State, so the isResumed lambda reads the
    // current value whenever it is called.
    val currentLifecycleState by lifeCycleOwner.lifecycle.currentStateFlow.collectAsStateWithLifecycle()

    // The launcher is remembered across recompositions; result.data is null when the started
    // activity returns no Intent.
    val activityResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onResult(result.data) }

    // Only RESUMED counts; STARTED, CREATED and every other state return false.
    val isResumed: () -> Boolean = {
        when (currentLifecycleState) {
            Lifecycle.State.RESUMED -> true
            else -> false
        }
    }
    // Returned as a Pair so callers can destructure it as LoginPage does.
    return activityResultLauncher to isResumed
}
