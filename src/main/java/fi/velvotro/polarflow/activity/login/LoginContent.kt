package fi.velvotro.polarflow.activity.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fi.velvotro.polarflow.models.useraccount.LoginState

/**
 * The login screen of [LoginActivity]: the login page under two snackbar hosts, one for the soft
 * reminders of the whole screen and one for the messages about a found device.
 */
@Composable
fun LoginContent(
    globalSnackbarState: SnackbarHostState,
    ftuSnackbarState: SnackbarHostState,
    hostActivity: LoginActivity,
    isRegistered: LoginState,
) {
    Box(Modifier.fillMaxSize()) {
        LoginPage(
            modifier = Modifier.fillMaxSize(),
            loginState = isRegistered,
            onTestUiClick = { hostActivity.openTestUiScreen() }
        )
        SnackbarHost(
            globalSnackbarState,
            Modifier.align(Alignment.BottomCenter),
            LoginComposableSingletons.getLambda1()
        )
        SnackbarHost(ftuSnackbarState, Modifier.align(Alignment.BottomCenter))
    }
}
